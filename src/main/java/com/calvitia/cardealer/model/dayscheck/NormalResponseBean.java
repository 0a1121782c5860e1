package com.calvitia.cardealer.model.dayscheck;

public class NormalResponseBean {

}
