package com.calvitia.cardealer.net;

/**
 * NewNetTool 的回调，两个方法都在主线程执行
 */
public abstract class NewCallBack<T> {

    /**
     * 请求成功，response 为按调用方给的类解析后的结果
     */
    public abstract void onSuccess(T response);

    /**
     * 网络失败或返回内容无法解析
     */
    public abstract void onError(Throwable e);
}
