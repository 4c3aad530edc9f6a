package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's content server on 127.0.0.1: computes each /Apps123/ answer from stubs/server/content.json
 * (relative to the working directory) and the request, and draws the images the content names.
 */
public final class ContentServer {
	private static final int PAGE_SIZE = 10;
	/** The keys PageInfo.createFromJSON reads; those the content lacks are sent empty. */
	private static final String[] PAGE_KEYS = { "URL", "actor", "appId", "briefDescription", "categoryCode",
			"categoryText", "country", "currency", "customizetabId", "date", "detailDescription", "director",
			"dataLable", "duration", "id", "isNew", "merchantId", "modifyTime", "phone", "picture1", "picture2", "price",
			"rating1", "rating1Lable", "rating2", "rating2Lable", "showDate", "subCategory", "subCategoryText",
			"title", "type", "unit", "createDate", "sharePic" };

	private final String text;
	private final JSONObject content;
	private final HttpServer server;
	private final String base;
	/** The submitted forms, each its tab, token, projectId and field label to value. */
	public final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** The queries of the first-install reports. */
	public final List<Map<String, String>> installs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private ContentServer(int port) throws IOException, JSONException {
		text = new String(Files.readAllBytes(Paths.get("stubs/server/content.json")), StandardCharsets.UTF_8);
		content = new JSONObject(text);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + port();
		server.createContext("/", this::handle);
		server.start();
	}

