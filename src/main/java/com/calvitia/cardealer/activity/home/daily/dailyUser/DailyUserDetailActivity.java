/*
 * Shows one daily report fetched by id, and lets a main account toggle its thumbs state with a
 * checkbox. initData reads the report id, a prior thumbs id and the list position from the
 * launching intent and requests the report. It then either preloads the checkbox or, for other
 * accounts, hides its layout. Each checkbox tap sends one thumbs request, and its outcome is set
 * as the activity result under a key chosen by account type. The back control broadcasts
 * "thumbsUser" before finishing.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.user.DailyDetailBean;
import com.calvitia.cardealer.model.daily.user.DailyDetailResultBean;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DailyUserDetailActivity extends BaseActivity {
    @BindView(R.id.daily_detail_creat_time_tv)
    public TextView timeTv;
    @BindView(R.id.daily_detail_creat_data_tv)
    public TextView dateTv;
    @BindView(R.id.daily_detail_people_tv)
    public TextView peopleTv;
    @BindView(R.id.daily_detail_today_do_tv)
    public TextView reportYesTv;
    @BindView(R.id.daily_detail_today_not_do_tv)
    public TextView reportNoTv;
    @BindView(R.id.daily_detail_today_concert_do_tv)
    public TextView reportConcertTv;
    @BindView(R.id.daily_detail_today_remark_do_tv)
    public TextView reportRemarkTv;
    @BindView(R.id.daily_user_detail_checked)
    public CheckBox userCheck;
    @BindView(R.id.daily_user_detail_layout)
    public LinearLayout userLayout;
    private boolean isMain;
    private boolean accountZan;
    private boolean ZJLZan;
    private String id;
    private Gson gson;
    /**
     * zanId is the id sent with the current request. zan_Id holds the last known thumbs id: first
     * from the intent, then from "0000" responses.
     */
    private String zanId;
    private String zan_Id;

    /**
     * Comes from the intent extra "position" (default -1) and is echoed back unchanged in every
     * result.
     */
    private int position;
    private String phone;


    /**
     * 1-点赞    0-取消点赞
     */
    private int isCheck = 0;
    private ArrayList<String> stringArrayList;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_user_detail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_user_detail));
        // Used in userData's success callback to parse the report's nested result string.
        gson = new Gson();
    }

    @Override
    public void initData() {
        // Extras read here: "id" is the report id (sent as carId in thumbs requests), "zanId"
        // seeds zan_Id, and "position" is only passed back.
        id = getIntent().getStringExtra("id");
        ZJLZan = getIntent().getBooleanExtra("zjlZAN", false);
        zan_Id = getIntent().getStringExtra("zanId");
        position = getIntent().getIntExtra("position", -1);
        // The success callback only writes text views, so starting the request before the checkbox
        // setup does not affect the thumbs state.
        userData();
        // Only main accounts get an initial checked state, taken from "accountZAN" with a default
        // of false. For other accounts the whole layout is hidden.
        if (SharedPreferencesUtils.getMain(this)) {//父亲
            accountZan = getIntent().getBooleanExtra("accountZAN", false);
            if (!accountZan) {
                userCheck.setChecked(false);
            } else {
                userCheck.setChecked(true);
            }
        } else {//子账号
            userLayout.setVisibility(View.GONE);
        }
        userCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read from the intent on each tap and becomes getfabulousPhone in
                // the request.
                phone = getIntent().getStringExtra("phone");
                // A tap runs the checked-change listener before this click listener, so isCheck
                // already holds the new state. At 1 the box was just checked: both ids are cleared
                // and enable 1 is sent with no id. At 0 it was just unchecked: the stored zan_Id
                // is sent with enable 0.
                if (isCheck == 1) {
                    zanId = null;
                    zan_Id = null;
                    thumbsData(1, zanId, id, phone);
                } else {
                    zanId = zan_Id;
                    thumbsData(0, zanId, id, phone);
                }
            }
        });
        // This listener is attached after the initial setChecked, so isCheck starts at 0 whatever
        // accountZAN was. The setChecked call in thumbsData's onError also passes through here and
        // resyncs isCheck.
        userCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isCheck = 1;
                } else {
                    isCheck = 0;
                }
            }
        });
    }

    /**
     * Fetches the report by id and fills the text views. onError is empty, so a failed request
     * leaves the views as they were inflated.
     */
    public void userData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectDailyReportMsg.do", map, DailyDetailBean.class, new NewCallBack<DailyDetailBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(DailyDetailBean response) {
                // createTime is split on spaces. Part 0 goes to dateTv with a trailing space and
                // part 1 goes to timeTv, so the value must contain at least one space.
                String[] timeStr = response.getData().getCreateTime().split(" ");
                dateTv.setText(timeStr[0] + " ");
                timeTv.setText(timeStr[1]);
                peopleTv.setText(response.getData().getReporterName());
                // getResult carries a JSON string, and Gson turns it into DailyDetailResultBean,
                // which holds the four report sections.
                DailyDetailResultBean deailBean = gson.fromJson(response.getData().getResult(), DailyDetailResultBean.class);
                reportYesTv.setText(deailBean.getReportYes());
                // Each optional section falls back to R.string.empty when null or empty. reportYes
                // is set without that check.
                if (TextUtils.isEmpty(deailBean.getReportNo())) {
                    reportNoTv.setText(getResources().getString(R.string.empty));
                } else {
                    reportNoTv.setText(deailBean.getReportNo());
                }

                if (TextUtils.isEmpty(deailBean.getReportConcert())) {
                    reportConcertTv.setText(getResources().getString(R.string.empty));
                } else {
                    reportConcertTv.setText(deailBean.getReportConcert());
                }

                if (TextUtils.isEmpty(deailBean.getReportRemark())) {
                    reportRemarkTv.setText(getResources().getString(R.string.empty));
                } else {
                    reportRemarkTv.setText(deailBean.getReportRemark());
                }
            }
        });
    }

    /**
     * Builds the thumbs request. enable goes as the string "1" or "0", getfabulousPhone is the
     * phone from the intent, and fabulousPhone is the current user's stored tel. Both callbacks
     * only set the activity result; the activity stays open.
     */
    public void thumbsData(final int enable, String zanId, String carId, final String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("enable", enable + "");
        map.put("reportType", "YGRB");
        // "id" is sent only for a non-empty zanId, so a request after checking the box, where
        // zanId is null, carries no id.
        if (zanId != null && zanId.length() > 0) {
            map.put("id", zanId);
        }
        map.put("getfabulousPhone", phone);
        map.put("departmentType", "User");
        map.put("fabulousPhone", SharedPreferencesUtils.getTel(this));
        map.put("carId", carId);
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/dailyReportZan.do", map, DailyThumbsBean.class, new NewCallBack<DailyThumbsBean>() {
            @Override
            public void onError(Throwable e) {
                // A failed unlike keeps reporting "liked" and rechecks the box; a failed like
                // reports "not liked" and unchecks it. zan_Id is left as it was.
                boolean liked = enable == 0;
                // setChecked here also fires the checked-change listener, which keeps isCheck
                // equal to the restored state.
                userCheck.setChecked(liked);
                Intent data = new Intent();
                if (SharedPreferencesUtils.getMain(DailyUserDetailActivity.this)) {
                    data.putExtra("enable", liked);
                } else {
                    data.putExtra("zjlZanIf", liked);
                }
                data.putExtra("position", position);
                // zan_Id is sent as it stands. After a failed attempt to check the box it is null,
                // because the click handler cleared it.
                data.putExtra("id", zan_Id);
                //设置返回数据
                setResult(666, data);

            }

            @Override
            public void onSuccess(DailyThumbsBean response) {
                // Only a retCode of "0000" counts. A non-null data then becomes the new zan_Id and
                // is reported as true; a null data is reported as false and also clears zan_Id.
                // For example, unchecking sends enable 0 with the old id, and a "0000" reply with
                // null data stores null and returns false.
                if ("0000".equals(response.getRetCode())) {
                    zan_Id = response.getData();
                    if (zan_Id != null) {
                        Utils.showShortToast(getResources().getString(R.string.daily_zan_success));
                        Intent data = new Intent();
                        // The key depends on account type: "enable" for main accounts and
                        // "zjlZanIf" otherwise. Both carry the same boolean.
                        if (SharedPreferencesUtils.getMain(DailyUserDetailActivity.this)) {
                            data.putExtra("enable", true);
                        } else {
                            data.putExtra("zjlZanIf", true);
                        }
                        data.putExtra("position", position);
                        data.putExtra("id", zan_Id);
                        //设置返回数据
                        setResult(666, data);
                    } else {
                        Utils.showShortToast(getResources().getString(R.string.daily_zan_exit));
                        Intent data = new Intent();
                        if (SharedPreferencesUtils.getMain(DailyUserDetailActivity.this)) {
                            data.putExtra("enable", false);
                        } else {
                            data.putExtra("zjlZanIf", false);
                        }
                        data.putExtra("position", position);
                        data.putExtra("id", zan_Id);
                        //设置返回数据
                        setResult(666, data);
                    }
                } else {
                    // Any other retCode reports false and leaves both zan_Id and the checkbox
                    // unchanged.
                    Intent data = new Intent();
                    if (SharedPreferencesUtils.getMain(DailyUserDetailActivity.this)) {
                        data.putExtra("enable", false);
                    } else {
                        data.putExtra("zjlZanIf", false);
                    }
                    data.putExtra("position", position);
                    data.putExtra("id", zan_Id);
                    //设置返回数据
                    setResult(666, data);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // This replaces any back listener set by super.initTitle(). It broadcasts an intent with
        // action "thumbsUser" and then finishes, which delivers the last result set by thumbsData
        // to the caller.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("thumbsUser");
                sendBroadcast(intent);
                finish();
            }
        });
    }
}
