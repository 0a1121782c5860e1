/*
 * Shows a list of strings in a RecyclerView. initData creates the adapter and a
 * FullyLinearLayoutManager, and setUnSharedList supplies the data. initData must run before
 * setUnSharedList, because the adapter is created there.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.marketcenter.XibaoFenxiangRenyuanAdapter1;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.List;

public class XibaoNoSharedFragment extends BaseFragment {
    @BindView(R.id.xibao_fenxiang_wei_rv)
    RecyclerView xibaoFenxiangWeiRv;
    private XibaoFenxiangRenyuanAdapter1 xibaoFenxiangRenyuanAdapter;
    @Override
    public int setLayout() {
        return R.layout.fragment_xibao_no_shared;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        FullyLinearLayoutManager gridLayoutManager =
                new FullyLinearLayoutManager(getActivity());
        xibaoFenxiangRenyuanAdapter = new XibaoFenxiangRenyuanAdapter1();
        xibaoFenxiangWeiRv.setLayoutManager(gridLayoutManager);

    }

    /**
     * The adapter is attached only here, so the list stays empty until the first call; each call
     * replaces the adapter's data and sets it on the list again.
     */
    public void setUnSharedList(List<String> unCheckedList) {
        xibaoFenxiangRenyuanAdapter.setBean(unCheckedList);
        xibaoFenxiangWeiRv.setAdapter(xibaoFenxiangRenyuanAdapter);
    }
}
