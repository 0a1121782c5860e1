// Part of the dealer back-end stand-in (see DealerServer): 车行金融
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/** 车行金融：库存融资申请、单车借款、消费贷（jobs 50 to 52）的接口。 */
final class FinanceHandlers {

    private FinanceHandlers() {
    }

    static void register(DealerServer s) {
        // 库存融资申请：提交资料后账号进入“已提交”（getDealerInformationVerification 有 merchantApply）
        s.on("/dealer/merchant/saveFinancing", r -> {
            JsonObject apply = JsonParser.parseString(r.need("applyMoneyDTO")).getAsJsonObject();
            for (String k : new String[]{"acountId", "merchantName", "license_number", "organization_code", "idcard", "dealer_address", "province"}) {
                if (DealerServer.str(apply, k).isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 " + k);
            }
            JsonObject f = finance(s.existing(DealerServer.str(apply, "acountId")));
            if (f.has("companyData")) throw new DealerServer.Fail("1009", "融资申请已审核通过");
            apply.remove("acountId");
            f.add("merchantApply", apply);
            f.add("merchantPicture", r.opt("imageDTO") == null ? new JsonObject() : JsonParser.parseString(r.need("imageDTO")));
            f.addProperty("applyState", r.opt("applyState") == null ? "submitted" : r.opt("applyState"));
            return JsonNull.INSTANCE;
        });
        s.on("/dealer/auditContract/delContract", r -> {
            JsonArray list = finance(s.who(r).account).getAsJsonArray("aitContractDTO");
            JsonObject c = list == null ? null : DealerServer.find(list, "id", r.need("id"));
            if (c == null) throw new DealerServer.Fail("1002", "合同不存在");
            list.remove(c);
            return new JsonPrimitive("删除成功");
        });
        // 放款卡（cardstate 1）与还款卡（2），每种一张
        s.on("/dealer/bankCard/getBankCard", r -> cards(s.existing(r.need("acountId"))).deepCopy());
        s.on("/dealer/bankCard/addBankCard", r -> {
            JsonArray cards = cards(s.existing(r.need("acountId")));
            String state = r.need("card_state"), number = r.need("bank_number");
            if (!"1".equals(state) && !"2".equals(state)) throw new DealerServer.Fail("1001", "银行卡用途错误");
            if (DealerServer.find(cards, "cardstate", state) != null) throw new DealerServer.Fail("1010", "该用途的银行卡已绑定");
            JsonObject card = new JsonObject();
            card.addProperty("cardstate", state);
            card.addProperty("bankname", bankName(s, number));
            card.addProperty("cardtype", r.need("card_type"));
            card.addProperty("banknumber", number);
            card.addProperty("cardholder", r.need("cardholder"));
            card.addProperty("bankBindMobile", r.need("bankBindMobile"));
            card.addProperty("cardHolderCardNo", r.need("cardHolderCardNo"));
            card.addProperty("createddata", String.valueOf(System.currentTimeMillis()));
            cards.add(card);
            return new JsonPrimitive("绑定成功");
        });
        s.on("/dealer/bankCard/delBankCard", r -> {
            JsonArray cards = cards(s.existing(r.need("acountId")));
            JsonObject card = DealerServer.find(cards, "cardstate", r.need("cardState"));
            if (card == null) throw new DealerServer.Fail("1002", "银行卡不存在");
            cards.remove(card);
            return new JsonPrimitive("删除成功");
        });
        // 审核通过后：取配资任务号，再把申请状态改为下款配资
        s.on("/dealer/bankCard/getAccountTaskId", r -> {
            JsonObject f = finance(s.who(r).account);
            if (!f.has("companyData")) throw new DealerServer.Fail("1009", "融资申请尚未审核通过");
            if (!f.has("taskId")) f.addProperty("taskId", "T" + DealerServer.str(s.who(r).account, "account"));
            return f.get("taskId");
        });
        s.on("/dealer/merchant/updateApplicationStatus", r -> {
            JsonObject f = finance(s.existing(r.need("acountId")));
            if (!f.has("taskId")) throw new DealerServer.Fail("1009", "尚未取得配资任务");
            f.addProperty("verifyStatus", r.need("verifyStatus"));
            return JsonNull.INSTANCE;
        });        registerCars(s);
    }

    /** 单车借款（job 51）：financeCars 里按账号存车辆，tab 为列表页（1 可申请、2 待还款、3 已结束、4 申请中），indentState 为流程节点。 */
    private static void registerCars(DealerServer s) {
        s.on("/dealer/carMessage/getCarSum2", r -> {
            JsonObject d = new JsonObject();
            for (int tab = 1; tab <= 4; tab++) {
                int n = 0;
                for (JsonElement c : cars(s, DealerServer.str(s.who(r).account, "account"))) if (tab(c) == tab) n++;
                d.addProperty("listing" + tab, String.valueOf(n));
            }
            return d;
        });
        s.on("/dealer/carMessage/getCarMessage2", r -> {
            JsonObject acc = s.existing(r.need("acountId"));
            int tab = Integer.parseInt(r.need("indentState")), page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
            String key = r.opt("productName") == null ? "" : r.opt("productName");
            JsonArray rows = new JsonArray();
            double used = 0;
            for (JsonElement e : cars(s, DealerServer.str(acc, "account"))) {
                JsonObject c = e.getAsJsonObject();
                if (tab(c) == 2) used += Double.parseDouble(DealerServer.str(c, "judgeMoney"));
                String name = DealerServer.str(c, "c_brand") + DealerServer.str(c, "c_model") + DealerServer.str(c, "c_type") + DealerServer.str(c, "vin");
                if (tab(c) == tab && name.contains(key)) rows.add(c.deepCopy());
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
            JsonObject company = DealerServer.obj(finance(acc), "companyData");
            double max = Double.parseDouble(DealerServer.str(company, "maximumloan"));
            JsonObject env = DealerServer.envelope("0000", "成功", out);
            env.addProperty("maximumLoan", DealerServer.str(company, "maximumloan"));
            env.addProperty("balance", String.valueOf(max - used));
            return env;
        });
        s.on("/dealer/evaluationSheet/getCarsokInfo", r -> {
            JsonObject c = car(s, s.who(r), "product_id", r.need("productId"));
            JsonObject d = new JsonObject();
            d.addProperty("monthlyInterest", DealerServer.str(DealerServer.obj(finance(s.who(r).account), "companyData"), "monthlyinterest"));
            d.add("plateNumber", c.get("plateNumber"));
            d.add("carContract", c.get("carContract"));
            d.add("pictures", c.has("pictures") ? c.get("pictures") : new JsonArray());
            return d;
        });
        s.on("/dealer/merchant/getFinancingRateNew", r -> s.data().getAsJsonObject("financeRates").deepCopy());
        // 申请配资：可申请（或被退回重新申请）的车进入申请中，流程从新建开始
        s.on("/dealer/evaluationSheet/updateFinancing", r -> {
            JsonObject c = car(s, s.who(r), "product_id", r.need("oldcar_id"));
            boolean again = "nopass".equals(r.opt("whetherPass"));
            if (tab(c) != 1 && !(again && "loan_restart".equals(DealerServer.str(c, "indentState")))) throw new DealerServer.Fail("1011", "该车辆不能申请配资");
            for (String k : new String[]{"buyprice", "hostling_cost", "vin", "plateNumber", "deadlineTime", "interestRate", "way", "system_assess"}) {
                c.addProperty(k.equals("buyprice") ? "closeingPrice" : k.equals("hostling_cost") ? "zbMoney" : k, r.need(k));
            }
            c.addProperty("tab", 4);
            c.addProperty("indentState", "first_trial");
            c.addProperty("loanDays", r.need("deadlineTime"));
            history(c).add(node("first_trial"));
            return JsonNull.INSTANCE;
        });
        // 还款：上传凭证后开启还款流程
        s.on("/dealer/afterLoan/uploadVouchers", r -> {
            JsonObject c = car(s, s.who(r), "product_id", r.need("productId"));
            JsonArray vouchers = new JsonArray();
            for (String url : r.list("voucherURL")) {
                JsonObject v = new JsonObject();
                v.addProperty("headlinetype", "repayment_voucher");
                v.addProperty("picpath", url);
                vouchers.add(v);
            }
            c.add("vouchers", vouchers);
            return JsonNull.INSTANCE;
        });
        s.on("/dealer/afterLoan/oppenWorkflow", r -> {
            JsonObject c = car(s, s.who(r), "id", r.need("orderId"));
            if (!c.has("vouchers")) throw new DealerServer.Fail("1012", "请先上传还款凭证");
            c.addProperty("indentState", "repayment");
            history(c).add(node("repayment"));
            return JsonNull.INSTANCE;
        });
        // 还款计划：借款额（万元）按月息和天数算利息
        s.on("/dealer/afterLoan/queryRepaymentPlan2", r -> {
            DealerServer.Who w = s.who(r);
            JsonObject c = car(s, w, "id", r.need("orderId"));
            if (tab(c) < 2) throw new DealerServer.Fail("1012", "该车辆尚未放款");
            double amount = Double.parseDouble(DealerServer.str(c, "judgeMoney")) * 10000, days = Double.parseDouble(DealerServer.str(c, "loanDays"));
            double rate = Double.parseDouble(DealerServer.str(DealerServer.obj(finance(w.account), "companyData"), "monthlyinterest"));
            double interest = Math.round(amount * rate / 100 * days / 30 * 100) / 100.0;
            JsonObject d = new JsonObject();
            d.addProperty("way", "0".equals(DealerServer.str(c, "way")) ? "一次性还本付息" : "先息后本");
            d.addProperty("merchantName", DealerServer.str(w.account, "merchantName"));
            d.addProperty("realName", DealerServer.str(w.account, "realName"));
            d.addProperty("loan_time", "2026-01-04");
            d.addProperty("judgeMoney", String.valueOf(amount));
            d.addProperty("deadlineTime", DealerServer.str(c, "loanDays"));
            d.addProperty("interestRate", String.valueOf(rate));
            d.addProperty("amount", String.valueOf(amount + interest));
            d.addProperty("actualLoan", String.valueOf(amount));
            d.addProperty("interest", String.valueOf(interest));
            d.addProperty("overdue", "0");
            d.addProperty("fine", "0");
            return d;
        });
        for (JsonElement list : s.data().getAsJsonObject("financeCars").asMap().values()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String id = DealerServer.str(e.getAsJsonObject(), "id"), productId = DealerServer.str(e.getAsJsonObject(), "product_id");
                s.on("/dealer/carMessage/processHistory/" + id, r -> history(car(s, s.who(r), "id", id)).deepCopy());
                s.on("/dealer/afterLoan/voucher/" + productId, r -> {
                    JsonObject c = car(s, s.who(r), "product_id", productId);
                    return c.has("vouchers") ? c.get("vouchers").deepCopy() : JsonNull.INSTANCE;
                });
            }
        }
    }

    private static JsonArray cars(DealerServer s, String tel) {
        JsonObject all = s.data().getAsJsonObject("financeCars");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    private static JsonObject car(DealerServer s, DealerServer.Who w, String key, String value) {
        JsonObject c = DealerServer.find(cars(s, DealerServer.str(w.account, "account")), key, value);
        if (c == null) throw new DealerServer.Fail("1002", "车辆不存在");
        return c;
    }

    private static int tab(JsonElement car) {
        return car.getAsJsonObject().get("tab").getAsInt();
    }

    private static JsonArray history(JsonObject car) {
        if (!car.has("history")) car.add("history", new JsonArray());
        return car.getAsJsonArray("history");
    }

    private static JsonObject node(String level) {
        JsonObject h = new JsonObject();
        h.addProperty("approvallevel", level);
        h.addProperty("approvaltime", String.valueOf(System.currentTimeMillis()));
        return h;
    }

    static JsonObject finance(JsonObject account) {
        if (!account.has("finance")) account.add("finance", new JsonObject());
        return account.getAsJsonObject("finance");
    }

    private static JsonArray cards(JsonObject account) {
        JsonObject f = finance(account);
        if (!f.has("bankCardDTO")) f.add("bankCardDTO", new JsonArray());
        return f.getAsJsonArray("bankCardDTO");
    }

    /** 按卡号前缀（financeCardBins）认发卡行，认不出为空。 */
    private static String bankName(DealerServer s, String number) {
        for (Map.Entry<String, JsonElement> bin : s.data().getAsJsonObject("financeCardBins").entrySet()) {
            if (number.startsWith(bin.getKey())) return bin.getValue().getAsString();
        }
        return "";
    }
}
