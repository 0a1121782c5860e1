/*
 * Shows a RecyclerView of bitmaps in which the last entry is handled as an add tile. Tapping the
 * last image calls HaveReadOnListener.onRead, and tapping any other opens CarImageAty at that
 * index over the string list. Tapping a delete icon passes the position to HaveReadOnListener1.
 * Both lists and both listeners are supplied by the caller through setters.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.zby;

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

public class PreparerImageAddAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    Context context;
    private HaveReadOnListener haveReadOnListener;
    private HaveReadOnListener1 haveReadOnListener1;

    /**
     * Bitmaps drawn in the rows, the last one being the add tile; setArrayList replaces the whole
     * list.
     */
    ArrayList<Bitmap> arrayList = new ArrayList<>();

    public void setArrayList2(ArrayList<String> arrayList2) {
        this.arrayList2 = arrayList2;
    }

    /**
     * Image strings handed to the viewer, indexed by the same positions as arrayList.
     */
    ArrayList<String> arrayList2 = new ArrayList<>();

    public void setArrayList(ArrayList<Bitmap> arrayList) {
        this.arrayList = arrayList;
    }

    public PreparerImageAddAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.item_preparer_image);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {

        // The last position gets the off variant for the delete icon and all others the on
        // variant, so the add tile is treated apart from real images.
        if (position == arrayList.size() - 1) {
            holder.offShowImage(R.id.preparer_add_item_delete_iv);
        } else {
            holder.onShowImage(R.id.preparer_add_item_delete_iv);
        }
        holder.setImage(R.id.preparer_add_item_iv, arrayList.get(position));
        holder.setViewSize4(R.id.preparer_add_item_rl);
        holder.setViewClick(R.id.preparer_add_item_delete_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveReadOnListener1.onRead1(position);
            }
        });
        holder.setViewClick(R.id.preparer_add_item_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == arrayList.size() - 1) {
                    haveReadOnListener.onRead();
                }else {
                    //查看大图
                    Intent intent = new Intent(context, CarImageAty.class);
                    // The position is passed unchanged, so arrayList2 must list images in the same
                    // order as arrayList for the viewer to open the tapped one.
                    intent.putExtra(context.getResources().getString(R.string.car_image_pos_key),position);
                    intent.putExtra(context.getResources().getString(R.string.car_image_img_arr_key), arrayList2);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing; with exactly 10 bitmaps only positions 0 to 8 are shown, so
        // the trailing add tile drops out and ten entries give a count of 9.
        return arrayList == null ? 0 : arrayList.size() == 10 ? arrayList.size() - 1 : arrayList.size();
    }

    public interface HaveReadOnListener {
        void onRead();
    }

    public interface HaveReadOnListener1 {
        void onRead1(int position);
    }

    public void setHaveReadOnListener(HaveReadOnListener haveReadOnListener) {
        this.haveReadOnListener = haveReadOnListener;
    }

    public void setHaveReadOnListener1(HaveReadOnListener1 haveReadOnListener1) {
        this.haveReadOnListener1 = haveReadOnListener1;
    }
}
