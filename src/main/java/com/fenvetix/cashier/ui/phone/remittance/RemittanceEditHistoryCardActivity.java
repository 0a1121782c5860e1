/*
 * Shows one saved payee's bank, card number and name, and lets the user delete that record.
 * onCreate calls initUI first, which reads the "id" extra, and only then getHistoryCard, which
 * sends that id. Both server calls run on worker threads and post message codes to defaultHandler.
 * handleMessage acts on those codes on the handler thread. The payee fields and info are written
 * by the workers and read there. A confirmed delete returns result 990 to the list screen with
 * "isdelete" and the card id, then closes.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.datadefine.OrderItem;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.custom.CustomOrderListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 汇款修改常用收款人信息
 * 
 * @see /layout/fenvetix_activity_remittance_edit_history_card.xml
 */
public class RemittanceEditHistoryCardActivity extends BaseActivity implements View.OnClickListener{
	private BtnWithTopLine deleteBtn;
  	/**
  	 * cardId starts as the "id" intent extra and is replaced by the cardId in a successful query
  	 * response; deleteData and nextStep then use the replaced value.
  	 */
  	private String name = null, cardNo = null, bank = null, cardId = null;
  	/**
  	 * Server message from the last query or delete, shown by ERROR_MSG.
  	 */
  	private String info = "";
  	// Handler message codes
  	private final int DIALOG_SHOW = 0;
  	private final int DIALOG_CANCEL = 1;
  	private final int INIT_DATA = 2;
  	private final int NEXT_STEP = 3;
  	private final int ERROR_MSG = 4;
  	
  	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_remittance_edit_history_card"));
        initUI();
        
        getHistoryCard();
    }
    
    @Override
    protected void initUI() {
        super.initUI();
        navigationBar.setTitle("收款账号");
        
        deleteBtn = (BtnWithTopLine) findViewById(getId("id_common_guide_button"));
        deleteBtn.setBtnText("删除");
        deleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v){
				createDeleteDataDialog();
			}
		});
        
        cardId = getIntent().getStringExtra("id");
    }
    
	@Override
	public void onClick(View v){
		
	}
	
	/**
	 * The negative button only cancels the dialog, and the positive button starts deleteData, so
	 * nothing is removed without confirmation.
	 */
	public void createDeleteDataDialog() {
        DialogInterface.OnClickListener negativeClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        };
        CustomDialog dialog = new CustomDialog(RemittanceEditHistoryCardActivity.this);
        dialog.setNegativeButton(negativeClick);
        dialog.setMessage("确定删除记录的收款人信息?");
        DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
        	
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteData();
            }
        };
        dialog.setPositiveButton(positiveClick);
        dialog.show();
    }
    
    /**
     * The intent only carries data back. The list screen's onActivityResult for request 1556 reads
     * "isdelete" and "id" and drops the matching row. It checks that data is non-null and never
     * reads the 990 result code.
     */
    protected void nextStep() {
        Intent intent = new Intent(this, RemittanceHistoryCardDataActivity.class);
        intent.putExtra("isdelete", true);
        intent.putExtra("id", cardId);
        this.setResult(990, intent);
        this.finish();
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, so DIALOG_CANCEL and each result message clear the spinner that
        // DIALOG_SHOW opened.
        hideProgressDialog();
        switch (msg.what) {
            case DIALOG_SHOW:
                showProgressDialog(null);
                break;
            case DIALOG_CANCEL:
                break;
            case INIT_DATA:
            	initData();
                break;
            case NEXT_STEP:
                nextStep();
                break;
            case ERROR_MSG:
            	 CommonUtils.showMessage(info);
                break;  
        }
        return true;
    }
    
    /**
     * Builds three label/value rows: bank, formatted card number and name. They are passed to
     * CustomOrderListAdapter with string formatting off and 16.0f text size. The values are still
     * null if the query returned no array.
     */
    private void initData() {
    	ArrayList<OrderItem> list = new ArrayList<OrderItem>();
        OrderItem item1 = new OrderItem("收款银行",bank);
        OrderItem item2 = new OrderItem("收款账号",CommonUtils.formatCardNo(cardNo));
        OrderItem item3 = new OrderItem("真实姓名",name);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        CustomOrderListAdapter adapter = new CustomOrderListAdapter(this, list);
        adapter.setFormatString(false);
        adapter.setTextSize(16.0f);
        adapter.setDataToLayout();
    }
    
    private void getHistoryCard() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    defaultHandler.sendEmptyMessage(DIALOG_SHOW);
                    
                    ApiResponse response = TransactionService.getInstance().queryHistoryCard(AppConfig.TransType.SINGLE_CARD, cardId);
                    String code = response.code;
                    Object resData = response.data;
                    info = response.message;
                    // "0000" is the success code. Any other code shows the server message through
                    // ERROR_MSG.
                    if (code.equals("0000")) {
                    	if (resData instanceof JSONArray) {
                    		JSONArray accArray = (JSONArray) resData;
                    		// Each array element overwrites the same fields, so with several
                    		// entries the last one is shown. When data is not an array, INIT_DATA
                    		// still runs with the fields left null.
                    		for (int i = 0; i < accArray.length(); i++) {
                    			JSONObject accJson = accArray.getJSONObject(i);
                    			name = accJson.getString("accountName");
                    			bank = accJson.getString("bankName");
                    			cardNo = accJson.getString("cardNo");
                    			cardId = accJson.getString("cardId");
                    		}
                    	}
	                    defaultHandler.sendEmptyMessage(INIT_DATA);
                    }
                    else {
                    	defaultHandler.sendEmptyMessage(ERROR_MSG);
                    }
                    
                } catch (Exception e) {
                    // A missing key makes getString throw. DIALOG_CANCEL then only hides the
                    // spinner, and exceptionFilter handles the error.
                    defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
                    exceptionFilter(e);
                }
            }
        });
        t.start();
    }
    
    private void deleteData() {
    	Thread t = new Thread(new Runnable() {
    		
    		@Override
    		public void run() {
    			try {
    				defaultHandler.sendEmptyMessage(DIALOG_SHOW);
    				
    				// Sends the cardId from the query response if that query succeeded, otherwise
    				// the intent extra.
    				ApiResponse response = TransactionService.getInstance().deleteHistoryCard(cardId, AppConfig.TransType.SINGLE_CARD);
        			String code = response.code;
        			info = response.message;
    				if (code.equals("0000")) {
    					defaultHandler.sendEmptyMessage(NEXT_STEP);
    				}
    				else {
    					defaultHandler.sendEmptyMessage(ERROR_MSG);
    				}
    				
    			} catch (Exception e) {
    				defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
    				exceptionFilter(e);
    			}			
    		}
    	});
    	t.start();
    }
}
