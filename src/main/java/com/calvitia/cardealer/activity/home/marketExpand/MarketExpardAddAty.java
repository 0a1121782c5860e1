/*
 * Edits a car-dealer prospect record. A market_id extra switches the screen to edit mode, where
 * initData() loads the record's fields and its follow-up list; otherwise the form starts empty
 * with the creator and follow-up sections hidden. Most fields are filled through list dialogs via
 * choose(), the first-visit field through a date dialog, and the phone through the contacts
 * picker. commitClick() requires a shop name and a phone, then posts every field in one map to the
 * save endpoint and closes on success. Adding a follow-up opens MarketFollowInfoAty for a result,
 * and an OK return reloads the follow-up list.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.market.MarketFollowDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.market.MarketFollowInfoBean;
import com.calvitia.cardealer.model.marketExpard.MarketSearchBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 市场拓展：新增或编辑（market_id）一家意向车商，编辑时显示跟进记录并可新增跟进
 */
public class MarketExpardAddAty extends BaseActivity {
    @BindView(R.id.market_add_car_shop_name)
    EditText carShoNameEd;
    @BindView(R.id.add_car_add_jibenxinxi_ll)
    LinearLayout jibenxinxiLl;
    @BindView(R.id.market_add_answer_people_name)
    EditText peopleNameEd;
    @BindView(R.id.market_add_address_name)
    EditText addressEd;
    @BindView(R.id.market_add_phone)
    EditText phoneEd;
    @BindView(R.id.market_add_first_time)
    EditText timeEd;
    @BindView(R.id.market_add_interest_level)
    EditText intersetLevelEd;
    @BindView(R.id.market_add_car_shop_scale)
    EditText scaleEd;
    @BindView(R.id.market_add_people_num)
    EditText peopleNumEd;
    @BindView(R.id.market_add_before_saas)
    EditText beforeSaasEd;
    @BindView(R.id.market_add_buy_budget)
    EditText bugetEd;
    @BindView(R.id.market_add_car_shop_img)
    EditText shopImgEd;
    @BindView(R.id.market_add_is_sell)
    EditText isSellEd;
    @BindView(R.id.market_add_remark)
    EditText remarkEd;
    @BindView(R.id.market_is_shop_information)
    EditText isShopInformaton;
    @BindView(R.id.market_is_son)
    EditText isSon;
    @BindView(R.id.market_is_pos_install)
    EditText isPosInstall;
    @BindView(R.id.market_is_tps)
    EditText isTpsEd;
    @BindView(R.id.car_shop_layout)
    LinearLayout carShoNameLayout;
    @BindView(R.id.market_phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.market_first_visit_time_lv)
    LinearLayout firstTimeLv;
    @BindView(R.id.market_edit_not_show_layout)
    LinearLayout editNotShowLayout;
    @BindView(R.id.market_expard_img_layout)
    LinearLayout imgLayout;
    @BindView(R.id.market_add_car_edit)
    TextView carImgEdit;
    @BindView(R.id.market_add_recyclerview)
    RecyclerView addRecyclerView;
    @BindView(R.id.market_creater_layout)
    LinearLayout creatLayout;
    @BindView(R.id.market_add_creater)
    EditText createrEd;
    @BindView(R.id.market_add_region_lv)
    LinearLayout regionLv;
    @BindView(R.id.market_follow_info)
    LinearLayout followInfoLayout;
    @BindView(R.id.market_add_region_name)
    EditText regionEd;
    @BindView(R.id.market_add_listview)
    ExpandableListView listView;

    /**
     * Request codes that onActivityResult() uses to tell the contacts picker apart from the
     * follow-up screen.
     */
    private static final int REQUEST_CONTACT = 123;
    private static final int REQUEST_FOLLOW = 124;
    /**
     * 编辑时为车商 id，新增时为 null
     */
    private String marketId;

    @Override
    public int setLayout() {
        return R.layout.activity_market_expard_add_aty;
    }

