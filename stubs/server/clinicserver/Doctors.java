/*
 * Stand-in for the clinic's server: departments, doctors, their visiting hours, the medical
 * projects (expert consultations) and the members' collections of doctors and projects.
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
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Doctors {

	private Doctors() {
	}

	static void register(Map<String, Action> a) {
		a.put("getHospitalDepartList", r -> rows(r, STORE.t("depart")));
		a.put("getDUserListByApp", Doctors::doctorList);
		a.put("getDoctorDesc", r -> rows(r, doctors(r, d -> str(d, "user_id").equals(r.p("doctor_user_id")))));
		a.put("getJoinOneCoinDoctorUserList",
				r -> rows(r, doctors(r, d -> Arrays.asList(str(d, "activity_ids").split(",")).contains(r.p("id")))));
		a.put("saveOrUpdateCollectDoctorInfos", r -> collect(r, "doctor", STORE.find("doctor", "user_id", r.p("doctor_user_id"))));
		a.put("deleteCollectDoctorByDoctorId", r -> uncollect(r, "doctor", r.p("doctor_id")));
		a.put("getCollectDoctorByUser", r -> r.user() == null ? noSession()
				: rows(r, doctors(r, d -> !collectId(r.user(), "doctor", str(d, "user_id")).equals("0"))));
		a.put("getCurDayVisitTimeByUser", Doctors::visitTime);
		a.put("getMedicalProjectListByAPP", r -> rows(r, projects(r, p -> (!r.has("hospital_depart_id")
				|| str(p, "hospital_depart_id").equals(r.p("hospital_depart_id")))
				&& (str(p, "project_title") + str(p, "target_title")).contains(r.p("target_title")))));
		a.put("getProjectdesc", r -> rows(r, projects(r, p -> str(p, "project_id").equals(r.p("project_id")))));
		a.put("collectZjtz", r -> collect(r, "project", STORE.find("project", "project_id", r.p("project_id"))));
		a.put("delCollectZjtz", r -> uncollect(r, "project", r.p("project_id")));
		a.put("getZJTZcoll", r -> r.user() == null ? noSession()
				: rows(r, projects(r, p -> !collectId(r.user(), "project", str(p, "project_id")).equals("0"))));
	}

	/** Doctors as the lists read them: with their department and whether the caller collected them. */
	static List<JsonObject> doctors(Req r, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject d : STORE.where("doctor", test)) {
			JsonObject dep = STORE.find("depart", "hospital_depart_id", str(d, "hospital_depart_id"));
			JsonObject row = with(d, "depart_name", str(dep, "depart_name"), "depart_icon", str(dep, "depart_icon"),
					"collect_doctor_id", collectId(r.user(), "doctor", str(d, "user_id")));
			row.remove("visit_hours");
			out.add(row);
		}
		return out;
	}

	static JsonObject doctorList(Req r) {
		return rows(r, doctors(r, d -> (!r.has("hospital_depart_id") || str(d, "hospital_depart_id").equals(r.p("hospital_depart_id")))
				&& (!r.has("work_status") || str(d, "work_status").equals(r.p("work_status")))
				&& (!r.has("phone_line") || str(d, "phone_line").equals(r.p("phone_line")))
				&& (!r.has("target_id") || Arrays.asList(str(d, "target_ids").split(",")).contains(r.p("target_id")))));
	}

	/** The doctor's visiting hours on a day ("2016-3-7"), as the comma-separated hours of that weekday. */
	static JsonObject visitTime(Req r) {
		JsonObject d = STORE.find("doctor", "user_id", r.p("user_id"));
		if (d == null) {
			return fail("医生不存在");
		}
		try {
			int weekday = LocalDate.parse(r.p("day"), DateTimeFormatter.ofPattern("y-M-d")).getDayOfWeek().getValue();
			return with(ok(), "day_time", str(d.getAsJsonObject("visit_hours"), String.valueOf(weekday)));
		} catch (RuntimeException e) {
			return fail("日期格式不正确");
		}
	}

	static List<JsonObject> projects(Req r, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : STORE.where("project", test)) {
			JsonObject dep = STORE.find("depart", "hospital_depart_id", str(p, "hospital_depart_id"));
			JsonObject doc = STORE.find("doctor", "user_id", str(p, "doctor_user_id"));
			out.add(with(p, "depart_name", str(dep, "depart_name"), "doctor_user_name", str(doc, "user_name"),
					"collect_project_id", collectId(r.user(), "project", str(p, "project_id"))));
		}
		return out;
	}

	/** The id of the user's collection of an item, "0" when it is not collected. */
	static String collectId(JsonObject user, String kind, String itemId) {
		for (JsonObject c : STORE.t("collect")) {
			if (user != null && str(c, "user_id").equals(str(user, "user_id")) && str(c, "kind").equals(kind)
					&& str(c, "item_id").equals(itemId)) {
				return str(c, "collect_id");
			}
		}
		return "0";
	}

	static JsonObject collect(Req r, String kind, JsonObject item) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		} else if (item == null) {
			return fail("收藏的内容不存在");
		}
		String id = str(item, kind.equals("doctor") ? "user_id" : kind + "_id");
		if (!collectId(u, kind, id).equals("0")) {
			return fail("已经收藏过了");
		}
		STORE.insert("collect", "collect_id", obj("user_id", str(u, "user_id"), "kind", kind, "item_id", id));
		return with(ok(), "desc", "收藏成功");
	}

	static JsonObject uncollect(Req r, String kind, String itemId) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		}
		String id = collectId(u, kind, itemId);
		if (!STORE.t("collect").removeIf(c -> str(c, "collect_id").equals(id))) {
			return fail("没有收藏");
		}
		return with(ok(), "desc", "取消收藏成功");
	}
}
