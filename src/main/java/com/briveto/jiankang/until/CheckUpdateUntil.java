/*
 * Holds one lazily created instance that keeps the first caller's context, a private
 * "version_check" preferences file, and the installed versionCode read from the package manager.
 * checkLastVersionByNet fetches the newest version through NetInterface and stores its name and
 * code. getKnowedLastVersion compares that stored code with the installed one to pick its label.
 * Until a network check has stored a code, the stored value defaults to 0, so the label reports
 * the app as current.
 */
package com.briveto.jiankang.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briveto.jiankang.net.NetInterface;

import org.json.JSONObject;

public class CheckUpdateUntil {

	private static CheckUpdateUntil self;

	public Context context;
	public SharedPreferences version_check;

	public int CurVerCode;
	public PackageInfo packageInfo;

	private CheckUpdateUntil(Context context) {
		super();
		this.context = context;
		version_check = context.getSharedPreferences("version_check", context.MODE_PRIVATE);
		try {
			packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);

			// If the package lookup fails, CurVerCode stays 0.
			CurVerCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static CheckUpdateUntil getIndtence(Context mContext) {
		// Only the context passed on the first call is kept; later arguments are ignored.
		if (self == null) {
			self = new CheckUpdateUntil(mContext);
		}
		return self;
	}

	public int getCurVersion() {
		return CurVerCode;
	}

	public String getKnowedLastVersion(Context mContext) {
		int lastVersionCode = version_check.getInt("versionCode", 0);
		// An equal code also counts as latest; both labels show the installed version name, not
		// the stored one.
		if (CurVerCode >= lastVersionCode) {
			return "最新  V" + AppUtils.getVersionName(mContext);
		} else {
			return "有新版本  V" + AppUtils.getVersionName(mContext);
		}
	}

	public JSONObject checkLastVersionByNet() throws Exception {

		JSONObject json_object = NetInterface.checkUpdate(context);

		// A missing key throws before commit, so the preferences keep their earlier values.
		int version_code = json_object.getInt("version_code");

		SharedPreferences.Editor editor = version_check.edit();
		editor.putString("versionName", json_object.getString("version_name"));
		editor.putInt("versionCode", version_code);
		editor.commit();

		return json_object;

	}

}
