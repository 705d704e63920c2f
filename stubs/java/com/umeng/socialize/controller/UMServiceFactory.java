/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService s = services.get(descriptor);
		if (s == null) {
			s = new UMSocialService(descriptor);
			services.put(descriptor, s);
		}
		return s;
	}
}
