/*
 * Shows a grid of bitmaps in which the last bitmap acts as an add button without a delete icon.
 * Tapping an ordinary image opens CarImageAty with its position and the separate string list
 * arrayList2. Tapping a delete icon reports the position through HaveReadOnListener1, and tapping
 * the last image calls HaveReadOnListener. Both listeners are called directly, so they must be set
 * before the user taps.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;

import java.util.ArrayList;

public class XibaoAddAdapter1 extends RecyclerView.Adapter<CommonViewHolder> {
    Context context;
    ArrayList<Bitmap> arrayList = new ArrayList<>();
    /**
     * Sent whole to CarImageAty together with the tapped position, so its indices should line up
     * with the non-add bitmaps in arrayList.
     */
    ArrayList<String> arrayList2 = new ArrayList<>();

    public XibaoAddAdapter1(Context context) {
        this.context = context;
    }

    public void setArrayList2(ArrayList<String> arrayList2) {
        this.arrayList2 = arrayList2;
    }


    public void setArrayList(ArrayList<Bitmap> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.xibao_add_item_1);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // The last item is the "add" button and has no delete icon
        if (position == arrayList.size() - 1) {
            holder.offShowImage(R.id.xibao_add_item_1_delete_iv);
        } else {
            holder.onShowImage(R.id.xibao_add_item_1_delete_iv);
        }
        holder.setImage(R.id.xibao_add_item_1_iv, arrayList.get(position));
        holder.setViewSize4(R.id.xibao_add_item_1_rl);
        holder.setViewClick(R.id.xibao_add_item_1_delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the bound index; this adapter removes nothing, so the listener owns
                // changes to both lists.
                haveReadOnListener1.onRead1(position);
            }
        });
        holder.setViewClick(R.id.xibao_add_item_1_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same last-item test as above decides between adding and viewing.
                if (position == arrayList.size() - 1) {
                    haveReadOnListener.onRead();
                } else {

                    Intent intent = new Intent(context, CarImageAty.class);
                    intent.putExtra(context.getResources().getString(R.string.car_image_pos_key), position);
                    intent.putExtra(context.getResources().getString(R.string.car_image_img_arr_key), arrayList2);
                    context.startActivity(intent);


                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // With exactly 10 bitmaps the last one, the add item, is hidden: 10 gives 9 rows,
        // positions 0 to 8, each with a delete icon and opening the viewer. Any other size is
        // shown in full, and null gives 0.
        return arrayList == null ? 0 : arrayList.size() == 10 ? arrayList.size() - 1 : arrayList.size();
    }

    /**
     * Called when the add item is tapped.
     */
    public interface HaveReadOnListener {
        void onRead();
    }

    private HaveReadOnListener haveReadOnListener;

    public void setHaveReadOnListener(HaveReadOnListener haveReadOnListener) {
        this.haveReadOnListener = haveReadOnListener;
    }

    /**
     * Called with the row position when a delete icon is tapped.
     */
    public interface HaveReadOnListener1 {
        void onRead1(int potion);
    }

    private HaveReadOnListener1 haveReadOnListener1;

    public void setHaveReadOnListener1(HaveReadOnListener1 haveReadOnListener1) {
        this.haveReadOnListener1 = haveReadOnListener1;
    }
}
