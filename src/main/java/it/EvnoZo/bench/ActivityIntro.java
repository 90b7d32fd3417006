package it.EvnoZo.bench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

//Classe che manifesta l'intro che viene inizialmente lanciato
public class ActivityIntro extends Activity{
	private Intent menu; //Variabile della prossima attività
	private End_time timer; ///timer per il conteggio di 2 secondi.
	private Handler messageHandler; //l'handler ricevirà l'avviso di terminare l'activty e in questo caso inviare alla prossima attività
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		
		messageHandler = new MyHandler(); //Handler: riceve i messaggi ed esegue le azioni richieste
		timer = new End_time(messageHandler); //Timer: conta 2 secondi e poi invia un messaggio all'handler per concludere l'activity
	}
	
	//all'arresto dell'activity 
	@Override
	public void onStop(){
		super.onStop();
		
		timer.stop = true; //ferma il thread
		
		finish();//termina l'activity
	}
	
    //il termine dell'activity coincide con l'apertura di un altra activity
	//garendo il passaggio lineare tra attività senza che l'utente possa tornare ad un'activity appena terminata.
	public void end(){
		menu = new Intent(this, MainActivity.class); //inizializza la prossima activity MainActivity
		startActivity(menu);//lancia l'activitY
		finish();//termina l'attività
	}
	
	/* Definisce la classe MyHandler che implementa las sendere dei messaggi 
	   (includendo anche il metodo HandleMessage che esegue le azioni) */
	private class MyHandler extends Handler{ 
		@Override
		public void handleMessage(Message msg) {
			//recupera i dati inviati dal thread
			Bundle b = msg.getData();  //contiene il contenuto del messaggio
			
				if (b.containsKey("refresh")){ //in questo caso controlla se contiene la chiave refresh
					ActivityIntro.this.end();  //richiama il metodo end() per la chiusura dell'activity
				}
			}
	}
}
