package it.EvnoZo.evnozo.DeviceSpecs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;

import it.EvnoZo.bench.R;

/**
 * Shows one device's specs, either the one whose id arrives in the "Id" argument or, without
 * arguments, the one found by searching for this device's model and manufacturer.
 */
public class SpecsFragment extends Fragment {
	private TableLayout extraspecs;
	private boolean extraspecsExpanded = false;
	private SpecsLoaderTask loader;
	private ImageButton more;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = null;
		// A null container means there is no place to show the view, so the fragment removes
		// itself and returns a null view.
		if (container == null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
		} else {
			root = inflater
					.inflate(R.layout.devicespecs, container, false);
			extraspecs = (TableLayout) root.findViewById(R.id.extraspecs);
			extraspecs.setVisibility(View.GONE);
			more = (ImageButton) root.findViewById(R.id.imageButtonShowMore);

			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The flag and the button icon change together, so the icon always shows the
					// action the next tap performs.
					if (extraspecsExpanded) {
						extraspecs.setVisibility(View.GONE);
						more.setImageResource(R.drawable.ic_action_expand);
						extraspecsExpanded = false;
					} else {
						extraspecs.setVisibility(View.VISIBLE);
						more.setImageResource(R.drawable.ic_action_unexpand);
						extraspecsExpanded = true;
					}

				}
			});
			loader = new SpecsLoaderTask();
			// Without an "Id" argument the task leaves its id unset and looks the device up by
			// model instead.
			if (getArguments() != null) {
				Bundle b = getArguments();
				loader.setIdMask(b.getInt("Id"));
			}
			loader.setActivity(this.getActivity());
			loader.execute();
		}
		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A load that onStop cancelled before it ended starts again, so the specs still arrive.
		if (loader != null && loader.isCancelled()) {
			loader = new SpecsLoaderTask();
			if (getArguments() != null)
				loader.setIdMask(getArguments().getInt("Id"));
			loader.setActivity(this.getActivity());
			loader.execute();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancelling stops a result from arriving after the screen has gone, since the task writes
		// into the activity's views. Without a container there is no load, and one that has ended
		// is left as it is.
		if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED)
			loader.cancel(true);
	}
}
