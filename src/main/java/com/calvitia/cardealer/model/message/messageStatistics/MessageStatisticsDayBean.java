/*
 * Wraps a list of MessageStatisticsListBean entries; getData returns the stored list itself.
 */
package com.calvitia.cardealer.model.message.messageStatistics;

import java.util.List;

public class MessageStatisticsDayBean {

    private List<MessageStatisticsListBean> data;

    public List<MessageStatisticsListBean> getData() {
        return data;
    }
}
