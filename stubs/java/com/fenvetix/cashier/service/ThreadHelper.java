// Stand-in for the cashier SDK's ThreadHelper: runs a named task on a background thread, as TaskRunner does (the real SDK can't be had here).
package com.fenvetix.cashier.service;

public class ThreadHelper {
    public static void execute(String name, Runnable runnable) {
        TaskRunner.execute(name, runnable);
    }
}
