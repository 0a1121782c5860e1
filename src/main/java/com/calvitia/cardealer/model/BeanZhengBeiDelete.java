/*
 * Empty type with no fields or methods; an instance holds no data.
 */
package com.calvitia.cardealer.model;

public class BeanZhengBeiDelete {

}
