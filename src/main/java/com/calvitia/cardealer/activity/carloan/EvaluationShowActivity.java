/*
 * Shows a read-only used-car evaluation for one order. It reads ids and display values from the
 * launching Intent, fetches the assessment details, and fills labels, edit fields and checkboxes
 * from the response. Once data arrives it wires three actions: calling the mobile number from the
 * response behind a CALL_PHONE request, and opening a 4S maintenance report or a price evaluation
 * page for the car's VIN in ManagerVinEndAty. The permission result travels through
 * onRequestPermissionsResult, MPermissions and the proxy to requestSuccess or requestFailed, all
 * keyed by request code 386. mMobile and vinCode are written by the detail response and read later
 * by those click handlers.
 */
package com.calvitia.cardealer.activity.carloan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.QueryCarDetailBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.ManagerVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EvaluationShowActivity extends BaseActivity {


    /**
     * Required launch extra: when it is null the screen shows a toast and closes. It is also
     * forwarded to the file-detail screen.
     */
    private String mProductId;
    private TextView mCkpg;
    private TextView mBsx;
    private TextView mCsjg;
    private TextView mQdl;
    private TextView mColor;
    private TextView mFdj;
    private EditText mDisplacement;
    private EditText mInvoice;
    private EditText mPrice;
    private EditText mRemark;
    private CheckBox mJsz;
    private CheckBox mSyqx;
    /**
     * Null until the detail request succeeds. The call button checks it before asking for
     * permission, and the confirmation dialog and dial URI both read it.
     */
    private String mMobile;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    private OptionsPickerView mPickerView;
    private ArrayList<CheckBox> tempCheckList = new ArrayList<>();
    private LinkedHashMap<String, TextView> checkList = new LinkedHashMap<>();

    private NormalAlertDialog dialog2;
    private CheckBox mJjr;
    private String mAccountId;
    private String picHead;
    /**
     * VIN passed in by the caller and only displayed. Report lookups use vinCode from the response
     * instead.
     */
    private String vin;
    private String plateNumber;
    /**
     * VIN taken from the detail response and sent as the "vin" query value of both report
     * requests. It stays null if the response has not arrived.
     */
    private String vinCode;
    /**
     * Sent as the only parameter of the detail request. Unlike mProductId it is not checked for
     * null.
     */
    private String mIndentId;

    @Override
    public void initView() {
        // initDefaultContent and the response handler dereference these fields, so these lookups
        // must have run before initData uses them.
        mCkpg = (TextView) this.findViewById(R.id.tv_ckpg);
        mBsx = (TextView) this.findViewById(R.id.tv_bsx);
        mCsjg = (TextView) this.findViewById(R.id.tv_csjg);
        mQdl = (TextView) this.findViewById(R.id.tv_qdl);
        mColor = (TextView) this.findViewById(R.id.tv_color);
        mFdj = (TextView) this.findViewById(R.id.tv_fdj);
        mDisplacement = (EditText) this.findViewById(R.id.et_displacement);
        mInvoice = (EditText) this.findViewById(R.id.et_invoice);
        mPrice = (EditText) this.findViewById(R.id.et_price);
        mRemark = (EditText) this.findViewById(R.id.et_remark);
        mJsz = (CheckBox) this.findViewById(R.id.cb_jsz);
        mSyqx = (CheckBox) this.findViewById(R.id.cb_syqx);
        mJjr = (CheckBox) this.findViewById(R.id.cb_jjr);
        cb1 = (CheckBox) this.findViewById(R.id.cb1);
        cb2 = (CheckBox) this.findViewById(R.id.cb2);
        cb3 = (CheckBox) this.findViewById(R.id.cb3);
        cb4 = (CheckBox) this.findViewById(R.id.cb4);
        cb5 = (CheckBox) this.findViewById(R.id.cb5);
    }

    @Override
    public void initData() {
        setTitle(R.string.evaluation_title);
        initDefaultContent();
    }


    private void initDefaultContent() {
        // The five feature boxes are display-only. Their checked state comes solely from the
        // response's indoor_type list.
        cb1.setClickable(false);
        cb2.setClickable(false);
        cb3.setClickable(false);
        cb4.setClickable(false);
        cb5.setClickable(false);
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("productId");
        mIndentId = intent.getStringExtra("indentId");
        picHead = intent.getStringExtra("picHead");
        vin = intent.getStringExtra("vin");
        plateNumber = intent.getStringExtra("plateNumber");
        // Only the product id gates the request, even though the request itself is keyed by
        // mIndentId.
        if (mProductId != null) {
            refreshData();
        } else {
            Utils.showShortToast("ID获取失败，请重试");
            // finish() does not return from this method, so the file-detail listener below is
            // still attached before the activity closes.
            finish();
        }


        // Built once with the current productId and picHead values. Every tap reuses this same
        // Intent.
        final Intent intent1 = new Intent(this, ShowCapitalDetailsIIActivity.class);
        intent1.putExtra("productId", mProductId);
        intent1.putExtra("picHead", picHead);
        findViewById(R.id.rl_show_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent1);
            }
        });
    }

    private void refreshData() {
        // The request body carries a single "indentId" entry, and its value may be null if the
        // extra was absent.
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.put("indentId", mIndentId);
        NewNetTool.getInstance().startRequest(this, true,
                "http://dealer.example/dealer/assess/getAssessmentDetails", tempMap, QueryCarDetailBean.class, new NewCallBack<QueryCarDetailBean>() {


                    // Keeps only the date part before the first space
                    private String getRealDate(String on_shelf_time) {
                        // A null time yields an empty string;
                        // with a space present, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
                        return on_shelf_time != null ? (on_shelf_time.contains(" ") ? on_shelf_time.substring(0, on_shelf_time.indexOf(" ")) : on_shelf_time) : "";
                    }

                    @Override
                    public void onSuccess(QueryCarDetailBean response) {
                        // Any exception while binding, such as a missing view, falls to the catch
                        // below. Fields already filled keep their values.
                        try {

                            // With null data nothing is bound and none of the three click
                            // listeners below is attached. The call and report rows then do
                            // nothing when tapped.
                            if (response.getData() != null) {
                                ((TextView) findViewById(R.id.tv_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchant_name()));
                                ((TextView) findViewById(R.id.tv_order_num)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getIndentNumber()));
                                ((TextView) findViewById(R.id.tv_local)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getProvince(), response.getData().getCity(), response.getData().getMerchant_address()));
                                ((TextView) findViewById(R.id.tv_miles)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMiles(), "万公里"));
                                ((TextView) findViewById(R.id.tv_pay_method)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPayment_method()));
                                ((TextView) findViewById(R.id.tv_shelf_date)).setText(getRealDate(response.getData().getOn_shelf_time()));
                                ((TextView) findViewById(R.id.tv_city)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCity()));
                                ((TextView) findViewById(R.id.tv_car_plate)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCar_plate()));
                                ((TextView) findViewById(R.id.tv_product_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getProduct_name()));
                                ((TextView) findViewById(R.id.tv_system_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getSystemAssess(), "万"));
                                ((TextView) findViewById(R.id.tv_buy_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getBuyprice(), "万"));
                                ((TextView) findViewById(R.id.tv_hostling_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getHostlingCost(), "万"));
                                ((TextView) findViewById(R.id.tv_vin)).setText(GlobalBankingDispatcher.checkEmpty(vin));
                                ((TextView) findViewById(R.id.tv_plate_number)).setText(GlobalBankingDispatcher.checkEmpty(plateNumber));
                                // These editable fields are prefilled with the values stored on
                                // the server.
                                mPrice.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAppraisersPrice()));
                                mCkpg.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCondition()));
                                mRemark.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getRemark()));
                                mBsx.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAriable_box()));
                                mDisplacement.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDisplacement()));
                                mCsjg.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getBody_structure()));
                                mQdl.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDriving_wheel()));
                                mColor.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCar_colour()));
                                mFdj.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getEngine()));
                                mInvoice.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getInvoice()));
                                // Only the exact string "1" checks the box; null, "0" or anything
                                // else leaves it unchecked. Clickable is then turned off so the
                                // user cannot change it.
                                mJsz.setChecked("1".equals(response.getData().getTravelLicense()));
                                mJsz.setClickable(false);
                                mSyqx.setChecked("1".equals(response.getData().getCommercial()));
                                mSyqx.setClickable(false);
                                // indoor_type is a comma-separated list of labels, each mapped to
                                // one of cb1–cb5.
                                String checkBoxs = response.getData().getIndoor_type();
                                if (checkBoxs != null) {
                                    // For example, "智能钥匙,暗锁" splits into two labels and checks cb1
                                    // and cb5. A label with a leading space or an unknown label
                                    // matches no case and is skipped.
                                    String[] checkBoxsResult = checkBoxs.split(",");
                                    for (String aCheckBoxsResult : checkBoxsResult) {
                                        // Boxes are only ever set to true here and never cleared.
                                        switch (aCheckBoxsResult) {
                                            case "智能钥匙":
                                                cb1.setChecked(true);
                                                break;
                                            case "真皮座椅":
                                                cb2.setChecked(true);
                                                break;
                                            case "腰部支撑":
                                                cb3.setChecked(true);
                                                break;
                                            case "电动座椅":
                                                cb4.setChecked(true);
                                                break;
                                            case "暗锁":
                                                cb5.setChecked(true);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Captured for the click handlers and the call dialog, which run
                                // later.
                                mAccountId = response.getData().getAcountId();
                                vinCode = response.getData().getVin();
                                mMobile = response.getData().getMobile();
                                findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dialing does not happen here. It waits until the
                                        // permission result reaches requestSuccess.
                                        if (mMobile != null) {
                                            // 386 must match the @PermissionGrant and
                                            // @PermissionDenied values below and the proxy's
                                            // switch cases, or the result is never delivered.
                                            MPermissions.requestPermissions(EvaluationShowActivity.this, 386, Manifest.permission.CALL_PHONE);
                                        } else {
                                            Utils.showShortToast("电话获取失败");
                                        }
                                    }
                                });

                                findViewById(R.id.rl_show_4s).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // vinCode comes from the response, so a null VIN is sent
                                        // as a null map value.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("vin", vinCode);
                                        NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationShowActivity.this, true,
                                                "http://report.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                                                    // Errors are swallowed here, so a failed lookup
                                                    // gives the user no feedback.
                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onSuccess(ManagerVinBean response) {
                                                        // The viewer opens only when a report URL came back.
                                                        // ManagerVinEndAty receives the URL and title
                                                        // through these two extras.
                                                        if (response.getUrl() != null) {
                                                            Intent intent = new Intent(EvaluationShowActivity.this, ManagerVinEndAty.class);
                                                            intent.putExtra("manager_vin_url", response.getUrl());
                                                            intent.putExtra("manager_vin_tittle", "4S维保记录");
                                                            startActivity(intent);
                                                        } else {
                                                            Utils.showShortToast("VIN码无效或没有4S维保记录");
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                });

                                findViewById(R.id.rl_show_price).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("vin", vinCode);
                                        // This differs from the 4S lookup only in the false flag,
                                        // the endpoint, the page title and the empty-result toast.
                                        NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationShowActivity.this, false,
                                                "http://report.example/getEvaluateResultByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onSuccess(ManagerVinBean response) {
                                                        if (response.getUrl() != null) {
                                                            Intent intent = new Intent(EvaluationShowActivity.this, ManagerVinEndAty.class);
                                                            intent.putExtra("manager_vin_url", response.getUrl());
                                                            intent.putExtra("manager_vin_tittle", "精准估价助手");
                                                            startActivity(intent);
                                                        } else {
                                                            Utils.showShortToast("VIN码无效或没有评估报告");
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                });

                            }
                        } catch (Exception e) {
                            // The activity stays open in this case, unlike onError, so partly
                            // filled fields remain visible.
                            Utils.showShortToast(getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail request closes the screen, because there is nothing to
                        // show.
                        Utils.showShortToast("获取信息失败，请重试");
                        finish();
                    }
                }
        );
    }

    @Override
    public int setLayout() {
        return R.layout.activity_evaluation_show;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions is called first so the proxy can route code 386 to requestSuccess or
        // requestFailed. Only then does the base class see the result.
        MPermissions.onRequestPermissionsResult(EvaluationShowActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // Asks for confirmation before dialing. The dialog is shown first, and its cancel, ok and
        // title views are then looked up from it.
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        // mMobile is non-null here because the tv_call handler only requests permission when it
        // has a value.
        tvTitle.setText("确定拨打电话:" + mMobile + "吗?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMobile));
                // Permission is checked again at tap time. ACTION_CALL without CALL_PHONE throws
                // SecurityException, so a revoked permission silently skips the call.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // A one-element array launches the dialer the same way a single startActivity
                    // call would.
                    startActivities(new Intent[]{intent});
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // Denial only shows a toast. The user can tap the call button again to ask again.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
