/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.calvitia.cardealer.model.message.messageSellCar;

public class MessageSellCarDetailBean {
}
