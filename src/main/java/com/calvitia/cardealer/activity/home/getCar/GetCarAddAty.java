/*
 * Shows a form for an acquired-car record. With no carInfo extra it is a blank add form; otherwise
 * the screen fetches the record from the path held in that extra and fills the fields through
 * showDetail(). Pickers fill single fields: list dialogs from string arrays via choose(), a date
 * dialog, an address dialog, and the brand search screen and contacts picker, whose results come
 * back through onActivityResult(). Photo URLs live in picList, which the photo adapter, its delete
 * callback, showDetail() and carCommit() all share. carCommit() checks three required fields,
 * packs every field into one map, posts it to the save endpoint and closes the screen on success.
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.adapter.getCar.CarGetAdapter;
import com.calvitia.cardealer.adapter.publish.PictureAdapter;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishUpdateClick;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.getCar.CarGetPriceBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.MyListViewCustomize;
import com.galrelia.VinMainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收车：新增一条收车信息，或查看/编辑收车列表页传入的记录（carInfo 为记录详情地址）
 */
public class GetCarAddAty extends BaseActivity {
    @BindView(R.id.get_car_add_time_Tv)
    TextView addTimeTv;
    @BindView(R.id.get_car_add_car_type_tv)
    TextView typeTv;
    @BindView(R.id.get_car_add_customer_phone_et)
    EditText phoneEt;
    @BindView(R.id.get_car_add_price_et)
    EditText priceEt;
    @BindView(R.id.get_car_add_info_source_et)
    TextView sourceEt;
    @BindView(R.id.get_car_add_get_car_address_tv)
    TextView addressTv;
    @BindView(R.id.get_car_add_first_price_et)
    EditText firstPriceEt;
    @BindView(R.id.get_car_add_is_sell_tv)
    TextView isSellTv;
    @BindView(R.id.get_car_add_sell_price_ed)
    EditText sellPriceTv;
    @BindView(R.id.sell_price_text)
    TextView sell_price_view;
    @BindView(R.id.get_cat_price_recyclerview)
    RecyclerView pricerecyclerview;
    @BindView(R.id.get_car_add_customer_name_et)
    EditText nameEd;
    @BindView(R.id.get_car_add_reamrk)
    EditText reMarkEd;
    @BindView(R.id.get_car_add_num_tv)
    TextView addNumTv;
    @BindView(R.id.add_car_add_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.get_car_add_unit_1)
    TextView unitTv;
    @BindView(R.id.get_car_add_get_car_sign_time_tv)
    TextView signTimeTv;
    @BindView(R.id.get_car_add_car_vin_ll)
    RelativeLayout vinLayout;
    @BindView(R.id.get_car_add_car_vin_et)
    EditText getCarAddCarVinEt;
    @BindView(R.id.get_car_add_4s_et)
    TextView getCarAdd4sEt;
    @BindView(R.id.get_car_add_gujia_et)
    TextView getCarAddGujiaEt;
    @BindView(R.id.get_car_add_4s_tv)
    TextView getCarAdd4sTv;
    @BindView(R.id.get_car_add_gujia_tv)
    TextView getCarAddGujiaTv;
    @BindView(R.id.get_car_add_hetong_et)
    TextView getCarAddHetongEt;
    @BindView(R.id.get_car_add_hetong_tv)
    TextView getCarAddHetongTv;
    @BindView(R.id.get_car_price_reamrk)
    EditText getCarPriceReamrk;
    @BindView(R.id.input_price_text_num)
    TextView priceTextNum;
    @BindView(R.id.input_remark_text_num)
    TextView remarkTextNum;
    @BindView(R.id.get_car_price_layout)
    LinearLayout getCarPriceLayout;
    @BindView(R.id.get_cat_price_remark_listview)
    MyListViewCustomize listViewCustomize;
    @BindView(R.id.get_car_add_car_color_ed)
    EditText getCatColor;
    @BindView(R.id.get_car_img)
    ImageView getCarImage;
    @BindView(R.id.tv_get_car_aty_g)
    TextView getCarTv;
    @BindView(R.id.rv_picture_get_car)
    RecyclerView rvUpload;

