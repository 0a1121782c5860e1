/*
 * A form that records a car as sold: the salesperson, the deal price, the payment way and whether
 * commercial insurance was bought. On start it reads the car id and list position from the "id"
 * and "iii" extras, loads the salespeople for the logged-in account into a picker, and limits the
 * price field as the user types. Submit checks the inputs, then posts the sale details. Only a
 * retCode of "0000" leads to a second request that marks the car sold, sends three broadcasts and
 * closes the form. The pickers and submit share their state through updateMobile, way and
 * isBusiness.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanChangeMessage;
import com.calvitia.cardealer.model.carManager.CarOnSellBean;
import com.calvitia.cardealer.model.carManager.CarOnSellChildListBean;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改车售界面
 */

public class CarSellControlChangeAty extends BaseActivity {

    @BindView(R.id.rbt_change_all)
    RadioButton rbtChangeAll;
    @BindView(R.id.rbt_change_dai)
    RadioButton rbtChangeDai;
    @BindView(R.id.tv_men_name)
    TextView tvManName;
    @BindView(R.id.et_sure_price)
    EditText etSurePreice;
    @BindView(R.id.btn_change_commit)
    Button btnChangeCommit;
    @BindView(R.id.tv_is_businessIf)
    public TextView isBusinessIfTv;
    private int position = 0;          //从之前传过来的数字
    /**
     * 1 means full payment and 2 means down payment or mortgage; it starts at 1, so a payment way
     * always counts as chosen.
     */
    private int way = 1;        //付款方式
    private boolean isOK = false;
    private String id = "";     //其他界面传过来的ID值
    /**
     * Stays empty until a salesperson is picked, and commitM refuses to submit while it is empty.
     */
    private String updateMobile;    //选中销售员的手机号
    /**
     * Rows behind the salesperson picker; the picker's options1 index points straight into this
     * list, so the two must keep the same order.
     */
    private ArrayList<CarOnSellChildListBean> list = new ArrayList<>();
    private OptionsPickerView pvOptions;    //构造人名选择器
    private OptionsPickerView pvOptions1;    //是否投保商业险选择器
    private ArrayList<String> isBusinessList = new ArrayList<>();
    /**
     * 0 means not chosen yet; the picker stores index+1, so 1 stands for "是" and 2 for "否".
     */
    private int isBusiness;    //是否投保商业险


