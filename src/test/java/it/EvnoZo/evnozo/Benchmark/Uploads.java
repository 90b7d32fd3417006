package it.EvnoZo.evnozo.Benchmark;

import android.app.Activity;

import org.robolectric.shadows.ShadowBuild;

/** Uploads a score as the app does, from a device of the given model, maker and Android version. */
public class Uploads {
	public static void upload(Activity a, String model, String maker, String version, int score) throws Exception {
		ShadowBuild.setModel(model);
		ShadowBuild.setManufacturer(maker);
		ShadowBuild.setVersionRelease(version);
		new SendScoreTask(a, score).sendScore(score);
	}
}
