// Stand-in for the Newland card-reader driver's EmvControllerListener: the steps of an EMV transaction (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

public interface EmvControllerListener {

    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo transInfo) throws Exception;

    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo transInfo) throws Exception;

    void onRequestPinEntry(EmvTransController controller, EmvTransInfo transInfo) throws Exception;

    void onRequestOnline(EmvTransController controller, EmvTransInfo transInfo) throws Exception;

    void onEmvFinished(boolean success, EmvTransInfo transInfo) throws Exception;

    void onFallback(EmvTransInfo transInfo) throws Exception;

    void onError(EmvTransController controller, Exception error);
}
