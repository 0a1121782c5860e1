/*
 * Lets a user create a prospective customer or edit an existing one, then submits the form to the
 * server. initData picks the mode from the mendian_edit_url extra: with no id the form starts
 * blank, and with an id it loads the record through refreshInfo and the follow-up history through
 * getGJJL. Most list fields refill the shared pickerList and set chooseType, and the listener in
 * initPickerView writes the chosen option into the field that chooseType names. The region picker,
 * the time pickers and the car dialogs write straight into their fields or into carNameList and
 * markerCarList. The commit button validates the form, posts every field as one map, posts
 * QIANKE_GENJIN_FINISH and finishes, while static fields in WXCallbackConstants and Constant carry
 * the customer id and level to other screens, and onDestroy clears the id and several related
 * statics.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;
import com.calvitia.cardealer.adapter.qianke.GjjlAdapter;
import com.calvitia.cardealer.adapter.qianke.QiankeDuibiaoAdapter;
import com.calvitia.cardealer.adapter.qianke.QiankeVehicleAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.mybean.ProvinceBean;
import com.calvitia.cardealer.model.qianke.qianke.GjjlBean;
import com.calvitia.cardealer.model.qianke.qianke.MendianInfoBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.JsonFileReader;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.EditDialog;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddAty extends BaseActivity {
    @BindView(R.id.home_customer_add_customer_name_et)
    TextView homeCustomerAddCustomerNameEt;
    @BindView(R.id.home_customer_add_customer_phone_et)
    EditText homeCustomerAddCustomerPhoneEt;
    @BindView(R.id.home_customer_add_customer_nv_rb)
    RadioButton nvRb;
    @BindView(R.id.home_customer_add_information_sources_et)
    EditText homeCustomerAddInformationSourcesEt;
    @BindView(R.id.home_customer_add_customer_age_et)
    EditText homeCustomerAddCustomerAgeEt;
    @BindView(R.id.home_customer_add_in_time_et)
    EditText homeCustomerAddInTimeEt;
    @BindView(R.id.home_customer_add_out_time_et)
    EditText homeCustomerAddOutTimeEt;
    @BindView(R.id.home_customer_add_people_num_et)
    EditText homeCustomerAddPeopleNumEt;
    @BindView(R.id.home_customer_add_customer_level_et)
    EditText homeCustomerAddCustomerLevelEt;
    @BindView(R.id.home_customer_add_is_try_et)
    public EditText homeCustomerAddCustomerIsTryEt;
    @BindView(R.id.home_customer_add_intentional_vehicle_et)
    EditText homeCustomerAddIntentionalVehicleEt;
    @BindView(R.id.home_customer_add_reamrk)
    public EditText reMarkEd;
    @BindView(R.id.home_customer_add_address_et)
    public EditText addressEd;
    @BindView(R.id.home_customer_add_commit_tv)
    TextView homeCustomerAddCommitTv;
    @BindView(R.id.home_customer_add_buy_budget_et)
    public EditText bugetEd;

    @BindView(R.id.home_customer_add_gjjl_rv)
    RecyclerView homeCustomerAddGjjlRv;
    @BindView(R.id.home_customer_add_zhiye_et)
    EditText homeCustomerAddZhiyeEt;

    @BindView(R.id.qianke_genjinjilu_zong_ll)
    LinearLayout homeCustomerAddGjjlLl;
    @BindView(R.id.vehicle_rv)
    RecyclerView homeCustomerAddVehicleRv;
    @BindView(R.id.duibiao_rv)
    RecyclerView homeCustomerDuiBiaoRv;
    @BindView(R.id.home_customer_add_duibiao_et)
    EditText homeCustomerAddDuiBiaoEt;

    private WebView webView;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    private SimpleDateFormat mDateFormat;
    @BindView(R.id.yixiang_sanjiao_iv)
    ImageView yixiangSanjiao;
    @BindView(R.id.ly_btn)
    TextView lyBtn;
    @BindView(R.id.qinake_genjin_rl1)
    RelativeLayout qiankeGenjinRl1;
    @BindView(R.id.qinake_genjin_rl2)
    RelativeLayout qiankeGenjinRl2;
    @BindView(R.id.qinake_genjin_rl3)
    RelativeLayout qiankeGenjinRl3;
    @BindView(R.id.qinake_genjin_tv1)
    TextView genjinTv1;
    @BindView(R.id.qinake_genjin_tv2)
    TextView genjinTv2;
    @BindView(R.id.qianke_genjincaozuo_zong_rl)
    RelativeLayout qiankeGenjinZongRl;
    @BindView(R.id.customer_apply_guwen_name_tv)
    TextView guwenNameTv;
    @BindView(R.id.qianke_more_vehicle_rl)
    RelativeLayout homeCustomerAddMoreVehicleRl;
    @BindView(R.id.qianke_more_duibiao_rl)
    RelativeLayout homeCustomerAddDuiBiaoRl;

    /**
     * Sex value sent on commit. initData starts it at the male string, the two radio buttons set
     * it on each tap, and refreshInfo changes it only when the loaded record is female.
     */
    private String sex;
    private Dialog dialogPhoneRemind;
    /**
     * Benchmark car names. The same instance is handed to qiankeDuibiaoAdapter and put into the
     * commit map, so it must be changed in place (clear, add, remove) and never reassigned after
     * initData.
     */
    private ArrayList<String> markerCarList;
    /**
     * Customer id from the mendian_edit_url extra. Null or empty means add mode; when present it
     * is sent as "id" on commit and turns on the edit-only views and requests.
     */
    private String id;
    private NormalAlertDialog mDialog2;
    /**
     * Level of the loaded record, passed as qianke_level to the follow-up screens. It stays null
     * in add mode and until refreshInfo succeeds.
     */
    private String level;
    private MyBroadCastRecevir myBroadCastRecevir;
    @BindView(R.id.phone_remind_layout)
    LinearLayout phoneRemind;
    //    省
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    //    城市
    ArrayList<List<String>> cityList = new ArrayList<>();
    //    地区
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Scratch lists that parseJson replaces with new instances for each province and each city.
     * cityList and districtList keep the references that were added, so a new list per iteration
     * is required; clearing and reusing one would make every entry show the last province's data.
     */
    ArrayList<String> cities, district;
    ArrayList<List<String>> districts;
    /**
     * Three-level region picker, built once in getLocation. The address click handlers only show
     * it.
     */
    OptionsPickerView pvOptions;
    //选择弹框的数据集
    private ArrayList<String> pickerList = new ArrayList<>();
    //进店时间选择器
    private TimePickerView mTimePickerView;
    //离店时间选择器
    private TimePickerView mTimePickerView1;
    private OptionsPickerView pickerView;
    /**
     * Selects which field initPickerView's listener fills: 2 information source, 3 level, 4
     * addressEd, 5 bugetEd, 6 the is-try field, 7 the zhiye field. It is read when the user
     * confirms, not when the listener is installed, so the value last set by a click handler wins.
     */
    private int chooseType;
    private QiankeVehicleAdapter qiankeVehicleAdapter;
    private String brand;
    private String series;
    private String model;
    /**
     * Intended cars. initData replaces this instance before building qiankeVehicleAdapter, and
     * from then on the adapter, the commit map and the broadcast receiver all share it, so it must
     * only be changed in place.
     */
    private ArrayList<MendianInfoBean.DataBean.CarNameBean> carNameList = new ArrayList<>();
    private String address;
    private NormalSelectionDialog dialog1;
    /**
     * Follow-up records shown by gjjlAdapter. getGJJL swaps the contents but keeps the instance.
     */
    private ArrayList<GjjlBean.DataBean.FollowMsgPageBean> gjjlArrayList;
    private GjjlAdapter gjjlAdapter;
    /**
     * Region parts sent as province, city and district on commit. They stay empty strings until
     * the region picker or refreshInfo sets them, so a new customer who never picks a region sends
     * three empty values.
     */
    private String provinceOver = "", cityOver = "", districtOver = "";
    private QiankeDuibiaoAdapter qiankeDuibiaoAdapter;

    @Override
    public void initView() {
        // One single-column picker serves every list field. initPickerView swaps its data and its
        // listener on each use.
        pickerView = new OptionsPickerView<>(this);
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy. The "QIANKE_GENJIN_FINISH" event finishes this
        // screen through helloEventBus, including the one this activity posts after a successful
        // save.
        EventBus.getDefault().register(this);
        // New customers show the customer_n level. For an existing customer refreshInfo later
        // overwrites this text with the stored level.
        homeCustomerAddCustomerLevelEt.setText(getResources().getString(R.string.customer_n));
        // Builds pvOptions now, so both address handlers can call pvOptions.show() directly.
        getLocation();
        // The record button opens QiankeSoundRecordAty. It is visible only in edit mode, as set
        // below.
        lyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerAddAty.this, QiankeSoundRecordAty.class);
                startActivity(intent);
            }
        });
        sex = getResources().getString(R.string.customer_nan);
        // These lists must exist before the adapters below take them. refreshInfo, the dialogs and
        // the receiver then fill these same instances.
        gjjlArrayList = new ArrayList<>();
        carNameList = new ArrayList<>();
        markerCarList = new ArrayList<>();
        qiankeVehicleAdapter = new QiankeVehicleAdapter(carNameList);
        homeCustomerAddVehicleRv.setAdapter(qiankeVehicleAdapter);
        FullyGridLayoutManager fullyGridLayoutManager1 = new FullyGridLayoutManager(CustomerAddAty.this, 1);
        homeCustomerAddVehicleRv.setLayoutManager(fullyGridLayoutManager1);

        qiankeDuibiaoAdapter=new QiankeDuibiaoAdapter(markerCarList);
        homeCustomerDuiBiaoRv.setAdapter(qiankeDuibiaoAdapter);
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(CustomerAddAty.this, 1);
        homeCustomerDuiBiaoRv.setLayoutManager(fullyGridLayoutManager);

        gjjlAdapter = new GjjlAdapter(this, gjjlArrayList);
        homeCustomerAddGjjlRv.setAdapter(gjjlAdapter);
        FullyGridLayoutManager fullyGridLayoutManager2 = new FullyGridLayoutManager(CustomerAddAty.this, 1);
        homeCustomerAddGjjlRv.setLayoutManager(fullyGridLayoutManager2);
        qiankeVehicleAdapter.setPublishDeleteClick(new PublishDeleteClick() {

            @Override
            public void myPictureLisenter(int position, Object item) {
                // Removes the row before the size check, so the check sees the new count. Deleting
                // the only car gives size 0 and restores the empty layout.
                carNameList.remove(position);
                //没有数据时恢复初始状态：显示三角和意向车型输入框，隐藏多选按钮和车型列表
                if(carNameList.size()==0){
                    yixiangSanjiao.setVisibility(View.VISIBLE);
                    homeCustomerAddMoreVehicleRl.setVisibility(View.GONE);
                    homeCustomerAddIntentionalVehicleEt.setVisibility(View.VISIBLE);
                    homeCustomerAddVehicleRv.setVisibility(View.GONE);
                }
                qiankeVehicleAdapter.notifyDataSetChanged();
            }
        });
        // Same removal flow as the car list. The empty state here has no triangle icon to bring
        // back.
        qiankeDuibiaoAdapter.setPublishDeleteClick(new PublishDeleteClick() {
            @Override
            public void myPictureLisenter(int position, Object item) {
                markerCarList.remove(position);
                //没有数据时恢复初始状态：显示对标车型输入框，隐藏多选按钮和列表
                if(markerCarList.size()==0){
                    homeCustomerAddDuiBiaoRl.setVisibility(View.GONE);
                    homeCustomerAddDuiBiaoEt.setVisibility(View.VISIBLE);
                    homeCustomerDuiBiaoRv.setVisibility(View.GONE);
                }
                qiankeDuibiaoAdapter.notifyDataSetChanged();
            }
        });
        Intent intent = getIntent();
        // A missing extra gives null, which TextUtils.isEmpty treats like an empty string, so both
        // cases mean add mode.
        id = intent.getStringExtra("mendian_edit_url");
        // Resets the shared level key to customer_n every time this screen opens.
        Constant.KEY_LEVEL = getResources().getString(R.string.customer_n);
        // Must be set before getGJJL below, because getGJJL reads this static as out_id rather
        // than the id field. In add mode it becomes null or empty.
        WXCallbackConstants.QIANKE_ID = id;
        //如果没有id，主页进入
        if (TextUtils.isEmpty(id)) {
            setTitle(getResources().getString(R.string.customer_add));
            homeCustomerAddGjjlLl.setVisibility(View.GONE);
            lyBtn.setVisibility(View.GONE);
        } else {
            // Edit mode loads the follow-up history, grays the read-only level text and shows the
            // history list and the record button.
            getGJJL();
            homeCustomerAddCustomerLevelEt.setTextColor(getResources().getColor(R.color.gray_light));
            homeCustomerAddGjjlLl.setVisibility(View.VISIBLE);
            lyBtn.setVisibility(View.VISIBLE);
            setTitle(getResources().getString(R.string.customer_add_two));
        }
        homeCustomerAddCustomerNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeCustomerAddCustomerNameEt.setCursorVisible(true);
            }
        });
        // The receiver must exist before regs registers it, because onDestroy unregisters this
        // same instance.
        myBroadCastRecevir = new MyBroadCastRecevir();
        regs();
        // Does nothing in add mode, because refreshInfo only sends its request when id is
        // non-empty.
        refreshInfo();
        if (!TextUtils.isEmpty(id)) {
            WXCallbackConstants.QIANKE_ID = id;
        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_customer_add_aty;
    }

    @OnClick({R.id.home_customer_add_customer_nv_rb, R.id.qianke_more_vehicle_rl, R.id.qianke_more_duibiao_rl, R.id.home_customer_add_in_time_ll, R.id.home_customer_add_out_time_ll,
            R.id.home_customer_add_information_sources_ll, R.id.home_customer_add_customer_level_ll, R.id.home_customer_add_is_try_ll,
            R.id.home_customer_add_zhiye_ll, R.id.home_customer_add_commit_tv, R.id.phone_remind_layout, R.id.qinake_genjin_tv1, R.id.qinake_genjin_tv2,
            R.id.home_customer_add_customer_nan_rb, R.id.qinake_genjin_tv3})
    public void onClick(View view) {
        // Handles the row layouts, radio buttons and follow-up buttons. Taps on the text fields
        // themselves go to onClick1, which has matching cases.
        switch (view.getId()) {
            // Only the tap sets sex; the radio group's checked state is never read, so sex follows
            // the button tapped last.
            case R.id.home_customer_add_customer_nan_rb:
                sex = getResources().getString(R.string.customer_nan);
                break;
            case R.id.home_customer_add_customer_nv_rb:
                sex = getResources().getString(R.string.customer_nv);
                break;
            case R.id.qianke_more_vehicle_rl:
                showDialog1();
                break;
            case R.id.qianke_more_duibiao_rl:
                showDialogDuibiao();
                break;
            // Unlike the in-time field case in onClick1, this row case writes any selected time,
            // including one later than now.
            case R.id.home_customer_add_in_time_ll:
                //时间选择器
                mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
                final Calendar calendar = Calendar.getInstance();
                //控制时间范围
                mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
                mTimePickerView.setTime(new Date());
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Uses the same pattern that dateToStamp and getFormatTimeStr use.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        homeCustomerAddInTimeEt.setText(dateFormat.format(date));
                    }
                });
                // Hides the keyboard before showing the picker so the picker is not covered.
                Utils.closeSoftKeyboard(CustomerAddAty.this);
                mTimePickerView.show();
                break;
            case R.id.home_customer_add_out_time_ll:
                //时间选择器
                mTimePickerView1 = new TimePickerView(this, TimePickerView.Type.ALL);
                final Calendar calendar1 = Calendar.getInstance();
                //控制时间范围
                mTimePickerView1.setRange(calendar1.get(Calendar.YEAR) - 100, calendar1.get(Calendar.YEAR));
                mTimePickerView1.setTime(new Date());
                mTimePickerView1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                        homeCustomerAddOutTimeEt.setText(dateFormat.format(date));
                    }
                });
                Utils.closeSoftKeyboard(CustomerAddAty.this);
                mTimePickerView1.show();
                break;
            // Level can't be edited here; tapping it only shows a toast.
            case R.id.home_customer_add_customer_level_ll:
                Utils.showShortToast(getResources().getString(R.string.customer_user_cannot_edit));
                break;
            // Fills pickerList from the shifou array and sets chooseType 6 before opening the
            // picker, so the confirmed choice lands in the is-try field. The source and zhiye
            // cases below follow the same steps with types 2 and 7.
            case R.id.home_customer_add_is_try_ll:
                String[] is_try = getResources().getStringArray(R.array.shifou);
                pickerList.clear();
                for (int i = 0; i < is_try.length; i++) {
                    pickerList.add(is_try[i]);
                }
                chooseType = 6;
                initPickerView();

                break;
            case R.id.home_customer_add_information_sources_ll:
                String[] customerFrom = getResources().getStringArray(R.array.customer_from);
                pickerList.clear();
                for (int i = 0; i < customerFrom.length; i++) {
                    pickerList.add(customerFrom[i]);
                }
                chooseType = 2;
                initPickerView();
                break;
            case R.id.home_customer_add_zhiye_ll:
                String[] zhiye = getResources().getStringArray(R.array.zhiye);
                pickerList.clear();
                for (int i = 0; i < zhiye.length; i++) {
                    pickerList.add(zhiye[i]);
                }
                chooseType = 7;
                initPickerView();
                break;
            case R.id.home_customer_add_commit_tv:
                // Checks run in order and stop at the first failure: name present, phone present,
                // in-time present, no match of isEmoji in the name or remark, then the phone
                // format. With both name and phone empty, only the name toast appears.
                if (TextUtils.isEmpty(homeCustomerAddCustomerNameEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.customer_name_null));
                } else if (TextUtils.isEmpty(homeCustomerAddCustomerPhoneEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.customer_tel_null));
                } else if (TextUtils.isEmpty(homeCustomerAddInTimeEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.customer_in_time_null));
                } else if (isEmoji(homeCustomerAddCustomerNameEt.getText().toString()) ||
                        isEmoji(reMarkEd.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                } else if (!RegexUtils.isMobile(homeCustomerAddCustomerPhoneEt.getText().toString())) {
                    Utils.showShortToast("请输入正确手机号");
                } else {

                    // Values are strings except carName and markerCar, which go in as the live
                    // lists. id is added only in edit mode, so an add request carries no id key.
                    final Map<String, Object> map = new HashMap<>();
                    if (!TextUtils.isEmpty(id)) {
                        map.put("id", id);
                    }
                    map.put("name", homeCustomerAddCustomerNameEt.getText().toString());
                    map.put("mobile", homeCustomerAddCustomerPhoneEt.getText().toString());
                    map.put("sex", sex);
                    map.put("source", homeCustomerAddInformationSourcesEt.getText().toString());
                    map.put("age", "" + homeCustomerAddCustomerAgeEt.getText().toString());
                    map.put("inTime", homeCustomerAddInTimeEt.getText().toString());
                    map.put("outTime", homeCustomerAddOutTimeEt.getText().toString());
                    map.put("inNumber", "" + homeCustomerAddPeopleNumEt.getText().toString());
                    map.put("level", homeCustomerAddCustomerLevelEt.getText().toString());
                    map.put("budget", bugetEd.getText().toString());
                    map.put("isDrivingTest", homeCustomerAddCustomerIsTryEt.getText().toString());
                    map.put("remark", reMarkEd.getText().toString());
                    map.put("job", homeCustomerAddZhiyeEt.getText().toString());
                    map.put("carName", carNameList);
                    map.put("province", provinceOver);
                    map.put("city", cityOver);
                    map.put("district", districtOver);
                    map.put("markerCar", markerCarList);

                    // On success shows the server's retMsg, posts QIANKE_GENJIN_FINISH to other
                    // subscribers and finishes. onError does nothing, so a failed save leaves the
                    // form open with its input.
                    NewNetTool.getInstance().startRequest(CustomerAddAty.this, true, "/latent/updateLatentMsg.do", map, StateBean.class, new NewCallBack<StateBean>() {
                        @Override
                        public void onSuccess(StateBean response) {
                            Toast.makeText(CustomerAddAty.this, response.getRetMsg(), Toast.LENGTH_SHORT).show();
                            String event = "QIANKE_GENJIN_FINISH";
                            EventBus.getDefault().post(event);
                            finish();

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                }
                break;
            case R.id.phone_remind_layout:
                // A new Dialog and WebView are built on every tap. The page loads with JavaScript
                // on and cached content preferred over the network.
                dialogPhoneRemind = new Dialog(CustomerAddAty.this, R.style.tip_dialog_style);
                //填充对话框的布局
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(CustomerAddAty.this).
                        inflate(R.layout.dialog_phone_remind, null);
                inflate.findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The commit button only closes the dialog.
                        dialogPhoneRemind.dismiss();
                    }
                });
                webView = (WebView) inflate.findViewById(R.id.phone_remind_webview);
                webChromeClient = new WebChromeClient();
                webSettings = webView.getSettings();
                webView.setWebChromeClient(webChromeClient);
                webView.setFocusable(true);
                //启用javaScript
                webSettings.setJavaScriptEnabled(true);
                //设置缓存模式
                // 优先使用缓存：
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                //加载地址路径
                webView.loadUrl("http://app.example/html/potentialCustomers/dialog.html");
                //对话框中添加布局
                dialogPhoneRemind.setContentView(inflate);
                //获取当前Activity所在的窗体根据需要调整对话框的宽引用即可
                Window dialogWindow2 = dialogPhoneRemind.getWindow();
                dialogWindow2.setGravity(Gravity.CENTER);
                //添加弹框进入的动画
                dialogWindow2.setWindowAnimations(R.style.dialog_animation_style);
                WindowManager.LayoutParams lp = dialogWindow2.getAttributes();
                lp.x = 0;
                lp.y = 0;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                // The dialog fills the height. The width is the full screen width in pixels.
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.alpha = 9f;
                dialogWindow2.setAttributes(lp);
                dialogPhoneRemind.show();
                break;
            case R.id.qinake_genjin_tv1:
                // The two follow-up screens get GENJIN_FLAG "0" or "1" and the loaded level.
                // onActivityResult finishes this screen when any child returns result code 666,
                // whatever the request code.
                Constant.GENJIN_FLAG = "0";
                Intent intent = new Intent(this, XsgwGenjinAty.class);
                intent.putExtra("qianke_level", level);
                startActivityForResult(intent, 666);
                break;
            case R.id.qinake_genjin_tv2:
                Constant.GENJIN_FLAG = "1";
                Intent intent2 = new Intent(this, JlGenjinAty.class);
                intent2.putExtra("qianke_level", level);
                startActivityForResult(intent2, 666);
                break;
            case R.id.qinake_genjin_tv3:
                // The third follow-up screen gets no flag and no level extra.
                Intent intent1 = new Intent(this, KfGenjinAty.class);
                startActivityForResult(intent1, 666);
                break;
        }

    }
    @OnClick({R.id.home_customer_add_in_time_et, R.id.home_customer_add_out_time_et,
            R.id.home_customer_add_information_sources_et, R.id.home_customer_add_customer_level_et,
            R.id.home_customer_add_is_try_et, R.id.home_customer_add_zhiye_et})
    public void onClick1(View view) {
        // Handles taps on the fields themselves and mirrors the row cases in onClick. The in-time
        // case here is the only one that rejects future times.
        switch (view.getId()) {
            case R.id.home_customer_add_in_time_et:
                //时间选择器
                mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
                final Calendar calendar = Calendar.getInstance();
                //控制时间范围
                mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
                mTimePickerView.setTime(new Date());
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        //进店时间不能晚于当前时间
                        try {
                            // Compares epoch milliseconds after both times go through the same
                            // format and dateToStamp, so both are cut to whole seconds. A pick at
                            // 10:00:05 while now is 10:00:00 gives a larger stamp and the toast,
                            // while a pick equal to now is accepted because only greater is
                            // rejected.
                            if (Long.parseLong(dateToStamp(dateFormat.format(date))) > Long.parseLong(dateToStamp(getFormatTimeStr()))) {
                                Utils.showShortToast("进店时间不得晚于当前时间");
                            } else {
                                homeCustomerAddInTimeEt.setText(dateFormat.format(date));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                Utils.closeSoftKeyboard(CustomerAddAty.this);
                mTimePickerView.show();
                break;
            case R.id.home_customer_add_out_time_et:
                //时间选择器
                mTimePickerView1 = new TimePickerView(this, TimePickerView.Type.ALL);
                final Calendar calendar1 = Calendar.getInstance();
                //控制时间范围
                mTimePickerView1.setRange(calendar1.get(Calendar.YEAR) - 100, calendar1.get(Calendar.YEAR));
                mTimePickerView1.setTime(new Date());
                mTimePickerView1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                        homeCustomerAddOutTimeEt.setText(dateFormat.format(date));
                    }
                });
                Utils.closeSoftKeyboard(CustomerAddAty.this);
                mTimePickerView1.show();
                break;

            case R.id.home_customer_add_customer_level_et:
                Utils.showShortToast(getResources().getString(R.string.customer_user_cannot_edit));

                break;
            case R.id.home_customer_add_is_try_et:
                String[] is_try = getResources().getStringArray(R.array.shifou);
                pickerList.clear();
                for (int i = 0; i < is_try.length; i++) {
                    pickerList.add(is_try[i]);
                }
                chooseType = 6;
                initPickerView();

                break;
            case R.id.home_customer_add_information_sources_et:
                String[] customerFrom = getResources().getStringArray(R.array.customer_from);
                pickerList.clear();
                for (int i = 0; i < customerFrom.length; i++) {
                    pickerList.add(customerFrom[i]);
                }
                chooseType = 2;
                initPickerView();

                break;
            case R.id.home_customer_add_zhiye_et:
                String[] zhiye = getResources().getStringArray(R.array.zhiye);
                pickerList.clear();
                for (int i = 0; i < zhiye.length; i++) {
                    pickerList.add(zhiye[i]);
                }
                chooseType = 7;
                initPickerView();
                break;

        }

    }

    @OnClick(R.id.home_customer_add_address_et)
    public void addressClick1() {
        // Both address handlers show the prebuilt region picker and hide the keyboard for
        // addressEd. The picker's own listener in getLocation writes the text.
        pvOptions.show();
        Utils.closeKeybord(addressEd, this);

    }

    @OnClick(R.id.home_customer_add_mend_ll)
    public void addressClick() {
        pvOptions.show();
        Utils.closeKeybord(addressEd, this);

    }

    @OnClick(R.id.home_customer_add_buy_budget_et)
    public void budgetClick1() {

        // Loads the customer_buy options and sets chooseType 5 so the choice goes to bugetEd.
        // budgetClick below repeats the same steps for the row tap.
        String[] customerBuy = getResources().getStringArray(R.array.customer_buy);
        pickerList.clear();
        for (int i = 0; i < customerBuy.length; i++) {
            pickerList.add(customerBuy[i]);
        }
        chooseType = 5;
        initPickerView();
    }

    @OnClick(R.id.home_customer_add_buy_budget_ll)
    public void budgetClick() {
        String[] customerBuy = getResources().getStringArray(R.array.customer_buy);
        pickerList.clear();
        for (int i = 0; i < customerBuy.length; i++) {
            pickerList.add(customerBuy[i]);
        }
        chooseType = 5;
        initPickerView();

    }

    public void initPickerView() {
        // Loads pickerList into the shared picker and installs a fresh listener on every call. The
        // listener reads chooseType and pickerList only when the user confirms.
        Utils.closeSoftKeyboard(CustomerAddAty.this);
        pickerView.setPicker(pickerList);
        pickerView.setCyclic(false);
        // 点击确定后回调的方法
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes pickerList; option2 and options3 are unused for this one-column
                // picker. A chooseType with no case leaves every field unchanged.
                switch (chooseType) {

                    case 2:
                        homeCustomerAddInformationSourcesEt.setText(pickerList.get(options1));

                        break;
                    case 3:
                        homeCustomerAddCustomerLevelEt.setText(pickerList.get(options1));
                        break;
                    case 4:
                        addressEd.setText(pickerList.get(options1));
                        break;
                    case 5:
                        bugetEd.setText(pickerList.get(options1));
                        break;
                    case 6:

                        homeCustomerAddCustomerIsTryEt.setText(pickerList.get(options1));
                        break;
                    case 7:
                        homeCustomerAddZhiyeEt.setText(pickerList.get(options1));
                        break;
                }
            }
        });
        pickerView.show();

    }

    @OnClick(R.id.qianke_more_duibiao_ll)
    public void duibiaoCkick1() {
        // Every benchmark binding, by named id or raw id, opens the same text dialog.
        showDialogDuibiao();
    }

    @OnClick(2131755641)
    public void duibiaoCkick() {
        showDialogDuibiao();
    }

    @OnClick(R.id.qianke_more_vehicle_ll)
    public void veichleCkick1() {
        // Every intended-car binding, by named id or raw id, opens the same choice dialog.
        showDialog1();
    }

    @OnClick(2131755636)
    public void veichleCkick() {
        showDialog1();
    }

    /**
     * Receives "publis_action2" (sent by YXCarManagerAty after the picks are put in YX_ARR) only
     * while this activity is registered, which is from initData until onDestroy.
     */
    private void regs() {
        IntentFilter intentFilter = new IntentFilter("publis_action2");
        this.registerReceiver(myBroadCastRecevir, intentFilter);
    }

    @OnClick(R.id.customer_add_call)
    public void getPhone() {
        // Asks for READ_CONTACTS under code 123. The permission proxy then calls requestSuccess1,
        // which opens the contact picker, or requestFailed1, which shows a toast.
        MPermissions.requestPermissions(CustomerAddAty.this, 123, Manifest.permission.READ_CONTACTS);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns result code 666 finishes this screen, whichever request started
        // it. The checks below still run for that result.
        if (resultCode == 666) {
            finish();
        }
//        通过requestCode来识别是否同一个返回activity
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            try {
//                通过联系人uri得到contentResolver
                ContentResolver reContentResolverol = getContentResolver();

                Uri uri = data.getData();
                // managedQuery ties this cursor to the activity's lifecycle, so it is not closed
                // here, unlike cursorNum below.
                Cursor cursor = CustomerAddAty.this.managedQuery(uri, null, null, null, null);
//              获得cursor后指向调用第一个（其实就一个）
                cursor.moveToFirst();
//              获得联系人姓名
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
//              获得联系人id
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
//              根据联系人id查询电话号码
                Cursor cursorNum = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
//              只取第一个电话号码
                try {
                String number = null;
                // If the contact has no phone number, neither the name nor the phone field is
                // filled.
                if (cursorNum.moveToNext()) {
                    number = cursorNum.getString(cursorNum.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Strips spaces and then a leading +86. For example "+86 123 4567 8901"
                    // becomes "12345678901".
                    String s1 = number.replaceAll(" ", "");
//                    去掉+86前缀
                    if (s1.startsWith("+86")) {
                        s1 = s1.substring(3, s1.length());
                    }
                    homeCustomerAddCustomerNameEt.setText(contactName);
                    homeCustomerAddCustomerPhoneEt.setText(s1);
                }
                } finally {
                    // Closes the phone cursor even if reading it throws. The outer catch then
                    // handles the error.
                    if (cursorNum != null) {
                        cursorNum.close();
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the contact, including a null cursor from the query,
                // ends in the dialog that offers the app's settings screen.
                e.printStackTrace();
                showApplication();

            }
        }

    }

    /**
     * Kept in a field so the left button's listener can dismiss the dialog that was built. Each
     * showApplication call replaces it.
     */
    private static NormalAlertDialog dialog2;

    /**
     * The left button closes the dialog. The right button opens this app's settings page and
     * leaves the dialog showing.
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

    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the application-details settings action with a package URI for this
        // app. The other branch targets the older InstalledAppDetails activity by class name with
        // the package as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    public boolean isEmoji(String string) {
        Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }

    public void refreshInfo() {
        // Edit mode only: loads the record from /latent/selectCustMsg.do and copies it into the
        // form. Each field has its own try, so a null data object or a missing value skips only
        // that field and never stops the rest.
        final Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // With an empty id no request is sent and the adviser name stays hidden.
        if (!TextUtils.isEmpty(id)) {
            guwenNameTv.setVisibility(View.VISIBLE);
            NewNetTool.getInstance().startRequest(CustomerAddAty.this, true, "/latent/selectCustMsg.do", map, MendianInfoBean.class, new NewCallBack<MendianInfoBean>() {
                @Override
                public void onSuccess(MendianInfoBean response) {
                    try {
                        guwenNameTv.setText("销售顾问:" + response.getData().getChildAccountName());
                    } catch (Exception e) {

                    }
                    try {
                        homeCustomerAddCustomerNameEt.setText(response.getData().getName());
                    } catch (Exception e) {

                    }
                    try {
                        homeCustomerAddCustomerPhoneEt.setText(response.getData().getMobile());
                    } catch (Exception e) {

                    }
                    try {
                        // For a record whose level equals customer_ycj, both follow-up buttons get
                        // the customer_fg text. Each follow-up row appears when power contains its
                        // marker (qkyxgw, qkjlgl, qkkfdp), and any match also shows the container.
                        // A null level throws at the first check and skips every row in this
                        // block.
                        if (response.getData().getLevel().equals(getResources().getString(R.string.customer_ycj))) {
                            genjinTv1.setText(getResources().getString(R.string.customer_fg));
                            genjinTv2.setText(getResources().getString(R.string.customer_fg));
                        }
                        if (response.getData().getPower().contains("qkyxgw")) {
                            qiankeGenjinRl1.setVisibility(View.VISIBLE);
                            qiankeGenjinZongRl.setVisibility(View.VISIBLE);
                        }
                        if (response.getData().getPower().contains("qkjlgl")) {
                            qiankeGenjinRl2.setVisibility(View.VISIBLE);
                            qiankeGenjinZongRl.setVisibility(View.VISIBLE);
                        }

                        if (response.getData().getPower().contains("qkkfdp")) {
                            qiankeGenjinRl3.setVisibility(View.VISIBLE);
                            qiankeGenjinZongRl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // Only a female value is applied. Any other value keeps the male default
                        // that initData set.
                        if (response.getData().getSex().equals(getResources().getString(R.string.customer_nv))) {
                            nvRb.setChecked(true);
                            sex = response.getData().getSex();
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // Skips both a null age and the literal text "null". inNumber below uses
                        // the same guard.
                        if (response.getData().getAge() != null && !response.getData().getAge().equals("null")) {
                            homeCustomerAddCustomerAgeEt.setText(response.getData().getAge());
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // Clears before adding, so a null markerCar makes addAll throw and leaves
                        // the list empty with the views unchanged. The car list below behaves the
                        // same.
                        markerCarList.clear();
                        markerCarList.addAll(response.getData().getMarkerCar());
                        if (markerCarList.size() != 0) {
                            homeCustomerAddDuiBiaoRl.setVisibility(View.VISIBLE);
                            homeCustomerAddDuiBiaoEt.setVisibility(View.GONE);
                            homeCustomerDuiBiaoRv.setVisibility(View.VISIBLE);
                            qiankeDuibiaoAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {

                    }
                    try {
                        carNameList.clear();
                        carNameList.addAll(response.getData().getCarName());
                        if (carNameList.size() != 0) {
                            yixiangSanjiao.setVisibility(View.GONE);
                            homeCustomerAddMoreVehicleRl.setVisibility(View.VISIBLE);
                            homeCustomerAddIntentionalVehicleEt.setVisibility(View.GONE);
                            homeCustomerAddVehicleRv.setVisibility(View.VISIBLE);
                            qiankeVehicleAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {

                    }

                    try {
                        homeCustomerAddInTimeEt.setText(response.getData().getInTime());
                    } catch (Exception e) {

                    }
                    try {
                        homeCustomerAddOutTimeEt.setText(response.getData().getOutTime());
                    } catch (Exception e) {

                    }
                    try {
                        if (response.getData().getInNumber() != null && !response.getData().getInNumber().equals("null")) {
                            homeCustomerAddPeopleNumEt.setText("" + response.getData().getInNumber());

                        }
                    } catch (Exception e) {

                    }
                    try {
                        reMarkEd.setText(response.getData().getRemark());
                    } catch (Exception e) {

                    }
                    try {
                        // level also feeds the follow-up intents and the static
                        // QIANKE_LEVEL_STATE. If getData() is null, both keep their earlier
                        // values.
                        homeCustomerAddCustomerLevelEt.setText(response.getData().getLevel());
                        level = response.getData().getLevel();
                        Constant.QIANKE_LEVEL_STATE = response.getData().getLevel();
                    } catch (Exception e) {

                    }

                    try {
                        bugetEd.setText(response.getData().getBudget());
                    } catch (Exception e) {

                    }
                    try {
                        // The parts are kept as they are for the commit map. Java string joining
                        // turns a null part into "null", so a null city gives "P null D". The text
                        // is shown only when the joined string isn't blank; three empty parts give
                        // "  ", which trims to empty and is skipped.
                        provinceOver = response.getData().getProvince();
                        cityOver = response.getData().getCity();
                        districtOver = response.getData().getDistrict();
                        address = response.getData().getProvince() + " " + response.getData().getCity() + " " + response.getData().getDistrict();
                        if (!TextUtils.isEmpty(address.trim())) {
                            addressEd.setText(address);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        homeCustomerAddCustomerIsTryEt.setText(response.getData().getIsDrivingTest());
                    } catch (Exception e) {
                    }
                    try {
                        homeCustomerAddInformationSourcesEt.setText(response.getData().getSource());
                    } catch (Exception e) {
                    }
                    try {
                        homeCustomerAddZhiyeEt.setText(response.getData().getJob());
                    } catch (Exception e) {
                    }
                }


                @Override
                public void onError(Throwable e) {

                }

            });
        }
    }

    public void getGJJL() {
        // Requests one page of up to 100 follow-up records (model "1") for the customer in
        // WXCallbackConstants.QIANKE_ID. Records past the first 100 are never fetched.
        final Map<String, Object> map = new HashMap<>();
        map.put("out_id", WXCallbackConstants.QIANKE_ID);
        map.put("model", "1");
        map.put("pageNum", "1");
        map.put("pageSize", "100");

        NewNetTool.getInstance().startRequest(CustomerAddAty.this, true, "/FollowMessage/findMessagePage.do", map, GjjlBean.class, new NewCallBack<GjjlBean>() {
            @Override
            public void onSuccess(GjjlBean response) {
                // clear then addAll keeps the list instance that gjjlAdapter holds, so
                // notifyDataSetChanged shows the new rows.
                gjjlArrayList.clear();
                gjjlArrayList.addAll(response.getData().getFollowMsgPage());
                gjjlAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WXCallbackConstants.QIANKE_ID = "";
        WXCallbackConstants.KEFU_ONE = "";
        WXCallbackConstants.KEFU_TWO = "";
        WXCallbackConstants.KEFU_THREE = "";
        Constant.GENJIN_YINGCHENGJIAO_NEIRONG = "";
        unregisterReceiver(myBroadCastRecevir);
        WXCallbackConstants.QIANKE_GOUCHE = "";
    }

    /**
     * Finishes on "QIANKE_GENJIN_FINISH" only; the car picker's own events (QK_YX_IS_MALESURE_*)
     * pass by.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("QIANKE_GENJIN_FINISH")) {
            finish();
        }
    }

    @OnClick(R.id.customer_add_contactlist)
    public void call() {
        // Asks for CALL_PHONE under code 386 only when a phone is entered. The number's format is
        // not checked on this path.
        if (TextUtils.isEmpty(homeCustomerAddCustomerPhoneEt.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.customer_tel_null));
        } else {
            MPermissions.requestPermissions(CustomerAddAty.this, 386, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to MPermissions, which uses the permission proxy to call the
        // @PermissionGrant and @PermissionDenied methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // Both buttons send the "com.calvitia.cardealder.update2" broadcast. Only the right button
        // places the call, and only if CALL_PHONE is still granted at that moment.
        mDialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:" + homeCustomerAddCustomerPhoneEt.getText().toString() + "吗?")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("拨打")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mDialog2.dismiss();
                        Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                        intent1.putExtra("contentType", "broadcast");
                        sendBroadcast(intent1);
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                        intent1.putExtra("contentType", "broadcast");
                        sendBroadcast(intent1);
                        // The number is read again when the button is tapped, so the dialed number
                        // is whatever the field holds at that moment.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + homeCustomerAddCustomerPhoneEt.getText().toString()));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                }).build();
        mDialog2.show();
    }

    //申请权限被拒绝
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @PermissionGrant(123)
    public void requestSuccess1() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 123);
    }

    //申请权限被拒绝
    @PermissionDenied(123)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    //省市区三级选择器
    private void getLocation() {
        // parseJson must fill the three lists before setPicker receives them.
        pvOptions = new OptionsPickerView<>(this);
        String province_data_json = JsonFileReader.getJson(this, "province_data.json");
        Log.d("AddressAty", province_data_json);
        parseJson(province_data_json);

        //                添加数据
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        //               设置三级联动效果
        pvOptions.setCyclic(false, false, false);
        //               设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);

        //               监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                //判断是否是直辖市或特别行政区
                String city = provinceBeanList.get(options1).getPickerViewText();
                if ("北京市".equals(city) || "上海市".equals(city) ||
                        "天津市".equals(city) || "重庆市".equals(city) ||
                        "澳门".equals(city) || "香港".equals(city)) {
                    provinceOver = city.substring(0, 2);
                    cityOver = provinceBeanList.get(options1).getPickerViewText();
                    // The district always comes from districtList, indexed by all three options.
                    districtOver = districtList.get(options1).get(option2).get(options3);
                    addressEd.setText(provinceOver + " " + cityOver + " " + districtOver);
                } else {
                    provinceOver = provinceBeanList.get(options1).getPickerViewText();
                    cityOver = cityList.get(options1).get(option2);
                    districtOver = districtList.get(options1).get(option2).get(options3);
                    addressEd.setText(provinceOver + " " + cityOver + " " + districtOver);
                }

            }
        });
    }

    //        解析json
    private void parseJson(String jsonData) {
        // Expects an array of provinces, each with a name and a city array whose objects hold a
        // name and an area array of strings. It fills three lists that share the same indexes:
        // provinceBeanList[i], cityList[i][j] and districtList[i][j][k]. A JSONException ends the
        // parsing and is only logged.
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
//              获取省
                JSONObject provinceJson = jsonArray.optJSONObject(i);
                String provinceName = provinceJson.getString("name");
                provinceBeanList.add(new ProvinceBean(provinceName));
//                遍历城市
                JSONArray cityJsonArray = provinceJson.optJSONArray("city");

                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < cityJsonArray.length(); j++) {
                    JSONObject cityJson = cityJsonArray.optJSONObject(j);
                    String cityname = cityJson.optString("name");

                    cities.add(cityname);

//                  遍历市下的地区
                    district = new ArrayList<>();
                    JSONArray districtArray = cityJson.optJSONArray("area");
                    for (int k = 0; k < districtArray.length(); k++) {
                        String d = districtArray.getString(k);
                        district.add(d);
                    }

                    districts.add(district);
                }

                // Added after the city loop, so entry i of cityList and districtList lines up with
                // entry i of provinceBeanList.
                districtList.add(districts);
                cityList.add(cities);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //意向车型选择弹框
    public void showDialog1() {
        // items is filled after build and before setDataList, and the listener reads it by
        // position. "选择车型" opens YXCarManagerAty; any other item opens the custom-car input.
        final ArrayList<String> items = new ArrayList<>();
        dialog1 = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("提示")
                .setTitleTextSize(20)
                .setTitleTextColor(R.color.fontColor)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.huang)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        if (items.get(position).equals("选择车型")) {
                            Intent intent1 = new Intent(CustomerAddAty.this,
                                    YXCarManagerAty.class);
                            startActivity(intent1);
                        } else {
                            showDialogZDY();
                        }
                        // Closes the choice dialog after either branch.
                        dialog1.dismiss();
                    }
                }).setCanceledOnTouchOutside(true)
                .build();
        items.add("选择车型");
        items.add("自定义车型");

        dialog1.setDataList(items);
        dialog1.show();
    }

    public void showDialogZDY() {
        final EditDialog editDialog = new EditDialog(this);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.
                OnPosNegClickListener() {


            @Override
            public void posClickListener(String title) {
                // A custom car carries only the typed series; brand and model are empty. The list
                // layout replaces the input field, as it does when refreshInfo loads cars.
                MendianInfoBean.DataBean.CarNameBean carNameBean = new
                        MendianInfoBean.DataBean.CarNameBean();
                carNameBean.setBrand("");
                carNameBean.setModel("");
                carNameBean.setSeries(title);
                carNameList.add(carNameBean);
                openKeyBoard();
                yixiangSanjiao.setVisibility(View.GONE);
                homeCustomerAddMoreVehicleRl.setVisibility(View.VISIBLE);
                homeCustomerAddIntentionalVehicleEt.setVisibility(View.GONE);
                homeCustomerAddVehicleRv.setVisibility(View.VISIBLE);
                qiankeVehicleAdapter.notifyDataSetChanged();

            }

            @Override
            public void negCliclListener(String title) {
                // Both buttons toggle the soft keyboard.
                openKeyBoard();
            }
        });
    }
    public void showDialogDuibiao() {
        final EditDialog editDialog = new EditDialog(this);
        editDialog.show();
        editDialog.setOnPosNegClickListener(new EditDialog.
                OnPosNegClickListener() {


            @Override
            public void posClickListener(String title) {
                // Adds the typed text as one benchmark name, duplicates included, and switches to
                // the list layout.
                markerCarList.add(title);
                openKeyBoard();
                homeCustomerAddDuiBiaoRl.setVisibility(View.VISIBLE);
                homeCustomerAddDuiBiaoEt.setVisibility(View.GONE);
                homeCustomerDuiBiaoRv.setVisibility(View.VISIBLE);
                qiankeDuibiaoAdapter.notifyDataSetChanged();

            }

            @Override
            public void negCliclListener(String title) {
                openKeyBoard();
            }
        });
    }

    void openKeyBoard() {
        //切换软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so
        // calling it while the keyboard is showing hides it.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void initTitle() {
        // The title-bar back button goes through the same unsaved-changes dialog as the hardware
        // back key.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancleDialog();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // Back is consumed and returns true, so only the dialog's confirm button finishes the
        // screen. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }

    private NormalAlertDialog dialog3;

    public void showCancleDialog() {
        // Shown on every back, even when nothing was entered. Left only closes the dialog; right
        // closes it and finishes without saving.
        dialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("信息未保存，是否退出")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog3.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog3.dismiss();
                        finish();
                    }
                })
                .build();
        dialog3.show();

    }

    /**
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        // Parses with the default locale and time zone and returns epoch milliseconds as a decimal
        // string. The caller parses that string back to a long to compare.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }


    private String getFormatTimeStr() {
        // Created on first use and reused. Gives the current time in the same pattern that
        // dateToStamp parses.
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return String.format(mDateFormat.format(new Date()));
    }

    private class MyBroadCastRecevir extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Appends the cars that the car picker left in the static YX_ARR and switches to the
            // list layout. It clears YX_ARR afterwards so a later broadcast does not append the
            // same cars again.
            carNameList.addAll(WXCallbackConstants.YX_ARR);
            yixiangSanjiao.setVisibility(View.GONE);
            homeCustomerAddMoreVehicleRl.setVisibility(View.VISIBLE);
            homeCustomerAddIntentionalVehicleEt.setVisibility(View.GONE);
            homeCustomerAddVehicleRv.setVisibility(View.VISIBLE);
            qiankeVehicleAdapter.notifyDataSetChanged();
            WXCallbackConstants.YX_ARR.clear();

        }
    }
}
