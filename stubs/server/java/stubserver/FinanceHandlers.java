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
        });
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
