/*
 * Lists the user's saved payees and lets one be picked for a remittance. getHistoryCard loads all
 * rows on a worker thread into lists. UPDATE_UI then either attaches CardDataAdapter or shows
 * tips_text. Tapping a row sends its subCode to queryBankInfo. A found bank returns result 2184
 * with the bank, name and card number. Code 1041 shows a not-supported dialog instead. The image
 * in each row opens the edit screen with request 1556, and a delete reported back removes that
 * row. Worker threads only post message codes; handleMessage does all view work.
 */
package com.fenvetix.cashier.ui.phone.remittance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.BankInfo;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.AssetDrawableLoader;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.custom.DialogCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 常用收款人
 * 
 * @see /layout/fenvetix_activity_remittance_history_card_data.xml
 */
public class RemittanceHistoryCardDataActivity extends BaseActivity {
    public static final int TAG_POSITION = 560;
    private CardDataAdapter adapter = null;
    private ListView cardList;
    private String name = "", cardNo = "", bank = "", subName = "", bankCode = "", subCode = "", bankCodeZ = "", cardId = "";
    private String info = "";
    private String checkBankCode = "";
    /**
     * Index into lists of the row being checked, -1 before any tap. CHECK_BANK_DONE resets it from
     * the message, and nextStep reads it, so it must be a valid index by then.
     */
    private int pos = -1;
    private BankInfo openBankInfo = null;
    // Handler message codes
    private final int DIALOG_SHOW = 0;
    private final int DIALOG_CANCEL = 1;
    private final int UPDATE_UI = 2;
    private final int ERROR_MSG = 3;
    private final int CHECK_BANK_DONE = 4;
    private final int BANK_NOT_SUPPORT = 5;
    
