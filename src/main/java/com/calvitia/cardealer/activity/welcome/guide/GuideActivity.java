/*
 * Shows three guide pages in a ViewPager, inflating each page layout when the pager asks for it
 * and removing it when the pager discards it. Any page whose layout contains guide_start_tv gets a
 * click handler that calls enter. enter stores a false flag in the "Launcher" preferences, keyed
 * by the current version string, then opens login or the main screen depending on whether a saved
 * token exists.
 */
package com.calvitia.cardealer.activity.welcome.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

/**
 * 引导页：每个版本首次启动时显示，最后一页进入应用，并记下本版本已看过（WelcomeActivity 按版本号读取）
 */
public class GuideActivity extends Activity {

    /**
     * The array order is the page order, and both getCount and instantiateItem read from it, so
     * adding a layout here adds a page.
     */
    private static final int[] PAGES = {R.layout.item_guide_one, R.layout.item_guide_two, R.layout.item_guide_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_vp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as the key object, so an identity
                // comparison is enough to match a view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(GuideActivity.this).inflate(PAGES[position], container, false);
                View start = view.findViewById(R.id.guide_start_tv);
                // Only pages whose layout contains the start button get a listener; on the others
                // findViewById returns null.
                if (start != null) {
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enter();
                        }
                    });
                }
                // The adapter attaches the page to the container itself, and destroyItem detaches
                // it again.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * 与 WelcomeActivity 相同：没有 token 进入登录页，否则进入首页
     */
    private void enter() {
        // The key is the version string, so each release has its own flag. apply updates the
        // in-memory value at once and writes to disk in the background.
        getSharedPreferences("Launcher", MODE_PRIVATE).edit().putBoolean(Utils.getVersion(this), false).apply();
        if (TextUtils.isEmpty(SharedPreferencesUtils.getToken(this))) {
            startActivity(new Intent(this, LoginAty.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the guide, so pressing back from the next screen does not return to
        // it.
        finish();
    }
}
