// Stand-in for React Native's JSApplicationIllegalArgumentException: a native module's error reported back to JS (the real React Native can't run here).
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {

    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
