/*
 * Describes a balance-query transaction for the shared payment screens: it needs no signature and
 * has no swipe amount. It turns a card number and a balance into ListItem rows. unpackTransResult
 * fills balance from the result JSON, and getResultInfo reuses getBillInfo, so both success and
 * failure screens show the same two rows.
 */
package com.fenvetix.cashier.ui.phone.balance;

import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryBalanaceInfo extends PaymentCallTransInfo{
    private String cardAccount;
	private String balance;
	public String getCardAccount() {
		return cardAccount;
	}
	public void setCardAccount(String cardAccount) {
		this.cardAccount = cardAccount;
	}

	@Override
	public boolean isSignatureNeeded() {
		return false;
	}


	@Override
	public String getTransTitle() {
		return "余额查询";
	}

	@Override
	public String getRepayName() {
		return "查询";
	}

	@Override
	public String getTransTypeName() {
		return "余额查询";
	}

	@Override
	public String getSwipeAmount() {
		return "";
	}

	@Override
	public List<ListItem> getResultInfo() {
		return getBillInfo();
	}

	@Override
	public List<ListItem> getConfirmInfo() {
        List<ListItem> info = new ArrayList<ListItem>();


        // A null or empty card number gives the row a null value instead of a formatted one,
        // paired with the hint set next.
        ListItem cardAccount = new ListItem("银行卡卡号:", ((getCardAccount()!=null && !"".equals(getCardAccount())) ? CardNoUtils.formatCardNo(getCardAccount()):null));
        cardAccount.setHint("刷卡或插卡后自动显示卡号");
        info.add(cardAccount);

        ListItem balance = new ListItem("银行卡余额:", null);
        balance.setHint("等待查询交易");
        info.add(balance);

        return info;
	}

	@Override
	public List<ListItem> getBillInfo() {
		 List<ListItem> info = new ArrayList<ListItem>();

		 info.add(new ListItem("银行卡卡号:", CardNoUtils.formatCardNo(getCardAccount()),false));
         // balance stays null until unpackTransResult runs, and QueryBalanceActivity resets it to
         // null before each swipe. A failed query therefore shows the "query failed" hint instead
         // of an amount.
         if(balance==null) {
             ListItem balance = new ListItem("银行卡余额:", null);
             balance.setHint("查询失败");
             info.add(balance);
         } else {
             info.add(new ListItem("银行卡余额:", CommonUtils.formatAmount(balance), true));
         }
		
		 return info;
	}

	@Override
	public void unpackTransResult(JSONObject json) {
		super.unpackTransResult(json);
        // A missing "amount" field reaches convertAmount as an empty string rather than null.
        balance = CommonUtils.convertAmount(json.optString("amount", ""));
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
