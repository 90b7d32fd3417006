/*
 * Checks the device info page, menu position 2 of MainActivity. Scores are uploaded through
 * Uploads with a chosen model, maker and Android version. The page must then find this device's
 * entry by model and maker, show local facts such as cores and RAM, and show the offline notice
 * only when the service is down.
 */
package it.EvnoZo.evnozo.DeviceSpecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.EvnoZo.bench.R;
import it.EvnoZo.evnozo.MainActivity;
import it.EvnoZo.evnozo.TestSupport;
import it.EvnoZo.evnozo.Benchmark.Uploads;
import it.EvnoZo.evnozo.tool.DeviceLocalInfo;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPageTest {

	@After
	public void stop() {
		WebService.stop();
	}

	/**
	 * Opens the page through the menu and waits, with a limit of 10, until its main specs layout
	 * is visible.
	 */
	private static MainActivity openDeviceInfo() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.choose(a, 2);
		final View specs = a.findViewById(R.id.MainSpecsLayout);
		TestSupport.waitFor(10, () -> specs.getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void thisDeviceIsFoundByModelAndMakerAndShowsItsSpecs() throws Exception {
		WebService.start();
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		String model = Build.MODEL, maker = Build.MANUFACTURER;
		// A score of 9000 from another device must not count; this device gets 1500 on Android 14
		// and 2500 on 15.
		Uploads.upload(first, "Other", "Maker", "14", 9000);
		Uploads.upload(first, model, maker, "14", 1500);
		Uploads.upload(first, model, maker, "15", 2500);

		MainActivity a = openDeviceInfo();
		assertEquals(model, TestSupport.text(a, R.id.TextViewModel));
		assertEquals(maker, TestSupport.text(a, R.id.TextViewMan));
		assertEquals(Runtime.getRuntime().availableProcessors() + " cores", TestSupport.text(a, R.id.textViewCPU));
		assertEquals(DeviceLocalInfo.getTotalRAM() + " MB", TestSupport.text(a, R.id.TextViewRAM));
		// The shown total is 2500, and this device's two Android versions give the table two rows
		// and make that layout visible.
		assertEquals("2500", TestSupport.text(a, R.id.textViewTotalScore));
		assertTrue(((ImageView) a.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, a.findViewById(R.id.Offline).getVisibility());
		assertEquals(2, ((TableLayout) a.findViewById(R.id.DifferentAndroidTable)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.AndroidVersionsLayout).getVisibility());

		View extra = a.findViewById(R.id.extraspecs);
		assertEquals(View.GONE, extra.getVisibility());
		// The show-more button toggles the extra specs: the first click shows them with the
		// codename row, and a second click hides them again.
		a.findViewById(R.id.imageButtonShowMore).performClick();
		assertEquals(View.VISIBLE, extra.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.TableRowCodename).getVisibility());
		assertEquals(Build.DEVICE, TestSupport.text(a, R.id.TextViewCodename));
		a.findViewById(R.id.imageButtonShowMore).performClick();
		assertEquals(View.GONE, extra.getVisibility());
	}

	@Test
	public void unknownDeviceShowsLocalInfoAndOnlyADownServiceTheOfflineNotice() throws Exception {
		WebService.start();
		MainActivity a = openDeviceInfo();
		assertEquals(Build.MODEL, TestSupport.text(a, R.id.TextViewModel));
		assertEquals(Build.CPU_ABI, TestSupport.text(a, R.id.TextViewCPUmodel));
		// With no upload for this device the total row is hidden, yet the notice stays hidden
		// because the service is running.
		assertEquals(View.GONE, a.findViewById(R.id.textViewTotal).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.Offline).getVisibility());

		// Stopping the service is what brings up the notice for the same device.
		WebService.stop();
		a = openDeviceInfo();
		assertEquals(Build.MODEL, TestSupport.text(a, R.id.TextViewModel));
		assertNotNull(a.findViewById(R.id.Offline));
		assertEquals(View.VISIBLE, a.findViewById(R.id.Offline).getVisibility());
	}

	@Test
	public void leavingTheAppWhileTheSpecsLoadShowsThemOnReturn() throws Exception {
		WebService.start();
		// Leaves the app while position 2 loads and then comes back; the specs must still appear.
		MainActivity a = TestSupport.leaveWhileLoadingAndReturn(2);
		final View specs = a.findViewById(R.id.MainSpecsLayout);
		TestSupport.waitFor(10, () -> specs.getVisibility() == View.VISIBLE);
		assertEquals(Build.MODEL, TestSupport.text(a, R.id.TextViewModel));
	}
}
