package it.EvnoZo.bench;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import it.EvnoZo.evnozo.tool.Sha1;

//classe che gestisce l'esecuzione del benchmark
public class BenchmarkActivity extends Activity{
	
	public ProgressBar bar; //barra di avanzamento
	public TextView ris; //textview che indica lo stato del test o il suo risultato
	public LinearLayout sending; //layout che si visualizza quando il benchmark finisce di elaborare
	public Button s; //bottone che permette di fermare il test anticipatamente
	
	public float score; //variabile che conterra il risultato
	
	public Handler h;//inizializza l'handler il quale gesirà i messaggi tra la classe che esegue il test e questa che lo visualizza
	public thread t1; //inizializza il thread che esegue il test
	
	public static SharedPreferences prefs;//variabile che accedera al contenuto del file di preferenza
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1); //visualizza il layout della classe
		
		//imposta la variabile che contiene il contenuto della variabile di preferenza
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		//inizializza gli oggetti per la descrizione del flusso di esecuzione
		ris = (TextView)findViewById(R.id.risultato);
		s = (Button)findViewById(R.id.buttonStop);
		bar=(ProgressBar)findViewById(R.id.progressBar);
		sending = (LinearLayout)findViewById(R.id.LayoutSend);
		sending.setEnabled(false);
		
		h = new MyHandler();//inizializza l'handler
		bar.setProgress(0);//setta la barra a 0
				
		/*	Creazione del thread del test: riceve l'handler e i valori di velocità
			e tolleranza salvati nel file di preferenza.
		 */
		t1 = new thread(h,prefs.getInt("Speed", 50), prefs.getInt("Tolerance", 100));		
		
		//decide quali azioni induaria il pulsante stop una volta premuto
		View.OnClickListener st = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (t1 != null)
					t1.stop = true;
			};
			
		};
		
		s.setOnClickListener(st); //imposta l'ascoltatore di evento sul pulsante stop per vedere quando è premuto
	}
	
	//metodo invocato all'arresto di questa activity, che fa terminare il thread se la si chiude anticipatamente 
	@Override
	public void onStop(){
		super.onStop();
		
		t1.stop = true;
		
		finish();
	}
	
	//metodo di richiesta per l'inserzione del punteggio ottenuto, avvisando anche il temrmine del test tramite un toast.
	public void sendScore(float score) throws Exception {
				
		String model=Build.MODEL;		
		String hardware=Build.HARDWARE;
		String id=Build.ID;
		String version= Build.VERSION.RELEASE;
		String brand= Build.BRAND;
		String device= Build.DEVICE;
		String manufacturer= Build.MANUFACTURER;
		String cpu= Build.CPU_ABI;
		
		String data = device+(int)score+"0"+"SALT_PLACEHOLDER"; //Dati grezzi da collegrare allla crittografia
		
		//calcola lo SHA1 dei dati e prepara le chiavi json della richiesta
		data=Sha1.SHA1(data);
		JSONObject in = new JSONObject();
		Log.i("error", "1");
		in.put("device", device);
		in.put("manufacturer", manufacturer);
		in.put("id", id);
		in.put("version",version);
		in.put("hardware", hardware);
		in.put("brand", brand);
		in.put("cpu", cpu);
		in.put("model", model);		
		in.put("score", (int)score);
		in.put("sha1", data);
		in.put("request", "upload"); //keyword per la richiesta di uploading
		SharedPreferences.Editor prefsEditor = prefs.edit();//imposta l'editor dei risultati per il salvataggio del punteggio ottenuto
		prefsEditor.putInt("Result", (int)score);
		prefsEditor.commit();
		
		String server = getString(R.string.server);		
		String json = getString(R.string.server_json);		
		JSONObject out = Html.json(server+json, in); //preleva il json restituito dal server all'indirizzo indicato
		
		boolean uploaded = out.getBoolean("uploaded");//preleva da esso la chiave uploaded per sapere se è stato eseguito l'uploading correttamente 
		if(!uploaded){//Se fallisce viene indicato
			Toast.makeText(getBaseContext(), out.getString("error"), Toast.LENGTH_LONG).show(); //errore di connessione, json... 
			Log.i("error",out.getString("error"));
		}else{
			int max = out.getInt("max");//preleva la variabile max
			prefsEditor.putInt("MaxR", max); //risultato massimo
			prefsEditor.putInt("img_id", out.getInt("img_id")); //risultato dell'immagine;
			prefsEditor.putInt("avg", out.getInt("avg_score")); //media del punteggio.
		}
		prefsEditor.commit();
	}
	
	//metodo invocato per lancare l'attività di rappresentazione del punteggio ottenuto
	public void launch_score_view(){
		Intent Sc = new Intent(this, ActivityScoreView.class);
		startActivity(Sc); //chiama l'intent per l'attività 
		finish(); //termina la precendete
	}
	
	//handler per la gestione dello scambioo di messaggi tra il thread e l'interfaccia
	private class MyHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {

			//variabile bundle che tiene al suo interno la stringa da leggere
			Bundle b = msg.getData();
			
			//determina il messaggio in base alla chiave
			if (b.containsKey("score"))
			{
				score = b.getFloat("score");
				ris.setText("Result: "+score); //mette il risultato del test nel box risultato
			}
			
			if (b.containsKey("progress"))
			{
				float valore = b.getFloat("progress");
				bar.setProgress((int)valore); //mette il progresso nella barra di avanzamento
			}
			
			
			if (b.containsKey("run")){
					if (b.getString("run") == "stopped")//se il thread lo comunica
						ris.setText("Result: canceled");

					if (b.getString("run") == "last")
					{
						sending.setEnabled(true);
						sending.setVisibility(View.VISIBLE);
					}

					if (b.getString("run") == "end"){
						try {//manda il risultato
							sendScore(score);
						} catch (Exception e) {
							Toast.makeText(getBaseContext(), "Data transmission error, Checks the connection", Toast.LENGTH_LONG).show(); 
							e.printStackTrace();
						}
						launch_score_view(); //modifica l'activity 
					}
					if (b.getString("run") == "appError"){//Se il thread percepisce che ci sono altre app pesanti presenti può comunicarlo
						ris.setText("Error checks that there aren't app in the background and try again");
					}
			}
		}
	}
}
