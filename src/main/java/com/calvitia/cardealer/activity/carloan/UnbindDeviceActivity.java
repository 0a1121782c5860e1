/*
 * Unbinds a tracking device, either an OBD unit or an RFID tag, from an order. On start it reads
 * ids from the intent and wires the two unbind buttons only when applyId is present. It then asks
 * the server which device type is bound and shows the matching panel with its code filled in and
 * locked. The OBD button sends the entered SN code, while the RFID button sends the tag id and
 * serial number saved by that query. A successful unbind returns result 310 and closes the screen;
 * a failed query closes it with a toast.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.QueryBindTypeBean;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

/**
 * 提供解绑设备相关操作的Activity
 */

public class UnbindDeviceActivity extends BaseActivity {

    /**
     * Same numbering as the bindingType codes returned by the bind-type query: 0 none, 1 OBD, 2
     * RFID.
     */
    public static final int NONE_CHOOSED = 0;
    public static final int OBD_CHOOSED = 1;
    public static final int RFID_CHOOSED = 2;

    private String applyId;
    private String taskId;
    private String vin;
    private String taskKey;
    private TextView tvUnbindOBD,tvUnbindRFID,etSNCode;
    private String SNCode;
    /**
     * Filled only when the bind-type query returns 2; the RFID unbind request sends these fields
     * as they are, null if that case never ran.
     */
    private String mRfidId;
    private String mRfidSerialNum;

    @Override
    public void initView() {
        tvUnbindOBD = (TextView) bindView(R.id.tv_unbind);
        tvUnbindRFID = (TextView) bindView(R.id.tv_rfid_unbind);
        etSNCode = (TextView) bindView(R.id.et_sn_code);
    }

    @Override
    public void initData() {
        setTitle("解绑设备");
        initDefaultContent();//初始化默认内容
        queryBindState();
    }

    /**
     * 查询绑定的设备类型
     */
    private void queryBindState() {

        HashMap<String,String> tempData = new HashMap<>();
        // The query is keyed by the indentId extra, while the unbind requests send applyId as the
        // order id.
        tempData.put("orderId",getIntent().getStringExtra("indentId"));
        tempData.put("plateNumber",getIntent().getStringExtra("plateNumber"));

        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/rfid/determineBindingType", tempData,
                QueryBindTypeBean.class, new NewCallBack<QueryBindTypeBean>() {
            @Override
            public void onSuccess(QueryBindTypeBean response) {
                try{
                    // Any exception here, such as a null data object, is caught below and treated
                    // as a failed query.
                    switch (response.getData().getBindingType()){
                        // Nothing bound means nothing to unbind, so the screen closes.
                        case 0:
                            //设备类型  0没有绑定 1绑定obd 2绑定rfid
                            Utils.showShortToast("获取绑定状态失败，请重试");
                            finish();
                            break;
                        case 1:
                            ((TextView)findViewById(R.id.et_sn_code)).setText(response.getData().getRfidOrObd());
                            ((TextView)findViewById(R.id.et_sn_code)).setEnabled(false);
                            // For OBD the SN field is filled from the server and disabled; view2
                            // is shown and view1 hidden.
                            hideCustomView((LinearLayout)findViewById(R.id.view2),(LinearLayout)findViewById(R.id.view1));
                            break;
                        case 2:
                            // Saved for the RFID unbind request, which reads these fields rather
                            // than the disabled text views.
                            mRfidId = response.getData().getRfidOrObd();
                            mRfidSerialNum = response.getData().getRfidSerialNumber();

                            ((TextView)findViewById(R.id.et_rfid_tag_code)).setText(mRfidId);
                            ((TextView)findViewById(R.id.et_rfid_tag_code)).setEnabled(false);
                            ((TextView)findViewById(R.id.et_rfid_serial_num)).setText(mRfidSerialNum);
                            ((TextView)findViewById(R.id.et_rfid_serial_num)).setEnabled(false);
                            // The reverse of case 1: view1 shown, view2 hidden. Any other
                            // bindingType matches no case and leaves both panels as the layout
                            // sets them.
                            hideCustomView((LinearLayout)findViewById(R.id.view1),(LinearLayout)findViewById(R.id.view2));
                            break;
                    }
                }catch(Exception e){
                    Utils.showShortToast("获取绑定状态失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取绑定状态失败");
                finish();
            }
        });
    }

    /**
     * 初始化默认内容
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        applyId = intent.getStringExtra("applyId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        vin = intent.getStringExtra("vin");

        // Without applyId the buttons get no listeners and the screen closes.
        if (applyId != null) {
            tvUnbindOBD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed so that a code of only spaces counts as empty and triggers the
                    // prompt below.
                    SNCode = etSNCode.getText().toString().trim();
                    if (SNCode.length() != 0) {
                        HashMap<String, String> tempData = new HashMap<>();
                        tempData.put("applyId", applyId);
                        tempData.put("taskId", taskId);
                        tempData.put("taskKey", taskKey);
                        tempData.put("sn", SNCode);
                        tempData.put("vin", vin);
                        NewNetTool.getInstance().startRequest(UnbindDeviceActivity.this, true,
                                "http://dealer.example/dealer/HandleObd/unbundlingObd", tempData, NormalResponseBean.class,
                                new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                try{
                                    // Shows the server message, or a default success text when the
                                    // message is null or reading it throws.
                                    Utils.showShortToast(response.getRetMsg()!=null?response.getRetMsg():"解绑成功");
                                }catch(Exception e){
                                    Utils.showShortToast("解绑成功");
                                }
                                // 310 tells TaskDetailListActivity to reload its list.
                                setResult(310);//返回刷新页面
                                finish();
                            }

                            // A failed request keeps the screen open and shows no message here.
                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    } else {
                        Utils.showShortToast("请填写SN码");
                    }
                }
            });
            tvUnbindRFID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No input check: the tag id and serial number come from the earlier bind-type
                    // query.
                    HashMap<String, String> tempData = new HashMap<>();
                    tempData.put("orderId", applyId);
                    tempData.put("plateNumber", getIntent().getStringExtra("plateNumber"));
                    tempData.put("taskId", taskId);
                    tempData.put("taskKey", taskKey);
                    tempData.put("rfidLabelId", mRfidId);
                    tempData.put("rfidSerialNumber", mRfidSerialNum);
                    NewNetTool.getInstance().startRequest(UnbindDeviceActivity.this, true,
                            "http://dealer.example/dealer/rfid/unbundlingRFID", tempData, NormalResponseBean.class,
                            new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            try{
                                Utils.showShortToast(response.getRetMsg()!=null?response.getRetMsg():"解绑成功");
                            }catch(Exception e){
                                Utils.showShortToast("解绑成功");
                            }
                            setResult(310);//返回刷新页面
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
            });
        } else {
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unbind_device;
    }

    /**
     *  显示第一个view，隐藏其余指定的view
     */
    private void hideCustomView(ViewGroup... group) {

        // Argument order matters: the first group is made visible and every later one gone; a call
        // with no arguments does nothing.
        for(int i=0; i<group.length; i++) {
            if(i == 0)
                group[i].setVisibility(View.VISIBLE);
            else
                group[i].setVisibility(View.GONE);
        }
    }

}
