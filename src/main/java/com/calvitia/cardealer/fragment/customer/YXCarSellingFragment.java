/*
 * Shows a paged list of cars from /latent/intentionCarsList_271.do, filtered by the search key,
 * car-age label and sort label held in WXCallbackConstants. getData loads one page, where page 1
 * replaces the list. It switches between the list and an empty image and reports the outcome
 * through an EventBus string and Constant.QK_YX_KC. Pull-down reloads page 1, while pull-up builds
 * the same request for the next page and appends the rows. Permission results for request code 888
 * are passed to MPermissions in onRequestPermissionsResult.
 */
package com.calvitia.cardealer.fragment.customer;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.qianke.YXSellingAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.QkLmListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YXCarSellingFragment extends BaseFragment {
    @BindView(R.id.car_selling_lv)
    public ListView carSellList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.qk_kc_no_car)
    public ImageView noCarIv;
    /**
     * Shared with the adapter and changed in place, always followed by notifyDataSetChanged.
     */
    private List<QkLmListBean.DataBean.CarListBean> dataSource = new ArrayList<>();
    private YXSellingAdapter adapter;
    /**
     * One-based page number sent as pageNum. It is raised before each pull-up, lowered if that
     * request fails, and reset to 1 by pull-down.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.fragment_car_manager_selling_yx;
    }

    @Override
    public void initView(View view) {
        // The adapter is built on dataSource itself, not on a copy.
        adapter = new YXSellingAdapter(getContext(), dataSource);
    }

    @Override
    public void initMustData() {
        super.initMustData();
    }

    @Override
    public void initData() {
        // The first load asks for page 1 with 10 rows, so on success it replaces the list.
        getData(10, page);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(carSellList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {
                    @Override
                    public void doOnRefresh() {
                        //下拉刷新
                        page = 1;
                        // Because page is 1, getData clears the list before adding the new rows.
                        getData(10, page);
                    }

                    @Override
                    public void doOnLoadMore() {
                        //上拉加载
                        page = page + 1;
                        // Same parameters as getData, except that pageSize is sent here as the
                        // string "10" rather than an int.
                        Map<String, Object> map = new HashMap<>();
                        map.put("pageSize", "10");
                        // Already incremented: after the initial load, the first pull-up sends
                        // pageNum 2 and the next sends 3.
                        map.put("pageNum", page);
                        map.put("carType", 0);
                        map.put("searchKey", WXCallbackConstants.QK_KC_SEARCH_KEY);//搜索关键字
                        // Turns the age label into the code the request expects, for example
                        // "3-5年" becomes 4; any other label sends an empty string. The label must
                        // not be null, since a switch on a null String throws
                        // NullPointerException.
                        switch (WXCallbackConstants.QK_KC_CAR_AGE) {
                            case "一年以内":
                                map.put("carAge", 1);
                                break;
                            case "1-3年":
                                map.put("carAge", 2);
                                break;
                            case "3-5年":
                                map.put("carAge", 4);
                                break;
                            case "5-8年":
                                map.put("carAge", 5);
                                break;
                            case "8-10年":
                                map.put("carAge", 6);
                                break;
                            case "十年以上":
                                map.put("carAge", 7);
                                break;
                            default:
                                map.put("carAge", "");
                                break;
                        }

                        // Turns the sort label into its code; any other label sends an empty
                        // string.
                        switch (WXCallbackConstants.QK_KC_SORTS) {
                            case "价格最低":
                                map.put("sorts", 1);
                                break;
                            case "价格最高":
                                map.put("sorts", 2);
                                break;
                            case "车龄最短":
                                map.put("sorts", 3);
                                break;
                            case "里程最少":
                                map.put("sorts", 4);
                                break;
                            default:
                                map.put("sorts", "");//	排序:筛选条件上的排序,1为价格最低,2为价格最高，3为车龄最短,4为里程最少
                                break;
                        }
                        NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/intentionCarsList_271.do", map, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
                            @Override
                            public void onSuccess(QkLmListBean response) {
                                // A null body stops further pull-ups, and page stays at the number
                                // just requested.
                                if (response.getData() == null) {
                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    // A non-empty page is appended; an empty or missing car list
                                    // marks loading complete.
                                    if (response.getData().getCarList() != null && response.getData().getCarList().size() > 0) {
                                        //上拉刷新的话  直接刷新就行
                                        dataSource.addAll(response.getData().getCarList());
                                        //加载完毕后 需要调这个才能显示出来
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                xRefreshView.stopLoadMore(false);
                                page = page - 1;
                                //加载失败的话 xRefreshView 需要自己减掉一页才能对接 之后接着上拉加载
                            }
                        });
                    }
                }).build();
    }

    /**
     * pageList is the page number, and a value of 1 makes the response replace the list. Both
     * parameters are final so the callback can read them.
     */
    public void getData(final int pageSize, final int pageList) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageList);
        map.put("carType", 0);
        map.put("searchKey", WXCallbackConstants.QK_KC_SEARCH_KEY);//搜索关键字
        switch (WXCallbackConstants.QK_KC_CAR_AGE) {
            case "一年以内":
                map.put("carAge", 1);
                break;
            case "1-3年":
                map.put("carAge", 2);
                break;
            case "3-5年":
                map.put("carAge", 4);
                break;
            case "5-8年":
                map.put("carAge", 5);
                break;
            case "8-10年":
                map.put("carAge", 6);
                break;
            case "十年以上":
                map.put("carAge", 7);
                break;
            default:
                map.put("carAge", "");
                break;
        }

        switch (WXCallbackConstants.QK_KC_SORTS) {
            case "价格最低":
                map.put("sorts", 1);
                break;
            case "价格最高":
                map.put("sorts", 2);
                break;
            case "车龄最短":
                map.put("sorts", 3);
                break;
            case "里程最少":
                map.put("sorts", 4);
                break;
            default:
                map.put("sorts", "");//	排序:筛选条件上的排序,1为价格最低,2为价格最高，3为车龄最短,4为里程最少
                break;
        }

        NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/intentionCarsList_271.do", map, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
            @Override
            public void onSuccess(QkLmListBean response) {
                // Stops the refresh spinner and re-enables load-more before looking at the data.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                if (pageList == 1) {
                    dataSource.clear();
                }

                // When cars come back, the list is shown, "QK_YX_IS_MALESURE_1" is posted and the
                // flag is set to "1". Any request with no cars, whatever its page, hides the list,
                // shows the empty image, posts "QK_YX_IS_MALESURE_2" and sets the flag to "0".
                if (response.getData() != null && response.getData().getCarList() != null && response.getData().getCarList().size() > 0) {
                    dataSource.addAll(response.getData().getCarList());
                    noCarIv.setVisibility(View.GONE);
                    xRefreshView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("QK_YX_IS_MALESURE_1");
                    Constant.QK_YX_KC = "1";
                } else {
                    EventBus.getDefault().post("QK_YX_IS_MALESURE_2");
                    Constant.QK_YX_KC = "0";
                    xRefreshView.setVisibility(View.GONE);
                    noCarIv.setVisibility(View.VISIBLE);
                }

                // Fewer than 10 cars marks the last page; for example, 7 cars disables further
                // pull-ups. The check compares against 10, not against pageSize.
                if (response.getData() == null || response.getData().getCarList() == null || response.getData().getCarList().size() < 10) {
                    xRefreshView.setLoadComplete(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Failure only stops the spinner and leaves the list as it was.
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result to the methods annotated with this request code
        // before the superclass handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(888)
    public void requestSuccess1() {
    }

    @PermissionDenied(888)
    public void requestFailed1() {
        // On denial, shows a short toast with the please_show string.
        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.please_show), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Delegates to adapter.getChildIds; nothing here keeps or uses a result.
     */
    public void commit() {
        adapter.getChildIds();
    }
}
