/*
 * List adapter that shows each vehicle not yet on sale as a row inflated from
 * item_car_manager_not_put. getView reuses rows through a tag-held view holder. From the item it
 * sets the status label and manage button by status code, the price text from the price string,
 * the first picture through Glide, and the consignment label. Tapping the button goes to
 * guanliOnclick, which opens NotPutManageAty with the item's id and list position.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.NotPutManageAty;
import com.calvitia.cardealer.model.carManager.BeanNotPutNew;

import java.util.List;

/**
 * 车管家未上架的适配器
 */
public class NotPutAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept as given, not copied, so getCount and getView read whatever it
     * holds at the time they run.
     */
    private List<BeanNotPutNew> listSelling;

    public NotPutAdapter(Context context, List<BeanNotPutNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }

    @Override
    public int getCount() {
        return listSelling.size();
    }

    @Override
    public Object getItem(int position) {
        return listSelling.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotPutViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder stored as its tag
        // saves the findViewById calls when the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_manager_not_put, parent, false);
            viewHolder = new NotPutViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NotPutViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each status branch sets visibility explicitly: status 2 (under
        // review) shows the label and hides the button, and status 3 (rejected) shows both.
        if (listSelling.get(position).getStatus() == 2) {//审核中
            viewHolder.NotPutStatusTv.setVisibility(View.VISIBLE);
            viewHolder.NotPutStatusTv.setText(context.getResources().getString(R.string.car_manage_applying));
            viewHolder.NotPutBtn.setVisibility(View.GONE);
        }
        if (listSelling.get(position).getStatus() == 3) {//审核被拒绝
            viewHolder.NotPutStatusTv.setVisibility(View.VISIBLE);
            viewHolder.NotPutStatusTv.setText(context.getResources().getString(R.string.car_manage_appl_refuse));
            viewHolder.NotPutBtn.setVisibility(View.VISIBLE);
        }
        // Status 0 hides the label with INVISIBLE, which keeps its space, and sets the button to
        // the manage text.
        if (listSelling.get(position).getStatus() == 0) {//未上架
            viewHolder.NotPutBtn.setVisibility(View.VISIBLE);
            viewHolder.NotPutStatusTv.setVisibility(View.INVISIBLE);
            viewHolder.NotPutBtn.setText(context.getResources().getString(R.string.car_manager_manage));
        }
        // Only the exact string "0.00" means the price is by phone: the price text becomes that
        // label and the money unit view is removed. A value such as "12.50" is shown as given,
        // with the unit visible again for reused rows.
        if (listSelling.get(position).getPrice().equals("0.00")) {//如果是电议
            viewHolder.NotPutPriceTv.setText(context.getResources().getString(R.string.the_price_meet));
            viewHolder.NotputMoneyTv.setVisibility(View.GONE);
        } else {//如果不是电议
            viewHolder.NotPutPriceTv.setText(listSelling.get(position).getPrice());
            viewHolder.NotputMoneyTv.setVisibility(View.VISIBLE);
        }
        // Only the first picture URL is loaded. A null or empty list falls back to the bundled
        // drawable, which also replaces any image left over from a recycled row.
        if (listSelling.get(position).getPrimaryPicUrl() != null
                && listSelling.get(position).getPrimaryPicUrl().size() > 0) {
            Glide.with(context).load(listSelling.get(position).getPrimaryPicUrl().get(0)).into(viewHolder.NotPutImg);
        } else {
            viewHolder.NotPutImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }

        // A consignment value of 1 shows the consignment label; any other value hides it but keeps
        // its space.
        if (listSelling.get(position).getConsignment() == 1) {
            //        有代卖
            viewHolder.is_not_put_consingment_text.setVisibility(View.VISIBLE);
        } else {
            //        没有代卖
            viewHolder.is_not_put_consingment_text.setVisibility(View.INVISIBLE);
        }

        viewHolder.NotPutNameTv.setText(listSelling.get(position).getProductName());//车辆名称
        viewHolder.NotPutTimeTv.setText(listSelling.get(position).getFirstUpTime());
        viewHolder.NotPutNilesTv.setText(listSelling.get(position).getMiles());
        viewHolder.NotPutMiniPriceTv.setText(listSelling.get(position).getMiniprice());
        // A new listener is set on every bind, so a recycled button reports this row's position
        // and not the one it was first bound with.
        viewHolder.NotPutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanliOnclick(position);
            }
        });
        return convertView;
    }

    /**
     * 管理的点击事件  跳转动作
     *
     * @param position ：列表中的位置
     */
    private void guanliOnclick(int position) {
        // The id is turned into a String by concatenation, so the target screen gets it as a
        // String extra under notPutId, while the position goes as an int under i.
        String id = listSelling.get(position).getId() + "";
        Intent intent = new Intent(context, NotPutManageAty.class);
        intent.putExtra("notPutId", id);
        intent.putExtra("i", position);
        context.startActivity(intent);
    }

    /**
     * Caches a row's child views once, when the row is inflated; getView then reads them from the
     * tag.
     */
    class NotPutViewHolder {
        private ImageView NotPutImg;
        private TextView NotPutNameTv;
        private TextView NotPutTimeTv;
        private TextView NotPutNilesTv;
        private TextView NotPutPriceTv;
        private TextView NotPutMiniPriceTv;
        private TextView NotPutStatusTv;
        private TextView NotputMoneyTv;
        private Button NotPutBtn;
        private TextView is_not_put_consingment_text;

        public NotPutViewHolder(View view) {
            NotPutImg = (ImageView) view.findViewById(R.id.notPut_primaryPicUrl_img);
            NotPutNameTv = (TextView) view.findViewById(R.id.notPut_productName_tv);
            NotPutTimeTv = (TextView) view.findViewById(R.id.notPut_firstUpTime_tv);
            NotPutNilesTv = (TextView) view.findViewById(R.id.notPut_niles_tv);
            NotPutPriceTv = (TextView) view.findViewById(R.id.notPut_price_tv);
            NotPutMiniPriceTv = (TextView) view.findViewById(R.id.notPut_miniPrice_tv);
            NotPutStatusTv = (TextView) view.findViewById(R.id.notPut_status_tv);
            NotputMoneyTv = (TextView) view.findViewById(R.id.notPut_Money_tv);
            is_not_put_consingment_text = (TextView) view.findViewById(R.id.is_not_put_consingment_text);
            NotPutBtn = (Button) view.findViewById(R.id.notPut_btn_manage);
        }
    }
}
