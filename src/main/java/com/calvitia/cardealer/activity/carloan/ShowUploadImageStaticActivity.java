/*
 * Shows a read-only view of the documents attached to a loan application, so nothing on this
 * screen is uploaded. initView looks up one title view and one action view for each of 17
 * attachment items, and stores them in two lists that use the same order. initDefaultContent then
 * stores each item's image URL list from the launching Intent as the action view's tag and styles
 * the items that have images. initUploadSystem makes each action view open an image viewer.
 * queryContractState fetches the account's contracts so the declaration button can open a signed
 * PDF, and onActivityResult can replace one item's list by its index.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The screen's UI fields and the contract state that the declaration button reads are kept in this
 * activity, not in a separate model.
 */
public class ShowUploadImageStaticActivity extends BaseActivity {

    /**
     * Each pair is the title view and the action view of one included item layout, and both are
     * found inside that item's container.
     */
    private TextView tvName2;
    private TextView tvContent2;
    private TextView tvName3;
    private TextView tvContent3;
    private TextView tvName6;
    private TextView tvContent6;
    private TextView tvName7;
    private TextView tvContent7;
    private TextView tvName8;
    private TextView tvContent8;
    private TextView tvName9;
    private TextView tvContent9;
    private TextView tvNameX2;
    private TextView tvContentX2;
    private TextView tvNameX3;
    private TextView tvContentX3;
    private TextView tvNameY2;
    private TextView tvContentY2;
    private TextView tvNameY3;
    private TextView tvContentY3;
    private TextView tvNameY4;
    private TextView tvContentY4;
    private TextView tvNameY5;
    private TextView tvContentY5;
    private TextView tvNameY7;
    private TextView tvContentY7;
    private TextView tvNameZ1;
    private TextView tvContentZ1;
    private TextView tvNameZ2;
    private TextView tvContentZ2;
    private TextView tvNameZ3;
    private TextView tvContentZ3;
    private TextView tvNameZ4;
    private TextView tvContentZ4;

    /**
     * A view's index in this list is the position that the click listeners capture and that
     * onActivityResult receives as FromPosition, and it does not follow the field numbering: index
     * 0 is tvContent6 and index 8 is tvContent2.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    /**
     * Kept in the same order as allContentList, so the same index gives the matching title and
     * content.
     */
    private ArrayList<TextView> allTitleList = new ArrayList<>();
    /**
     * Stays null until queryContractState finds a matching contract, and the declaration button
     * checks it at tap time.
     */
    private String mContractPath;
    /**
     * Read from the "tel" extra and sent as the account id when querying contracts.
     */
    private String mTel;
    /**
     * Set to true once a contract of type CONTRACT_NAME is found, and never reset here.
     */
    private boolean isAddContract;
    private String CONTRACT = "19";
    /**
     * Compared with each returned contract's type to pick out the declaration.
     */
    private String CONTRACT_NAME = "singlesDeclaration";
    /**
     * Passed to ContractPdfShowActivity as the contract type extra when the declaration PDF is
     * opened.
     */
    private String CONTRACT_ID = "20";
    /**
     * The number of the matched contract, sent with the PDF path.
     */
    private String mContractNum;

