/*
 * Shows the dealer school home screen: a banner carousel and three lists (star lecturers, special
 * classes, activities), all filled from one network request. initView builds an adapter over each
 * list field and attaches it to a RecyclerView. getData's success callback clears and refills
 * those same list fields, then notifies each adapter. The lists are therefore the state shared by
 * setup, loading and the click handlers, which read them by position. Clicks open detail or "more"
 * screens, and returning from an activity detail with result code 111 reloads every section.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.GlideImageLoader;
import com.calvitia.cardealer.adapter.school.DealerSchoolOutLineAdapter;
import com.calvitia.cardealer.adapter.school.DealerSchoolSpecialAdapter;
import com.calvitia.cardealer.adapter.school.DealerSchoolStarAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolBanner;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolHomeBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLineListBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListBean;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolStarListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyGridLayoutManager;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.calvitia.cardealer.view.RecyclerItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSchoolActivity extends BaseActivity {
    @BindView(R.id.dealer_school_banner)
    public Banner schoolBanner;//轮播图
    @BindView(R.id.dealer_school_outline_more)
    public FrameLayout activityMoreLayout;//活动更多布局
    @BindView(R.id.dealer_school_special_more)
    public FrameLayout specialMoreLayout;//特长班更多布局

    @BindView(R.id.dealer_school_school_star_recyclerview)
    public RecyclerView starRecycler;//学院大牛
    @BindView(R.id.dealer_school_school_special_recyclerview)
    public RecyclerView specialRecyclerview;//特长班
    @BindView(R.id.dealer_school_school_outline_recyclerview)
    public RecyclerView outlineRecyclerview;//精彩活动
    private DealerSchoolStarAdapter starAdapter;
    private DealerSchoolSpecialAdapter specialAdapter;
    private DealerSchoolOutLineAdapter outlineAdapter;


    /**
     * getData clears and refills these lists in place and then calls notifyDataSetChanged on the
     * adapter built from each, so the click handlers and adapters index the same current data.
     */
    private List<DealerSchoolStarListBean> starDataSource = new ArrayList<>();
    private List<DealerSchoolSpecialListBean> specialDataSource = new ArrayList<>();
    private List<DealerSchoolOutLineListBean> outlineDataSource = new ArrayList<>();
    /**
     * pics and urlList are filled in the same loop, so index i of each refers to the same carousel
     * entry; the banner click handler depends on this pairing.
     */
    private List<String> pics = new ArrayList<>();//轮播图图片链接集合
    private List<String> urlList = new ArrayList<>();//轮播图图片点击链接集合

    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_dealer_school_home;
    }

    @Override
    public void initView() {
        //学院大牛
        setTitle(getResources().getString(R.string.home_xueyuan));
        starAdapter = new DealerSchoolStarAdapter(this, starDataSource);
        starRecycler.setAdapter(starAdapter);
        // The star lecturers are laid out as a single horizontal row.
        LinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        starRecycler.setLayoutManager(manager);
        //特长班
        specialAdapter = new DealerSchoolSpecialAdapter(this, specialDataSource);
        specialRecyclerview.setAdapter(specialAdapter);
        LinearLayoutManager specialManager = new FullyGridLayoutManager(this, 2);
        // Two-column grid for special classes; the decoration's span count of 2 matches the layout
        // manager's span count.
        specialRecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 17, false));
        specialRecyclerview.setLayoutManager(specialManager);
        //精彩活动
        outlineAdapter = new DealerSchoolOutLineAdapter(this, outlineDataSource);
        outlineRecyclerview.setAdapter(outlineAdapter);
        LinearLayoutManager outlineManager = new FullyLinearLayoutManager(this);
        outlineRecyclerview.setLayoutManager(outlineManager);

        //学院大牛条目点击方法
        starRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last item is the blank bean getData appends once 10 or more stars arrive.
                // For example, 10 stars give size 11, so position 10 opens the full list while
                // positions 0 to 9 open a column. With fewer than 10 stars no extra item is added,
                // so every position is a real entry.
                if (starDataSource.size() > 10 && position == starDataSource.size() - 1) {//点击了更多
                    Intent intent = new Intent(DealerSchoolActivity.this, DealerSchoolHigherupsActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DealerSchoolActivity.this, HigherupsColumnActivity.class);
                    intent.putExtra("collegeMagnateId", starDataSource.get(position).getCollegeMagnateId());
                    startActivity(intent);
                }
            }
        }));
        //精彩活动条目点击方法
        outlineRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DealerSchoolActivity.this, DealerOutLineActivelActivity.class);
                intent.putExtra("outline_id", outlineDataSource.get(position).getActivityId());
                intent.putExtra("outline_sign_status", outlineDataSource.get(position).getSignFlag());
                intent.putExtra("outline_status", outlineDataSource.get(position).getActivityState());
                // Request code 1 is sent, but onActivityResult reloads on result code 111 without
                // checking the request code.
                startActivityForResult(intent, 1);
            }
        }));
        //特长班条目点击方法
        specialRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DealerSchoolActivity.this, DealerSchoolSpecialActivity.class);
                int id = specialDataSource.get(position).getCollegeSpecialCategoryId();
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }));
    }

    @Override
    public void initData() {
        // The first load starts before the banner listener is set. The listener reads urlList only
        // at click time, so it uses whatever the latest successful load stored there.
        getData();

        schoolBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(DealerSchoolActivity.this, HigherupsColumnDetailActivity.class);
                intent.putExtra("type", 3);
                // The clicked position indexes urlList because it was filled in step with pics,
                // the images the banner shows.
                intent.putExtra("url", urlList.get(position));
                startActivity(intent);
            }
        });
    }

    /*轮播图*/
    private void bannerImg() {
        //设置banner样式
        schoolBanner.setBannerStyle(1);
        //设置图片加载器
        schoolBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        schoolBanner.setImages(pics);//图片链接集合
        //设置banner动画效果
        schoolBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        schoolBanner.isAutoPlay(true);
        //设置轮播时间
        schoolBanner.setDelayTime(2000);

        // bannerImg runs after every successful load, so start runs again with the refreshed pics
        // list.
        schoolBanner.start();
    }

    /*跳转特长班更多列表*/
    @OnClick(R.id.dealer_school_special_more)
    public void specialMore() {
        Intent intent = new Intent(this, DealerSchoolSpecialMoreActivity.class);
        startActivity(intent);
    }

    /*跳转精彩活动更多列表*/
    @OnClick(R.id.dealer_school_outline_more)
    public void outlineMore() {
        Intent intent = new Intent(this, DealerOutLineActivelAllActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回结果码为111时刷新数据
        if (resultCode == 111) {
            // Any screen returning 111 triggers a full reload of all four sections, not just the
            // activity list.
            getData();
        }
    }

    //获取数据
    public void getData() {
        //请求参数
        Map<String, Integer> map = new HashMap<>();
        // The page sizes here set the thresholds in onSuccess. Requesting 10 stars, 5 special
        // classes and 4 activities means each section's "more" control appears only when the
        // response fills that page: at least 10 stars, more than 4 classes, more than 3
        // activities.
        map.put("carouselPosition", 2);//轮播图位置
        map.put("magnatePageSize", 10);//应该显示的学院大牛数量
        map.put("magnatePageList", 0);//第几页
        map.put("specialCategoryPageSize", 5);//应该显示的特长班数量
        map.put("specialCategoryPageList", 0);//第几页
        map.put("activityPageSize", 4);//应该显示的活动数量
        map.put("activityPageList", 0);//第几页

        NewNetTool.getInstance().startRequest(this, true, "http://college.example/thematic/register", map, DealerSchoolHomeBean.class, new NewCallBack<DealerSchoolHomeBean>() {

            @Override
            public void onSuccess(final DealerSchoolHomeBean response) {
                //活动数据
                outlineDataSource.clear();
                if (response.getData().getActivity() != null && response.getData().getActivity().size() > 0) {
                    outlineDataSource.addAll(response.getData().getActivity());
                }
                // With the page size of 4, four activities show the "more" frame, while three or
                // fewer hide it.
                if (outlineDataSource.size() > 3) {//活动数据大于3时显示更多
                    activityMoreLayout.setVisibility(View.VISIBLE);
                } else {//否则隐藏
                    activityMoreLayout.setVisibility(View.GONE);
                }
                outlineAdapter.notifyDataSetChanged();

                //学院大牛数据
                starDataSource.clear();
                if (response.getData().getCollegeMagnate() != null && response.getData().getCollegeMagnate().size() > 0) {
                    starDataSource.addAll(response.getData().getCollegeMagnate());
                }
                // The appended blank bean becomes the "more" tile. With 10 stars the size becomes
                // 11, which passes the click handler's size > 10 test for the last position.
                if (starDataSource.size() >= 10) {//不少于10时添加更多条目
                    DealerSchoolStarListBean bean1 = new DealerSchoolStarListBean();
                    starDataSource.add(bean1);
                }
                starAdapter.notifyDataSetChanged();
                //特长班数据
                specialDataSource.clear();
                if (response.getData().getCollegeSpecialCategory() != null && response.getData().getCollegeSpecialCategory().size() > 0) {
                    specialDataSource.addAll(response.getData().getCollegeSpecialCategory());
                }

                // With the page size of 5, five classes show the "more" frame, while four or fewer
                // hide it.
                if (specialDataSource.size() > 4) {//特长班数据大于4显示更多
                    specialMoreLayout.setVisibility(View.VISIBLE);
                } else {//否则隐藏
                    specialMoreLayout.setVisibility(View.GONE);
                }
                specialAdapter.notifyDataSetChanged();
                //轮播图图片
                {
                    // Both lists are cleared together so that pics and urlList stay the same
                    // length and stay aligned by index after each reload.
                    pics.clear();
                    urlList.clear();
                    for (int i = 0; i < response.getData().getAppCarouselFigure().size(); i++) {
                        pics.add(response.getData().getAppCarouselFigure().get(i).getCarouselPictureUrl());
                        urlList.add(response.getData().getAppCarouselFigure().get(i).getCarouselClickUrl());
                    }
                    bannerImg();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

}
