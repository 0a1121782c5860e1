/*
 * Shows one help page chosen by an integer code that the launching intent carries under the key
 * "tip_video". initData reads the code once into the field type, and a single switch configures
 * the screen in one of three shapes: a full image with the text hidden; the same with the link
 * text also hidden and a shared title; or a text page whose title and body come from string
 * resources. A code that matches no case leaves the layout exactly as inflated. Tapping the link
 * text opens TipAty with the same code, so the forwarded value is only meaningful after initData
 * has run.
 */
package com.calvitia.cardealer.activity.tip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 规则列表详情
 */

public class TipDetailAty extends BaseActivity {

    @BindView(R.id.tip_detail_intent_tv)
    TextView tipDetailIntentTv;
    /**
     * Image view used by every image branch, each of which shows it and swaps in a mipmap
     * drawable. The text branches never touch it, so there it keeps the visibility and drawable
     * the layout gives it.
     */
    @BindView(R.id.help_detail_iv)
    ImageView helpDetailIv;

    /**
     * Shared between initData, which writes it, and detileClick, which forwards it. It holds 0
     * before initData runs, and it also stays 0 when the extra is absent, because 0 is the default
     * passed to getIntExtra.
     */
    private int type;

    /**
     * Body text view. Every image branch sets it GONE and every text branch fills it from a string
     * resource, so each branch writes content into only one of this view and helpDetailIv.
     */
    @BindView(R.id.tip_detail_tv)
    public TextView  detailTv;
    @Override
    public int setLayout() {
        return R.layout.activity_tip_detail;
    }
    /**
     * Overrides the base hook with no work; every view change for this screen happens in initData,
     * after the intent code is known.
     */
    @Override
    public void initView() {

    }

