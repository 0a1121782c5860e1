/*
 * Shows the POS help text. Each of five TextViews gets its string resource with the first five
 * characters colored #97825c, and the third text is also red from index 42 to its end. A tap on
 * pos_help_layout_2 opens TipAty with tip_video 205.
 */
package com.calvitia.cardealer.activity.home.pos;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipAty;
import com.calvitia.cardealer.base.BaseActivity;

public class PosHelpAty extends BaseActivity {
    @BindView(R.id.pos_help_tv_3)
    TextView posHelpTv3;
    @BindView(R.id.pos_help_tv_4)
    TextView posHelpTv4;
    @BindView(R.id.pos_help_tv_5)
    TextView posHelpTv5;
    @BindView(R.id.pos_help_tv_6)
    TextView posHelpTv6;
    @BindView(R.id.pos_help_tv_7)
    TextView posHelpTv7;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.pos_help));
    }

    @Override
    public void initData() {
        SpannableString posHelp3str = new SpannableString(getResources().getString(R.string.pos_help_3));
        // setSpan throws IndexOutOfBoundsException if an end passes the text length, so each of
        // the five strings needs at least 5 characters and pos_help_3 at least 42. Span ends are
        // exclusive, so 0 to 5 colors indices 0 through 4.
        posHelp3str.setSpan(new ForegroundColorSpan(Color.parseColor("#97825c")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The red span runs from index 42 to the current length; for a 60-character string it
        // covers indices 42 to 59, which is 18 characters.
        posHelp3str.setSpan(new ForegroundColorSpan(Color.RED), 42, posHelp3str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        posHelpTv3.setText(posHelp3str);


        SpannableString posHelp4str = new SpannableString(getResources().getString(R.string.pos_help_4));
        posHelp4str.setSpan(new ForegroundColorSpan(Color.parseColor("#97825c")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        posHelpTv4.setText(posHelp4str);

        SpannableString posHelp5str = new SpannableString(getResources().getString(R.string.pos_help_5));
        posHelp5str.setSpan(new ForegroundColorSpan(Color.parseColor("#97825c")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        posHelpTv5.setText(posHelp5str);

        SpannableString posHelp6str = new SpannableString(getResources().getString(R.string.pos_help_6));
        posHelp6str.setSpan(new ForegroundColorSpan(Color.parseColor("#97825c")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        posHelpTv6.setText(posHelp6str);

        SpannableString posHelp7str = new SpannableString(getResources().getString(R.string.pos_help_7));
        posHelp7str.setSpan(new ForegroundColorSpan(Color.parseColor("#97825c")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        posHelpTv7.setText(posHelp7str);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_pos_help_aty;
    }


    @OnClick(R.id.pos_help_layout_2)
    public void onClick() {

        // Sends the same tip_video value 205 that MerchantPosAty's menu sends, but opens TipAty
        // instead of TipDetailAty.
        Intent intent = new Intent(this, TipAty.class);
        intent.putExtra("tip_video", 205);
        startActivity(intent);
    }
}
