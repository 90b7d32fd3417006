/*
 * Shows the last benchmark result saved in default preferences, plus the online data stored after
 * a successful upload: the best score with a star rating, an image fetched by id, and the average
 * score. Each online part is hidden while its preference still holds the -1 sentinel, so a failed
 * or skipped upload leaves only the local result.
 */
package it.EvnoZo.bench;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class ActivityScoreView extends Activity {
	public SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_view);
		
		TextView ris = (TextView)findViewById(R.id.textRis);
		
		RatingBar star = (RatingBar)findViewById(R.id.ratingBarStar);
		
		TextView  avg_score = (TextView)findViewById(R.id.avg_score);
		TextView best_score = (TextView)findViewById(R.id.best_score);
		LinearLayout online = (LinearLayout)findViewById(R.id.online_score);
		LinearLayout online_max = (LinearLayout)findViewById(R.id.online_best);
		LoaderImageView img =(LoaderImageView) findViewById(R.id.img_view);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);		
		
		//mostra il risultato finale
		ris.setText(prefs.getInt("Result", 0)+"");
		
		int max =prefs.getInt("MaxR", -1);
		int score = prefs.getInt("Result", -1);
		int img_id = prefs.getInt("img_id", -1);
		int avg = prefs.getInt("avg", -1);
		
		String server = getString(R.string.server); 
		String visualizzatore = getString(R.string.img_device); 
		
		//mostra i dati ricevuti dal server solo se sono stati salvati, altrimenti li nasconde
		if (max != -1 && score != -1){
			// The bar's maximum is the best score, so a score of 300 against a best of 600 fills
			// half the stars.
			star.setMax(max);
			star.setProgress(score);
			best_score.setText(max+"");
		}else{
			online_max.setVisibility(View.GONE);
			star.setVisibility(View.GONE);
		}
		
		// The image is requested only with a saved id and an active connection; for example, id 7
		// loads the server string, then img_device, then "?id=7".
		if (img_id != -1 && Core_function.isOnline(getApplicationContext()))
			img.setImageDrawable(server+visualizzatore+"?id="+img_id);
		else
			img.setVisibility(View.GONE);
		
		
		if (avg != -1)
			avg_score.setText(avg+"");
		else
			online.setVisibility(View.GONE);
		
	}
	
	@Override
	public void onStop(){
		super.onStop();
		finish();
	}
	
	//Con la pressione di ok, allora l'activity termina
	public void ok_pressed(View v){
		finish();
	}
}