    @Override
    public int setLayout() {
        return R.layout.activity_car_sell_control_change_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manager_apply_sell_title));
        Intent intent = getIntent();
        position = intent.getIntExtra("iii",0);
        id = intent.getStringExtra("id");

        pvOptions = new OptionsPickerView<>(this);
        pvOptions1 = new OptionsPickerView<>(this);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                    // Shows the chosen name and keeps that row's mobile number, which is what gets
                    // submitted as saledPeople.
                    String chooseName =  list.get(options1).getPickerViewText();
                tvManName.setText(chooseName);
                updateMobile = list.get(options1).getChildAccountMobile();

            }
        });
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Index 0 maps to 1 and index 1 maps to 2, which keeps 0 free as the "not chosen"
                // value that commitM checks.
                isBusiness = options1 + 1;
                isBusinessIfTv.setText(isBusinessList.get(options1));

            }
        });
        // The order matters, because the index arithmetic above assumes "是" comes first and "否"
        // second.
        isBusinessList.add("是");
        isBusinessList.add("否");
    }

    @Override
    public void initData() {
        etSurePreice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals, or four digits when there is no dot: "12.345"
                // becomes "12.34" and "12345" becomes "1234". setText fires this method again, but
                // the shortened text passes every check, so the second pass changes nothing.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                        etSurePreice.setText(s);
                        etSurePreice.setSelection(s.length());
                    }
                }else {
                    if (s.length()>4){
                        etSurePreice.setText(s.subSequence(0,4));
                        etSurePreice.setSelection(4);
                    }
                }
                // substring(0) is the whole trimmed text, so this branch runs only when the text
                // is exactly "."; it becomes "0." with the cursor after the dot.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0"+s ;
                    etSurePreice.setText(s);
                    etSurePreice.setSelection(2);
                }

                // A leading zero must be followed by a dot: "05" is cut back to "0", while "0.5"
                // and "0." are kept.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    if(!s.toString().substring(1, 2).equals(".")){
                        etSurePreice.setText(s.subSequence(0, 1));
                        etSurePreice.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


            Map<String,String> map = new HashMap<>();
            // Salespeople are looked up by the account stored in SharedPreferencesUtils.getTelVip.
            map.put("account", SharedPreferencesUtils.getTelVip(getApplicationContext()));

        NewNetTool.getInstance().startRequest(this, true, "/selectChild.do", map, CarOnSellBean.class, new NewCallBack<CarOnSellBean>() {
            @Override
            public void onSuccess(CarOnSellBean body) {
                // Cleared first so that a repeated response does not duplicate rows.
                list.clear();
                if (body.getData().getChildList() != null && body.getData().getChildList().size() > 0){


                    list.addAll(body.getData().getChildList());
                    // When sub-accounts exist, one more row is appended whose name and mobile are
                    // both the first entry's getAccountPhone, so the picker offers that phone as
                    // well.
                    CarOnSellChildListBean b = new CarOnSellChildListBean();

                    if (list != null && list.size() > 0){
                        b.setChildAccountName(list.get(0).getAccountPhone());
                        b.setChildAccountMobile(list.get(0).getAccountPhone());
                        list.add(b);
                    }

                }else {
                    //如果没有子账号，为登录账号本身，只拿手机号来显示
                    if (body.getData().getAccountObject() != null){
                        CarOnSellChildListBean b = new CarOnSellChildListBean();
                        b.setChildAccountName(body.getData().getAccountObject().getAccount());
                        b.setChildAccountMobile(body.getData().getAccountObject().getAccount());
                        list.add(b);
                    }
                }

                // The picker gets its data only here; until then the list is empty and nameClick
                // does not open it.
                pvOptions.setPicker(list);
                pvOptions.setCyclic(false);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 支付方式全款
     */
    @OnClick(R.id.rbt_change_all)
    public void changeAll(){
        way = 1;
    }

    /**
     * 首付款和独立按揭
     */
    @OnClick(R.id.rbt_change_dai)
    public void changeDai(){
        way = 2;
    }

    /**
     * 点击提交的时候校验各项输入
     */
    @OnClick(R.id.btn_change_commit)
    public void commitM(){
        // The checks run in a fixed order and stop at the first failure: payment way, salesperson,
        // price present, price cap, then the insurance choice.
        if (way == 0){
            Utils.showShortToast("请选择付款方式");
        }else if (TextUtils.isEmpty(updateMobile)){
            Utils.showShortToast("请填写销售员姓名");
        }else if (TextUtils.isEmpty(etSurePreice.getText().toString())){
            Utils.showShortToast("请填写成交价格");
        }else {
            String price = etSurePreice.getText().toString();
            // The price is compared as a number against 1000, and the message states the limit in
            // units of 万. For example, "1000" passes and "1000.5" is refused. Text such as "0."
            // parses to 0.0.
            if (Double.parseDouble(price) > 1000){
                Utils.showShortToast("成交价格不能大于1000万");
            }else {

                if (isBusiness == 0){
                    Utils.showShortToast("请选择是否投保商业险");
                }else {
                    redNetChange();

                }
            }
        }
    }

    /**
     * 网络请求，把修改后的数据提交
     * 传递由具体接口决定
     */
    private void redNetChange() {
        // A raw map is used because way and isBusiness go in as Integer values next to the String
        // values.
        HashMap map = new HashMap<>();
        map.put("id",id);
        map.put("saledPeople",updateMobile);
        map.put("saledPrice",etSurePreice.getText().toString());
        map.put("saledType",way);
        map.put("businessIf",isBusiness);
        NewNetTool.getInstance().startRequest(this, true, "/addsaledMessage.do", map, BeanChangeMessage.class, new NewCallBack<BeanChangeMessage>() {
            @Override
            public void onSuccess(BeanChangeMessage body) {
                // Only retCode "0000" goes on to mark the car sold; any other code leaves the form
                // open and shows no message.
                if (body.getRetCode().equals("0000")){
                    soldOutInternet();
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    public void senBR(){
        Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarNum");
        sendBroadcast(intent);
    }
    public void sendBRChange(){
        Intent intent = new Intent("com.calvitia.cardealer.activity.home.carManagercarsellingChange");
        intent.putExtra("i",position);
        sendBroadcast(intent);
    }


    /**
     * 改变到已售界面
     */
    private void soldOutInternet() {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);

        // The second step of submit. On success it sends the count broadcast, the position
        // broadcast and a third update action, then shows the server's message and closes.
        NewNetTool.getInstance().startRequest(this, true, "/saled.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean body) {
                senBR();
                sendBRChange();
                Intent intent = new Intent("com.calvitia.cardealder.update1");
                sendBroadcast(intent);
                Utils.showShortToast(body.getRetMsg());
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * 销售员姓名，是list表选择器
     */
    @OnClick(R.id.tv_men_name)
    public void nameClick(){
        // The picker opens only when rows exist; the soft keyboard is closed in either case.
        if (list != null && list.size() > 0){
            pvOptions.show();
        }
        Utils.closeSoftKeyboard(this);
    }


    /**
     * 是否购买商业险
     */
    @OnClick(R.id.tv_is_businessIf)
    public void businessIfClick(){
        // The same two-entry list is set again on every click before the picker is shown.
        pvOptions1.setPicker(isBusinessList);
        pvOptions1.setCyclic(false);
        pvOptions1.show();
        Utils.closeSoftKeyboard(this);
    }
}
