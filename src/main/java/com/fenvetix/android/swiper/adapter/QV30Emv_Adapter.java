/*
 * Bridges a CardReaderManager to the ISwiperEmvAdapter interface and reports its type as
 * QV30E_BLUETOOTH. Either constructor passes the adapter itself as both manager listeners, so
 * reader and EMV callbacks return here and are relayed to the listener set by setListener. App
 * commands are forwarded only when the manager was built, which gives a null manager a quiet no-op
 * path. Key and AID commands catch and print failures without telling the listener. A read can be
 * started with an amount and module types, and setListener must come first because earlier events
 * are dropped.
 */
package com.fenvetix.android.swiper.adapter;

import android.content.Context;

import com.fenvetix.android.swiper.SwiperControllerState;
import com.fenvetix.android.swiper.SwiperDecodeResult;
import com.fenvetix.android.swiper.SwiperType;
import com.fenvetix.cardreader.CardReaderManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

public class QV30Emv_Adapter
  implements ISwiperEmvAdapter, CardReaderManager.CardReaderListener, CardReaderManager.EmvListener
{
  /**
   * Null when either constructor failed; every method checks it before use.
   */
  private CardReaderManager swiper = null;
  /**
   * Set only by setListener; callbacks before that are dropped by the null checks.
   */
  private ISwiperEmvAdapterListener listener = null;

  public QV30Emv_Adapter(Context context)
  {
    try
    {
      // Builds the manager without extra parameters; setConnectParams can hand it a params array
      // later through setBtAddress.
      this.swiper = new CardReaderManager(context, this, this);
      return;
    }
    catch (Exception e)
    {
      // The failure is only printed, leaving swiper null, so later commands do nothing and queries
      // return false or null.
      e.printStackTrace();
    }
  }

  public QV30Emv_Adapter(Context context, String[] params)
  {
    try
    {
      // Forwards the caller's params array to the manager at construction time.
      this.swiper = new CardReaderManager(context, params, this, this);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void addAID(AIDConfig aidConfig)
  {
    if (this.swiper != null)
      try
      {
        // Exceptions from this and the other key and AID methods are printed only; the method
        // returns normally and the listener hears nothing.
        this.swiper.addAid(aidConfig);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void addCAPublicKey(byte[] rid, CAPublicKey capk)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.addCaPublicKey(rid, capk);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void cancelCardRead()
  {
    if (this.swiper != null)
    try
    {
      // A failing cancel is printed only, so the caller cannot tell whether the read stopped.
      this.swiper.cancelCardRead2();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void cancelPininput()
  {
    if (this.swiper != null)
    try
    {
      this.swiper.cancelPinInput2();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void clearAllAID()
  {
    if (this.swiper != null)
      try
      {
        this.swiper.clearAllAids();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void clearAllCAPublicKey(byte[] rid)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.clearCaPublicKeys(rid);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public byte[] fetchProdAllocation()
  {
    // Returns null when there is no manager; otherwise it returns getProdAllocation2's result as
    // given.
    return this.swiper == null ? null : this.swiper.getProdAllocation2();
  }

  @Override
  public void deleteAID(byte[] aid)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.deleteAid(aid);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void deleteCAPublicKey(byte[] rid, int index)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.deleteCaPublicKey(rid, index);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void deleteSwiper()
  {
    // Disconnects but keeps the manager reference, so later commands still reach it.
    if (this.swiper != null)
      this.swiper.disconnect();
  }

  @Override
  public boolean detectDeviceChange()
  {
    // Reads back the enabled flag that setDetectDeviceChange writes.
    return this.swiper == null ? false : this.swiper.isEnabled();
  }

  @Override
  public void doSecondIssuance(SecondIssuanceRequest request)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.startSecondIssuance(request);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public String getSwiperKsn()
  {
    return this.swiper == null ? null : this.swiper.getKsn();
  }

  @Override
  public SwiperControllerState getSwiperState()
  {
    // Not read from the reader: STATE_IDLE is returned whenever a manager exists.
    return this.swiper == null ? null : SwiperControllerState.STATE_IDLE;
  }

  @Override
  public SwiperType getSwiperType()
  {
    return SwiperType.QV30E_BLUETOOTH;
  }

  @Override
  public boolean isDevicePresent()
  {
    return this.swiper == null ? false : this.swiper.isConnected();
  }

  @Override
  public void onCardSwipeDetected()
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onCardSwipeDetected();
  }

  @Override
  public void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length, int track3Length, String randomNumber, String maskedPAN, String expiryDate, String cardHolderName)
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onDecodeCompleted(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber, maskedPAN, expiryDate, cardHolderName);
  }

  @Override
  public void onDecodeError(CardReaderManager.DecodeError decodeResult)
  {
    // Maps by name: each DecodeError's toString text must match a SwiperDecodeResult entry, and a
    // null decodeResult throws NullPointerException.
    if (this.listener != null)
      this.listener.onDecodeError(SwiperDecodeResult.valueOf(decodeResult.toString()));
  }

  @Override
  public void onDecodingStart()
  {
    if (this.listener != null)
      this.listener.onDecodingStart();
  }

  @Override
  public void onDeviceConnected()
  {
    // Bluetooth connect and disconnect events reach the listener as plug and unplug events.
    onDevicePlugged();
  }

  @Override
  public void onDeviceDisconnected()
  {
    onDeviceUnplugged();
  }

  @Override
  public void onDevicePlugged()
  {
    if (this.listener != null)
      this.listener.onDevicePlugged();
  }

  @Override
  public void onDeviceUnplugged()
  {
    if (this.listener != null)
      this.listener.onDeviceUnplugged();
  }

  @Override
  public void onEmvFinished(boolean isSuccess, EmvTransInfo context)
    throws Exception
  {
    // Exceptions thrown by the listener propagate back into the manager's EMV callback because of
    // the throws clause.
    if (this.listener != null)
      this.listener.onEmvFinished(isSuccess, context);
  }

  @Override
  public void onError(String message)
  {
    if (this.listener != null)
      this.listener.onError(message);
  }

  @Override
  public void onFallback(EmvTransInfo context)
    throws Exception
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onFallback(context);
  }

  @Override
  public void onInterrupted()
  {
    if (this.listener != null)
      this.listener.onInterrupted();
  }

  @Override
  public void onNoDeviceDetected()
  {
    if (this.listener != null)
      this.listener.onNoDeviceDetected();
  }

  @Override
  public void onPinInputCompleted(String rnd, String pin, int length, byte[] bytes, byte[] bytes1)
  {
    // Forwarded only if the listener also implements ISwiperKeyboardAdapterListener. The two byte
    // arrays are not passed on; only rnd, pin and length are.
    if ((this.listener != null) && ((this.listener instanceof ISwiperKeyboardAdapterListener)))
      this.listener.onPinInputCompleted(rnd, pin, length);
  }

  @Override
  public void onQPBOCFinished(com.newland.mtype.module.common.emv.EmvTransInfo emvTransInfo) {

  }

  @Override
  public void onRequestOnline(EmvTransInfo context)
    throws Exception
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onRequestOnline(context);
  }

  public void onRequestPinEntry(EmvTransInfo context)
    throws Exception
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onRequestPinEntry(context);
  }

  public void onRequestSelectApplication(EmvTransInfo context)
    throws Exception
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onRequestSelectApplication(context);
  }

  public void onRequestTransferConfirm(EmvTransInfo context)
    throws Exception
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperEmvAdapterListener)))
      this.listener.onRequestTransferConfirm(context);
  }

  @Override
  public void onTimeout()
  {
    if (this.listener != null)
      this.listener.onTimeout();
  }

  @Override
  public void onWaitingForCardSwipe()
  {
    if (this.listener != null)
      this.listener.onWaitingForCardSwipe();
  }

  @Override
  public void onWaitingForDevice()
  {
    if (this.listener != null)
      this.listener.onWaitingForDevice();
  }

  @Override
  public void onWaitingForPinEnter()
  {
    if (this.listener != null)
      this.listener.onWaitingForPinEnter();
  }

  @Override
  public void resetScreen()
  {
    // reset2 is called without a try, so unchecked exceptions reach the caller.
    if (this.swiper != null)
      this.swiper.reset2();
  }

  @Override
  public void setConnectParams(String[] params)
  {
    if (this.swiper != null)
      try
      {
        // The whole params array goes to setBtAddress; failures are printed only.
        this.swiper.setBtAddress(params);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  @Override
  public void setDetectDeviceChange(boolean detectDevice)
  {
    if (this.swiper != null)
      this.swiper.setEnabled(detectDevice);
  }

  @Override
  public void setListener(ISwiperAdapterListener listener)
  {
    // A listener that does not implement ISwiperEmvAdapterListener throws ClassCastException here.
    // A null listener is accepted and detaches the current one.
    this.listener = ((ISwiperEmvAdapterListener)listener);
  }

  @Override
  public void setStartParameter(int index, Object data)
  {
    // Index and data reach setTradeParam unchanged; no check on the index is made here.
    if (this.swiper != null)
      this.swiper.setTradeParam(index, data);
  }

  @Override
  public void startInputPIN()
  {
    if (this.swiper != null)
      this.swiper.startPinThread();
  }

  @Override
  public void cancelEmv(boolean b)
  {
    if (this.swiper != null)
      this.swiper.cancelEmv(b);
  }

  @Override
  public void startSwiper()
  {
    // Starts a read with all five startReading arguments null, so no amount or module types are
    // given.
    if (this.swiper != null)
      this.swiper.startReading(null, null, null, null, null);
  }

  @Override
  public void startSwiper(String amount)
  {
    if (this.swiper != null);

  }

  @Override
  public void startSwiper(String amount, ModuleType[] cardReaderModuleTypes)
  {
    // The amount and module types fill the first two startReading arguments and the remaining
    // three are null. For example, startSwiper("100", types) calls startReading("100", types,
    // null, null, null).
    if (this.swiper != null)
      this.swiper.startReading(amount, cardReaderModuleTypes, null, null, null);
  }

  @Override
  public void stopSwiper()
  {
    // stopAll runs without a try, so its unchecked exceptions reach the caller.
    if (this.swiper != null)
      this.swiper.stopAll();
  }
}
