/*
 * Checks MainActivity's shell: the options menu and sign-in, the sliding menu on a phone in
 * portrait, the side-by-side layout in landscape and on large screens, keeping the chosen page
 * across recreation, pages removing themselves when given no container, and
 * OldDeviceSecondActivity showing one page alone. Menu positions are 0 benchmark, 1 rankings, 2
 * device info and 3 search, plus 4 user rankings only when signed in.
 */
package it.EvnoZo.evnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.DeviceSpecs.SpecsFragment;
import it.EvnoZo.evnozo.Rankings.RankingsFragment;
import it.EvnoZo.evnozo.Search.SearchFragment;
import it.EvnoZo.evnozo.tool.MFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Calls create and then prepare on a fresh menu, as the framework does, so that item
	 * visibility reflects the current sign-in state.
	 */
	private static Menu optionsMenu(MainActivity a) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void optionsMenuShowsAboutAndTheSiteAndSignedInItemsOnlyWhenSignedIn() {
		MainActivity a = start();
		Menu menu = optionsMenu(a);
		assertTrue(menu.findItem(R.id.About).isVisible());
		assertFalse(menu.findItem(R.id.Logout).isVisible());
		assertFalse(menu.findItem(R.id.Archievement).isVisible());

		shadowOf(a).clickMenuItem(R.id.About);
		a.getSupportFragmentManager().executePendingTransactions();
		AboutFragment about = (AboutFragment) a.getSupportFragmentManager().findFragmentByTag("about");
		// AboutFragment writes the app name, a space and the version, so this one string checks
		// all three.
		assertTrue(TestSupport.texts(about.getView()).contains("EvnoZo Bench 1.0"));

		shadowOf(a).clickMenuItem(R.id.EvnoZoSite);
		Intent site = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(a.getString(R.string.server), site.getDataString());

		// Signing in shows Logout and the achievements item, which opens the achievements view.
		a.findViewById(R.id.sign_in_button).performClick();
		menu = optionsMenu(a);
		assertTrue(menu.findItem(R.id.Logout).isVisible());
		shadowOf(a).clickMenuItem(R.id.Archievement);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(a).getNextStartedActivity().getAction());

		// Logging out must undo sign-in everywhere: the button returns, the menu list drops from 5
		// entries to 4, and Logout is hidden again.
		shadowOf(a).clickMenuItem(R.id.Logout);
		assertFalse(a.isSignedIn());
		assertEquals(View.VISIBLE, a.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(4, ((ListView) a.findViewById(R.id.MenuList)).getCount());
		assertFalse(optionsMenu(a).findItem(R.id.Logout).isVisible());
	}

	@Test
	public void signInHidesTheButtonAndAddsUserRankingsThatOpensTheLeaderboard() {
		MainActivity a = start();
		a.findViewById(R.id.sign_in_button).performClick();
		assertTrue(a.isSignedIn());
		assertEquals(View.GONE, a.findViewById(R.id.sign_in_button).getVisibility());
		ListView list = (ListView) a.findViewById(R.id.MenuList);
		assertEquals(5, list.getCount());
		assertEquals("User rankings", ((MenuElement) list.getItemAtPosition(4)).getName());
		// Position 4 exists only when signed in; choosing it starts the leaderboard view for the
		// score leaderboard instead of showing a page.
		TestSupport.choose(a, 4);
		Intent leaderboard = shadowOf(a).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", leaderboard.getAction());
		assertEquals(a.getString(R.string.leaderboard_score), leaderboard.getStringExtra("leaderboard"));
	}

	/**
	 * Sends one touch at x and a fixed y of 100; downTime ties the events of one gesture together,
	 * and each event is recycled after dispatch.
	 */
	private static void touch(View v, int action, float x, long downTime, long time) {
		MotionEvent e = MotionEvent.obtain(downTime, time, action, x, 100, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void phonePortraitMenuSlidesWithHomeSwipeTapAndChoice() {
		MainActivity a = start();
		View page = a.findViewById(R.id.fragment_container);
		// While the menu is open the page is shifted right by the menu's width; each 1-second idle
		// lets the slide finish before the check.
		float open = a.findViewById(R.id.MenuFragment).getWidth();
		assertTrue(open > 0);
		assertEquals(open, page.getTranslationX(), 0.5); // it opens with the menu shown

		// Home toggles the menu: it is closed after the first press and open after the second.
		shadowOf(a).clickMenuItem(android.R.id.home);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, page.getTranslationX(), 0.5);
		shadowOf(a).clickMenuItem(android.R.id.home);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(open, page.getTranslationX(), 0.5);

		long t = SystemClock.uptimeMillis();
		// A down and an up at the same x within 50 ms count as a tap.
		touch(page, MotionEvent.ACTION_DOWN, 300, t, t); // a tap on the page closes the menu
		touch(page, MotionEvent.ACTION_UP, 300, t, t + 50);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, page.getTranslationX(), 0.5);

		t = SystemClock.uptimeMillis();
		// Moving from x 10 to x 250 within 50 ms is a right swipe.
		touch(page, MotionEvent.ACTION_DOWN, 10, t, t); // a right swipe opens it
		touch(page, MotionEvent.ACTION_MOVE, 100, t, t + 20);
		touch(page, MotionEvent.ACTION_MOVE, 200, t, t + 40);
		touch(page, MotionEvent.ACTION_UP, 250, t, t + 50);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(open, page.getTranslationX(), 0.5);

		TestSupport.choose(a, 1); // a choice shows its page and closes the menu
		assertNotNull(a.findViewById(R.id.listTopTen));
		assertEquals(0, page.getTranslationX(), 0.5);
	}

	@Test
	public void landscapeAndLargeScreensShowMenuAndPageSideBySide() {
		// Both qualifiers give a plain page container beside the menu, where Home doesn't shift
		// the page and choices still show their page.
		for (String qualifiers : new String[] { "land", "large-port" }) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			MainActivity a = start();
			View page = a.findViewById(R.id.fragment_container);
			assertFalse(page instanceof MFrameLayout);
			assertTrue(a.findViewById(R.id.MenuFragment).getRight() <= page.getLeft());
			shadowOf(a).clickMenuItem(android.R.id.home);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			assertEquals(0, page.getTranslationX(), 0.5);
			TestSupport.choose(a, 3);
			assertNotNull(a.findViewById(R.id.SearchDeviceText));
		}
	}

	@Test
	public void recreationKeepsTheMenuPosition() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// Rankings is chosen before recreation; afterwards, choosing it again must keep the same
		// fragment instance, while position 0 replaces it.
		TestSupport.choose(c.get(), 1);
		c.recreate();
		MainActivity a = c.get();
		Fragment rankings = a.getSupportFragmentManager().findFragmentByTag("ranking");
		assertNotNull(rankings);
		TestSupport.choose(a, 1); // the page shown is the one chosen: choosing it again keeps it
		assertSame(rankings, a.getSupportFragmentManager().findFragmentByTag("ranking"));
		TestSupport.choose(a, 0);
		assertNull(a.getSupportFragmentManager().findFragmentByTag("ranking"));
	}

	@Test
	public void aPageGivenNoPlaceToShowRemovesItselfAndStops() {
		MainActivity a = start();
		for (Fragment page : new Fragment[] { new RankingsFragment(), new SpecsFragment(), new SearchFragment() }) {
			// Added by tag with no container view; each page must take itself out again during the
			// commit.
			a.getSupportFragmentManager().beginTransaction().add(page, "alone").commit();
			a.getSupportFragmentManager().executePendingTransactions();
			assertNull(a.getSupportFragmentManager().findFragmentByTag("alone"));
		}
	}

	@Test
	public void oldDeviceSecondActivityShowsTheChosenPageAlone() {
		// Indexed by the MenuItem extra, each entry is a view that only that position's page
		// holds, and the menu list must be absent.
		int[] shown = { R.id.framebench, R.id.listTopTen, R.id.LoadingBar, R.id.SearchDeviceText };
		for (int pos = 0; pos < 4; pos++) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), OldDeviceSecondActivity.class).putExtra("MenuItem", pos);
			OldDeviceSecondActivity a = Robolectric.buildActivity(OldDeviceSecondActivity.class, i).setup().get();
			assertNotNull(a.findViewById(shown[pos]));
			assertNull(a.findViewById(R.id.MenuList));
		}
		// Extras without a position show no page, and the activity is still saved when it goes.
		Intent none = new Intent(RuntimeEnvironment.getApplication(), OldDeviceSecondActivity.class).putExtra("Id", 1);
		// Saving state must still work even though no page was put in the container.
		ActivityController<OldDeviceSecondActivity> c = Robolectric.buildActivity(OldDeviceSecondActivity.class, none).setup();
		c.saveInstanceState(new Bundle());
		assertNull(c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container));
	}
}
