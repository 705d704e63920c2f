/*
 * Stand-in for the clinic's server, which can't be had here. It listens on 127.0.0.1:8080 and
 * answers the app's form POSTs to /doctor/<name>.action with JSON (status 1 on success, desc
 * otherwise), doing the work on its own in-memory Store and the catalogue file beside it. It also
 * serves the catalogue's pictures and the uploaded ones.
 *
 * Alone:   mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *          java -cp target/test-classes:$(cat target/cp.txt) clinicserver.ClinicServer
 * In a JVM (tests, the start command): ClinicServer.start(), which runs it once per JVM.
 */
package clinicserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class ClinicServer {
	public static final int PORT = 8080;
	/** Where the server's own pictures are found; one of the host names the app's code uses. */
	public static final String BASE = "http://www.server.example:" + PORT + "/doctor/";

	/** An action: reads the request, answers with the JSON the app's parser reads. */
	public interface Action {
		JsonObject run(Req r);
	}

	static final Map<String, Action> ACTIONS = new HashMap<>();
	static final Store STORE = new Store();

	static {
		Accounts.register(ACTIONS);
		Doctors.register(ACTIONS);
		Consults.register(ACTIONS);
		Checks.register(ACTIONS);
		Records.register(ACTIONS);
		Shop.register(ACTIONS);
		Family.register(ACTIONS);
	}

	private ClinicServer() {
	}

	/** Starts the server once for this JVM (also across class loaders); later calls do nothing. */
	public static void start() throws IOException {
		synchronized (System.getProperties()) {
			if (System.getProperty("clinicserver.started") != null) {
				return;
			}
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/doctor/", ClinicServer::handle);
			// Started from a daemon thread, so the server's own thread is a daemon too and does
			// not keep a test JVM alive.
			Thread t = new Thread(server::start);
			t.setDaemon(true);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			System.setProperty("clinicserver.started", "true");
		}
	}

	/** Moves the server's clock on, as if that much time had passed (consultations end with time). */
	public static void advanceClock(long millis) {
		synchronized (STORE) {
			Store.clockOffset += millis;
		}
	}

	/** Tells the server that an order was paid, as the pay service's server would; only tests call it here. */
	public static void paid(String consumeNo) {
		synchronized (STORE) {
			Consults.paid(consumeNo);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("clinic server stand-in on http://127.0.0.1:" + PORT + "/doctor/");
		new CountDownLatch(1).await();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/doctor/".length());
			byte[] picture;
			synchronized (STORE) {
				picture = STORE.file(path);
			}
			if (picture != null) {
				send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html;charset=UTF-8" : "image/jpeg", picture);
				return;
			}
			String name = path.replaceFirst("\\.(action|up)$", "");
			Action action = ACTIONS.get(name);
			if (action == null || name.equals(path)) {
				send(ex, 404, "text/plain", ("no such action: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req req = new Req(ex, STORE);
			JsonObject out;
			synchronized (STORE) {
				out = action.run(req);
			}
			send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
