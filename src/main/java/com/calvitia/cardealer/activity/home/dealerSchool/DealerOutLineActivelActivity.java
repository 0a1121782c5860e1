/*
 * Shows one offline activity's poster and, when the intent allows sign-up, a form for registering.
 * initData reads the activity id, sign status and activity status from the intent, sets the sign
 * button's text, background and the form's visibility, then fetches the poster. A tap on the
 * button checks the name, phone and car name and posts them with the activity id. A successful
 * post opens a bottom dialog that the back key and outside touches cannot close; its confirm area
 * sets result 111 and finishes. The two status values are read once and decide both the layout and
 * whether signClick acts.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLinePictureBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class DealerOutLineActivelActivity extends BaseActivity {
    /**
     * Defaults to 0 when "outline_id" is missing; sent as activityId in both requests.
     */
    private int activityId;
    private Dialog mDownloadDialog;
    @BindView(R.id.outline_activity_img)
    public ImageView activityImg;
    @BindView(R.id.dealer_school_outline_activity_sign_layout)
    public LinearLayout signLayout;
    @BindView(R.id.dealer_school_outline_activity_sign)
    public TextView signTv;
    @BindView(R.id.sign_name_edittext)
    public EditText nameEd;
    @BindView(R.id.sign_phone_edittext)
    public EditText phoneEd;
    @BindView(R.id.sign_car_name_edittext)
    public EditText carNameEd;
    /**
     * Only signStatus == 1 and activityStatus == 2 are ever tested; any other value, including the
     * 0 default, counts as neither.
     */
    private int signStatus ,activityStatus;
    @Override
    public int setLayout() {
        return R.layout.activity_dealer_outline_active;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.dealer_school_outline_title));
    }

    @Override
    public void initData() {
        activityId = getIntent().getIntExtra("outline_id",0);
        signStatus = getIntent().getIntExtra("outline_sign_status",0);
        activityStatus = getIntent().getIntExtra("outline_status",0);
        // signStatus 1 shows the form with the active background; any other value hides it and
        // greys the button.
        if(signStatus == 1){
            signLayout.setVisibility(View.VISIBLE);
            signTv.setText(getResources().getString(R.string.dealer_outline_active_sign));
            signTv.setBackground(getResources().getDrawable(R.drawable.shape_dealer_shcool_bg));
        }else {
            signLayout.setVisibility(View.GONE);
            signTv.setText(getResources().getString(R.string.dealer_outline_active_baoming));
            signTv.setBackground(getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
        }
        // This check runs after the sign-status branch so an ended activity overrides it: with
        // signStatus 1 and activityStatus 2 the form is hidden and the button is greyed with the
        // end text.
        if(activityStatus == 2){
            signLayout.setVisibility(View.GONE);
            signTv.setText(getResources().getString(R.string.dealer_outline_active_end));
            signTv.setBackground(getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
        }
        Map<String,Integer> map = new HashMap<>();
        map.put("activityId",activityId);
        NewNetTool.getInstance().startRequest(this, true, "http://college.school.example/appActivity/findPicture", map, DealerSchoolOutLinePictureBean.class, new NewCallBack<DealerSchoolOutLinePictureBean>() {
            @Override
            public void onSuccess(DealerSchoolOutLinePictureBean response) {
            // The poster URL is passed straight to GlideUtil, which loads it into the bound
            // ImageView.
            GlideUtil.showSchoolImg(DealerOutLineActivelActivity.this,response.getData().getActivityPosterUrl(),activityImg);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @OnClick(R.id.dealer_school_outline_activity_sign)
    public void signClick(){
        // This is the same condition that leaves the form visible in initData, so taps on a greyed
        // or ended button do nothing.
        if(signStatus == 1 && activityStatus != 2){
            //报名业务处理
           if(TextUtils.isEmpty(nameEd.getText().toString())){
               Utils.showShortToast(getResources().getString(R.string.please_input_name));
           }else if(TextUtils.isEmpty(phoneEd.getText().toString())){
               Utils.showShortToast(getResources().getString(R.string.dealer_outlinephone_tip));
           }else if(TextUtils.isEmpty(carNameEd.getText().toString())){
               Utils.showShortToast(getResources().getString(R.string.change_car_name));
           }else{
               // A raw Map is used so it can hold the Integer id and the String fields together.
               Map map=new HashMap<>();
               map.put("activityId",activityId);
               map.put("activityUserName",nameEd.getText().toString());
               map.put("activityCarName",carNameEd.getText().toString());
               map.put("activityMobile",phoneEd.getText().toString());
               NewNetTool.getInstance().startRequest(this, true,"https://college.school.example/thematic/registration", map, StateBean.class, new NewCallBack<StateBean>() {
                   @Override
                   public void onSuccess(StateBean response) {
                   showNoticeDialog();
                   }

                   @Override
                   public void onError(Throwable e) {

                   }
               });
           }
        }
    }
    /**
     * Consumes the first back press (repeat count 0) so it cannot close the notice dialog; other
     * keys and repeats return false and get the default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0)
            {
                return true;
            }
            return false;
        }
    };
    /**
     * With setCancelable(false) and the key listener, a tap on dealer_known_layout is the way out
     * of this dialog.
     */
    private void showNoticeDialog() {
        mDownloadDialog = new Dialog(this,R.style.tip_dialog_style);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.dealer_outline_notice, null);
        LinearLayout dialog_not_update = (LinearLayout) relativeLayout.findViewById(R.id.dealer_known_layout);
        mDownloadDialog.setContentView(relativeLayout);
        mDownloadDialog.setOnKeyListener(keylistener);
        mDownloadDialog.setCancelable(false);
        dialog_not_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadDialog.dismiss();
                // Result code 111 is set before finish() so that it is delivered to a caller that
                // started this screen for a result.
                setResult(111);
                finish();
            }
        });
        Window dialogWindow = mDownloadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        // Full display width in pixels plus a MATCH_PARENT height make the window cover the
        // screen, with the content pushed to the bottom by the gravity set above.
        lp.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mDownloadDialog.show();
    }

}
