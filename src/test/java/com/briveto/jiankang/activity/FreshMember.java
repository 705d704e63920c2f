/*
 * Creates members for the screen tests. app() starts ClinicServer and returns the Robolectric
 * application. register() registers a phone over NetInterface and logs it in, filling the User's
 * id and session from the login reply. signIn() also installs that User as the app's user.
 */
package com.briveto.jiankang.activity;

import clinicserver.ClinicServer;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** For the screens' tests: a new member registered on the server stand-in (Member.until waits on the screens). */
final class FreshMember {
	private FreshMember() {
	}

	static JKSHApplication app() throws Exception {
		ClinicServer.start();
		return (JKSHApplication) RuntimeEnvironment.getApplication();
	}

	/** Registers the phone with password abc123 and logs in; signIn also makes it the app's user. */
	static User register(String phone) throws Exception {
		JKSHApplication app = app();
		User u = new User();
		// The nickname is 会员 plus the digits after the seventh, so 13700011101 becomes 会员1101. A
		// phone shorter than seven characters makes substring throw.
		u.setNickName("会员" + phone.substring(7));
		// The SMS code request of type 1 is sent before register.
		NetInterface.getSMSCode(app, phone, 1);
		NetInterface.register(app, phone, "abc123", u);
		JSONObject info = NetInterface.login(app, phone, "abc123");
		// The id and session come from the login JSON. A missing key throws JSONException.
		u.setId(info.getString("user_id"));
		u.setSessionId(info.getString("sessionid"));
		return u;
	}

	static User signIn(String phone) throws Exception {
		User u = register(phone);
		app().user = u;
		return u;
	}
}
