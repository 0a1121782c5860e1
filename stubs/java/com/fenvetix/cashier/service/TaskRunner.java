// Stand-in for the cashier SDK's TaskRunner: runs a named task on its own background thread (the real SDK can't be had here).
package com.fenvetix.cashier.service;

public class TaskRunner {
    public static void execute(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.start();
    }

    public static void run(String name, Runnable runnable) {
        execute(name, runnable);
    }
}
