/*
 * Stand-in for the clinic's server: the account actions (SMS codes, registration, log-in,
 * password reset, personal info, picture upload) and the start-up texts and pictures.
 */
package clinicserver;

import static clinicserver.ClinicServer.STORE;

import static clinicserver.Store.fail;
import static clinicserver.Store.obj;
import static clinicserver.Store.ok;
import static clinicserver.Store.rows;
import static clinicserver.Store.str;

import clinicserver.ClinicServer.Action;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {
	/** The user fields the app sends to registerToMemberUser and improveUserInfos. */
	static final String[] INFO = {"user_nick", "photo", "sex", "birth_date", "distincts", "wechat", "email",
			"contact_person", "contact_person_phone"};
	private static final Random RANDOM = new Random();

	private Accounts() {
	}

	static void register(Map<String, Action> a) {
		a.put("getPhoneCheckCode", Accounts::phoneCheckCode);
		a.put("registerToMemberUser", Accounts::registerUser);
		a.put("appCLoginToSystem", r -> login(STORE.find("user", "user_login_name", r.p("user_login_name")), r.p("user_login_pwd")));
		a.put("resetLoginPwd", Accounts::resetPwd);
		a.put("improveUserInfos", Accounts::improveInfos);
		a.put("fileuplaod", Accounts::upload);
		a.put("getRegisterAgreeList", r -> rows(r, STORE.where("agreement", x -> str(x, "type").equals(r.p("type")))));
		a.put("getIntroduceList", r -> rows(r, STORE.t("introduce")));
		a.put("getHomePagePhotoList", r -> rows(r, STORE.t("home_photo")));
		a.put("getHomePagePhoneList", r -> rows(r, STORE.t("phone")));
		a.put("getBestNewVersionList", r -> {
			List<JsonObject> v = STORE.where("version", x -> str(x, "platform").equals(r.p("platform")));
			v.sort(Comparator.comparingInt((JsonObject x) -> x.get("version_code").getAsInt()).reversed());
			return v.isEmpty() ? fail("没有版本信息") : rows(r, v);
		});
	}

	/** type 1: a code to register a new phone; type 2: a code to reset a registered phone's password. */
	static JsonObject phoneCheckCode(Req r) {
		String phone = r.p("user_phone");
		boolean known = STORE.find("user", "user_login_name", phone) != null;
		if (!phone.matches("1\\d{10}")) {
			return fail("手机号码格式不正确");
		} else if (r.p("type").equals("1") && known) {
			return fail("该手机号已注册");
		} else if (r.p("type").equals("2") && !known) {
			return fail("该手机号未注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		STORE.codes.put(phone + "/" + r.p("type"), code);
		return with(ok(), "code", code);
	}

	static JsonObject registerUser(Req r) {
		String phone = r.p("user_login_name");
		if (STORE.find("user", "user_login_name", phone) != null) {
			return fail("该手机号已注册");
		} else if (STORE.codes.remove(phone + "/1") == null) {
			return fail("请先获取验证码");
		} else if (r.p("user_login_pwd").isEmpty()) {
			return fail("请填写密码");
		}
		JsonObject u = obj("user_login_name", phone, "user_login_pwd", r.p("user_login_pwd"), "user_phone", phone,
				"user_name", r.has("user_nick") ? r.p("user_nick") : phone, "user_level", 0, "vip_name", "", "vip_until", 0);
		setInfo(u, r);
		STORE.insert("user", "user_id", u);
		u.addProperty("user_code", "u" + str(u, "user_id"));
		for (JsonObject n : STORE.t("notice")) {
			Family.push(str(u, "user_id"), "0", Family.NEWS, str(n, "title"), str(n, "msg_content"));
		}
		return with(ok(), "user_id", str(u, "user_id"));
	}

	/** Checks the password and opens a session; also the family log-in's last step (pwd null). */
	static JsonObject login(JsonObject u, String pwd) {
		if (u == null || (pwd != null && !pwd.equals(str(u, "user_login_pwd")))) {
			return fail("用户名或密码错误");
		}
		JsonObject info = userInfo(u);
		info.addProperty("sessionid", STORE.openSession(str(u, "user_id")));
		return obj("status", 1, "desc", "登录成功", "resultInfos", info);
	}

	/** A user as the app reads it: the stored fields less the password, with the VIP days left. */
	static JsonObject userInfo(JsonObject u) {
		JsonObject info = u.deepCopy();
		info.remove("user_login_pwd");
		info.remove("vip_until");
		info.remove("plan_start");
		long days = (u.get("vip_until").getAsLong() - Store.millis()) / 86400000L;
		info.addProperty("user_level", days > 0 ? u.get("user_level").getAsInt() : 0);
		info.addProperty("level_day", Math.max(days, 0));
		return info;
	}

	static JsonObject resetPwd(Req r) {
		JsonObject u = STORE.find("user", "user_login_name", r.p("user_login_name"));
		if (u == null) {
			return fail("该手机号未注册");
		} else if (STORE.codes.remove(r.p("user_login_name") + "/2") == null) {
			return fail("请先获取验证码");
		} else if (r.p("new_login_pwd").isEmpty()) {
			return fail("请填写密码");
		}
		u.addProperty("user_login_pwd", r.p("new_login_pwd"));
		return ok();
	}

	static JsonObject improveInfos(Req r) {
		JsonObject u = STORE.find("user", "user_id", r.p("user_id"));
		if (u == null) {
			return fail("用户不存在");
		}
		setInfo(u, r);
		u.addProperty("last_update_date", Store.now());
		return ok();
	}

	private static void setInfo(JsonObject u, Req r) {
		for (String k : INFO) {
			if (k.equals("sex")) {
				u.addProperty(k, r.p(k).matches("-?\\d+") ? Integer.parseInt(r.p(k)) : 0);
			} else if (r.params.containsKey(k) || !u.has(k)) {
				u.addProperty(k, r.p(k));
			}
		}
	}

	static JsonObject upload(Req r) {
		Object[] f = r.files.get("file1");
		if (f == null) {
			return fail("没有上传文件");
		}
		JsonObject out = obj("status", 1, "desc", "上传成功");
		out.add("resultMap", obj("message", STORE.keepFile((String) f[0], (byte[]) f[1])));
		return out;
	}

	static JsonObject with(JsonObject o, String k, String v) {
		o.addProperty(k, v);
		return o;
	}
}