    @Override
    public void initView() {
        marketId = getIntent().getStringExtra("market_id");
        setTitle(getResources().getString(marketId == null ? R.string.market_add_title : R.string.market_edit_title));
        // 新增时不显示创建人和跟进记录
        boolean isEdit = marketId != null;
        creatLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        followInfoLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The shop-photo area starts collapsed in both modes; carEdit() toggles it.
        imgLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Both requests start together, and each fills its own views when its reply arrives, in
        // either order.
        if (marketId != null) {
            getDetail();
            getFollowList();
        }
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", marketId);
        // Queries the record by id. A reply without data leaves the form as it was.
        NewNetTool.getInstance().startRequest(this, true, "/bussinesPage/selectBusiness.do", map, MarketSearchBean.class, new NewCallBack<MarketSearchBean>() {
            @Override
            public void onSuccess(MarketSearchBean response) {
                MarketSearchBean.DataBean data = response.getData();
                if (data == null) {
                    return;
                }
                carShoNameEd.setText(data.getCarIndustry());
                peopleNameEd.setText(data.getPersonInCharge());
                addressEd.setText(data.getAddress());
                phoneEd.setText(data.getPhoe());
                // A null first-visit time shows as an empty string rather than the word null.
                timeEd.setText(data.getFirstVisittime() == null ? "" : String.valueOf(data.getFirstVisittime()));
                intersetLevelEd.setText(data.getInterestLevel());
                scaleEd.setText(data.getVehicleScale());
                peopleNumEd.setText(data.getEmpnumber());
                beforeSaasEd.setText(data.getSaas());
                bugetEd.setText(data.getPurchaseBudget());
                shopImgEd.setText(data.getShopboorPicture());
                isSellEd.setText(data.getIsdealok());
                remarkEd.setText(data.getRemarks());
                isShopInformaton.setText(data.getIsCommercialMsg());
                isSon.setText(data.getIsAddChild());
                isPosInstall.setText(data.getIsPos());
                isTpsEd.setText(data.getIsTps());
                createrEd.setText(data.getCreater());
                regionEd.setText(data.getRegion());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 跟进记录（按跟进类型分组）
     */
    private void getFollowList() {
        Map<String, Object> map = new HashMap<>();
        map.put("bussinesId", marketId);
        // This overload hands back the raw response body as a String, which is parsed here by
        // hand.
        NewNetTool.getInstance().startRequest(this, "/bussinesPage/selectFollowup.do", map, false, new NewCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Only the data array is taken from the reply. If it is missing or not an
                    // array, a JSONException is thrown and caught below, and the list stays as it
                    // was.
                    String data = new JSONObject(response).getJSONArray("data").toString();
                    List<MarketFollowInfoBean.DataBean> list = new Gson().fromJson(data, new TypeToken<List<MarketFollowInfoBean.DataBean>>() {
                    }.getType());
                    // A null parse result becomes an empty list, so the adapter never receives
                    // null. A data value of [] shows no follow-ups.
                    listView.setAdapter(new MarketFollowDetailAdapter(MarketExpardAddAty.this, list == null ? new ArrayList<MarketFollowInfoBean.DataBean>() : list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Shows the array as a list dialog and writes the tapped item into the given field. Dismissing
     * the dialog leaves the field unchanged.
     */
    private void choose(final EditText editText, int arrayId) {
        final String[] items = getResources().getStringArray(arrayId);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(items[which]);
            }
        }).show();
    }

    @OnClick(R.id.market_add_first_time)
    public void firstTimeClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Months are zero-based, so month index 0 with day 5 becomes -01-05. Month and day
                // are padded to two digits.
                timeEd.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.market_add_interest_level)
    public void levelClick() {
        choose(intersetLevelEd, R.array.market_interest_level);
    }

    @OnClick(R.id.market_add_car_shop_scale)
    public void shopScaleClick() {
        choose(scaleEd, R.array.market_shop_scale);
    }

    @OnClick(R.id.market_add_people_num)
    public void peopleNumClick() {
        choose(peopleNumEd, R.array.market_people_num);
    }

    //此前使用的 SaaS
    @OnClick(R.id.market_add_before_saas)
    public void budget() {
        // This uses the market_yes_no list, like the photo, deal, shop-info, child, POS and TPS
        // fields.
        choose(beforeSaasEd, R.array.market_yes_no);
    }

    @OnClick(R.id.market_add_car_shop_img)
    public void imgClick() {
        choose(shopImgEd, R.array.market_yes_no);
    }

    @OnClick(R.id.market_add_is_sell)
    public void issellClick() {
        choose(isSellEd, R.array.market_yes_no);
    }

    @OnClick(R.id.market_is_shop_information)
    public void shopInformationClick() {
        choose(isShopInformaton, R.array.market_yes_no);
    }

    @OnClick(R.id.market_is_son)
    public void sonClick() {
        choose(isSon, R.array.market_yes_no);
    }

    @OnClick(R.id.market_is_pos_install)
    public void posClick() {
        choose(isPosInstall, R.array.market_yes_no);
    }

    @OnClick(R.id.market_is_tps)
    public void tpsClick() {
        choose(isTpsEd, R.array.market_yes_no);
    }

    //门店照片区域展开/收起
    @OnClick(R.id.market_add_car_edit)
    public void carEdit() {
        // Each tap flips the photo area between shown and hidden.
        imgLayout.setVisibility(imgLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.market_add_region_name)
    public void regionName() {
        choose(regionEd, R.array.market_region);
    }

    //从通讯录选择电话
    @OnClick(R.id.market_add_get_phone)
    public void onClickPhone() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a contacts result, reads the number column of the first row, strips spaces and
        // hyphens, and closes the cursor. An empty cursor leaves the phone unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    phoneEd.setText(cursor.getString(0).replace(" ", "").replace("-", ""));
                }
                cursor.close();
            }
        } else if (requestCode == REQUEST_FOLLOW && resultCode == Activity.RESULT_OK) {
            getFollowList();
        }
    }

    @OnClick(R.id.market_add_commit_tv)
    public void commitClick() {
        // The shop name is checked before the phone. The first empty one shows its toast and stops
        // the save.
        if (TextUtils.isEmpty(carShoNameEd.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.market_shop_name_null));
            return;
        }
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.market_phone_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // id marks a save of the loaded record; a new record is posted without it.
        if (marketId != null) {
            map.put("id", marketId);
        }
        map.put("carIndustry", carShoNameEd.getText().toString().trim());
        map.put("personInCharge", peopleNameEd.getText().toString().trim());
        map.put("address", addressEd.getText().toString().trim());
        map.put("phoe", phoneEd.getText().toString().trim());
        // Only the four text boxes above are trimmed. The remaining fields, including remarks, are
        // sent exactly as shown.
        map.put("firstVisittime", timeEd.getText().toString());
        map.put("interestLevel", intersetLevelEd.getText().toString());
        map.put("vehicleScale", scaleEd.getText().toString());
        map.put("empnumber", peopleNumEd.getText().toString());
        map.put("saas", beforeSaasEd.getText().toString());
        map.put("purchaseBudget", bugetEd.getText().toString());
        map.put("shopboorPicture", shopImgEd.getText().toString());
        map.put("isdealok", isSellEd.getText().toString());
        map.put("remarks", remarkEd.getText().toString());
        map.put("isCommercialMsg", isShopInformaton.getText().toString());
        map.put("isAddChild", isSon.getText().toString());
        map.put("isPos", isPosInstall.getText().toString());
        map.put("isTps", isTpsEd.getText().toString());
        map.put("region", regionEd.getText().toString());
        // On success the screen shows a toast and finishes without setting a result for its
        // opener.
        NewNetTool.getInstance().startRequest(this, true, "/bussinesPage/saveBusiness.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Utils.showShortToast(getResources().getString(R.string.save_success_screens));
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //新增跟进
    @OnClick(R.id.market_add_layout)
    public void marketFollowAdd() {
        Intent intent = new Intent(this, MarketFollowInfoAty.class);
        // marketId ties the new follow-up to this record. It is null in add mode.
        intent.putExtra("market_id", marketId);
        startActivityForResult(intent, REQUEST_FOLLOW);
    }
}
