/*
 * Shows a list of consult prices as numbered rows, one per ConsultListBean, using the
 * itme_car_get_price layout. Each bind writes the text NumberUtil.toChinese gives for the 1-based
 * position, the price from getConsultPrice, and a label that tells the first price apart from the
 * later ones.
 */
package com.calvitia.cardealer.adapter.getCar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.getCar.CarGetPriceBean;
import com.calvitia.cardealer.util.NumberUtil;

import java.util.List;

public class CarGetAdapter extends RecyclerView.Adapter<CarGetAdapter.MyViewHolder> {

    private Context context;
    private List<CarGetPriceBean.DataBean.AcquisitionCarBean.ConsultListBean> list;

    public CarGetAdapter(Context context, List<CarGetPriceBean.DataBean.AcquisitionCarBean.ConsultListBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_car_get_price, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions start at 0, so the first row passes 1 and the third row passes 3.
        holder.timeTv.setText(NumberUtil.toChinese(position + 1));
        holder.priceTv.setText(list.get(position).getConsultPrice());
        // Row 0 gets "次给价" and every later row gets "次追加". Both branches set the text because a
        // recycled holder may still carry the other label.
        if (position > 0) {
            holder.priceZhuijia.setText("次追加");
        }else {
            holder.priceZhuijia.setText("次给价");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv, priceTv;
        private final TextView priceZhuijia;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_get_car_time);
            priceTv = itemView.findViewById(R.id.item_get_car_price);
            priceZhuijia = itemView.findViewById(R.id.item_get_car_zhuijia);
        }
    }
}
