/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls; no network. A push
 * arrives in a run or a test as the broadcast the real service sends: an intent with one of the
 * ACTION_ constants below, the app's package as category and the EXTRA_ values as extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	/** The real SDK counts shown screens for its statistics; with no service there is nothing to count. */
	public static void onResume(Context context) {
	}

	/**
	 * Empty, like onResume; the real SDK records the pause for its statistics.
	 */
	public static void onPause(Context context) {
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		setAliasAndTags(context, alias, null, callback);
	}

	/** No service takes the alias; the callback gets success on the main thread, as from the real one. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always code 0, with alias and tags handed back as given; the real service can
				// answer with an error code.
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
