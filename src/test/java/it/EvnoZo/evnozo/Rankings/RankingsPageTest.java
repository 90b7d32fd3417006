/*
 * Checks the rankings page, menu position 1: the top list is built from uploaded scores, its rows
 * open device specs and Back returns to it, it shows after the app was left mid-load, and the
 * offline notice appears when the service isn't running.
 */
package it.EvnoZo.evnozo.Rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.MainActivity;
import it.EvnoZo.evnozo.TestSupport;
import it.EvnoZo.evnozo.Benchmark.Uploads;
import it.EvnoZo.evnozo.tool.DeviceElement;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class RankingsPageTest {

	@After
	public void stop() {
		WebService.stop();
	}

	@Test
	public void topTenRowsWithIconsOpenTheirSpecsAndBackReturns() throws Exception {
		WebService.start();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Uploads.upload(a, "Nexus 5", "LGE", "4.4", 2000);
		Uploads.upload(a, "Galaxy S4", "Samsung", "4.4", 3000);
		TestSupport.choose(a, 1);
		final ListView list = (ListView) a.findViewById(R.id.listTopTen);
		// Waits until both rows are laid out, not just until the list shows.
		TestSupport.waitFor(10, () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
		// Rows are ordered by score, highest first, and each shows rank, model, maker and score.
		assertEquals(Arrays.asList("#1", "Galaxy S4", "Samsung", "3000"), TestSupport.texts(list.getChildAt(0)));
		assertEquals(Arrays.asList("#2", "Nexus 5", "LGE", "2000"), TestSupport.texts(list.getChildAt(1)));
		final DeviceElement first = (DeviceElement) list.getItemAtPosition(0);
		// The first row's icon is waited for separately from the rows themselves.
		TestSupport.waitFor(10, () -> first.getIcon() != null);

		// Clicking row 1 opens the specs of the Nexus 5, the lower score.
		list.performItemClick(list.getChildAt(1), 1, 1);
		a.getSupportFragmentManager().executePendingTransactions();
		final TextView model = (TextView) a.findViewById(R.id.TextViewModel);
		TestSupport.waitFor(10, () -> "Nexus 5".equals(model.getText().toString()));

		// Back must return to a list that still holds both rows.
		a.onBackPressed();
		a.getSupportFragmentManager().executePendingTransactions();
		ListView back = (ListView) a.findViewById(R.id.listTopTen);
		assertNotNull(back);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(2, back.getCount());
	}

	@Test
	public void leavingTheAppWhileTheListLoadsShowsItOnReturn() throws Exception {
		WebService.start();
		MainActivity a = TestSupport.leaveWhileLoadingAndReturn(1);
		final ListView list = (ListView) a.findViewById(R.id.listTopTen);
		TestSupport.waitFor(10, () -> list.getVisibility() == View.VISIBLE);
	}

	@Test
	public void serviceDownShowsTheOfflineNotice() throws Exception {
		// No service is started here, and the page must show the Offline string.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.choose(a, 1);
		final View offline = a.findViewById(R.id.Offline);
		TestSupport.waitFor(10, () -> offline.getVisibility() == View.VISIBLE);
		assertTrue(TestSupport.texts(a).contains(a.getString(R.string.Offline)));
	}
}
