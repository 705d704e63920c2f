/*
 * Stand-in for the clinic's server: the search tags, the free questions and their collection, and
 * the self-check questionnaires (projects, questions, options) with the results they score.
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
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Checks {

	private Checks() {
	}

	static void register(Map<String, Action> a) {
		a.put("getSearchTargetList", Checks::targets);
		a.put("getMedicalQuestList", r -> rows(r, quests(r, q -> !str(q, "parent_quest_id").equals("0")
				&& (!r.has("target_id") || str(q, "target_id").equals(r.p("target_id")))
				&& (str(q, "quest_title").contains(r.p("target_title")) || str(q, "target_title").contains(r.p("target_title"))))));
		a.put("getParentQuestList", r -> rows(r, quests(r, q -> str(q, "parent_quest_id").equals(r.p("parent_quest_id")))));
		a.put("saveOrUpdateCollectQuestInfos", r -> Doctors.collect(r, "quest", STORE.find("quest", "quest_id", r.p("quest_id"))));
		a.put("deleteCollectQuestByQuestId", r -> Doctors.uncollect(r, "quest", r.p("quest_id")));
		a.put("getCollectQuestByUser", r -> r.user() == null ? noSession()
				: rows(r, quests(r, q -> !Doctors.collectId(r.user(), "quest", str(q, "quest_id")).equals("0"))));
		a.put("getExamProjectTypeList", r -> rows(r, STORE.t("exam_type")));
		a.put("getExamProjectListByAPP", r -> rows(r, strip(STORE.where("exam_project", p -> !r.has("type_id") || str(p, "type_id").equals(r.p("type_id"))), "bands")));
		a.put("getExamQuestionList", r -> rows(r, STORE.where("exam_question", q -> str(q, "project_id").equals(r.p("project_id")))));
		a.put("getExamOptionList", r -> rows(r, strip(STORE.where("exam_option", o -> str(o, "project_id").equals(r.p("project_id"))), "score")));
		a.put("subOptions", Checks::submit);
		a.put("getJKYJitem", r -> r.user() == null ? noSession() : rows(r, results(r.user(), x -> true)));
		a.put("getJKYJDesc", r -> r.user() == null ? noSession()
				: Store.first(r, results(r.user(), x -> str(x, "result_id").equals(r.p("result_id"))), "没有该测试结果"));
	}

	/** Tags, each with the hot-search text ("title、" for a hot one) that the hot-tag bar joins. */
	static JsonObject targets(Req r) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject t : STORE.where("target", t -> (!r.has("target_range") || str(t, "target_range").equals(r.p("target_range")))
				&& str(t, "target_title").contains(r.p("target_title")))) {
			JsonObject row = with(t, "hot_target_title", t.get("hot").getAsInt() == 1 ? str(t, "target_title") + "、" : "",
					"content", str(t, "target_desc"));
			row.remove("hot");
			out.add(row);
		}
		return rows(r, out);
	}

	static List<JsonObject> quests(Req r, Predicate<JsonObject> test) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject q : STORE.where("quest", test)) {
			out.add(with(q, "collect_quest_id", Doctors.collectId(r.user(), "quest", str(q, "quest_id"))));
		}
		return out;
	}

	static List<JsonObject> strip(List<JsonObject> rows, String key) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : rows) {
			JsonObject copy = row.deepCopy();
			copy.remove(key);
			out.add(copy);
		}
		return out;
	}

	/** Scores the answers ([{question_id, option_id}...]) and keeps the result under its band's texts. */
	static JsonObject submit(Req r) {
		JsonObject u = r.user();
		JsonObject p = STORE.find("exam_project", "project_id", r.p("project_id"));
		if (u == null) {
			return noSession();
		} else if (p == null) {
			return fail("测试项目不存在");
		}
		int score = 0;
		String last = "";
		try {
			for (JsonElement e : JsonParser.parseString(r.p("desc_result")).getAsJsonArray()) {
				JsonObject o = STORE.find("exam_option", "option_id", str(e.getAsJsonObject(), "option_id"));
				if (o == null || !str(o, "project_id").equals(str(p, "project_id"))) {
					return fail("答案不正确");
				}
				score += o.get("score").getAsInt();
				last = str(o, "option_id");
			}
		} catch (RuntimeException e) {
			return fail("答案不正确");
		}
		JsonObject band = null;
		for (JsonElement b : p.getAsJsonArray("bands")) {
			if (band == null && score <= b.getAsJsonObject().get("max").getAsInt()) {
				band = b.getAsJsonObject();
			}
		}
		JsonObject res = STORE.insert("exam_result", "result_id", obj("user_id", str(u, "user_id"), "project_id", str(p, "project_id"),
				"project_title", str(p, "project_title"), "score", String.valueOf(score), "desc1", str(band, "desc1"),
				"desc2", str(band, "desc2"), "desc3", str(band, "desc3"), "next_question_id", str(p, "next_question_id"),
				"next_option_id", last, "desc_result", r.p("desc_result")));
		return rows(r, List.of(res));
	}

	static List<JsonObject> results(JsonObject u, Predicate<JsonObject> test) {
		List<JsonObject> out = STORE.where("exam_result", x -> str(x, "user_id").equals(str(u, "user_id")) && test.test(x));
		Collections.reverse(out);
		return out;
	}
}
