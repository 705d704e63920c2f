/*
 * Stand-in for the clinic's server: consultations with doctors, by text (a conversation with chat
 * messages) or by phone. Each opens with an order for the doctor's fee; one that costs nothing is
 * paid at once, any other stays unpaid here, since no payment service tells this server of one (a
 * test tells it with ClinicServer.paid). An unpaid consultation is not open: it takes no message
 * and the member's records leave it out.
 * A consultation ends a day after it opened; the member can then rate it once.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Consults {
	static final long DAY = 24 * 3600 * 1000L;

	private Consults() {
	}

	static void register(Map<String, Action> a) {
		a.put("checkUserDoctorCommentStatus", r -> check(r, "conversation"));
		a.put("checkUserDoctorPhoneCommentStatus", r -> check(r, "phone_conversation"));
		a.put("getCommentSessionListByAppUser", Consults::textList);
		a.put("getPhoneCommnetSessionListByUser", Consults::phoneList);
		a.put("commitUserCommentSession", r -> evaluate(r, "conversation"));
		a.put("commitUserPhoneCommentSession", r -> evaluate(r, "phone_conversation"));
		a.put("getCurCommentSessionEval", r -> {
			JsonObject c = STORE.find("conversation", "conversation_id", r.p("conversation_id"));
			return c == null ? fail("咨询不存在") : with(ok(), "is_eval", c.get("is_eval"), "comment_date", str(c, "comment_date"),
					"comment_msg", str(c, "comment_msg"), "attitude_star", c.get("attitude_star"), "ability_star", c.get("ability_star"));
		});
		a.put("getDoctorCommentListByUser", Consults::doctorComments);
		a.put("getNotEvalCommentSessionByUser", Consults::notEvaluated);
		a.put("sendMessageForChart", Consults::send);
		a.put("getCurConversationAllNoReadChartMsgList", Consults::unread);
		a.put("getCurConversationAllChartMsgList", Consults::conversation);
		a.put("getCurrentChartMsgItem", r -> {
			JsonObject m = STORE.find("chat", "id", r.p("message_id"));
			JsonObject u = r.user();
			if (u == null) {
				return noSession();
			} else if (m == null || !isParty(u, STORE.find("conversation", "conversation_id", str(m, "conversation_id")))) {
				return fail("消息不存在");
			}
			return rows(r, List.of(obj("conversation_id", str(m, "conversation_id"), "content_type", m.get("type"),
					"from_user_id", str(m, "from_user_id"), "to_user_id", str(m, "to_user_id"), "msg_content", str(m, "content"),
					"send_time", str(m, "time"))));
		});
	}

	/** 0 while the consultation runs, 1 once it has ended. */
	static int status(JsonObject c) {
		return Store.millis() > c.get("end_ms").getAsLong() ? 1 : 0;
	}

	static boolean isParty(JsonObject u, JsonObject c) {
		String id = str(u, "user_id");
		return c != null && (id.equals(str(c, "cs_user_id")) || id.equals(str(c, "doctor_user_id")));
	}

	/** An order of the user's: its number and fee; spending once paid, which a free one is at once. */
	static JsonObject order(String userId, String fee, String title) {
		JsonObject o = STORE.insert("consume", "consume_id", obj("user_id", userId, "fee", fee, "consume_title", title,
				"paid", Double.parseDouble(fee) <= 0 ? 1 : 0));
		o.addProperty("consume_no", Store.now().replaceAll("\\D", "") + str(o, "consume_id"));
		return o;
	}

	/** Answers the open consultation with the doctor: status 1 paid, 0 with the order still to pay. */
	static JsonObject check(Req r, String table) {
		JsonObject u = r.user();
		JsonObject d = STORE.find("doctor", "user_id", r.p("doctor_user_id"));
		boolean phone = table.startsWith("phone");
		if (u == null) {
			return noSession();
		} else if (d == null) {
			return fail("医生不存在");
		} else if (d.get(phone ? "phone_line" : "work_status").getAsInt() != 1) {
			return fail(phone ? "医生暂不接受电话咨询" : "医生暂不接受图文咨询");
		}
		JsonObject c = null;
		for (JsonObject x : STORE.t(table)) {
			if (str(x, "cs_user_id").equals(str(u, "user_id")) && str(x, "doctor_user_id").equals(str(d, "user_id")) && status(x) == 0) {
				c = x;
			}
		}
		if (c == null) {
			String fee = str(d, phone ? "phone_comment_fee" : "comment_fee");
			JsonObject o = order(str(u, "user_id"), fee, (phone ? "电话咨询-" : "图文咨询-") + str(d, "user_name"));
			c = STORE.insert(table, table + "_id", obj("cs_user_id", str(u, "user_id"), "doctor_user_id", str(d, "user_id"),
					"consume_fee", fee, "consume_no", str(o, "consume_no"), "paid", o.get("paid"), "end_ms", Store.millis() + DAY,
					"comment_start_time", Store.now(), "pay_time", o.get("paid").getAsInt() == 1 ? Store.now() : "", "phone_start_time", "",
					"remain_time", d.get("phone_minutes"), "doctor_cfg_time", str(d, "doctor_cfg_time"),
					"is_eval", 0, "comment_msg", "", "attitude_star", 0, "ability_star", 0, "comment_date", ""));
		}
		int paid = c.get("paid").getAsInt();
		return obj("status", paid, "desc", paid == 1 ? "咨询进行中" : "请先支付咨询费", table + "_id", str(c, table + "_id"),
				"consume_fee", str(c, "consume_fee"), "consume_no", str(c, "consume_no"));
	}

	/** An order paid, as the pay service's server would tell it: its consultation opens. */
	static void paid(String consumeNo) {
		for (String table : new String[] {"consume", "conversation", "phone_conversation"}) {
			for (JsonObject x : STORE.where(table, x -> str(x, "consume_no").equals(consumeNo))) {
				x.addProperty("paid", 1);
				x.addProperty("pay_time", Store.now());
			}
		}
	}

	/** The user's paid consultations, newest first. */
	static List<JsonObject> mine(JsonObject u, String table) {
		List<JsonObject> out = STORE.where(table, c -> str(c, "cs_user_id").equals(str(u, "user_id")) && c.get("paid").getAsInt() == 1);
		Collections.reverse(out);
		return out;
	}

	static JsonObject textList(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : mine(u, "conversation")) {
			JsonObject d = STORE.find("doctor", "user_id", str(c, "doctor_user_id"));
			out.add(obj("conversation_id", str(c, "conversation_id"), "chart_status", status(c), "comment_start_time",
					str(c, "comment_start_time"), "doctor_user_id", str(d, "user_id"), "user_name", str(d, "user_name"), "photo", str(d, "photo")));
		}
		return rows(r, out);
	}

	static JsonObject phoneList(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : mine(u, "phone_conversation")) {
			if (r.has("phone_conversation_id") && !r.p("phone_conversation_id").equals(str(c, "phone_conversation_id"))) {
				continue;
			}
			JsonObject d = STORE.find("doctor", "user_id", str(c, "doctor_user_id"));
			// The member's running text consultation with the doctor (chart_status 0), which the record's 图文咨询 opens.
			JsonObject text = null;
			for (JsonObject t : mine(u, "conversation")) {
				if (text == null && str(t, "doctor_user_id").equals(str(d, "user_id")) && status(t) == 0) {
					text = t;
				}
			}
			JsonObject row = with(c, "phone_chart_status", status(c), "user_name", str(d, "user_name"), "photo", str(d, "photo"),
					"conversation_id", str(text, "conversation_id"), "chart_status", text == null ? 1 : 0);
			row.remove("end_ms");
			out.add(row);
		}
		return rows(r, out);
	}

	static JsonObject evaluate(Req r, String table) {
		JsonObject u = r.user();
		JsonObject c = STORE.find(table, table + "_id", r.p(table + "_id"));
		if (u == null) {
			return noSession();
		} else if (c == null || !str(c, "cs_user_id").equals(str(u, "user_id"))) {
			return fail("咨询不存在");
		} else if (c.get("is_eval").getAsInt() == 1) {
			return fail("已经评价过了");
		} else if (!r.p("attitude_star").matches("\\d+") || !r.p("ability_star").matches("\\d+")) {
			return fail("请评分");
		}
		c.addProperty("is_eval", 1);
		c.addProperty("comment_msg", r.p("comment_msg"));
		c.addProperty("attitude_star", Integer.parseInt(r.p("attitude_star")));
		c.addProperty("ability_star", Integer.parseInt(r.p("ability_star")));
		c.addProperty("comment_date", Store.now());
		return with(ok(), "desc", "评价成功");
	}

	/** The ratings of the doctor's text consultations: the app opens a comment's conversation_id as one. */
	static JsonObject doctorComments(Req r) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject c : STORE.where("conversation", c -> str(c, "doctor_user_id").equals(r.p("doctor_user_id")) && c.get("is_eval").getAsInt() == 1)) {
			out.add(obj("comment_msg", str(c, "comment_msg"), "comment_date", str(c, "comment_date"),
					"user_nick", str(STORE.find("user", "user_id", str(c, "cs_user_id")), "user_nick"), "conversation_id", str(c, "conversation_id"),
					"attitude_star", c.get("attitude_star"), "ability_star", c.get("ability_star")));
		}
		out.sort((x, y) -> str(y, "comment_date").compareTo(str(x, "comment_date")));
		return rows(r, out);
	}

	static JsonObject notEvaluated(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		for (JsonObject c : mine(u, "conversation")) {
			if (status(c) == 1 && c.get("is_eval").getAsInt() == 0) {
				String doctor = str(STORE.find("doctor", "user_id", str(c, "doctor_user_id")), "user_name");
				return with(ok(), "conversation_id", str(c, "conversation_id"), "tip", "您与" + doctor + "医生的咨询已结束，请对本次咨询进行评价");
			}
		}
		return obj("status", 0, "desc", "没有待评价的咨询");
	}

	static JsonObject send(Req r) {
		JsonObject c = STORE.find("conversation", "conversation_id", r.p("conversation_id"));
		JsonObject from = STORE.find("user", "user_id", r.p("from_user_id"));
		if (from == null) {
			from = STORE.find("doctor", "user_id", r.p("from_user_id"));
		}
		if (c == null || from == null || !isParty(from, c)) {
			return fail("咨询不存在");
		} else if (c.get("paid").getAsInt() == 0) {
			return fail("请先支付咨询费");
		} else if (status(c) == 1) {
			return fail("本次咨询已结束");
		} else if (r.p("msg_content").isEmpty()) {
			return fail("消息内容为空");
		}
		String to = str(from, "user_id").equals(str(c, "cs_user_id")) ? str(c, "doctor_user_id") : str(c, "cs_user_id");
		JsonObject m = STORE.insert("chat", "id", obj("conversation_id", str(c, "conversation_id"),
				"type", r.p("content_type").matches("\\d+") ? Integer.parseInt(r.p("content_type")) : 0,
				"from_user_id", str(from, "user_id"), "to_user_id", to, "content", r.p("msg_content"), "time", Store.now(), "read", 0));
		Family.push(to, str(from, "user_id"), Family.CHAT, str(from, "user_name"), r.p("msg_content"), "message_id", str(m, "id"),
				"conversation_id", str(c, "conversation_id"));
		return with(ok(), "id", str(m, "id"), "time", str(m, "time"));
	}

	/** A chat message as the app reads it; reading one sent to the reader marks it read. */
	static JsonObject msg(JsonObject m, JsonObject reader) {
		if (str(m, "to_user_id").equals(str(reader, "user_id"))) {
			m.addProperty("read", 1);
		}
		return obj("id", str(m, "id"), "type", m.get("type"), "from_user_id", str(m, "from_user_id"),
				"to_user_id", str(m, "to_user_id"), "content", str(m, "content"), "time", str(m, "time"));
	}

	static JsonObject unread(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : STORE.where("chat", m -> str(m, "conversation_id").equals(r.p("conversation_id"))
				&& str(m, "to_user_id").equals(str(u, "user_id")) && m.get("read").getAsInt() == 0)) {
			out.add(msg(m, u));
		}
		return rows(r, out);
	}

	/** The conversation with its two sides, its rating and a page of messages before divisionid. */
	static JsonObject conversation(Req r) {
		JsonObject u = r.user();
		JsonObject c = STORE.find("conversation", "conversation_id", r.p("conversation_id"));
		if (u == null) {
			return noSession();
		} else if (!isParty(u, c)) {
			return fail("咨询不存在");
		}
		List<JsonObject> all = STORE.where("chat", m -> str(m, "conversation_id").equals(str(c, "conversation_id")));
		int end = all.size();
		for (int i = 0; i < all.size(); i++) {
			if (str(all.get(i), "id").equals(r.p("divisionid"))) {
				end = i;
			}
		}
		int size = r.p("pagesize").matches("\\d+") ? Integer.parseInt(r.p("pagesize")) : end;
		JsonArray list = new JsonArray();
		for (JsonObject m : all.subList(Math.max(end - size, 0), end)) {
			list.add(msg(m, u));
		}
		JsonObject cs = STORE.find("user", "user_id", str(c, "cs_user_id"));
		JsonObject d = STORE.find("doctor", "user_id", str(c, "doctor_user_id"));
		JsonObject infos = obj("cs_user", obj("id", str(cs, "user_id"), "nick", str(cs, "user_nick"), "head_show", str(cs, "photo")),
				"doctor_user", obj("id", str(d, "user_id"), "name", str(d, "user_name"), "head_show", str(d, "photo")),
				"msg_list", list, "chart_status", status(c), "attitude_star", c.get("attitude_star"),
				"ability_star", c.get("ability_star"), "comment_msg", str(c, "comment_msg"));
		return with(ok(), "infos", infos);
	}
}
