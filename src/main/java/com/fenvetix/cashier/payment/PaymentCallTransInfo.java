/*
 * Holds the request parameters and the transaction-result values of one cashier payment, filled
 * from JSON objects. unpackValidateResult reads the request object into the request-side fields.
 * unpackTransResult reads a result object into the result-side fields, and addCallbackParams can
 * replace the callback settings afterwards. Both of these later steps overwrite callbackUrl,
 * callBackParam and the two callback flags set by the earlier one, so the last call decides them.
 * getSignatureTime depends on sytm, which only unpackTransResult fills. The class is abstract, and
 * subclasses read the protected fields directly.
 */
package com.fenvetix.cashier.payment;

import com.fenvetix.cashier.payment.base.TransResult;
import com.fenvetix.cashier.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments:收银台收款参数基类
 */
public abstract class PaymentCallTransInfo implements TransResult, Serializable {

    /**
     * Set only from the "financing" boolean in unpackValidateResult, and false when that key is
     * absent.
     */
    protected boolean financing;

    protected String userToken;

    /**
     * Read from key "userID"; kept apart from userId, which is read from key "userId".
     */
    protected String userID; // 商家标识码

    protected String orderId;

    protected String cnSName;

    protected String merNo;

    protected String businessName; // 商家名称

    protected String fenvetixOrderId; // 订单号

    /**
     * Never read from JSON; it changes only through setPrice.
     */
    protected String price;  //归集支付时 商家回传金额信息。

    protected String imgOpenFlag;

    protected String transCardNo;    //身份证or储蓄卡

    protected String realName;    //实名姓

    protected String idCardNo;   //身份证

    // -------------------business
    // arguments---------------------------------------------------
    protected String charset;// 请求参数报文编码

    protected String funNo; // 业务ID

    protected String channelCode; // 渠道编码,机构商户系统中申请到的

    protected String versionCode;// 收银台版本号

    protected String crypType;// 请求参数white list,black list,no

    protected String userId;// 商户订单中用户ID, #{uid}

    protected String userType; // 用户类型,商户订单中用户主体类型,01-个人、02-机构、03-商户

    protected String phoneNumber;// 客户手机号码，#{mobile}

    protected String billType;// 订单模式，E:表示一次性账单支付订单,R:表示多次重复性订单',可以为空

    protected String billNo;// 账单编号或订单编号'，必须唯一，不可重复,仅支持数字+字母,#{order_id}

    protected String amount;// 金额，单位：分，账单支付总金额，支付时最终以实际账单为准,#{total_fee}

    protected String productName;// 商品或服务的名称或简称'

    protected String productDesc;// 商品或服务的描述'

    protected String remark;// 订单备注

    /**
     * Filled from the lowercase key "timestamp", not "timeStamp".
     */
    protected String timeStamp;// 请求时间戳

    /**
     * First read from key "callbackUrl" by unpackValidateResult, then overwritten from key
     * "callback" by unpackTransResult and by addCallbackParams.
     */
    protected String callbackUrl;// 支付结果 回调地址'#{cb_url}

    protected String ver;// 版本号

    protected String merId;// 商户号 #{mer_id}

    /**
     * Read from key "mercId", separate from merId (key "merId") and merNo (key "merNo").
     */
    protected String mercId;// 商户号

    protected String minCode; // 支付方式

    protected String expriredtime; // 过期时间，过期后不可进行支付

    protected String randnum; // 随机数

    protected String sign;

    protected String optCode;

    protected String callBackParam;

    /**
     * Each of the two flags is true only when its key holds exactly "Y"; any other text or a
     * missing key gives false.
     */
    protected boolean isFailCallback;

    protected boolean isSuccessCallback;

    protected String securityParam;

    protected String bmercid; // 微信模拟商户号

    protected String psamNo; // psam卡号


    protected String instbill; // 账单号

    // --------------------business
    // return-------------------------------------------------
    protected String rsp; // 返回码，空-交易请求成功

    protected String sid; // 交易渠道返回流水号

    protected String batchno; // 批次号

    protected String content;// 数组

    protected String sysref;  // 系统参考号

    /**
     * Changes only through setPan; unpackTransResult stores the result's "pan" key in
     * paymentCardNo instead.
     */
    protected String pan;   // 支付工具币,系统信息编码

    protected String tc_asyflag;

    /**
     * getSignatureTime reads the first five characters of this value.
     */
    protected String sytm; // 交易时间(时分秒)

    protected String authcode; // 授权码

    protected String expire; // 卡有效期

    protected String npcode; // 电力公司编码

    protected String npname; // 电力公司名称

    protected String bkname; // 发卡行

    public String icc55;

    protected String acinstcode; // 生成加密公钥的领卡机构识别码

