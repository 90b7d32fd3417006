package webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.EvnoZo.evnozo.tool.JsonHTTP;

/** The service's rules, asked through the app's own JsonHTTP calls. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private static final String URL = "http://localhost:" + WebService.PORT + "/json";

	@Before
	public void start() throws Exception {
		WebService.start();
	}

	@After
	public void stop() {
		WebService.stop();
	}

	static JSONObject upload(String model, String maker, int score, String version) throws Exception {
		return JsonHTTP.json(URL, new JSONObject().put("request", "upload").put("model", model).put("manufacturer", maker)
				.put("score", score).put("android_version", version).put("cpu_cores", 4).put("cpuMhz", 1500).put("ramMB", 2048));
	}

	static JSONArray rows(String request, String key) throws Exception {
		JSONObject out = JsonHTTP.json(URL, new JSONObject().put("request", request).put("key", key));
		return out.has("rows") ? out.getJSONArray("rows") : null;
	}

	@Test
	public void topTenIsBestFirstAndCappedAtTen() throws Exception {
		for (int i = 1; i <= 12; i++)
			upload("Model " + i, "Maker", i * 100, "14");
		JSONObject again = upload("Model 1", "Maker", 5000, "14");
		assertEquals(5000, again.getInt("max"));
		assertEquals(1, again.getInt("img_id"));
		assertEquals((100 + 5000) / 2, again.getInt("avg_score"));
		assertEquals("Score 5000 uploaded: place 1 of 12", again.getString("message"));
		upload("Model 1", "Maker", 50, "14"); // a lower score keeps the device's best
		JSONArray top = rows("get_top_ten", null);
		assertEquals(10, top.length());
		assertEquals("Model 1", top.getJSONObject(0).getString("model"));
		assertEquals(5000, top.getJSONObject(0).getInt("score"));
		assertEquals("Model 12", top.getJSONObject(1).getString("model"));
		assertEquals("Model 4", top.getJSONObject(9).getString("model"));
	}

	@Test
	public void searchMatchesEveryWordIgnoringCase() throws Exception {
		upload("Galaxy S4", "Samsung", 300, "4.4");
		upload("Nexus 5", "LGE", 200, "4.4");
		upload("Galaxy Nexus", "Samsung", 100, "4.4");
		assertEquals(2, rows("search_mask", "galaxy SAMSUNG").length());
		assertEquals(2, rows("search_mask", "nexus").length());
		JSONArray one = rows("search_mask", "Nexus lge");
		assertEquals(1, one.length());
		assertEquals("Nexus 5", one.getJSONObject(0).getString("model"));
		assertTrue(one.getJSONObject(0).getString("icon_link").contains("?"));
		assertNull(rows("search_mask", "galaxy lge"));
	}

	@Test
	public void showInfoKeepsTheBestScoreOfEachAndroidVersion() throws Exception {
		upload("Nexus 5", "LGE", 100, "4.4");
		upload("Nexus 5", "LGE", 300, "4.4");
		int id = upload("Nexus 5", "LGE", 200, "5.0").getInt("img_id");
		JSONObject info = JsonHTTP.json(URL, new JSONObject().put("request", "show_info").put("id", id));
		assertEquals(300, info.getInt("score"));
		JSONObject display = info.getJSONObject("display_info");
		assertEquals("Nexus 5", display.getString("Model"));
		assertEquals("4 cores 1500 MHz", display.getString("Cpu"));
		assertEquals("2048 MB", display.getString("Ram"));
		assertFalse(display.has("Gpu"));
		JSONArray versions = info.getJSONArray("android_version");
		assertEquals(2, versions.length());
		assertEquals("4.4", versions.getJSONObject(0).getString("android_version"));
		assertEquals(300, versions.getJSONObject(0).getInt("score"));
		assertEquals(200, versions.getJSONObject(1).getInt("score"));
		assertFalse(JsonHTTP.json(URL, new JSONObject().put("request", "show_info").put("id", id + 1)).has("display_info"));
	}

	@Test
	public void uploadWithoutModelOrScoreIsRefused() throws Exception {
		JSONObject noModel = upload("", "LGE", 100, "4.4");
		assertFalse(noModel.getBoolean("uploaded"));
		assertTrue(noModel.has("error"));
		assertFalse(upload("Nexus 5", "LGE", 0, "4.4").getBoolean("uploaded"));
		assertEquals(0, rows("get_top_ten", null).length());
	}
}
