/*
 * Shows a single menu page full screen for the mode where MainActivity does not host pages itself.
 * It reads the menu position from the MenuItem extra, or handles a search intent, and adds the
 * matching fragment to fragment_container. It also implements BenchFragment.GameClientServices so
 * benchmark scores reach Play Games the same way as in MainActivity.
 */
package it.EvnoZo.evnozo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.BaseGameActivity;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.Benchmark.BenchFragment;
import it.EvnoZo.evnozo.DeviceSpecs.SpecsFragment;
import it.EvnoZo.evnozo.Rankings.RankingsFragment;
import it.EvnoZo.evnozo.Search.SearchFragment;

public class OldDeviceSecondActivity extends BaseGameActivity implements BenchFragment.GameClientServices {	
	/* Old api support class, used for all fragment switching, does not display the elements*/
	/* Also does not support a Actionbar, so not all items will be displayed */
	
	//Menu position
	public Integer MenuPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_api_main_layout);
		// On recreation the saved position is restored; the comparison below then sees the same
		// pos and adds a plain Fragment instead of a new page.
		if (savedInstanceState!=null) this.MenuPosition=savedInstanceState.getInt("menu_item"); //Restore previous menu position
		//Intent search part
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			// Position 3 is the search page; clearing the action stops a recreated activity from
			// handling the same search again.
			MenuPosition=3;
			SearchFragment f3=new SearchFragment();
			f3.setArguments(getIntent().getExtras());
			getIntent().setAction(null); //Clear the action so the search is handled only once
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f3,"searchpage").commit();
		} else {
			//Receive the intent and extras
			Intent i=getIntent();
			// -1 means no position was passed, in which case no fragment is added.
			int pos=i.getExtras().getInt("MenuItem", -1);
			//If the Position is not == -1
			if (pos!=-1) {
				// -1 never equals a page position of 0 to 3, so a first launch always builds the
				// page.
				if (MenuPosition==null) MenuPosition=-1; //The menu position must be empty
				Fragment fragment=new Fragment(); //Creating a empty fragment
				// When pos equals the restored position, the plain Fragment created above is added
				// instead.
				if (pos!=MenuPosition) {
					//If the pos is different to the saved one
					if (pos==1) fragment=new RankingsFragment();
					if (pos==0) fragment=new BenchFragment();
					if (pos==2) fragment=new SpecsFragment();
					if (pos==3) fragment=new SearchFragment();
				}
				//Store the position
				MenuPosition=pos;
				//Place the appropriate fragment
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); //Analytics
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); //Analytics
	}
	
	/**
	 * menu_item is read back in onCreate when the system recreates this activity; it is stored
	 * only once a position is known.
	 */
	@Override
	public void onSaveInstanceState (Bundle icicle) {
		//Store the menu position in case we need to destroy the activity
		if (this.MenuPosition!=null) icicle.putInt("menu_item", this.MenuPosition);
		super.onSaveInstanceState(icicle);
	}
	
	@Override
	public void onSignInFailed() {
		//Sign-in state is not shown in this activity
	}

	@Override
	public void onSignInSucceeded() {
		//Sign-in state is not shown in this activity
	}

	/**
	 * Same checks as in MainActivity: the thresholds are independent, so 85000 unlocks both upper
	 * achievements, and every signed-in call adds one Do100Bench step.
	 */
	@Override
	public void SendScore(int score) {
		//If the user is logged in send the score obtained and
		//If appropriatly unlock an achievement
		if (isSignedIn()) {
			getGamesClient().submitScore(getString(R.string.leaderboard_score), score);
			if (score>40000) getGamesClient().unlockAchievement(getString(R.string.MoreThan40000));
			if (score>80000) getGamesClient().unlockAchievement(getString(R.string.MoreThan80000));
			if (score<3000) getGamesClient().unlockAchievement(getString(R.string.LessThan3000));
			getGamesClient().incrementAchievement(getString(R.string.Do100Bench), 1);
		}
	}
}
