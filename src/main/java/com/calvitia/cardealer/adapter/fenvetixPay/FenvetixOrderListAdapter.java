/*
 * Feeds a ListView with order summaries, recycling row views through the holder stored in each
 * view's tag. Each row shows the order number, total price and status. It also parses the order's
 * description as JSON into a FenvetixCarDetail that supplies the image, product name, mileage and
 * car date. Orders of type OTHER instead show the creation time, put the salesman name in the
 * mileage slot and hide the picture. Cancel and pay taps go to two listeners set through the
 * setters, receiving the row view and its index.
 */
package com.calvitia.cardealer.adapter.fenvetixPay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderListAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.fenvetix.FenvetixCarDetail;
import com.calvitia.cardealer.model.fenvetix.FenvetixOrderListDetailBean;
import com.calvitia.cardealer.util.Utils;

import java.util.List;

public class FenvetixOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<FenvetixOrderListDetailBean> list;
    private FenvetixOrderListAty.OnPayClickListener mOnPayClickListener;
    private FenvetixOrderListAty.OnPayCancleClickListener mOnPayCancleClickListener;
    /**
     * One Gson instance is reused for every row's description parse.
     */
    private Gson mGson = new Gson();

    public FenvetixOrderListAdapter(Context context,List<FenvetixOrderListDetailBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder = null;
        // Anonymous click handlers can only capture effectively final locals, and view is
        // reassigned below, so its final value is copied here.
        final View finalView;
        // A null convertView means a fresh row: inflate it and store the holder in its tag;
        // otherwise the tag gives back the holder made when that view was first inflated.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.itme_fenvetix_order_list,viewGroup,false);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (MyViewHolder) view.getTag();
        }
        finalView = view;

        holder.orderNo.setText(list.get(i).getOrderNo());
        String carInfoStr = list.get(i).getDescription();
        FenvetixCarDetail carInfo = mGson.fromJson(carInfoStr,FenvetixCarDetail.class);
        GlideUtil.showImg(context,carInfo.getImg(),holder.carImg);
        holder.carNameTv.setText(carInfo.getProductName());
        holder.priceTv.setText(Utils.formatMoney(list.get(i).getTotalMoney()+""));
        // Cleared first so a recycled row does not keep an earlier mileage when the scaling below
        // is skipped or fails.
        holder.milesTv.setText("");
        // Mileage is shown only when the car price exceeds 10000, scaled to units of ten thousand:
        // miles "35000" gives 3.5 before formatting. A non-numeric or missing miles string throws
        // inside parseDouble and is caught, leaving the field empty.
        try {
            double carMile = Double.parseDouble(carInfo.getMiles());
            if (carInfo.getPrice() > 10000){
                holder.milesTv.setText(Utils.formatMoney(carMile / 10000 + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayCancleClickListener.onPayCancleClick(finalView,i);
            }
        });

        holder.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayClickListener.onPayClick(finalView,i);
            }
        });
        // This branch runs after the mileage step so that, for OTHER orders, the salesman name
        // overwrites whatever mileage text was set.
        if ("OTHER".equals(list.get(i).getType())){
            holder.carImg.setVisibility(View.GONE);
            holder.timeTv.setText(list.get(i).getGmtCreate());
            holder.gongliTv.setVisibility(View.GONE);
            holder.milesTv.setText(carInfo.getSalesmanName());
        }else {
            holder.timeTv.setText(carInfo.getCarDate());
            holder.carImg.setVisibility(View.VISIBLE);
            holder.gongliTv.setVisibility(View.VISIBLE);
        }
        // No default branch: a status outside these three strings leaves the label and pay buttons
        // as this recycled row last had them. The case labels must match the server's strings
        // character for character.
        switch (list.get(i).getOrderStatus()){
            case "ALREADY_CONFIRM":
                holder.statusTv.setText(context.getResources().getString(R.string.car_manage_to_pay_order_will_pay));
                holder.payLayout.setVisibility(View.VISIBLE);
                break;
            case "ALREADY_CANCLE":
                holder.payLayout.setVisibility(View.GONE);
                holder.statusTv.setText(context.getResources().getString(R.string.car_manage_to_pay_order_cancle));
                break;
            case "ALREDAY_OVER":
                holder.payLayout.setVisibility(View.GONE);
                holder.statusTv.setText(context.getResources().getString(R.string.car_manage_to_pay_order_already));
                break;
        }
        return view;
    }

    public void setOnPayClickListener(FenvetixOrderListAty.OnPayClickListener onPayClickListener) {
        this.mOnPayClickListener = onPayClickListener;
    }
    public void setOnPayCancleClickListener(FenvetixOrderListAty.OnPayCancleClickListener onPayCanclleClickListener) {
        this.mOnPayCancleClickListener = onPayCanclleClickListener;
    }

    /**
     * Plain holder kept in the row's tag, caching the eleven child views so recycled rows skip
     * findViewById.
     */
    class MyViewHolder{

        private TextView gongliTv;
        private TextView timeTv;
        private TextView milesTv;
        private TextView orderNo;
        private TextView statusTv;
        private TextView carNameTv;
        private TextView priceTv;
        private TextView cancleTv;
        private TextView payTv;
        private ImageView carImg;
        private LinearLayout payLayout;

        public MyViewHolder(View view){
            orderNo = (TextView) view.findViewById(R.id.item_order_list_order_no);
            statusTv = (TextView) view.findViewById(R.id.item_order_list_order_status);
            carNameTv = (TextView) view.findViewById(R.id.item_order_list_order_car_name);
            priceTv = (TextView) view.findViewById(R.id.item_order_list_order_car_price);
            cancleTv = (TextView) view.findViewById(R.id.item_order_list_order_cancle);
            payTv = (TextView) view.findViewById(R.id.item_order_list_order_pay);
            carImg = (ImageView) view.findViewById(R.id.item_order_list_order_car_img);
            payLayout = (LinearLayout) view.findViewById(R.id.item_order_list_order_confirm);
            timeTv = (TextView) view.findViewById(R.id.item_car_pay_detail_order_car_time);
            milesTv = (TextView) view.findViewById(R.id.item_car_pay_detail_order_car_niles);
            gongliTv = (TextView) view.findViewById(R.id.wanGongLi);
        }
    }


}