    /**
     * Request codes for startActivityForResult. onActivityResult() tells the two returns apart by
     * these, and the brand search counts only when it comes back with the custom code
     * RESULT_SEARCH rather than RESULT_OK.
     */
    private static final int REQUEST_SEARCH = 100;
    private static final int RESULT_SEARCH = 101;
    private static final int REQUEST_CONTACT = 123;
    /**
     * Character cap for both counted text boxes that countText() sets up.
     */
    private static final int MAX_TEXT = 200;

    /**
     * 编辑时为收车记录 id
     */
    private String acquisitionId;
    /**
     * Sent as the isDeal value: "1" after a deal is chosen, "0" otherwise. Only setDeal() changes
     * it.
     */
    private String isDeal = "0";
    /**
     * Photo URLs in display order. On commit they are joined with commas into carPic, so an empty
     * list sends an empty string.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_get_car_add_aty;
    }

    @Override
    public void initView() {
        // carInfo doubles as the mode flag. Null means a new record, so the creation-time row and
        // the pricing section are hidden.
        String carInfo = getIntent().getStringExtra("carInfo");
        setTitle(getResources().getString(carInfo == null ? R.string.get_car_add_title : R.string.get_car_detail_title));
        timeLayout.setVisibility(carInfo == null ? View.GONE : View.VISIBLE);
        getCarPriceLayout.setVisibility(carInfo == null ? View.GONE : View.VISIBLE);
        // The closing-price input and its label start hidden, and only setDeal(true) shows them.
        sellPriceTv.setVisibility(View.GONE);
        sell_price_view.setVisibility(View.GONE);
        pricerecyclerview.setLayoutManager(new LinearLayoutManager(this));
        rvUpload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new PictureAdapter(this);
        pictureAdapter.setPublishDeleteClick(new PublishDeleteClick() {
            @Override
            public void myPictureLisenter(int postion, Object obj) {
                // The adapter reports positions taken from picList, so removing by that index and
                // handing the list back keeps the two in step. The counter then shows the new
                // size.
                picList.remove(postion);
                pictureAdapter.setPicArrayList(picList);
                addNumTv.setText(picList.size() + "");
            }
        });
        pictureAdapter.setPublishUpdateClick(new PublishUpdateClick() {
            @Override
            public void myPictureLisenter(int position, Object obj) {

            }
        });
        rvUpload.setAdapter(pictureAdapter);
        // Both counters start at 0/200 and update as the text changes.
        countText(getCarPriceReamrk, priceTextNum);
        countText(reMarkEd, remarkTextNum);
    }

    @Override
    public void initData() {
        String carInfo = getIntent().getStringExtra("carInfo");
        // A VIN passed in under vin_show prefills the VIN box. When carInfo is also present,
        // showDetail() may later overwrite it with the record's own VIN.
        String vin = getIntent().getStringExtra("vin_show");
        if (vin != null) {
            getCarAddCarVinEt.setText(vin);
        }
        if (carInfo != null) {
            // carInfo is used as the request path itself, with no parameters sent. The form stays
            // empty until this reply arrives.
            NewNetTool.getInstance().startRequest(this, true, carInfo, null, CarGetPriceBean.class, new NewCallBack<CarGetPriceBean>() {
                @Override
                public void onSuccess(CarGetPriceBean response) {
                    showDetail(response.getData().getAcquisitionCar());
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private void showDetail(CarGetPriceBean.DataBean.AcquisitionCarBean car) {
        if (car == null) {
            return;
        }
        // Stored as text so carCommit() can send it as id, which makes the save apply to this
        // loaded record.
        acquisitionId = car.getId() + "";
        // A null creation time shows as an empty string rather than the word null.
        addTimeTv.setText(car.getCreateTime() == null ? "" : String.valueOf(car.getCreateTime()));
        nameEd.setText(car.getCustomerName());
        phoneEt.setText(car.getMobile());
        typeTv.setText(car.getBrand());
        getCarAddCarVinEt.setText(car.getVin());
        getCatColor.setText(car.getColor());
        signTimeTv.setText(car.getCardTime());
        sourceEt.setText(car.getInfoRecourse());
        addressTv.setText(car.getCollectionArea());
        priceEt.setText(car.getConsultPrice());
        firstPriceEt.setText(car.getPreferPrice() + "");
        getCarAdd4sEt.setText(car.getMaintenance());
        getCarAddGujiaEt.setText(car.getEvaluatePrice());
        getCarAddHetongEt.setText(car.getClosedcarcontract());
        reMarkEd.setText(car.getRemark());
        // setDeal() updates the label and also shows or hides the closing price. The price itself
        // is filled only when isDeal is 1.
        setDeal(car.getIsDeal() == 1);
        if (car.getIsDeal() == 1) {
            sellPriceTv.setText(car.getCloseingPrice() + "");
        }
        if (car.getConsultList() != null) {
            pricerecyclerview.setAdapter(new CarGetAdapter(this, car.getConsultList()));
        }
        if (car.getPricingList() != null) {
            List<String> pricing = new ArrayList<>();
            for (CarGetPriceBean.DataBean.AcquisitionCarBean.PricingListBean bean : car.getPricingList()) {
                // Each pricing entry becomes one line: creation time, two spaces, then the pricing
                // text.
                pricing.add(bean.getCreateTime() + "  " + bean.getPricingInfo());
            }
            listViewCustomize.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pricing));
        }
        if (car.getCarPic() != null) {
            // The photos are appended to picList rather than replacing it. The counter below is
            // refreshed even when the record has no photos.
            picList.addAll(car.getCarPic());
            pictureAdapter.setPicArrayList(picList);
        }
        addNumTv.setText(picList.size() + "");
    }

    private void countText(EditText editText, final TextView numTv) {
        numTv.setText("0/" + MAX_TEXT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text past 200 characters is cut off here, so pasting 250 characters leaves 200.
                // Deleting inside afterTextChanged fires the watcher again; on that pass the
                // length is 200, nothing more is cut, and the label reads 200/200.
                if (s.length() > MAX_TEXT) {
                    s.delete(MAX_TEXT, s.length());
                }
                numTv.setText(s.length() + "/" + MAX_TEXT);
            }
        });
    }

    /**
     * Shows the string array as a tappable list and writes the tapped entry into textView.
     * Dismissing the dialog leaves the text as it was.
     */
    private void choose(final TextView textView, int arrayId) {
        final String[] items = getResources().getStringArray(arrayId);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[which]);
            }
        }).show();
    }

    private void setDeal(boolean deal) {
        // Index 0 of market_yes_no stands for a deal and index 1 for none. This matches sellTv(),
        // which calls setDeal(which == 0).
        isDeal = deal ? "1" : "0";
        isSellTv.setText(getResources().getStringArray(R.array.market_yes_no)[deal ? 0 : 1]);
        sellPriceTv.setVisibility(deal ? View.VISIBLE : View.GONE);
        sell_price_view.setVisibility(deal ? View.VISIBLE : View.GONE);
    }

    //品牌车型
    @OnClick(R.id.get_car_add_car_type_tv)
    public void typeClick() {
        // The result is read in onActivityResult() under REQUEST_SEARCH.
        startActivityForResult(new Intent(this, GetCarSearchAty.class), REQUEST_SEARCH);
    }

    //信息来源
    @OnClick(R.id.get_car_add_info_source_et)
    public void isSellClick() {
        choose(sourceEt, R.array.get_car_info_source);
    }

    //收车地点
    @OnClick(R.id.get_car_add_get_car_address_tv)
    public void addressClick() {
        // The dialog edits a copy prefilled with the current address. Only the confirm button
        // writes it back, trimmed, so closing the dialog any other way keeps the old value.
        final EditText input = new EditText(this);
        input.setText(addressTv.getText());
        new AlertDialog.Builder(this).setTitle(R.string.get_car_address_title).setView(input)
                .setPositiveButton(R.string.get_car_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addressTv.setText(input.getText().toString().trim());
                    }
                }).show();
    }

    //是否成交
    @OnClick(R.id.get_car_add_is_sell_tv)
    public void sellTv() {
        new AlertDialog.Builder(this).setItems(R.array.market_yes_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDeal(which == 0);
            }
        }).show();
    }

    //上牌时间
    @OnClick(R.id.get_car_add_get_car_sign_time_tv)
    public void signTimeClick() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 is written as -03. The day is
                // dropped and only year and month are shown.
                signTimeTv.setText(String.format("%d-%02d", year, month + 1));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick({R.id.get_car_add_car_vin_ll, R.id.get_car_add_4s_tv, R.id.get_car_add_gujia_tv, R.id.get_car_add_hetong_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_car_add_car_vin_ll://扫描车架号
                // Constant.VIN_MODE picks the scanner screen: 2 opens VinMainActivity and any
                // other value opens VinAty. Both are started without a request code, so nothing
                // returns through onActivityResult().
                if (Constant.VIN_MODE == 2) {
                    startActivity(new Intent(this, VinMainActivity.class));
                } else {
                    startActivity(new Intent(this, VinAty.class));
                }
                break;
            case R.id.get_car_add_4s_tv://4S 维保记录
                // The 4S record, valuation and contract fields all use the same have-or-not list.
                choose(getCarAdd4sEt, R.array.get_car_have_or_not);
                break;
            case R.id.get_car_add_gujia_tv://估价
                choose(getCarAddGujiaEt, R.array.get_car_have_or_not);
                break;
            case R.id.get_car_add_hetong_tv://收车合同
                choose(getCarAddHetongEt, R.array.get_car_have_or_not);
                break;
        }
    }

    //从通讯录选择客户电话
    @OnClick(R.id.get_phone_shouche)
    public void onClick() {
        // Opens the system phone-number picker. The chosen entry comes back as a content URI under
        // REQUEST_CONTACT.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_SEARCH && data != null) {
            // The brand field shows the brand and model joined by a space, read from the
            // carBrandName and carName extras.
            typeTv.setText(data.getStringExtra("carBrandName") + " " + data.getStringExtra("carName"));
        } else if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            // Only the NUMBER column of the picked row is read. A cursor with no rows leaves the
            // phone field unchanged, and the cursor is closed either way.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Spaces and hyphens are stripped, so a number shown as 12 34-56 is stored as
                    // 123456.
                    phoneEt.setText(cursor.getString(0).replace(" ", "").replace("-", ""));
                }
                cursor.close();
            }
        }
    }

    @OnClick(R.id.get_car_add_commit_tv)
    public void carCommit() {
        // Name, then phone, then brand are checked in that order. The first empty one shows its
        // toast and stops the save, so only one message appears per tap.
        if (TextUtils.isEmpty(nameEd.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.get_car_name_null));
            return;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_tel_null));
            return;
        }
        if (TextUtils.isEmpty(typeTv.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.issue_brand_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // id is present only when a loaded record is being edited; a new record is sent without
        // it.
        if (acquisitionId != null) {
            map.put("id", acquisitionId);
        }
        map.put("customerName", nameEd.getText().toString().trim());
        map.put("mobile", phoneEt.getText().toString().trim());
        map.put("brand", typeTv.getText().toString().trim());
        // The VIN is trimmed and upper-cased, so abc123 goes out as ABC123.
        map.put("vin", getCarAddCarVinEt.getText().toString().trim().toUpperCase());
        map.put("color", getCatColor.getText().toString().trim());
        map.put("cardTime", signTimeTv.getText().toString());
        map.put("infoRecourse", sourceEt.getText().toString());
        map.put("collectionArea", addressTv.getText().toString());
        map.put("consultPrice", priceEt.getText().toString().trim());
        map.put("preferPrice", firstPriceEt.getText().toString().trim());
        map.put("maintenance", getCarAdd4sEt.getText().toString());
        map.put("evaluatePrice", getCarAddGujiaEt.getText().toString());
        map.put("closedcarcontract", getCarAddHetongEt.getText().toString());
        map.put("isDeal", isDeal);
        // The closing-price text is sent whatever isDeal holds, including while the field is
        // hidden.
        map.put("closeingPrice", sellPriceTv.getText().toString().trim());
        map.put("pricingInfo", getCarPriceReamrk.getText().toString().trim());
        map.put("remark", reMarkEd.getText().toString().trim());
        // Photo URLs go out as one comma-separated string, so two URLs a and b become a,b.
        map.put("carPic", TextUtils.join(",", picList));
        NewNetTool.getInstance().startRequest(this, true, "/AcquisitionCar/saveMsg.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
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
}
