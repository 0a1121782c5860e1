/*
 * Form for an "other" payment order. A tap on the commit button calls creatOrder. It checks that
 * the product name, salesperson name and amount are filled in, then sends an order of type OTHER
 * to "/order/createOrder.do". On success the fields are cleared and FenvetixOrderOtherDetailAty
 * opens with the returned order number. When the server rejects the order, its message is shown.
 */
package com.calvitia.cardealer.fragment.pos;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.pos.FenvetixOrderOtherDetailAty;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.fenvetix.CreatOrderBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class FragmentOtherPos extends BaseFragment {
    @BindView(R.id.pos_sell_get_money_name)
    public EditText nameEd;
    @BindView(R.id.pos_sell_get_money_seller_name)
    public EditText sellerNameEd;
    @BindView(R.id.pos_sell_get_money_reamrk)
    public EditText remarkEd;
    @BindView(R.id.pos_sell_get_money_amount)
    public EditText amountEd;

    @Override
    public int setLayout() {
        return R.layout.fragment_pos_sell_other;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * 创建其他收款订单
     */
    private void creatOrder() {
        // The checks run in order and stop at the first empty field with its own toast, so only
        // one message shows at a time; the remark field is not checked.
        if (TextUtils.isEmpty(nameEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.pos_fenvetix_sell_name_tip));
            return;
        }
        if (TextUtils.isEmpty(sellerNameEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.pos_fenvetix_seller_name_tip));
            return;
        }
        if (TextUtils.isEmpty(amountEd.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.pos_fenvetix_total_tip));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "OTHER");
        map.put("totalMoney",amountEd.getText().toString());
        map.put("productName", nameEd.getText().toString());
        map.put("salesmanName", sellerNameEd.getText().toString());
        // The parameters go into the URL query string by formatGetParameter, which is why the
        // request body argument is null.
        String url = NewOkTool.formatGetParameter("/order/createOrder.do", map);
        NewNetTool.getInstance().startRequestNoSuccess(getActivity(), true, url, null, CreatOrderBean.class, new NewCallBack<CreatOrderBean>() {
            @Override
            public void onSuccess(CreatOrderBean response) {
                // When isSuccess is false the typed values are kept, so the user can correct them
                // and submit again.
                if (response.isSuccess()) {
                    nameEd.setText("");
                    sellerNameEd.setText("");
                    amountEd.setText("");
                    remarkEd.setText("");
                    // The detail screen gets only the orderNo from the response and reads it as
                    // the "orderNo" extra.
                    Intent intent = new Intent(getActivity(),FenvetixOrderOtherDetailAty.class);
                    intent.putExtra("orderNo",response.getData().getOrderNo());
                    startActivity(intent);
                    nameEd.setText("");
                } else {
                    Utils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The binding class wires this to the commit button through a debouncing listener.
     */
    @OnClick(R.id.pos_other_sell_commit)
    public void sellCommit() {
        creatOrder();
    }


}
