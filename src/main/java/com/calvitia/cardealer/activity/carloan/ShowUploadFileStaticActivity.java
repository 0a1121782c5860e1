/*
 * Read-only counterpart of the upload screen: it shows the same four path lists and location taken
 * from the intent, and hides the commit button. Tapping the video row plays the first video path
 * in ShowVideoActivity. Tapping a photo row opens CarImageAty on the whole list at position 0.
 * Empty or missing lists only show a toast, and nothing is returned to the caller.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.ShowVideoActivity;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;

public class ShowUploadFileStaticActivity extends BaseActivity {
    private TextView tvName1, tvContent1, tvName2, tvContent2, tvName3, tvContent3, tvName4, tvContent4;
    private ArrayList<TextView> allContentList = new ArrayList<>();
    private ArrayList<TextView> allTitleList = new ArrayList<>();

    @Override
    public void initView() {
        tvName1 = ((TextView) findViewById(R.id.tv_name1));
        tvContent1 = ((TextView) findViewById(R.id.tv_content1));
        tvName2 = ((TextView) findViewById(R.id.tv_name2));
        tvContent2 = ((TextView) findViewById(R.id.tv_content2));
        tvName3 = ((TextView) findViewById(R.id.tv_name3));
        tvContent3 = ((TextView) findViewById(R.id.tv_content3));
        // As on the editable screen, index 3 is the video row bound to tv_tag1 and
        // tv_record_video.
        tvName4 = ((TextView) findViewById(R.id.tv_tag1));
        tvContent4 = ((TextView) findViewById(R.id.tv_record_video));

        allContentList.add(tvContent1);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContent4);

        allTitleList.add(tvName1);
        allTitleList.add(tvName2);
        allTitleList.add(tvName3);
        allTitleList.add(tvName4);
    }

    @Override
    public void initData() {
        setTitle("上传到场证明");

        initDefaultContent();
        initUploadSystem(allContentList);
        initTestData();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_upload_file_static;
    }

    private void initDefaultContent() {
        // With the commit button gone, this screen never sets a result.
        findViewById(R.id.tv_commit).setVisibility(View.GONE);
        Intent intent = getIntent();
        // All four list extras must be present, since the loop below calls size() on every tag.
        tvContent1.setTag(intent.getStringArrayListExtra("mtzp"));
        tvContent2.setTag(intent.getStringArrayListExtra("bjqzp"));
        tvContent3.setTag(intent.getStringArrayListExtra("ztnzp"));
        tvContent4.setTag(intent.getStringArrayListExtra("video"));
        // The location is shown only when a non-empty string was passed.
        if(intent.getStringExtra("location")!=null&&intent.getStringExtra("location").length()!=0){
            mLocation = intent.getStringExtra("location");
            ((TextView) findViewById(R.id.tv_show_location)).setText(mLocation);
        }
        // Rows with content switch to the "view" styling. Rows that are empty keep the layout
        // default.
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            if (tempData.size() > 0) {
                allContentList.get(i).setText("查看资料");
                allContentList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                allContentList.get(i).setTextColor(getResources().getColor(R.color.fontColor));
            }
        }
    }

    /**
     * The parameter shadows the field of the same name, and initData passes that same list.
     */
    private void initUploadSystem(ArrayList<TextView> allContentList) {
        for (int i = 0; i < allContentList.size(); i++) {
            final int finalI = i;
            allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalI == 3) {
                        ArrayList<String> videoList = (ArrayList<String>) allContentList.get(finalI).getTag();
                        // The null or empty check guards the get(0) call below. Only the first
                        // path is ever played.
                        if (videoList == null || videoList.isEmpty()) {
                            Utils.showShortToast("该项没有上传视频");
                            return;
                        }
                        Intent intent = new Intent(ShowUploadFileStaticActivity.this, ShowVideoActivity.class);
                        intent.putExtra("tip_video", 49);
                        intent.putExtra("recordVideo", ((ArrayList<String>) allContentList.get(finalI).getTag()).get(0));
                        startActivity(intent);
                    } else {
                        // Opens the image viewer only for a non-empty list, passing start position
                        // 0 and the full list under keys read from string resources.
                        if (((ArrayList<String>) allContentList.get(finalI).getTag()) != null && ((ArrayList<String>) allContentList.get(finalI).getTag()).size() > 0) {
                            Intent intent = new Intent(ShowUploadFileStaticActivity.this, CarImageAty.class);
                            intent.putExtra(ShowUploadFileStaticActivity.this.getString(R.string.car_image_pos_key), 0);
                            intent.putExtra(ShowUploadFileStaticActivity.this.getString(R.string.car_image_img_arr_key), (ArrayList<String>) allContentList.get(finalI).getTag());
                            startActivity(intent);
                        }else{
                            Utils.showShortToast("该项没有上传图片");
                        }
                    }
                }
            });
        }
    }

    /**
     * Mirrors the editable screen's keyed tags, again leaving the video row without one.
     */
    private void initTestData() {
        tvContent1.setTag(R.id.ID_NAME, "mtzp");
        tvContent2.setTag(R.id.ID_NAME, "bjqzp");
        tvContent3.setTag(R.id.ID_NAME, "ztnzp");
    }

    private boolean isInitLocationSetting;
    private boolean isStarted;
    private String mLocation = "";
    private String getProvince;
    private String getCity;
    private String getDistrict;
    private String getStreet;
    /**
     * No location client exists here, so onDestroy has nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
