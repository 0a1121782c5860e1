/*
 * A RecyclerView holder that caches child views by id and offers chained setters for text, check
 * state, images, visibility, clicks and screen-relative sizes. getView looks up a child once and
 * keeps it in a SparseArray, and every setter goes through it. getViewHolder inflates an item
 * layout and stores the holder in the view's tag, so a later call with that same view returns the
 * existing holder. The static context is taken from the application on each getViewHolder call, is
 * shared by all instances, and is used for image loading.
 */
package com.calvitia.cardealer.activity.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.glide.GlideUtil;

public class CommonViewHolder  extends RecyclerView.ViewHolder {
    /**
     * Maps view ids to child views and is filled lazily by getView.
     */
    private SparseArray<View> views;
    private View itemView;
    /**
     * Because this field is static, every holder shares one value, and it stays null until
     * getViewHolder has run at least once.
     */
    private static Context context;


    public CommonViewHolder(View itemView) {
        super(itemView);
        this.itemView=itemView;
        this.views = new SparseArray<View>();
    }
    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with a
     * ClassCastException at the caller's assignment, not here. An id that is not found is stored
     * as null and looked up again on the next call.
     */
    public <T extends View>  T getView(int id){
        View view=views.get(id);
        if(view==null){
            view=itemView.findViewById(id);
            views.put(id,view);
        }
        return (T) view;
    }

    public View getItemView(){
        return itemView;
    }
    /*
     *  加载布局 设置相应的holder
     */
    public static CommonViewHolder getViewHolder(View itemView, ViewGroup parent, int itemId) {
        CommonViewHolder viewHolder=null;
        context=MyApp.getmContext();
        if (itemView==null) {
            itemView=LayoutInflater.from(context).inflate(itemId,parent,false);
            viewHolder=new CommonViewHolder(itemView);
            itemView.setTag(viewHolder);
        }else{
            viewHolder=(CommonViewHolder) itemView.getTag();
        }
        return viewHolder;
    }

    public static CommonViewHolder getViewHolder( ViewGroup parent, int itemId) {
        return getViewHolder(null, parent, itemId);
    }
    /**
     * 设置字符串
     */
    public CommonViewHolder setText(int id, String text) {
        TextView textView=getView(id);
        textView.setText(text);
        return this;
    }
    /**
     * 设置CheckBox状态
     */
    public CommonViewHolder setCb(int id,boolean isCheack) {
        CheckBox checkBox=getView(id);
        checkBox.setChecked(isCheack);
        return this;
    }

    /**
     * Unlike the other setters, this returns the RadioButton itself, so the call cannot be
     * chained.
     */
    public RadioButton  setRBtnText(int id, String text) {
        RadioButton textView=getView(id);
        textView.setText(text);
        return textView;
    }
    /**
     * 设置ImageView图片
     */
    public CommonViewHolder setImage(int id, Bitmap bitmap) {
        ImageView imageView=getView(id);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 显示View
     */
    public CommonViewHolder onShowImage(int id) {
        View v=getView(id);
        v.setVisibility(View.VISIBLE);
        return this;
    }
    public CommonViewHolder offShowImage(int id) {
        View v=getView(id);
        v.setVisibility(View.GONE);
        return this;
    }
    /**
     * 设置ImageView图片 字符串加载
     */
    public CommonViewHolder setImage(int id, String url) {
        ImageView imageView=getView(id);
        // Uses the shared static context, not the item view's own context.
        GlideUtil.showImg(context,url,imageView);
        return this;
    }
    /**
     * 控制view的显示与隐藏
     */
    public CommonViewHolder setShow(int id, boolean show) {
        View view=getView(id);
        if (show){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }

        return this;
    }
    /**
     * 宽度设为屏幕宽度的五分之二
     */
    public CommonViewHolder setViewSize1(int id) {
        final RelativeLayout relativeLayout=getView(id);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) MyApp.getmContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The view must carry GridLayoutManager.LayoutParams, so it has to be laid out in a grid
        // RecyclerView, or the cast throws. Integer division runs first: on a 1080-pixel-wide
        // screen, 1080/5*2 gives 216*2 = 432.
        GridLayoutManager.LayoutParams linearParams =(GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width/5*2 ; // 控件的宽强制设成宽度

        relativeLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return this;
    }

    /**
     * 宽度设为屏幕宽度的五分之三减15
     */
    public CommonViewHolder setViewSize2(int id) {
        final RelativeLayout relativeLayout=getView(id);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) MyApp.getmContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        GridLayoutManager.LayoutParams linearParams =(GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams(); //取控件当前的布局参数
        // On a 1080-pixel screen this is 216*3-15 = 633, so together with setViewSize1's 432 the
        // pair takes 1065 pixels.
        linearParams.width = width/5*3-15 ; // 控件的宽强制设成宽度

        relativeLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return this;
    }
    /**
     * 宽度设为屏幕宽度的一半减7
     */
    public CommonViewHolder setViewSize3(int id) {
        final RelativeLayout relativeLayout=getView(id);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) MyApp.getmContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        GridLayoutManager.LayoutParams linearParams =(GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams(); //取控件当前的布局参数
        // On a 1080-pixel screen this gives 540-7 = 533 pixels.
        linearParams.width = width/2-7 ; // 控件的宽强制设成宽度

        relativeLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return this;
    }

    public CommonViewHolder setViewSize4(int id) {
        final RelativeLayout relativeLayout=getView(id);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) MyApp.getmContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        GridLayoutManager.LayoutParams linearParams =(GridLayoutManager.LayoutParams) relativeLayout.getLayoutParams(); //取控件当前的布局参数
        // Width and height both become a third of the screen width, giving square cells of 360 by
        // 360 on a 1080-pixel screen.
        linearParams.width = width/3 ; // 控件的宽强制设成宽度
        linearParams.height = width/3 ; // 控件的高强制设成高度

        relativeLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return this;
    }
    public CommonViewHolder setViewSize5(int id) {
        final RelativeLayout relativeLayout=getView(id);

        WindowManager wm = (WindowManager) MyApp.getmContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();

        GridLayoutManager.LayoutParams linearParams = (GridLayoutManager.LayoutParams)relativeLayout.getLayoutParams(); //取控件当前的布局参数
        // A zero height collapses the item in the grid and leaves its width unchanged.
        linearParams.height = 0 ; // 控件的高设为0

        relativeLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommonViewHolder setViewClick(int id, View.OnClickListener onClickListener){
        View view=getView(id);
        view.setOnClickListener(onClickListener);
        return this;
    }
    /**
     * 点击哪一项
     */
    public CommonViewHolder setItemClick(View.OnClickListener onClickListener){
            // Sets the listener on the whole item view, not on a child found by id.
            itemView.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 文字颜色变化
     * */
    public void setTextColor(int id,int color){
            TextView textView=getView(id);
            textView.setTextColor(color);
    }
    /**
     * 文字背景颜色颜色变化
     * */
    public void setBackgroundColor(int id,int color){
            View textView=getView(id);
            textView.setBackgroundColor(color);
    }
    public void setCircleImg(int id,String url){
        ImageView view=getView(id);
    }
    

}
