/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.calvitia.cardealer.activity.customer.bean.outline;

public class CustomerStatusBean {

}
