/*
 * Builds one DefaultHttpClient on the first call and hands out that same instance until Eixt drops
 * it. Both methods lock the class, so two threads cannot build two clients at once. A pooled
 * connection manager lets requests from several threads share the client, and only the http scheme
 * on port 80 is registered.
 */
package com.briveto.jiankang.until;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The one HttpClient that every request of the app goes through. A server that doesn't answer in
 * time makes execute throw SocketTimeoutException, which the callers report as a network timeout.
 * It is built from the Apache client classes that Android itself carries, so the same classes
 * serve it on a device, under Robolectric (whose android-all holds them) and on a plain JVM.
 */
public class CustomerHttpClient {
	/**
	 * Milliseconds to wait for a connection to open.
	 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	/**
	 * Milliseconds a read may wait for more data, which is not a limit on the whole answer.
	 */
	private static final int SOCKET_TIMEOUT = 20 * 1000;
	private static DefaultHttpClient httpClient;

	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
			SchemeRegistry schemes = new SchemeRegistry();
			// Only http is registered, so a request to an https address fails because its scheme
			// is not found.
			schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// The same params give both the connection manager and the client their timeouts.
			httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
		}
		return httpClient;
	}

	/**
	 * Closes the client and its connections when the app leaves; the next request opens a new one.
	 */
	public static synchronized void Eixt() {
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
			// A caller still holding the old instance is left with a shut-down connection manager
			// and must call getHttpClient again.
			httpClient = null;
		}
	}
}
