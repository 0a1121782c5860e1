package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.hostlingmanage.zby.AddCatalogueActivity;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.YunyingAddAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.model.BeanYuningCodeGet;
import com.calvitia.cardealer.model.BeanZBChangeSuccess;
import com.calvitia.cardealer.model.home.PageBean;
import com.calvitia.cardealer.model.hostlingmanage.yyzy.YunYingVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.UtilsaToA;
import com.calvitia.cardealer.view.MyListView;
import com.galrelia.VinMainActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YunyingAddActivity extends BaseActivity {
    /**
     * Broadcast action sent when the /updateTaskByyyzy.do request fails, with the extra
     * contentType set to "broadcast".
     */
    public static final String action = "updateData";
    @BindView(R.id.iv_add_add)
    public ImageView ivAddAdd;
    @BindView(R.id.ll_yunying_system_gg)
    public RelativeLayout linearLayout;
    @BindView(R.id.et_carNum_add)
    public TextView etAddCarName;
    @BindView(R.id.et_add_carNum)
    public EditText etAddCarNum;
    @BindView(R.id.et_add_keysNum)
    public EditText etAddKeyNum;
    @BindView(R.id.tv_add_info_source)
    public TextView tvAddInfoSource;
    @BindView(R.id.tv_add_info_name)
    public TextView tvAddInfoName;
    @BindView(R.id.tv_add_info_mobile)
    public TextView tvAddInfoMobile;
    @BindView(R.id.et_add_lastNum)
    public TextView etAddLastNum;
    @BindView(R.id.et_add_self_name)
    public EditText etAddSelfName;
    @BindView(R.id.et_add_self_mobile)
    public EditText etAddSelfMobile;
    @BindView(R.id.tv_price_system)
    public TextView tvPriceSystem;
    @BindView(R.id.tv_add_sx_remark)
    public TextView tvAddSXRemark;
    @BindView(R.id.tv_add_zb_remark)
    public TextView tvAddZBRemark;
    @BindView(R.id.tv_add_jl_remark)
    public TextView tvAddJLRemark;
    @BindView(R.id.et_buy_price_new)
    public EditText etBuyPriceNew;
    private int i;
    @BindView(R.id.iv_vin_add)
    ImageView ivVinAdd;
    @BindView(R.id.et_vin_add)
    EditText etVinAdd;
    /**
     * Default consignment value; the edit path overwrites it from the car detail response before
     * passing it to IssueAty.
     */
    private int consignment = 2;

    @Override
    public int setLayout() {
        return R.layout.activity_yunying_add;
    }

    /**
     * Items shown by addAdapter and summed by showMeTheMoney. Several paths replace this reference
     * with addAdapter.changeData(), so read it fresh rather than holding on to it; zbChange sends
     * it as managerInfoList.
     */
    private List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> listdata = new ArrayList<>();
    private MyListView listView;
    private YunyingAddAdapter addAdapter;
    private EditText tv_sell_car_min_price_yunying, tv_sell_car_price_yunying;
    private TextView tv_car_name, tv_task_num, tv_task_time;

    private String taskTime, taskNum;

    private Button btn_yunying_commit;
    /**
     * Set from the same response id as id; passed to IssueAty as a string after a successful
     * update.
     */
    private int taskId;
    private RelativeLayout backLayout;

    /**
     * Both receivers are registered in initView and unregistered in onDestroy; they let the item
     * adapter report removals and price edits back to this screen.
     */
    private BRChangeText bRChangeText;
    private BRChangePrice bRChangePrice;

    @Override
    public void initView() {
        // Listens for the adapter's removal broadcast, which carries the index of the item to drop
        // in the extra "i".
        bRChangeText = new BRChangeText();
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction("com.calvitia.cardealer.adapter.change");
        registerReceiver(bRChangeText, intenFilter);

        // Listens for price edits so the total in tvPriceSystem is recomputed from the adapter's
        // current data.
        bRChangePrice = new BRChangePrice();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.calvitia.cardealer.adapter_changePrice");
        registerReceiver(bRChangePrice, intentFilter1);

        listView = (MyListView) findViewById(R.id.lv_add_num);
        // These three views live inside the rl_task_head header, so they are looked up under it
        // rather than on the activity.
        tv_car_name = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_car_name);
        tv_task_num = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_numbers);
        tv_task_time = (TextView) bindView(R.id.rl_task_head).findViewById(R.id.tv_time);

        tv_sell_car_min_price_yunying = (EditText) bindView(R.id.tv_sell_car_min_price_yunying);

        tv_sell_car_price_yunying = (EditText) bindView(R.id.tv_sell_car_price_yunying);
        btn_yunying_commit = (Button) bindView(R.id.btn_yunying_commit);

        btn_yunying_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is true only while the VIN field holds 17 characters that getVinData
                // matched to an existing product; any other length resets it to false.
                if (isEdit) {
                    //修改
                    HashMap<String, Object> tempData = new HashMap<>();
                    // The transformation method set in initData only changes how the VIN is shown,
                    // so the stored text is uppercased here before it is sent.
                    String vin1 = aToA(etVinAdd.getText().toString());
                    tempData.put("vin", vin1);
                    tempData.put("plateNumber", etAddCarNum.getText().toString());
                    tempData.put("productId", productId);
                    tempData.put("exchangeProductId", "");

                    NewNetTool.getInstance().startRequest(YunyingAddActivity.this, true, "http://dealer.example/api/checkVinOrPlateNumberExist.do", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {

                            // The server answers with data as text: "true" or "null" means the
                            // check failed and only its message is shown; any other value goes on
                            // to load the product details for editing.
                            if ("true".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else if ("null".equals(response.getData().toString())) {
                                Utils.showShortToast(response.getRetMsg());
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("id", productId);
                                // Loads the matched product by productId so IssueAty can open it
                                // prefilled in mode "3".
                                NewNetTool.getInstance().startRequest(YunyingAddActivity.this, true, "/carDetail.do", map, PageBean.class, new NewCallBack<PageBean>() {
                                    @Override
                                    public void onSuccess(PageBean response) {
                                        vin = response.getData().getVin();
                                        String brand = response.getData().getCbrand();
                                        String model = response.getData().getCmodel();
                                        String type = response.getData().getCtype();
                                        city = response.getData().getCity();
                                        time = response.getData().getFirstUpTime();
                                        miles = response.getData().getMiles();
                                        province = response.getData().getProvince();
                                        price = response.getData().getPrice();
                                        miniPrice = response.getData().getMiniprice();
                                        desc = response.getData().getProductDescr();
                                        list = response.getData().getPrimaryPicUrl();
                                        modeType = "3";
                                        list = response
                                                .getData()
                                                .getPrimaryPicUrl();
                                        consignment = response.getData().getConsignment();
                                        // Moves the last picture to the front and keeps the rest
                                        // in order: for [a, b, c], i = 0 and 1 append a and b,
                                        // then i = 2 inserts c at index 0, giving [c, a, b]. An
                                        // empty list yields an empty list.
                                        ArrayList<String> arrayList = new ArrayList<>();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (i == list.size() - 1) {
                                                arrayList.add(0, list.get(list.size() - 1));
                                            } else {
                                                arrayList.add(list.get(i));
                                            }
                                        }
                                        Intent intent = new Intent(getBaseContext(), IssueAty.class);
                                        intent.putExtra("brand", brand);
                                        intent.putExtra("model", model);
                                        intent.putExtra("type", type);
                                        intent.putExtra("city", city);
                                        intent.putExtra("time", time);
                                        intent.putExtra("miles", miles);
                                        intent.putExtra("vin", vin);
                                        intent.putExtra("miniPrice", miniPrice);
                                        intent.putExtra("desc", desc);
                                        intent.putExtra("intentType", modeType);
                                        intent.putExtra("province", province);
                                        intent.putExtra("taskId", tid + "");
                                        // buyPrice is put again below with the closing price; an
                                        // Intent keeps the later value for a repeated key, so
                                        // IssueAty receives the closing price, not tid.
                                        intent.putExtra("buyPrice", tid);
                                        intent.putExtra("productId", productId);
                                        intent.putExtra("closeingPrice", response.getData().getCloseingPrice());
                                        intent.putExtra("buyPrice", response.getData().getCloseingPrice());
                                        intent.putExtra("selfPrice", tv_sell_car_price_yunying.getText().toString());
                                        intent.putExtra("overPrice", tv_sell_car_min_price_yunying.getText().toString());
                                        intent.putExtra("sid", response.getData().getOldCarId() + "");
                                        intent.putStringArrayListExtra("list", arrayList);
                                        intent.putExtra("consignment", consignment);
                                        startActivity(intent);
                                        // This screen finishes once IssueAty is started, so going
                                        // back from IssueAty does not return here.
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                } else {
                    // Checks run in this order and the first failure shows its message: minimum
                    // price, asking price and buy price must be non-empty, the minimum must not
                    // exceed the asking price (5 against 4 fails, 4 against 4 passes), then isOK
                    // checks the items.
                    if (TextUtils.isEmpty(tv_sell_car_min_price_yunying.getText().toString())) {
                        Utils.showShortToast(getResources().getString(R.string.yyzyminprice));
                    } else if (TextUtils.isEmpty(tv_sell_car_price_yunying.getText().toString())) {
                        Utils.showShortToast("请输入卖车标价");
                    } else if (TextUtils.isEmpty(etBuyPriceNew.getText().toString())) {
                        Utils.showShortToast("请输入收车价格");
                    } else if (Double.parseDouble(tv_sell_car_min_price_yunying.getText()
                        .toString()) > Double.parseDouble(tv_sell_car_price_yunying.getText()
                        .toString())) {
                        Utils.showShortToast("卖车标价不能低于卖车底价");
                    } else if (isOK()) {
                        // Takes the adapter's current data before zbChange reads listdata.
                        listdata = addAdapter.changeData();
                        zbChange();
                    }
                }
            }
        });

        backLayout = (RelativeLayout) bindView(R.id.rl_back_renwu);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with result code 666; initTitle gives its own back handler the same
                // result.
                setResult(666);
                finish();
            }
        });

        // refreshData replaces this hint with "无" when the task has no VIN.
        etVinAdd.setHint("必填");

    }

    @Override
    public void initData() {
        // First of two watchers on the minimum-price field; only this one caps text without a
        // point at four characters.
        tv_sell_car_min_price_yunying.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a point, at most two decimals are kept: "12.345" becomes "12.34", and s is
                // replaced so the later checks see the cut text. Without a point the text is cut
                // to four characters, "12345" becoming "1234". Each setText runs the watchers
                // again; the corrected text passes, which ends the repeat.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        tv_sell_car_min_price_yunying.setText(s);
                        tv_sell_car_min_price_yunying.setSelection(s.length());
                    }
                } else {
                    if (s.length() > 4) {
                        tv_sell_car_min_price_yunying.setText(s.subSequence(0, 4));
                        tv_sell_car_min_price_yunying.setSelection(4);
                    }

                }
                // Only the exact text "." matches, since substring(0) is the whole string; it
                // becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tv_sell_car_min_price_yunying.setText(s);
                    tv_sell_car_min_price_yunying.setSelection(2);
                }
                // A leading 0 must be followed by a point: "05" and "00" become "0", while "0.5"
                // stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_sell_car_min_price_yunying.setText(s.subSequence(0, 1));
                        tv_sell_car_min_price_yunying.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rules as the minimum-price watcher above, applied to the asking price; this field
        // also gets a second watcher further down.
        tv_sell_car_price_yunying.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                        tv_sell_car_price_yunying.setText(s);
                        tv_sell_car_price_yunying.setSelection(s.length());
                    }
                } else {
                    if (s.length() > 4) {
                        tv_sell_car_price_yunying.setText(s.subSequence(0, 4));
                        tv_sell_car_price_yunying.setSelection(4);
                    }

                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tv_sell_car_price_yunying.setText(s);
                    tv_sell_car_price_yunying.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_sell_car_price_yunying.setText(s.subSequence(0, 1));
                        tv_sell_car_price_yunying.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Created before regs(), which registers it only when non-null; onDestroy unregisters it.
        myBroadCastRecevir = new MyBroadCastRecevir();

        regs();

        // Only the display changes; the text returned by getText stays as typed.
        etVinAdd.setTransformationMethod(new UtilsaToA());

        etVinAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Exactly 17 characters, the length of a VIN, start a lookup; every other length
                // puts the screen back in create mode. setText calls from refreshData and
                // helloEventBus land here too.
                if (charSequence.length () == 17) {

                    getVinData(charSequence.toString());

                } else {
                    btn_yunying_commit.setText(getResources().getString(R.string.zhengbei_manager_car_commit));
                    isEdit = false;
                    etAddCarName.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Registers helloEventBus for String events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The buy-price watcher keeps the two-decimal and leading-zero rules but has no
        // four-character cap.
        etBuyPriceNew.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etBuyPriceNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 -
                        charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                        etBuyPriceNew.setText(charSequence);
                        etBuyPriceNew.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etBuyPriceNew.setText(charSequence);
                    etBuyPriceNew.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etBuyPriceNew.setText(charSequence.subSequence(0, 1));
                        etBuyPriceNew.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Second watcher on the asking-price field; both run on every change, so the first one's
        // four-character cap still applies.
        tv_sell_car_price_yunying.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_sell_car_price_yunying.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 -
                        charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                        tv_sell_car_price_yunying.setText(charSequence);
                        tv_sell_car_price_yunying.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    tv_sell_car_price_yunying.setText(charSequence);
                    tv_sell_car_price_yunying.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        tv_sell_car_price_yunying.setText(charSequence.subSequence(0, 1));
                        tv_sell_car_price_yunying.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Second watcher on the minimum-price field, with the same rules minus the four-character
        // cap that the first watcher already applies.
        tv_sell_car_min_price_yunying.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tv_sell_car_min_price_yunying.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 -
                        charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                            charSequence.toString().indexOf(".") + 3);
                        tv_sell_car_min_price_yunying.setText(charSequence);
                        tv_sell_car_min_price_yunying.setSelection(charSequence.length());
                    }
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    tv_sell_car_min_price_yunying.setText(charSequence);
                    tv_sell_car_min_price_yunying.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        tv_sell_car_min_price_yunying.setText(charSequence.subSequence(0, 1));
                        tv_sell_car_min_price_yunying.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        setTitle(getResources().getString(R.string.zhengbei_fache_yyzy));

        // -1 when the caller passed no taskId; it is sent as is and reused in the edit path's
        // IssueAty extras.
        tid = getIntent().getIntExtra("taskId", -1);

        // The request body uses the key "taskid" in lower case and the role name "yyzy".
        HashMap<String, Object> body = new HashMap<>();
        body.put("taskid", tid);
        body.put("roleName", "yyzy");
        refreshData(body);

    }


    @OnClick(R.id.iv_add_add)
    public void onClickAddAdd() {
        Intent intent = new Intent(this, AddCatalogueActivity.class);
        // AddCatalogueActivity answers with result code ADD_SUCCESS under request 9409; onActivityResult
        // only accepts that pair.
        intent.putExtra("type", "1002");
        startActivityForResult(intent, 9409);
    }

    @OnClick(R.id.iv_add_phone)
    public void onClickPhoneSale(){
        // Request code 123 is routed by the permission proxy to requestSuccessPhone or
        // requestFailedPhone; the contact picker started on success reuses 123 as its request
        // code.
        MPermissions.requestPermissions(YunyingAddActivity.this, 123, Manifest.permission.READ_CONTACTS);//动态权限请求
    }

    private int id;
    private int sxyid;
    private int zbyid;
    private String buyPrice;

    /**
     * Overwrites the screen with the server's task. addAdapter is created only here, which is why
     * the broadcast receivers return early while it is null.
     */
    public void refreshData(Map body) {

        NewNetTool.getInstance().startRequest(this, true, "/toDoTaskInfo.do", body, BeanYuningCodeGet.class, new NewCallBack<BeanYuningCodeGet>() {
            @Override
            public void onSuccess(BeanYuningCodeGet response) {
                id = response.getData().getId();
                sxyid = response.getData().getTaskInfo().getManagersxy().getId();
                zbyid = response.getData().getTaskInfo().getManagerzby().getId();
                taskNum = response.getData().getTaskNum();
                taskTime = response.getData().getTaskTime();
                buyPrice = response.getData().getTaskInfo().getBuyPrice();
                // listdata is cleared in place and refilled, then handed to a fresh adapter.
                listdata.clear();
                listdata.addAll(response.getData().getTaskInfo().getMList());
                addAdapter = new YunyingAddAdapter(YunyingAddActivity.this);
                addAdapter.setData(listdata);
                listView.setAdapter(addAdapter);
                // The item section and total are shown only when the task has items; an empty list
                // leaves the section's visibility as it was.
                if (listdata.size() > 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    tvPriceSystem.setText(showMeTheMoney(listdata));
                }
                tv_task_num.setText(response.getData().getTaskNum());
                tv_car_name.setText(response.getData().getCarName() + "   " + response.getData().getLastCarNum());
                tv_task_time.setText(response.getData().getTaskTime());
                infoSoucrce = response.getData().getTaskInfo().getManagersxy().getInfoSource();
                // infoSource codes 1 to 6 map to fixed labels; any other value shows "其他渠道".
                if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 1) {
                    tvAddInfoSource.setText("自到店");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 2) {
                    tvAddInfoSource.setText("信息员介绍");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 3) {
                    tvAddInfoSource.setText("拍卖");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 4) {
                    tvAddInfoSource.setText("置换");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 5) {
                    tvAddInfoSource.setText("转介绍");
                } else if (response.getData().getTaskInfo().getManagersxy().getInfoSource() == 6) {
                    tvAddInfoSource.setText("网上平台");
                } else {
                    tvAddInfoSource.setText("其他渠道");
                }
                // An empty name or mobile shows "无"; "".equals is false for null, so a null value
                // goes to the else branch.
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getInfoName())) {
                    tvAddInfoName.setText("无");
                } else {
                    tvAddInfoName.setText(response.getData().getTaskInfo().getManagersxy().getInfoName());
                }
                if ("".equals(response.getData().getTaskInfo().getManagersxy().getInfoMobile())) {
                    tvAddInfoMobile.setText("无");
                } else {
                    tvAddInfoMobile.setText(response.getData().getTaskInfo().getManagersxy().getInfoMobile());
                }
                etAddCarName.setText(response.getData().getCarName());
                etAddCarNum.setText(response.getData().getCarNum());

                etAddKeyNum.setText(String.valueOf(response.getData().getTaskInfo().getManagersxy().getKeysNum()));
                etAddSelfName.setText(response.getData().getTaskInfo().getManagersxy().getSelfName());
                etAddSelfMobile.setText(response.getData().getTaskInfo().getManagersxy().getSelfMobile());
                // getRemark().equals("") needs a non-null remark, unlike the "".equals checks
                // above; the same holds for the last car number and the two remarks below.
                if (response.getData().getTaskInfo().getManagersxy().getRemark().equals("")) {
                    tvAddSXRemark.setText("无");
                } else {
                    tvAddSXRemark.setText(response.getData().getTaskInfo().getManagersxy().getRemark());
                }
                if (response.getData().getLastCarNum().equals("")) {
                    etAddLastNum.setText("无");
                } else {
                    etAddLastNum.setText(response.getData().getLastCarNum());
                }
                if (response.getData().getTaskInfo().getManagerzby().getRemark().equals("")) {
                    tvAddZBRemark.setText("无");
                } else {
                    tvAddZBRemark.setText(response.getData().getTaskInfo().getManagerzby().getRemark());
                }
                // An empty VIN clears the field and shows the hint "无"; a 17-character VIN written
                // here fires the VIN watcher and so a getVinData lookup.
                if ("".equals(response.getData().getTaskInfo().getManagerzby().getVin())) {
                    etVinAdd.setText("");
                    etVinAdd.setHint("无");
                } else {
                    etVinAdd.setText(response.getData().getTaskInfo().getManagerzby().getVin());
                }

                // Setting these texts runs the price watchers, so server values get the same
                // trimming: a sell price of "12345" shows as "1234".
                etBuyPriceNew.setText(response.getData().getTaskInfo().getBuyPrice());
                tv_sell_car_min_price_yunying.setText(response.getData().getTaskInfo().getOverprice());
                tv_sell_car_price_yunying.setText(response.getData().getTaskInfo().getSelfprice());
                if (response.getData().getTaskInfo().getPricingRemark().equals("")) {
                    tvAddJLRemark.setText("无");
                } else {
                    tvAddJLRemark.setText(response.getData().getTaskInfo().getPricingRemark());
                }
                taskId = response.getData().getId();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private int infoSoucrce;
    private NormalAlertDialog dialog2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getSerializableExtra needs data to be non-null for this result. The new item gets id 0
        // and the current zbyid, then the total and the list are refreshed.
        if (requestCode == 9409 && resultCode == AddCatalogueActivity.ADD_SUCCESS) {
            BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean dataNew = (BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean) data.getSerializableExtra("data");
            dataNew.setId(0);
            dataNew.setZbyId(zbyid);
            listdata.add(dataNew);
            if (listdata.size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                tvPriceSystem.setText(showMeTheMoney(listdata));
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            // setAdapter is called again with the same adapter to redraw the list with the added
            // item.
            addAdapter.setData(listdata);
            listView.setAdapter(addAdapter);
        }

        // Handles the contact picker: reads the picked contact's _ID, queries its phone rows by
        // CONTACT_ID and uses the first number, with spaces removed and a leading +86 dropped, so
        // "+86 12 34" becomes "1234". A contact with no phone row leaves the field unchanged.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            try {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = this.managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phone.moveToNext()) {
                    String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    usernumber = usernumber.replaceAll(" ", "");
                    if (usernumber.startsWith("+86")) {
                        usernumber = usernumber.substring(3, usernumber.length());
                    }
                    etAddSelfMobile.setText(usernumber);
                }
                phone.close();
            } catch (Exception e) {
                e.printStackTrace();
                showApplication();
            }
        }

    }

    /**
     * dialog2 is kept in a field so the button callbacks can dismiss the dialog that is currently shown.
     */
    public void showApplication() {
        dialog2 = new NormalAlertDialog.Builder(this)
            .setHeight(0.23f)
            .setWidth(0.65f)
            .setTitleVisible(true)
            .setTitleText("应用权限未开启")
            .setTitleTextColor(R.color.black_light)
            .setContentText("是否去设置应用权限")
            .setContentTextColor(R.color.black_light)
            .setLeftButtonText("取消")
            .setLeftButtonTextColor(R.color.gray)
            .setRightButtonText("去设置")
            .setRightButtonTextColor(R.color.black_light)
            .setOnclickListener(new DialogOnClickListener() {
                @Override
                public void clickLeftButton(View view) {
                    dialog2.dismiss();
                }

                @Override
                public void clickRightButton(View view) {
                    getAppDetailSettingIntent();
                }
            })
            .build();
        dialog2.show();
    }

    /**
     * SDK 9 and later open the app-details settings page for this package; 8 and earlier open the
     * older settings class with the package name as an extra. The two branches cover every level.
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @OnClick({R.id.et_carNum_add, R.id.iv_vin_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_carNum_add:
                // No result is read back; etAddCarName is filled by MyBroadCastRecevir when a
                // "publis_action" broadcast arrives.
                Intent intent = new Intent(this, ThirdChooseActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_vin_add:
                // Request code 462 leads through the permission proxy to requestSuccess30, which
                // opens a VIN scanner.
                MPermissions.requestPermissions(YunyingAddActivity.this, 462, Manifest.permission.CAMERA);
                break;
        }
    }

    private void regs() {
        if (myBroadCastRecevir != null) {
            //定义Intentfilter过滤规则
            IntentFilter iFilter = new IntentFilter("publis_action");
            //开始注册监听
            YunyingAddActivity.this.registerReceiver(myBroadCastRecevir, iFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the three receivers and EventBus that initView and initData registered, so
        // both of those must have run before this.
        super.onDestroy();
        unregisterReceiver(bRChangeText);
        unregisterReceiver(bRChangePrice);
        unregisterReceiver(myBroadCastRecevir);
        EventBus.getDefault().unregister(this);
    }

    private MyBroadCastRecevir myBroadCastRecevir;

    /**
     * Validates before sending: the VIN must be non-empty, both sell prices at most 1000 ("1000"
     * passes, "1000.5" fails), and the plate number free of emoji. The map is built before the VIN
     * length check, so a VIN of 1 to 16 characters only shows a message and nothing is sent.
     */
    public void zbChange() {
        if (TextUtils.isEmpty(etVinAdd.getText().toString())) {
            Toast.makeText(this, "请输入车辆VIN码", Toast.LENGTH_SHORT).show();
        } else if (1000.0 < Double.valueOf(tv_sell_car_min_price_yunying.getText().toString())) {
            Toast.makeText(this, "卖车底价不能超过1000万", Toast.LENGTH_LONG).show();
        } else if (1000.0 < Double.valueOf(tv_sell_car_price_yunying.getText().toString())) {
            Toast.makeText(this, "卖车标价不能超过1000万", Toast.LENGTH_LONG).show();
        }else if(RegexUtils.isEmoji(etAddCarNum.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("carName", etAddCarName.getText().toString());
            map.put("carNum", etAddCarNum.getText().toString());
            map.put("lastCarNuml", etAddLastNum.getText().toString());
            map.put("sxyid", sxyid);
            // An empty key count is sent as 0; any other text is parsed as an int.
            if (TextUtils.isEmpty(etAddKeyNum.getText().toString())) {
                map.put("keysNum", 0);
            } else {
                map.put("keysNum", Integer.parseInt(etAddKeyNum.getText().toString()));
            }
            map.put("selfMobile", etAddSelfMobile.getText().toString());
            map.put("selfName", etAddSelfName.getText().toString());
            map.put("zbyid", zbyid);
            // zbMoney is the displayed total from showMeTheMoney, sent as text.
            map.put("zbMoney", tvPriceSystem.getText().toString());
            String vin = aToA(etVinAdd.getText().toString());
            map.put("vin", vin);
            map.put("overprice", tv_sell_car_min_price_yunying.getText().toString());
            map.put("selfprice", tv_sell_car_price_yunying.getText().toString());
            map.put("buyPrice", etBuyPriceNew.getText().toString());
            map.put("managerInfoList", listdata);
            if ((etVinAdd.getText().toString().length() < 17) && (etVinAdd.getText().toString().length() != 0)) {
                Toast.makeText(this, "车辆VIN码位数不足", Toast.LENGTH_SHORT).show();

            } else {

                // On success IssueAty opens in mode "1" with the entered prices and the VIN as
                // typed; on error the "updateData" broadcast is sent instead and this screen stays
                // open.
                NewNetTool.getInstance().startRequest(this, true, "/updateTaskByyyzy.do", map, BeanZBChangeSuccess.class, new NewCallBack<BeanZBChangeSuccess>() {
                    @Override
                    public void onSuccess(BeanZBChangeSuccess response) {
                        Intent intent = new Intent(YunyingAddActivity.this, IssueAty.class);
                        intent.putExtra("intentType", "1");
                        intent.putExtra("selfPrice", tv_sell_car_price_yunying.getText().toString());
                        intent.putExtra("overPrice", tv_sell_car_min_price_yunying.getText().toString());
                        intent.putExtra("vin_show", etVinAdd.getText().toString());
                        intent.putExtra("taskId", taskId + "");
                        // buyPrice is the value loaded by refreshData, not the edited
                        // etBuyPriceNew text.
                        intent.putExtra("buyPrice", buyPrice);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intent intent2 = new Intent(action);
                        intent2.putExtra("contentType", "broadcast");
                        sendBroadcast(intent2);
                    }
                });
            }
        }
    }


    /**
     * An empty list passes. Otherwise every item needs a non-empty detail, and no amount may be
     * empty or the exact string "0" ("0.00" passes).
     */
    public boolean isOK() {

        // All names are checked before any amount, so a missing name is reported first even if an
        // earlier item has amount "0".
        if (listdata.size() > 0) {
            int i;
            for (i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getDetail().equals("")) {
                    Utils.showShortToast("整备项目名称不能为空");
                    return false;
                }
            }
            for (i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).getAmount().equals("0") || listdata.get(i).getAmount().equals("")) {
                    Utils.showShortToast("整备项目金额不能为0或空");
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * Rebuilds listdata from the adapter and recomputes the total; ignored until refreshData has
     * created the adapter.
     */
    class BRChangePrice extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (addAdapter == null) {
                return;
            }
            listdata = addAdapter.changeData();
            tvPriceSystem.setText(showMeTheMoney(listdata));
        }
    }

    class BRChangeText extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Index of the item to remove, 0 when the extra is absent; an index outside listdata,
            // or no adapter yet, is ignored.
            int i = intent.getIntExtra("i", 0);
            if (addAdapter == null || i < 0 || i >= listdata.size()) {
                return;
            }
            listdata.remove(i);
            addAdapter.setData(listdata);
            // The list is reset on the same adapter and the total recomputed; removing the last
            // item hides the section.
            listView.notifyChange();
            listView.setAdapter(addAdapter);
            showMeTheMoney(listdata);
            tvPriceSystem.setText(showMeTheMoney(listdata));
            if (listdata.size() == 0) {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses value2 through Double, so its scale comes from Double's text: "2" becomes 2.0 and
     * "1.50" becomes 1.5, and 0.00 + 1.5 gives 1.50. Text that is not a number throws
     * NumberFormatException.
     */
    public static BigDecimal add(BigDecimal value1, String value2) {
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2).toString());
        return value1.add(b2);
    }

    /**
     * An empty list gives "0". Otherwise the result has at least two decimals, e.g. ["1.5", "2"] →
     * 0.00 + 1.5 + 2.0 = "3.50". An amount cleared while it is retyped counts as nothing; isOK
     * stops it from being submitted.
     */
    private String showMeTheMoney(List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> data) {
        String total;
        if (data.size() == 0) {
            total = "0";
        } else {
            BigDecimal sum = new BigDecimal("0.00");
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getAmount())) {
                    sum = add(sum, data.get(i).getAmount());
                }
            }
            total = sum.toString();
        }
        return total;
    }

    /**
     * An empty mobile is accepted; any other text must pass RegexUtils.isMobile, otherwise a
     * message is shown and false returned.
     */
    private boolean isPhone() {
        boolean valid = true;
        if (!"".equals(etAddSelfMobile.getText().toString())
                && !RegexUtils.isMobile(etAddSelfMobile.getText().toString())) {
            Utils.showShortToast("请输入正确手机号");
            valid = false;
        }
        return valid;
    }

    private String brand, model, type;
    private String vin, city, time, miles, miniPrice, desc, modeType, province, productId, price, overPrice, sellPrice;
    private List<String> list;
    private int tid;
    /**
     * True only after getVinData matched the current VIN to a product; productId then holds that
     * product's id.
     */
    private boolean isEdit = false;
    private String vinNum;

    /**
     * Accepts only 17-character messages. Clearing first makes the VIN watcher see a length other
     * than 17, which resets edit mode, before the new VIN triggers a fresh lookup.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.length() == 17) {
            etVinAdd.setText("");
            vinNum = message;
            etVinAdd.setText(vinNum);
        }
    }

    private double num = 0.0;

    @Override
    public void initTitle() {
        // Does nothing if backLayout has not been bound yet; when it has, the back control also
        // hides the keyboard before closing with result 666.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideSoftKeyboard(YunyingAddActivity.this);
                    setResult(666);
                    finish();
                }
            });
        }
    }

    /**
     * Builds the car name from the broadcast's three parts; a missing or "null" third part gives
     * "brand model" and sets type to model.
     */
    private class MyBroadCastRecevir extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            brand = intent.getStringExtra("finalDataOne");
            model = intent.getStringExtra("finalDataTwo");
            type = intent.getStringExtra("finalDataThree");
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                type = model;
                etAddCarName.setText(brand + " " + model);
            } else
                etAddCarName.setText(brand + " " + model + " " + type);
        }
    }

    /**
     * Uppercases with the default locale: "abc123" becomes "ABC123".
     */
    private String aToA(String str) {
        String result = "";
        Locale defloc = Locale.getDefault();
        result = str.toUpperCase(defloc);
        return result;
    }

    //如果成立，再进行调用第三方调取摄像头方法
    @PermissionGrant(462)
    public void requestSuccess30() {
        // Constant.VIN_MODE 1 opens VinAty and 2 opens VinMainActivity, both with vin_type 1; any
        // other value opens nothing.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent2 = new Intent(YunyingAddActivity.this, VinAty.class);
                intent2.putExtra("vin_type", 1);
                startActivity(intent2);

                break;
            case 2:
                Intent intent = new Intent(YunyingAddActivity.this, VinMainActivity.class);
                intent.putExtra("vin_type", 1);
                startActivity(intent);
                break;
        }

    }

    @PermissionDenied(462)
    public void requestFailed30() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches it to the permission proxy's grant or
        // denied for codes 123 and 462.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //拥有读联系人权限--》启动通讯录页面
    @PermissionGrant(123)
    public void requestSuccessPhone() {
        // Opens the contact picker; the chosen contact comes back in onActivityResult under
        // request code 123.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 123);
    }

    //拒绝访问权限--》提示去开启权限
    @PermissionDenied(123)
    public void requestFailedPhone() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * Looks up a product by the VIN as typed, not uppercased. A response for a VIN that is no
     * longer in the field is dropped, so only the latest text decides the mode. Data present means
     * edit mode, with productId stored and the car name locked; no data means create mode. Errors
     * change nothing.
     */
    public void getVinData(final String vin) {
        Map<String, String> map = new HashMap<>();
        map.put("vin", vin);
        NewNetTool.getInstance().startGetRequest(this, false, "/getProductByVin.do", map, YunYingVinBean.class, new NewCallBack<YunYingVinBean>() {

            @Override
            public void onSuccess(YunYingVinBean response) {
                if (!vin.equals(etVinAdd.getText().toString())) {
                    return;
                }

                if (response.getData() != null){
                    btn_yunying_commit.setText(getResources().getString(R.string.zhengbei_manager_car_edit));
                    productId = response.getData().getId();
                    isEdit = true;
                    etAddCarName.setEnabled(false);

                } else {
                    btn_yunying_commit.setText(getResources().getString(R.string.zhengbei_manager_car_commit));
                    isEdit = false;
                    etAddCarName.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
