/*
 * Fills a RecyclerView with one row per DailyOtherXibaoListBean from the item_daliy_other_xibao
 * layout, showing content text, two people counts, a share date and a picture. The picture URL
 * comes from the bean's JSON-encoded picture list through firstPicUrl and is loaded with
 * GlideUtil. Tapping a row starts XibaoFenxiangTongjiAty with that row's share id.
 */
package com.calvitia.cardealer.adapter.daily.other;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.xibao.XibaoFenxiangTongjiAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherXibaoListBean;

import java.util.List;

public class DailyYunyingOtherXibaoAdapter extends RecyclerView.Adapter<DailyYunyingOtherXibaoAdapter.MyViewHolder> {

    private Context context;
    private List<DailyOtherXibaoListBean> list;

    public DailyYunyingOtherXibaoAdapter(Context context, List<DailyOtherXibaoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daliy_other_xibao, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.titleTv.setText(list.get(position).getGleefulContent());
        // Appending "" turns each value into a String, so setText shows it as text; a bare int
        // would be read as a resource id.
        holder.shareNoTv.setText(list.get(position).getPeopleNNum() + "");
        holder.shareYesTv.setText(list.get(position).getPeopleYNum() + "");
        holder.timeTv.setText(list.get(position).getShareDate() + "");

        // getPicList holds a JSON array of strings, and only the first entry is loaded. A missing
        // or empty array, or text that is not a JSON array, leaves the image blank.
        String url = firstPicUrl(list.get(position).getPicList());
        if (url != null) {
            GlideUtil.showImg(context, url, holder.carImage);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous row's
            // picture.
            holder.carImage.setImageDrawable(null);
        }
        // A new listener replaces the old one on each bind. It reads the list at click time using
        // the bound position and sends getShareId under the extra key xibao_id.
        holder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XibaoFenxiangTongjiAty.class);
                intent.putExtra("xibao_id", list.get(position).getShareId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the first element of a JSON array as a string, or null. Catching RuntimeException
     * covers text that Gson cannot parse and a first element with no string form, such as a JSON
     * object or null.
     */
    private static String firstPicUrl(String picList) {
        if (picList == null) {
            return null;
        }
        try {
            JsonElement pics = new JsonParser().parse(picList);
            if (!pics.isJsonArray() || pics.getAsJsonArray().size() == 0) {
                return null;
            }
            return pics.getAsJsonArray().get(0).getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Caches the row's clickable layout, four text views and picture view, looked up once per
     * inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLl;
        TextView titleTv;
        TextView shareNoTv;
        TextView shareYesTv;
        TextView timeTv;
        ImageView carImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLl = (LinearLayout) itemView.findViewById(R.id.item_daliy_other_xibao_ll);
            titleTv = (TextView) itemView.findViewById(R.id.daily_other_xibao_title);
            shareNoTv = (TextView) itemView.findViewById(R.id.daily_other_xibao_share_no);
            shareYesTv = (TextView) itemView.findViewById(R.id.daily_other_xibao_share_yes);
            timeTv = (TextView) itemView.findViewById(R.id.daily_other_xibao_share_time);
            carImage = (ImageView) itemView.findViewById(R.id.daily_other_xibao_image);
        }
    }
}
