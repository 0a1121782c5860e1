/*
 * Shows a seller's listed cars in a RecyclerView and lets the user start or resume a POS payment
 * order for each car. onBindViewHolder fills one row from the car at that position, and its
 * payment button either opens an existing order or leads through a confirmation dialog and an
 * amount-input sheet into creatOrder. creatOrder requests a new order and, on success, opens the
 * order screen and broadcasts the row position so the listing can refresh. The two dialog fields
 * are shared by every row and are rebuilt on each click, so creatOrder only runs after dialog2 has
 * been built, as its callbacks dismiss it.
 */
package com.calvitia.cardealer.adapter.pos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.carManager.BeanAlreadyCheckBeanNew;
import com.calvitia.cardealer.model.fenvetix.CreatOrderBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosSellCarAdapter extends BaseRecyclerAdapter<PosSellCarAdapter.MyViewHolder> {
    /**
     * Used for inflating, resources, dialogs, starting activities and sending the broadcast, so it
     * must be able to start activities.
     */
    private Context context;
    /**
     * Kept by reference, not copied: the owner's later changes to the list are what rows and click
     * handlers read.
     */
    private List<BeanAlreadyCheckBeanNew> listSelling;
    /**
     * The bottom amount-input sheet; replaced each time the confirmation dialog's left button is
     * pressed.
     */
    private Dialog dialog;
    /**
     * The confirmation dialog from the most recent button click in any row; creatOrder's callbacks
     * dismiss whichever one this holds.
     */
    private NormalAlertDialog dialog2;
    private ArrayList<String> clglArrayList;

    public PosSellCarAdapter(Context context, List<BeanAlreadyCheckBeanNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing the parent with attachToRoot false lets the row layout's own layout params apply
        // without adding it to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pos_car_sell_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // Only the exact string "0.00" marks a negotiable price; "0" or "0.0" take the priced
        // branch and are shown as numbers. The money-unit view is hidden when the price text is
        // replaced by the negotiable label.
        if (listSelling.get(position).getPrice().equals("0.00")) {
            holder.priceTv.setText(context.getResources().getString(R.string.the_price_meet));
            holder.moneyTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setText(listSelling.get(position).getPrice());
            holder.moneyTv.setVisibility(View.VISIBLE);
        }
        // The first picture URL is the one shown; a null or empty list falls back to the
        // placeholder image so a recycled row never keeps another car's picture.
        if (listSelling.get(position).getPrimaryPicUrl() != null && listSelling.get(position).getPrimaryPicUrl().size() > 0) {
            GlideUtil.showImg(context, listSelling.get(position).getPrimaryPicUrl().get(0), holder.img);
        } else {
            holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }
        // Only a value of 1 shows the consignment label; INVISIBLE rather than GONE keeps its
        // space so the row layout does not shift between cars.
        if (listSelling.get(position).getConsignment() == 1) {
            holder.is_consingment_text.setVisibility(View.VISIBLE);
        } else {
            holder.is_consingment_text.setVisibility(View.INVISIBLE);
        }
        holder.productNameTv.setText(listSelling.get(position).getProductName());
        holder.firstUpTimeTv.setText(listSelling.get(position).getFirstUpTime());
        holder.milesTv.setText(listSelling.get(position).getMiles());
        holder.miniPriceTv.setText(listSelling.get(position).getMiniprice());
        final String vin = listSelling.get(position).getVin();
        final String onShelfTime = listSelling.get(position).getOnShelfTime();
        // An empty text is set instead of skipping, because a recycled row would otherwise keep
        // the previous car's listing time.
        if (onShelfTime == null || onShelfTime.equals("")) {
            holder.shangjiaTime.setText("");
        } else {
            holder.shangjiaTime.setText("上架时间: " + onShelfTime);
        }
        if (vin == null || vin.equals("")) {
            holder.vinTv.setText("");
        } else {
            // Only the last six characters of the VIN are shown. For a 17-character VIN these are
            // characters 12 to 17; a shorter value is shown whole.
            holder.vinTv.setText("车辆编号: " + vin.substring(Math.max(0, vin.length() - 6)));
        }
        // The label depends on whether the car already has an order number; PAY_SUCCESS below then
        // overrides either label, while the click behaviour still depends on the order number
        // only.
        if (TextUtils.isEmpty(listSelling.get(position).getOrderNo())) {
            holder.btnGetMoney.setText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_pos));
        } else {
            holder.btnGetMoney.setText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_continue));
        }
        if ("PAY_SUCCESS".equals(listSelling.get(position).getPayStatus())) {
            holder.btnGetMoney.setText(context.getResources().getString(R.string.car_manage_to_pay_order_already));
        }
        // The listener captures position and reads listSelling at click time, so it acts on
        // whatever car is at that index when tapped.
        holder.btnGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No order yet: a confirmation dialog comes first; with an order, the order screen
                // opens directly.
                if (TextUtils.isEmpty(listSelling.get(position).getOrderNo())) {
                    // Negotiable car: the left button opens an empty amount sheet and the right
                    // button just closes the dialog, so no order is created without an entered
                    // amount.
                    if (listSelling.get(position).getPrice().equals("0.00")) {//面议
                        dialog2 = new NormalAlertDialog.Builder(context)
                                .setHeight(0.23f)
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
                                    public void clickLeftButton(View view) {
                                        dialog2.dismiss();
                                        // One-element arrays let the inner listeners store values,
                                        // because locals captured by anonymous classes must be
                                        // final.
                                        final String[] totalAmount = {""};
                                        final EditText[] editView = new EditText[1];
                                        dialog = new Dialog(context,
                                                R.style.tip_dialog_style);
                                        final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context)
                                                .inflate(R.layout.dialog_input_order_amont, null);
                                        BigDecimal productMoneybd = new BigDecimal(Double.parseDouble(listSelling.get(position).getPrice()) * 10000);
                                        Utils.formatMoney(productMoneybd.toString());
                                        // The cancel button only closes the sheet; no request is
                                        // sent.
                                        root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The EditText is looked up at tap time here; the
                                                // priced branch looks it up before showing the sheet
                                                // so it can prefill it.
                                                editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                                totalAmount[0] = editView[0].getText().toString();
                                                // Whatever text was typed, including an empty
                                                // string, goes to creatOrder; an empty amount leaves
                                                // totalMoney out of the request.
                                                creatOrder(totalAmount[0], "" + listSelling.get(position).getId(), position);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setContentView(root);
                                        Window dialogWindow = dialog.getWindow();
                                        // The sheet sits at the bottom of the screen, spans the
                                        // full display width in pixels and matches the parent's
                                        // height.
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                        lp.x = 0; // 新位置X坐标
                                        lp.y = 0; // 新位置Y坐标
                                        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
                                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  // 高度
                                        lp.alpha = 9f; // 透明度
                                        dialogWindow.setAttributes(lp);
                                        dialog.show();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        dialog2.dismiss();
                                    }
                                })
                                .build();
                        dialog2.show();
                    } else {//非面议
                        // Priced car: the message includes the listed price times 10000, formatted
                        // as money, e.g. a price of "12.5" gives 125000.0 before formatting.
                        dialog2 = new NormalAlertDialog.Builder(context)
                                .setHeight(0.23f)
                                .setWidth(0.65f)
                                .setTitleVisible(true)
                                .setTitleText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_title))
                                .setTitleTextColor(R.color.black_light)
                                .setContentText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail)
                                        + Utils.formatMoney("" + Double.parseDouble(listSelling.get(position).getPrice()) * 10000)
                                        + context.getResources().getString(R.string.pos_fenvetix_update_order_amount_detail_2))
                                .setContentTextColor(R.color.black_light)
                                .setLeftButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_yes))
                                .setLeftButtonTextColor(R.color.gray)
                                .setRightButtonText(context.getResources().getString(R.string.pos_fenvetix_update_order_amount_no))
                                .setRightButtonTextColor(R.color.huang)
                                .setOnclickListener(new DialogOnClickListener() {
                                    @Override
                                    public void clickLeftButton(View view) {
                                        // The left button opens the amount sheet already holding
                                        // the listed price times 10000, which the user can edit
                                        // before creating the order.
                                        dialog2.dismiss();
                                        final String[] totalAmount = {""};
                                        final EditText[] editView = new EditText[1];
                                        dialog = new Dialog(context,
                                                R.style.tip_dialog_style);
                                        final RelativeLayout root = (RelativeLayout) LayoutInflater.from(context)
                                                .inflate(R.layout.dialog_input_order_amont, null);
                                        editView[0] = (EditText) root.findViewById(R.id.dialog_order_amount_et);
                                        // Double-to-string concatenation keeps a decimal part, so
                                        // "12.5" prefills "125000.0"; creatOrder's float parsing
                                        // accepts that form.
                                        editView[0].setText("" + Double.parseDouble(listSelling.get(position).getPrice()) * 10000);
                                        root.findViewById(R.id.dialog_order_cancle_button).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        root.findViewById(R.id.dialog_order_create_button).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The sheet's text is read when the create button is
                                                // pressed, so edits to the prefilled amount are what
                                                // get sent.
                                                totalAmount[0] = editView[0].getText().toString();
                                                creatOrder(totalAmount[0], "" + listSelling.get(position).getId(), position);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setContentView(root);
                                        Window dialogWindow = dialog.getWindow();
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
                                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                        lp.x = 0; // 新位置X坐标
                                        lp.y = 0; // 新位置Y坐标
                                        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
                                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  // 高度
                                        lp.alpha = 9f; // 透明度
                                        dialogWindow.setAttributes(lp);
                                        dialog.show();
                                    }

                                    @Override
                                    public void clickRightButton(View view) {
                                        // The right button creates the order at once with a null
                                        // amount, so the request carries productId and type but no
                                        // totalMoney.
                                        creatOrder(null, "" + listSelling.get(position).getId(), position);
                                        dialog2.dismiss();
                                    }
                                })
                                .build();
                        dialog2.show();
                    }
                } else {
                    // An order already exists, so its number and the car id are passed to the
                    // order screen instead of creating a new order.
                    Intent intent = new Intent(context, FenvetixOrderDetailAty.class);
                    intent.putExtra("orderNo", listSelling.get(position).getOrderNo());
                    intent.putExtra("carid", "" + listSelling.get(position).getId());
                    context.startActivity(intent);
                }

            }
        });
        holder.carDetailLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the car area opens the car detail page, keyed by the car id sent as a
                // string extra.
                Intent intent = new Intent(context, CarDetailPageAty.class);
                intent.putExtra("car_Id", "" + listSelling.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes straight from listSelling, so adding or removing cars takes effect once
        // the adapter is notified.
        return listSelling.size();
    }

    //创建收款订单
    private void creatOrder(String allAmount, String productId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // The order type is always the fixed value CAR for orders made from this list.
        map.put("type", "CAR");
        // A null or empty amount skips totalMoney entirely. Text that is not a number makes
        // parseFloat throw before any request is made.
        if (!TextUtils.isEmpty(allAmount)) {
            float amountFloat = Float.parseFloat(allAmount);
            // new BigDecimal(float) keeps the float's exact binary value, so a whole amount such
            // as "125000.0" is sent as "125000".
            map.put("totalMoney", new BigDecimal(amountFloat).toString());
        }
        // The map is turned into the request URL for the create-order path; map ordering is not
        // relied on here.
        String url = NewOkTool.formatGetParameter("/order/createOrder.do", map);
        NewNetTool.getInstance().
                startRequestNoSuccess(context, true, url, null, CreatOrderBean.class, new NewCallBack<CreatOrderBean>() {
                    @Override
                    public void onSuccess(CreatOrderBean response) {
                        // A response can arrive but still report failure; then only dialog2 closes
                        // and the server's message is shown as a toast.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(context, FenvetixOrderDetailAty.class);
                            // The new order's number comes from the response data; unlike the
                            // existing-order path, no car id extra is added.
                            intent.putExtra("orderNo", response.getData().getOrderNo());
                            context.startActivity(intent);
                            // dialog2 is dismissed here even though the confirmation buttons
                            // already closed it, so a dialog2 must exist before this method is
                            // called.
                            dialog2.dismiss();
                            //刷新已上架列表数据
                            Intent intent11 = new Intent("com.calvitia.cardealer.activity.home.carManager"
                                    + "carsellingChange");
                            // The row position tells the receiver which listed car now has an
                            // order.
                            intent11.putExtra("position", position);
                            context.sendBroadcast(intent11);
                        } else {
                            dialog2.dismiss();
                            Utils.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request only the dialog is closed; no message is shown and
                        // the row keeps its previous state.
                        dialog2.dismiss();
                    }
                });
    }

    /**
     * Looks up each row view once when the holder is created, so binding a recycled row only sets
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Listing-time line, filled with a prefixed time or left empty by onBindViewHolder.
         */
        private final TextView shangjiaTime;
        /**
         * Shows only the tail of the VIN as set in onBindViewHolder.
         */
        private final TextView vinTv;
        private ImageView img;
        private TextView productNameTv;
        private TextView firstUpTimeTv;
        private TextView milesTv;
        /**
         * Shows either the price or the negotiable label, paired with moneyTv's visibility.
         */
        private TextView priceTv;
        private TextView miniPriceTv;
        private TextView itemTv;
        private TextView is_consingment_text;
        /**
         * Its label and click action depend on the car's order number and payment status.
         */
        private Button btnGetMoney;
        /**
         * The whole car-info area, used as the tap target for the detail page.
         */
        private LinearLayout carDetailLv;
        private TextView moneyTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            shangjiaTime = (TextView) itemView.findViewById(R.id.car_manager_selling_shangjia_time_tv);
            vinTv = (TextView) itemView.findViewById(R.id.car_manager_selling_vin_tv);
            img = (ImageView) itemView.findViewById(R.id.car_manager_selling_producturl_img);
            productNameTv = (TextView) itemView.findViewById(R.id.car_manager_selling_car_tv);
            firstUpTimeTv = (TextView) itemView.findViewById(R.id.car_manager_selling_time_tv);
            milesTv = (TextView) itemView.findViewById(R.id.car_manager_selling_niles);
            priceTv = (TextView) itemView.findViewById(R.id.car_manager_selling_price);
            miniPriceTv = (TextView) itemView.findViewById(R.id.car_manager_selling_mini_price);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
            is_consingment_text = (TextView) itemView.findViewById(R.id.is_selling_consingment_text);
            btnGetMoney = (Button) itemView.findViewById(R.id.btn_pos_sell_get_money);
            carDetailLv = (LinearLayout) itemView.findViewById(R.id.pos_sk_car_detail_layout);
        }
    }
}
