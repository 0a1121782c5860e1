/*
 * Shows a paged car list in a ListView inside a pull-to-refresh view, filtered and sorted by the
 * age, sort and search values held in WXCallbackConstants. A refresh first asks one endpoint for a
 * status value and, only when it is 1, loads page 1 from the car list endpoint; load-more goes
 * straight to that endpoint with the next page number. Both paths write into the dataSource list
 * handed to the adapter and then notify it, while the page field tracks the last page asked for.
 * Results also set Constant.QK_YX_LM and post a string on EventBus, and a denied 888 permission
 * shows a toast.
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
import com.calvitia.cardealer.adapter.qianke.YXLMSellingAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.QkLmListBean;
import com.calvitia.cardealer.model.qianke.qianke.QkLmIsBean;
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

public class YXLMFragment extends BaseFragment {
    @BindView(R.id.car_selling_lv)
    public ListView carSellList;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;  //自定义的Xrefreshview
    private YXLMSellingAdapter adapter;
    /**
     * Rows shown by the adapter; refresh replaces them from page 1, load-more appends, and each
     * change is followed by notifyDataSetChanged inside a network callback.
     */
    private List<QkLmListBean.DataBean.CarListBean> dataSource = new ArrayList<>();
    /**
     * Last page number requested: set to 1 on refresh, raised by one before each load-more and
     * lowered again when that load-more fails, so the next attempt asks for the same page.
     */
    private int page = 1;

    @BindView(R.id.qk_kc_no_car)
    public ImageView noCarIv;

    @Override
    public int setLayout() {
        return R.layout.fragment_car_manager_selling_yx_lm;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initMustData() {
        super.initMustData();
    }

    @Override
    public void initData() {
        // The adapter is built before the first request so it already exists when the response
        // callbacks notify it.
        adapter = new YXLMSellingAdapter(getContext(), dataSource);
        getData(10, page);

        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, getActivity());
        builder.setYourListView(carSellList)
                .setBaseAdapter(adapter)
                .setRefreshListener(new XRefreshViewBuilder.XRefresh() {

                    @Override
                    public void doOnRefresh() {
                        // Pull-to-refresh restarts from page 1; getData clears the old rows only
                        // when the answer arrives, so they stay on screen until then.
                        page = 1;
                        getData(10, page);
                    }

                    @Override
                    public void doOnLoadMore() {
                        // The page is raised before sending and lowered in the error callback; for
                        // example, after page 3 the request asks for 4, and a failure puts page
                        // back to 3.
                        page += 1;

                        // Load-more sends the same filters as getData but skips the status check
                        // that getData makes first.
                        Map<String, Object> paramsM = new HashMap<>();

                        paramsM.put("pageSize", "10");
                        paramsM.put("pageNum", page);
                        paramsM.put("carType", 1);

                        paramsM.put("searchKey",WXCallbackConstants.QK_LM_SEARCH_KEY);

                        // Maps the selected age label to the code the endpoint takes; for example
                        // "3-5年" sends 4, and any label not listed sends an empty string.
                        switch (WXCallbackConstants.QK_LM_CAR_AGE){
                            case "一年以内":
                                paramsM.put("carAge",1);
                                break;
                            case "1-3年":
                                paramsM.put("carAge",2);
                                break;
                            case "3-5年":
                                paramsM.put("carAge",4);
                                break;
                            case "5-8年":
                                paramsM.put("carAge",5);
                                break;
                            case "8-10年":
                                paramsM.put("carAge",6);
                                break;
                            case "十年以上":
                                paramsM.put("carAge",7);
                                break;
                            default:
                                paramsM.put("carAge","");
                                break;
                        }

                        // Same mapping for the sort label, codes 1 to 4, with any other label sent
                        // as an empty string.
                        switch (WXCallbackConstants.QK_LM_SORTS){
                            case "价格最低":
                                paramsM.put("sorts",1);
                                break;
                            case "价格最高":
                                paramsM.put("sorts",2);
                                break;
                            case "车龄最短":
                                paramsM.put("sorts",3);
                                break;
                            case "里程最少":
                                paramsM.put("sorts",4);
                                break;
                            default:
                                paramsM.put("sorts",""); //全部
                                break;
                        }

                        NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/intentionCarsList_271.do", paramsM, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
                            @Override
                            public void onSuccess(QkLmListBean response) {
                                // With no data object the list is marked complete and the adapter
                                // is not notified, since nothing was added.
                                if (response.getData() == null) {
                                    xRefreshView.setLoadComplete(true);
                                    return;
                                } else {
                                    // A non-empty page is appended and the footer stopped as a
                                    // success; an empty page means the end of the list, so further
                                    // load-more is turned off.
                                    if (response.getData().getCarList() != null && response.getData().getCarList().size() > 0) {
                                        dataSource.addAll(response.getData().getCarList());
                                        xRefreshView.stopLoadMore(true);
                                    } else {
                                        xRefreshView.setLoadComplete(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                // Ends the footer as failed and undoes the page increment so a
                                // retry asks for the same page.
                                xRefreshView.stopLoadMore(false);
                                page--;
                            }
                        });

                    }
                })
                .build();
    }

    /**
     * pageList is the page number, final so the inner callback can read it; a value of 1 clears
     * the list before the new rows are added.
     */
    public void getData(int pageSize, final int pageList) {
        //        首先调用接口判断是否测量过
        NewNetTool.getInstance()
                .startRequest(getActivity(), true,
                        "/latent/allyFindList.do", null, QkLmIsBean.class, new NewCallBack<QkLmIsBean>() {
                    @Override
                    public void onSuccess(QkLmIsBean response) {
                        // Only a status of 1 goes on to request the list; any other value goes to
                        // the empty state below without a second request.
                        if (response.getData() == 1) {
                            Map<String, Object> paramsM = new HashMap<>();

                            switch (WXCallbackConstants.QK_LM_CAR_AGE){
                                case "一年以内":
                                    paramsM.put("carAge",1);
                                    break;
                                case "1-3年":
                                    paramsM.put("carAge",2);
                                    break;
                                case "3-5年":
                                    paramsM.put("carAge",4);
                                    break;
                                case "5-8年":
                                    paramsM.put("carAge",5);
                                    break;
                                case "8-10年":
                                    paramsM.put("carAge",6);
                                    break;
                                case "十年以上":
                                    paramsM.put("carAge",7);
                                    break;
                                default:
                                    paramsM.put("carAge","");
                                    break;
                            }

                            switch (WXCallbackConstants.QK_LM_SORTS){
                                case "价格最低":
                                    paramsM.put("sorts",1);
                                    break;
                                case "价格最高":
                                    paramsM.put("sorts",2);
                                    break;
                                case "车龄最短":
                                    paramsM.put("sorts",3);
                                    break;
                                case "里程最少":
                                    paramsM.put("sorts",4);
                                    break;
                                default:
                                    paramsM.put("sorts",""); //全部
                                    break;
                            }

                            // Filters are read from WXCallbackConstants at send time, so a change
                            // there takes effect on the next refresh or load-more.
                            paramsM.put("searchKey",WXCallbackConstants.QK_LM_SEARCH_KEY);
                            paramsM.put("pageSize", pageSize);
                            paramsM.put("pageNum", pageList);
                            paramsM.put("carType", 1);

                            NewNetTool.getInstance().startRequest(getActivity(), true, "/latent/intentionCarsList_271.do", paramsM, QkLmListBean.class, new NewCallBack<QkLmListBean>() {
                                @Override
                                public void onSuccess(QkLmListBean response) {
                                    // The header and the load-complete flag are reset first, so a
                                    // list that had reached its end can load more again after a
                                    // refresh.
                                    xRefreshView.stopRefresh();
                                    xRefreshView.setLoadComplete(false);

                                    // Only page 1 replaces the rows; any other page number would
                                    // append to them.
                                    if (pageList == 1) {
                                        dataSource.clear();
                                    }

                                    // On a non-empty page the shared flag becomes "1" and the _1
                                    // event is posted; on a null or empty one it becomes "0" with
                                    // the _2 event, matching what the status branch posts when the
                                    // status is not 1.
                                    if (response.getData() != null && response.getData().getCarList() != null && response.getData().getCarList().size() > 0) {
                                        noCarIv.setVisibility(View.GONE);
                                        dataSource.addAll(response.getData().getCarList());
                                        xRefreshView.setVisibility(View.VISIBLE);

                                        String canPass = "QK_YX_IS_MALESURE_1";
                                        EventBus.getDefault().post(canPass);

                                        Constant.QK_YX_LM = "1";
                                    } else {
                                        String canPass = "QK_YX_IS_MALESURE_2";
                                        EventBus.getDefault().post(canPass);

                                        xRefreshView.setVisibility(View.GONE);

                                        Constant.QK_YX_LM = "0";

                                        noCarIv.setVisibility(View.VISIBLE);
                                    }

                                    // A page shorter than 10 rows, or none at all, turns load-more
                                    // off; for example 7 rows means no further page, while exactly
                                    // 10 leaves it on.
                                    if (response.getData() == null || response.getData().getCarList() == null || response.getData().getCarList().size() < 10) {
                                        xRefreshView.setLoadComplete(true);
                                    }

                                    adapter.notifyDataSetChanged();
                                }


                                @Override
                                public void onError(Throwable e) {
                                    // A failed list request only ends the header; rows, visibility
                                    // and the shared flag stay as they were.
                                    xRefreshView.stopRefresh();
                                }
                            });
                        } else {
                            // Same empty state as an empty list, except that the image is also
                            // switched to qk_kc_no_fr.
                            String canPass = "QK_YX_IS_MALESURE_2";
                            EventBus.getDefault().post(canPass);

                            xRefreshView.setVisibility(View.GONE);

                            Constant.QK_YX_LM = "0";

                            noCarIv.setVisibility(View.VISIBLE);
                            noCarIv.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.qk_kc_no_fr));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed status check ends the header and leaves everything else
                        // unchanged.
                        xRefreshView.stopRefresh();
                    }

                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions routes the result through the proxy class to the method marked for the
        // code, here 888; other codes reach no handler.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(888)
    public void requestSuccess1() {
    }

    /**
     * Shows the please_show string as a short toast when the 888 request is refused; a granted
     * request does nothing.
     */
    @PermissionDenied(888)
    public void requestFailed1() {
        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.please_show), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void commit() {
        adapter.getChildIds();
    }


}
