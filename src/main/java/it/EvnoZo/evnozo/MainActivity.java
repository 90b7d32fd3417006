/*
 * Hosts the main screen, made of a menu fragment and a fragment container whose page comes from
 * menu clicks, a search intent or saved state. It also ties Google Play Games sign-in to the menu
 * and the action bar. onCreate uses API level, screen size and orientation to decide whether pages
 * live in this activity (mDualPane) and whether the container slides aside to reveal the menu
 * (ActionBar). MenuFragment reports clicks through MenuItemClick, MFrameLayout reports taps and
 * swipes, and BenchFragment hands scores back through SendScore. The sign-in callbacks keep the
 * sign-in button, the menu's Google entry and the options menu in step.
 */
package it.EvnoZo.evnozo;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.example.games.basegameutils.BaseGameActivity;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.Benchmark.BenchFragment;
import it.EvnoZo.evnozo.DeviceSpecs.SpecsFragment;
import it.EvnoZo.evnozo.Rankings.RankingsFragment;
import it.EvnoZo.evnozo.Search.SearchFragment;
import it.EvnoZo.evnozo.tool.MFrameLayout;

public class MainActivity extends BaseGameActivity implements MenuFragment.MenuItemClickListener, MFrameLayout.FrameTouchListener,
        BenchFragment.GameClientServices {
	
	/**
	 * Objects to work with fragments and the fragment manager
	 */
	public FragmentManager fm;
	/**
	 * Menu fragment taken from the layout; the sign-in callbacks add or remove its Google entry
	 * through it.
	 */
	private MenuFragment MenuF;
	/**
	 * View of the menu fragment; its width is the distance swapMenu slides the container to open
	 * the menu.
	 */
	private View MenuV;

	/**
	 * Menu elements position
	 */
	private int MenuPosition=0;

	/**
	 * System information
	 */
	private boolean ActionBar=false;

	/**
	 * Flags to control the menu
	 */
	private boolean MenuFragmentOpen=true;
	/**
	 * When true, menu clicks swap pages inside fragment_container; when false they start
	 * OldDeviceSecondActivity with the position instead. The sliding menu only works when this
	 * flag and ActionBar are both true.
	 */
	private boolean mDualPane=false;

	/**
	 * The layout flags are decided in this order: API above 12 sets ActionBar, a large or xlarge
	 * screen forces dual pane without it, a small or normal screen with ActionBar also gets dual
	 * pane, and landscape forces dual pane without ActionBar. For example, a normal phone in
	 * portrait on API 14 ends with both flags true, while the same phone on API 10 ends with both
	 * false and uses OldDeviceSecondActivity.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//Initialize fm
		fm=getSupportFragmentManager();
		MenuF=(MenuFragment) fm.findFragmentById(R.id.MenuFragment);
		//Is it usefull to use an actionbar?
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) ActionBar=true;
		//What's the screen size?
		int ScreenSize=getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK;
		if (ScreenSize==Configuration.SCREENLAYOUT_SIZE_XLARGE || ScreenSize==Configuration.SCREENLAYOUT_SIZE_LARGE) {
			mDualPane=true;
			ActionBar=false;
		}
		//If we dont't have a large screen but are using an actionbar, activate the dual pane option
		if ((ScreenSize==Configuration.SCREENLAYOUT_SIZE_SMALL || ScreenSize==Configuration.SCREENLAYOUT_SIZE_NORMAL) && ActionBar) {
			mDualPane=true;
		}
		//If device is set to be landscape, activate the dual pane option
		if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			ActionBar=false;
			mDualPane=true;
		}
		MenuV=findViewById(R.id.MenuFragment);
		// Only the sliding-menu mode registers this activity as the container's touch listener,
		// which is what wires up FrameTouched and onFrameSwipeRight.
		if (ActionBar) ((MFrameLayout) findViewById(R.id.fragment_container)).setActivityListener(this);//Catch touches and swipes on the container to hide or show the menu
		
		//Receive results from a search intent
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			// Index 3 is the search entry, so a later click on Search is treated as already shown.
			MenuPosition=3;
			SearchFragment f3=new SearchFragment();
			f3.setArguments(getIntent().getExtras());
			//Clear the action so the search is handled only once
			getIntent().setAction(null);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f3,"searchpage").commit();
		}
		else {
			// needFragment is written only when the activity was saved outside dual pane, so only
			// then is a BenchFragment added again on recreation, if the container got no page back.
			if (savedInstanceState != null) {
				//System destroyed and reloaded this activity, not the user
				this.MenuPosition = savedInstanceState.getInt("menu_item");
				//If we need to restart a certain fragment
				if (savedInstanceState.getBoolean("needFragment") && fm.findFragmentById(R.id.fragment_container)==null) getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new BenchFragment(),"bench").commit();
			} else {
				//User opened this activity
				//If mDualPane is enabled add on the fragment container the bench screen
				if (mDualPane) getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new BenchFragment(),"bench").commit(); //Add the benchmark fragment
			}
		}
		//Adds features to the actionbar if present
		if (mDualPane && ActionBar) {
			// getActionBar needs API 11, which holds here because ActionBar is only set above
			// API 12.
			ActionBar ab=this.getActionBar();
			ab.setDisplayHomeAsUpEnabled(true);
		}
		//Setup the SignIn button
		findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Starts the Play Games sign-in flow; the outcome arrives in onSignInSucceeded
				// or onSignInFailed.
				beginUserInitiatedSignIn();
			}
		});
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
	
	@Override
	public void onSaveInstanceState (Bundle icicle) {
		// menu_item and needFragment are the keys onCreate reads back when the system recreates
		// the activity.
		super.onSaveInstanceState(icicle);
		//Store the menu position in case we need to destroy the activity
		icicle.putInt("menu_item", this.MenuPosition);
		//If we are not in TwinPane place a flag to warn that this activity need to start the BenchFragment
		if (!mDualPane) icicle.putBoolean("needFragment", true);
		super.onSaveInstanceState(icicle);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		//Create the option menu, method that cares this is the onPrepareOptionMenu
	    getMenuInflater().inflate(R.menu.main, menu);
	    // Item visibility is set afterwards in onPrepareOptionsMenu from the sign-in state.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Item that was touched in the action bar
		boolean res=true;
	    switch (item.getItemId()) {
	    	case R.id.About:
	    		//Show AboutFragment dialog
	    		AboutFragment a=new AboutFragment();
	    		a.show(getSupportFragmentManager(), "about");
	    		break;
        case R.id.EvnoZoSite:
        		//Open the EvnoZo site in a browser or in an app
        		Intent i=new Intent(Intent.ACTION_VIEW);
        		// The address comes from the server string resource; ACTION_VIEW lets the system
        		// choose a browser or an app.
        		i.setData(Uri.parse(getString(R.string.server)));
        		startActivity(i);
        		break;
        case R.id.Archievement:
        		//Show the achievements that the user got while using this app
        		startActivityForResult(getGamesClient().getAchievementsIntent(), 3);
        		break;
        case R.id.Logout:
        		//Sign out from google services
        		signOut(); //Logout from google services
        		//Hide user elements from the menu
    			((MenuFragment) fm.findFragmentById(R.id.MenuFragment)).HideGoogle();
        		// After sign-out the UI is reset just as in onSignInFailed: the button is shown,
        		// the Google menu entry is removed, and the options menu is rebuilt so Logout and
        		// achievements hide.
        		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE); //Show the Signin button
        		refreshMenu();
        		break;
	    	case android.R.id.home:
        		//The user touched the home button
        		//Show or hide the menu fragment
        		swapMenu(null);
        		break;
	        default:
	        	res=super.onOptionsItemSelected(item);
	    }
	    return res;
	}
	
	/**
	 * Slides fragment_container to open or close the menu, only in dual pane with ActionBar. Open
	 * is inverted into MenuFragmentOpen before the toggle: swapMenu(true) sets the flag false so
	 * the else branch opens, swapMenu(false) sets it true so the menu closes, and null just flips
	 * the current state. Opening shifts the container right by MenuV's width; closing returns it
	 * to 0.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void swapMenu(Boolean Open) {
		//Show or hide the menu fragment
		if (!mDualPane || !ActionBar) return;
		if (Open!=null) MenuFragmentOpen=!Open; //Set the menuFragmentOpen flag to Open
		if (MenuFragmentOpen) {
			//If the menu was open, close it
			this.findViewById(R.id.fragment_container).animate().translationX(0).start();
			MenuFragmentOpen=false;
		} else {
			//Else open it
			this.findViewById(R.id.fragment_container).animate().translationX(MenuV.getWidth()).start();
			MenuFragmentOpen=true;
		}
	}
	
	/**
	 * Looks up a fragment by the tag it was added with (bench, ranking, specs or searchpage) and
	 * puts it back into fragment_container under the same tag. Returns false when the fragment
	 * manager holds no fragment with that tag.
	 */
	public boolean restoreFragment(String f) {
		//Function to try to restore a previous fragment, returns true if the restore was successfull
		Fragment fr=getSupportFragmentManager().findFragmentByTag(f);
		if (fr!=null) {
			//We found the fragment, use fm.replace to add it to view
			fm.beginTransaction().replace(R.id.fragment_container, fr,f).commit();
			return true;
		} else return false; //Restore failed, return false
	}
	
	/**
	 * Position 4 exists only after ShowGoogle appends the user rankings entry; it opens the
	 * leaderboard with request code 1 instead of changing the page.
	 */
	@Override
	public void MenuItemClick(AdapterView<?> listview, View view, int pos, long id) {
		//An item on the MenuFragment has been touched
		if (pos==4) startActivityForResult(getGamesClient().getLeaderboardIntent(getString(R.string.leaderboard_score)), 1); //User press the user score on ranks
		else {
			if (!mDualPane) {
				//For older devices that can't exceute multiple fragments
				Intent intent=new Intent();
				intent.setClass(this,OldDeviceSecondActivity.class);
				intent.putExtra("MenuItem", pos);
				startActivity(intent);
			} else {
				//For newer devices
				FragmentTransaction ft;
				// MenuPosition holds the index shown in the container, 0 to 3, so clicking the
				// entry already shown only closes the menu. Otherwise back stack entries are
				// popped first, and the matching fragment then replaces the container content
				// under the tag that restoreFragment looks for.
				if (MenuPosition!=pos) {
					//The Position is different from the one displayed
					//because the user closes the menu without clicking in any item
					for (int i=0;i<fm.getBackStackEntryCount();i++) {
						//Pops the backstack to simulate the fact that the user can't go back to a different fragment
						fm.popBackStack();
					}
					//Create the fragment to place as the new one
					ft = fm.beginTransaction();
					// Positions follow MenuFragment's list order: 0 bench, 1 rankings, 2 device
					// specs, 3 search.
					if (pos==1) ft.replace(R.id.fragment_container, new RankingsFragment(),"ranking");
					if (pos==0) ft.replace(R.id.fragment_container, new BenchFragment(),"bench");
					if (pos==2) ft.replace(R.id.fragment_container, new SpecsFragment(),"specs");
					if (pos==3) ft.replace(R.id.fragment_container, new SearchFragment(),"searchpage");
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE); //Place a nice animation
					ft.commit();
					//Set the new position
					MenuPosition=pos;
				}
				//Hide the fragment after the user selected an item
				swapMenu(false);
			}
		}
	}

	/**
	 * A tap on the container closes the menu; swapMenu ignores it outside the sliding-menu mode.
	 */
	@Override
	public void FrameTouched() {
		//Hide the menuFragment when the user touchs the screen
		swapMenu(false);
	}

	/**
	 * A right swipe opens the menu, again only in the sliding-menu mode.
	 */
	@Override
	public void onFrameSwipeRight() {
		//Open the menuFragment on an dual pane PhoneTablet
		swapMenu(true);
	}

	/**
	 * Resets the UI to the signed-out state: the sign-in button is shown, the options menu is
	 * refreshed and the Google menu entry is removed.
	 */
	@Override
	public void onSignInFailed() {
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE); //Show the Signin button
		refreshMenu();
		MenuF.HideGoogle();
	}

	/**
	 * Hides the button, rebuilds the options menu so Logout and achievements show, and appends the
	 * user rankings entry at menu position 4.
	 */
	@Override
	public void onSignInSucceeded() {
		findViewById(R.id.sign_in_button).setVisibility(View.GONE); //Hide the Signin button
		refreshMenu();
		MenuF.ShowGoogle();
	}
	
	/**
	 * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again; on API 11 and below
	 * nothing happens here.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void refreshMenu() {
		//Refresh the menu to show or hide items on the action bar
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) invalidateOptionsMenu();
	}

	/**
	 * Implements BenchFragment.GameClientServices. The thresholds are checked independently: 90000
	 * unlocks both MoreThan40000 and MoreThan80000, 50000 only MoreThan40000, and 2000 only
	 * LessThan3000. Every call made while signed in also adds one step to Do100Bench, and nothing
	 * is sent when signed out.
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

	/**
	 * Runs before the options menu is shown and again after each refreshMenu, so Logout and
	 * achievements appear only while signed in.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		//Make items visible or not accoring to the login status
		menu.findItem(R.id.Logout).setVisible(isSignedIn());
		menu.findItem(R.id.Archievement).setVisible(isSignedIn());
		return true;
	}
}
