/*
 * Stand-in for the clinic's server: one request's form parameters (query string, url-encoded body
 * or multipart body with uploaded files) and the session user they name.
 */
package clinicserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
	final Map<String, String> params = new HashMap<>();
	/** Uploaded files: form field name to {file name, bytes}. */
	final Map<String, Object[]> files = new HashMap<>();
	private final Store store;

	Req(HttpExchange ex, Store store) throws IOException {
		this.store = store;
		parseEncoded(ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/") && b.find()) {
			parseMultipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
		} else {
			parseEncoded(new String(body, StandardCharsets.ISO_8859_1));
		}
	}

	/** A parameter's value, "" when it is absent. */
	public String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	public boolean has(String name) {
		return !p(name).isEmpty();
	}

	/** The user whose session the request's sessionid names, or null. */
	public JsonObject user() {
		return store.sessionUser(p("sessionid"));
	}

	private void parseEncoded(String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(k), decode(v));
		}
	}

	/** Url-decodes to bytes, read as UTF-8 (so raw UTF-8 bytes in a hand-made request work too). */
	private static String decode(String s) {
		byte[] bytes = URLDecoder.decode(s, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private void parseMultipart(byte[] body, byte[] boundary) {
		int pos = indexOf(body, boundary, 0);
		while (pos >= 0) {
			int start = pos + boundary.length + 2;
			int next = indexOf(body, boundary, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
				Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
				if (n.find()) {
					if (f.find()) {
						files.put(n.group(1), new Object[] {f.group(1), content});
					} else {
						params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
					}
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
