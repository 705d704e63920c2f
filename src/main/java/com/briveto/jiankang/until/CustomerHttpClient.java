package com.briveto.jiankang.until;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;

/**
 * The one HttpClient that every request of the app goes through. A server that doesn't answer in
 * time makes execute throw SocketTimeoutException, which the callers report as a network timeout.
 */
public class CustomerHttpClient {
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	private static final int SOCKET_TIMEOUT = 20 * 1000;
	private static HttpClient httpClient;

	public static synchronized HttpClient getHttpClient() {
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
}
