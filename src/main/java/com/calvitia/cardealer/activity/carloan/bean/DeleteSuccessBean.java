/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.calvitia.cardealer.activity.carloan.bean;

public class DeleteSuccessBean {

}
