/*
 * Checks the benchmark page inside MainActivity: a full run while signed in, with the shown score,
 * the upload toast and what reaches the games client, and a run whose end arrives after the
 * activity was recreated.
 */
package it.EvnoZo.evnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.gms.games.GamesClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import it.EvnoZo.bench.R;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkPageTest {

	@After
	public void stop() {
		WebService.stop();
	}

	@Test
	public void startRunsTheKernelsUploadsAndSendsTheScoreToTheLeaderboard() throws Exception {
		WebService.start();
		final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Signs in first so that the finished run can submit to the leaderboard and the
		// achievements.
		a.findViewById(R.id.sign_in_button).performClick();
		a.findViewById(R.id.button1).performClick();
		final TextView info = (TextView) a.findViewById(R.id.textInfoBench);
		TestSupport.waitFor(10, () -> info.getText().toString().equals("Fast Fourier Transform..."));
		final TextView result = (TextView) a.findViewById(R.id.textViewResult);
		// The result is final once the text is all digits; the limit of 60 covers the whole run.
		TestSupport.waitFor(60, () -> result.getText().toString().matches("\\d+"));
		int score = Integer.parseInt(result.getText().toString());
		assertTrue(score > 0);
		TestSupport.waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null);
		// Only this score was uploaded to the freshly started service, so it ranks place 1 of 1.
		assertEquals("Score " + score + " uploaded: place 1 of 1", ShadowToast.getTextOfLatestToast());
		GamesClient games = a.getGamesClient();
		assertEquals(Long.valueOf(score), games.submittedScores.get(a.getString(R.string.leaderboard_score)).get(0));
		// One run gives Do100Bench one step, and the 40000 achievement must be unlocked exactly
		// when the score is above 40000.
		assertEquals(Integer.valueOf(1), games.achievementSteps.get(a.getString(R.string.Do100Bench)));
		assertEquals(score > 40000, games.unlockedAchievements.contains(a.getString(R.string.MoreThan40000)));
	}

	@Test
	public void anEndArrivingAfterTheScreenWasRecreatedIsDropped() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().findViewById(R.id.button1).performClick();
		// The run ends while its messages still wait for the main thread, as when the screen turns.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("tread 1"))
				t.join(60000);
		// Recreated after the worker has ended, so its queued messages are delivered only by the
		// next idle, to a screen that didn't start the run; the result must keep its initial text.
		c.recreate();
		ShadowLooper.idleMainLooper();
		assertEquals("EvnoZo", TestSupport.text(c.get(), R.id.textViewResult));
	}
}
