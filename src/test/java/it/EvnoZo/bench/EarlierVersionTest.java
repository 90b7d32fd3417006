/*
 * Checks the bench package's screens under Robolectric: the intro, the main screen, a benchmark
 * run with its cancel and error paths, the score view, the options and the browser. Settings live
 * in the default shared preferences, which a test edits before building an activity so that the
 * activity reads them on creation. Tests that need the web service start it themselves, and the
 * After method stops it, so each test begins without it.
 */
package it.EvnoZo.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.EvnoZo.evnozo.TestSupport;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class EarlierVersionTest {

	@After
	public void stop() {
		WebService.stop();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Searches only root's direct children and matches the label exactly; a missing label fails
	 * the test with the label as the message.
	 */
	private static Button button(ViewGroup root, String label) {
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof Button && label.equals(((Button) root.getChildAt(i)).getText().toString()))
				return (Button) root.getChildAt(i);
		throw new AssertionError(label);
	}

	/**
	 * The image counts as loaded once the view holds any drawable.
	 */
	private static void waitForImage(final ImageView v) throws Exception {
		TestSupport.waitFor(10, () -> v.getDrawable() != null);
	}

	@Test
	public void introOpensTheEarlierMainScreenAfterTwoSeconds() throws Exception {
		final ActivityIntro a = Robolectric.buildActivity(ActivityIntro.class).setup().get();
		// At 1.5 s no activity may have been started yet, so the intro must not leave early; the
		// next wait then allows a limit of 5 more.
		Thread.sleep(1500);
		assertTrue(shadowOf(a).peekNextStartedActivity() == null);
		TestSupport.waitFor(5, () -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void mainScreenShowsTheDeviceRatingPodiumAndOpensItsScreens() throws Exception {
		WebService.start();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Build.MODEL, TestSupport.text(a, R.id.text_Mod));
		assertEquals(Build.MANUFACTURER, TestSupport.text(a, R.id.text_Manu));
		assertEquals(" Core: " + Runtime.getRuntime().availableProcessors(), TestSupport.text(a, R.id.text_core));
		// In this first build, with the service running and nothing saved, the rating bar is
		// hidden while the podium image loads.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.ratingBar1).getVisibility());
		waitForImage((ImageView) a.findViewById(R.id.PodioImage));

		ViewGroup root = (ViewGroup) a.findViewById(R.id.text_Mod).getParent();
		// Each pair is a button label and the activity class its click must start;
		// getNextStartedActivity consumes the intent, so each check sees only its own click.
		String[][] routes = { { "Benchmark", BenchmarkActivity.class.getName() }, { "Options", ActivityOption.class.getName() },
				{ "Browser", ActivityBrowser.class.getName() } };
		for (String[] r : routes) {
			button(root, r[0]).performClick();
			assertEquals(r[1], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}

		prefs().edit().putInt("Result", 1500).putInt("MaxR", 3000).commit();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Core_function.isOnline needs non-null info that is connected, so a null active network
		// reads as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Rebuilt so the saved Result 1500 and MaxR 3000 are read: the bar shows 1500 out of a
		// maximum of 3000, and the podium is gone.
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		RatingBar rating = (RatingBar) a.findViewById(R.id.ratingBar1);
		assertEquals(View.VISIBLE, rating.getVisibility());
		assertEquals(3000, rating.getMax());
		assertEquals(1500, rating.getProgress());
		assertEquals(View.GONE, a.findViewById(R.id.PodioImage).getVisibility());
	}

	@Test
	public void benchmarkRunsUploadsSavesAndOpensTheScoreView() throws Exception {
		WebService.start();
		final BenchmarkActivity a = Robolectric.buildActivity(BenchmarkActivity.class).setup().get();
		// Waits, with a limit of 60, for the run to end by opening the score screen.
		TestSupport.waitFor(60, () -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(ActivityScoreView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		int score = prefs().getInt("Result", -1);
		assertTrue(score > 0);
		assertEquals("Result: " + a.score, TestSupport.text(a, R.id.risultato));
		assertEquals(score, (int) a.score);
		// Matches the last progress value thread.run sends: after round 10 of 10 it is 10 * 100 /
		// 10 = 100.
		assertEquals(100, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress());
		assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutSend).getVisibility());
		// On a first run the best, the average and the saved result all equal the one score, and
		// img_id becomes 1.
		assertEquals(score, prefs().getInt("MaxR", -1));
		assertEquals(score, prefs().getInt("avg", -1));
		assertEquals(1, prefs().getInt("img_id", -1));
	}

	@Test
	public void benchmarkStopCancelsAndUnsteadyRoundsShowTheBackgroundAppsError() throws Exception {
		// Built with create() only, so Stop is pressed before the activity is started or resumed;
		// the text must then read canceled.
		final BenchmarkActivity a = Robolectric.buildActivity(BenchmarkActivity.class).create().get();
		a.findViewById(R.id.buttonStop).performClick();
		TestSupport.waitFor(10, () -> TestSupport.text(a, R.id.risultato).equals("Result: canceled"));

		// With Tolerance 0, thread.run's check abs(r - avg) * 100 > avg * tolerance holds for any
		// round not exactly equal to the average: rounds of 10 and 12 average 11, and 1 * 100 > 0.
		// That sends appError, so the text starts with Error, the send layout is hidden and the
		// score screen isn't opened.
		prefs().edit().putInt("Tolerance", 0).commit();
		final BenchmarkActivity b = Robolectric.buildActivity(BenchmarkActivity.class).setup().get();
		TestSupport.waitFor(60, () -> TestSupport.text(b, R.id.risultato).startsWith("Error"));
		assertEquals(View.GONE, b.findViewById(R.id.LayoutSend).getVisibility());
		assertTrue(shadowOf(b).peekNextStartedActivity() == null);
	}

	@Test
	public void scoreViewShowsTheSavedResultsAndHidesWhatWasNotSaved() throws Exception {
		WebService.start();
		prefs().edit().putInt("Result", 1500).putInt("MaxR", 3000).putInt("img_id", 1).putInt("avg", 1200).commit();
		ActivityScoreView a = Robolectric.buildActivity(ActivityScoreView.class).setup().get();
		assertEquals("1500", TestSupport.text(a, R.id.textRis));
		assertEquals("3000", TestSupport.text(a, R.id.best_score));
		assertEquals("1200", TestSupport.text(a, R.id.avg_score));
		assertEquals(1500, ((RatingBar) a.findViewById(R.id.ratingBarStar)).getProgress());
		waitForImage((ImageView) a.findViewById(R.id.img_view));
		button((ViewGroup) a.findViewById(R.id.textRis).getParent(), "OK").performClick();
		assertTrue(a.isFinishing());

		// With every preference cleared the result reads 0, and the online best, the stars, the
		// image and the online score are all hidden.
		prefs().edit().clear().commit();
		a = Robolectric.buildActivity(ActivityScoreView.class).setup().get();
		assertEquals("0", TestSupport.text(a, R.id.textRis));
		for (int id : new int[] { R.id.online_best, R.id.ratingBarStar, R.id.img_view, R.id.online_score })
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
	}

	/**
	 * With Default checked the speed bar is disabled; clicking the box enables both bars.
	 */
	@Test
	public void optionsLockTheBarsAtTheDefaultsAndSaveWhatTheUserSets() {
		ActivityOption a = Robolectric.buildActivity(ActivityOption.class).setup().get();
		SeekBar speed = (SeekBar) a.findViewById(R.id.seekBarV), tolerance = (SeekBar) a.findViewById(R.id.seekBarT);
		assertTrue(((CheckBox) a.findViewById(R.id.checkBoxD)).isChecked());
		assertFalse(speed.isEnabled());
		assertEquals(90, speed.getMax());
		assertEquals(100 - 50, speed.getProgress());
		assertEquals(100 - 10, tolerance.getProgress());

		a.findViewById(R.id.checkBoxD).performClick();
		assertTrue(speed.isEnabled() && tolerance.isEnabled());
		speed.setProgress(70);
		tolerance.setProgress(40);
		a.findViewById(R.id.buttonSave).performClick();
		assertTrue(a.isFinishing());
		// Saving maps the bars to settings: speed progress 70 is stored as 100 - 70 = 30,
		// tolerance progress 40 as 40 + 10 = 50, and Default is turned off; the screen then
		// closes.
		assertEquals(100 - 70, prefs().getInt("Speed", -1));
		assertEquals(40 + 10, prefs().getInt("Tolerance", -1));
		assertFalse(prefs().getBoolean("Default", true));
	}

	@Test
	public void browserLoadsTheSiteWithJavaScriptAndZoom() {
		ActivityBrowser a = Robolectric.buildActivity(ActivityBrowser.class).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		assertNotNull(web);
		// The page loaded is the server string resource.
		assertEquals(a.getString(R.string.server), shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getBuiltInZoomControls());
	}
}
