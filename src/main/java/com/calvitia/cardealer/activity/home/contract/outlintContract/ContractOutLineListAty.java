/*
 * Lists one car's offline contracts in a RecyclerView with pull-to-refresh and paging, 15 rows per
 * page from /carContractList.do. getData(0) clears and reloads the first page, while load-more
 * advances page and appends. The add menu asks for storage and camera permission under code 123
 * and opens an upload screen for a result. When that screen returns RESULT_COMPLETE, the image
 * list and name are posted to /saveCarContract.do and page 0 is reloaded. Any String posted on the
 * default EventBus also reloads page 0, and the subscription lasts from initData to onDestroy.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.DataUploadTitleImagesActivity;
import com.calvitia.cardealer.activity.carloan.cusview.XRefreshViewBuilder;
import com.calvitia.cardealer.adapter.contract.ContractOutLineAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.contract.outline.ContractListBean;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractOutLineListAty extends BaseActivity {
    /**
     * Parsed with Integer.parseInt on every request, so a missing or non-numeric "constrac_car_id"
     * extra throws NumberFormatException.
     */
    private String carId;
    /**
     * Holds the image paths from the upload result; it is cleared before each fill and again after
     * a successful save.
     */
    private ArrayList<String> addPathList = new ArrayList<>();
    @BindView(R.id.recycler_view_contract_outline)
    public RecyclerView outLineContract;
    /**
     * The same list object is given to the adapter, so rows change only by mutating it and then
     * calling notifyDataSetChanged.
     */
    private List<ContractListBean.DataBean> dataSource = new ArrayList<>();
    private ContractOutLineAdapter adapter;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    /**
     * Index of the last loaded page; the first page is 0.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_contract_outline_aty;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        initMenuDrawable(R.mipmap.add_btn);
        setTitle(getResources().getString(R.string.contract_outline_title));
        titleRightTv1.setText("新增");

    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // Code 123 must match the annotated methods below and the proxy's switch.
        MPermissions.requestPermissions(this, 123
                , "android.permission.WRITE_EXTERNAL_STORAGE"
                , "android.permission.READ_EXTERNAL_STORAGE"
                , "android.permission.CAMERA");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //将回调分发到MPermissions中
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(123)
    public void requestSuccess() {
        // 上传界面拍照或选图、填合同名称，图片传到七牛后以结果 50 交回（见 onActivityResult）
        Intent intent = new Intent(this, DataUploadTitleImagesActivity.class);
        intent.putExtra("titleShow", "合同名称");
        // onActivityResult checks only the result code, not this request code 50.
        startActivityForResult(intent, 50);
    }

    @PermissionDenied(123)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    public void initData() {
        // Registered before the first load so events are not missed; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        carId = getIntent().getStringExtra("constrac_car_id");
        initRecyclerView();
        getData(0);
    }

    private void initRecyclerView() {
        //让recyclerView优化固定大小
        outLineContract.setHasFixedSize(true);
        adapter = new ContractOutLineAdapter(this, dataSource);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        XRefreshViewBuilder builder = new XRefreshViewBuilder(xRefreshView, this);
        builder.setYourListView(outLineContract).setBaseRecyclerAdapter(adapter).setLayoutManager(layoutManager).setRefreshListener(new XRefreshViewBuilder.XRefresh() {
            @Override
            public void doOnRefresh() {
                page = 0;
                getData(0);
            }

            @Override
            public void doOnLoadMore() {
                // Advanced before the request so it names the page being fetched; onError steps it
                // back, so a retry asks for the same page again (0 to 1, then back to 0 on
                // failure).
                page++;
                Map<String, Object> map = new HashMap<>();
                map.put("carId", Integer.parseInt(carId));
                map.put("pageSize", 15);
                map.put("pageNum", page);
                NewNetTool.getInstance().startRequest(ContractOutLineListAty.this, true, "/carContractList.do", map, ContractListBean.class, new NewCallBack<ContractListBean>() {
                    @Override
                    public void onSuccess(ContractListBean response) {
                        // Null data or an empty page ends loading. A partial page still leaves
                        // load-more on, so paging here stops only when a later page comes back
                        // empty.
                        if (response.getData() == null) {
                            xRefreshView.setLoadComplete(true);
                            return;
                        }
                        if (response.getData().size() > 0) {
                            dataSource.addAll(response.getData());
                            xRefreshView.stopLoadMore(true);
                        } else {
                            xRefreshView.setLoadComplete(true);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        xRefreshView.stopLoadMore(false);
                        page--;
                    }
                });
            }
        }).build();
    }

    private void getData(final int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("carId", Integer.parseInt(carId));
        map.put("pageSize", 15);
        map.put("pageNum", pageNum);
        NewNetTool.getInstance().startRequest(ContractOutLineListAty.this, true, "/carContractList.do", map, ContractListBean.class, new NewCallBack<ContractListBean>() {
            @Override
            public void onSuccess(ContractListBean response) {
                // Re-enabling load-more first lets a refresh reopen paging after the end had been
                // reached.
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
                // Every caller here passes 0, so each successful load replaces the whole list and
                // resets the page counter.
                if (pageNum == 0) {
                    dataSource.clear();
                    page = 0;
                }
                if (response.getData() == null) {
                    xRefreshView.setLoadComplete(true);
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (response.getData().size() > 0) {
                    dataSource.addAll(response.getData());
                }
                // Fewer than 15 rows means there are no more pages: 7 rows end paging, while
                // exactly 15 leave load-more on.
                if (response.getData().size() < 15) {
                    xRefreshView.setLoadComplete(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the refresh indicator stops, and the rows already shown stay as
                // they are.
                xRefreshView.stopRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the upload screen's RESULT_COMPLETE; the result Intent must carry
        // "GetImageList", or addAll throws on the null list.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                addPathList.clear();
                addPathList.addAll(data.getStringArrayListExtra("GetImageList"));
                String title = data.getStringExtra("titleEdit");
                Map<String, Object> map = new HashMap<>();
                map.put("carId", Integer.parseInt(carId));
                map.put("contract", addPathList);
                map.put("contractName", title);
                NewNetTool.getInstance().startRequest(ContractOutLineListAty.this, true, "/saveCarContract.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {
                        // Reloads from page 0 so the newly saved contract appears.
                        getData(0);
                        addPathList.clear();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page 0 for any String posted to the default bus; the message text is not read.
     */
    @Subscribe
    public void helloEventBus(String message) {
        getData(0);

    }
}
