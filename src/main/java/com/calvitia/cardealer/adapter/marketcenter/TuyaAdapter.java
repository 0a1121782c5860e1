/*
 * Shows a list of poster items, each with a title, a description and an image loaded through
 * GlideUtil, and turns a tap on the image or on the share row into a share screen. The host sets
 * the list, share url, merchant name and description; every row shares these fields, and they are
 * read when a tap happens, not when the row is bound. For poster type "1" the adapter first asks
 * the server for the current account's profile, choosing the main or child endpoint by a stored
 * flag, then opens TuyaLookShareAty with the returned name and avatar. Other types open
 * TuyaShareAty directly with the stored merchant name.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.TuyaLookShareAty;
import com.calvitia.cardealer.activity.marketcenter.TuyaShareAty;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.mybean.MySonDataBean;
import com.calvitia.cardealer.model.tuya.TuyaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TuyaAdapter extends BaseRecyclerAdapter<TuyaAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so counting and binding work before setArrayList is called. setArrayList stores
     * the caller's list reference, and nothing in this class calls a notify method after it.
     */
    List<TuyaBean.DataBean.PosterInfoBean.ListBean> arrayList = new ArrayList<>();
    /**
     * Passed as the tuya_url extra to both share screens, so it is null there if setUrl was never
     * called.
     */
    String url;
    /**
     * Sent to both share screens as tuya_merchantDescr.
     */
    private String merchantDescr;
    /**
     * Sent only to TuyaShareAty, because the type "1" path takes the name from the server response
     * instead.
     */
    private String merchantName;

    public TuyaAdapter(Context context) {
        this.context = context;

    }

    public void setUrl(String s) {
        this.url = s;
    }

    public void setMerchantDescr(String merchantDescr) {
        this.merchantDescr = merchantDescr;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }


    public void setArrayList(List<TuyaBean.DataBean.PosterInfoBean.ListBean> list) {
        this.arrayList = list;
    }


    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false so that RecyclerView adds the view itself while the layout params
        // still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.tuya_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isItem) {
        // The position is captured at bind time, and both click listeners below reuse that same
        // value.
        holder.title.setText(arrayList.get(position).getTitle());
        holder.source.setText(arrayList.get(position).getDescr());
        GlideUtil.showImg(context, arrayList.get(position).getPicPath(), holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Poster type "1" is shared with the current account's name and avatar
                if ("1".equals(arrayList.get(position).getPosterType())) {
                    // The stored flag picks the request: true calls /getUserInfo.do and false
                    // calls /getChildInfo.do, and both lead to the same screen.
                    if (SharedPreferencesUtils.getMain(context)) {
                        getUserInfo(position);
                    } else {
                        getChildInfo(position);
                    }
                } else {
                    Intent intent = new Intent(context, TuyaShareAty.class);
                    intent.putExtra("tuya_pic_url", arrayList.get(position).getPicPath());
                    intent.putExtra("tuya_url", url);
                    intent.putExtra("tuya_merchantName", merchantName);
                    intent.putExtra("tuya_merchantDescr", merchantDescr);

                    context.startActivity(intent);
                }

            }
        });
        // Same branching as the image click, so tapping the share row or the picture gives the
        // same result.
        holder.tuyaShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(arrayList.get(position).getPosterType())) {
                    if (SharedPreferencesUtils.getMain(context)) {
                        getUserInfo(position);
                    } else {
                        getChildInfo(position);
                    }
                } else {
                    Intent intent = new Intent(context, TuyaShareAty.class);
                    intent.putExtra("tuya_pic_url", arrayList.get(position).getPicPath());
                    intent.putExtra("tuya_url", url);
                    intent.putExtra("tuya_merchantName", merchantName);
                    intent.putExtra("tuya_merchantDescr", merchantDescr);

                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Gives 0 for a null or empty list, otherwise its size; for example, 3 posters give 3
        // rows.
        return arrayList != null && arrayList.size() != 0 ? arrayList.size() : 0;
    }


    /**
     * Looks up the four views once per inflated tuya_item, so binding only sets their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, source;
        private ImageView image;
        private LinearLayout tuyaShareLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tuya_item_tv_title);
            source = (TextView) itemView.findViewById(R.id.tuya_item_tv_source);
            image = (ImageView) itemView.findViewById(R.id.tuya_item_iv);
            tuyaShareLayout = (LinearLayout) itemView.findViewById(R.id.tuya_item_share_ll);
        }
    }

    /**
     * Requests the main account's info. On success it opens TuyaLookShareAty with the server's
     * merchant name and head portrait, plus this adapter's url and description. Index i is read
     * from arrayList when the request starts.
     */
    public void getUserInfo(final int i) {

        final String picPath = arrayList.get(i).getPicPath();
        NewNetTool.getInstance().startRequest(context, (Boolean) false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {

                Intent intent = new Intent(context, TuyaLookShareAty.class);

                intent.putExtra("tuya_pic_url", picPath);
                intent.putExtra("tuya_url", url);
                // The name and avatar come from the response, while url and description are read
                // from the adapter fields when the response arrives.
                intent.putExtra("tuya_merchantName", response.getData().getMerchantName());
                intent.putExtra("tuya_merchantDescr", merchantDescr);
                intent.putExtra("tuya_merchantHead", response.getData().getHeadPortraitPath());

                context.startActivity(intent);

            }

            // A failed request is ignored, so the tap has no visible effect.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }


    /**
     * Child-account counterpart of getUserInfo, with the same extras and target screen, but the
     * name and avatar come from getChildAccountName and getChildHeadPic.
     */
    public void getChildInfo(final int i) {

        final String picPath = arrayList.get(i).getPicPath();
        NewNetTool.getInstance().startRequest(context, (Boolean) false, "/getChildInfo.do", null, MySonDataBean.class, new NewCallBack<MySonDataBean>() {
            @Override
            public void onSuccess(MySonDataBean response) {

                Intent intent = new Intent(context, TuyaLookShareAty.class);

                intent.putExtra("tuya_pic_url", picPath);
                intent.putExtra("tuya_url", url);
                intent.putExtra("tuya_merchantName", response.getData().getChildAccountName());
                intent.putExtra("tuya_merchantDescr", merchantDescr);
                intent.putExtra("tuya_merchantHead", response.getData().getChildHeadPic());

                context.startActivity(intent);

            }

            // As in getUserInfo, a failed request opens nothing.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }


}
