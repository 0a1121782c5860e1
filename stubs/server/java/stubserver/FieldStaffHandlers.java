// Part of the dealer back-end stand-in (see DealerServer): 金融外勤
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/** 金融外勤：任务列表与各任务的接口。 */
final class FieldStaffHandlers {

    private FieldStaffHandlers() {
    }

    static void register(DealerServer s) {
        // 任务列表：fieldTasks 里按主账号存任务，子账号只看自己角色（roleId）的；done 为已办
        s.on("/dealer/merchant/queryMerchantInfo", r -> tasks(s, r, false));
        s.on("/dealer/merchant/queryAlreadyTask", r -> tasks(s, r, true));
        // 信息核查：核查结果写进车商的申请资料和附件，任务移到已办
        s.on("/dealer/check/updatemerchant", r -> {
            JsonObject apply = JsonParser.parseString(r.need("applyMoneyDTO")).getAsJsonObject();
            JsonObject verify = JsonParser.parseString(r.need("merchantVerifyDTO")).getAsJsonObject();
            JsonObject t = todo(s, r, DealerServer.str(apply, "taskId"), "information_verification");
            for (String k : new String[]{"merchantName", "license_number", "organization_code", "videoUrl", "detailed_address"}) {
                if (DealerServer.str(apply, k).isEmpty()) throw new DealerServer.Fail("1001", "缺少参数 " + k);
            }
            JsonObject f = FinanceHandlers.finance(s.existing(DealerServer.str(t, "accountId")));
            JsonObject m = DealerServer.obj(f, "merchantApply", new JsonObject());
            for (String k : new String[]{"merchantName", "license_number", "organization_code", "province", "city", "district", "detailed_address", "videoUrl", "person"}) {
                if (apply.has(k)) m.add(k, apply.get(k));
            }
            m.add("offline_staff", apply.get("detailed_address"));
            for (String k : new String[]{"parkSpaceNumber:carPortNumber", "inStoreCarNumber:repertoryNumber", "merchantScale:scale", "remark:remark"}) {
                m.add(k.split(":")[1], verify.get(k.split(":")[0]));
            }
            f.add("merchantApply", m);
            JsonObject pics = DealerServer.obj(f, "merchantPicture", new JsonObject());
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.need("imageDTO")).getAsJsonObject().entrySet()) pics.add(e.getKey(), e.getValue());
            f.add("merchantPicture", pics);
            t.addProperty("done", true);
            return new JsonPrimitive("提交成功");
        });
        registerCamera(s);
        registerCars(s);
        registerTrial(s);
        registerConsumer(s);
    }

    /** 当前外勤人员某一页的待办（done 为 false）或已办任务，按商户名筛选。 */
    private static JsonArray tasks(DealerServer s, DealerServer.Req r, boolean done) {
        DealerServer.Who w = s.who(r);
        int page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
        String key = r.opt("merchantName") == null ? "" : r.opt("merchantName");
        JsonArray rows = new JsonArray();
        for (JsonElement e : all(s, w)) {
            JsonObject t = e.getAsJsonObject();
            // 按车办的任务（有 cars）：有待办的车即在待办里，有办完的车即在已办里，total 为该页的车数
            boolean in = t.has("cars") ? cars(t, done).size() > 0 : t.get("done").getAsBoolean() == done;
            if (in && roles(w).contains(t.get("roleId")) && DealerServer.str(t, "merchantName").contains(key)) {
                JsonObject row = t.deepCopy();
                row.remove("cars");
                row.addProperty("currentDate", String.valueOf(System.currentTimeMillis()));
                if (t.has("cars")) row.addProperty("total", String.valueOf(cars(t, done).size()));
                rows.add(row);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    /** 库存贷办理：车商的摄像头照片和两份合同都在才能提交，任务移到已办。 */
    private static void registerCamera(DealerServer s) {
        s.on("/dealer/merchant/updateTaskManageStatus", r -> {
            JsonObject t = todo(s, r, r.need("taskId"), "installCamera_signContract");
            JsonObject acc = s.existing(DealerServer.str(t, "accountId"));
            JsonArray contracts = DealerServer.obj(acc, "finance", new JsonObject()).getAsJsonArray("aitContractDTO");
            if (!s.data().getAsJsonObject("cameraAudits").has(DealerServer.str(acc, "account"))) throw new DealerServer.Fail("1014", "请先上传摄像头照片");
            for (String type : new String[]{"exhibitionContract", "authorizationContract"}) {
                if (contracts == null || DealerServer.find(contracts, "contracttype", type) == null) throw new DealerServer.Fail("1014", "合同尚未签订");
            }
            t.addProperty("done", true);
            return JsonNull.INSTANCE;
        });
    }

    /** 按车办的任务：车辆列表、评估与押品（OBD / RFID）绑定；每辆车办完（done）即移到已办。 */
    private static void registerCars(DealerServer s) {
        // 初审人员的列表也用 getOrderList.do，以 taskStatus 1 取已办
        s.on("/dealer/merchant/getOrderList.do", r -> carRows(s, r, "1".equals(r.opt("taskStatus"))));
        s.on("/dealer/merchant/getalreadyOrderList", r -> carRows(s, r, true));
        s.on("/dealer/assess/getAssessmentDetails", r -> {
            JsonObject[] tc = car(s, r, r.need("indentId"));
            JsonObject d = tc[1].deepCopy();
            JsonObject acc = s.existing(DealerServer.str(tc[0], "accountId"));
            d.addProperty("car_plate", DealerServer.str(tc[1], "plateNumber"));
            d.addProperty("merchant_name", DealerServer.str(acc, "merchantName"));
            d.addProperty("merchant_address", DealerServer.str(acc, "merchantAddress"));
            for (String k : new String[]{"province", "city", "mobile"}) d.add(k, acc.get(k));
            d.addProperty("acountId", DealerServer.str(acc, "account"));
            if (tc[1].has("evaluation")) for (Map.Entry<String, JsonElement> e : tc[1].getAsJsonObject("evaluation").entrySet()) d.add(e.getKey(), e.getValue());
            return d;
        });
        // 绑定类型：0 未绑定、1 OBD、2 RFID
        s.on("/dealer/rfid/determineBindingType", r -> {
            JsonObject b = DealerServer.obj(car(s, r, r.need("orderId"))[1], "binding", null);
            JsonObject d = b == null ? new JsonObject() : b.deepCopy();
            if (b == null) d.addProperty("bindingType", 0);
            return d;
        });
        // RFID 标签号和串号由车架号得出
        s.on("/dealer/rfid/getRfidParameter", r -> {
            String vin = r.need("vin");
            if (vin.length() != 17) throw new DealerServer.Fail("1001", "车架号错误");
            JsonObject d = new JsonObject();
            d.addProperty("rfidLabelId", "RF" + vin.substring(9));
            d.addProperty("rfidSerialNumber", "SN" + vin.substring(11));
            return d;
        });
        s.on("/dealer/HandleObd/updateCarObd", r -> bind(car(s, r, r.need("orderId"))[1], 1, r.need("sn"), null));
        s.on("/dealer/rfid/bindingCarRFID", r -> bind(car(s, r, r.need("orderId"))[1], 2, r.need("rfidLabelId"), r.need("rfidSerialNumber")));
        // 评估提交：须已绑定押品，评估价、排量、市场指导价和监管照片齐全
        s.on("/dealer/assess/resetParts", r -> {
            JsonObject c = todoCar(s, r, r.need("indentId"), "evaluate_install_collateral");
            if (!c.has("binding")) throw new DealerServer.Fail("1015", "请绑定OBD或RFID");
            JsonObject e = new JsonObject();
            e.addProperty("appraisersPrice", r.need("appraisers_price"));
            for (String k : new String[]{"displacement", "invoice", "condition", "ariable_box", "body_structure", "driving_wheel", "car_colour", "engine", "travelLicense", "commercial"}) e.addProperty(k, r.need(k));
            for (String k : new String[]{"remark", "indoor_type", "braunAssessmentPrice", "evaluationurl", "maintainurl"}) e.addProperty(k, r.opt(k) == null ? "" : r.opt(k));
            e.add("carFileDTO", JsonParser.parseString(r.need("carFileDTO")));
            c.add("evaluation", e);
            c.addProperty("done", true);
            return new JsonPrimitive("评估已提交");
        });
        // 车辆资料（配资数据与车辆照片）
        s.on("/dealer/carMessage/getCarCapital", r -> {
            if (s.who(r).sub == null) return StockHandlers.carCapital(s, r); // 车商看自己库存车的配资
            JsonObject[] tc = carBy(s, r, "productId", r.need("productId"));
            JsonObject company = DealerServer.obj(FinanceHandlers.finance(s.existing(DealerServer.str(tc[0], "accountId"))), "companyData", new JsonObject());
            JsonObject capital = shownDate(tc[1]);
            capital.addProperty("limitPercentage", DealerServer.str(company, "limitpercentage"));
            capital.addProperty("monthlyInterest", DealerServer.str(company, "monthlyinterest"));
            JsonObject pictures = new JsonObject();
            for (String k : new String[]{"picture", "drivingLicense", "identityCard", "insurance", "collectContract", "maintenance"}) pictures.add(k, new JsonArray());
            JsonArray primary = new JsonArray();
            primary.add(tc[1].get("pic_path"));
            pictures.add("primaryPicUrl", primary);
            JsonObject d = new JsonObject();
            d.add("carCapital", capital);
            d.add("carPicture", pictures);
            return d;
        });
        // 单车质押合同：已签的合同（contract）可删；签好后提交，车移到已办
        s.on("/dealer/auditContract/getAgreement", r -> {
            JsonObject[] tc = carBy(s, r, "productId", r.need("pruductId"));
            JsonObject acc = s.existing(DealerServer.str(tc[0], "accountId"));
            JsonObject apply = DealerServer.obj(FinanceHandlers.finance(acc), "merchantApply", new JsonObject());
            JsonObject c = tc[1], d = new JsonObject();
            for (String k : new String[]{"merchantName:merchantName", "license_number:licenseNumber", "organization_code:organizationCode", "dealer_address:dealerAddress",
                    "carPortNumber:carPortNumber", "repertoryNumber:repertoryNumber", "scale:scale"}) d.add(k.split(":")[1], apply.get(k.split(":")[0]));
            for (JsonElement p : apply.has("person") ? apply.getAsJsonArray("person") : new JsonArray()) {
                d.add("personName" + DealerServer.str(p.getAsJsonObject(), "positionFo"), p.getAsJsonObject().get("positionNmane"));
            }
            d.add("merchantDescr", acc.get("merchantDescr"));
            for (String k : new String[]{"c_brand:cBrand", "c_model:cModel", "plateNumber:plateNumber", "miles:miles", "first_up_time:firstUpTime", "applyMoney:judgeMoney"}) d.add(k.split(":")[1], c.get(k.split(":")[0]));
            JsonObject e = DealerServer.obj(c, "evaluation", new JsonObject());
            for (String k : new String[]{"ariable_box:ariableBox", "engine:engine", "indoor_type:indoorType", "body_structure:bodyStructure", "car_colour:carColour",
                    "driving_wheel:drivingWheel", "displacement:displacement", "invoice:invoice"}) d.add(k.split(":")[1], e.get(k.split(":")[0]));
            if (c.has("contract")) for (Map.Entry<String, JsonElement> x : c.getAsJsonObject("contract").entrySet()) d.add(x.getKey(), x.getValue());
            return d;
        });
        s.on("/dealer/auditContract/deleteAgreement", r -> {
            JsonObject[] tc = carBy(s, r, "contract.id", r.need("contractId"));
            tc[1].remove("contract");
            return new JsonPrimitive("删除成功");
        });
        s.on("/dealer/assess/zyContract", r -> {
            JsonObject c = todoCar(s, r, r.need("indentId"), "sign_contract");
            if (!c.has("contract")) throw new DealerServer.Fail("1017", "请签订单车质押合同");
            if (r.opt("afterPlateNumber") != null) c.addProperty("plateNumber", r.opt("afterPlateNumber"));
            c.add("afterFiles", JsonParser.parseString(r.need("carFileDTO")));
            c.addProperty("done", true);
            return new JsonPrimitive("成功");
        });
        // 拆除设备：填的 SN 码（或 RFID 标签）须与绑定的一致，解绑后车移到已办
        s.on("/dealer/HandleObd/unbundlingObd", r -> unbind(todoCar(s, r, r.need("applyId"), "dismantling"), 1, r.need("sn")));
        s.on("/dealer/rfid/unbundlingRFID", r -> unbind(todoCar(s, r, r.need("orderId"), "dismantling"), 2, r.need("rfidLabelId")));
    }

    /** 初审：评级测算人员签收车辆订单，审批金额并给出是否通过，车移到已办。 */
    private static void registerTrial(DealerServer s) {
        s.on("/dealer/merchant/updateSignTask", r -> {
            JsonObject c = carBy(s, r, "taskId", r.need("taskId"))[1];
            if (c.has("taskassigee")) throw new DealerServer.Fail("1019", "该任务已被签收");
            c.addProperty("taskassigee", r.need("merchantId"));
            return new JsonPrimitive("签收成功");
        });
        s.on("/dealer/check/getMerchantAplInfo.do", r -> {
            JsonObject[] tc = car(s, r, r.need("indentId"));
            JsonObject acc = s.existing(DealerServer.str(tc[0], "accountId")), f = FinanceHandlers.finance(acc), c = tc[1];
            JsonObject company = DealerServer.obj(f, "companyData", new JsonObject()), m = new JsonObject();
            m.add("productId", c.get("productId"));
            m.addProperty("acountId", DealerServer.str(acc, "account"));
            m.add("applyId", c.get("indentId"));
            m.add("merchant_name", acc.get("merchantName"));
            m.add("merchant_address", acc.get("merchantAddress"));
            for (String k : new String[]{"province", "city", "mobile"}) m.add(k, acc.get(k));
            m.add("applymoney", c.get("applyMoney"));
            m.addProperty("limitPercentage", DealerServer.str(company, "limitpercentage"));
            m.addProperty("monthlyInterest", DealerServer.str(company, "monthlyinterest"));
            m.addProperty("financing_number", String.valueOf(tc[0].getAsJsonArray("cars").size()));
            m.add("merchant_price", c.get("buyprice"));
            m.add("appraisers_price", DealerServer.obj(c, "evaluation", new JsonObject()).get("appraisersPrice"));
            // 评估师：同一主账号下的车辆评估人员
            JsonObject a = new JsonObject();
            for (JsonElement sub : s.who(r).account.getAsJsonArray("subAccounts")) {
                if (sub.getAsJsonObject().getAsJsonArray("roles").contains(new JsonPrimitive("ptclpgs"))) {
                    a.add("merchant_name", s.who(r).account.get("merchantName"));
                    a.add("real_name", sub.getAsJsonObject().get("childAccountName"));
                    a.add("mobile", sub.getAsJsonObject().get("childAccountMobile"));
                }
            }
            JsonArray contracts = new JsonArray();
            for (JsonElement e : f.has("aitContractDTO") ? f.getAsJsonArray("aitContractDTO") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject(), y = new JsonObject();
                y.add("contractNum", x.get("contractnum"));
                y.add("contract_path", x.get("contractpath"));
                y.add("contract_type", x.get("contracttype"));
                y.add("contractTypeName", x.get("contracttype"));
                contracts.add(y);
            }
            JsonObject d = new JsonObject();
            d.add("merchantInfoDTO", m);
            d.add("appraiserDTO", a);
            d.add("contractDTO", contracts);
            d.add("merchantApplyAuditDTO", c.has("review") ? c.get("review") : new JsonObject());
            return d;
        });
        s.on("/dealer/check/trialReview", r -> {
            JsonObject c = todoCar(s, r, r.need("applyid"), "first_trial");
            if (!c.has("taskassigee")) throw new DealerServer.Fail("1019", "请先签收该任务");
            JsonObject review = new JsonObject();
            review.addProperty("passed", r.need("passed"));
            review.addProperty("approvalAmount", r.need("approvalamount"));
            review.addProperty("remarks", r.opt("remarks") == null ? "" : r.opt("remarks"));
            c.add("review", review);
            c.addProperty("done", true);
            return new JsonPrimitive("提交成功");
        });
        s.on("/dealer/check/queryCompanyDetails.do", r -> {
            JsonObject[] tc = car(s, r, r.need("indentId"));
            JsonObject acc = s.existing(DealerServer.str(tc[0], "accountId")), f = FinanceHandlers.finance(acc);
            JsonObject apply = DealerServer.obj(f, "merchantApply", new JsonObject()), company = DealerServer.obj(f, "companyData", new JsonObject());
            JsonObject c = new JsonObject();
            c.add("merchant_name", acc.get("merchantName"));
            c.add("merchant_address", acc.get("merchantAddress"));
            for (String k : new String[]{"province", "city"}) c.add(k, acc.get(k));
            c.add("applyMoney", tc[1].get("applyMoney"));
            c.addProperty("limitPercentage", DealerServer.str(company, "limitpercentage"));
            c.addProperty("monthlyInterest", DealerServer.str(company, "monthlyinterest"));
            c.addProperty("allocatedTotal", String.valueOf(tc[0].getAsJsonArray("cars").size()));
            c.add("merchantName", apply.get("merchantName"));
            c.add("licenseNumber", apply.get("license_number"));
            c.add("organizationCode", apply.get("organization_code"));
            JsonArray contacts = new JsonArray();
            for (JsonElement p : apply.has("person") ? apply.getAsJsonArray("person") : new JsonArray()) {
                JsonObject x = new JsonObject();
                x.addProperty("rolename", p.getAsJsonObject().get("positionFo").getAsInt());
                x.add("personname", p.getAsJsonObject().get("positionNmane"));
                contacts.add(x);
            }
            JsonObject d = new JsonObject();
            d.add("company", c);
            d.add("contactinfo", contacts);
            d.add("picture", DealerServer.obj(f, "merchantPicture", new JsonObject()));
            return d;
        });
        s.on("/dealer/check/queryCarDetails", r -> {
            JsonObject c = carBy(s, r, "productId", r.need("productId"))[1];
            JsonObject file = new JsonObject();
            for (String k : new String[]{"picture", "drivingLicense", "identityCard", "insurance", "maintenance", "collectContract"}) file.add(k, new JsonArray());
            JsonArray primary = new JsonArray(), pictures = new JsonArray();
            primary.add(c.get("pic_path"));
            file.add("primaryPicUrl", primary);
            JsonObject pic = new JsonObject();
            pic.add("picPath", c.get("pic_path"));
            pictures.add(pic);
            JsonObject d = new JsonObject();
            d.add("carDetails", shownDate(c));
            d.add("carFile", file);
            d.add("carPicture", pictures);
            return d;
        });
    }

    /** 消费贷外勤：customerTasks 里按主账号存申请，每步（信息核查、安装GPS、签合同）一条任务，办完一步即生成下一步；回答用 code / msg。 */
    private static void registerConsumer(DealerServer s) {
        s.on("/application/queryLoanCount", r -> {
            JsonObject d = new JsonObject(), has = new JsonObject(), already = new JsonObject();
            has.addProperty("hasDo", steps(s, r, false, "").size());
            already.addProperty("alreadyDo", steps(s, r, true, "").size());
            d.add("hasDo", has);
            d.add("alreadyDo", already);
            return FinanceHandlers.xf(d);
        });
        s.on("/application/queryLoanHasDoList", r -> FinanceHandlers.xf(pageOf(steps(s, r, false, r.opt("merchantName")), r)));
        s.on("/application/queryLoanAlreadyDoList", r -> FinanceHandlers.xf(pageOf(steps(s, r, true, r.opt("merchantName")), r)));
        s.on("/info/show", r -> {
            JsonObject a = app(s, r, "applyId", r.need("applyId")), d = new JsonObject();
            d.add("merchantDTO", a.get("merchantDTO"));
            d.add("customerBasicInfo", a.getAsJsonObject("customer").get("basicInfo"));
            d.add("successCarDataDTO", a.get("car"));
            return FinanceHandlers.xf(d);
        });
        s.on("/inforCheck/customer/update", r -> {
            JsonObject a = app(s, r, "customerId", r.need("id"));
            for (String k : new String[]{"basicInfo", "workInfo", "assetInfo", "contactInfo"}) {
                if (!r.params.has(k) || !r.params.get(k).isJsonObject()) return FinanceHandlers.xfFail("缺少 " + k);
                a.getAsJsonObject("customer").add(k, r.params.get(k));
            }
            saveFiles(a, r.params.getAsJsonObject("file").getAsJsonArray("picture"));
            a.getAsJsonObject("checks").addProperty("customerInforVer", "0");
            return FinanceHandlers.xf(JsonNull.INSTANCE);
        });
        s.on("/upload/show/picAddrVid", r -> {
            JsonObject a = app(s, r, "applyId", r.need("applyId")), d = new JsonObject();
            JsonArray pictures = new JsonArray();
            for (String kind : r.list("kind")) {
                if (!a.getAsJsonObject("files").has(kind)) continue;
                JsonObject p = new JsonObject();
                p.addProperty("attachmentType", kind);
                p.add("picPath", a.getAsJsonObject("files").get(kind));
                pictures.add(p);
            }
            if (pictures.size() == 0) return FinanceHandlers.xfFail("尚未上传"); // 这一步还没存过资料
            d.add("picture", pictures);
            d.add("address", DealerServer.obj(a, "addresses", new JsonObject()).get(DealerServer.str(r.params, "position")));
            return FinanceHandlers.xf(d);
        });
        // 各项核实和安装GPS、签合同的资料：核实项记为已核实（"0"），安装GPS、签合同办完该步
        s.on("/upload/save/picAddrVid", r -> {
            JsonObject a = app(s, r, "applyId", r.need("applyId"));
            String position = r.need("position");
            String check = position.equals("bank_verify") ? "bankInforVer" : position.equals("credit_verify") ? "creditInforVer"
                    : position.equals("communication_verify") ? "addressBookVer" : position.equals("homevisit_verify") ? "homevisitInforVer" : null;
            JsonObject step = check != null ? null : DealerServer.find(a.getAsJsonArray("tasks"), "taskId", r.need("taskId"));
            if (check == null && (step == null || !position.equals(DealerServer.str(step, "taskDefKey")) || step.get("done").getAsBoolean())) return FinanceHandlers.xfFail("任务不存在");
            if (!"1".equals(r.opt("paperRetain"))) return FinanceHandlers.xfFail("请勾选保留纸质复印件");
            saveFiles(a, r.params.getAsJsonArray("picture"));
            if (!a.has("addresses")) a.add("addresses", new JsonObject());
            a.getAsJsonObject("addresses").addProperty(position, r.need("address"));
            if (check != null) a.getAsJsonObject("checks").addProperty(check, "0");
            else next(a, step);
            return FinanceHandlers.xf(JsonNull.INSTANCE);
        });
        for (JsonElement list : s.data().getAsJsonObject("customerTasks").asMap().values()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject seeded = e.getAsJsonObject();
                String applyId = DealerServer.str(seeded, "applyId"), customerId = DealerServer.str(seeded, "customerId");
                s.on("/inforCheck/info/" + applyId, r -> {
                    JsonObject a = app(s, r, "applyId", applyId), d = a.getAsJsonObject("checks").deepCopy();
                    d.addProperty("id", customerId);
                    return FinanceHandlers.xf(d);
                });
                s.on("/inforCheck/customer/" + customerId, r -> {
                    JsonObject d = app(s, r, "customerId", customerId).getAsJsonObject("customer").deepCopy();
                    d.addProperty("id", customerId);
                    return FinanceHandlers.xf(d);
                });
                // 信息核查的提交：五项都已核实才办完
                for (JsonElement t : seeded.getAsJsonArray("tasks")) {
                    String taskId = DealerServer.str(t.getAsJsonObject(), "taskId");
                    s.on("/application/taskId/" + taskId, r -> {
                        JsonObject a = app(s, r, "applyId", applyId), step = DealerServer.find(a.getAsJsonArray("tasks"), "taskId", taskId);
                        if (step.get("done").getAsBoolean()) return FinanceHandlers.xfFail("该任务已处理");
                        for (Map.Entry<String, JsonElement> c : a.getAsJsonObject("checks").entrySet()) {
                            if (!"0".equals(c.getValue().getAsString())) return FinanceHandlers.xfFail("请先完成资料核实");
                        }
                        next(a, step);
                        return FinanceHandlers.xf(JsonNull.INSTANCE);
                    });
                }
            }
        }
    }

    /** 办完 step，按信息核查、安装GPS、签合同的顺序生成下一步的待办。 */
    private static void next(JsonObject app, JsonObject step) {
        step.addProperty("done", true);
        String[][] order = {{"information_verification", "install_gps", "安装GPS"}, {"install_gps", "sign_contract", "签订合同"}};
        for (String[] o : order) {
            if (!o[0].equals(DealerServer.str(step, "taskDefKey"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("taskId", DealerServer.str(step, "taskId") + "-" + o[1]);
            t.addProperty("taskDefKey", o[1]);
            t.addProperty("name", o[2]);
            t.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            t.addProperty("done", false);
            app.getAsJsonArray("tasks").add(t);
        }
    }

    private static void saveFiles(JsonObject app, JsonArray pictures) {
        for (JsonElement p : pictures == null ? new JsonArray() : pictures) {
            app.getAsJsonObject("files").add(DealerServer.str(p.getAsJsonObject(), "attachmentType"), p.getAsJsonObject().get("picPath"));
        }
    }

    /** 当前外勤人员待办（或已办）的各步，按商户名筛选，每步一行（带申请的客户和商户）。 */
    private static JsonArray steps(DealerServer s, DealerServer.Req r, boolean done, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : apps(s, s.who(r))) {
            JsonObject a = e.getAsJsonObject();
            if (key != null && !DealerServer.str(a.getAsJsonObject("merchantDTO"), "merchantName").contains(key)) continue;
            for (JsonElement t : a.getAsJsonArray("tasks")) {
                if (t.getAsJsonObject().get("done").getAsBoolean() != done) continue;
                JsonObject row = t.getAsJsonObject().deepCopy();
                row.remove("done");
                row.add("businessKey", a.get("applyId"));
                row.add("realName", a.get("realName"));
                row.add("merchantDTO", a.get("merchantDTO"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject pageOf(JsonArray rows, DealerServer.Req r) {
        int page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static JsonArray apps(DealerServer s, DealerServer.Who w) {
        JsonObject all = s.data().getAsJsonObject("customerTasks");
        String tel = DealerServer.str(w.account, "account");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    private static JsonObject app(DealerServer s, DealerServer.Req r, String key, String value) {
        JsonObject a = DealerServer.find(apps(s, s.who(r)), key, value);
        if (a == null) throw new DealerServer.Fail("1002", "申请不存在");
        return a;
    }


    private static JsonArray carRows(DealerServer s, DealerServer.Req r, boolean done) {
        DealerServer.Who w = s.who(r);
        int page = Integer.parseInt(r.need("pageNum")), size = Integer.parseInt(r.need("pageSize"));
        String key = r.opt("productName") == null ? "" : r.opt("productName");
        JsonArray rows = new JsonArray();
        for (JsonElement e : all(s, w)) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("cars") || !roles(w).contains(t.get("roleId")) || !DealerServer.str(t, "accountId").equals(r.need("acountId"))
                    || r.opt("taskKey") != null && !r.opt("taskKey").equals(DealerServer.str(t, "task_key"))) continue;
            for (JsonElement c : cars(t, done)) {
                if (!DealerServer.str(c.getAsJsonObject(), "product_name").contains(key)) continue;
                JsonObject row = c.getAsJsonObject().deepCopy();
                row.remove("evaluation");
                row.addProperty("currentTime", String.valueOf(System.currentTimeMillis()));
                rows.add(row);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    /** 车辆详情页照原样显示上牌时间：回答里的车把毫秒时间换成 yyyy-MM-dd（同 app 里格式化它的那些页面）。 */
    private static JsonObject shownDate(JsonObject car) {
        JsonObject c = car.deepCopy();
        c.addProperty("first_up_time", java.time.Instant.ofEpochMilli(Long.parseLong(DealerServer.str(car, "first_up_time")))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        return c;
    }

    /** 当前外勤人员任务里订单号为 indentId 的车：{任务, 车}。 */
    private static JsonObject[] car(DealerServer s, DealerServer.Req r, String indentId) {
        return carBy(s, r, "indentId", indentId);
    }

    /** 当前外勤人员任务里 key（"contract.id" 为所签合同的编号）为 value 的车：{任务, 车}。 */
    private static JsonObject[] carBy(DealerServer s, DealerServer.Req r, String key, String value) {
        DealerServer.Who w = s.who(r);
        for (JsonElement e : all(s, w)) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("cars") || !roles(w).contains(t.get("roleId"))) continue;
            for (JsonElement c : t.getAsJsonArray("cars")) {
                JsonObject in = key.startsWith("contract.") ? DealerServer.obj(c.getAsJsonObject(), "contract", new JsonObject()) : c.getAsJsonObject();
                if (value.equals(DealerServer.str(in, key.replace("contract.", "")))) return new JsonObject[]{t, c.getAsJsonObject()};
            }
        }
        throw new DealerServer.Fail("1002", "订单不存在");
    }

    private static JsonElement unbind(JsonObject car, int type, String code) {
        JsonObject b = DealerServer.obj(car, "binding", new JsonObject());
        if (b.get("bindingType") == null || b.get("bindingType").getAsInt() != type || !code.equals(DealerServer.str(b, "rfidOrObd"))) {
            throw new DealerServer.Fail("1018", "设备编号与绑定的不一致");
        }
        car.add("unbound", b);
        car.remove("binding");
        car.addProperty("done", true);
        return new JsonPrimitive("解绑成功");
    }

    /** 该类型任务里一辆待办的车。 */
    private static JsonObject todoCar(DealerServer s, DealerServer.Req r, String indentId, String key) {
        JsonObject[] tc = car(s, r, indentId);
        if (!key.equals(DealerServer.str(tc[0], "task_key"))) throw new DealerServer.Fail("1002", "订单不存在");
        if (tc[1].get("done").getAsBoolean()) throw new DealerServer.Fail("1013", "该车辆已处理");
        return tc[1];
    }

    private static JsonElement bind(JsonObject car, int type, String code, String serial) {
        if (car.has("binding")) throw new DealerServer.Fail("1016", "该车辆已绑定设备");
        JsonObject b = new JsonObject();
        b.addProperty("bindingType", type);
        b.addProperty("rfidOrObd", code);
        if (serial != null) b.addProperty("rfidSerialNumber", serial);
        car.add("binding", b);
        return new JsonPrimitive("绑定成功");
    }

    /** 当前外勤人员该类型的一条待办任务，没有（或已办）则拒绝。 */
    private static JsonObject todo(DealerServer s, DealerServer.Req r, String taskId, String key) {
        DealerServer.Who w = s.who(r);
        JsonObject t = DealerServer.find(all(s, w), "taskId", taskId);
        if (t == null || !key.equals(DealerServer.str(t, "task_key")) || !roles(w).contains(t.get("roleId"))) throw new DealerServer.Fail("1002", "任务不存在");
        if (t.get("done").getAsBoolean()) throw new DealerServer.Fail("1013", "该任务已处理");
        return t;
    }

    private static JsonArray roles(DealerServer.Who w) {
        return (w.sub != null ? w.sub : w.account).getAsJsonArray("roles");
    }

    private static JsonArray all(DealerServer s, DealerServer.Who w) {
        JsonObject all = s.data().getAsJsonObject("fieldTasks");
        String tel = DealerServer.str(w.account, "account");
        if (!all.has(tel)) all.add(tel, new JsonArray());
        return all.getAsJsonArray(tel);
    }

    /** 任务里待办（done 为 false）或已办的车辆。 */
    private static JsonArray cars(JsonObject task, boolean done) {
        JsonArray out = new JsonArray();
        for (JsonElement c : task.getAsJsonArray("cars")) if (c.getAsJsonObject().get("done").getAsBoolean() == done) out.add(c);
        return out;
    }
}
