package com.briveto.jiankang.until;

import java.io.IOException;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * The one HttpClient that every request of the app goes through. A server that doesn't answer in
 * time makes execute throw SocketTimeoutException, which the callers report as a network timeout.
 */
public class CustomerHttpClient {
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int SOCKET_TIMEOUT = 20 * 1000;
	private static CloseableHttpClient httpClient;

	public static synchronized CloseableHttpClient getHttpClient() {
		if (httpClient == null) {
			RequestConfig config = RequestConfig.custom()
					.setConnectTimeout(CONNECT_TIMEOUT)
					.setConnectionRequestTimeout(CONNECT_TIMEOUT)
					.setSocketTimeout(SOCKET_TIMEOUT)
					.build();
			httpClient = HttpClients.custom()
					.setDefaultRequestConfig(config)
					.setMaxConnPerRoute(20)
					.setMaxConnTotal(50)
					.build();
		}
		return httpClient;
	}

	/**
	 * Closes the client and its connections when the app leaves; the next request opens a new one.
	 */
	public static synchronized void Eixt() {
		if (httpClient != null) {
			try {
				httpClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			httpClient = null;
		}
	}
}
