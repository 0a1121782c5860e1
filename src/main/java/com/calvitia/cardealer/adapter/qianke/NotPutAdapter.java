/*
 * Binds BeanNotPutNew items into item_car_manager_not_put rows. Each row shows image, name,
 * first-up time, miles, price, mini price, a consignment label, a status text and a manage button.
 * The status code decides which of the status text and button are visible. The manage button
 * starts NotPutManageAty with the row's id under "notPutId" and its position under "i". Views are
 * reused through a NotPutViewHolder kept in each row's tag.
 */
package com.calvitia.cardealer.adapter.qianke;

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

public class NotPutAdapter extends BaseAdapter {

    private List<BeanNotPutNew> listSelling;
    private Context context;

    public NotPutAdapter(Context context, List<BeanNotPutNew> listSelling) {
        this.context = context;
        this.listSelling = listSelling;
    }

    @Override
    public int getCount() {
        return listSelling.size();
    }

    @Override
    public Object getItem(int i) {
        return listSelling.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final NotPutViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_manager_not_put,viewGroup,false);
            holder = new NotPutViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (NotPutViewHolder) view.getTag();
        }

        // Status 2 shows the applying text and hides the button. Status 3 shows the refused text
        // and the button, but keeps whatever button text the view already had. Status 0 shows the
        // button with the manage text and makes the status invisible. Any other status touches
        // neither view, so a recycled row keeps the settings of the row it showed before.
        if (listSelling.get(i).getStatus() == 2) {
            holder.NotPutStatusTv.setVisibility(View.VISIBLE);
            holder.NotPutStatusTv.setText(context.getResources().getString(R.string.car_manage_applying));
            holder.NotPutBtn.setVisibility(View.GONE);
        }
        if (listSelling.get(i).getStatus() == 3) {
            holder.NotPutStatusTv.setVisibility(View.VISIBLE);
            holder.NotPutStatusTv.setText(context.getResources().getString(R.string.car_manage_appl_refuse));
            holder.NotPutBtn.setVisibility(View.VISIBLE);
        }
        if (listSelling.get(i).getStatus() == 0) {
            holder.NotPutBtn.setVisibility(View.VISIBLE);
            holder.NotPutStatusTv.setVisibility(View.INVISIBLE);
            holder.NotPutBtn.setText(context.getResources().getString(R.string.car_manager_manage));
        }

        // This is an exact string match, so getPrice must be non-null. "0.00" shows the
        // the_price_meet text and hides the money label. "0" or "0.0" would show the number
        // itself.
        if( listSelling.get(i).getPrice().equals("0.00")){
            holder.NotPutPriceTv.setText(context.getResources().getString(R.string.the_price_meet));
            holder.NotputMoneyTv.setVisibility(View.GONE);
        }else {
            holder.NotPutPriceTv.setText(listSelling.get(i).getPrice());
            holder.NotputMoneyTv.setVisibility(View.VISIBLE);
        }

        // Only the first URL of primaryPicUrl is shown. A null or empty list shows the u0
        // placeholder.
        if(listSelling.get(i).getPrimaryPicUrl()!=null&&listSelling.get(i).getPrimaryPicUrl().size()>0){
            Glide.with(context).load(listSelling.get(i).getPrimaryPicUrl().get(0)).into(holder.NotPutImg);
        }else {
            holder.NotPutImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.u0));
        }

        // A consignment value of 1 shows the label. Any other value makes it INVISIBLE, so its
        // space in the layout is kept.
        if(listSelling.get(i).getConsignment()==1){
            holder.is_not_put_consingment_text.setVisibility(View.VISIBLE);
        }else{
            holder.is_not_put_consingment_text.setVisibility(View.INVISIBLE);
        }

        holder.NotPutNameTv.setText(listSelling.get(i).getProductName());
        holder.NotPutTimeTv.setText(listSelling.get(i).getFirstUpTime());
        holder.NotPutNilesTv.setText(listSelling.get(i).getMiles());
        holder.NotPutMiniPriceTv.setText(listSelling.get(i).getMiniprice());
        // Re-attached on each bind so the click acts on the row's current position.
        holder.NotPutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanliOnclick(i);
            }
        });
        return view;
    }

    /**
     * The id is converted to a String for the extra, and the position is passed as an int under
     * "i".
     */
    private void guanliOnclick(int i) {
        String id = ""+listSelling.get(i).getId();
        Intent intent = new Intent(context, NotPutManageAty.class);
        intent.putExtra("notPutId", id);
        intent.putExtra("i", i);
        context.startActivity(intent);
    }

    /**
     * Caches one row's child views; created once per inflated row and stored as its tag.
     */
    class NotPutViewHolder{
        private ImageView NotPutImg;
        private TextView NotPutNameTv;
        private TextView NotPutTimeTv;
        private TextView NotPutNilesTv;
        private TextView NotPutPriceTv;
        private TextView NotPutMiniPriceTv;
        private Button NotPutBtn;
        private TextView NotPutStatusTv;
        private TextView NotputMoneyTv;
        private TextView is_not_put_consingment_text;

        public NotPutViewHolder(View view){
            NotPutImg = (ImageView) view.findViewById(R.id.notPut_primaryPicUrl_img);
            NotPutNameTv = (TextView) view.findViewById(R.id.notPut_productName_tv);
            NotPutTimeTv = (TextView) view.findViewById(R.id.notPut_firstUpTime_tv);
            NotPutNilesTv = (TextView) view.findViewById(R.id.notPut_niles_tv);
            NotPutPriceTv = (TextView) view.findViewById(R.id.notPut_price_tv);
            NotPutMiniPriceTv = (TextView) view.findViewById(R.id.notPut_miniPrice_tv);
            NotPutStatusTv = (TextView) view.findViewById(R.id.notPut_status_tv);
            NotputMoneyTv = (TextView) view.findViewById(R.id.notPut_Money_tv);
            is_not_put_consingment_text = (TextView) view.findViewById(R.id.is_not_put_consingment_text);
            NotPutBtn = (Button ) view.findViewById(R.id.notPut_btn_manage);
        }

    }
}
