/*
 * Shows a list of strings in a RecyclerView. initData creates the adapter and a
 * FullyLinearLayoutManager, and setSharedList supplies the data. initData must run before
 * setSharedList, because the adapter is created there.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.marketcenter.XibaoFenxiangRenyuanAdapter2;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.List;

public class XibaoSharedFragment extends BaseFragment {


    @BindView(R.id.xibao_fenxiang_yi_rv)
    RecyclerView xibaoFenxiangYiRv;
    private XibaoFenxiangRenyuanAdapter2 xibaoFenxiangRenyuanAdapter;

    @Override
    public int setLayout() {
        return R.layout.fragment_xibao_shared;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        xibaoFenxiangRenyuanAdapter = new XibaoFenxiangRenyuanAdapter2();
        FullyLinearLayoutManager gridLayoutManager =
                new FullyLinearLayoutManager(getActivity());

        xibaoFenxiangYiRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * The adapter is attached only here, so the list stays empty until the first call; each call
     * replaces the adapter's data and sets it on the list again.
     */
    public void setSharedList(List<String> sharedList) {
        xibaoFenxiangRenyuanAdapter.setBean(sharedList);
        xibaoFenxiangYiRv.setAdapter(xibaoFenxiangRenyuanAdapter);
    }
}
