/*
 * Form for writing one daily report in four text fields. commit trims each field, checks in a
 * fixed order that none is empty and then that none contains emoji, and stops at the first failure
 * with its own toast. Valid input is posted to "/dailyReport/insertDailyMsg.do" with the four
 * texts, a joined title and the stored phone number as reporter. On success the form sets result
 * 111 and closes, which makes DailyUserSonActivity reload its list.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class DailyUserSonAddActivity extends BaseActivity {
    @BindView(R.id.daily_add_today_do_ed)
    EditText dailyAddTodayDoEd;
    @BindView(R.id.daily_add_today_not_do_ed)
    EditText dailyAddTodayNotDoEd;
    @BindView(R.id.daily_add_today_need_do_ed)
    EditText dailyAddTodayNeedDoEd;
    @BindView(R.id.daily_add_today_remark_ed)
    EditText dailyAddTodayRemarkEd;

    /**
     * Trimmed values from the latest commit attempt; they are kept in fields but only used within
     * commit.
     */
    private String reportYes;
    private String reportNo;
    private String reportConcert;
    private String reportRemark;
    private String title;
    @Override
    public int setLayout() {
        return R.layout.activity_daliy_user_son_add;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_user));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.daily_add_today_commit)
    public void commit() {
        reportYes = dailyAddTodayDoEd.getText().toString().trim();
        reportNo = dailyAddTodayNotDoEd.getText().toString().trim();
        reportConcert = dailyAddTodayNeedDoEd.getText().toString().trim();
        reportRemark = dailyAddTodayRemarkEd.getText().toString().trim();
        // The title joins the four trimmed texts with commas, e.g. "a", "b", "c" and "d" give
        // "a,b,c,d"; it is built before validation but only sent when all checks pass.
        title = reportYes+","+reportNo+","+reportConcert+","+reportRemark;
        if (TextUtils.isEmpty(reportYes)) {
            Utils.showShortToast(getResources().getString(R.string.daily_title_add_tip));
        }else if(TextUtils.isEmpty(reportNo)) {
            Utils.showShortToast(getResources().getString(R.string.daily_title_add_no));
        }else if(TextUtils.isEmpty(reportConcert)) {
            Utils.showShortToast(getResources().getString(R.string.daily_title_add_need));
        }else if(TextUtils.isEmpty(reportRemark)){
            Utils.showShortToast(getResources().getString(R.string.daily_title_add_remark));
        }else if(RegexUtils.isEmoji(dailyAddTodayDoEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        }else if(RegexUtils.isEmoji(dailyAddTodayNotDoEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        }else if(RegexUtils.isEmoji(dailyAddTodayNeedDoEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        }else if(RegexUtils.isEmoji(dailyAddTodayRemarkEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("reportYes", reportYes);
            map.put("reportNo", reportNo);
            map.put("reportConcert", reportConcert);
            map.put("reportRemark", reportRemark);
            map.put("reporter",SharedPreferencesUtils.getTel(getApplicationContext()));
            map.put("title", title);
            map.put("reporter", SharedPreferencesUtils.getTel(MyApp.getmContext()));
            NewNetTool.getInstance().startRequest(this, true, "/dailyReport/insertDailyMsg.do", map, StateBean.class, new NewCallBack<StateBean>() {
                @Override
                public void onSuccess(StateBean response) {
                    Utils.showShortToast(getResources().getString(R.string.up_success));
                    // Result code 111 is the value DailyUserSonActivity.onActivityResult tests
                    // before reloading from page 1.
                    setResult(111);
                    finish();
                }
                @Override
                public void onError(Throwable e) {

                }
            });
        }
        }

}
