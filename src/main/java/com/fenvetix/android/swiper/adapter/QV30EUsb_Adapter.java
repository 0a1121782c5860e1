/*
 * Bridges a CardReaderManager to the app's ISwiperEmvAdapter interface for an EMV card reader. App
 * commands go down to the manager, but only when it was built: key and AID management, reading,
 * PIN entry, cancelling and second issuance. Callbacks come back up because the adapter passes
 * itself as both the reader listener and the EMV listener, and it relays each event to the one
 * listener stored by setListener. The manager and listener fields are the only shared state.
 * setListener must run before a read starts, since every callback checks the listener for null and
 * drops events that arrive earlier.
 */
package com.fenvetix.android.swiper.adapter;

import android.content.Context;
import android.util.Log;

import com.fenvetix.android.swiper.SwiperControllerState;
import com.fenvetix.android.swiper.SwiperDecodeResult;
import com.fenvetix.android.swiper.SwiperType;
import com.fenvetix.cardreader.CardReaderManager;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

public class QV30EUsb_Adapter
  implements ISwiperEmvAdapter, CardReaderManager.CardReaderListener, CardReaderManager.EmvListener
{
  /**
   * Used only by the plug and unplug debug logs; it evaluates to the simple class name,
   * "QV30EUsb_Adapter".
   */
  private final String logTag = QV30EUsb_Adapter.class.getSimpleName();
  /**
   * Stays null when construction fails. Each command method checks it first, so a failed reader
   * turns commands into silent no-ops and makes the query methods return false or null.
   */
  private CardReaderManager swiper = null;
  /**
   * Written only by setListener and read by every callback below.
   */
  private ISwiperEmvAdapterListener listener = null;

  public QV30EUsb_Adapter(Context context)
  {
    try
    {
      // Passes this adapter as both listener arguments and selects the Bluetooth connection type;
      // setConnectParams later hands address parameters to the same manager through setBtAddress.
      this.swiper = new CardReaderManager(context, this, this, CardReaderManager.ConnectionType.BLUETOOTH);
      return;
    }
    catch (Exception e)
    {
      // The failure is only printed. The caller gets a normal object whose swiper is null, visible
      // afterwards only as isDevicePresent returning false and getSwiperKsn returning null.
      e.printStackTrace();
    }
  }

  /**
   * Exceptions from the reader are printed and passed to the listener's onError here and in
   * addCAPublicKey. The other key and AID methods swallow them, so the caller gets no failure
   * signal.
   */
  @Override
  public void addAID(AIDConfig aidConfig)
  {
    if (this.swiper != null)
      try
      {
        this.swiper.addAid(aidConfig);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        if (this.listener != null)
          this.listener.onError(e.toString());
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
        if (this.listener != null)
          this.listener.onError(e.toString());
        return;
      }
  }

  @Override
  public void cancelCardRead()
  {
    if (this.swiper != null)
    {
      try
      {
        // A failing cancel is printed and nothing reaches the listener, so the caller cannot tell
        // whether the read was really stopped.
        this.swiper.cancelCardRead2();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void cancelPininput()
  {
    if (this.swiper != null)
    {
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
    // Built fresh without asking the reader, so the result is non-null even when swiper is null.
    return new byte[0];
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
    // Disconnects but keeps the manager reference, so later calls still reach the same
    // CardReaderManager instead of being skipped.
    if (this.swiper != null)
      this.swiper.disconnect();
  }

  @Override
  public boolean detectDeviceChange()
  {
    // Reads back the enabled flag that setDetectDeviceChange writes through setEnabled.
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
    // Not read from the reader. Any adapter with a manager reports STATE_IDLE, even during a read,
    // and null only means construction failed.
    return this.swiper == null ? null : SwiperControllerState.STATE_IDLE;
  }

  @Override
  public SwiperType getSwiperType()
  {
    return SwiperType.QV30E_USB;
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
    // Maps by name: the DecodeError's toString text is looked up in SwiperDecodeResult, so every
    // error the manager can raise needs a same-named SwiperDecodeResult entry. A null decodeResult
    // throws NullPointerException here.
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
    // A Bluetooth connect is reported to the listener exactly as a plug-in, with the same debug
    // log line.
    onDevicePlugged();
  }

  @Override
  public void onDeviceDisconnected()
  {
    // Likewise, a disconnect reaches the listener as onDeviceUnplugged.
    onDeviceUnplugged();
  }

  @Override
  public void onDevicePlugged()
  {
    Log.d(this.logTag, "onDevicePlugged");
    if (this.listener != null)
      this.listener.onDevicePlugged();
  }

  @Override
  public void onDeviceUnplugged()
  {
    Log.d(this.logTag, "onDeviceUnplugged");
    if (this.listener != null)
      this.listener.onDeviceUnplugged();
  }

  @Override
  public void onEmvFinished(boolean isSuccess, EmvTransInfo context)
    throws Exception
  {
    // The method declares throws Exception, so anything the listener throws is passed back into
    // the manager's EMV callback rather than caught here.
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
    // Runs only if the listener also implements ISwiperKeyboardAdapterListener. Only rnd, pin and
    // length are passed on, and the two byte arrays are discarded.
    if ((this.listener != null) && ((this.listener instanceof ISwiperKeyboardAdapterListener)))
      this.listener.onPinInputCompleted(rnd, pin, length);
  }

  @Override
  public void onQPBOCFinished(EmvTransInfo emvTransInfo)
  {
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
    // reset2 is called outside any try block, so an unchecked exception from it reaches the
    // caller, unlike the key and AID methods.
    if (this.swiper != null)
      this.swiper.reset2();
  }

  @Override
  public void setConnectParams(String[] params)
  {
    if (this.swiper != null)
      try
      {
        // The whole params array is handed to setBtAddress; a failure is printed only and the
        // listener is not told.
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
    // The cast means a listener that does not implement ISwiperEmvAdapterListener throws
    // ClassCastException here. Passing null is accepted and detaches the current listener.
    this.listener = ((ISwiperEmvAdapterListener)listener);
  }

  @Override
  public void setStartParameter(int index, Object data)
  {
    // Index and data go unchanged to setTradeParam; this adapter applies no range check to the
    // index.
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
    if (this.swiper != null);

  }

  @Override
  public void stopSwiper()
  {
    // stopAll is not wrapped in a try, so its unchecked exceptions reach the caller.
    if (this.swiper != null)
      this.swiper.stopAll();
  }
}
