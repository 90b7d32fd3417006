package it.EvnoZo.bench;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

//Classe che permette di effettuare delle modifiche sul funzionamento del benchmark
public class ActivityOption extends Activity{
	public SeekBar speed; //Slidebar della velocità 
	public SeekBar tolerance; //Slidebar della tolarenza
	public Button save; //Pulsane salvataggio
	
	private CheckBox checkBox; //CheckBox per impostare la modalità standard del benchmark
	
	private int  max_t, min_t;//Variabili che contengono i valori massimi e minimi della tolleranza
	
	private int max_s, min_s;//Variabili che contengono i valori massimi e minimi della velocità
	
	private int d_speed, d_tollerance; //valori predefiniti della barra della velocità e della tollerenza
	
	SharedPreferences prefs; //variabile che accede al file di preferenza

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option); //inizializza il contenuto grafico dato dal file option.xml
		
		getValue(); //preleva i valori iniziali delle barre della velocità e della tolleranza

		//Recupera gli oggetti grafici dall'interfaccia
		speed = (SeekBar)findViewById(R.id.seekBarV);
		tolerance = (SeekBar)findViewById(R.id.seekBarT); 
		save = (Button)findViewById(R.id.buttonSave);
		
		//inizializza le variabili di preferenza
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		checkBox = (CheckBox)findViewById(R.id.checkBoxD); // recupera il CheckBox Default dall'interfaccia
		
		//Preleva le variabili che si trovano all'interno del file di preferenza
		int curSpeed = prefs.getInt("Speed", d_speed);
		int curTolerance = prefs.getInt("Tolerance", d_tollerance);
		boolean curDefault = prefs.getBoolean("Default", true);
		
		//se la variabile curDefault è true attiva il flag "default" presente all'interno del checkbox
		if (curDefault == true)
			checkBox.setChecked(true);
		
		default_bar(); //richiama il metodo default_bar o gestione della barra
		
		//setta (dai valori preleati dal file di preferenza) la posizione  delle barra velocità e tollerenza
		speed.setMax(max_s-min_s);
		speed.setProgress(max_s-curSpeed);
		tolerance.setMax(max_t-min_t);
		tolerance.setProgress(curTolerance-min_t);
		
		

	}
	
	//metodo invocato al momento della pressione sul pulsante salva (posto nella pagina option.xml)
	public void salva(View v){
		SharedPreferences.Editor prefsEditor = prefs.edit();//Apre in scrittura l'editor delle preferenze
		
		prefsEditor.putInt("Speed", max_s-speed.getProgress());//salva nella variabile "Speed"	 il valore indicato della barra della velocità
		prefsEditor.putInt("Tolerance", tolerance.getProgress()+min_t); //salva nella variabile "Tolerance	" il valore indicato della barra della tolleranza
		
		prefsEditor.commit();//salva le modifiche
		
		finish();//termina l'activity e ritorna a quella di partenza

	}
	
	//metodo chiamato quando si preme la pecetta sul default.
	public void default_cb(View v){
		default_bar();//richiama il metodo di gestione delle barre 
	}
	
	//metodo di gestione delle barre
	private void default_bar(){
		SharedPreferences.Editor prefsEditor = prefs.edit();
		
		if (checkBox.isChecked()){//verifica la corrispondenza visiva con la checkbox, se è spuntato
			prefsEditor.putInt("Speed", d_speed);//salva i valori di default della velocità e della tolleranza
			prefsEditor.putInt("Tolerance", d_tollerance);
			prefsEditor.putBoolean("Default", true);//indica che il default è attivo
			
			//setta la posizione della barra della velocità una volta disabilitata
			speed.setProgress(max_s-d_speed);
			speed.setEnabled(false);//permette di disabilitare la barra
			
			//setta la posizione della barra della tollerenza una volta disabilitata
			tolerance.setProgress(d_tollerance-min_t);
			tolerance.setEnabled(false);
			
		}else{//altrimenti
			//abilita le barre della tollerenza e della velocità
			speed.setEnabled(true);
			tolerance.setEnabled(true);
			prefsEditor.putBoolean("Default", false);//indica che il default è disattivo
		}
		
		prefsEditor.commit();//salva le modifiche
		
	}
	
	//metodo che preleva i valori delle barre dalle risorse dell'applicazione
	public void getValue(){
		Resources res = this.getResources(); //preleva le risorse
		
		max_t = res.getInteger(R.integer.max_tollerance); //Contiene il valore della tolleranza massima
		min_t = res.getInteger(R.integer.min_tollerance); //contiene il valore della tolleranza minima
		
		max_s = res.getInteger(R.integer.max_speed); //contiene il valore massimo della velocità
		min_s = res.getInteger(R.integer.min_speed);// contiene il valore miniomo della velocità
		

		d_speed = res.getInteger(R.integer.d_speed);//valore predefinito della velocità
		d_tollerance = res.getInteger(R.integer.d_tollerance);//valore predefinito della tollerenza
	}
}
