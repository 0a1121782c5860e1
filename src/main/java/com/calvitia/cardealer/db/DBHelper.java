/*
 * Offers a static clearDB call whose body is empty, so calling it changes nothing.
 */
package com.calvitia.cardealer.db;

public class DBHelper {

    public static void clearDB() {
    }

}
