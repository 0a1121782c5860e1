/*
 * Runs a card balance query. When a swipe starts, it clears the card number and balance. It shows
 * the card number once the reader waits for a PIN, and it queries the server when onMscProcessEnd
 * or onRequestUploadIC55 fires. querybalance sends the reader data on a worker thread and records
 * resultCode and errMsg in balanceInfo. handTransResult then returns to the UI thread, finishes
 * any IC transaction and redraws the confirm list through the success or failure callback. The
 * QueryBalanaceInfo read from "trans_info" is the state these steps share.
 */
package com.fenvetix.cashier.ui.phone.balance;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.ServiceClient;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.swiper.SwiperManager;
import com.fenvetix.cashier.ui.phone.CommonPaymentActivity;
import com.fenvetix.cashier.util.CommonUtils;

import org.json.JSONObject;

public class QueryBalanceActivity extends CommonPaymentActivity{
	private QueryBalanaceInfo balanceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		balanceInfo=(QueryBalanaceInfo) getIntent().getSerializableExtra("trans_info");
        initView();
        isEntranceActivity=true;
	}

	private void initView() {
	}

	@Override
    public void onProcessEvent(SwiperProcessState swiperProcessState, SwiperInfo swipeInfo) {
	    	super.onProcessEvent(swiperProcessState, swipeInfo);

        switch(swiperProcessState){
            case WAITING_FOR_PIN_INPUT:{
            	// The card number is known before the PIN is entered, so the confirm list is
            	// rebuilt here to show it formatted.
            	balanceInfo.setCardAccount(swipeInfo.getCardNo());

                confirmInfo.removeAllViews();
                confirmInfo.addList(this, balanceInfo.getConfirmInfo(), true, getResources().getColor(getColor("fenvetix_white")));

            }break;
        }
    }
	
	@Override
    public void onPaymentSucceed(PaymentCallTransInfo transInfo) {
	    	hideProgressDialog();
	    	confirmInfo.removeAllViews();
	        confirmInfo.addList(this, balanceInfo.getResultInfo(), true, getResources().getColor(getColor("fenvetix_white")));
	}
	
    @Override
    public void onPaymentTimeout(PaymentCallTransInfo transInfo) {
		// Unlike the failure path, a timeout neither redraws the list nor calls the superclass
		// handler; it only shows the error view.
		showErrorView();
    }

	@Override
	public void onPaymentFailed(PaymentCallTransInfo transInfo) {
		super.onPaymentFailed(transInfo);

		confirmInfo.removeAllViews();
		confirmInfo.addList(this, balanceInfo.getResultInfo(), true, getResources().getColor(getColor("fenvetix_white")));
	}

	@Override
    public void onMscProcessEnd(SwiperInfo swipeInfo) {
        super.onMscProcessEnd(swipeInfo);

        // Both reader events lead to the same server query. The IC case differs only later, in
        // handTransResult.
        querybalance(swipeInfo);
    }
	@Override
    public void onRequestUploadIC55(SwiperInfo swipeInfo) {
        super.onRequestUploadIC55(swipeInfo);
        querybalance(swipeInfo);
    }		
	
    @Override
    protected void startSwiper() {
        // Clearing balance and card number first means the confirm rows built from balanceInfo no
        // longer carry the previous card's values.
        balanceInfo.setBalance(null);
        balanceInfo.setCardAccount("");
        updateConfirmInfo();
        swiperManagerHandler.startSwipe();
    }	
	
	private void querybalance(final SwiperInfo swipeInfo) {
        // The network call runs off the main thread, and its result is applied on the UI thread in
        // handTransResult.
        new Thread(new Runnable() {
            @Override
            public void run() {
                showProgressBar();
                String cardNo=swipeInfo.getCardNo();
                try {
                    showProgressDialog(null);

                    // The request carries the reader's track data, IC data, card number and PIN
                    // block, plus the fixed code "02101".
                    ApiResponse data = ServiceClient.getInstance().requestTrans(
                    		AppConfig.TransType.QUERY_BALANCE,
                            swipeInfo.getTrack1(),
                            swipeInfo.getTrack2(),
                            swipeInfo.getTrack3(),
                            "02101",
                            swipeInfo.getPsamNo(),
                            swipeInfo.getKsn(),
                            swipeInfo.getCardSeq(),
                            swipeInfo.getIcData(),
                            cardNo,
                            swipeInfo.getPinBlock()
                    );

                    Intent intent = getIntent();
                    String txnResult = data.code;

                    // Result codes map to resultCode as follows. "0000" gives 1, "1030" gives 0
                    // with the timeout message, and any other code gives -1 with the server's
                    // message.
                    if("0000".equals(data.code)) {
						Object respObj = data.result;
						if (respObj instanceof JSONObject) {
							// A missing field, or a "sytm" shorter than 5 characters, throws here
							// and is ignored, since these values are not used.
							try {
							String pan =((JSONObject) respObj).getString("pan");
							String amount = CommonUtils.convertAmount(
									((JSONObject) respObj).getString("amount"));
							String transDatetime = CommonUtils.formatTransTime(
									((JSONObject) respObj).getString("sytm").substring(0, 5));
							} catch (Exception ignored) {
							}

						}
                        balanceInfo.resultCode = 1;
                        // The cast is unchecked: a result that is not a JSONObject throws here,
                        // and the outer catch records it as a timeout.
                        balanceInfo.unpackTransResult((JSONObject) data.result);
                        balanceInfo.errMsg = "";
                    } else if("1030".equals(txnResult)) {
                        balanceInfo.resultCode = 0;
                        balanceInfo.errMsg = "交易超时";
                    } else {
                        balanceInfo.resultCode = -1;
                        balanceInfo.errMsg = data.message;
                        
                    }
                } catch (Exception ex) {
                    // The return does not skip finally. A failed request still hides the progress
                    // dialog and reaches handTransResult with resultCode 0.
                    balanceInfo.resultCode = 0;
                    balanceInfo.errMsg = "交易超时";
                    return;
                } finally {
                    hideProgressDialog();
                    handTransResult();
                }
            }
        }).start();
    }
	
	@Override
    protected void handTransResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For IC cards, the reader's transaction is completed with the success flag before
                // either callback runs. Both the flag and the choice of callback come from the
                // inherited transInfo's resultCode.
                if(SwiperManager.getExistingInstance().getTransRecord().getMediaType() == SwiperInfo.MediaType.ICCard) {
                    swiperManagerHandler.completeIcTransaction(transInfo.resultCode==1);
                }
                if (transInfo.resultCode == 1) {
                    onPaymentSucceed(transInfo);
                } else {
                    onPaymentFailed(transInfo);
                }
            }
        });
    }
	

	@Override
    protected void onDestroy() {
   
        super.onDestroy();
    }
    @Override
    protected void cancelClick() {
    	// Cancel is handed straight to usrCancel, with no other handling here.
    	usrCancel();
    }


}
