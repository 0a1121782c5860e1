/*
 * Fixes each screen to portrait in onCreate, inflates the subclass layout, binds the optional
 * title-bar views with ButterKnife, and calls initView and initData before it wires the back, menu
 * and cancel buttons. Title-bar views that the layout lacks stay null, and each use of them here
 * is guarded. setTitle shows the text and also applies the isShowTitleImg and isRightMenu flags,
 * so those flags have to be set before it is called. Analytics sessions open in onResume and close
 * in onPause.
 */
package com.calvitia.cardealer.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calvitia.cardealer.R;

/**
 * 所有普通界面的基类：加载布局、绑定控件、标题栏（返回、标题、右上角菜单、取消按钮）
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏控件都是可选的，布局中没有时为 null
     */
    @Nullable
    @BindView(R.id.rl_back_renwu)
    public RelativeLayout backLayout;
    @Nullable
    @BindView(R.id.title_bar_tv)
    public TextView titleTv;
    @Nullable
    @BindView(R.id.title_right_iv_1)
    public ImageView titleRightIv1;
    @Nullable
    @BindView(R.id.title_right_tv_1)
    public TextView titleRightTv1;
    @Nullable
    @BindView(R.id.title_bar_img)
    public ImageView barImg;
    @Nullable
    @BindView(R.id.title_right_rl_1)
    public RelativeLayout titleRightRl1;
    @Nullable
    @BindView(R.id.title_webview_canacle)
    public RelativeLayout cancleLayout;
    @Nullable
    @BindView(R.id.title_right_rl_2)
    public RelativeLayout titleRightRl2;
    @Nullable
    @BindView(R.id.title_right_rl_3)
    public RelativeLayout titleRightRl3;
    @Nullable
    @BindView(R.id.title_right_tv_zhanwei)
    public TextView titleRightTvZhanwei;
    @Nullable
    @BindView(R.id.title_right_tv_2)
    public TextView titleRightTv2;
    @Nullable
    @BindView(R.id.title_right_iv_2)
    public ImageView titleRightIv2;

    /**
     * 设置 显示布局id
     */
    public abstract int setLayout();

    /**
     * 初始化各控件
     */
    public abstract void initView();

    /**
     * 初始化 数据
     */
    public abstract void initData();

    /**
     * 设置 其他布局中的控件，只有设置setContentView处有的控件可以在此设置
     */
    public void setOtherLayout() {

    }

    /**
     * 是否显示右上角菜单图标
     */
    public boolean isRightMenu = false;

    /**
     * 是否显示标题图片代替标题文字
     */
    public boolean isShowTitleImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setLayout());
        // Runs before ButterKnife.bind, so the title-bar fields are still null inside
        // setOtherLayout.
        setOtherLayout();
        // Binding needs the content view in place, so it has to come after setContentView.
        ButterKnife.bind(this);
        if (cancleLayout != null) {
            // The cancel button starts hidden; isShowWebViewCancle shows it, and its taps go to
            // doWebCanaleClick.
            cancleLayout.setVisibility(View.GONE);
            cancleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doWebCanaleClick();
                }
            });
        }
        // initView and initData run after binding, so they can use the bound fields; initTitle
        // runs after them, so a back-button listener set in initView is replaced.
        initView();
        initData();
        initTitle();
        /**
         * 右上角菜单图标
         */
        if (titleRightRl1 != null) {
            // The menu area gets a click handler whenever it exists, but doMenuClick does nothing
            // unless a subclass overrides it.
            titleRightRl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doMenuClick();
                }
            });
        }
        // Reports an app start to the push agent on every onCreate of any subclass.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleTv != null) {
            titleTv.setText(title);
            if (barImg != null) {
                if (isShowTitleImg) {
                    barImg.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.GONE);
                } else {
                    barImg.setVisibility(View.GONE);
                    titleTv.setVisibility(View.VISIBLE);
                }
            }
        }
        if (titleRightRl1 != null) {
            // isRightMenu is read when setTitle is called, so changing it afterwards has no effect
            // until setTitle runs again.
            titleRightRl1.setVisibility(isRightMenu ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param resId drawableid
     */
    public void initMenuDrawable(@DrawableRes int resId) {
        // A resId of 0 or a missing icon view leaves the icon unchanged.
        if (titleRightIv1 != null && resId != 0) {
            titleRightIv1.setVisibility(View.VISIBLE);
            titleRightIv1.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    //右上角菜单图标点击，子类实现这个方法 （不可单独实现）
    public void doMenuClick() {

    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T bindView(int viewId) {
        // The cast is unchecked, and the caller's variable type picks T; a mismatch fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) findViewById(viewId);
    }

    /**
     * 点击返回事件的初始化
     */
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * 最右侧取消按钮显示
     *
     * @param flag 是否显示
     */
    public void isShowWebViewCancle(boolean flag) {
        if (cancleLayout != null) {
            cancleLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 取消按钮点击事件
     */
    public void doWebCanaleClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics SDK can time each page
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
