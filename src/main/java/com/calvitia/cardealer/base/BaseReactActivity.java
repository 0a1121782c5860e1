/*
 * Portrait-only base screen for React Native content that also sets up an optional native title
 * bar. onCreate inflates the subclass layout and binds the title-bar views, any of which may be
 * absent, so every use is null-checked. It then runs the subclass hooks initView, initData and
 * initTitle before applying isShowFinish, so a subclass can set that flag inside those hooks.
 * Right-menu taps are debounced and routed to doMenuClick, and cancel taps go to doWebCanaleClick.
 * The React instance manager taken at the end of onCreate is told of each resume and pause,
 * alongside the analytics agent.
 */
package com.calvitia.cardealer.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.LogUtil;

public abstract class BaseReactActivity extends ReactActivity {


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
    @BindView(R.id.title_right_tv_3)
    public TextView titleRightTv3;
    @Nullable
    @BindView(R.id.title_right_iv_3)
    public ImageView titleRightIv3;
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
     * 是否显示返回键
     */
    public boolean isShowFinish = true;

    /**
     * 是否显示右上角菜单图标
     */
    public boolean isRightMenu = false;

    /**
     * 是否显示标题图片代替标题文字
     */
    public boolean isShowTitleImg;

    /**
     * 是否显示取消按钮
     */
    public boolean isShowCancle = false;
    /**
     * Shared React instance from the application's native host; set at the end of onCreate and
     * null-checked in onResume and onPause.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * Starts true and is cleared on the first onResume; nothing in this class sets it back, so the
     * log in onResume runs once per activity instance.
     */
    public boolean isActive = true;
    private static final int REQUEST_CODE = 1;

    @Override
    protected String getMainComponentName() {
        // Name of the JavaScript component that ReactActivity mounts; it has to match the name
        // registered on the JavaScript side.
        return "UTCar";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The subclass layout must be in place before setOtherLayout and ButterKnife.bind,
        // otherwise their lookups find no views.
        setContentView(setLayout());

        setOtherLayout();

        // Fills the @BindView fields from the views now in the content, including any added by
        // setOtherLayout.
        ButterKnife.bind(this);
        if (cancleLayout != null) {
            // The cancel button starts hidden; isShowWebViewCancle shows it later.
            cancleLayout.setVisibility(View.GONE);
            cancleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doWebCanaleClick();
                }
            });
        }

        // The hooks run in this order, and isShowFinish is read only after all of them, so a
        // change made in initView or initData still takes effect.
        initView();
        initData();
        initTitle();

        if (isShowFinish) {
            if (backLayout != null) {
                backLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (backLayout != null) {
                backLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 右上角菜单图标
         */
        if (titleRightRl1 != null) {
            // Debounced: a tap within one second of the last accepted tap is dropped.
            titleRightRl1.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    doMenuClick();
                }
            });
        }
        PushAgent.getInstance(Utils.context).onAppStart();
        // The application object is cast to MyApp, so this activity relies on that application
        // class to reach the React instance manager.
        mReactInstanceManager = ((MyApp) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.invokeDefaultOnBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        // isShowTitleImg and isRightMenu take effect only here, so set them before calling
        // setTitle; the image/text swap happens only when both titleTv and barImg exist.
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
        if (isRightMenu) {
            if (titleRightRl1 != null) {
                titleRightRl1.setVisibility(View.VISIBLE);
            }
        } else {
            if (titleRightRl1 != null) {
                titleRightRl1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param resId drawableid
     */
    public void initMenuDrawable(@DrawableRes int resId) {
        // A resId of 0 is ignored. This shows only the icon view and leaves the visibility of its
        // container titleRightRl1 to setTitle.
        if (titleRightIv1 != null && resId != 0) {
            titleRightIv1.setVisibility(View.VISIBLE);
            titleRightIv1.setImageDrawable(getResources().getDrawable(resId));
        }

    }

    //右上角菜单图标点击，子类实现这个方法 （不可单独实现）
    public void doMenuClick() {

    }


    /**
     * Unchecked cast with T inferred from the assignment, so a wrong view type surfaces as
     * ClassCastException at the caller, and an id not found gives null.
     */
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T bindView(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * 点击返回事件的初始化(可以在更该下面的逻辑。如点击返回 想要监听；。。)
     */
    public void initTitle() {
        // Default back behaviour just finishes the activity; subclasses override this to handle
        // the back tap themselves.
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseReactActivity.this.finish();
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
        if (flag) {
            if (cancleLayout != null) {
                cancleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (cancleLayout != null) {
                cancleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取消按钮点击事件
     */
    public void doWebCanaleClick() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isActive) {
            isActive = false;
            //只在第一次onResume时执行一次
            LogUtil.i("从后台返回到前台");
        }
        MobclickAgent.onResume(this);

        if (mReactInstanceManager != null) {
            // Passes this activity both as the host and as the default back-button handler, whose
            // invokeDefaultOnBackPressed defers to ReactActivity.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    /**
     * 防止连续点击
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {
        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Zero until the first accepted tap, so the first tap always passes the check: the current
         * time minus 0 is far above 1000 ms.
         */
        private long lastClickTime;

        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v) {
            long curClickTime = System.currentTimeMillis();
            // Example: taps at t=5000 and t=5600 ms give 600 < 1000, so the second is ignored. A
            // tap at t=6000 gives 1000 and is accepted, because the check is >= and lastClickTime
            // moves only on accepted taps.
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) { // 超过点击间隔后再将lastClickTime重置为当前点击时间
                lastClickTime = curClickTime;
                onMultiClick(v);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Mirrors onResume: analytics and the React host are both told of the pause, the latter
        // only if the manager was obtained.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }

    }
}