    @Override
    public void initView() {
        // Every item layout reuses the child ids tv_banking_item_name and tv_banking_item_file, so
        // each lookup goes through the container id first; calling findViewById on the activity
        // alone would return only the first match.
        tvName2 = findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_name);
        tvContent2 = findViewById(R.id.widdingOrDiv).findViewById(R.id.tv_banking_item_file);
        tvName3 = findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_name);
        tvContent3 = findViewById(R.id.bookletUrls).findViewById(R.id.tv_banking_item_file);
        tvName6 = findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent6 = findViewById(R.id.ShopCardUrls).findViewById(R.id.tv_banking_item_file);
        tvName7 = findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_name);
        tvContent7 = findViewById(R.id.legalCardUrls).findViewById(R.id.tv_banking_item_file);
        tvName8 = findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_name);
        tvContent8 = findViewById(R.id.houseUrls).findViewById(R.id.tv_banking_item_file);
        tvName9 = findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_name);
        tvContent9 = findViewById(R.id.sitePicUrls).findViewById(R.id.tv_banking_item_file);
        tvNameX2 = findViewById(R.id.v2).findViewById(R.id.tv_banking_item_name);
        tvNameX3 = findViewById(R.id.v3).findViewById(R.id.tv_banking_item_name);
        tvNameY2 = findViewById(R.id.y2).findViewById(R.id.tv_banking_item_name);
        tvNameY3 = findViewById(R.id.y3).findViewById(R.id.tv_banking_item_name);
        tvNameY4 = findViewById(R.id.y4).findViewById(R.id.tv_banking_item_name);
        tvNameY5 = findViewById(R.id.y5).findViewById(R.id.tv_banking_item_name);
        tvNameY7 = findViewById(R.id.y7).findViewById(R.id.tv_banking_item_name);
        tvNameZ1 = findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_name);
        tvNameZ2 = findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_name);
        tvNameZ3 = findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_name);
        tvNameZ4 = findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_name);
        tvContentX2 = findViewById(R.id.v2).findViewById(R.id.tv_banking_item_file);
        tvContentX3 = findViewById(R.id.v3).findViewById(R.id.tv_banking_item_file);
        tvContentY2 = findViewById(R.id.y2).findViewById(R.id.tv_banking_item_file);
        tvContentY3 = findViewById(R.id.y3).findViewById(R.id.tv_banking_item_file);
        tvContentY4 = findViewById(R.id.y4).findViewById(R.id.tv_banking_item_file);
        tvContentY5 = findViewById(R.id.y5).findViewById(R.id.tv_banking_item_file);
        tvContentY7 = findViewById(R.id.y7).findViewById(R.id.tv_banking_item_file);
        tvContentZ1 = findViewById(R.id.qybnysywtz).findViewById(R.id.tv_banking_item_file);
        tvContentZ2 = findViewById(R.id.qybnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ3 = findViewById(R.id.frbnysyhls).findViewById(R.id.tv_banking_item_file);
        tvContentZ4 = findViewById(R.id.ztglzd).findViewById(R.id.tv_banking_item_file);

        // Example: if the viewer is opened from the legal-card item, it sits at index 3 here, so a
        // result with FromPosition 3 updates tvContent7.
        allContentList.add(tvContent6);
        allContentList.add(tvContentY2);
        allContentList.add(tvContentY3);
        allContentList.add(tvContent7);
        allContentList.add(tvContentX2);
        allContentList.add(tvContentY4);
        allContentList.add(tvContentX3);
        allContentList.add(tvContentY5);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContentY7);
        allContentList.add(tvContentZ1);
        allContentList.add(tvContentZ2);
        allContentList.add(tvContentZ3);
        allContentList.add(tvContent8);
        allContentList.add(tvContent9);
        allContentList.add(tvContentZ4);

        // Added in the same sequence as the content views, so titles and contents stay aligned by
        // index.
        allTitleList.add(tvName6);
        allTitleList.add(tvNameY2);
        allTitleList.add(tvNameY3);
        allTitleList.add(tvName7);
        allTitleList.add(tvNameX2);
        allTitleList.add(tvNameY4);
        allTitleList.add(tvNameX3);
        allTitleList.add(tvNameY5);
        allTitleList.add(tvName2);
        allTitleList.add(tvName3);
        allTitleList.add(tvNameY7);
        allTitleList.add(tvNameZ1);
        allTitleList.add(tvNameZ2);
        allTitleList.add(tvNameZ3);
        allTitleList.add(tvName8);
        allTitleList.add(tvName9);
        allTitleList.add(tvNameZ4);
    }

    @Override
    public void initData() {
        setTitle("附件信息");
        // The order matters. initDefaultContent fills the tags and mTel first, the click listeners
        // read the tags only when tapped, and queryContractState sends mTel as the account id.
        initDefaultContent();
        initUploadSystem(allContentList);
        initTestData();
        queryContractState();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_show_upload_image;
    }

    private void initDefaultContent() {
        // The commit button is hidden and the copy checkbox is checked and locked, so the user
        // cannot change or submit anything on this screen.
        findViewById(R.id.tv_commit).setVisibility(View.GONE);
        ((CheckBox) findViewById(R.id.cb_is_save_copy)).setChecked(true);
        ((CheckBox) findViewById(R.id.cb_is_save_copy)).setEnabled(false);
        Intent intent = getIntent();
        // Read before queryContractState runs, so the request carries the account from the
        // launching Intent.
        mTel = intent.getStringExtra("tel");

        // The plain view tag holds the image URL list; the keyed tag set later in initTestData is
        // a separate slot and leaves this list untouched.
        tvContent2.setTag(intent.getStringArrayListExtra("widdingOrDiv"));
        tvContent3.setTag(intent.getStringArrayListExtra("bookletUrls"));
        tvContent6.setTag(intent.getStringArrayListExtra("shopCardUrls"));
        tvContent7.setTag(intent.getStringArrayListExtra("legalCardUrls"));
        tvContent8.setTag(intent.getStringArrayListExtra("houseUrls"));
        tvContent9.setTag(intent.getStringArrayListExtra("sitePicUrls"));
        tvContentX2.setTag(intent.getStringArrayListExtra("frgdID"));
        tvContentX3.setTag(intent.getStringArrayListExtra("zcxzHardCopy"));
        tvContentY2.setTag(intent.getStringArrayListExtra("organizationCode"));
        tvContentY3.setTag(intent.getStringArrayListExtra("taxRegistration"));
        tvContentY4.setTag(intent.getStringArrayListExtra("actualControllerCreditReport"));
        tvContentY5.setTag(intent.getStringArrayListExtra("enterpriseCreditReport"));
        tvContentY7.setTag(intent.getStringArrayListExtra("assetProof"));
        tvContentZ1.setTag(intent.getStringArrayListExtra("corpHalfYearAccount"));
        tvContentZ2.setTag(intent.getStringArrayListExtra("corpHalfYearBank"));
        tvContentZ3.setTag(intent.getStringArrayListExtra("legalPersonHalfYearBank"));
        tvContentZ4.setTag(intent.getStringArrayListExtra("exhibitionManageRule"));

        // Titles are fixed strings; only the action views change with the data.
        tvName2.setText("法定代表人结婚证（离婚证）");
        tvName3.setText("法定代表人户口本");
        tvName6.setText("营业执照复印件");
        tvName7.setText("法人及配偶身份证");
        tvName8.setText("场地租赁合同");
        tvName9.setText("场地照片");
        tvNameX2.setText("股东身份证");
        tvNameX3.setText("公司章程及修正案复印件");
        tvNameY2.setText("组织机构代码证复印件");
        tvNameY3.setText("税务登记证复印件");
        tvNameY4.setText("实际控制人信用报告");
        tvNameY5.setText("企业信用报告");
        tvNameY7.setText("法人及股东相关资产证明");
        tvNameZ1.setText("企业半年以上业务台账");
        tvNameZ2.setText("企业半年以上银行流水");
        tvNameZ3.setText("法人半年以上银行流水");
        tvNameZ4.setText("展厅管理制度");

        // Items with at least one URL switch to the view-details text, background and color, and
        // empty items keep the layout's default look. Each tag is cast to a list and sized
        // directly, so this loop relies on every extra having been supplied.
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            if (tempData.size() > 0) {
                allContentList.get(i).setText("查看资料");
                allContentList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                allContentList.get(i).setTextColor(getResources().getColor(R.color.fontColor));
            }
        }

        ((TextView) findViewById(R.id.tv_btn_sign_grant_doc)).setText("查看声明");

        // The path is read when the button is tapped, not when the listener is set, so a tap
        // before the query succeeds shows the not-signed toast.
        findViewById(R.id.tv_btn_sign_grant_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both null and an empty path count as no signed contract.
                if (mContractPath == null || mContractPath.length() == 0) {
                    Utils.showShortToast("没有签订该合同");
                    return;
                }
                // The PDF screen gets the fixed type id, the contract number and the file path
                // from the latest successful query.
                Intent intent = new Intent(ShowUploadImageStaticActivity.this, ContractPdfShowActivity.class);
                intent.putExtra("tranastion_constrac_type_intent", CONTRACT_ID);
                intent.putExtra("num", mContractNum);
                intent.putExtra("url_pdf", mContractPath);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the signed contracts for the account in mTel and keeps the path and number of the
     * declaration. If several entries match, the last one in the list wins.
     */
    public void queryContractState() {
        // The key is spelled as it stands here, and mTel may be null if the launching Intent had
        // no "tel" extra.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", mTel);
        NewNetTool.getInstance()
                .startRequest(this, true, "http://api.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {
                    @Override
                    public void onSuccess(MyLoanStateBean response) {
                        for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                            if (CONTRACT_NAME.equals(response.getAitContractDTO().get(i).getContracttype())) {
                                isAddContract = true;
                                ((TextView) findViewById(R.id.tv_btn_sign_grant_doc)).setText("查看声明");
                                mContractPath = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum = response.getAitContractDTO().get(i).getContractnum();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure closes this screen, with no retry.
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any returning screen that
        // reports RESULT_COMPLETE is handled here.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE: {
                ArrayList<String> arrayList = data.getStringArrayListExtra("GetImageList");
                // The index into allContentList. Example: FromPosition 0 replaces the list shown
                // for the business licence item, tvContent6. The default is -1 when the extra is
                // missing.
                int fromPos = data.getIntExtra("FromPosition", -1);
                allContentList.get(fromPos).setTag(null);
                allContentList.get(fromPos).setTag(arrayList);
                // A non-empty list switches the item to the view style, and an empty one switches
                // it back to the upload text, background and color.
                if (arrayList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    allContentList.get(fromPos).setText("上传资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
                break;
            }
        }
    }

    /**
     * The parameter is the same list as the field, passed in from initData.
     */
    private void initUploadSystem(final ArrayList<TextView> allContentList) {
        for (int i = 0; i < allContentList.size(); i++) {
            // Copied into a final local so each listener keeps its own index rather than the
            // loop's last value.
            final int finalI = i;
            allContentList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is read at tap time, so a list replaced by onActivityResult is what
                    // the viewer shows. A null or empty tag shows a toast instead of opening the
                    // viewer.
                    if (allContentList.get(finalI).getTag() != null && ((ArrayList<String>) allContentList.get(finalI).getTag()).size() > 0) {
                        Intent intent = new Intent(ShowUploadImageStaticActivity.this, CarImageAty.class);
                        // The viewer opens at the first image of the item's list.
                        intent.putExtra(getString(R.string.car_image_pos_key), 0);
                        intent.putExtra(getString(R.string.car_image_img_arr_key), (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivity(intent);
                    } else {
                        Utils.showShortToast("该项没有上传图片");
                    }
                }
            });
        }
    }

    /**
     * 为各附件项标记其字段名（R.id.ID_NAME）
     */
    private void initTestData() {
        // Uses the keyed tag slot R.id.ID_NAME, so the image list in the plain tag is unaffected.
        // Thirteen items get a name here, and the four Z items get none.
        tvContent2.setTag(R.id.ID_NAME, "widdingOrDiv");
        tvContent3.setTag(R.id.ID_NAME, "bookletUrls");
        tvContent6.setTag(R.id.ID_NAME, "shopCardUrls");
        tvContent7.setTag(R.id.ID_NAME, "legalCardUrls");
        tvContent8.setTag(R.id.ID_NAME, "houseUrls");
        tvContent9.setTag(R.id.ID_NAME, "sitePicUrls");
        tvContentX2.setTag(R.id.ID_NAME, "frgdID");
        tvContentX3.setTag(R.id.ID_NAME, "zcxzHardCopy");
        tvContentY2.setTag(R.id.ID_NAME, "organizationCode");
        tvContentY3.setTag(R.id.ID_NAME, "taxRegistration");
        tvContentY4.setTag(R.id.ID_NAME, "actualControllerCreditReport");
        tvContentY5.setTag(R.id.ID_NAME, "enterpriseCreditReport");
        tvContentY7.setTag(R.id.ID_NAME, "assetProof");
    }
}
