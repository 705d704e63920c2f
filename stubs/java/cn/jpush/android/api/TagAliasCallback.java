/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

/** Answer to setAlias / setAliasAndTags: code 0 is success. */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
