// Stand-in for the Newland card-reader driver's EMV module (obfuscated name kept as the code casts to it) (the real SDK can't be had here).
package com.newland.me.b.b;

import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;

public interface c {

    EmvTransController getEmvTransController(EmvControllerListener listener);

    void addAID(AIDConfig aid);

    void deleteAID(byte[] aid);

    void clearAllAID();

    void addCAPublicKey(byte[] rid, CAPublicKey caPublicKey);

    void deleteCAPublicKey(byte[] rid, int index);

    void clearAllCAPublicKey(byte[] rid);
}
