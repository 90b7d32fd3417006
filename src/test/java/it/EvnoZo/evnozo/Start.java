package it.EvnoZo.evnozo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import webservice.WebService;

/**
 * The start: runs the app under Robolectric, its host, with the web service stand-in on this
 * machine, opens one activity (the launcher by default) and prints its screen: the view tree with
 * ids and visible texts. Not a test: surefire skips it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		if (args.length > 0) // a system property: the test runs in Robolectric's own class loader
			System.setProperty("start.activity", args[0]);
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		WebService.start();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(System.getProperty("start.activity", MainActivity.class.getName()));
		Activity a = Robolectric.buildActivity(cls).setup().get();
		for (int i = 0; i < 20; i++) { // lets background loads finish and post their results
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		System.out.println(a.getClass().getName() + " - " + a.getTitle());
		print(a.getWindow().getDecorView(), "");
	}

	/** Prints each shown view with its id and, for text views, its text. */
	static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String line = indent + v.getClass().getSimpleName();
		if (v.getId() > 0) {
			try {
				line += " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (Exception e) {
				// ids without a name
			}
		}
		if (v instanceof TextView)
			line += " \"" + ((TextView) v).getText() + "\"";
		System.out.println(line);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
