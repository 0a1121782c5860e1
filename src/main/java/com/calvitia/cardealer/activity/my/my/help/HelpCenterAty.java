/*
 * Lists help topics and, when one is tapped, opens TipDetailAty with a tip_video extra naming the
 * video for that topic. Nothing is loaded up front; each of the 22 ids in the @OnClick list has
 * its own case that picks a key from Constant and starts the activity. Every case runs the same
 * three steps, building an Intent for TipDetailAty, putting the key under tip_video and calling
 * startActivity, so only the Constant key differs between them.
 */
package com.calvitia.cardealer.activity.my.my.help;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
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
     * Empty because nothing needs loading; all work happens in onClick.
     */
    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_help_center_aty;
    }

    /**
     * An id listed here but missing from the switch would be clickable yet do nothing, so adding a
     * topic means adding its id both here and as a case below.
     */
    @OnClick({R.id.help_rk_ll, R.id.help_kc_ll, R.id.help_zl_ll, R.id.help_yybb_jl_ll, R.id.help_yybb_yg_ll, R.id.help_bykh_jl_ll, R.id.help_bykh_kf_ll, R.id.help_bykh_xs_ll, R.id.help_qzkh_jl_ll, R.id.help_qzkh_kf_ll, R.id.help_qzkh_xs_ll, R.id.help_jrfw_kcd_ll, R.id.help_jrfw_xfd_ll, R.id.help_rjgl_ryfp_ll, R.id.help_rjgl_rj_ll, R.id.help_zbgl_pg_ll, R.id.help_zbgl_sx_ll, R.id.help_zbgl_dj_ll, R.id.help_zbgl_zb_ll, R.id.help_scgl_sczg_ll, R.id.help_scgl_scy_ll, R.id.help_zbgl_rk_ll})
    public void onClick(View view) {
        // Each case builds its own Intent into this variable; only one case runs per click.
        Intent intent;

        // 每个条目打开对应的教学视频
        switch (view.getId()) {
            // help_rk_ll and help_zbgl_rk_ll further down are separate items with separate keys.
            case R.id.help_rk_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_RK);
                // This screen is not finished, so it stays on the back stack and returning from
                // the video lands back on the list.
                startActivity(intent);
                break;

            case R.id.help_kc_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_KC);
                startActivity(intent);
                break;

            case R.id.help_zl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZL);
                startActivity(intent);
                break;

            // The yybb ids carry jl and yg suffixes, each mapped to the key with the same suffix.
            case R.id.help_yybb_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_YYBB_JL);
                startActivity(intent);
                break;

            case R.id.help_yybb_yg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_YYBB_YG);
                startActivity(intent);
                break;

            // The bykh ids map to keys named BYGL, not BYKH; match by these names when editing.
            case R.id.help_bykh_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_BYGL_JL);
                startActivity(intent);
                break;

            case R.id.help_bykh_kf_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_BYGL_KF);
                startActivity(intent);
                break;

            case R.id.help_bykh_xs_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_BYGL_XS);
                startActivity(intent);
                break;

            // Likewise the qzkh ids map to keys named QKGL.
            case R.id.help_qzkh_jl_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_QKGL_JL);
                startActivity(intent);
                break;

            case R.id.help_qzkh_kf_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_QKGL_KF);
                startActivity(intent);
                break;

            case R.id.help_qzkh_xs_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_QKGL_XS);
                startActivity(intent);
                break;

            // Both jrfw ids, kcd and xfd, are handled in this and the next case.
            case R.id.help_jrfw_kcd_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_JRFW_KCD);
                startActivity(intent);
                break;

            // help_jrfw_xfd_ll maps to KEY_HELP_CENTER_FRFW_XFD, whose prefix differs from the
            // JRFW one used just above.
            case R.id.help_jrfw_xfd_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_FRFW_XFD);
                startActivity(intent);
                break;

            // Both rjgl ids map to RJGL keys of the same suffix.
            case R.id.help_rjgl_ryfp_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_RJGL_RYFP);
                startActivity(intent);
                break;

            case R.id.help_rjgl_rj_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_RJGL_RJ);
                startActivity(intent);
                break;

            // The zbgl cases appear in a different order than in the annotation; the switch
            // matches by id, so order has no effect.
            case R.id.help_zbgl_sx_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZBGL_SX);
                startActivity(intent);
                break;

            case R.id.help_zbgl_pg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZBGL_PG);
                startActivity(intent);
                break;

            case R.id.help_zbgl_dj_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZBGL_DJ);
                startActivity(intent);
                break;

            case R.id.help_zbgl_zb_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZBGL_ZB);
                startActivity(intent);
                break;

            // This item uses KEY_HELP_CENTER_ZBGL_RK, not the KEY_HELP_CENTER_RK used for
            // help_rk_ll.
            case R.id.help_zbgl_rk_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_ZBGL_RK);
                startActivity(intent);
                break;

            // The two scgl ids, sczg and scy, map to SCGL keys of the same suffix.
            case R.id.help_scgl_sczg_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_SCGL_SCZG);
                startActivity(intent);
                break;

            case R.id.help_scgl_scy_ll:
                intent = new Intent(HelpCenterAty.this, TipDetailAty.class);
                intent.putExtra("tip_video", Constant.KEY_HELP_CENTER_SCGL_SCY);
                startActivity(intent);
                break;
        }
    }
}
