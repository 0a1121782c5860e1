// Stand-in for the cashier SDK's RequestManager: only named as a field type by the login screen (the real SDK can't be had here).
package com.fenvetix.cashier.net.request;

public class RequestManager {
}
