/*
 * Shows one person's reception detail for a date and lets the current user like or unlike it
 * through a check box. initData reads the name, count, reception id, stored like id and date from
 * the intent. Every onResume calls getData, which reloads the car list and then sets the box from
 * the like state kept in the intent. Toggling the box calls thumbsData, which posts the like
 * request; on success the new state is written back into the intent for the next resume, and on
 * failure restoreChecked flips the box back.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.DailyYunyingReceptionDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionDetailBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionDetailListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingReceptionDetailActivity extends BaseActivity {

    /**
     * Cleared and refilled on each getData reply.
     */
    private List<DailyYunyingReceptionDetailListBean> dataSource = new ArrayList<>();
    private DailyYunyingReceptionDetailAdapter detailAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String id;
    private String carDate;
    /**
     * Like record id, taken first from the intent and later from the server's reply. It is sent
     * when unliking and cleared before a new like.
     */
    private String zan_Id;
    private String accountZan;
    private String ZJLZan;
    private String phone;
    /**
     * The id actually passed to thumbsData: null for a like, a copy of zan_Id for an unlike.
     */
    private String zanId;
    private String carId = null;
    /**
     * True only while restoreChecked resets the box, so the listener ignores that change made in
     * code instead of sending another request.
     */
    private boolean restoring;
    @BindView(R.id.daily_reception_detail_people_name_tv)
    public TextView nameTv;
    @BindView(R.id.daily_reception_detail_people_num_tv)
    public TextView numTv;
    @BindView(R.id.daily_reception_detail_checked)
    public CheckBox detailChecked;
    @BindView(R.id.daily_yunying_get_car_recyclerview)
    public RecyclerView getCarRecyclerview;
    @BindView(R.id.daily_reception_detail_layout)
    public LinearLayout detailLayout;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_reception_detail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_reception_today_detail));
        linearLayoutManager = new FullyLinearLayoutManager(this);
        getCarRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        nameTv.setText(getIntent().getStringExtra("reception_detail_name"));
        String num = getIntent().getStringExtra("reception_detail_num");
        numTv.setText(num);
        // Only the exact string "0" hides the section; "00" or "0.0" would still show it.
        if (num.equals("0")){
            detailLayout.setVisibility(View.GONE);
        }else {
            detailLayout.setVisibility(View.VISIBLE);
        }
        id = getIntent().getStringExtra("reception_id");
        zan_Id = getIntent().getStringExtra("zanId");
        carDate = getIntent().getStringExtra("date");
    }

    /**
     * 点赞
     */
    public void thumbsData(final int enable, final String zanId, final String carId, final String phone) {
        Map<String, String> map = new HashMap<>();
        /*
        数据状态(0 禁用 1生效)
         */
        map.put("enable", enable + "");
        map.put("reportType","YYRB");
        /*
        点赞主表id, 取消点赞时传入
         */
        if (zanId != null&&zanId.length()>0){
            map.put("id", zanId);
        }
        /*
        被点赞人电话
         */
        map.put("getfabulousPhone", phone);
        map.put("departmentType", "Customer");
        map.put("fabulousPhone", SharedPreferencesUtils.getTel(DailyYunyingReceptionDetailActivity.this));
        map.put("carId",carId);
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/dailyReportZan.do", map, DailyThumbsBean.class, new NewCallBack<DailyThumbsBean>() {
            @Override
            public void onSuccess(DailyThumbsBean response) {
                // On "0000" the returned data becomes the like id for a later unlike, and the new
                // state is written into this activity's own intent under the current role's key,
                // which getData reads on the next resume. For example, unliking as the main
                // account stores accountZAN = "false".
                if ("0000".equals(response.getRetCode())) {
                    zan_Id = response.getData();
                    getIntent().putExtra(SharedPreferencesUtils.getMain(DailyYunyingReceptionDetailActivity.this) ? "accountZAN" : "zjlZAN", enable == 1 ? "true" : "false");
                    // A non-null id picks the success toast, a null id the removal toast.
                    if (zan_Id!=null){
                        Utils.showShortToast(getResources().getString(R.string.daily_zan_success));
                    }else {
                        Utils.showShortToast(getResources().getString(R.string.daily_zan_exit));
                    }
                } else {
                    // Any other code, like a network error below, undoes the box change the user
                    // made.
                    restoreChecked(enable);
                }
            }

            @Override
            public void onError(Throwable e) {
                restoreChecked(enable);
            }
        });
    }

    /**
     * enable 1 came from checking the box, so a failed like unchecks it (1 != 1 is false), and a
     * failed unlike with enable 0 checks it again. setChecked fires the listener at once, so the
     * flag is set around it to stop a new request.
     */
    private void restoreChecked(int enable) {
        restoring = true;
        detailChecked.setChecked(enable != 1);
        restoring = false;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Any listener super.initTitle() put on backLayout is replaced by this one, so tapping
        // back sends the "thumbs" broadcast before finishing.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("thumbs");
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running getData here rather than in initData reloads the list and the like state each
        // time the screen returns to the foreground.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("childId", id);
        map.put("date", carDate);
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/getReceptionDetailByDate.do", map, DailyYunyingReceptionDetailBean.class, new NewCallBack<DailyYunyingReceptionDetailBean>() {
            @Override
            public void onSuccess(DailyYunyingReceptionDetailBean response) {
                dataSource.clear();
                if (response.getData() != null && response.getData().size() > 0) {
                    dataSource.addAll(response.getData());
                }
                // A fresh adapter is built on every reply instead of notifying the old one.
                detailAdapter = new DailyYunyingReceptionDetailAdapter(DailyYunyingReceptionDetailActivity.this, dataSource);
                getCarRecyclerview.setAdapter(detailAdapter);
            }
            @Override
            public void onError(Throwable e) {
            }
        });
        // The initial check state comes from the intent: "accountZAN" when getMain is true,
        // "zjlZAN" otherwise. Only the exact string "false" unchecks it, so a missing extra leaves
        // it checked. On the first resume this runs before any listener exists. On later resumes
        // the previous listener is detached first.
        detailChecked.setOnCheckedChangeListener(null);
        if (SharedPreferencesUtils.getMain(DailyYunyingReceptionDetailActivity.this)) {
            accountZan = getIntent().getStringExtra("accountZAN");
            if ("false".equals(accountZan)) {
                detailChecked.setChecked(false);
            } else {
                detailChecked.setChecked(true);
            }
        }else {
            ZJLZan = getIntent().getStringExtra("zjlZAN");
            if ("false".equals(ZJLZan)) {
                detailChecked.setChecked(false);
            } else {
                detailChecked.setChecked(true);
            }
        }
        //点赞
        detailChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoring) {
                    return;
                }
                // Phone and car id are read from the intent on each toggle, not cached at start.
                phone = getIntent().getStringExtra("phone");
                carId = getIntent().getStringExtra("carId");
                if (isChecked) {
                    //点赞
                    zanId = null;
                    // A like always goes without an id; the id returned on success is then kept in
                    // zan_Id.
                    zan_Id=null;
                    thumbsData(1, zanId,carId, phone);
                } else {
                    //取消点赞
                    zanId = zan_Id;
                    thumbsData(0, zanId,carId, phone);
                }
            }
        });
    }
}
