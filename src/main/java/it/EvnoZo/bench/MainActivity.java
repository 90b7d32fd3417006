package it.EvnoZo.bench;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

public class MainActivity extends Activity {
	private Intent benchmark; //inizializza l'intent per il benchmark
	private Intent browser; //inizializza l'intent per il browser
	private Intent option; //inizializza l'intent per la classe che permette di sostituire alcune regole di esecuzione del test.
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);// seta il contenuto grafico preso da main.xml
		
		printInfo();//stampa le variabili nel layout
	}
	
	@Override
	//al riavvio dell'attività riaggiorna il Ratingbar
	public void onRestart(){
		super.onRestart();
		
		Ratingbar();	//aggiorna il ratingbar
	}
	
	
	//Metodo che si occupa di gestire il RatingBar nel caso si è eseguita una connessione e si hanno acquisito delle preferenze
	//nella schermata del menu
	private void Ratingbar(){
		//Inizializza la variabile per leggere il file di preferenza
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		//preleva il RatingBar dal layout grafico
		RatingBar rbar = (RatingBar)findViewById(R.id.ratingBar1);
		
		//se ha a disposizione la connessione i dati salvati nel file di preferenza lo mostra.
		if (prefs.getInt("MaxR", -1) != -1 && prefs.getInt("Result", -1) != -1){
			rbar.setVisibility(View.VISIBLE);
			rbar.setMax(prefs.getInt("MaxR", 0));
			rbar.setProgress(prefs.getInt("Result", 0));
		}else//altrimenti setta il ratingbar a invisibile
			rbar.setVisibility(View.INVISIBLE);
	}
	
	//Metodo invocato dal menu xml e che inizializza l'intent per la dichiarazione del browser e avviare  l'attività della classe
	public void launchBrowser(View v){
		browser = new Intent(this, ActivityBrowser.class);//inizializza l'intent per la prossima attività
		startActivity(browser);//lancia l'intent per la prossima attività
	}
	
	public void printInfo(){
		//controlla se lo schermo è in verticale
		if (getResources().getConfiguration().orientation
				   ==
				   Configuration.ORIENTATION_PORTRAIT){
			//in base alla dimensione dello schermo mostra il podio
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					   !=
					   Configuration.SCREENLAYOUT_SIZE_SMALL)
				podio();
		} else {
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					   ==
					   Configuration.SCREENLAYOUT_SIZE_LARGE)
				//controlla la dimensione dello schermo
					podio();
			else 
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
						   ==
						   Configuration.SCREENLAYOUT_SIZE_XLARGE)
					podio();
		}
			
		TextView core = (TextView)findViewById(R.id.text_core);	//Oggetto: contiene il numero di core di un dispositivo
		
		TextView mod = (TextView)findViewById(R.id.text_Mod);//Oggetto: contiene il modello del dispositivo			
		
		TextView man = (TextView)findViewById(R.id.text_Manu);//Oggetto: contiene la ditta produttrice del dispositivo	
		
		TextView dev = (TextView)findViewById(R.id.text_Dev);//Oggetto: contiene nome del dispositivo		
							
		TextView and = (TextView)findViewById(R.id.text_AndrV);//Oggetto: contiene la versione android del dispositivo 
		
		TextView cpu = (TextView)findViewById(R.id.text_Cpu);//Oggetto: contiene il cpu del dispositivo 
		

		mod.setText(Build.MODEL);
		man.setText(Build.MANUFACTURER);
		dev.setText(Build.DEVICE);
		and.setText(Build.VERSION.RELEASE);
		cpu.setText(android.os.Build.CPU_ABI);
		core.setText(" Core: "+Integer.toString(Runtime.getRuntime().availableProcessors()));
		
		
		Ratingbar(); //richiama il metodo di gestione del ratingbar
	}
	
	//Metodo che verifica se si è connessi o meno alla rete e di conseguenza visualizza o meno l'image del podio
	private void podio(){
		if (Core_function.isOnline(getApplicationContext())) // verifica se si è connessi o meno alla rete
			PodioOn(); 
		else
			PodioOff(); 
	}
	
	//Metodo che nasconde l'immagine del podio se non si è connessi
	private void PodioOff(){

		LoaderImageView podio = (LoaderImageView)findViewById(R.id.PodioImage);
		podio.setEnabled(false);
		podio.setVisibility(View.GONE);

	}
	
	//Metodo che manifesta l'images solo se si è connessi
	private void PodioOn(){
		LoaderImageView podio = (LoaderImageView)findViewById(R.id.PodioImage);
		podio.setEnabled(true);
		String server = getString(R.string.server); 
		String server_podio = getString(R.string.podio); 
		
		podio.setImageDrawable(server+server_podio);
		podio.setVisibility(View.VISIBLE);
	}
		
	//Metodo invocato dal menu xml e che inizializza l'intent per la dichiarazione del benchmark
	public void startB(View v){
		benchmark = new Intent(this, BenchmarkActivity.class);
		startActivity(benchmark);//lancia l'intent per benchmark
	}
	
	//Metodo invocato dal menu xml e che inizializza l'intent per la dichiarazione delle opzioni
	public void startO(View v){
		option = new Intent(this, ActivityOption.class);
		startActivity(option);//lancia l'intent per option
	}
	

}
