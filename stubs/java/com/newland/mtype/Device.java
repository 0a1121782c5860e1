// Stand-in for the Newland card-reader driver's Device: a connected reader and its modules (the real SDK can't be had here).
package com.newland.mtype;

public interface Device {

    boolean isAlive();

    void destroy();

    Object getStandardModule(ModuleType type);
}
