/*
 * Daily-report home screen that links to the other daily screens. The title bar gets a help button
 * that opens a tip screen, and a thumbs menu that opens the thumbs list. Two tappable layouts open
 * the operations and user daily screens. An instructions dialog is shown when a preference flag
 * stored under a per-user key is not set.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserActivity;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

/**
 * 日报主页面
 */

public class DailyActivity extends BaseActivity {


    /**
     * Leaving this page broadcasts "com.calvitia.cardealder.update1". DailyOtherActivity registers a
     * receiver for that exact action and reloads its list, so both strings must stay identical.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent);
    }

    /**
     * Bound by DailyActivity_ViewBinding to title_right_tv_1; initView puts the thumbs label on
     * it.
     */
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy;
    }

    @Override
    public void initView() {
        // The right title slot and its views come from BaseActivity. Here it becomes a help button
        // that opens TipDetailAty with tip_video set to 101.
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightTv2.setText("说明书");
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        titleRightRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intent = new Intent(DailyActivity.this, TipDetailAty.class);
                _intent.putExtra("tip_video", 101);
                startActivity(_intent);
            }
        });
        // The key is the stored phone number with 101 appended as text (string concatenation, not
        // addition), so each phone number gets its own flag for this dialog.
        String uniqueness_1 = SharedPreferencesUtils.getTel(getApplicationContext()) + 101;
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), uniqueness_1)) {
            Dialog dialog = com.calvitia.cardealer.util.Utils.showDialog(getResources().getString(R.string.dialog_instructions_contract_guanliribao), 101, DailyActivity.this);
            dialog.show();
        }
        // Turns on the right menu; its icon and label are set on the next lines, and its taps
        // reach doMenuClick below.
        isRightMenu = true;
        titleVinTv2.setText(getResources().getString(R.string.daily_thumbs));
        initMenuDrawable(R.mipmap.check_select_zan);
        setTitle(getResources().getString(R.string.guanliribao));
    }

    @Override
    public void initData() {

    }

    /**
     * Bound to daily_yunying_layout; opens DailyYunyingActivity with no extras.
     */
    @OnClick(R.id.daily_yunying_layout)
    public void yunyingClick() {
        Intent yunyingIntent = new Intent(DailyActivity.this, DailyYunyingActivity.class);
        startActivity(yunyingIntent);
    }

    /**
     * Bound to daily_user_layout; opens DailyUserActivity with no extras.
     */
    @OnClick(R.id.daily_user_layout)
    public void onClick() {
        Intent userIntent = new Intent(DailyActivity.this, DailyUserActivity.class);
        startActivity(userIntent);
    }

    /**
     * Runs the base behaviour first, then opens the thumbs list without a type extra, so
     * DailyThumbsListActivity's back handling only finishes it.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent thumbsIntent = new Intent(this, DailyThumbsListActivity.class);
        startActivity(thumbsIntent);
    }
}
