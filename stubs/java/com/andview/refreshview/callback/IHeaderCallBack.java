// Stand-in for XRefreshView's IHeaderCallBack (com.huxq17.xrefreshview, not served here): the states XRefreshView reports to a custom header view.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    void onHeaderMove(double fractionToRefreshHeight, int offset, int headerMovePercent);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
