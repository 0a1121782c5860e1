/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.calvitia.cardealer.model.mybean;

public class RoleAddBean {

}
