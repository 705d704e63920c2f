/*
 * Stand-in for the clinic's server: the shop's product types and products (each with a small page
 * this server makes from its description), and VIP membership: its introduction, types and prices,
 * the order for one (for the months and at the fee the member chose), a purchase message, and the
 * member's current level.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Shop {

	private Shop() {
	}

	static void register(Map<String, Action> a) {
		for (JsonObject p : STORE.t("product")) {
			String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(p, "name") + "</h3><p>"
					+ str(p, "product_describe") + "</p><p>￥" + str(p, "price") + "</p></body></html>";
			STORE.putFile("product/" + str(p, "id") + ".html", page.getBytes(StandardCharsets.UTF_8));
		}
		a.put("getMallProductTypeList", r -> rows(r, STORE.t("product_type")));
		a.put("getMallProductList", r -> {
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject p : STORE.where("product", p -> !r.has("type_id") || str(p, "type_id").equals(r.p("type_id")))) {
				out.add(with(p, "product_desc", ClinicServer.BASE + "product/" + str(p, "id") + ".html"));
			}
			return rows(r, out);
		});
		a.put("getVIPIntroList", r -> rows(r, STORE.t("vip_intro")));
		a.put("getVIPBuyCfgList", r -> rows(r, STORE.t("vip")));
		a.put("userPreBuyVIP", Shop::preBuy);
		a.put("saveOrUpdateVIPBuyMessageInfos", Shop::buyMessage);
		a.put("getUserVIPLevel", r -> {
			JsonObject u = r.user();
			if (u == null) {
				return noSession();
			}
			JsonObject info = Accounts.userInfo(u);
			return with(ok(), "user_level", info.get("user_level"), "level_day", info.get("level_day"),
					"vip_name", info.get("user_level").getAsInt() > 0 ? str(u, "vip_name") : "");
		});
	}

	/** An order for a VIP type, for the months (timelength) and at the fee sent; it stays unpaid here. */
	static JsonObject preBuy(Req r) {
		JsonObject u = r.user();
		JsonObject v = STORE.find("vip", "vip_id", r.p("vip_id"));
		if (u == null) {
			return noSession();
		} else if (v == null || !r.p("timelength").matches("\\d+") || !r.p("fee").matches("\\d+(\\.\\d+)?")) {
			return fail("请选择会员类型、时长和金额");
		}
		JsonObject o = Consults.order(str(u, "user_id"), r.p("fee"), str(v, "vip_name") + "（" + r.p("timelength") + "个月）");
		return with(ok(), "consume_no", str(o, "consume_no"), "consume_fee", r.p("fee"));
	}

	static JsonObject buyMessage(Req r) {
		JsonObject u = r.user();
		if (u == null) {
			return noSession();
		} else if (r.p("buy_user_name").isEmpty() || r.p("contact_infos").isEmpty()) {
			return fail("请填写姓名和联系方式");
		}
		JsonObject m = obj("user_id", str(u, "user_id"));
		for (String k : new String[] {"vip_id", "timelength", "buy_user_name", "contact_infos", "msg_content"}) {
			m.addProperty(k, r.p(k));
		}
		STORE.insert("vip_message", "vip_message_id", m);
		return ok();
	}
}
