/*
 * Supplies the purchase-specific labels and display rows for a PaymentCallTransInfo. The titles
 * and names are fixed strings, and no signature is required. The confirm and bill lists are built
 * from inherited fields such as amount, productDesc and sysref.
 */
package com.fenvetix.cashier.ui.phone.finance.purchase;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品申购交易相关信息
 * 
 */
public class FenvetixFinancePurchaseTransInfo extends PaymentCallTransInfo {

	@Override
	public String getTransTitle() {
		return "产品购买";
	}

	@Override
	public boolean isSignatureNeeded() {
		return false;
	}

	@Override
	public String getRepayName() {
		return "申购";
	}

	@Override
	public String getTransTypeName() {
		return "购买";
	}

	@Override
	public String getSwipeAmount() {
		// The inherited amount is returned as stored, with no formatting, because it is the value
		// handed to the swiper.
		return amount;
	}

	@Override
	public List<ListItem> getResultInfo() {
		// The result screen shows exactly the bill rows, which are built fresh on each call.
		return getBillInfo();
	}

	@Override
	public List<ListItem> getConfirmInfo() {
		List<ListItem> list = new ArrayList<ListItem>();
		// A null amount yields an empty value instead of being passed to formatAmount.
		list.add(new ListItem("购买金额", getAmount() == null ? "" : CommonUtils
				.formatAmount(getAmount()), true));
		list.add(new ListItem("产品名称", productDesc));
		return list;
	}

	@Override
	public List<ListItem> getBillInfo() {
		List<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListItem("交易流水号:", sysref));
		list.add(new ListItem("产品名称:", productDesc));
		list.add(new ListItem("付款卡号:",CardNoUtils.formatCardNo(getPaymentCardNo())));
		// The time row uses the current time when the list is built, not a stored transaction
		// time. Two calls can therefore show different times.
		list.add(new ListItem("交易时间:", CommonUtils.currentTime()));
		list.add(new ListItem("刷卡金额:", CommonUtils.formatAmount(getAmount()), true));
		return list;
	}
}
