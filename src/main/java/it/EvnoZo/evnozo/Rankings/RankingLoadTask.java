/*
 * Downloads the top-ten ranking from the JSON server in the background and shows it in the
 * activity's listTopTen view. setActivity must be called before execute. onPreExecute builds the
 * get_top_ten request, and doInBackground stores the reply in json_OUT. onPostExecute turns each
 * row into a DeviceElement for a RankingElementAdapter, or shows the offline notice instead.
 */
package it.EvnoZo.evnozo.Rankings;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.tool.DeviceElement;
import it.EvnoZo.evnozo.tool.JsonHTTP;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingLoadTask extends AsyncTask<Void, Integer, Void> {

	private Activity callA;
	private String server;
	private JSONObject json_IN;
	private JSONObject json_OUT;

	public void setActivity(Activity a) {
		callA = a;
		server = callA.getString(R.string.server)
				+ callA.getString(R.string.server_json);
	}

	@Override
	protected void onPreExecute() {

		json_IN = new JSONObject();

		try {
			json_IN.put("request", "get_top_ten");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			// If this call throws, json_OUT stays null, and onPostExecute takes that as a failed
			// request.
			json_OUT = JsonHTTP.json(server, json_IN);
			// This throws when "rows" is missing, but the empty catch keeps the reply in json_OUT,
			// so onPostExecute has to read "rows" again and catch the failure there.
			json_OUT.getJSONArray("rows").length();
		} catch (Exception e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ListView listv = (ListView) callA.findViewById(R.id.listTopTen);
		// A reply without "rows", or with a row missing a field, clears the adapter and shows the
		// offline notice as a failed request does.
		if (json_OUT != null) {
			try {
				int results = json_OUT.getJSONArray("rows").length();
				// One element per row; an empty "rows" array gives an empty adapter but still
				// hides the loading view.
				DeviceElement elem[] = new DeviceElement[results];

				for (int i = 0; i < results; i++) {
					JSONObject dispInfo = json_OUT.getJSONArray("rows")
							.getJSONObject(i);
					elem[i] = new DeviceElement();
					elem[i].setAll(dispInfo.getString("model"),
							dispInfo.getString("manufacturer"),
							dispInfo.getInt("score"),
							dispInfo.getString("icon_link"),
							dispInfo.getInt("id"));
				}
				// The adapter receives the application context rather than the activity.
				listv.setAdapter(new RankingElementAdapter(callA
						.getApplicationContext(), R.layout.ranking_row_element,
						elem));

				callA.findViewById(R.id.Loading).setVisibility(View.GONE);
				listv.setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				listv.setAdapter(null);
				callA.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				callA.findViewById(R.id.Offline).setVisibility(View.VISIBLE);
			}
		} else {
			callA.findViewById(R.id.progressBar1).setVisibility(View.GONE);
			callA.findViewById(R.id.Offline).setVisibility(View.VISIBLE);
		}

	}
}
