/*
 * One precompiled pattern, shared by every call, removes each run from a '<' to the next '>'.
 */
package com.briveto.jiankang.until;

import java.util.regex.Pattern;

/**
 * Turns the server's HTML answers into plain text for the lists.
 */
public class HtmlRegexpUtil {
	private static final Pattern TAG = Pattern.compile("<[^>]*>");

	/**
	 * Drops every tag and keeps the text between them; null gives an empty string.
	 */
	public static String filterHtml(String str) {
		if (str == null) {
			return "";
		}
		// Entities such as &amp; are left as they are, and so is a lone '<' with no '>' after it.
		return TAG.matcher(str).replaceAll("");
	}
}
