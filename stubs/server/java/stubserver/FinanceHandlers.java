// Part of the dealer back-end stand-in (see DealerServer): 车行金融
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

/** 车行金融：库存融资申请、单车借款、消费贷的接口。 */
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
        registerConsumer(s);
    }

    /** 单车借款：financeCars 里按账号存车辆，tab 为列表页（1 可申请、2 待还款、3 已结束、4 申请中），indentState 为流程节点。 */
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
        // 还款计划：借款额（万元）按月息和天数算利息；放款日加借款天数为到期日，过期到今天（已还的到还款那天）的天数按日罚息率（%）算罚金，已还或未到期不算逾期
        s.on("/dealer/afterLoan/queryRepaymentPlan2", r -> {
            DealerServer.Who w = s.who(r);
            JsonObject c = car(s, w, "id", r.need("orderId"));
            if (tab(c) < 2) throw new DealerServer.Fail("1012", "该车辆尚未放款");
            double amount = Double.parseDouble(DealerServer.str(c, "judgeMoney")) * 10000, days = Double.parseDouble(DealerServer.str(c, "loanDays"));
            JsonObject company = DealerServer.obj(finance(w.account), "companyData");
            double rate = Double.parseDouble(DealerServer.str(company, "monthlyinterest"));
            double interest = Math.round(amount * rate / 100 * days / 30 * 100) / 100.0;
            JsonObject d = new JsonObject();
            d.addProperty("way", "0".equals(DealerServer.str(c, "way")) ? "一次性还本付息" : "先息后本");
            d.addProperty("merchantName", DealerServer.str(w.account, "merchantName"));
            d.addProperty("realName", DealerServer.str(w.account, "realName"));
            JsonObject lended = DealerServer.find(history(c), "approvallevel", "lended");
            d.addProperty("loan_time", lended == null ? "" : day(DealerServer.str(lended, "approvaltime")));
            d.addProperty("judgeMoney", String.valueOf(amount));
            d.addProperty("deadlineTime", DealerServer.str(c, "loanDays"));
            d.addProperty("interestRate", String.valueOf(rate));
            d.addProperty("amount", String.valueOf(amount + interest));
            d.addProperty("actualLoan", String.valueOf(amount));
            d.addProperty("interest", String.valueOf(interest));
            JsonObject repaid = DealerServer.find(history(c), "approvallevel", "repayment");
            LocalDate until = repaid == null ? LocalDate.now() : LocalDate.parse(day(DealerServer.str(repaid, "approvaltime")));
            long late = lended == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(day(DealerServer.str(lended, "approvaltime"))).plusDays((long) days), until));
            double fine = Math.round(amount * Double.parseDouble(DealerServer.str(company, "penaltyrate")) / 100 * late * 100) / 100.0;
            if (repaid != null) {
                d.addProperty("repaymen_time", until.toString());
                d.addProperty("repaymen_amt", String.valueOf(amount + interest + fine));
            }
            d.addProperty("overdue", repaid == null ? String.valueOf(late) : "0");
            d.addProperty("fine", repaid == null ? String.valueOf(fine) : "0");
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

    /** 消费贷：consumerLoans 里按账号存申请，tab 为列表页（1 可申请贷款、2 申请中、3 申请成功）；回答用 code / msg。 */
    private static void registerConsumer(DealerServer s) {
        s.on("/application/selectApplyNumber", r -> {
            JsonObject d = new JsonObject();
            for (int tab = 1; tab <= 3; tab++) d.addProperty("listing" + tab, String.valueOf(loans(s, s.who(r), tab, "").size()));
            return xf(d);
        });
        s.on("/application/getCarInfo", r -> xf(page(loans(s, s.who(r), 1, r.opt("queryCriteria")), r)));
        s.on("/application/selectLoanApplyInfo", r -> xf(page(loans(s, s.who(r), Integer.parseInt(r.need("type")), r.opt("queryCriteria")), r)));
        s.on("/upload/show/attachment", r -> {
            JsonObject a = DealerServer.obj(loan(s, s.who(r), r.need("carId")), "attachments");
            JsonObject d = new JsonObject();
            d.add("picPath", a.has(r.need("attachmentType")) ? a.get(r.need("attachmentType")).deepCopy() : new JsonArray());
            return xf(d);
        });
        // 首付支付图片：存下后首付节点完成
        s.on("/loan/save/posStream", r -> {
            JsonObject l = loan(s, s.who(r), r.need("carId"));
            List<String> pics = r.list("picPath");
            if (pics == null || pics.isEmpty()) return xfFail("请上传首付支付图片");
            JsonArray a = new JsonArray();
            for (String p : pics) a.add(p);
            DealerServer.obj(l, "attachments").add(r.need("attachmentType"), a);
            DealerServer.obj(l, "nodes").addProperty("downPayment", true);
            return xf(JsonNull.INSTANCE);
        });
        // 还款计划：按期数取年利率（小数），本息按期均摊
        s.on("/repayPlan/generatePlan", r -> {
            JsonElement rate = s.data().getAsJsonObject("consumerRates").get(r.need("period"));
            if (rate == null) return xfFail("不支持的期数");
            return xf(plan(Double.parseDouble(r.need("loanMoney")), Integer.parseInt(r.need("period")), rate.getAsDouble()));
        });
        s.on("/loan/show/repaymentplan", r -> {
            JsonObject l = loan(s, s.who(r), r.need("carId"));
            JsonObject d = l.has("plan") ? l.getAsJsonObject("plan").deepCopy() : new JsonObject();
            d.add("durationList", l.get("durationList").deepCopy());
            return xf(d);
        });
        s.on("/loan/save/repaymentplan", r -> {
            JsonObject l = loan(s, s.who(r), r.need("carId"));
            int period = Integer.parseInt(r.need("duration"));
            JsonElement rate = s.data().getAsJsonObject("consumerRates").get(String.valueOf(period));
            if (rate == null || !l.getAsJsonArray("durationList").contains(new JsonPrimitive(period))) return xfFail("不支持的期数");
            double loanMoney = l.get("judgeMoney").getAsDouble(), deal = Double.parseDouble(r.need("transactionMoney"));
            if (deal < loanMoney) return xfFail("成交价必须大于等于贷款金额");
            JsonObject plan = plan(loanMoney, period, rate.getAsDouble());
            plan.addProperty("duration", period);
            plan.addProperty("transactionMoney", deal);
            plan.addProperty("firstRepay", deal - loanMoney);
            l.add("plan", plan);
            l.addProperty("period", String.valueOf(period));
            l.addProperty("tab", 2);
            l.addProperty("viewDate", LocalDate.now().toString());
            DealerServer.obj(l, "nodes").addProperty("loanApply", true);
            return xf(JsonNull.INSTANCE);
        });
        // 客户基本信息：手机号已是另一笔申请的客户时不能再用；保存后客户信息节点完成
        s.on("/customer/getUserInfo", r -> {
            JsonObject l = loan(s, s.who(r), r.need("carId"));
            for (int tab = 1; tab <= 3; tab++) {
                for (JsonElement e : loans(s, s.who(r), tab, null)) {
                    JsonObject c = DealerServer.obj(e.getAsJsonObject(), "customerInfo", new JsonObject());
                    if (e != l && r.need("mobilePhone").equals(DealerServer.str(c, "mobile"))) return xfFail("该手机号已有贷款申请");
                }
            }
            return xf(JsonNull.INSTANCE);
        });
        s.on("/customer/show/basicInfo", r -> xf(DealerServer.obj(loan(s, s.who(r), r.need("carId")), "customerInfo", new JsonObject()).deepCopy()));
        s.on("/customer/save/basicInfo", r -> {
            JsonObject l = loan(s, s.who(r), r.need("carId"));
            JsonObject info = JsonParser.parseString(r.need("customerBasicInfo")).getAsJsonObject();
            for (String k : new String[]{"realName", "idCard", "mobile", "homeAddress"}) {
                if (DealerServer.str(info, k).isEmpty()) return xfFail("缺少 " + k);
            }
            l.add("customerInfo", info);
            DealerServer.obj(l, "nodes").addProperty("basicInfor", true);
            return xf(JsonNull.INSTANCE);
        });
        // 审核记录：已申请（申请中、申请成功）的按申请日期（viewDate）筛本日 d、本周 w、本月 m，或某月 i（querydate 为该月 1 日）
        s.on("/history/infoList", r -> {
            LocalDate today = LocalDate.now();
            String query = r.need("query");
            LocalDate month = r.opt("querydate") == null ? null : LocalDate.parse(r.opt("querydate"));
            int d = 0, w = 0, m = 0;
            JsonArray records = new JsonArray();
            for (int tab = 2; tab <= 3; tab++) {
                for (JsonElement e : loans(s, s.who(r), tab, null)) {
                    JsonObject l = e.getAsJsonObject();
                    LocalDate date = LocalDate.parse(DealerServer.str(l, "viewDate"));
                    boolean inD = date.equals(today), inW = !date.isBefore(today.minusDays(6)), inM = date.getYear() == today.getYear() && date.getMonth() == today.getMonth();
                    d += inD ? 1 : 0;
                    w += inW ? 1 : 0;
                    m += inM ? 1 : 0;
                    boolean pick = "d".equals(query) ? inD : "w".equals(query) ? inW : "m".equals(query) ? inM
                            : month != null && date.getYear() == month.getYear() && date.getMonth() == month.getMonth();
                    if (!pick) continue;
                    JsonObject rec = new JsonObject();
                    rec.addProperty("viewName", DealerServer.str(l, "c_brand") + " " + DealerServer.str(l, "c_model") + " " + DealerServer.str(l, "c_type"));
                    rec.addProperty("first_up_time", day(DealerServer.str(l, "first_up_time")));
                    rec.addProperty("miles", l.get("miles").getAsInt());
                    rec.addProperty("applyStatus", tab == 2 ? "applying" : "apply_success");
                    rec.addProperty("viewDate", DealerServer.str(l, "viewDate"));
                    rec.addProperty("picPath", DealerServer.str(l, "pic_path"));
                    rec.addProperty("applyId", DealerServer.str(l, "id"));
                    records.add(rec);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("dCount", String.valueOf(d));
            out.addProperty("wCount", String.valueOf(w));
            out.addProperty("mCount", String.valueOf(m));
            out.add("records", records);
            return xf(out);
        });
        for (JsonElement list : s.data().getAsJsonObject("consumerLoans").asMap().values()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String id = DealerServer.str(e.getAsJsonObject(), "id"), carId = DealerServer.str(e.getAsJsonObject(), "carId");
                s.on("/history/info/" + id, r -> {
                    JsonObject l = loan(s, s.who(r), id);
                    return xf(l.has("reviews") ? l.get("reviews").deepCopy() : new JsonArray());
                });
                // 申请成功的客户与车辆信息
                s.on("/success/info/" + carId, r -> {
                    JsonObject l = DealerServer.find(loans(s, s.who(r), 3, null), "carId", carId);
                    if (l == null) return xfFail("该申请尚未成功");
                    JsonObject car = new JsonObject();
                    for (String k : new String[]{"c_brand", "c_model", "plateNumber"}) car.add(k, l.get(k));
                    car.addProperty("first_up_time", day(DealerServer.str(l, "first_up_time")));
                    car.addProperty("miles", String.valueOf(l.get("miles").getAsInt()));
                    JsonObject out = new JsonObject();
                    out.add("customerInfo", l.get("customerInfo").deepCopy());
                    out.add("carInfo", car);
                    out.addProperty("noticeMessage", "贷款已审批通过，请等待放款");
                    return xf(out);
                });
                s.on("/loan/node/status/" + id, r -> {
                    JsonObject n = DealerServer.obj(loan(s, s.who(r), id), "nodes").deepCopy();
                    String next = !n.get("loanApply").getAsBoolean() ? "选取金融方案" : !n.get("downPayment").getAsBoolean() ? "首付支付"
                            : !n.get("signReceipt").getAsBoolean() ? "完善首付收据" : !n.get("basicInfor").getAsBoolean() ? "完善客户信息" : "等待审核";
                    n.addProperty("nextNode", next);
                    return xf(n);
                });
            }
        }
    }

    private static JsonObject plan(double loanMoney, int period, double yearRate) {
        double interest = Math.round(loanMoney * yearRate * period / 12 * 100) / 100.0;
        JsonObject d = new JsonObject();
        d.addProperty("loanMoney", loanMoney);
        d.addProperty("loanRate", yearRate);
        d.addProperty("loanInterest", interest);
        d.addProperty("repayTotal", loanMoney + interest);
        d.addProperty("repayCapital", Math.round((loanMoney + interest) / period * 100) / 100.0);
        return d;
    }

    private static JsonArray loans(DealerServer s, DealerServer.Who w, int tab, String key) {
        JsonObject all = s.data().getAsJsonObject("consumerLoans");
        String tel = DealerServer.str(w.account, "account");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        JsonArray out = new JsonArray();
        for (JsonElement e : all.getAsJsonArray(tel)) {
            JsonObject l = e.getAsJsonObject();
            String name = DealerServer.str(l, "c_brand") + DealerServer.str(l, "c_model") + DealerServer.str(l, "c_type");
            if (l.get("tab").getAsInt() == tab && (key == null || name.contains(key))) out.add(l);
        }
        return out;
    }

    private static JsonObject loan(DealerServer s, DealerServer.Who w, String id) {
        for (int tab = 1; tab <= 3; tab++) {
            JsonObject l = DealerServer.find(loans(s, w, tab, null), "id", id);
            if (l != null) return l;
        }
        throw new DealerServer.Fail("1002", "申请不存在");
    }

    private static JsonObject page(JsonArray rows, DealerServer.Req r) {
        int page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject l = rows.get(i).getAsJsonObject().deepCopy();
            for (String k : new String[]{"tab", "nodes", "attachments", "plan"}) l.remove(k);
            list.add(l);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** 消费贷接口的成功回答（code 0）与失败回答（外勤的消费贷任务也用）。 */
    static JsonObject xf(JsonElement d) {
        JsonObject o = DealerServer.envelope("0000", "成功", d);
        o.addProperty("code", 0);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject xfFail(String msg) {
        JsonObject o = DealerServer.envelope("1001", msg, JsonNull.INSTANCE);
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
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

    /** 状态里的毫秒时刻按列表页的样子（yyyy-MM-dd）给原样显示日期的页面（外勤的回答也用）。 */
    static String day(String millis) {
        return Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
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
