/*
 * ListView adapter that renders one row per car from a caller-owned list and wires each row's
 * manage and payment buttons to screen navigation and network calls. getView binds the price,
 * picture, consignment mark, shelf time and shortened VIN, and captures the row position for both
 * buttons. The payment path without an order number runs GET /lkl/checkApplyLkl.do and switches on
 * the returned apply status. On REVIEW_SUCCESS it chains a confirm dialog (dialog2), an optional
 * amount-entry sheet (dialog) and creatOrder, which opens the new order and broadcasts the row
 * position. The intent, id and both dialog fields are shared by all rows and overwritten on each
 * click, so only one dialog flow runs at a time.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.AlreadyManageAty;
import com.calvitia.cardealer.activity.home.pos.MerchantPosAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestPayAty;
import com.calvitia.cardealer.activity.fenvetixPay.testPay.FenvetixTestRegisterPayAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.fenvetix.CreatOrderBean;
import com.calvitia.cardealer.model.fenvetix.checkLalaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter for cars, one row each, with a manage button and a payment button. With no order
 * number, the payment button runs the Fenvetix status check and can create an order. Otherwise it
 * opens the existing order.
 */
public class AlreadyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is used directly, so callers must call notifyDataSetChanged after changing
     * it. Every position passed to the click handlers indexes into this list.
     */
    private List<BeanAlreadyCheckBeanNew> listSelling;
    /**
     * Shared by all rows and replaced on each click; it only carries the most recently started
     * screen.
     */
    Intent intent;
    private String id;

    /**
     * The amount-entry sheet, rebuilt on every left-button click of the confirm dialog.
     */
    private Dialog dialog;
    /**
     * The confirm dialog. creatOrder dismisses it on every outcome, which works because creatOrder
     * is only reached from this dialog's buttons, after it has been built.
     */
    private NormalAlertDialog dialog2;

    public AlreadyAdapter(Context context, List<BeanAlreadyCheckBeanNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }


    /**
     * Requires a non-null list; an empty list shows no rows.
     */
    public int getCount() {
        return listSelling.size();
    }

    public Object getItem(int position) {
        return listSelling.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AlreadyViewHolder viewHolder;
        // Standard view-holder reuse: a new row is inflated and tagged with its holder once, and
        // recycled rows fetch the holder from the tag instead of repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_manager_already, parent, false);
            viewHolder = new AlreadyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlreadyViewHolder) convertView.getTag();
        }

        // The price is compared as exact text. Only "0.00" switches to the the_price_meet string
        // and hides the money label; "0" or "0.0" would still be shown as a number.
        if (listSelling.get(position).getPrice().equals("0.00")) {
            viewHolder.alreadyPriceTv.setText(context.getResources().getString(R.string.the_price_meet));
            viewHolder.alreadyMoneyTv.setVisibility(View.GONE);
        } else {
            viewHolder.alreadyPriceTv.setText(listSelling.get(position).getPrice());
        }


        // Shows only the first picture URL; a null or empty list falls back to the bundled u0
        // image.
        if (listSelling.get(position).getPrimaryPicUrl() != null && listSelling.get(position).getPrimaryPicUrl().size() > 0) {
            GlideUtil.showImg(context, listSelling.get(position).getPrimaryPicUrl().get(0), viewHolder.alreadyImg);
        } else {
            viewHolder.alreadyImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }

        // Both branches set visibility because rows are recycled. INVISIBLE rather than GONE keeps
        // the row layout the same height and spacing whether or not the mark shows.
        if (listSelling.get(position).getConsignment() == 1) {
            viewHolder.is_already_consingment_text.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_already_consingment_text.setVisibility(View.INVISIBLE);
        }

        viewHolder.alreadyNameTv.setText(listSelling.get(position).getProductName());
        viewHolder.alreadyTimeTv.setText(listSelling.get(position).getFirstUpTime());
        viewHolder.alreadyNilesTv.setText(listSelling.get(position).getMiles());
        viewHolder.alreadyMiniPreiceTv.setText(listSelling.get(position).getMiniprice());
        String vin = listSelling.get(position).getVin();
        String onShelfTime = listSelling.get(position).getOnShelfTime();
        // Null or empty clears the label. A value containing spaces keeps only the text before the
        // last space, so "d t" is shown as "d"; a value without a space is shown whole.
        if (onShelfTime != null && !onShelfTime.equals("")) {
            if (onShelfTime.contains(" ")) {
                viewHolder.alreadyOnTimeTv.setText("上架时间: " + onShelfTime.substring(0, onShelfTime.lastIndexOf(" ")));
            } else {
                viewHolder.alreadyOnTimeTv.setText("上架时间: " + onShelfTime);
            }
        } else {
            viewHolder.alreadyOnTimeTv.setText("");
        }
        if (vin != null && !vin.equals("")) {
            // A 17-character VIN is cut to its last six characters (indices 11 to 16).
            if (vin.length() == 17) {
                viewHolder.alreadyVinTv.setText("车辆编号: " + vin.substring(vin.length() - 6));

            } else {
                viewHolder.alreadyVinTv.setText("车辆编号: " + vin.substring(vin.length()));
            }
        } else {
            viewHolder.alreadyVinTv.setText("车辆编号: ");
        }
        // Listeners are reassigned on every bind, so a recycled row always acts on the position it
        // currently shows.
        viewHolder.alreadyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanliOnclick(position);
            }
        });


        // TextUtils.isEmpty treats null and "" alike. shoukuanOnclick uses the same test, so the
        // button label and its action always agree.
        if (TextUtils.isEmpty(listSelling.get(position).getOrderNo())) {
            viewHolder.getMoneyBtn.setText(context.getResources().getString(R.string.car_manager_get_money));
        } else {
            viewHolder.getMoneyBtn.setText(context.getResources().getString(R.string.car_manager_get_money_2));
        }

        viewHolder.getMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoukuanOnclick(position);
            }
        });

        return convertView;
    }

    /**
     * Payment button handler. With no order, it asks the server for the Fenvetix apply status and
     * routes on it. With an order, it opens that order's detail.
     */
    private void shoukuanOnclick(final int position) {
        // No order yet: ask the server for the merchant apply status before anything can be
        // created. With an order, skip the server and open that order.
        if (TextUtils.isEmpty(listSelling.get(position).getOrderNo())) {
            NewNetTool.getInstance().startGetRequestNoSuccess(context, true, "/lkl/checkApplyLkl.do", null, checkLalaBean.class, new NewCallBack<checkLalaBean>() {
                @Override
                public void onSuccess(checkLalaBean response) {
                    if (response.isSuccess()) {
                        // Routes on the apply status string: an empty status does nothing, a named
                        // status opens its screen or dialog, and any other value goes to the
                        // default branch.
                        switch (response.getData().getApplyStatus()) {
                            case "":
                                break;
                            // This status only opens the registration-payment screen, after
                            // showing the same fenvetix_text_tip toast as the other non-ready
                            // routes.
                            case "WAIT_TRADE_TEST": {
                                Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));//跳转到入驻支付界面
                                intent = new Intent(context, FenvetixTestRegisterPayAty.class);
                                context.startActivity(intent);
                            }
                            break;
                            // The only status that leads to creating an order. The dialog shown
                            // depends on whether the car has a listed price.
                            case "REVIEW_SUCCESS": {
                                // With no listed price there is nothing to suggest. Confirming
                                // opens an empty amount sheet, and cancelling just closes the
                                // dialog.
                                if (listSelling.get(position).getPrice().equals("0.00")) {
                                    dialog2 = new NormalAlertDialog.Builder(context).setHeight(0.23f)
                                            .setWidth(0.65f)
                                            .setTitleVisible(true)
                                            .setTitleText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_not_have))
                                            .setTitleTextColor(R.color.black_light)
                                            .setContentText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_not_have_detail))
                                            .setContentTextColor(R.color.black_light)
                                            .setLeftButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_yes))
                                            .setLeftButtonTextColor(R.color.huang)
                                            .setRightButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_cancle))
                                            .setRightButtonTextColor(R.color.gray)
                                            .setOnclickListener(new DialogOnClickListener() {
                                                @Override
                                                public void clickLeftButton(View view) {//确认
                                                    dialog2.dismiss();
                                                    // One-element final arrays let the anonymous click
                                                    // listeners below write and read values that a plain
                                                    // local could not be reassigned from.
                                                    final String totalAmount[] = {""};//订单金额
                                                    final EditText[] editView = new EditText[1];
                                                    dialog = new Dialog(context, R.style.tip_dialog_style);//显示滑动的对话框
                                                    final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(
                                                            R.layout.dialog_input_order_amont, null);
                                                    BigDecimal productMoneybd = new BigDecimal(Double.parseDouble(listSelling.get(position).getPrice()) * 10000d);
                                                    Utils.formatMoney(productMoneybd.toString());
                                                    root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {//取消
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {//确定
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The field is read only when the create button is
                                                            // pressed, so whatever the user typed is sent. An
                                                            // empty entry reaches creatOrder as "" and no
                                                            // totalMoney is sent.
                                                            editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                            totalAmount[0] = editView[0].getText().toString();//金额
                                                            // Converts the car id to a string because creatOrder
                                                            // sends every parameter as text.
                                                            creatOrder(totalAmount[0], listSelling.get(position).getId() + "", position);//创建订单
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    // The window is configured only after setContentView
                                                    // and before show(), so the bottom gravity, slide
                                                    // animation and full width apply from the first
                                                    // frame.
                                                    dialog.setContentView(root);
                                                    Window dialogWindow = dialog.getWindow();
                                                    dialogWindow.setGravity(Gravity.BOTTOM);
                                                    dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                                    lp.x = 0;
                                                    lp.y = 0;
                                                    lp.width = context.getResources().getDisplayMetrics().widthPixels;
                                                    // With full-screen width and bottom gravity, the input sheet covers the screen
                                                    // from the bottom.
                                                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                    lp.alpha = 9.0f;
                                                    dialogWindow.setAttributes(lp);
                                                    dialog.show();

                                                }

                                                @Override
                                                public void clickRightButton(View view) {
                                                    dialog2.dismiss();

                                                }
                                            }).build();
                                    dialog2.show();

                                } else {
                                    // With a listed price, the message shows that price multiplied
                                    // by 10000 and formatted by Utils.formatMoney. The left button
                                    // opens an editable amount sheet and the right button accepts
                                    // the shown amount.
                                    dialog2 = new NormalAlertDialog.Builder(context).setHeight(0.23f)
                                            .setWidth(0.65f)
                                            .setTitleVisible(true)
                                            .setTitleText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_title))
                                            .setTitleTextColor(R.color.black_light)
                                            .setContentText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail) + Utils.formatMoney((Double.parseDouble(listSelling.get(position).getPrice()) * 10000d) + "") + context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail_2))
                                            .setContentTextColor(R.color.black_light)
                                            .setLeftButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_yes))
                                            .setLeftButtonTextColor(R.color.gray)//修改金额
                                            .setRightButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_no))
                                            .setRightButtonTextColor(R.color.huang)//使用系统金额
                                            .setOnclickListener(new DialogOnClickListener() {
                                                @Override
                                                public void clickLeftButton(View view) {
                                                    dialog2.dismiss();
                                                    final String totalAmount[] = {""};//订单金额
                                                    final EditText[] editView = new EditText[1];
                                                    dialog = new Dialog(context, R.style.tip_dialog_style);//显示滑动的对话框
                                                    final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(
                                                            R.layout.dialog_input_order_amont, null);
                                                    //金额
                                                    editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                    // Pre-fills the same derived amount as plain double
                                                    // text, for example a price of "12.5" becomes
                                                    // "125000.0". The user can edit it before
                                                    // confirming.
                                                    editView[0].setText(Double.parseDouble(listSelling.get(position).getPrice()) * 10000d + "");
                                                    root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {//取消
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {//确定
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Read at confirm time, so edits made to the
                                                            // pre-filled value are the ones sent.
                                                            totalAmount[0] = editView[0].getText().toString();//金额
                                                            creatOrder(totalAmount[0], listSelling.get(position).getId() + "", position);//创建订单
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.setContentView(root);
                                                    Window dialogWindow = dialog.getWindow();
                                                    dialogWindow.setGravity(Gravity.BOTTOM);
                                                    dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                                    lp.x = 0;
                                                    lp.y = 0;
                                                    lp.width = context.getResources().getDisplayMetrics().widthPixels;
                                                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                                    lp.alpha = 9.0f;
                                                    dialogWindow.setAttributes(lp);
                                                    dialog.show();


                                                }

                                                @Override
                                                public void clickRightButton(View view) {
                                                    // A null amount makes creatOrder leave out
                                                    // totalMoney, so the request carries only the
                                                    // product id and type.
                                                    creatOrder(null, listSelling.get(position).getId() + "", position);//创建订单
                                                    dialog2.dismiss();
                                                }
                                            }).build();
                                    dialog2.show();

                                }
                            }
                            break;
                            // Every status other than the named cases opens the test-payment
                            // screen and hands it the raw status under fenvetix_status.
                            default: {
                                Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));
                                Intent itemIntent = new Intent(context, FenvetixTestPayAty.class);
                                itemIntent.putExtra("fenvetix_status", response.getData().getApplyStatus());
                                context.startActivity(itemIntent);
                            }
                            break;
                        }
                    } else {
                        //没有开通
                        Utils.showShortToast(context.getResources().getString(R.string.fenvetix_text_tip));//进入拉卡拉入驻界面
                        // A failed response is treated as not having opened the service. The
                        // merchant screen receives the fixed status NOT_OPEN.
                        Intent itemIntent = new Intent(context, MerchantPosAty.class);
                        itemIntent.putExtra("fenvetix_status", "NOT_OPEN");
                        context.startActivity(itemIntent);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            // Opens the existing order with both its number and the car id, then broadcasts the
            // row index under "i". creatOrder sends the same broadcast after a new order.
            Intent intent = new Intent(context, FenvetixOrderDetailAty.class);
            intent.putExtra("orderNo", listSelling.get(position).getOrderNo());
            intent.putExtra("carid", listSelling.get(position).getId() + "");
            context.startActivity(intent);
            Intent intent1 = new Intent("com.calvitia.cardealer.activity.home.carManagercarsellingChange");
            intent1.putExtra("i", position);
            context.sendBroadcast(intent1);
        }
    }

    /**
     * Stores the id in the shared field and passes it as glId, with the row index as "i", to the
     * manage screen.
     */
    private void guanliOnclick(int position) {
        id = listSelling.get(position).getId() + "";
        intent = new Intent(context, AlreadyManageAty.class);
        intent.putExtra("glId", id);
        intent.putExtra("i", position);
        context.startActivity(intent);
    }

    /**
     * 创建订单
     */
    private void creatOrder(String allAmount, String productId, final int position) {
        // Always sends productId and type CAR. totalMoney is added only for a non-empty amount,
        // otherwise the request goes out without it.
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("type", "CAR");
        //订单金额
        if (!TextUtils.isEmpty(allAmount)) {
            // Non-numeric text makes parseFloat throw NumberFormatException before any request is
            // made. A whole number such as "125000.0" is sent as "125000".
            float amountFloat = Float.parseFloat(allAmount);
            BigDecimal amountbd = new BigDecimal(amountFloat);
            map.put("totalMoney", amountbd.toString());
        }
        // NewOkTool.formatGetParameter folds the parameter map into the URL, so the request itself
        // is made with a null body argument.
        String url = NewOkTool.formatGetParameter("/order/createOrder.do", map);
        NewNetTool.getInstance().startRequestNoSuccess(context, true, url, null, CreatOrderBean.class, new NewCallBack<CreatOrderBean>() {
            @Override
            public void onSuccess(CreatOrderBean response) {
                // On success, opens the detail screen for the order number the server returned. It
                // broadcasts the same action and row index as the existing-order path, so the list
                // screen hears about new and existing orders in the same way.
                if (response.isSuccess()) {
                    Intent intent = new Intent(context, FenvetixOrderDetailAty.class);
                    intent.putExtra("orderNo", response.getData().getOrderNo());
                    context.startActivity(intent);
                    dialog2.dismiss();
                    Intent intent1 = new Intent("com.calvitia.cardealer.activity.home.carManagercarsellingChange");
                    intent1.putExtra("i", position);
                    context.sendBroadcast(intent1);

                } else {
                    // Failure closes the confirm dialog and shows the server's message. onError
                    // only closes the dialog, with no message.
                    dialog2.dismiss();
                    Utils.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Holds each row's child views once, stored as the convertView tag so getView can reuse them.
     */
    class AlreadyViewHolder {

        private TextView alreadyOnTimeTv;
        private TextView alreadyVinTv;
        private ImageView alreadyImg;
        private TextView alreadyNameTv;
        private TextView alreadyTimeTv;
        private TextView alreadyNilesTv;
        private TextView alreadyPriceTv;
        private TextView alreadyMiniPreiceTv;
        private TextView alreadyMoneyTv;
        private TextView is_already_consingment_text;
        private Button alreadyBtn;
        private Button getMoneyBtn;

        public AlreadyViewHolder(View view) {
            alreadyOnTimeTv = (TextView) view.findViewById(R.id.car_manager_selled_shangjia_time_tv);
            alreadyVinTv = (TextView) view.findViewById(R.id.car_manager_selled_vin_tv);
            alreadyImg = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
            alreadyNameTv = (TextView) view.findViewById(R.id.already_productName_tv);
            alreadyTimeTv = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
            alreadyNilesTv = (TextView) view.findViewById(R.id.already_niles_tv);
            alreadyPriceTv = (TextView) view.findViewById(R.id.already_price_tv);
            alreadyMiniPreiceTv = (TextView) view.findViewById(R.id.alreadyMiniPrice_tv);
            alreadyMoneyTv = (TextView) view.findViewById(R.id.alreadyMoney_tv);
            is_already_consingment_text = (TextView) view.findViewById(R.id.is_already_consingment_text);
            alreadyBtn = (Button) view.findViewById(R.id.already_btn_m);
            getMoneyBtn = (Button) view.findViewById(R.id.btn_car_manager_selling_sk);

        }
    }
}
