package it.EvnoZo.bench;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

//Thread che esegue il benchmark più volte e ne invia l'avanzamento e il risultato all'handler
public class thread implements Runnable {
	public boolean stop = false;

	private static final int ROUNDS = 10; //numero di ripetizioni del test

	private Thread worker;
	private Handler h;
	private int speed, tolerance;

	thread(Handler handler, int speed, int tolerance) {
		h = handler;
		this.speed = speed;
		this.tolerance = tolerance;

		worker = new Thread(this, "bench");
		worker.setPriority(Thread.MAX_PRIORITY);
		worker.start();
	}

	@Override
	public void run() {
		float[] results = new float[ROUNDS];
		float sum = 0;
		for (int i = 0; i < ROUNDS; i++) {
			if (stop) {
				sendMsg("stopped", "run");
				return;
			}
			results[i] = Bench.benchmarkc(speed);
			sum += results[i];
			sendVal((i + 1) * 100f / ROUNDS, "progress");
		}
		if (stop) {
			sendMsg("stopped", "run");
			return;
		}
		float avg = sum / ROUNDS;
		sendVal(avg, "score");
		//un risultato che si discosta dalla media più della tolleranza indica app in background
		for (float r : results)
			if (Math.abs(r - avg) * 100 > avg * tolerance) {
				sendMsg("appError", "run");
				return;
			}
		sendMsg("last", "run");
		sendMsg("end", "run");
	}

	public void sendMsg(String messaggio, String tipo) {
		Message msg = h.obtainMessage();
		Bundle b = new Bundle();
		b.putString(tipo, messaggio);
		msg.setData(b);
		h.sendMessage(msg);
	}

	public void sendVal(float valore, String tipo) {
		Message msg = h.obtainMessage();
		Bundle b = new Bundle();
		b.putFloat(tipo, valore);
		msg.setData(b);
		h.sendMessage(msg);
	}
}