    protected String chntype; // 渠道类型，渠道的大类，例：微信

    /**
     * Starts empty and unpackValidateResult only appends to it, so calling that method twice keeps
     * the earlier entries and adds the new ones after them.
     */
    protected List<String> cancelSids = new ArrayList<String>();  //取消订单列表

    /**
     * Set only when the request object has a "userInfo" object; otherwise it keeps its previous
     * value, which is null on a fresh object.
     */
    protected String exMobileNum;

    protected String fee;

    protected String feeSid;  // 手续费的流水号

    protected String querySid;

    public String getTransCardNo() {
        return transCardNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getImgOpenFlag() {
        return imgOpenFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSysref(String sysref){
        this.sysref = sysref;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in this object.
     */
    public List<String> getCancelSids() {
        return cancelSids;
    }

    /**
     * Replaces the list that unpackValidateResult appends to, so a null list fails there whenever
     * "canncelSid" is present.
     */
    public void setCancelSids(List<String> cancelSids) {
        this.cancelSids = cancelSids;
    }

    public String getExMobileNum() {
        return exMobileNum;
    }

    public void setExMobileNum(String exMobileNum) {
        this.exMobileNum = exMobileNum;
    }

    public String getPaymentCardNo() {
        return paymentCardNo;
    }

    public void setPaymentCardNo(String paymentCardNo) {
        this.paymentCardNo = paymentCardNo;
    }

    /**
     * Keeps its previous value when a trans result has an empty or "null" pan.
     */
    protected String paymentCardNo;

    /**
     * Reports false here; subclasses may override it.
     */
    @Override
    public boolean isSpecialBusiness() {
        return false;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserID() {
        return userID;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCnSName() {
        return cnSName;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getFenvetixOrderId() {
        return fenvetixOrderId;
    }

    public String getCharset() {
        return charset;
    }

    public String getFunNo() {
        return funNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getCrypType() {
        return crypType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBillType() {
        return billType;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getVer() {
        return ver;
    }

    public String getMerId() {
        return merId;
    }

    public String getMinCode() {
        return minCode;
    }

    public String getExpriredtime() {
        return expriredtime;
    }

    public String getRandnum() {
        return randnum;
    }

    public String getSign() {
        return sign;
    }

    public String getBatchno() {
        return batchno;
    }

    public String getContent() {
        return content;
    }

    public String getSysref() {
        return sysref;
    }

    public String getSytm() {
        return sytm;
    }

    public String getAuthcode() {
        return authcode;
    }

    public String getExpire() {
        return expire;
    }

    public String getNpcode() {
        return npcode;
    }

    public String getNpname() {
        return npname;
    }

    public String getBkname() {
        return bkname;
    }

    public String getTc_asyflag() {
        return tc_asyflag;
    }

    public String getAcinstcode() {
        return acinstcode;
    }

    public String getSid() {
        return sid;
    }

    public String getRsp() {
        return rsp;
    }

    public String getPan() {
        return pan;
    }

    public String getOptCode() {
        return optCode;
    }

    public void setOptCode(String optCode) {
        this.optCode = optCode;
    }

    public String getChntype() {
        return chntype;
    }


    public boolean isSuccessCallback() {
        return isSuccessCallback;
    }

    public void setSuccessCallback(boolean successCallback) {
        isSuccessCallback = successCallback;
    }

    public String getCallBackParam() {
        return callBackParam;
    }

    public void setCallBackParam(String callBackParam) {
        this.callBackParam = callBackParam;
    }

    public boolean isFailCallback() {
        return isFailCallback;
    }

    public void setFailCallback(boolean failCallback) {
        isFailCallback = failCallback;
    }


    public String getSecurityParam() {
        return securityParam;
    }

    public void setSecurityParam(String securityParam) {
        this.securityParam = securityParam;
    }

    public String getBmercid() {
        return bmercid;
    }

    public void setBmercid(String bmercid) {
        this.bmercid = bmercid;
    }

    public String getPsamNo() {
        return psamNo;
    }

    public void setPsamNo(String psamNo) {
        this.psamNo = psamNo;
    }



    public String getInstbill() {
        return instbill;
    }

    public void setInstbill(String instbill) {
        this.instbill = instbill;
    }

    public String getQuerySid() {
        return querySid;
    }

    public void setQuerySid(String querySid) {
        this.querySid = querySid;
    }


    public String getFeeSid() {
        return feeSid;
    }

    public void setFeeSid(String feeSid) {
        this.feeSid = feeSid;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }


    public void setAmount(String amount){
        this.amount=amount;
    }

    public String getIcc55() {
        return icc55;
    }

    public void setIcc55(String icc55) {
        this.icc55 = icc55;
    }

    /**
     * Not read from either JSON object; it is 0 until setResultCode is called.
     */
    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Starts as an empty string, not null, so it can be shown or compared before any error is set.
     */
    public String errMsg = "";

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public boolean isFinancing() {
        return financing;
    }

    /**
     * data must be non-null, because every key is read from it directly.
     */
    @Override
    public void unpackValidateResult(JSONObject data) {
        // Every string is read with optString, so a missing key yields an empty string instead of
        // throwing. Only orderId, fenvetixOrderId, channelCode, optCode and param name their default
        // explicitly.
        userToken = data.optString("userToken");
        mercId = data.optString("mercId");
        userID = data.optString("userID");
        orderId = data.optString("orderId", "");
        cnSName = data.optString("cnSName");
        merNo = data.optString("merNo");
        businessName = data.optString("businessName");
        fenvetixOrderId = data.optString("fenvetixOrderId", "");
        charset = data.optString("charset");
        funNo = data.optString("funNo");
        channelCode = data.optString("channelCode", "");
        versionCode = data.optString("versionCode");
        crypType = data.optString("crypType");
        userId = data.optString("userId");
        userType = data.optString("userType");
        phoneNumber = data.optString("phoneNumber");
        billType = data.optString("billType");
        billNo = data.optString("billNo");
        amount = data.optString("amount");
        productName = data.optString("productName");
        productDesc = data.optString("productDesc");
        remark = data.optString("remark");
        // The JSON key is the lowercase "timestamp", unlike the field name.
        timeStamp = data.optString("timestamp");
        callbackUrl = data.optString("callbackUrl");
        ver = data.optString("ver");
        merId = data.optString("merId");
        minCode = data.optString("minCode");
        expriredtime = data.optString("expriredtime");
        randnum = data.optString("randnum");
        sign = data.optString("sign");
        optCode = data.optString("optCode", "P00001");
        callBackParam = data.optString("param", "");
        // Only the exact text "Y" sets a flag: "Y" gives true, while "y", "N", "true" or a missing
        // key give false.
        isFailCallback = "Y".equals(data.optString("isFailCallback"));
        isSuccessCallback = "Y".equals(data.optString("isSuccessCallback"));
        securityParam = data.optString("securityParam");
        bmercid = data.optString("bmercid");
        psamNo = data.optString("psamNo");
        instbill = data.optString("instbill");
        imgOpenFlag = data.optString("imgOpenFlag");
        transCardNo = data.optString("transCardNo");
        realName = data.optString("realName");
        idCardNo = data.optString("idCardNo");

        // optBoolean also accepts the texts "true" and "false"; anything else, or absence, gives
        // false.
        financing = data.optBoolean("financing",false);

        // 备用手机号，缺省时使用客户手机号码
        JSONObject userinfo = data.optJSONObject("userInfo");
        // Without "userInfo" the block is skipped and exMobileNum is left untouched, not copied
        // from phoneNumber.
        if (userinfo != null) {
            String ex = userinfo.optString("exMobileNum");
            // phoneNumber is already read above, so it can serve as the fallback here. For
            // example, userInfo {"exMobileNum":""} or {"exMobileNum":"null"} stores phoneNumber,
            // while a non-empty number is kept as given.
            if (ex != null && !"".equals(ex) && !"null".equals(ex)) {
                this.exMobileNum = ex;
            } else {
                this.exMobileNum = phoneNumber;
            }
        }


        // 订单取消
        JSONArray cancelSidList = data.optJSONArray("canncelSid");
        // The key is spelled "canncelSid" in the JSON; renaming it here would stop cancel entries
        // from being read.
        if (cancelSidList != null) {
            // The try wraps the whole loop, so a failing getString ends reading at that index: the
            // entries before it stay in cancelSids, the later ones are skipped, and the error is
            // only logged.
            try {
                for (int i = 0; i < cancelSidList.length(); i++) {
                    this.cancelSids.add(cancelSidList.getString(i));
                }
            } catch (JSONException e) {
                CommonUtils.logError(e);
            }

        }

    }

    /**
     * Reads the result object; it also overwrites callbackUrl, callBackParam and both callback
     * flags, so a result without "callback" empties a callbackUrl read earlier by
     * unpackValidateResult.
     */
    public void unpackTransResult(JSONObject tranResultData) {
        chntype = tranResultData.optString("chntype");
        rsp = tranResultData.optString("rsp");
        sid = tranResultData.optString("sid");
        batchno = tranResultData.optString("batchno");
        content = tranResultData.optString("content");
        sysref = tranResultData.optString("sysref");
        sytm = tranResultData.optString("sytm");
        authcode = tranResultData.optString("authcode");
        expire = tranResultData.optString("expire");
        npcode = tranResultData.optString("npcode");
        npname = tranResultData.optString("npname");
        bkname = tranResultData.optString("bkname");
        icc55 = tranResultData.optString("icc55");
        // tc_asyflag becomes "0" when the key is absent, while the other result fields become
        // empty strings.
        tc_asyflag = tranResultData.optString("tc_asyflag", "0");
        acinstcode = tranResultData.optString("acinstcode", "");
        // The result uses key "callback", not the "callbackUrl" key of the request object.
        callbackUrl = tranResultData.optString("callback", "");
        callBackParam = tranResultData.optString("param", "");
        // pan is copied only when it is neither empty nor the text "null", so a result without pan
        // keeps the card number from an earlier result; for example, "pan":"6222…" replaces it,
        // while "pan":"" does not.
        if (!"".equals(tranResultData.optString("pan")) && !"null".equals(tranResultData.optString("pan"))) {
            paymentCardNo = tranResultData.optString("pan", "");
        }
        isFailCallback = "Y".equals(tranResultData.optString("isFailCallback"));
        isSuccessCallback = "Y".equals(tranResultData.optString("isSuccessCallback"));

    }

    /**
     * 取交易时间的前5位转换为签名时间
     */
    public String getSignatureTime() {
        // sytm must hold at least five characters, so unpackTransResult has to run first with a
        // long enough "sytm". A null sytm throws NullPointerException, and an empty or shorter one
        // throws StringIndexOutOfBoundsException from substring.
        return CommonUtils.parseTime(sytm.substring(0, 5));
    }

    public void addCallbackParams(JSONObject jb) {
        // A null jb leaves all four callback fields as they were. A non-null jb replaces all four,
        // even for keys it lacks: url and param become empty strings and both flags false.
        if (jb != null) {
            callbackUrl = jb.optString("callback", "");
            callBackParam = jb.optString("param", "");
            isFailCallback = "Y".equals(jb.optString("isFailCallback"));
            isSuccessCallback = "Y".equals(jb.optString("isSuccessCallback"));
        }
    }

    public String getMercId() {
        return mercId;
    }

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes; fields never set appear as the
        // text null, and cancelSids uses the list's own string form.
        return "PaymentForCallTransInfo{" +
                "financing=" + financing +
                ", userToken='" + userToken + '\'' +
                ", userID='" + userID + '\'' +
                ", orderId='" + orderId + '\'' +
                ", cnSName='" + cnSName + '\'' +
                ", merNo='" + merNo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", fenvetixOrderId='" + fenvetixOrderId + '\'' +
                ", price='" + price + '\'' +
                ", imgOpenFlag='" + imgOpenFlag + '\'' +
                ", transCardNo='" + transCardNo + '\'' +
                ", realName='" + realName + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", charset='" + charset + '\'' +
                ", funNo='" + funNo + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", crypType='" + crypType + '\'' +
                ", userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", billType='" + billType + '\'' +
                ", billNo='" + billNo + '\'' +
                ", amount='" + amount + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", remark='" + remark + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", ver='" + ver + '\'' +
                ", merId='" + merId + '\'' +
                ", mercId='" + mercId + '\'' +
                ", minCode='" + minCode + '\'' +
                ", expriredtime='" + expriredtime + '\'' +
                ", randnum='" + randnum + '\'' +
                ", sign='" + sign + '\'' +
                ", optCode='" + optCode + '\'' +
                ", securityParam='" + securityParam + '\'' +
                ", bmercid='" + bmercid + '\'' +
                ", psamNo='" + psamNo + '\'' +
                ", instbill='" + instbill + '\'' +
                ", querySid='" + querySid + '\'' +
                ", fee='" + fee + '\'' +
                ", feeSid='" + feeSid + '\'' +
                ", exMobileNum='" + exMobileNum + '\'' +
                ", cancelSids=" + cancelSids +
                ", paymentCardNo='" + paymentCardNo + '\'' +
                ", rsp='" + rsp + '\'' +
                ", sid='" + sid + '\'' +
                ", batchno='" + batchno + '\'' +
                ", content='" + content + '\'' +
                ", sysref='" + sysref + '\'' +
                ", pan='" + pan + '\'' +
                ", sytm='" + sytm + '\'' +
                ", authcode='" + authcode + '\'' +
                ", expire='" + expire + '\'' +
                ", npcode='" + npcode + '\'' +
                ", npname='" + npname + '\'' +
                ", bkname='" + bkname + '\'' +
                ", tc_asyflag='" + tc_asyflag + '\'' +
                ", acinstcode='" + acinstcode + '\'' +
                ", chntype='" + chntype + '\'' +
                ", callBackParam='" + callBackParam + '\'' +
                ", isFailCallback=" + isFailCallback +
                ", isSuccessCallback=" + isSuccessCallback +
                ", icc55='" + icc55 + '\'' +
                ", resultCode=" + resultCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
