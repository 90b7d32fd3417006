package it.EvnoZo.evnozo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import it.EvnoZo.bench.R;

/** Waits for the app's background work and reads what its screens show. */
public class TestSupport {

	/** Runs the main looper until the condition holds, failing after the given seconds. */
	public static void waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	/** Chooses a side-menu entry as a tap does and lets the page change. */
	public static void choose(MainActivity a, int position) {
		shadowOf((ListView) a.findViewById(R.id.MenuList)).performItemClick(position);
		a.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Chooses a side-menu entry and, before its page has loaded, leaves the app and returns. */
	public static MainActivity leaveWhileLoadingAndReturn(int position) {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf((ListView) c.get().findViewById(R.id.MenuList)).performItemClick(position);
		c.get().getSupportFragmentManager().executePendingTransactions();
		c.pause().stop().restart().resume();
		return c.get();
	}

	/** The texts of the shown text views under a view, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	public static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The text of the activity's text view with that id. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
