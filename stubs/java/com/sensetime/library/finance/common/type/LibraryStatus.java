// Stand-in for the SenseTime finance OCR library's LibraryStatus: lifecycle state of a recognition library (the real SDK can't be had here).
package com.sensetime.library.finance.common.type;

public enum LibraryStatus {
    IDLE,
    INITIALIZED,
    PREPARED,
    ERROR
}
