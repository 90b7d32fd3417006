/*
 * Shows the top-ten ranking and opens a SpecsFragment for the device that is tapped. onCreateView
 * starts a RankingLoadTask only when no adapter has been kept. onStop keeps the list's adapter in
 * elementsAd and cancels an unfinished task, onStart restarts a task that was cancelled, and
 * onResume puts a kept adapter back without downloading again.
 */
package it.EvnoZo.evnozo.Rankings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.DeviceSpecs.SpecsFragment;
import it.EvnoZo.evnozo.tool.DeviceElement;

public class RankingsFragment extends Fragment {

	private RelativeLayout loading;
	private View root;
	private RankingElementAdapter elementsAd;
	private RankingLoadTask loadtopten;
	private ListView topten;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Without a container the fragment removes itself and returns no view, which leaves topten
		// null; onStop checks for that.
		if (container == null) {
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return null;
		}

		root = inflater.inflate(R.layout.framerank, container, false);
		topten = (ListView) root.findViewById(R.id.listTopTen);
		loading = (RelativeLayout) root.findViewById(R.id.Loading);

		topten.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DeviceElement elem = (DeviceElement) parent.getAdapter()
						.getItem(position);
				Bundle b = new Bundle();
				// Passing the id under "Id" lets the specs task skip its search for this phone's
				// own model.
				b.putInt("Id", elem.getId());
				SpecsFragment sp = new SpecsFragment();
				sp.setArguments(b);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.fragment_container, sp,
						"specs");
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// Adding the transaction to the back stack means Back returns to the ranking list.
				ft.addToBackStack(null);
				ft.commit();
			}

		});

		// The list stays hidden until the task or onResume shows it.
		topten.setVisibility(View.GONE);

		// elementsAd is set only in onStop, so a view created again after the fragment has stopped
		// reuses the list already downloaded.
		if (elementsAd == null) {
			loadtopten = new RankingLoadTask();
			loadtopten.setActivity(this.getActivity());
			loadtopten.execute();
		}

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A download that onStop cancelled before it ended starts again.
		if (loadtopten != null && loadtopten.isCancelled()) {
			loadtopten = new RankingLoadTask();
			loadtopten.setActivity(this.getActivity());
			loadtopten.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (elementsAd != null) {
			topten.setAdapter(elementsAd);
			topten.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// Keeps the adapter so that onResume can restore the list without a new request.
		if (topten != null && topten.getAdapter() != null)
			elementsAd = (RankingElementAdapter) topten.getAdapter();

		// A finished task is left alone, so onStart restarts only a download that was cut short.
		if (loadtopten != null && loadtopten.getStatus() != AsyncTask.Status.FINISHED)
			loadtopten.cancel(true);
	}
}
