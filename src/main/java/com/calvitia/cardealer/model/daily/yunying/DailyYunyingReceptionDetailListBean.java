package com.calvitia.cardealer.model.daily.yunying;

public class DailyYunyingReceptionDetailListBean {

}
