package it.EvnoZo.bench;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class End_time implements Runnable{
	public boolean stop = false;
	
	private  Thread worker;		
	private  Handler h;
	
	//costruttore della classe per il conteggio del tempo per il passaggio alla prossima activity
	End_time(Handler handler){
		h = handler; //handler da inviare
		
		//istanzia un thread con priorità massima e lo avvia
		worker = new Thread(this, "time");	
		worker.setPriority(Thread.MAX_PRIORITY);
		worker.start();
	}
	
	@Override
	public void run(){
		//il contatore attende 2 secondi
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//una volta conclusa l'attesa invia il messaggio di refresh, se non è stato fermato
		if (stop == false)
			sendMsg("refresh", "refresh");
	}
	
	//metodo di invio del messaggio
	public void sendMsg(String messaggio, String tipo){
		//dichhiarazione del messaggio
		Message msg = h.obtainMessage();
		//dichiarazione del bundle da inviare
		Bundle b = new Bundle();
		
		b.putString(tipo, messaggio);
		//valorizzazione del bundle e invio attraverso l'handler
		
		msg.setData(b);
		h.sendMessage(msg);
	}
}
