/*
 * Opens the launcher activity under Robolectric and checks what its first screen shows: the
 * side-menu and page texts, a visible sign-in button and four menu entries.
 */
package it.EvnoZo.evnozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import it.EvnoZo.bench.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsMenuBenchmarkPageAndSignIn() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> shown = TestSupport.texts(a);
		// containsAll ignores order and any extra texts, so other shown texts don't fail the test.
		assertTrue(shown.containsAll(Arrays.asList("Benchmark", "Rankings", "Device info", "Search", "Start", "Sign in")));
		assertEquals(View.VISIBLE, a.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals(4, ((android.widget.ListView) a.findViewById(R.id.MenuList)).getCount());
	}
}
