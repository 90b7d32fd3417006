/*
 * Fetches one device's specs from a JSON server in the background and fills the specs screen with
 * them, falling back to values read from the phone itself when no usable reply arrives.
 * setActivity must be called before execute, because it sets both the server address and the
 * activity whose views onPostExecute fills; setIdMask is optional. onPreExecute builds a search
 * request keyed by this phone's model and manufacturer. doInBackground sends that search only when
 * no id was given, then asks for the details of the id and downloads its icon. onPostExecute reads
 * json_OUT, bmImg and notFound to decide what to show.
 */
package it.EvnoZo.evnozo.DeviceSpecs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.tool.DeviceLocalInfo;
import it.EvnoZo.evnozo.tool.Http_download;
import it.EvnoZo.evnozo.tool.JsonHTTP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpecsLoaderTask extends AsyncTask<Void, Integer, Void> {
	private Activity callA;
	private String server;
	/**
	 * Built once in onPreExecute and changed in place in doInBackground, so the show_info request
	 * still carries the search "key" next to the new "id".
	 */
	private JSONObject json_IN;
	/**
	 * Last server reply, or null after any exception, which onPostExecute takes as the signal to
	 * show local device data instead.
	 */
	private JSONObject json_OUT;
	/**
	 * Boxed so that null means no id was given, which is distinct from an id of 0.
	 */
	private Integer id;
	/**
	 * Set only when a JSONException was thrown, so the local fallback then leaves the offline
	 * notice hidden; other exceptions leave it false and the notice is shown.
	 */
	private boolean notFound = false;
	/**
	 * Written on the background thread and read in onPostExecute, which runs after doInBackground
	 * has returned.
	 */
	Bitmap bmImg;

	public void setActivity(Activity a) {
		callA = a;
		// The address joins two string resources, and callA must be set here before execute
		// because every later step uses it.
		server = callA.getString(R.string.server)
				+ callA.getString(R.string.server_json);
	}

	public void setIdMask(int id) {
		this.id = id;
	}

	@Override
	protected void onPreExecute() {

		json_IN = new JSONObject();

		try {

			json_IN.put("request", "search_mask");
			json_IN.put("key", Build.MODEL + " " + Build.MANUFACTURER);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			// Without a given id, the first row of the search reply decides which device is shown;
			// an empty "rows" array makes getJSONObject(0) throw, which counts as not found.
			if (id == null) {
				json_OUT = JsonHTTP.json(server, json_IN);
				id = json_OUT.getJSONArray("rows").getJSONObject(0).getInt("id");
			}
			if (id != null) {
				// put replaces the "search_mask" request value and adds "id", reusing the same
				// object.
				json_IN.put("request", "show_info");
				json_IN.put("id", id);
				json_OUT = JsonHTTP.json(server, json_IN);

				String link = json_OUT.getString("icon_link");
				// The size parameter is appended with "&", so it joins a query string that the
				// link already has.
				bmImg = Http_download.downloadBitmap(link + "&size=original");
				
				
			} else {
				json_OUT = null;
			}
		} catch (JSONException e) {
			// A missing field, or a search with no rows, lands here and selects the local fallback
			// without the offline notice.
			json_OUT = null;
			notFound = true;
			e.printStackTrace();
		}catch(Exception e){
			// Any other failure, such as a network error, also selects the local fallback but
			// leaves notFound false, so the offline notice appears.
			json_OUT = null;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Every view is looked up on the activity rather than on a fragment root, so this works
		// only while the activity is showing the devicespecs layout.
		TextView model = (TextView) callA.findViewById(R.id.TextViewModel);
		TextView man = (TextView) callA.findViewById(R.id.TextViewMan);
		TextView cpu = (TextView) callA.findViewById(R.id.textViewCPU);
		TextView gpu = (TextView) callA.findViewById(R.id.TextViewGPU);
		TextView ram = (TextView) callA.findViewById(R.id.TextViewRAM);
		TextView score = (TextView) callA
				.findViewById(R.id.textViewTotalScore);
		ImageView icon = (ImageView) callA.findViewById(R.id.imageView1);

		RelativeLayout loading = (RelativeLayout) callA
				.findViewById(R.id.LoadingBar);
		RelativeLayout mainLayout = (RelativeLayout) callA
				.findViewById(R.id.MainSpecsLayout);
		LinearLayout descriptionL = (LinearLayout) callA
				.findViewById(R.id.DescriptionLayout);
		TextView description = (TextView) callA
				.findViewById(R.id.textViewDescription);
		ImageButton more = (ImageButton) callA
				.findViewById(R.id.imageButtonShowMore);

		TextView ramtype = (TextView) callA.findViewById(R.id.TextViewRAMtype);
		TextView cpumodel = (TextView) callA
				.findViewById(R.id.TextViewCPUmodel);
		TextView chipset = (TextView) callA.findViewById(R.id.TextViewChipSet);
		TextView brand = (TextView) callA.findViewById(R.id.TextViewBrand);
		TextView price = (TextView) callA.findViewById(R.id.TextViewPrice);
		TextView codename = (TextView) callA
				.findViewById(R.id.TextViewCodename);

		TableRow ramtyper = (TableRow) callA
				.findViewById(R.id.TableRowRAMtype);
		TableRow cpumodelr = (TableRow) callA
				.findViewById(R.id.tableRowCPUmodel);
		TableRow chipsetr = (TableRow) callA.findViewById(R.id.TableRowChipSet);
		TableRow brandr = (TableRow) callA.findViewById(R.id.TableRowBrand);
		TableRow pricer = (TableRow) callA.findViewById(R.id.TableRowPrice);
		TableRow codenamer = (TableRow) callA
				.findViewById(R.id.TableRowCodename);

		if (json_OUT != null) {

			try {
				// Cpu, Ram and Gpu are optional, but Model, Manufacturer and score are required; a
				// missing one jumps to the empty catch and skips everything after it in this
				// block.
				JSONObject o = json_OUT.getJSONObject("display_info");
				model.setText(o.getString("Model"));
				man.setText(o.getString("Manufacturer"));
				if (o.has("Cpu"))
					cpu.setText(o.getString("Cpu"));
				if (o.has("Ram"))
					ram.setText(o.getString("Ram"));
				if (o.has("Gpu"))
					gpu.setText(o.getString("Gpu"));
				score.setText(json_OUT.getString("score"));
				icon.setImageBitmap(bmImg);

				loading.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);

				// The show-more button is hidden when none of the six extra fields is present;
				// Description has its own layout, so it does not count.
				if (!(o.has("Name code") || o.has("Ram type")
						|| o.has("Chip set") || o.has("Cpu model")
						|| o.has("Price") || o.has("Brand")))
					more.setVisibility(View.GONE);

				// extra specs
				if (o.has("Description")) {
					descriptionL.setVisibility(View.VISIBLE);
					description.setText(o.getString("Description"));
				}
				// Each extra row is made visible only when its field exists; nothing in this
				// method hides a row.
				if (o.has("Name code")) {
					codenamer.setVisibility(View.VISIBLE);
					codename.setText(o.getString("Name code"));
				}
				if (o.has("Ram type")) {
					ramtyper.setVisibility(View.VISIBLE);
					ramtype.setText(o.getString("Ram type"));
				}
				if (o.has("Chip set")) {
					chipsetr.setVisibility(View.VISIBLE);
					chipset.setText(o.getString("Chip set"));
				}
				if (o.has("Cpu model")) {
					cpumodelr.setVisibility(View.VISIBLE);
					cpumodel.setText(o.getString("Cpu model"));
				}
				if (o.has("Price")) {
					pricer.setVisibility(View.VISIBLE);
					price.setText(o.getString("Price"));
				}
				if (o.has("Brand")) {
					brandr.setVisibility(View.VISIBLE);
					brand.setText(o.getString("Brand"));
				}

			} catch (JSONException e) {
			}

			// A separate try lets a failure in the block above still allow the version list to
			// appear. A single entry shows nothing, while two entries show the layout and add two
			// rows.
			try {
				JSONArray android_version = json_OUT
						.getJSONArray("android_version");
				if (android_version.length() > 1) {
					LinearLayout l = (LinearLayout) callA
							.findViewById(R.id.AndroidVersionsLayout);
					l.setVisibility(View.VISIBLE);
					for (int i = 0; i < android_version.length(); i++) {
						JSONObject row = android_version.getJSONObject(i);
						addRow(row.getString("android_version"),
								row.getString("score"));
					}
				}
			} catch (JSONException e) {
			}
		} else {
			// Fallback: the fields are filled from Build and DeviceLocalInfo, and the total-score
			// label is hidden because no server score exists.
			model.setText(Build.MODEL);
			cpumodel.setText(Build.CPU_ABI);
			cpumodelr.setVisibility(View.VISIBLE);
			man.setText(Build.MANUFACTURER);
			codename.setText(Build.DEVICE);
			codenamer.setVisibility(View.VISIBLE);
			cpu.setText(DeviceLocalInfo.getCPUclock() + "Mhz "
					+ DeviceLocalInfo.getCpuString());
			ram.setText(DeviceLocalInfo.getTotalRAM() + "MB");
			gpu.setText(DeviceLocalInfo.getGPUString());
			icon.setImageResource(R.drawable.generic_phone);
			callA.findViewById(R.id.textViewTotal).setVisibility(View.GONE);
			if (!notFound)
				callA.findViewById(R.id.Offline).setVisibility(View.VISIBLE);

			loading.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates one android_v_row per call and appends it to DifferentAndroidTable, so the rows
	 * follow the order of the array.
	 */
	private void addRow(String version, String score) {
		TableLayout tl = (TableLayout) callA
				.findViewById(R.id.DifferentAndroidTable);

		TableRow row = (TableRow) View.inflate(callA, R.layout.android_v_row,
				null);

		TextView textVersion = (TextView) row.findViewById(R.id.textViewVersion);
		TextView textVersionScore = (TextView) row.findViewById(R.id.textViewVersionScore);
		
		textVersion.setText(version);
		textVersionScore.setText(score);

		tl.addView(row);

	}

}
