package com.calvitia.cardealer.activity.my.my.help;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 帮助中心
 */
public class HelpCenterAty extends BaseActivity {

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.help_center_title));
    }

    /**
     * The page is static; every item only opens a video, so there is nothing to load.
     */
    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_help_center_aty;
    }

    /**
     * Every id in this list needs a matching case below. An id without a case is silently ignored.
     */
    @OnClick({R.id.help_rk_ll, R.id.help_kc_ll, R.id.help_zl_ll, R.id.help_yybb_jl_ll, R.id.help_yybb_yg_ll, R.id.help_bykh_jl_ll, R.id.help_bykh_kf_ll, R.id.help_bykh_xs_ll, R.id.help_qzkh_jl_ll, R.id.help_qzkh_kf_ll, R.id.help_qzkh_xs_ll, R.id.help_jrfw_kcd_ll, R.id.help_jrfw_xfd_ll, R.id.help_rjgl_ryfp_ll, R.id.help_rjgl_rj_ll, R.id.help_zbgl_pg_ll, R.id.help_zbgl_sx_ll, R.id.help_zbgl_dj_ll, R.id.help_zbgl_zb_ll, R.id.help_scgl_sczg_ll, R.id.help_scgl_scy_ll, R.id.help_zbgl_rk_ll})
    public void onClick(View view) {
        // Assigned in each case. Each item opens TipDetailAty with its own "tip_video" code.
        Intent intent;

        // 每个条目打开对应的教学视频
        switch (view.getId()) {
            case R.id.help_rk_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 300);
                startActivity(intent);
                break;

            case R.id.help_kc_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 301);
                startActivity(intent);
                break;

            case R.id.help_zl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 302);
                startActivity(intent);
                break;

            case R.id.help_yybb_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 303);
                startActivity(intent);
                break;

            case R.id.help_yybb_yg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 304);
                startActivity(intent);
                break;

            case R.id.help_bykh_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 305);
                startActivity(intent);
                break;

            // The codes do not follow case order here: kf gets 307 and xs, below, gets 306. Keep
            // each code with its id when reordering.
            case R.id.help_bykh_kf_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 307);
                startActivity(intent);
                break;

            case R.id.help_bykh_xs_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 306);
                startActivity(intent);
                break;

            case R.id.help_qzkh_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 308);
                startActivity(intent);
                break;

            // Swapped in the same way: kf gets 310 and xs gets 309.
            case R.id.help_qzkh_kf_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 310);
                startActivity(intent);
                break;

            case R.id.help_qzkh_xs_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 309);
                startActivity(intent);
                break;

            case R.id.help_jrfw_kcd_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 311);
                startActivity(intent);
                break;

            case R.id.help_jrfw_xfd_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 312);
                startActivity(intent);
                break;

            case R.id.help_rjgl_ryfp_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 313);
                startActivity(intent);
                break;

            case R.id.help_rjgl_rj_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 314);
                startActivity(intent);
                break;

            // sx gets 315 and pg gets 316, although pg is listed before sx in the annotation.
            case R.id.help_zbgl_sx_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 315);
                startActivity(intent);
                break;

            case R.id.help_zbgl_pg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 316);
                startActivity(intent);
                break;

            // dj gets 318 and zb gets 317.
            case R.id.help_zbgl_dj_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 318);
                startActivity(intent);
                break;

            case R.id.help_zbgl_zb_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 317);
                startActivity(intent);
                break;

            // Listed last in the annotation but uses 319, placed between the zbgl and scgl codes.
            case R.id.help_zbgl_rk_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 319);
                startActivity(intent);
                break;

            case R.id.help_scgl_sczg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 320);
                startActivity(intent);
                break;

            case R.id.help_scgl_scy_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", 321);
                startActivity(intent);
                break;
        }
    }
}
