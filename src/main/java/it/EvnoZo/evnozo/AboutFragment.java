/*
 * Builds the About dialog's content: it inflates the popup layout, titles the dialog and writes
 * the app name, a space and the installed version name into one text view.
 */
package it.EvnoZo.evnozo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.EvnoZo.bench.R;

/**
 * The About dialog: the app's name and version.
 */
public class AboutFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.about_layout_popup, container, false);
		getDialog().setTitle(R.string.About);
		// Stays empty if this app's own package isn't found, which leaves the text as the name and
		// a trailing space.
		String version = "";
		try {
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) v.findViewById(R.id.textView1)).setText(getString(R.string.app_name) + " " + version);
		return v;
	}
}
