/*
 * Static helpers for the steps that come before a merchant recharge payment. Each helper reports
 * failure by throwing an Exception whose message is either the server's message or a fixed
 * fallback. psamSignUp first runs the PSAM check for the configured transaction type and then
 * calls queryContributePayment. That method stores the query sid on the given PaymentCallTransInfo
 * and calls bindInstbill when "isbind" is "0".
 */
package com.fenvetix.cashier.ui.phone.merchantrecharege;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.helper.PsamChecker;

import org.json.JSONObject;

/**
 * 商户充值的相关处理
 * 
 */
public class MerchantRechargeUtil {

	public static void queryContributePayment(PaymentCallTransInfo merchantPayTransInfo) throws Exception {
		ApiResponse resp = BankInfoService.getInstance().queryContribute(merchantPayTransInfo.getInstbill(),
				merchantPayTransInfo.getBmercid());
		if ("0000".equals(resp.code)) {
			JSONObject jsonObj = (JSONObject) resp.data;
			// When the "sid" key is absent, an empty string is stored rather than null.
			merchantPayTransInfo.setQuerySid((jsonObj.has("sid")) ? jsonObj
					.getString("sid") : "");
			String billno = jsonObj.has("billno") ? jsonObj.getString("billno")
					: null;
			// Any isbind value other than "0" counts as bound, so "1" skips the bind call. A
			// missing "isbind" key makes getString throw.
			boolean isBind = "0".equals(jsonObj.getString("isbind")) ? false
					: true;
			if (!isBind) {
				bindInstbill(merchantPayTransInfo.getInstbill(),
						merchantPayTransInfo.getBmercid());
			}
		} else {
			// Any code other than "0000" throws. An empty server message is replaced by a generic
			// retry text.
			if ("".equals(resp.msg)) {
				throw new Exception("未知错误请重试");
			} else {
				throw new Exception(resp.msg);
			}
		}

	}

	public static void psamSignUp(
			PaymentCallTransInfo merchantPayTransInfo) throws Exception {

		StringBuilder errMsg = new StringBuilder();
		// When checkPsam fails, the text it wrote into errMsg becomes the exception message, and
		// the contribution query is never made.
		if (!PsamChecker.getInstance().checkPsam(AppConfig.transType.code,
				errMsg)) {
			throw new Exception(errMsg.toString());
		}
		queryContributePayment(merchantPayTransInfo);
	}

	public static void bindInstbill(String instbill, String mastermercid)
			throws Exception {
		ApiResponse resp = BankInfoService.getInstance().bindInstbill(instbill,
				mastermercid);
		// A failing code with an empty message throws a generic error.
		if (!"0000".equals(resp.code)) {
			throw new Exception("".equals(resp.msg) ? "未知错误请重试" : resp.msg);
		}
	}
}
