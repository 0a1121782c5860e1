/*
 * Lets a manager complete a task. It loads the task by id, shows the car, the cost rows and the
 * photos, takes a buy price, a listing price, a floor price and a remark, and submits them.
 * Loading runs through refreshData, which fills the VIN field, the cost list and possibly the buy
 * price. Those writes trigger text watchers: a 17-character VIN starts a product lookup that fills
 * the listing and floor prices, and a buy price recomputes both from fixed ratios. On commit the
 * inputs are validated and the VIN is checked against the server before the task is edited. A
 * separate button checks the user's verification status before opening a VIN result screen.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.adapter.hostlingmanage.manager.MnagerAddAdapter;
import com.calvitia.cardealer.adapter.hostlingmanage.manager.ZhengbeiMingxiAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.BeanMakeSure;
import com.calvitia.cardealer.model.hostlingmanage.DoRequestBean;
import com.calvitia.cardealer.model.hostlingmanage.manager.MangaerAddDetailBean;
import com.calvitia.cardealer.model.hostlingmanage.yyzy.YunYingVinBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManagerAddActivity extends BaseActivity implements TextWatcher {
    private Button commit;
    private EditText et_manager_buyprice;
    private EditText et_manager_comment;
    private TextView tvNumManager;
    private TextView tv_jingli_zhengbei_price;
    private TextView tv_car_name;
    private TextView tv_task_num;
    private TextView tv_task_time;
    private RecyclerView zhengbei_detial_lv;
    private Button detailBtn;
    /**
     * Cost rows from the task response. This same list instance is passed to the page adapter and
     * to the detail dialog's adapter, and refreshData only appends to it.
     */
    private List<MangaerAddDetailBean.DataBean.TaskInfoBean.MlistBean> dataSource = new ArrayList<>();
    private MnagerAddAdapter addAdapter;
    /**
     * Task id as text, built from an int extra, so it reads "-1" when the extra is missing. It is
     * sent as taskid when loading, as tid when saving and as productId in the VIN check.
     */
    private String taskId;
    private FrameLayout jingli_gone_detail_layout;
    private FrameLayout jingli_show_detail_layout;
    /**
     * Created once in initData and shown again on each tap of the detail button.
     */
    private SelectDialog selectDialog;
    @BindView(R.id.et_manager_overprice)
    public EditText et_manager_overprice; //底价
    @BindView(R.id.et_manager_selfprice)
    public EditText et_manager_selfprice; //标价
    @BindView(R.id.zhengbei_manager_car_img)
    public ImageView carImg;
    @BindView(R.id.zhengbei_manager_driving_license_img)
    public ImageView drivingLicenseImg;
    @BindView(R.id.zhengbei_manager_list_img)
    public ImageView listImg;
    @BindView(R.id.zhengbei_manager_id_card_img)
    public ImageView idCardImg;
    /**
     * Photo URLs from the last successful load. They stay null until a response carries a picture
     * map, and the four tap handlers pass them to showImgDialog.
     */
    private String carImgStr;
    private String licenseImgStr;
    private String listImgStr;
    private String idCardImgStr;
    /**
     * Held in fields so the anonymous button listeners can dismiss the dialog they belong to.
     */
    private NormalAlertDialog dialog2;
    private NormalAlertDialog dialog3;
    /**
     * Approval status from the user info reply; "1" and "3" get their own messages in makeSure1.
     */
    private String accountApproveStatus;
    @BindView(R.id.tv_jingli_zhengbei_vin)
    EditText tvJingliZhengbeiVin;
    @BindView(R.id.btn_vin)
    Button btnVin;
    /**
     * VIN as returned by the server, not the current text of the VIN field. makeSure1 reads this
     * value, so editing the field does not change which VIN the detail screen opens. It starts
     * empty, and makeSure1 treats empty as no VIN.
     */
    private String vin = "";

    @Override
    public int setLayout() {
        return R.layout.activity_manager_add;
    }

    /**
     * Looks up the views and wires the buy price field to this activity's own watcher methods.
     */
    @Override
    public void initView() {
        commit = (Button) bindView(R.id.btn_jingli_commit);
        tvNumManager = (TextView) findViewById(R.id.tv_num_manager);
        et_manager_buyprice = (EditText) bindView(R.id.et_manager_buyprice);
        et_manager_comment = (EditText) bindView(R.id.et_manager_comment);
        tv_jingli_zhengbei_price = (TextView) bindView(R.id.tv_jingli_zhengbei_price);
        et_manager_buyprice.addTextChangedListener(this);

        // The three header views sit inside the task head layout, so they are found through that
        // view.
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);

        zhengbei_detial_lv = (RecyclerView) bindView(R.id.zhengbei_detial_lv);
        detailBtn = (Button) bindView(R.id.btn_jingli_detail);
        jingli_gone_detail_layout = (FrameLayout) bindView(R.id.jingli_gone_detail_layout);
        jingli_show_detail_layout = (FrameLayout) bindView(R.id.jingli_show_detail_layout);

        // The page list reads dataSource directly, so refreshData only needs to append rows and
        // notify the adapter.
        addAdapter = new MnagerAddAdapter(this, dataSource);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        zhengbei_detial_lv.setLayoutManager(manager);
        zhengbei_detial_lv.setAdapter(addAdapter);
    }

    @Override
    public void initData() {
        // Shows the running length against 200, e.g. a remark of 37 characters gives "37/200";
        // only the count is displayed.
        et_manager_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                tvNumManager.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setTitle(getResources().getString(R.string.zhengbei_add_title));
        Intent intent = getIntent();
        taskId = "" + intent.getIntExtra("taskId", -1);
        // Body for loading the task; the role is fixed to manager.
        Map<String, String> body = new HashMap<>();
        body.put("taskid", taskId);
        body.put("roleName", "manager");

        //初始化dialog
        selectDialog = new SelectDialog(this);
        // A fresh default LayoutParams replaces the dialog window's attributes, so the window
        // takes match-parent size in both directions over a transparent black background. Tapping
        // outside it does not close it.
        Window win = selectDialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        win.setAttributes(params);
        win.setBackgroundDrawableResource(R.color.transparentBlack);
        selectDialog.setCanceledOnTouchOutside(false);
        // Loading is asynchronous, so all listeners below are attached before any response
        // arrives.
        refreshData(body);
        //监听
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with a toast: buy price
                // present and at most 1000, listing price present and at most 1000, floor price
                // present and not above the listing price, and no emoji in the remark. E.g. a
                // listing price of 12.5 with a floor of 13 fails at the floor check. The floor has
                // no cap of its own, but it cannot pass while it is above a capped listing price.
                if (TextUtils.isEmpty(et_manager_buyprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "请填写收车价格", Toast.LENGTH_LONG).show();
                } else if (1000 < Double.valueOf(et_manager_buyprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "收车价格不能超过1000万", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(et_manager_selfprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "请填写卖车标价", Toast.LENGTH_LONG).show();
                } else if (1000 < Double.valueOf(et_manager_selfprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "标价不能超过1000万", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(et_manager_overprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "请填写卖车底价", Toast.LENGTH_LONG).show();
                } else if (Double.valueOf(et_manager_overprice.getText().toString()) > Double.valueOf(et_manager_selfprice.getText().toString())) {
                    Toast.makeText(ManagerAddActivity.this, "底价不能高于标价", Toast.LENGTH_LONG).show();
                } else if (isEmoji(et_manager_comment.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else {
                    // The VIN check comes first. The VIN field text is upper-cased and sent with
                    // the task id as productId and with empty plate and exchange fields. The save
                    // only follows when the reply's data, as text, is neither "true" nor "null".
                    // In those two cases the server message is shown and nothing is saved. An
                    // error in this check shows nothing.
                    HashMap<String, Object> tempData = new HashMap<>();
                    String vin = toUpper(tvJingliZhengbeiVin.getText().toString());
                    tempData.put("vin", vin);
                    tempData.put("plateNumber", "");
                    tempData.put("productId", taskId);
                    tempData.put("exchangeProductId", "");
                    //验证vin码
                    NewNetTool.getInstance().startRequest(ManagerAddActivity.this, true, "http://dealer.example/api/checkVinOrPlateNumberExist.do", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            if ("true".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else if ("null".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else {
                                // getBody is read at this moment, so edits made while the VIN
                                // check was running are included in the save.
                                NewNetTool.getInstance().startRequest(ManagerAddActivity.this, true, "/managerEditTask.do"
                                        , getBody(), DoRequestBean.class, new NewCallBack<DoRequestBean>() {

                                            @Override
                                            public void onSuccess(DoRequestBean response) {
                                                Utils.showShortToast(getResources().getString(R.string.zhengbei_success));
                                                // The type extra picks the broadcast: 2 selects
                                                // update2, and any other value, including a missing
                                                // extra (-1), selects update1. Both carry
                                                // zb=zbcount.
                                                if (getIntent().getIntExtra("type", -1) == 2) {
                                                    Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                                                    intent1.putExtra("zb", "zbcount");
                                                    sendBroadcast(intent1);
                                                } else {
                                                    Intent intent1 = new Intent("com.calvitia.cardealder.update1");
                                                    intent1.putExtra("zb", "zbcount");
                                                    sendBroadcast(intent1);
                                                }
                                                // Result code 666 is set and the screen closes only
                                                // on a successful save.
                                                setResult(666);
                                                finish();

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed save sends the same broadcast as a
                                                // successful one, then shows the network error text
                                                // and leaves the form open.
                                                if (getIntent().getIntExtra("type", -1) == 2) {
                                                    Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                                                    intent1.putExtra("zb", "zbcount");
                                                    sendBroadcast(intent1);
                                                } else {
                                                    Intent intent1 = new Intent("com.calvitia.cardealder.update1");
                                                    intent1.putExtra("zb", "zbcount");
                                                    sendBroadcast(intent1);
                                                }

                                                Utils.showShortToast(getResources().getString(R.string.net_error));
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }


            }
        });

        // The dialog opens only when there are cost rows. Before the load completes the list is
        // empty, and a tip is shown instead.
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataSource == null || dataSource.size() == 0) {
                    Utils.showShortToast(getResources().getString(R.string.zhengbei_no_detail_tip));
                } else {
                    selectDialog.show();
                }
            }
        });

        // Hides the detail layout when it is visible and does nothing when it is already hidden.
        jingli_gone_detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jingli_show_detail_layout.getVisibility() == View.VISIBLE) {
                    jingli_show_detail_layout.setVisibility(View.GONE);
                }

            }
        });
        // A lookup starts whenever the VIN text becomes exactly 17 characters long, including when
        // refreshData sets it, and each such change sends another request. The reply overwrites
        // the listing and floor prices.
        tvJingliZhengbeiVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 17) {
                    getVinData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same input rules as the buy price watcher: at most two decimals, at most four characters
        // without a dot, a lone dot becomes "0.", and a leading zero may only be followed by a
        // dot. Unlike that watcher, it does not clear other fields when emptied.
        et_manager_selfprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_manager_selfprice.setText(s);
                        et_manager_selfprice.setSelection(s.length());
                    }
                } else {
                    if (s.length() > 4) {
                        et_manager_selfprice.setText(s.subSequence(0, 4));
                        et_manager_selfprice.setSelection(4);
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_manager_selfprice.setText(s);
                    et_manager_selfprice.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_manager_selfprice.setText(s.subSequence(0, 1));
                        et_manager_selfprice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Applies the same rules as the listing price watcher to the floor price field.
        et_manager_overprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_manager_overprice.setText(s);
                        et_manager_overprice.setSelection(s.length());
                    }
                } else {
                    if (s.length() > 4) {
                        et_manager_overprice.setText(s.subSequence(0, 4));
                        et_manager_overprice.setSelection(4);
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_manager_overprice.setText(s);
                    et_manager_overprice.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_manager_overprice.setText(s.subSequence(0, 1));
                        et_manager_overprice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

    /**
     * Case mapping follows the device's default locale.
     */
    private String toUpper(String upper) {
        Locale defloc = Locale.getDefault();
        return upper.toUpperCase(defloc);
    }


    /**
     * Builds the save body from the field texts as typed. The prices are sent as strings, and the
     * VIN is not part of this body.
     */
    private Map getBody() {
        Map<String, String> body = new HashMap<>();
        body.put("tid", taskId);
        body.put("buyprice", et_manager_buyprice.getText().toString());
        body.put("selfprice", et_manager_selfprice.getText().toString());
        body.put("overprice", et_manager_overprice.getText().toString());
        body.put("remark", et_manager_comment.getText().toString());
        return body;

    }

    /**
     * Loads the task and fills the screen. Setting the VIN text can start a product lookup, and
     * setting the buy price runs afterTextChanged. Both write the listing and floor prices, so
     * whichever write lands last decides what those fields show. A failed load leaves the form
     * unfilled and shows no message.
     */
    public void refreshData(Map body) {
        NewNetTool.getInstance().startRequest(this, true, "/toDoTaskInfo.do", body, MangaerAddDetailBean.class, new NewCallBack<MangaerAddDetailBean>() {
            @Override
            public void onSuccess(MangaerAddDetailBean response) {
                // An empty VIN is kept empty in the field but displayed as 无. That is one
                // character long, so it does not start a lookup.
                vin = response.getData().getVin();
                if ("".equals(response.getData().getVin())) {
                    tvJingliZhengbeiVin.setText("无");
                } else {
                    tvJingliZhengbeiVin.setText(response.getData().getVin());
                }
                tv_jingli_zhengbei_price.setText(response.getData().getTaskInfo().getZbMoney());
                tv_task_num.setText(response.getData().getTaskNum());
                tv_task_time.setText(response.getData().getTaskTime());
                tv_car_name.setText(response.getData().getCarName() + "  " + response.getData().getCarNum());
                // Rows are appended rather than replaced, so each successful call adds its rows to
                // what is already listed.
                dataSource.addAll(response.getData().getTaskInfo().getMlist());
                addAdapter.notifyDataSetChanged();
                // A closing price of 0.0 counts as none. Otherwise it goes into the buy price
                // field as Java prints a double: 12.5 gives "12.5". That text change runs
                // afterTextChanged, which sets the listing price to 13.75 and the floor price to
                // 13.25.
                if (0.0 != response.getData().getTaskInfo().getClosingPrice()) {
                    String closePrice = response.getData().getTaskInfo().getClosingPrice() + "";
                    et_manager_buyprice.setText(closePrice);
                    et_manager_buyprice.setSelection(closePrice.length());
                }

                // Without a picture map, the URL fields keep their previous values and the image
                // views are not reloaded.
                if (response.getData().getPicMap() != null) {
                    carImgStr = response.getData().getPicMap().getArcPath();
                    GlideUtil.showImg(ManagerAddActivity.this, response.getData().getPicMap().getArcPath(), carImg);
                    GlideUtil.showImg(ManagerAddActivity.this, response.getData().getPicMap().getDlPath(), drivingLicenseImg);
                    GlideUtil.showImg(ManagerAddActivity.this, response.getData().getPicMap().getPolicyPath(), listImg);
                    GlideUtil.showImg(ManagerAddActivity.this, response.getData().getPicMap().getIdcardPath(), idCardImg);
                    licenseImgStr = response.getData().getPicMap().getDlPath();
                    listImgStr = response.getData().getPicMap().getPolicyPath();
                    idCardImgStr = response.getData().getPicMap().getIdcardPath();
                }


            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enforces the buy price format while typing. With a dot, digits past two decimals are cut:
     * "3.456" has its dot at index 1 and three digits after it, so it becomes "3.45". Without a
     * dot, input is cut to four characters, so "12345" becomes "1234". A lone "." becomes "0."
     * with the cursor after it. A leading zero followed by anything other than a dot is cut back
     * to "0", so "05" becomes "0". Each setText here runs this watcher again on the new text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                et_manager_buyprice.setText(s);
                et_manager_buyprice.setSelection(s.length());
            }
        } else {
            if (s.length() > 4) {
                et_manager_buyprice.setText(s.subSequence(0, 4));
                et_manager_buyprice.setSelection(4);
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            et_manager_buyprice.setText(s);
            et_manager_buyprice.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                et_manager_buyprice.setText(s.subSequence(0, 1));
                et_manager_buyprice.setSelection(1);
                return;
            }
        } else if (s.toString().equals("")) {
            et_manager_selfprice.setText("");
            et_manager_overprice.setText("");
        }
    }

    /**
     * Recomputes both sale prices on every buy price change: the listing price is 1.1 times and
     * the floor price 1.06 times the buy price, each printed with two decimals. E.g. a buy price
     * of 10 gives 11.00 and 10.60. Text that does not parse, such as an empty field, throws
     * NumberFormatException, which is caught and changes nothing. A listing or floor price typed
     * by hand or filled by a VIN lookup is overwritten by the next buy price edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

        try {
            double price = Double.parseDouble(et_manager_buyprice.getText().toString());
            double selfprice = price * 1.1;
            double overprice = price * 1.06;
            DecimalFormat df = new DecimalFormat("#.00");
            // The pattern "#.00" prints no leading zero for values below 1. So 0.5 × 1.1 = 0.55
            // comes out as ".55" and gets a "0" put in front. The listing price is tested first,
            // because the floor price is smaller for any positive buy price and then starts with
            // "." as well. The floor price alone may still fall below 1, so it is tested again.
            if (df.format(selfprice).startsWith(".")) {
                et_manager_selfprice.setText("0" + df.format(selfprice));
                et_manager_overprice.setText("0" + df.format(overprice));
            } else {
                et_manager_selfprice.setText(df.format(selfprice));
                et_manager_overprice.setText((df.format(overprice).startsWith(".") ? "0" : "") + df.format(overprice));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * backLayout may be null, so the listener is only attached when it exists. Going back hides
     * the soft keyboard before the activity finishes.
     */
    @Override
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭输入键盘
                    Utils.hideSoftKeyboard(ManagerAddActivity.this);
                    finish();
                }
            });
        }

    }

    /**
     * Dialog that lists the cost rows. Its content is built in onCreate, which the platform runs
     * before the first show, so the adapter is created then and given dataSource. ButterKnife
     * fills zhengbeiMingxiRv from the content view, so the bind has to follow setContentView.
     */
    class SelectDialog extends AlertDialog {

        @BindView(R.id.zhengbei_mingxi_rv)
        RecyclerView zhengbeiMingxiRv;


        public SelectDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zhengbei_mingxi_dialog);
            ButterKnife.bind(this);
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
            zhengbeiMingxiRv.setLayoutManager(manager);
            ZhengbeiMingxiAdapter adapter = new ZhengbeiMingxiAdapter();
            adapter.setDataSource(dataSource);
            zhengbeiMingxiRv.setAdapter(adapter);
        }


    }

    /**
     * A tap on the VIN button goes through the verification check before any detail screen opens.
     */
    @OnClick(R.id.btn_vin)
    public void onClick() {
        makeSure1();
    }

    /**
     * Asks the server about the user's verification, sending the phone number stored in
     * preferences. Code 0000 opens the VIN result screen for the server VIN, or shows a toast when
     * that VIN is empty. Codes 1018 and 1021 report incomplete verification: when getMain is true
     * a dialog is shown, otherwise a toast. Any other code, and any error, does nothing.
     */
    private void makeSure1() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/checkAuth.do", map, BeanMakeSure.class, new NewCallBack<BeanMakeSure>() {

            @Override
            public void onSuccess(BeanMakeSure response) {
                if (response.getRetCode().equals("0000")) {
                    if ("".equals(vin)) {
                        Toast.makeText(ManagerAddActivity.this, "无VIN码,无法查看详情", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ManagerAddActivity.this, ManagerVinResultAty.class);
                        intent.putExtra("manager_vin", vin);
                        startActivity(intent);
                    }
                } else if (response.getRetCode().equals("1018")) {
                    // Both buttons of this dialog only dismiss it.
                    if (SharedPreferencesUtils.getMain(ManagerAddActivity.this)) {
                        dialog3 = new NormalAlertDialog.Builder(ManagerAddActivity.this)
                                .setHeight(0.23f)  //屏幕高度*0.23
                                .setWidth(0.65f)  //屏幕宽度*0.65
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("微信认证尚未完成")
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText("取消")
                                .setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText("去认证")
                                .setRightButtonTextColor(R.color.black_light)
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        dialog3.dismiss();

                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog3.dismiss();
                                    }
                                })
                                .build();
                        dialog3.show();

                    } else {
                        Toast.makeText(ManagerAddActivity.this, "微信认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.getRetCode().equals("1021")) {
                    // For 1021 the user info is fetched first, so the message can depend on the
                    // approval status. Status 1 shows that review is pending, and 3 shows a
                    // refusal tip with a single button. Anything else, including null, shows the
                    // incomplete-verification dialog. Exceptions while the dialogs are built are
                    // caught and dropped.
                    if (SharedPreferencesUtils.getMain(ManagerAddActivity.this)) {
                        NewNetTool.getInstance().startRequest(ManagerAddActivity.this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                            @Override
                            public void onSuccess(MyDataBean response) {
                                accountApproveStatus = response.getData().getAccountApproveStatus();

                                try {
                                    if ("1".equals(accountApproveStatus)) {
                                        Toast.makeText(ManagerAddActivity.this, "认证审核中,请耐心等待", Toast.LENGTH_SHORT).show();
                                    } else if ("3".equals(accountApproveStatus)) {
                                        dialog2 = new NormalAlertDialog.Builder(ManagerAddActivity.this)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText(getResources().getString(R.string.shop_refuse_tip))
                                                .setContentTextColor(R.color.black_light)
                                                .setSingleButtonText("确定")
                                                .setSingleMode(true)
                                                .setSingleListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog2.dismiss();
                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    } else {
                                        dialog2 = new NormalAlertDialog.Builder(ManagerAddActivity.this)
                                                .setHeight(0.23f)  //屏幕高度*0.23
                                                .setWidth(0.65f)  //屏幕宽度*0.65
                                                .setTitleVisible(true)
                                                .setTitleText("提示")
                                                .setTitleTextColor(R.color.black_light)
                                                .setContentText("车行认证尚未完成")
                                                .setContentTextColor(R.color.black_light)
                                                .setLeftButtonText("取消")
                                                .setLeftButtonTextColor(R.color.gray)
                                                .setRightButtonText("去认证")
                                                .setRightButtonTextColor(R.color.black_light)
                                                .setOnclickListener(new DialogOnClickListener() {
                                                    @Override
                                                    public void clickLeftButton(View view) {
                                                        dialog2.dismiss();


                                                    }

                                                    @Override
                                                    public void clickRightButton(View view) {
                                                        dialog2.dismiss();

                                                    }
                                                })
                                                .build();
                                        dialog2.show();
                                    }
                                } catch (Exception e) {

                                }


                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                    } else {
                        Toast.makeText(ManagerAddActivity.this, "车行认证尚未完成", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Shows one photo at full screen width, placed at the bottom with the dialog_animation_style
     * animation. Glide loads the URL into the dialog's image, uses the error image when loading
     * fails and scales the picture with fitCenter. A new dialog is built on every call.
     */
    public void showImgDialog(String imgUrl) {
        final Dialog mCameraDialog = new Dialog(this,
                R.style.tip_dialog_style);
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_zhengbei_manager_img, null);

        ImageView img = (ImageView) root.findViewById(R.id.zhengbei_manager_big_img_show);
        Glide.with(this)
                .load(imgUrl)
                .error(R.mipmap.u0)
                .fitCenter()
                .into(img);

        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Each photo tap opens the URL saved by the last load, which is null until a load with
     * pictures succeeds.
     */
    @OnClick(R.id.zhengbei_manager_car_img)
    public void showCarImg() {
        showImgDialog(carImgStr);
    }

    @OnClick(R.id.zhengbei_manager_driving_license_img)
    public void showLicenseImg() {
        showImgDialog(licenseImgStr);
    }

    @OnClick(R.id.zhengbei_manager_list_img)
    public void showListImg() {
        showImgDialog(listImgStr);
    }

    @OnClick(R.id.zhengbei_manager_id_card_img)
    public void showIdCardImg() {
        showImgDialog(idCardImgStr);
    }

    /**
     * Looks up a product by VIN with a GET request. When the reply has data, its price and minimum
     * price, formatted by Utils.formatNum, replace the listing and floor prices. These writes pass
     * through the watchers of those fields. A reply without data, or an error, leaves the fields
     * unchanged.
     */
    public void getVinData(String vin) {

        Map<String, String> map = new HashMap<>();
        map.put("vin", vin);
        NewNetTool.getInstance().startGetRequest(this, false,
                "/getProductByVin.do", map,
                YunYingVinBean.class, new NewCallBack<YunYingVinBean>() {
                    @Override
                    public void onSuccess(YunYingVinBean response) {

                        if (response.getData() != null) {
                            et_manager_selfprice.setText(Utils.formatNum(response.getData().getPrice() + ""));
                            et_manager_overprice.setText(Utils.formatNum(response.getData().getMiniprice() + ""));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns true as soon as any single character matches. The first two ranges are surrogate
     * pairs with high surrogates D83C and D83D, covering U+1F000 to U+1F7FF; the third covers
     * U+2600 to U+27FF. So one symbol such as U+2614 anywhere in the remark blocks the save.
     */
    public boolean isEmoji(String str) {
        String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = emoji.matcher(str);
        return matcher.find();
    }

}
