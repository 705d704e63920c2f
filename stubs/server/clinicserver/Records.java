/*
 * Stand-in for the clinic's server: a member's records. Case history and activity records that
 * the member keeps, the clinic's health record, body reports and follow-up visits (from the
 * catalogue), complaints, spending (the paid orders), and the weekly health plans with the
 * member's self-ratings.
 */
package clinicserver;

import static clinicserver.ClinicServer.STORE;

import static clinicserver.Store.fail;
import static clinicserver.Store.noSession;
import static clinicserver.Store.obj;
import static clinicserver.Store.ok;
import static clinicserver.Store.rows;
import static clinicserver.Store.str;

import clinicserver.ClinicServer.Action;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Records {
	static final String[] RATIOS = {"medical_plan_ratio", "nutri_plan_ratio", "body_health_plan_ratio", "sport_plan_ratio"};

	private Records() {
	}

	static void register(Map<String, Action> a) {
		a.put("saveOrUpdateMedicalRecordInfos", r -> add(r, "medical_record", "record_title", "record_content", "record_images"));
		a.put("getMedicalRecordList", r -> list(r, "medical_record"));
		a.put("deleteMedicalRecordById", r -> delete(r, "medical_record"));
		a.put("saveOrUpdateUserHealthActiveInfos", r -> add(r, "health_active", "active_theme", "active_desc"));
		a.put("getUserHealthActiveList", r -> list(r, "health_active"));
		a.put("deleteUserHealthActiveById", r -> delete(r, "health_active"));
		a.put("getHealthRecordByUser", r -> list(r, "health_record"));
		a.put("getPhysicalReporByUser", r -> list(r, "body_report"));
		a.put("getFollowVisitByUser", r -> list(r, "follow_visit"));
		a.put("getUserConsumeMoneyList", r -> list(r, "consume", x -> x.get("paid").getAsInt() == 1));
		a.put("saveOrUpdateDisputeRecordInfos", Records::complain);
		a.put("getReplyDisputePushMsgItem", r -> {
			JsonObject m = Family.message(r);
			return m == null ? fail("消息不存在") : Store.first(r, STORE.where("dispute", d -> str(d, "dispute_id").equals(str(m, "dispute_id"))), "投诉不存在");
		});
		a.put("getHealthPlanListByUser", Records::plans);
		a.put("saveOrUpdateHealthPlanInfos", Records::ratePlan);
	}

	static JsonObject add(Req r, String table, String... fields) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		} else if (r.p(fields[0]).isEmpty()) {
			return fail("请填写标题");
		}
		JsonObject row = obj("user_id", str(u, "user_id"));
		for (String f : fields) {
			row.addProperty(f, r.p(f));
		}
		STORE.insert(table, table + "_id", row);
		return ok();
	}

	static JsonObject list(Req r, String table) {
		return list(r, table, x -> true);
	}

	/** The session user's rows of a table that pass the test, newest first. */
	static JsonObject list(Req r, String table, Predicate<JsonObject> test) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		List<JsonObject> out = STORE.where(table, x -> str(x, "user_id").equals(str(u, "user_id")) && test.test(x));
		Collections.reverse(out);
		return rows(r, out);
	}

	static JsonObject delete(Req r, String table) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		String id = r.p(table + "_id");
		return STORE.t(table).removeIf(x -> str(x, table + "_id").equals(id) && str(x, "user_id").equals(str(u, "user_id")))
				? ok() : fail("记录不存在");
	}

	/** Keeps a complaint and tells the member by a message that it was received. */
	static JsonObject complain(Req r) {
		JsonObject u = STORE.find("user", "user_id", r.p("user_id"));
		if (u == null) {
			return fail("用户不存在");
		} else if (r.p("dispute_content").isEmpty()) {
			return fail("请填写投诉内容");
		}
		JsonObject d = STORE.insert("dispute", "dispute_id", obj("user_id", str(u, "user_id"), "dispute_content", r.p("dispute_content"),
				"dispute_time", Store.now(), "is_reply", "0", "reply_content", "", "reply_date", "", "reply_user_id", "", "status", "1"));
		Family.push(str(u, "user_id"), "0", Family.DISPUTE, "投诉已受理", "您的投诉已收到，我们会尽快处理。", "dispute_id", str(d, "dispute_id"));
		return ok();
	}

	/**
	 * The member's weekly plans, newest first: every week since the member joined (the last 52 at
	 * most) gets the catalogue's plan; status -11 when there is none.
	 */
	static JsonObject plans(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		ZoneId zone = ZoneId.systemDefault();
		LocalDate week = Instant.ofEpochMilli(Store.millis()).atZone(zone).toLocalDate().with(DayOfWeek.MONDAY);
		if (!u.has("plan_start")) {
			LocalDate joined = LocalDate.parse(str(u, "create_date").substring(0, 10)).with(DayOfWeek.MONDAY);
			u.addProperty("plan_start", (week.minusWeeks(51).isAfter(joined) ? week.minusWeeks(51) : joined).toString());
		}
		LocalDate first = LocalDate.parse(str(u, "plan_start"));
		JsonObject plan = STORE.t("plan_template").isEmpty() ? null : STORE.t("plan_template").get(0);
		for (LocalDate w = week.minusWeeks(51).isAfter(first) ? week.minusWeeks(51) : first; plan != null && !w.isAfter(week); w = w.plusWeeks(1)) {
			String start = w + " 00:00:00";
			if (STORE.where("plan", p -> str(p, "user_id").equals(str(u, "user_id")) && str(p, "start_time").equals(start)).isEmpty()) {
				JsonObject p = plan.deepCopy();
				p.addProperty("user_id", str(u, "user_id"));
				p.addProperty("user_name", str(u, "user_name"));
				p.addProperty("user_nick", str(u, "user_nick"));
				p.addProperty("week_index", String.valueOf(ChronoUnit.WEEKS.between(first, w) + 1));
				p.addProperty("start_time", start);
				p.addProperty("end_time", w.plusDays(6) + " 23:59:59");
				p.addProperty("status", "1");
				for (String k : RATIOS) {
					p.addProperty(k, "");
				}
				STORE.insert("plan", "plan_id", p);
			}
		}
		List<JsonObject> out = STORE.where("plan", p -> str(p, "user_id").equals(str(u, "user_id")));
		out.sort((x, y) -> str(y, "start_time").compareTo(str(x, "start_time")));
		return out.isEmpty() ? obj("status", -11, "desc", "您没有健康计划") : rows(r, out);
	}

	/** The member's self-rating (0-100) of how much of a plan was done. */
	static JsonObject ratePlan(Req r) {
		JsonObject p = STORE.find("plan", "plan_id", r.p("plan_id"));
		if (p == null || !str(p, "user_id").equals(r.p("user_id"))) {
			return fail("计划不存在");
		}
		for (String k : RATIOS) {
			if (r.params.containsKey(k)) {
				if (!r.p(k).matches("\\d{1,3}") || Integer.parseInt(r.p(k)) > 100) {
					return fail("自评必须在0到100之间");
				}
				p.addProperty(k, r.p(k));
			}
		}
		p.addProperty("last_update_date", Store.now());
		return ok();
	}
}
