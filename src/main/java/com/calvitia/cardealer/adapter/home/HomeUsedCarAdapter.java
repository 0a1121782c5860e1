/*
 * Shows a list of used-car items in one of three layouts, picked by each item's own type, and
 * opens UsedCarAty when an item's picture is tapped. getItemViewType passes the item's type to
 * onCreateViewHolder, which inflates the matching layout. onBindViewHolder branches on the same
 * type to fill that layout's views and attach the click listener. The listener sends the item's
 * click URL, title, picture URL and a share flag of true. getItemCount treats a null list as
 * empty, but the other methods read the list by position without a null check.
 */
package com.calvitia.cardealer.adapter.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.home.usedcar.UsedCarAty;
import com.calvitia.cardealer.model.home.HomeUsedCarBean;

import java.util.List;

public class HomeUsedCarAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Kept as the caller passed it, without a copy, so every read goes to the caller's current
     * list.
     */
    private List<HomeUsedCarBean.DataBean> list;


    public HomeUsedCarAdapter(List<HomeUsedCarBean.DataBean> list){
        this.list=list;
    }

    //先获取当前对应的viewType，根据viewType获取不同的Viewholder实例
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 2 gets the third layout. For example, type 3 and type 7 both
        // inflate home_two_rv_item3, but only type 3 is then filled in by the bind.
        return viewType == 1 ? CommonViewHolder.getViewHolder(parent, R.layout.home_two_rv_item1)
                : viewType == 2 ? CommonViewHolder.getViewHolder(parent, R.layout.home_two_rv_item2)
                : CommonViewHolder.getViewHolder(parent, R.layout.home_two_rv_item3);
    }

    /*然后调用ViewHolder管理的View，填充不同类型的数据*/
    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // This branch follows the item's own getType(), which getItemViewType also returns, so
        // the ids below are in the holder's view. Items whose
        // type is not 1, 2 or 3 are left unbound.
        if (list.get(position).getType()==1){
            holder.setImage(R.id.home_used_car_item_iv1,list.get(position).getPicurl());
            holder.setText(R.id.home_used_car_item_tv1,list.get(position).getTitle());

            holder.setViewSize1(R.id.home_used_car_item_rv1);

            // The listener captures the position from this bind and reads the list again at click
            // time. If the list has changed since the bind, it sends the item now at that index.
            holder.setViewClick(R.id.home_used_car_item_iv1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context comes from MyApp rather than from the clicked view, so the start
                    // below does not depend on the view's activity.
                    Intent intent=new Intent(MyApp.getmContext(),UsedCarAty.class);
                    // Extra keys are string resources, not literals. UsedCarAty must read them
                    // with the same resource strings, or it will find nothing under these keys.
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_url_key),list.get(position).getClickUrl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_title_key),list.get(position).getTitle());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_pic_key),list.get(position).getPicurl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_is_share_key),true);
                    // Starting an activity from a context that is not an activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A one-element array, so only this intent is started.
                    MyApp.getmContext().startActivities(new Intent[]{intent});
                }
            });
        }else if (list.get(position).getType()==2){
            // Same steps as type 1, but with the views and size setter numbered 2.
            holder.setImage(R.id.home_used_car_item_iv2,list.get(position).getPicurl());
            holder.setText(R.id.home_used_car_item_tv2,list.get(position).getTitle());
            holder.setViewSize2(R.id.home_used_car_item_rv2);
            holder.setViewClick(R.id.home_used_car_item_iv2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MyApp.getmContext(),UsedCarAty.class);
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_url_key),list.get(position).getClickUrl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_title_key),list.get(position).getTitle());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_pic_key),list.get(position).getPicurl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_is_share_key),true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getmContext().startActivities(new Intent[]{intent});
                }
            });
        }else if (list.get(position).getType()==3){
            // Same steps as type 1, but with the views and size setter numbered 3.
            holder.setImage(R.id.home_used_car_item_iv3,list.get(position).getPicurl());
            holder.setText(R.id.home_used_car_item_tv3,list.get(position).getTitle());
            holder.setViewSize3(R.id.home_used_car_item_rv3);
            holder.setViewClick(R.id.home_used_car_item_iv3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(MyApp.getmContext(),UsedCarAty.class);
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_url_key),list.get(position).getClickUrl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_title_key),list.get(position).getTitle());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_pic_key),list.get(position).getPicurl());
                    intent.putExtra(MyApp.getmContext().getResources().getString(R.string.used_car_is_share_key),true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getmContext().startActivities(new Intent[]{intent});
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so RecyclerView makes no bind or view-type calls that
        // would read it.
        return list==null?0:list.size();
    }

    @Override
    //多类型布局的关键方法
    public int getItemViewType(int position) {
        // The view type is the item's own type, so the layout matches the branch used in the bind.
        return list.get(position).getType();
    }
}
