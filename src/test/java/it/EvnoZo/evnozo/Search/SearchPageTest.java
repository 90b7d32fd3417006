/*
 * Checks the search page, menu position 3 of MainActivity, which a search intent also opens in
 * either host activity. Queries go in through the page's SearchView with submit set, and results
 * are read once the loading view is gone. The tests cover matching, no results, offline, opening
 * specs from a result and a search that outlives leaving the app.
 */
package it.EvnoZo.evnozo.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.MainActivity;
import it.EvnoZo.evnozo.OldDeviceSecondActivity;
import it.EvnoZo.evnozo.TestSupport;
import it.EvnoZo.evnozo.Benchmark.Uploads;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

	@After
	public void stop() {
		WebService.stop();
	}

	/**
	 * Setting the query with submit true runs the search as a user's submit would; the wait ends,
	 * with a limit of 10, when the loading view becomes GONE.
	 */
	private static void submit(MainActivity a, String query) throws Exception {
		SearchFragment page = (SearchFragment) a.getSupportFragmentManager().findFragmentByTag("searchpage");
		((SearchView) page.sv).setQuery(query, true);
		final View loading = a.findViewById(R.id.Loading);
		TestSupport.waitFor(10, () -> loading.getVisibility() == View.GONE);
	}

	@Test
	public void queriesListMatchesOrNoResultsAndATapOpensSpecs() throws Exception {
		WebService.start();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Uploads.upload(a, "Nexus 5", "LGE", "4.4", 2000);
		Uploads.upload(a, "Galaxy Nexus", "Samsung", "4.4", 1000);
		TestSupport.choose(a, 3);
		assertTrue(TestSupport.texts(a).contains(a.getString(R.string.SearchDevice)));

		// No uploaded model or maker matches iphone, so the no-results view shows.
		submit(a, "iphone");
		assertEquals(View.VISIBLE, a.findViewById(R.id.NoResults).getVisibility());

		// Only the Galaxy Nexus by Samsung matches both words; the Nexus 5 by LGE matches nexus
		// alone and is left out, and the lower-case query still finds capitalised names.
		submit(a, "nexus samsung");
		ListView list = (ListView) a.findViewById(R.id.listViewSearchResults);
		assertEquals(View.GONE, a.findViewById(R.id.NoResults).getVisibility());
		assertEquals(1, list.getCount());
		assertEquals(Arrays.asList("Galaxy Nexus", "Samsung"), TestSupport.texts(list.getChildAt(0)));

		list.performItemClick(list.getChildAt(0), 0, 0);
		a.getSupportFragmentManager().executePendingTransactions();
		final TextView model = (TextView) a.findViewById(R.id.TextViewModel);
		TestSupport.waitFor(10, () -> "Galaxy Nexus".equals(model.getText().toString()));

		// With the service stopped, a new search after Back must show the offline view.
		WebService.stop();
		a.onBackPressed();
		a.getSupportFragmentManager().executePendingTransactions();
		submit(a, "nexus");
		assertEquals(View.VISIBLE, a.findViewById(R.id.Offline).getVisibility());
	}

	@Test
	public void searchIntentOpensTheSearchPageWithItsResultsInBothHosts() throws Exception {
		WebService.start();
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		Uploads.upload(first, "Nexus 5", "LGE", "4.4", 2000);
		// The same ACTION_SEARCH intent with a QUERY extra goes to each host, which must open the
		// search page and list the one match.
		for (Class<? extends Activity> host : Arrays.asList(MainActivity.class, OldDeviceSecondActivity.class)) {
			Intent search = new Intent(RuntimeEnvironment.getApplication(), host)
					.setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nexus");
			Activity a = Robolectric.buildActivity(host, search).setup().get();
			final ListView list = (ListView) a.findViewById(R.id.listViewSearchResults);
			TestSupport.waitFor(10, () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
			assertEquals(Arrays.asList("Nexus 5", "LGE"), TestSupport.texts(list.getChildAt(0)));
			// In MainActivity the sign-in button must still work on a screen opened by the search
			// intent.
			if (a instanceof MainActivity) {
				a.findViewById(R.id.sign_in_button).performClick();
				assertEquals(View.GONE, a.findViewById(R.id.sign_in_button).getVisibility());
			}
		}
	}

	@Test
	public void leavingTheAppWhileASearchRunsShowsItsResultsOnReturn() throws Exception {
		WebService.start();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.choose(c.get(), 3);
		SearchFragment page = (SearchFragment) c.get().getSupportFragmentManager().findFragmentByTag("searchpage");
		((SearchView) page.sv).setQuery("nexus", true);
		// The search keeps running while the activity is paused, stopped, restarted and resumed;
		// with nothing uploaded in this test, the page must end on no results.
		c.pause().stop().restart().resume();
		final View loading = c.get().findViewById(R.id.Loading);
		TestSupport.waitFor(10, () -> loading.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.NoResults).getVisibility());
	}
}
