/*
 * Gives the screen tests three shared steps. logIn starts the test server and copies a real
 * session onto the application's user. post sends form requests straight to that server to seed or
 * inspect data without any screen. until turns the main looper so that answers from background
 * work are delivered while the test waits.
 */
package com.briveto.jiankang.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import clinicserver.ClinicServer;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.net.NetInterface;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The screens' tests log in as the server's member 赵会员 and wait for the screens' background work. */
final class Member {
	private Member() {
	}

	static JKSHApplication logIn() throws Exception {
		ClinicServer.start();
		JKSHApplication app = (JKSHApplication) RuntimeEnvironment.getApplication();
		// The fixed account must exist on the server. The answer's user_id and sessionid are
		// copied onto app.user, which is the object the screens read.
		JSONObject u = NetInterface.login(app, "13800138000", "123456");
		app.user.setId(u.getString("user_id"));
		app.user.setSessionId(u.getString("sessionid"));
		return app;
	}

	/** A form POST to the server, as the screens send theirs; gives the answer. */
	static String post(String action, String... kv) throws Exception {
		StringBuilder form = new StringBuilder();
		// kv alternates keys and values, so its length must be even. For example, (quest_id, 5006,
		// sessionid, s) becomes quest_id=5006&sessionid=s, and only the values are URL-encoded.
		for (int i = 0; i < kv.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.clinic.example:8080/doctor/" + action + ".action").openConnection();
		// Writing a body after setDoOutput(true) makes HttpURLConnection send a POST.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the main looper, where background tasks hand their results, until done holds. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Runs at most 1000 rounds of idle plus a 10 ms sleep, so a condition that never holds
		// fails after roughly ten seconds; the final check still passes a condition that became
		// true during the last sleep.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
