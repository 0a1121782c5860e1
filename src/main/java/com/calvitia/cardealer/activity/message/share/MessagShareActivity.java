/*
 * Switches one container between a share-ranking fragment and a statistics fragment as the radio
 * group changes. Each change commits a fresh fragment instance through replace, so the previous
 * page and its state are discarded.
 */
package com.calvitia.cardealer.activity.message.share;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.fragment.message.dayMessage.MessageShareFragment;
import com.calvitia.cardealer.fragment.message.dayMessage.MessageStatisticsFragment;

/**
 * 每日消息：分享排行、发布统计两页切换
 */
public class MessagShareActivity extends BaseActivity {
    @BindView(R.id.rbg_message_day)
    RadioGroup rbgMessage;

    @Override
    public int setLayout() {
        return R.layout.activity_messag_share;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_day_title));
    }

    @Override
    public void initData() {
        rbgMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two known buttons are ignored.
                if (checkedId == R.id.rbt_message_day_share) {
                    replace(new MessageShareFragment());
                } else if (checkedId == R.id.rbt_message_day_statistics) {
                    replace(new MessageStatisticsFragment());
                }
            }
        });
        // 分享排行在布局里已选中；RadioGroup.check 会把监听回调两次，叠出两个页面
        replace(new MessageShareFragment());
    }

    /**
     * replace removes whatever fragment is in message_day_replace, so at most one page is shown;
     * commit runs asynchronously on a later main-thread pass.
     */
    private void replace(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.message_day_replace, fragment).commit();
    }
}
