/*
 * Stand-in for the app's web service, on this machine (R.string.server points at it). It keeps in
 * memory what the app uploads and answers the app's JSON requests from that: upload, search_mask,
 * show_info and get_top_ten at /json; placeholder PNGs for device icons, the podium and device
 * images; and the site page, the top ten as HTML, at the root.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=webservice.WebService -Dexec.classpathScope=compile [-Dexec.args=PORT]
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class WebService {
	public static final int PORT = 18080;
	private static WebService running;

	/** One device, known by model and manufacturer, with its fields and every score uploaded. */
	private static class Device {
		int id;
		JSONObject fields;
		final List<Integer> scores = new ArrayList<Integer>();
		final List<String> versions = new ArrayList<String>();

		int best() {
			return Collections.max(scores);
		}
	}

	private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	private HttpServer server;

	/** Starts the service on PORT once per process and returns it. */
	public static synchronized WebService start() throws IOException {
		if (running == null) {
			running = new WebService();
			running.listen(PORT);
		}
		return running;
	}

	/** Stops the service and forgets what it held, so each test starts empty. */
	public static synchronized void stop() {
		if (running != null) {
			running.server.stop(0);
			running = null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		new WebService().listen(port);
		System.out.println("Web service stand-in on http://localhost:" + port + "/");
	}

	private void listen(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.equals("/json")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				reply(ex, "application/json", answer(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/icon")) {
				reply(ex, "image/png", png(new Color(0x2E7D32)));
			} else if (path.equals("/podio")) {
				reply(ex, "image/png", png(new Color(0xF9A825)));
			} else if (path.equals("/img_device")) {
				reply(ex, "image/png", png(new Color(0x1565C0)));
			} else if (path.equals("/")) {
				reply(ex, "text/html", site().getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (JSONException e) {
			ex.sendResponseHeaders(400, -1);
		}
		ex.close();
	}

	private synchronized JSONObject answer(JSONObject in) throws JSONException {
		String request = in.optString("request");
		if (request.equals("upload"))
			return upload(in);
		JSONObject out = new JSONObject();
		if (request.equals("search_mask")) {
			String[] words = in.optString("key").toLowerCase(Locale.ROOT).trim().split("\\s+");
			List<Device> found = new ArrayList<Device>();
			for (Device d : devices.values()) {
				String name = (d.fields.optString("model") + " " + d.fields.optString("manufacturer")).toLowerCase(Locale.ROOT);
				boolean all = true;
				for (String w : words)
					all &= name.contains(w);
				if (all)
					found.add(d);
			}
			if (!found.isEmpty()) // no match: no rows, which the app shows as "no results"
				out.put("rows", rows(found, found.size()));
		} else if (request.equals("get_top_ten")) {
			out.put("rows", rows(new ArrayList<Device>(devices.values()), 10));
		} else if (request.equals("show_info")) {
			Device d = byId(in.optInt("id", -1));
			if (d != null)
				info(d, out);
		}
		return out;
	}

	private JSONObject upload(JSONObject in) throws JSONException {
		JSONObject out = new JSONObject();
		String model = in.optString("model");
		int score = in.optInt("score", 0);
		if (model.isEmpty() || score < 1) {
			out.put("uploaded", false);
			out.put("error", model.isEmpty() ? "No model given" : "A score must be 1 or more");
			return out;
		}
		String key = model + "\n" + in.optString("manufacturer");
		Device d = devices.get(key);
		if (d == null) {
			d = new Device();
			d.id = devices.size() + 1;
			devices.put(key, d);
		}
		d.fields = in;
		d.scores.add(score);
		d.versions.add(in.has("android_version") ? in.optString("android_version") : in.optString("version"));
		int place = 1, max = 0;
		for (Device other : devices.values()) {
			max = Math.max(max, other.best());
			if (other != d && other.best() > score)
				place++;
		}
		long sum = 0;
		for (int s : d.scores)
			sum += s;
		out.put("uploaded", true);
		out.put("message", "Score " + score + " uploaded: place " + place + " of " + devices.size());
		out.put("max", max);
		out.put("img_id", d.id);
		out.put("avg_score", (int) (sum / d.scores.size()));
		return out;
	}

	private void info(Device d, JSONObject out) throws JSONException {
		JSONObject f = d.fields, display = new JSONObject();
		display.put("Model", f.optString("model"));
		display.put("Manufacturer", f.optString("manufacturer"));
		if (f.has("cpu_cores"))
			display.put("Cpu", f.optInt("cpu_cores") + " cores" + (f.has("cpuMhz") ? " " + f.optInt("cpuMhz") + " MHz" : ""));
		if (f.has("ramMB"))
			display.put("Ram", f.optInt("ramMB") + " MB");
		String[][] names = { { "gpu", "Gpu" }, { "brand", "Brand" }, { "device", "Name code" }, { "hardware", "Chip set" }, { "cpu", "Cpu model" } };
		for (String[] n : names)
			if (f.has(n[0]) && !f.isNull(n[0]))
				display.put(n[1], f.getString(n[0]));
		out.put("display_info", display);
		out.put("score", d.best());
		out.put("icon_link", iconLink(d));
		Map<String, Integer> best = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < d.scores.size(); i++)
			best.merge(d.versions.get(i), d.scores.get(i), Math::max);
		JSONArray versions = new JSONArray();
		for (Map.Entry<String, Integer> e : best.entrySet())
			versions.put(new JSONObject().put("android_version", e.getKey()).put("score", e.getValue()));
		out.put("android_version", versions);
	}

	/** The devices' rows, best score first, at most limit of them. */
	private JSONArray rows(List<Device> list, int limit) throws JSONException {
		Collections.sort(list, Comparator.comparingInt(Device::best).reversed());
		JSONArray rows = new JSONArray();
		for (Device d : list.subList(0, Math.min(limit, list.size())))
			rows.put(new JSONObject().put("id", d.id).put("model", d.fields.optString("model"))
					.put("manufacturer", d.fields.optString("manufacturer")).put("score", d.best())
					.put("icon_link", iconLink(d)));
		return rows;
	}

	private Device byId(int id) {
		for (Device d : devices.values())
			if (d.id == id)
				return d;
		return null;
	}

	private String iconLink(Device d) {
		return "http://localhost:" + server.getAddress().getPort() + "/icon?id=" + d.id;
	}

	private synchronized String site() throws JSONException {
		StringBuilder html = new StringBuilder("<html><body><h1>Top ten</h1><ol>");
		JSONArray top = rows(new ArrayList<Device>(devices.values()), 10);
		for (int i = 0; i < top.length(); i++) {
			JSONObject r = top.getJSONObject(i);
			html.append("<li>").append(r.getString("model")).append(" (").append(r.getString("manufacturer"))
					.append("): ").append(r.getInt("score")).append("</li>");
		}
		return html.append("</ol></body></html>").toString();
	}

	/** A 32x32 placeholder: a solid disc of the given colour on white. */
	private static byte[] png(Color color) throws IOException {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 32, 32);
		g.setColor(color);
		g.fillOval(2, 2, 28, 28);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bytes);
		return bytes.toByteArray();
	}


	private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