    private LinearLayout listLayout;
    private TextView tipsText;
    /**
     * Each row is a string map with keys name, bank, bankFullName, cardNo, bankCode, subCode,
     * bankCodeZ and cardId. getHistoryCard's worker thread writes it; the adapter, the click
     * handlers and onActivityResult read it on the UI thread.
     */
    private List<Map<String, String>> lists;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout("fenvetix_activity_remittance_history_card_data"));
        initUI();
        
        getHistoryCard();
    }
    
    @Override
    protected void initUI() {
        super.initUI();
        navigationBar.setTitle("常用收款人");
        
        cardList = (ListView) findViewById(getId("cardList"));
        cardList.setOnItemClickListener(onItemClick);
        
        tipsText = (TextView) findViewById(getId("tips_text"));
        listLayout = (LinearLayout) findViewById(getId("list_layout"));
        
        listLayout.setVisibility(View.GONE);
        
        lists = new ArrayList<Map<String,String>>();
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
            case UPDATE_UI:
            	// The adapter is created only when at least one row exists. An empty
            	// result shows tips_text instead.
            	if (lists.size() > 0) {
            		tipsText.setVisibility(View.GONE);
            		listLayout.setVisibility(View.VISIBLE);
            		adapter = new CardDataAdapter(this);
            		cardList.setAdapter(adapter);
            	}
            	else {
            		tipsText.setVisibility(View.VISIBLE);
            		listLayout.setVisibility(View.GONE);
            	}
                break;
            case ERROR_MSG:
                CommonUtils.showMessage(info);
                break;
            // arg1 carries the position captured when the check started, so a later tap cannot
            // change which row is returned. A null bank from an empty result array leaves the
            // screen unchanged.
            case CHECK_BANK_DONE://查询开户行信息并支持该转账汇款业务
	            openBankInfo = (BankInfo) msg.obj;
	            pos = msg.arg1;
	            if (openBankInfo != null)
	                nextStep();
	            break;
	        case BANK_NOT_SUPPORT://暂不支持该银行转账汇款业务
	            DialogCreator.createConfirmDialog(this, "知道了", "很抱歉，暂不支持该银行转账汇款业务").show();
	            break;
	    }
	    return true;
	}
	
	/**
	 * Hands the checked bank plus that row's name and card number back to the starting screen as
	 * result 2184, then closes.
	 */
	protected void nextStep() {
        Intent intent = new Intent(this, RemittanceOrderInputActivity.class);
        intent.putExtra("openBankInfo", openBankInfo);
        intent.putExtra("name", this.lists.get(pos).get("name"));
        intent.putExtra("cardNo", this.lists.get(pos).get("cardNo"));
        this.setResult(2184, intent);
        finish();
    }
    
    /**
     * A row tap sends that row's subCode to queryBankInfo through checkBank.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        checkBankCode = lists.get(position).get("subCode");
	        pos = position;
	        checkBank();
	    }
    };
    
    private void getHistoryCard() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    defaultHandler.sendEmptyMessage(DIALOG_SHOW);
                    
                    // Asks for CARD_LIST with an empty id, unlike the edit screen, which passes a
                    // single card id. Each entry in the response array becomes one row.
                    ApiResponse response = TransactionService.getInstance().queryHistoryCard(AppConfig.TransType.CARD_LIST, "");
                    String code = response.code;
                    Object resData = response.data;
                    info = response.message;
                    
                    // Empties old rows so that a reload does not duplicate entries. This runs
                    // before the code check, so a failed query leaves the list empty.
                    lists.removeAll(lists);
                    
                    if (code.equals("0000")) {
                    	if (resData instanceof JSONArray) {
                    		JSONArray accArray = (JSONArray) resData;
                    		for (int i = 0; i < accArray.length(); i++) {
                    			JSONObject accJson = accArray.getJSONObject(i);
                    			// Server fields are stored under different keys. bankFullNameCode
                    			// is stored as bankCode, subBankFullNameCode as subCode, and the
                    			// server's bankCode as bankCodeZ. A missing field makes getString
                    			// throw: the rows already added stay, and UPDATE_UI is not sent.
                    			name = accJson.getString("accountName");
                    			bank = accJson.getString("bankName");
                    			subName = accJson.getString("bankFullName");
                    			cardNo = accJson.getString("cardNo");
                    			bankCode = accJson.getString("bankFullNameCode");
                    			subCode = accJson.getString("subBankFullNameCode");
                    			cardId = accJson.getString("cardId");
                    			bankCodeZ = accJson.getString("bankCode");
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("name", name);
                                map.put("bank", bank);
                                map.put("bankFullName", subName);
                                map.put("cardNo", cardNo);
                                map.put("bankCode", bankCode);
                                map.put("subCode", subCode);
                                map.put("bankCodeZ", bankCodeZ);
                                map.put("cardId", cardId);
                                lists.add(map);
                    		}
                    	}
                    	
	                    // Also sent when data is not an array. In that case lists stays empty and
	                    // tips_text is shown.
	                    defaultHandler.sendEmptyMessage(UPDATE_UI);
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
    
    private void checkBank() {
	    // Copied into finals before the thread starts, so the request uses the tap that launched
	    // it even if pos or checkBankCode change meanwhile.
	    final int checkPos = pos;
	    final String checkCode = checkBankCode;
	    Thread t = new Thread(new Runnable() {
	        @Override
	        public void run() {
	            // Sent before the try block, so the spinner shows even when the service call
	            // throws.
	            defaultHandler.sendEmptyMessage(DIALOG_SHOW);
	            try {
	                ApiResponse response = TransactionService.getInstance().queryBankInfo(checkCode, "M50010");
	                info = response.message;
	                if (response.code.equals("0000")) {
	                	// Kept local so that a bank from another check cannot carry over. The last
	                	// array entry wins. An empty array leaves it null, and CHECK_BANK_DONE
	                	// then does nothing.
	                	BankInfo found = null;
	                    // A data value that is not an array throws ClassCastException, which the
	                    // catch block handles.
	                    JSONArray resArray = (JSONArray) response.data;
	                    for (int i = 0; i < resArray.length(); i++) {
	                        JSONObject bankJson = resArray.getJSONObject(i);
	                        found = BankInfo.fromJson(bankJson);
	                    }
                        defaultHandler.sendMessage(defaultHandler.obtainMessage(CHECK_BANK_DONE, checkPos, 0, found));
	                } else {
	                    // Code 1041 shows the fixed not-supported dialog. Other codes show the
	                    // server message.
	                    if(response.code.equals("1041"))
	                        defaultHandler.sendEmptyMessage(BANK_NOT_SUPPORT);
	                    else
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
    
    public class CardDataAdapter extends BaseAdapter {
        private Context context;
        public CardDataAdapter(Context context) {
            this.context = context;
        }
        @Override
        public int getCount() {
        	// Reads lists directly, so after a row is removed, notifyDataSetChanged is enough to
        	// refresh the view.
        	return lists.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row map.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View view, ViewGroup parent) {
        	Holder holder;
        	// Each row view is inflated once and then reused. The Holder kept in its tag avoids
        	// repeating the findViewById calls.
        	if (view == null) {
        		view = LinearLayout.inflate(context, getLayout("fenvetix_combination_up_down_image"), null);
        		holder = new Holder();
        		holder.nameText = (TextView) view.findViewById(getId("id_combination_up_down_image_up"));
        		holder.cardText = (TextView) view.findViewById(getId("id_combination_up_down_image_down"));
        		holder.imageView = (ImageView) view.findViewById(getId("id_combination_up_down_image_image"));
        		holder.imgBank = (ImageView) view.findViewById(getId("img_yihang"));
        		
        		view.setTag(holder);
        	}
        	else {			
        		holder = (Holder) view.getTag();
        	}
        	holder.nameText.setText((CharSequence) (lists.get(position).get("name")));
			holder.cardText.setText(CommonUtils.formatListCardNo(lists.get(position).get("cardNo")));
			
			// The icon is looked up in order: bankCodeZ.png, then bankCode.png, then subCode.png.
			// For example, if the bankCodeZ asset is missing but the bankCode asset exists, the
			// second image is used. If none loads, the background is set to null and no icon
			// shows.
			Drawable resId = AssetDrawableLoader.loadDrawable((lists.get(position).get("bankCodeZ") + ".png"));
			if (resId == null){
				resId = AssetDrawableLoader.loadDrawable((lists.get(position).get("bankCode") + ".png"));
                if(resId == null)
				    resId = AssetDrawableLoader.loadDrawable((lists.get(position).get("subCode") + ".png"));
			}
			holder.imgBank.setBackgroundDrawable(resId);
			holder.imgBank.setVisibility(View.VISIBLE);
			
			// The image carries the cardId instead of the position, so its click opens the edit
			// screen for that exact card.
			holder.imageView.setTag((lists.get(position).get("cardId")));
			holder.imageView.setOnClickListener(OnClick);
			
			// Positions kept in tags. itemOnTouchListener reads the one on imgBank.
			holder.nameText.setTag(position);
			holder.cardText.setTag(position);
			holder.imgBank.setTag(position);
            
            return view;
        }
        
        /**
         * onActivityResult matches request 1556 and removes the deleted row.
         */
        public View.OnClickListener OnClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String id = (String) v.getTag();
				Intent intent = new Intent(context, RemittanceEditHistoryCardActivity.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1556);
			}
		};
		
		public class Holder {
			private TextView nameText;
			private TextView cardText;
			private ImageView imageView;
			private ImageView imgBank;
		}
    }
    
    private View.OnTouchListener itemOnTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			ImageView image = (ImageView) v.findViewById(getId("id_combination_up_down_image_image"));
			// A press shows the row's image and a cancel hides it. A release starts the same bank
			// check as a row tap, using the position from the imgBank tag. Returning true consumes
			// every event.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					image.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
					CardDataAdapter.Holder holder = (CardDataAdapter.Holder) v.getTag();
					onListViewClick((Integer)(holder.imgBank.getTag()));
					break;
				case MotionEvent.ACTION_CANCEL:
					image.setVisibility(View.GONE);
					break;
				default:
					break;
			}
			return true;
		}
	};
	
	private void onListViewClick(int position) {
		checkBankCode = lists.get(position).get("subCode");
		pos = position;
        checkBank();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the presence of data is checked. The result code is never read.
        if (data != null) {
        	if (requestCode == 1556) { //删除
        		boolean isdelete = data.getBooleanExtra("isdelete", false);
        		String id = data.getStringExtra("id");
        		if (isdelete) {
        			for (int i = 0; i < lists.size(); i++) {
        				@SuppressWarnings("unchecked")
						HashMap<String, String> hashMap = (HashMap<String, String>) lists.get(i);
        				// Removes the first row whose cardId equals the returned id, then
        				// stops.
        				if (hashMap.get("cardId").equals(id)) {
        					lists.remove(hashMap);
        					break;
        				}
        			}
        			adapter.notifyDataSetChanged();
        		}
        		// Once the last row is gone, the empty tip replaces the list.
        		if (lists.size() == 0) {
            		tipsText.setVisibility(View.VISIBLE);
            		listLayout.setVisibility(View.GONE);
            	}
        	}
        	
        	// Passes the returned payee fields on to the caller as result 1 and closes. The card
        	// number key here is "cardNumber", while nextStep's result 2184 uses "cardNo".
        	if (requestCode == 1638) { //收款
        		String cardNumber = data.getStringExtra("cardNumber");
                String name = data.getStringExtra("name");
                String bank = data.getStringExtra("bank");
                String bankCode = data.getStringExtra("bankCode");
                String subCode = data.getStringExtra("subCode");
                String subName = data.getStringExtra("subName");
                String bankCodeZ = data.getStringExtra("bankCodeZ");
                String savMark = data.getStringExtra("savMark");
                Intent intent = new Intent(RemittanceHistoryCardDataActivity.this, RemittanceOrderInputActivity.class);
                intent.putExtra("cardNumber", cardNumber);
                intent.putExtra("name", name);
                intent.putExtra("bank", bank);
                intent.putExtra("subName", subName);
                intent.putExtra("bankCode", bankCode);
                intent.putExtra("subCode", subCode);
                intent.putExtra("bankCodeZ", bankCodeZ);
                intent.putExtra("savMark", savMark);
                setResult(1, intent);
                this.finish();
        	}
		}
    }
}