    /**
     * Does all of the screen setup from the intent code, dereferencing the bound views, so it
     * needs binding to have happened first. Java requires every case label to be a distinct
     * compile-time constant. The Constant.KEY_HELP_CENTER_* values must therefore differ from one
     * another and from the literal codes, or the class will not compile.
     */
    @Override
    public void initData() {
        // getIntExtra falls back to 0 when the extra is missing, and also when the caller stored
        // it as another type, for example the String "5" instead of the int 5. No case handles 0,
        // so such a launch shows the plain layout with no title set here.
        type= getIntent().getIntExtra("tip_video",0);
        // Every case ends in break, so no branch falls through into the next. A new case added
        // without break would also run the following branch's setup, overwriting its own title,
        // image or text.
        switch (type){
            // First image shape, used by codes 1, 2, 4, 101, 102, 105 and 202 to 205: hide the
            // text, show the image, load the drawable, set the title. tipDetailIntentTv is left
            // alone here, so it keeps its layout visibility and remains the route to TipAty.
            case 1:
                // GONE rather than INVISIBLE, so the hidden text takes no room and the image is
                // laid out as if the text view were absent.
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                // Loads the drawable by resource id on each call; it replaces whatever drawable
                // the layout assigned to the image view.
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.zhengbei_help));
                setTitle(getResources().getString(R.string.instructions_webview_zhengbei_detail_title));
                break;
            case 2:
                // Here the title is set before the views change. The four calls write to separate
                // targets, so their order within a branch has no effect on the result.
                setTitle(getResources().getString(R.string.instructions_webview_car_detail_publish));
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.public_tip));
                break;
            case 4:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.contract_help));
                setTitle(getResources().getString(R.string.instructions_webview_contract_detail_manage));
                break;
            // Codes 101, 102 and 105 repeat the same four steps, differing only in drawable and
            // title resource.
            case 101:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.guanliribao_help));
                setTitle(getResources().getString(R.string.instructions_guanliribao));
                break;
            case 102:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.jingxihua_help));
                setTitle(getResources().getString(R.string.instructions_jingxihua));
                break;
            case 105:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.xiaoshouliucheng_help));
                setTitle(getResources().getString(R.string.instructions_xiaoshoulioucheng));
                break;
            // Like case 2, this branch sets the title first, with the same outcome. Codes 202 to
            // 205 are the last pages of the first image shape.
            case 202:
                setTitle(getResources().getString(R.string.instructions_webview_market_center));
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.market_center_tip));
                break;
            case 203:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.shouche_help));
                setTitle(getResources().getString(R.string.instructions_webview_get_car));
                break;
            case 204:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.rijian_chang_new));
                setTitle(getResources().getString(R.string.instructions_webview_day_check));
                break;
            case 205:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.caiwu_chang));
                setTitle(getResources().getString(R.string.instructions_webview_pos_help));
                break;
            // Second image shape, shared by every Constant.KEY_HELP_CENTER_* case down to
            // SCGL_SCY. It adds hiding tipDetailIntentTv and always uses the single
            // help_center_detail title, so these pages differ only in their drawable.
            case Constant.KEY_HELP_CENTER_RK:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                // With the link gone, detileClick cannot fire from this screen, so a help-center
                // code is never forwarded to TipAty.
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_kc_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            // Each following help-center case repeats these five calls with its own mipmap. Adding
            // a page means adding a Constant value and a case copied from here, because within
            // this class only this switch maps a code to a drawable.
            case Constant.KEY_HELP_CENTER_KC:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_kc));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_ZL:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zl));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_YYBB_JL:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_yybb_jl_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_YYBB_YG:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_yybb_yg_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_BYGL_JL:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_bykh_jl));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_BYGL_XS:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_bykh_xs));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_BYGL_KF:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_bykh_kf));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_QKGL_JL:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_qzkh_jl));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_QKGL_XS:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_qzkh_xs));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_QKGL_KF:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_qzkh_kf));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_JRFW_KCD:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_jrfw_kcd));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_FRFW_XFD:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_jrfu_xfd));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_RJGL_RYFP:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_rjgl_ryfp));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_RJGL_RJ:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_rjgl_rj));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            // Some help-center drawables carry a _1 suffix and others do not. Each case names its
            // exact resource id, so renaming a mipmap requires editing the matching case.
            case Constant.KEY_HELP_CENTER_ZBGL_SX:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zbgl_sx_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_ZBGL_PG:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zbgl_pg_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_ZBGL_ZB:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zbgl_zb_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_ZBGL_DJ:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zbgl_dj_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_ZBGL_RK:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_zbgl_rk_1));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            // The last two help-center cases follow the same five-call pattern as the rest of the
            // group.
            case Constant.KEY_HELP_CENTER_SCGL_SCZG:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_scgl_sczg));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;
            case Constant.KEY_HELP_CENTER_SCGL_SCY:
                detailTv.setVisibility(View.GONE);
                helpDetailIv.setVisibility(View.VISIBLE);
                tipDetailIntentTv.setVisibility(View.GONE);
                helpDetailIv.setImageDrawable(getResources().getDrawable(R.mipmap.help_detail_scgl_scy));
                setTitle(getResources().getString(R.string.help_center_detail));
                break;

            // Third shape, for codes 6 to 76: hide the link, set a sales_N title and put a string
            // resource into detailTv. helpDetailIv is not touched, so whether an image also shows
            // depends only on the layout defaults.
            case 6:
                // Every text branch hides the link, so detileClick is reachable only from the
                // first image shape or from a code that no case handles.
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_1));
                // Resources.getString returns a plain String, so any styling spans defined in the
                // resource are dropped here. The same holds for every text branch through case 21.
                detailTv.setText(getResources().getString(R.string.sell_activeCustomer_flow1));
                break;
            // From 6 to 18 the title is sales_(code minus 5): for example 6 gives sales_1, 7 gives
            // sales_2 and 18 gives sales_13.
            case 7:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_2));
                detailTv.setText(getResources().getString(R.string.sell_activeCustomer_flow2));
                break;
            case 8:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_3));
                detailTv.setText(getResources().getString(R.string.sell_activeCustomer_flow3));
                break;
            case 9:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_4));
                detailTv.setText(getResources().getString(R.string.sell_activeCustomer_flow4));
                break;
            case 10:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_5));
                // Cases 10 to 13 switch from the activeCustomer bodies to passiveCustomer flow1 to
                // flow4, and cases 14 to 18 use receptionCustomer flow1 to flow5.
                detailTv.setText(getResources().getString(R.string.sell_passiveCustomer_flow1));
                break;
            case 11:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_6));
                detailTv.setText(getResources().getString(R.string.sell_passiveCustomer_flow2));
                break;
            case 12:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_7));
                detailTv.setText(getResources().getString(R.string.sell_passiveCustomer_flow3));
                break;
            case 13:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_8));
                detailTv.setText(getResources().getString(R.string.sell_passiveCustomer_flow4));
                break;
            case 14:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_9));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow1));
                break;
            case 15:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_10));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow2));
                break;
            case 16:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_11));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow3));
                break;
            case 17:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_12));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow4));
                break;
            case 18:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_13));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow5));
                break;
            // Cases 19 and 20 reuse the titles of 14 and 15 (sales_9 and sales_10) but show the
            // flow1_1 and flow2_1 bodies, so two codes share each of those titles with different
            // text.
            case 19:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_9));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow1_1));
                break;
            case 20:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getResources().getString(R.string.sales_10));
                detailTv.setText(getResources().getString(R.string.sell_receptionCustomer_flow2_1));
                break;
            case 21:
                tipDetailIntentTv.setVisibility(View.GONE);
                // getString on the Activity returns the same String as getResources().getString.
                // From 21 to 54 the title is sales_(code minus 7): 21 gives sales_14 and 54 gives
                // sales_47.
                setTitle(getString(R.string.sales_14));
                detailTv.setText(getResources().getString(R.string.sell_analysis_flow1));
                break;
            case 22:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_15));
                // Passing the id itself makes TextView resolve it with getText, which keeps any
                // styling spans in the resource. Cases 6 to 21 pass a resolved String instead, so
                // the two forms render differently if a string carries markup.
                detailTv.setText(R.string.sell_analysis_flow2);
                break;
            case 23:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_16));
                detailTv.setText(R.string.sell_analysis_flow3);
                break;
            case 24:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_17));
                detailTv.setText(R.string.sell_analysis_flow4);
                break;
            case 25:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_18));
                detailTv.setText(R.string.sell_analysis_flow5);
                break;
            case 26:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_19));
                detailTv.setText(R.string.sell_analysis_flow6);
                break;
            case 27:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_20));
                detailTv.setText(R.string.sell_analysis_flow7);
                break;
            case 28:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_21));
                detailTv.setText(R.string.sell_analysis_flow8);
                break;
            // Cases 29 to 35 show sell_offer_flow1 to flow7; the body number is the code minus 28,
            // so 29 gives flow1 and 35 gives flow7.
            case 29:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_22));
                detailTv.setText(R.string.sell_offer_flow1);
                break;
            case 30:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_23));
                detailTv.setText(R.string.sell_offer_flow2);
                break;
            case 31:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_24));
                detailTv.setText(R.string.sell_offer_flow3);
                break;
            case 32:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_25));
                detailTv.setText(R.string.sell_offer_flow4);
                break;
            case 33:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_26));
                detailTv.setText(R.string.sell_offer_flow5);
                break;
            case 34:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_27));
                detailTv.setText(R.string.sell_offer_flow6);
                break;
            case 35:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_28));
                detailTv.setText(R.string.sell_offer_flow7);
                break;
            // Cases 36 to 38 show potentialCustomer flow1 to flow3 (code minus 35).
            case 36:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_29));
                detailTv.setText(R.string.sell_potentialCustomer_flow1);
                break;

            case 37:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_30));
                detailTv.setText(R.string.sell_potentialCustomer_flow2);
                break;
            case 38:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_31));
                detailTv.setText(R.string.sell_potentialCustomer_flow3);
                break;
            // Cases 39 to 45 show completion flow1 to flow7 (code minus 38); the completion series
            // resumes at case 69.
            case 39:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_32));
                detailTv.setText(R.string.sell_completion_flow1);
                break;
            case 40:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_33));
                detailTv.setText(R.string.sell_completion_flow2);
                break;
            case 41:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_34));
                detailTv.setText(R.string.sell_completion_flow3);
                break;
            case 42:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_35));
                detailTv.setText(R.string.sell_completion_flow4);
                break;
            case 43:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_36));
                detailTv.setText(R.string.sell_completion_flow5);
                break;
            case 44:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_37));
                detailTv.setText(R.string.sell_completion_flow6);
                break;
            case 45:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_38));
                detailTv.setText(R.string.sell_completion_flow7);
                break;
            // Cases 46 to 68 show crosstown flow1 to flow23; the body number is the code minus 45,
            // so 46 gives flow1 and 68 gives flow23.
            case 46:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_39));
                detailTv.setText(R.string.sell_crosstown_flow1);
                break;
            case 47:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_40));
                detailTv.setText(R.string.sell_crosstown_flow2);
                break;
            case 48:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_41));
                detailTv.setText(R.string.sell_crosstown_flow3);
                break;
            case 49:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_42));
                detailTv.setText(R.string.sell_crosstown_flow4);
                break;
            case 50:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_43));
                detailTv.setText(R.string.sell_crosstown_flow5);
                break;
            case 51:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_44));
                detailTv.setText(R.string.sell_crosstown_flow6);
                break;
            case 52:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_45));
                detailTv.setText(R.string.sell_crosstown_flow7);
                break;
            case 53:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_46));
                detailTv.setText(R.string.sell_crosstown_flow8);
                break;
            case 54:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_47));
                detailTv.setText(R.string.sell_crosstown_flow9);
                break;
            // From here the title offset changes from 7 to 5: 55 gives sales_50, 60 gives
            // sales_55, and 76 gives sales_71.
            case 55:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_50));
                detailTv.setText(R.string.sell_crosstown_flow10);
                break;
            case 56:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_51));
                detailTv.setText(R.string.sell_crosstown_flow11);
                break;
            case 57:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_52));
                detailTv.setText(R.string.sell_crosstown_flow12);
                break;
            case 58:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_53));
                detailTv.setText(R.string.sell_crosstown_flow13);
                break;
            case 59:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_54));
                detailTv.setText(R.string.sell_crosstown_flow14);
                break;
            case 60:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_55));
                detailTv.setText(R.string.sell_crosstown_flow15);
                break;
            case 61:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_56));
                detailTv.setText(R.string.sell_crosstown_flow16);
                break;
            case 62:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_57));
                detailTv.setText(R.string.sell_crosstown_flow17);
                // Case 63 begins on the same line as the previous break, but it is still a
                // separate label; case 62 ends at its break and does not run into it.
                break;case 63:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_58));
                detailTv.setText(R.string.sell_crosstown_flow18);
                break;
            case 64:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_59));
                detailTv.setText(R.string.sell_crosstown_flow19);
                break;
            case 65:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_60));
                detailTv.setText(R.string.sell_crosstown_flow20);
                break;
            case 66:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_61));
                detailTv.setText(R.string.sell_crosstown_flow21);
                break;
            case 67:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_62));
                detailTv.setText(R.string.sell_crosstown_flow22);
                break;
            case 68:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_63));
                detailTv.setText(R.string.sell_crosstown_flow23);
                break;
            // Cases 69 to 76 continue the completion bodies at flow8 to flow15; the body number is
            // the code minus 61, so 69 gives flow8 and 76 gives flow15.
            case 69:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_64));
                detailTv.setText(R.string.sell_completion_flow8);
                break;
            case 70:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_65));
                detailTv.setText(R.string.sell_completion_flow9);
                break;
            case 71:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_66));
                detailTv.setText(R.string.sell_completion_flow10);
                break;
            case 72:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_67));
                detailTv.setText(R.string.sell_completion_flow11);
                break;
            case 73:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_68));
                detailTv.setText(R.string.sell_completion_flow12);
                break;
            case 74:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_69));
                detailTv.setText(R.string.sell_completion_flow13);
                break;
            case 75:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_70));
                detailTv.setText(R.string.sell_completion_flow14);
                break;
            // Last case in the switch. Any code matching no label above, including the default 0,
            // leaves the screen as inflated.
            case 76:
                tipDetailIntentTv.setVisibility(View.GONE);
                setTitle(getString(R.string.sales_71));
                detailTv.setText(R.string.sell_completion_flow15);
                break;
        }
    }
    /**
     * ButterKnife invokes this when tip_detail_intent_tv is clicked. It sends type under the same
     * "tip_video" key that initData read, so TipAty receives the code this screen was opened with,
     * or 0 if the extra was missing.
     */
    @OnClick(R.id.tip_detail_intent_tv)
    public void detileClick() {
        // The application context only supplies the package for the explicit TipAty component. The
        // launch itself goes through this Activity's startActivity, so TipAty opens in the current
        // task.
        Intent intent = new Intent(getApplicationContext(), TipAty.class);
        intent.putExtra("tip_video", type);
        // This Activity is not finished after the launch, so pressing back in TipAty returns to
        // this page with its state unchanged.
        startActivity(intent);
    }
}