	/** Port 0 takes any free port; a port in use or an unreadable content file throws. */
	public static ContentServer start(int port) {
		try {
			return new ContentServer(port);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("content server not started", e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The content the answers are computed from; a change shows in later answers. */
	public JSONObject content() {
		return content;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		System.out.println("content server on http://127.0.0.1:" + start(8123).port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// A sized copy ("a_r232x232.png") is drawn as the image it names.
		String image = path.replaceFirst("^/images/(.+?)(_r\\d+x\\d+)?\\.png$", "$1.png");
		byte[] body = null;
		String type = "image/png";
		int status;
		try {
			if (!image.equals(path) && text.contains("\"" + image + "\"")) {
				body = draw(image);
			} else if (path.startsWith("/Apps123/")) {
				Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
				String action = path.substring(9).replace(".action", "");
				Object answer = answer(action, query);
				String callback = query.get("jsoncallback");
				if (answer != null) {
					body = (callback == null ? answer.toString() : callback + "(" + answer + ")").getBytes(StandardCharsets.UTF_8);
					type = "text/plain; charset=UTF-8";
				}
			}
			status = body == null ? 404 : 200;
		} catch (JSONException | RuntimeException e) {
			status = 400;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** The answer to one action, or null when the action or what it names is unknown. */
	private Object answer(String action, Map<String, String> query) throws JSONException, UnsupportedEncodingException {
		String tab = query.containsKey("customizeTabId") ? query.get("customizeTabId") : query.get("customizetabId");
		String id = query.get("tabContentId");
		switch (action) {
		case "tabs_getHomePage": {
			JSONObject home = find("homePages", "customizetabId", tab);
			return home == null ? null : new JSONObject().put("id", home.getString("id"))
					.put("interval", home.getString("interval")).put("projectId", content.getString("projectId"))
					.put("sort", home.getInt("sort")).put("imageURL", images(home.getJSONArray("imageURL")));
		}
		case "tabs_getAboutMerchant": {
			JSONObject merchant = find("merchants", "customizetabId", tab);
			return merchant == null ? null : new JSONObject().put("name", merchant.getString("name"))
					.put("address", merchant.getString("address")).put("picArry", images(merchant.getJSONArray("picArry")));
		}
		case "tabs_getPhotoInfoTabCategory": {
			JSONArray categories = new JSONArray();
			for (JSONObject category : select("categories", tab, null)) {
				categories.put(new JSONObject().put("code", category.getString("code")).put("itemName", category.getString("itemName")));
			}
			return categories;
		}
		case "tabs_getPhotoInfoTabList":
		case "tabs_getPhotoInfoTabFromL2ToL1": {
			List<JSONObject> items = select("items", tab, query.get("categoryId"));
			int current = query.containsKey("current") ? Integer.parseInt(query.get("current")) : 1;
			JSONArray page = new JSONArray();
			for (int i = Math.max(0, (current - 1) * PAGE_SIZE); i < Math.min(items.size(), current * PAGE_SIZE); i++) {
				page.put(pageInfo(items.get(i)));
			}
			return new JSONObject().put("count", items.size()).put("current", current).put("pageList", page);
		}
		case "tabs_getPhotoInfoTab": {
			JSONObject item = find("items", "id", id);
			return item == null ? null : pageInfo(item);
		}
		case "tabs_getphotoInfoTabTitle": {
			JSONArray titles = new JSONArray();
			for (JSONObject item : select("items", tab, null)) {
				titles.put(item.getString("title"));
			}
			return titles;
		}
		case "tabs_getTheFirstPicture": {
			JSONArray albums = new JSONArray();
			for (JSONObject album : select("albums", tab, null)) {
				albums.put(new JSONObject().put("tabContentId", album.getString("id")).put("title", album.getString("title"))
						.put("picture2", picture(album, 0).getString("pictureURL"))
						.put("briefDescription", album.getString("briefDescription")).put("photoGalleryDetailVO", picture(album, 0))
						.put("pictureTotal", String.valueOf(album.getJSONArray("pictures").length())));
			}
			return albums;
		}
		case "tabs_getPhotoGallery": {
			JSONObject album = find("albums", "id", id);
			if (album == null || tab != null && !tab.equals(album.getString("customizetabId"))) {
				return null;
			}
			JSONArray pictures = new JSONArray();
			for (int i = 0; i < album.getJSONArray("pictures").length(); i++) {
				pictures.put(picture(album, i));
			}
			String cover = picture(album, 0).getString("pictureURL");
			return new JSONObject().put("appId", content.getString("projectId"))
					.put("briefDescription", album.getString("briefDescription")).put("category", "")
					.put("customizetabId", album.getString("customizetabId")).put("id", id).put("merchantId", "")
					.put("phone", "").put("picture2", cover).put("picture3", cover).put("title", album.getString("title"))
					.put("photoGalleryDetailVOList", pictures);
		}
		case "tabs_getVideoGalleryList": {
			JSONArray videos = new JSONArray();
			for (JSONObject video : select("videos", tab, null)) {
				videos.put(new JSONObject().put("title", video.getString("title"))
						.put("picture1", base + "/images/" + video.getString("picture1"))
						.put("video", base + "/videos/" + video.getString("video")));
			}
			return new JSONObject().put("pageList", videos);
		}
		case "tabs_checkAppVersion": {
			JSONObject latest = content.getJSONObject("appVersion");
			boolean known = content.getString("projectId").equals(query.get("projectId"));
			boolean newer = known && compareVersions(latest.getString("version"), query.get("version")) > 0;
			return new JSONObject().put("status", newer ? 1 : 0).put("version", latest.getString("version"))
					.put("downloadPath", base + "/download/" + latest.getString("downloadPath"))
					.put("reason", newer ? "" : known ? "up to date" : "unknown project")
					.put("upgradeMsg", latest.getString("upgradeMsg"));
		}
		case "tabs_saveFlexiForm": {
			String[] keys = query.get("fieldKey").split(",", -1);
			String[] values = query.get("fieldValue").split(",", -1);
			boolean valid = keys.length == values.length && content.getString("projectId").equals(query.get("projectId"));
			if (valid) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("customizeTabId", tab);
				form.put("token", query.get("token"));
				form.put("projectId", query.get("projectId"));
				for (int i = 0; i < keys.length; i++) {
					form.put(URLDecoder.decode(keys[i], "UTF-8"), URLDecoder.decode(values[i], "UTF-8"));
				}
				forms.add(form);
			}
			return new JSONObject().put("isSuccess", valid ? 1 : 0).put("id", String.valueOf(forms.size()));
		}
		case "tabs_firstInstall": {
			installs.add(query);
			boolean known = content.getString("projectId").equals(query.get("projectId"));
			return new JSONObject().put("status", known ? 1 : 0).put("reason", known ? "ok" : "unknown project");
		}
		default:
			return null;
		}
	}

	/** One item as PageInfo reads it. */
	private JSONObject pageInfo(JSONObject item) throws JSONException {
		JSONObject info = new JSONObject();
		for (String key : PAGE_KEYS) {
			info.put(key, item.optString(key));
		}
		String picture = base + "/images/" + item.getString("picture1");
		JSONObject category = find("categories", "code", item.optString("categoryCode"));
		return info.put("appId", content.getString("projectId")).put("picture1", picture).put("picture2", picture)
				.put("sharePic", picture).put("categoryText", category == null ? "" : category.getString("itemName"))
				.put("detailDescription", "<p>" + item.getString("briefDescription") + "</p>")
				.put("showDate", item.getString("date")).put("createDate", item.getString("date"));
	}

	/** Picture i of an album as PhotoGalleryDetailVO reads it; the first is the cover. */
	private JSONObject picture(JSONObject album, int i) throws JSONException {
		return new JSONObject().put("id", album.getString("id") + "-" + (i + 1)).put("isCover", String.valueOf(i == 0))
				.put("level", i + 1).put("photoGalleryId", album.getString("id"))
				.put("pictureDesc", album.getString("briefDescription"))
				.put("pictureTitle", album.getString("title") + " " + (i + 1))
				.put("pictureURL", base + "/images/" + album.getJSONArray("pictures").getString(i));
	}

	private JSONArray images(JSONArray names) throws JSONException {
		JSONArray urls = new JSONArray();
		for (int i = 0; i < names.length(); i++) {
			urls.put(base + "/images/" + names.getString(i));
		}
		return urls;
	}

	/** The entries of a content list in the tab, and in the category unless that is null, in content order. */
	private List<JSONObject> select(String list, String tab, String category) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray entries = content.getJSONArray(list);
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (entry.getString("customizetabId").equals(tab)
					&& (category == null || category.equals(entry.optString("categoryCode")))) {
				found.add(entry);
			}
		}
		return found;
	}

	private JSONObject find(String list, String key, String value) throws JSONException {
		JSONArray entries = content.getJSONArray(list);
		for (int i = 0; i < entries.length(); i++) {
			if (entries.getJSONObject(i).optString(key).equals(value)) {
				return entries.getJSONObject(i);
			}
		}
		return null;
	}

	/** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	/** A plain picture, its colours taken from the name, so each name looks different. */
	private static byte[] draw(String name) throws IOException {
		BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		int hash = name.hashCode();
		g.setColor(new Color(hash & 0x9f9f9f | 0x202020));
		g.fillRect(0, 0, 320, 200);
		g.setColor(new Color(0xf0f0f0));
		g.fillOval(40 + (hash >>> 8 & 127), 30, 140, 140);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
