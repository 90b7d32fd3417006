/*
 * Uploads one benchmark score with device details as JSON to the server named in resources, using
 * an AsyncTask background thread, then shows any message from the server as a toast. Values that
 * need the activity are read in the constructor on the calling thread. doInBackground builds and
 * posts the request, and onPostExecute runs on the main thread with whatever sendScore stored in
 * message.
 */
package it.EvnoZo.evnozo.Benchmark;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.tool.DeviceLocalInfo;
import it.EvnoZo.evnozo.tool.JsonHTTP;
import it.EvnoZo.evnozo.tool.Sha1;

import org.json.JSONObject;

public class SendScoreTask extends AsyncTask<Void, Integer, Void> {
	public Activity activity;
	public String message;
	public boolean uploaded = false;
	public Integer Score;
	public Integer app_version;
	public String android_id;
	public String gpu;

	SendScoreTask(Activity act, Integer Score) {
		activity = act;
		this.Score = Score;
		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			// If the package lookup fails, the error is printed and app_version stays null.
			app_version = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		android_id = Settings.Secure.getString(activity.getBaseContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		gpu = DeviceLocalInfo.getGPUString();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		if (Score != null) {
			try {
				sendScore(Score);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void onPostExecute(Void result) {
		if (message != null) {
			Toast toast = Toast.makeText(activity.getBaseContext(), message,
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	public void sendScore(int s) throws Exception {
		String model = android.os.Build.MODEL;
		String hardware = android.os.Build.HARDWARE;
		String id = android.os.Build.ID;
		String version = android.os.Build.VERSION.RELEASE;
		String brand = android.os.Build.BRAND;
		String device = android.os.Build.DEVICE;
		String manufacturer = android.os.Build.MANUFACTURER;

		String cpu = android.os.Build.CPU_ABI;
		// The device name, the score and a fixed suffix are joined into one string, so device
		// "abc" with score 5000 starts it as "abc5000"; that string goes through Sha1.SHA1 to fill
		// the sha1 field.
		String sha1 = device + s + "YOUR_SCORE_SALT";
		sha1 = Sha1.SHA1(sha1);
		JSONObject in = new JSONObject();
		in.put("device", device);
		in.put("manufacturer", manufacturer);
		in.put("cpu_cores", Runtime.getRuntime().availableProcessors());
		in.put("cpuMhz", DeviceLocalInfo.getCPUclock());
		in.put("gpu", gpu);
		in.put("ramMB", DeviceLocalInfo.getTotalRAM());
		in.put("ANDROID_ID", android_id);
		in.put("id_rom", id);
		in.put("android_version", version);
		in.put("app_version", app_version);
		in.put("hardware", hardware);
		in.put("brand", brand);
		in.put("cpu", cpu);
		in.put("model", model);
		in.put("score", s);
		in.put("sha1", sha1);
		in.put("request", "upload");

		String server = activity.getString(R.string.server);
		String json = activity.getString(R.string.server_json);

		JSONObject out = JsonHTTP.json(server + json, in);

		// getBoolean throws if the reply lacks "uploaded", and doInBackground catches it;
		// "message" is optional.
		uploaded = out.getBoolean("uploaded");
		if (out.has("message")) {
			message = out.getString("message");
		}
	}
}
