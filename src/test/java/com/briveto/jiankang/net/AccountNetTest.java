/*
 * Tests NetInterface's account calls: SMS code, registration, log-in, password reset, photo upload
 * and personal info. Each call is a real HTTP round trip to a ClinicServer started before every
 * test. A failed call returns null or false and reports its reason by broadcast, and lastTip reads
 * the "msg" extra of the last broadcast the application sent. Each test uses its own phone, so no
 * test depends on another's account.
 */
package com.briveto.jiankang.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import clinicserver.ClinicServer;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CustomerHttpClient;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration and log-in through NetInterface against the clinic server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountNetTest {
    private Application app;

    @Before
    public void startServer() throws Exception {
        // NetInterface is given the Robolectric application, through which it sends the tip
        // broadcasts that lastTip reads.
        ClinicServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private String lastTip() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is last in the list; with none sent this would throw, so it is only
        // read right after a call that failed.
        return sent.get(sent.size() - 1).getStringExtra("msg");
    }

    private static User newUser(String nick) {
        User u = new User();
        u.setNickName(nick);
        u.setSex(1);
        return u;
    }

    @Test
    public void registerThenLogInAndAWrongPasswordIsRefused() throws Exception {
        // Registration is preceded by a type 1 code request on the same phone, while the reset in
        // registrationNeedsACodeAndAResetChangesThePassword uses type 2.
        assertNotNull(NetInterface.getSMSCode(app, "13900000001", 1));
        String id = NetInterface.register(app, "13900000001", "abc123", newUser("小王"));
        assertNotNull(id);

        JSONObject user = NetInterface.login(app, "13900000001", "abc123");
        assertEquals(id, user.getString("user_id"));
        assertEquals("小王", user.getString("user_nick"));
        assertEquals(1, user.getInt("sex"));
        // A new account starts at user_level 0 and keeps the nick and sex given at registration.
        assertEquals(0, user.getInt("user_level"));
        assertNotNull(user.getString("sessionid"));

        // A wrong password yields null rather than an exception, and its reason arrives as the
        // last tip.
        assertNull(NetInterface.login(app, "13900000001", "wrong1"));
        assertEquals("用户名或密码错误", lastTip());
    }

    @Test
    public void aPhoneRegistersOnlyOnce() {
        assertNotNull(NetInterface.getSMSCode(app, "13900000002", 1));
        assertNotNull(NetInterface.register(app, "13900000002", "abc123", newUser("甲")));
        assertNull(NetInterface.register(app, "13900000002", "other9", newUser("乙")));
        assertEquals("该手机号已注册", lastTip());
        // Once the phone is registered, a further type 1 code request fails as well.
        assertNull(NetInterface.getSMSCode(app, "13900000002", 1));
    }

    @Test
    public void registrationNeedsACodeAndAResetChangesThePassword() {
        // With no code requested for this phone, register returns null and no account is made, so
        // the same phone can still register below.
        assertNull(NetInterface.register(app, "13900000003", "abc123", newUser("丙")));
        assertEquals("请先获取验证码", lastTip());
        assertNotNull(NetInterface.getSMSCode(app, "13900000003", 1));
        assertNotNull(NetInterface.register(app, "13900000003", "abc123", newUser("丙")));

        assertNotNull(NetInterface.getSMSCode(app, "13900000003", 2));
        assertEquals(true, NetInterface.resetUserPwd(app, "13900000003", "new456"));
        // After the reset only the new password logs in, and the old one gets null.
        assertNull(NetInterface.login(app, "13900000003", "abc123"));
        assertNotNull(NetInterface.login(app, "13900000003", "new456"));
    }

    @Test
    public void anUploadedPhotoAndNewInfoAreKept() throws Exception {
        NetInterface.getSMSCode(app, "13900000004", 1);
        User u = newUser("丁");
        u.setId(NetInterface.register(app, "13900000004", "abc123", u));
        File pic = File.createTempFile("head", ".png");
        // Any small file will do, since the test only checks that the same bytes come back from
        // the returned URL.
        Files.write(pic.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        String url = NetInterface.upLoadPic(app, pic.getPath());
        // The URL is also the assertion message, so a failure shows what came back.
        assertTrue(url, url.startsWith("http://"));
        u.setHeadShow(url);
        u.setNickName("小丁");
        // setPersonalInfo is given the whole User, whose id was set from register above.
        assertEquals(true, NetInterface.setPersonalInfo(app, u));

        JSONObject user = NetInterface.login(app, "13900000004", "abc123");
        assertEquals("小丁", user.getString("user_nick"));
        assertEquals(url, user.getString("photo"));
        // The photo is fetched with the app's shared HTTP client, and the body must equal the file
        // byte for byte.
        HttpResponse got = CustomerHttpClient.getHttpClient().execute(new HttpGet(url));
        assertArrayEquals(Files.readAllBytes(pic.toPath()), EntityUtils.toByteArray(got.getEntity()));
    }
}
