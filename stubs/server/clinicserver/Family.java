/*
 * Stand-in for the clinic's server: family links (a member adds another by phone and may then ask
 * to log in to that account, which the other answers), and the messages pushed to members with
 * their unread list and their details.
 */
package clinicserver;

import static clinicserver.ClinicServer.STORE;

import static clinicserver.Store.fail;
import static clinicserver.Store.noSession;
import static clinicserver.Store.obj;
import static clinicserver.Store.ok;
import static clinicserver.Store.rows;
import static clinicserver.Store.str;
import static clinicserver.Store.with;

import clinicserver.ClinicServer.Action;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Family {
	/** Kinds of message (msg_src_type). */
	static final int CHAT = 1, FAMILY_ADDED = 2, LOGIN_ASKED = 3, DISPUTE = 4, NEWS = 5, LOGIN_ANSWERED = 6;

	private Family() {
	}

	static void register(Map<String, Action> a) {
		a.put("getUserNameByPhone", r -> {
			JsonObject u = STORE.find("user", "user_phone", r.p("user_phone"));
			return r.user() == null ? noSession() : u == null ? fail("该手机号未注册")
					: with(ok(), "user_id", str(u, "user_id"), "user_name", str(u, "user_name"), "user_nick", str(u, "user_nick"));
		});
		a.put("sendApplyForFamily", Family::add);
		a.put("getGenerUserFamilyList", r -> links(r, "user_id", "party_user_id"));
		a.put("getMonitorUserFamilyList", r -> links(r, "party_user_id", "user_id"));
		a.put("deleteUserFamilyById", r -> {
			JsonObject u = r.user();
			String me = str(u, "user_id");
			return u == null ? noSession() : STORE.t("family").removeIf(f -> str(f, "family_id").equals(r.p("family_id"))
					&& (str(f, "user_id").equals(me) || str(f, "party_user_id").equals(me))) ? ok() : fail("亲人关系不存在");
		});
		a.put("applyLoginFamilyByUser", Family::askLogin);
		a.put("replyFamilyApplyLoginRequest", Family::answerLogin);
		a.put("appCLoginToSystemAsFamily", Family::loginAs);
		a.put("getPushRecordListNotReadByUser", Family::unread);
		a.put("readMessageItem", r -> {
			JsonObject m = STORE.find("message", "message_id", r.p("msg_id"));
			if (m == null) {
				return fail("消息不存在");
			}
			m.addProperty("is_read", 1);
			return rows(r, List.of(obj("send_time", str(m, "create_date"), "msg_content", str(m, "msg_content"))));
		});
		a.put("getFamilyApplyMsgItem", r -> item(r, FAMILY_ADDED, "family_id", "msg_content"));
		a.put("getFamilyApplyLoginItemByUser", r -> item(r, LOGIN_ASKED, "from_user_id", "message_id", "msg_content"));
		a.put("getApplyLoginResultByUser", r -> item(r, LOGIN_ANSWERED, "party_user_id", "message_id", "content", "result"));
		a.put("getImmediatePushRecordByUser", r -> item(r, NEWS, "from_user_id", "message_id", "title", "msg_content"));
	}

	/** Pushes a message to a user (what the push service would carry), with more fields by kind. */
	static JsonObject push(String to, String from, int type, String title, String content, Object... extra) {
		JsonObject m = with(obj("to_user_id", to, "from_user_id", from, "msg_src_type", type, "push_title", title,
				"title", title, "msg_content", content, "content", content, "is_read", 0), extra);
		STORE.insert("message", "push_record_id", m);
		if (!m.has("message_id")) {
			m.addProperty("message_id", str(m, "push_record_id"));
		}
		return m;
	}

	/** The message that message_id names, when it was sent to the session user. */
	static JsonObject message(Req r) {
		JsonObject u = r.user();
		JsonObject m = STORE.find("message", "message_id", r.p("message_id"));
		return u != null && m != null && str(m, "to_user_id").equals(str(u, "user_id")) ? m : null;
	}

	static JsonObject item(Req r, int type, String... keys) {
		JsonObject m = message(r);
		if (r.user() == null) {
			return noSession();
		} else if (m == null || m.get("msg_src_type").getAsInt() != type) {
			return fail("消息不存在");
		}
		JsonObject row = new JsonObject();
		for (String k : keys) {
			JsonElement v = m.get(k);
			row.add(k, v);
		}
		return rows(r, List.of(row));
	}

	static JsonObject link(String from, String to) {
		for (JsonObject f : STORE.t("family")) {
			if (str(f, "user_id").equals(from) && str(f, "party_user_id").equals(to)) {
				return f;
			}
		}
		return null;
	}

	/** The session user adds the member with that phone as family, and that member is told. */
	static JsonObject add(Req r) {
		JsonObject u = r.user();
		JsonObject other = STORE.find("user", "user_phone", r.p("user_phone"));
		if (u == null) {
			return noSession();
		} else if (other == null) {
			return fail("该手机号未注册");
		} else if (other == u) {
			return fail("不能添加自己为亲人");
		} else if (link(str(u, "user_id"), str(other, "user_id")) != null) {
			return fail("已经是您的亲人");
		}
		JsonObject f = STORE.insert("family", "family_id", obj("user_id", str(u, "user_id"), "party_user_id", str(other, "user_id")));
		push(str(other, "user_id"), str(u, "user_id"), FAMILY_ADDED, "亲人添加", str(u, "user_nick") + "已将您添加为亲人",
				"family_id", str(f, "family_id"));
		return ok();
	}

	/** The members linked to the session user, from one side of the link ("party_user_id" is the other). */
	static JsonObject links(Req r, String mine, String theirs) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject f : STORE.where("family", f -> str(f, mine).equals(str(u, "user_id")))) {
			JsonObject o = STORE.find("user", "user_id", str(f, theirs));
			out.add(obj("family_id", str(f, "family_id"), "party_user_id", str(o, "user_id"), "user_nick", str(o, "user_nick"),
					"user_name", str(o, "user_name"), "photo", str(o, "photo")));
		}
		return rows(r, out);
	}

	static JsonObject askLogin(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		} else if (link(str(u, "user_id"), r.p("party_user_id")) == null) {
			return fail("对方不是您的亲人");
		}
		push(r.p("party_user_id"), str(u, "user_id"), LOGIN_ASKED, "登录申请", str(u, "user_nick") + "申请登录您的账号",
				"result", 0);
		return ok();
	}

	/** result 1 lets the asking member in, 2 refuses; the asking member is told either way. */
	static JsonObject answerLogin(Req r) {
		JsonObject m = message(r);
		if (r.user() == null) {
			return noSession();
		} else if (m == null || m.get("msg_src_type").getAsInt() != LOGIN_ASKED || m.get("result").getAsInt() != 0) {
			return fail("申请不存在或已回复");
		} else if (!r.p("result").matches("[12]")) {
			return fail("回复不正确");
		}
		int result = Integer.parseInt(r.p("result"));
		m.addProperty("result", result);
		String me = str(m, "to_user_id");
		push(str(m, "from_user_id"), me, LOGIN_ANSWERED, "登录申请回复",
				str(r.user(), "user_nick") + (result == 1 ? "同意了您的登录申请" : "拒绝了您的登录申请"), "party_user_id", me, "result", result);
		return ok();
	}

	/** Logs the session user in to a family member's account that agreed to the last request. */
	static JsonObject loginAs(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		JsonObject granted = null;
		for (JsonObject m : STORE.t("message")) {
			if (m.get("msg_src_type").getAsInt() == LOGIN_ANSWERED && str(m, "to_user_id").equals(str(u, "user_id"))
					&& str(m, "party_user_id").equals(r.p("party_user_id"))) {
				granted = m.get("result").getAsInt() == 1 && !m.has("used") ? m : null;
			}
		}
		if (granted == null || link(str(u, "user_id"), r.p("party_user_id")) == null) {
			return fail("对方尚未同意您的登录申请");
		}
		granted.addProperty("used", 1);
		return Accounts.login(STORE.find("user", "user_id", r.p("party_user_id")), null);
	}

	static JsonObject unread(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		return rows(r, STORE.where("message", m -> str(m, "to_user_id").equals(str(u, "user_id")) && m.get("is_read").getAsInt() == 0));
	}
}
