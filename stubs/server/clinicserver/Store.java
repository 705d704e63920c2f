/*
 * Stand-in for the clinic's server: its in-memory store. Tables of JSON rows (the fixed catalogue
 * read from catalogue.json beside this file, and what the app sends: users, collections,
 * records...), sessions, SMS codes, and the pictures it serves.
 */
package clinicserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
	static final Path DIR = Path.of("stubs/server/clinicserver");

	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	/** Session id to user id. */
	private final Map<String, String> sessions = new HashMap<>();
	/** "phone/type" to the SMS code last issued. */
	final Map<String, String> codes = new HashMap<>();
	/** Served files: path under /doctor/ to bytes. */
	private final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 1000;
	static long clockOffset;

	Store() {
		try {
			JsonObject cat = JsonParser.parseString(Files.readString(DIR.resolve("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : cat.entrySet()) {
				for (JsonElement row : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray()) {
					t(e.getKey()).add(row.getAsJsonObject());
				}
			}
			files.put("pic/placeholder.png", Files.readAllBytes(DIR.resolve("placeholder.png")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A table's rows; an unknown table starts empty. */
	public List<JsonObject> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public JsonObject find(String table, String key, String value) {
		for (JsonObject row : t(table)) {
			if (value != null && value.equals(str(row, key))) {
				return row;
			}
		}
		return null;
	}

	public List<JsonObject> where(String table, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : t(table)) {
			if (test.test(row)) {
				out.add(row);
			}
		}
		return out;
	}

	/** Adds a row to a table under a new id in its key field, with its creation time. */
	public JsonObject insert(String table, String key, JsonObject row) {
		row.addProperty(key, newId());
		row.addProperty("create_date", now());
		row.addProperty("last_update_date", now());
		t(table).add(row);
		return row;
	}

	public String newId() {
		return String.valueOf(nextId++);
	}

	public String openSession(String userId) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, userId);
		return sid;
	}

	public JsonObject sessionUser(String sid) {
		String id = sessions.get(sid);
		return id == null ? null : find("user", "user_id", id);
	}

	/** Keeps an uploaded file and answers the URL that serves it. */
	public String keepFile(String fileName, byte[] data) {
		String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
		String path = "upload/" + newId() + ext.toLowerCase();
		files.put(path, data);
		return ClinicServer.BASE + path;
	}

	public byte[] file(String path) {
		return files.get(path);
	}

	public void putFile(String path, byte[] data) {
		files.put(path, data);
	}

	/** The server's clock: the system's, moved on by what advanceClock added. */
	public static long millis() {
		return System.currentTimeMillis() + clockOffset;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis()));
	}

	public static String str(JsonObject row, String key) {
		JsonElement v = row == null ? null : row.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	// Answers.

	public static JsonObject ok() {
		return obj("status", 1, "desc", "成功");
	}

	public static JsonObject fail(String desc) {
		return obj("status", -1, "desc", desc);
	}

	/** A success carrying the first of the rows, or a failure when there is none. */
	public static JsonObject first(Req r, List<JsonObject> rows, String none) {
		return rows.isEmpty() ? fail(none) : rows(r, rows.subList(0, 1));
	}

	public static JsonObject noSession() {
		return fail("登录已失效，请重新登录");
	}

	/** A success with rows, as the app's lists read it (page/rows params cut a page). */
	public static JsonObject rows(Req r, List<JsonObject> rows) {
		JsonObject out = ok();
		int size = r.has("rows") ? Integer.parseInt(r.p("rows")) : Math.max(rows.size(), 1);
		int page = r.has("page") ? Math.max(Integer.parseInt(r.p("page")), 1) : 1;
		int from = Math.min((page - 1) * size, rows.size());
		int to = Math.min(from + size, rows.size());
		JsonArray arr = new JsonArray();
		for (JsonObject row : rows.subList(from, to)) {
			arr.add(row.deepCopy());
		}
		int pages = (rows.size() + size - 1) / size;
		out.addProperty("total", String.valueOf(rows.size()));
		out.addProperty("cur_page", String.valueOf(page));
		out.addProperty("total_page", String.valueOf(pages));
		out.addProperty("remain_page", String.valueOf(Math.max(pages - page, 0)));
		out.addProperty("start_num", String.valueOf(from + 1));
		out.addProperty("end_num", String.valueOf(to));
		out.add("rows", arr);
		return out;
	}

	/** A JSON object from key/value pairs (numbers stay numbers, the rest are strings). */
	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof Number) {
				o.addProperty((String) kv[i], (Number) v);
			} else if (v instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) v);
			} else {
				o.addProperty((String) kv[i], v == null ? "" : v.toString());
			}
		}
		return o;
	}

	/** Copies a row and sets more fields on the copy. */
	public static JsonObject with(JsonObject row, Object... kv) {
		JsonObject o = row.deepCopy();
		for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		return o;
	}
}
