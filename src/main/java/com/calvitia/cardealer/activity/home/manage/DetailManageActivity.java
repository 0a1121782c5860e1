/*
 * Shows a three-column grid of eight manuals, each built from an icon, a title from the pdf_title
 * string array and a PDF URL. Tapping an item opens ManagePdfShowActivity with that item's title
 * and URL. initView wires clicks, spacing, the title-bar help slot and a one-time instructions
 * dialog. initData builds the list that the adapter already holds and then refreshes the grid.
 * Each time the screen is destroyed it sends a broadcast.
 */
package com.calvitia.cardealer.activity.home.manage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.adapter.manage.DetailManageAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.manage.DetailManageBean;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.RecyclerItemClickListener;
import com.calvitia.cardealer.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理流程
 */
public class DetailManageActivity extends BaseActivity {

    /**
     * Assigned by DetailManageActivity_ViewBinding from the layout returned by setLayout.
     */
    @BindView(R.id.detail_manage_recyclerview)
    public RecyclerView manageRecyclerview;

    /**
     * Built over dataSource itself, so beans added to that list appear once notifyDataSetChanged
     * is called.
     */
    private DetailManageAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether or not an item was opened.
        Intent intent = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent);
    }

    /**
     * dataSource, pdfUrlList and pdfImgList are parallel: entry i of the icons, URLs and titles
     * becomes bean i.
     */
    private List<DetailManageBean> dataSource = new ArrayList<>();
    private List<String> pdfUrlList = new ArrayList<>();
    private List<Drawable> pdfImgList = new ArrayList<>();

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.manage_detail_title));
        // The tapped position indexes dataSource directly, so the adapter must show items in list
        // order.
        manageRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DetailManageActivity.this, ManagePdfShowActivity.class);
                intent.putExtra("pdf_title", dataSource.get(position).getPdfTitle());
                // Despite the "pdf_name" key, this carries the URL stored by setPidName in
                // initData; the viewer requests it as is.
                intent.putExtra("pdf_name", dataSource.get(position).getPidName());
                startActivity(intent);
            }
        }));
        manageRecyclerview.addItemDecoration(new SpaceItemDecoration(15));

        // Shows the right-hand title-bar slot with a label and a help icon; doMenuClick below
        // opens the matching tip screen.
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("说明书");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.help));

        // The flag is looked up under the stored phone number plus "102", so each user has a
        // separate flag; for example, number "X" uses key "X102".
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),
                SharedPreferencesUtils.getTel(getApplicationContext()) + "102")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_contract_jingxihua),
                    102, this);
            dialog.show();
        }
    }

    @Override
    public void initData() {
        adapter = new DetailManageAdapter(this, dataSource);
        // Three columns, so the eight items fill rows of 3, 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        manageRecyclerview.setLayoutManager(gridLayoutManager);
        manageRecyclerview.setAdapter(adapter);

        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_manage_handbook_1));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_sale_handbook_2));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_sale_counselor_3));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_shop_handbook_4));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_employee_handbook_5));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_afs_car_loan_user_6));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_tps_sale_handbook_7));
        pdfImgList.add(getResources().getDrawable(R.mipmap.pdf_sale_flow_handbook_8));

        pdfUrlList.add("http://files.example/1%E7%AE%A1%E7%90%86%E6%B5%81%E7%A8%8B%E6%89%8B%E5%86%8C.pdf");
        pdfUrlList.add("http://files.example/2%E8%90%A5%E9%94%80%E6%89%8B%E5%86%8C.pdf");
        pdfUrlList.add("http://files.example/3%E9%94%80%E5%94%AE%E9%A1%BE%E9%97%AE.pdf");
        pdfUrlList.add("http://files.example/4%E5%BA%97%E9%9D%A2%E6%A0%87%E5%87%86%E5%8C%96.pdf");
        pdfUrlList.add("http://files.example/5%E5%91%98%E5%B7%A5%E6%89%8B%E5%86%8C.pdf");
        pdfUrlList.add("http://files.example/6%E8%BD%A6%E8%B4%B7%E7%B3%BB%E7%BB%9F%E5%AE%A3%E4%BC%A0%E5%86%8C.pdf");
        pdfUrlList.add("http://files.example/7TPS.pdf");
        pdfUrlList.add("http://files.example/8%E9%94%80%E5%94%AE%E6%B5%81%E7%A8%8B%E7%AE%A1%E7%90%86.pdf");

        // The loop count comes from pdfImgList (8 entries), so titleStr must have at least 8
        // entries or titleStr[i] throws.
        String[] titleStr = getResources().getStringArray(R.array.pdf_title);
        for (int i = 0; i < pdfImgList.size(); i++) {
            DetailManageBean bean = new DetailManageBean();
            bean.setPdfImg(pdfImgList.get(i));
            bean.setPdfTitle(titleStr[i]);
            bean.setPidName(pdfUrlList.get(i));
            dataSource.add(bean);
        }
        // Needed because the adapter was attached before the list was filled.
        adapter.notifyDataSetChanged();


    }

    @Override
    public int setLayout() {
        return R.layout.activity_detail_manage;
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // Passes the same code 102 that keys the instructions dialog flag.
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 102);
        startActivity(intent);
    }
}
