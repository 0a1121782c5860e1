/*
 * Has no fields or methods, so an instance carries meaning only through its type.
 */
package com.calvitia.cardealer.model;

public class BeanShareSuccessUp {

}
