/*
 * Runs the five SciMark2 kernels on a new maximum-priority thread, which starts as soon as the
 * object is built, and reports to the given Handler. Each message carries a Bundle with a single
 * key: Info for step text, progress for 20 to 80, and ended for the final mean. stop() only raises
 * a flag that is checked between steps, so a cancelled run ends after its current kernel and sends
 * no ended message.
 */
package it.EvnoZo.evnozo.Benchmark;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import jnt.scimark2.Random;
import jnt.scimark2.kernel;

public class BenchmarkThread implements Runnable {

	private Handler handler;
	private boolean stop = false;

	BenchmarkThread(Handler handler) {

		this.handler = handler;

		Thread t1 = new Thread(this, "tread 1");
		t1.setPriority(Thread.MAX_PRIORITY);

		t1.start();
	}

	public void run() {
		Double res = runScimark2();
		// runScimark2 returns null only when stop is set, so res is non-null whenever this branch
		// runs.
		if (!stop) { // run can be stopped while running.
			sendVal(res.floatValue(), "ended");
		}
	}

	public Double runScimark2() {
		sendMsg("Info", "Preparing...");
		try {
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (stop) {
			return null;
		}
		double min_time = 2.0;
		int FFT_size = 1024;
		int SOR_size = 100;
		int Sparse_size_M = 1000;
		int Sparse_size_nz = 5000;
		int LU_size = 100;

		// run the benchmark
		double[] res = new double[6];
		// A fixed seed gives every run the same random inputs.
		Random R = new Random(101010);

		sendMsg("Info", "Fast Fourier Transform...");
		res[1] = kernel.measureFFT(FFT_size, min_time, R);
		sendVal(20, "progress");
		if (stop)
			return null;

		sendMsg("Info", "Jacobi Successive Over-relaxation...");
		res[2] = kernel.measureSOR(SOR_size, min_time, R);
		sendVal(40, "progress");
		if (stop)
			return null;

		sendMsg("Info", "Monte Carlo integration...");
		res[3] = kernel.measureMonteCarlo(min_time, R);
		sendVal(60, "progress");
		if (stop)
			return null;

		sendMsg("Info", "Sparse matrix multiply...");
		res[4] = kernel.measureSparseMatmult(Sparse_size_M, Sparse_size_nz,
				min_time, R);
		sendVal(80, "progress");
		if (stop)
			return null;

		sendMsg("Info", "Dense LU matrix factorization...");
		res[5] = kernel.measureLU(LU_size, min_time, R);
		if (stop)
			return null;
		// The overall result is the plain mean, so kernel results of 100, 200, 300, 400 and 500
		// give 300.
		res[0] = (res[1] + res[2] + res[3] + res[4] + res[5]) / 5.0;

		if (stop)
			return null;

		sendMsg("Info", "");
		if (!stop) {
			return res[0];
		} else {
			return null;
		}
	}

	public void stop() {
		this.stop = true;
		sendMsg("Info", "Stopped");
	}

	public void sendMsg(String tipo, String messaggio) {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putString(tipo, messaggio);
		msg.setData(b);
		handler.sendMessage(msg);
	}

	public void sendVal(float valore, String tipo) {
		Message msg = handler.obtainMessage();
		Bundle b = new Bundle();
		b.putFloat(tipo, valore);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
