/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.calvitia.cardealer.model.hostlingmanage;

public class DoRequestBean {

}
