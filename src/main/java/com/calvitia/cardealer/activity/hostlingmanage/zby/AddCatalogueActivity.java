/*
 * Collects one catalogue entry (a name, a price and a category chosen from a picker) and hands it
 * back to the calling screen through the activity result. initView reads the "type" extra.
 * initData wires the save button and a price watcher that reshapes the input as it is typed.
 * Tapping the category field opens the picker, which stores the choice in fenleiType. On save,
 * commit packs the three values into one of two bean types depending on type and finishes with
 * ADD_SUCCESS; leaving through the title back area or the back key returns ADD_CANCEL with an
 * empty intent.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanYuningCodeGet;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanAddBean;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCatalogueActivity extends BaseActivity {
    /**
     * Result codes the caller receives in onActivityResult; only ADD_SUCCESS comes with an entry
     * in the intent.
     */
    public static final int ADD_SUCCESS = 123;
    public static final int ADD_CANCEL = 456;

    private Button btnSave;

    private EditText etName;
    private EditText etPrice;
    /**
     * Bound by the generated AddCatalogueActivity_ViewBinding rather than bindView, so it stays
     * package-visible for that class to assign; its click is what opens the picker.
     */
    @BindView(R.id.et_cata_details_type)
    TextView etCataDetailsType;
    private OptionsPickerView pickerView;
    private ArrayList<String> pickerList = new ArrayList<>();
    /**
     * Category text; it stays null until the picker's select listener sets it, and save refuses to
     * commit while it is null.
     */
    private String fenleiType;
    /**
     * Chooses which bean commit builds: "1002" selects the MListBean path, and anything else
     * selects the MinfosBean path.
     */
    private String type = "";

    @Override
    public int setLayout() {
        return R.layout.activity_add_catalogue;
    }

    @Override
    public void initView() {
        btnSave = bindView(R.id.btn_cata_details_save);
        etName = bindView(R.id.et_cata_details_name);
        etPrice = bindView(R.id.et_cata_details_price);
        setTitle(getResources().getString(R.string.zhengbei_add_details));
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        // Created here once and reused by every initPickerView call, so the picker only works
        // after initData has run.
        pickerView = new OptionsPickerView(AddCatalogueActivity.this);
        // Number keypad with a decimal point; the watcher below further limits what is kept.
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order category, name, price, so the user sees only the toast
                // for the first missing field.
                if (fenleiType != null && !"".equals(fenleiType.length())) {
                    if (etName.getText().toString().length() == 0) {
                        Utils.showShortToast(getResources().getString(R.string.zhengbei_project_name_none_null));
                    } else if (etPrice.getText().toString().length() == 0) {
                        Utils.showShortToast(getResources().getString(R.string.zhengbei_project_price_none_null));
                    } else {
                        commit();
                    }
                } else {
                    Utils.showShortToast(getResources().getString(R.string.zhengbei_project_fenlei_none_null));
                }
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point: for "12.345", length 6 minus 1 minus
                // index 2 gives 3, which is over 2, so the text is cut at index 2+3 and becomes
                // "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);//限制输入的位数
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                // When the whole text is just ".", a leading zero is added so it reads "0.", and
                // the cursor goes after the point.
                if (s.toString().trim().substring(0).equals(".")) {//添加0和小数点
                    s = "0" + s;
                    etPrice.setText(s);
                    etPrice.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {//当第一位为0的时候只能为0..
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reloads the category list from resources on every call and clears it first so entries are
     * not duplicated; it also hides the keyboard so it does not cover the picker.
     */
    public void initPickerView() {
        String fenleiStrings[] = getResources().getStringArray(R.array.zhengbei_fenlei);
        pickerList.clear();
        for (int i = 0; i < fenleiStrings.length; i++) {
            pickerList.add(fenleiStrings[i]);
        }
        Utils.closeSoftKeyboard(AddCatalogueActivity.this);
        pickerView.setPicker(pickerList);
        pickerView.setCyclic(false);
        pickerView.setTitle(getResources().getString(R.string.zhengbei_project_fenlei));
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes pickerList, so the label shown and fenleiType always hold the
                // same string.
                etCataDetailsType.setText(pickerList.get(options1));
                fenleiType = pickerList.get(options1);
            }
        });
        pickerView.show();
    }

    @Override
    public void initTitle() {
        // The title bar's back area reports ADD_CANCEL instead of just closing, matching
        // onBackPressed.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(ADD_CANCEL, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(ADD_CANCEL, intent);
        finish();
    }

    /**
     * Rejects a name that contains any character matched by isEmoji; only the name is checked
     * here, not the price.
     */
    private void commit() {
        if (isEmoji(etName.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else {
            // Both branches copy the same three values and differ only in bean class and extra key
            // ("data" versus "catalogue"), so the caller must read the key that matches the type
            // it passed.
            if (type.equals("1002")) {
                BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean data = new BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean();
                data.setAmount(etPrice.getText().toString());
                data.setDetail(etName.getText().toString());
                data.setClassification(fenleiType);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(ADD_SUCCESS, intent);
            } else {
                ZhengbeiyuanAddBean.MinfosBean bean = new ZhengbeiyuanAddBean.MinfosBean();
                bean.setAmount(etPrice.getText().toString());
                bean.setDetail(etName.getText().toString());
                bean.setClassification(fenleiType);

                Intent intent = new Intent();
                intent.putExtra("catalogue", bean);
                setResult(ADD_SUCCESS, intent);
            }
            Utils.closeSoftKeyboard(AddCatalogueActivity.this);
            finish();
        }
    }

    @OnClick(R.id.et_cata_details_type)
    public void onClick() {
        initPickerView();
    }

    /**
     * find() succeeds on the first matching character anywhere in cs, so a single such character
     * fails the whole name; an empty string yields false.
     */
    public boolean isEmoji(String cs) {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);// 黑表情，高级符号，常用符号，全部选项
        Matcher emojiMatcher = emoji.matcher(cs);
        return emojiMatcher.find();
    }
}
