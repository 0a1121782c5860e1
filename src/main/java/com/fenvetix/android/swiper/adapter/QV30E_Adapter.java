/*
 * Wraps a CSwiperManager behind the ISwiperKeyboardAdapter interface. App calls such as start,
 * stop, PIN entry and screen reset go straight to the manager. The manager's CSwiperListener
 * callbacks reach this adapter because it passes itself to the manager's constructor, and it
 * relays them to the single listener set by setListener. General events reach any
 * ISwiperAdapterListener. PIN-related and screen-reset events reach it only when it also
 * implements ISwiperKeyboardAdapterListener.
 */
package com.fenvetix.android.swiper.adapter;

import android.content.Context;

import com.fenvetix.android.swiper.SwiperControllerState;
import com.fenvetix.android.swiper.SwiperDecodeResult;
import com.fenvetix.android.swiper.SwiperType;
import com.fenvetix.device.CSwiperManager;

public class QV30E_Adapter
  implements CSwiperManager.CSwiperListener, ISwiperKeyboardAdapter
{
  private CSwiperManager swiper = null;
  /**
   * Typed as the base listener, so the keyboard-only events below need a runtime instanceof check
   * before casting.
   */
  private ISwiperAdapterListener listener = null;

  public QV30E_Adapter(Context context)
  {
    // Not wrapped in a try: if CSwiperManager's constructor throws, so does this one, and any
    // constructed adapter therefore holds a manager.
    this.swiper = new CSwiperManager(context, this);
  }

  @Override
  public void deleteSwiper()
  {
    if (this.swiper != null)
      this.swiper.deleteCSwiper();
  }

  @Override
  public boolean detectDeviceChange()
  {
    // Asked of the manager each time, unlike getSwiperState, which returns a fixed value.
    return this.swiper == null ? false : this.swiper.detectDeviceChange();
  }

  @Override
  public SwiperControllerState getSwiperState()
  {
    // Constant: any constructed adapter reports STATE_IDLE whatever the reader is doing.
    return this.swiper == null ? null : SwiperControllerState.STATE_IDLE;
  }

  @Override
  public String getSwiperKsn()
  {
    return this.swiper == null ? null : this.swiper.getCSwiperKsn();
  }

  @Override
  public SwiperType getSwiperType()
  {
    // Reports Q2_03 as its type.
    return SwiperType.Q2_03;
  }

  @Override
  public boolean isDevicePresent()
  {
    return this.swiper == null ? false : this.swiper.isDevicePresent();
  }

  @Override
  public void onCardSwipeDetected()
  {
    if (this.listener != null)
      this.listener.onCardSwipeDetected();
  }

  @Override
  public void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length, int track3Length, String randomNumber, String maskedPAN, String expiryDate, String cardHolderName)
  {
    if (this.listener != null)
      this.listener.onDecodeCompleted(formatID, ksn, encTracks, track1Length, track2Length, track3Length, randomNumber, maskedPAN, expiryDate, cardHolderName);
  }

  @Override
  public void onDecodeError(CSwiperManager.DecodeResult decodeResult)
  {
    // Maps by name: the DecodeResult's toString text must match a SwiperDecodeResult entry for the
    // lookup to succeed.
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
  public void onError(int errorCode, String errorMsg)
  {
    if (this.listener != null)
      this.listener.onError(errorCode, errorMsg);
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
  public void onPinInputCompleted(String rnd, String pin, int length)
  {
    // When the listener is a plain ISwiperAdapterListener, this event is dropped without any
    // error; the same holds for onResetScreenCompleted and onWaitingForPinEnter.
    if ((this.listener != null) && ((this.listener instanceof ISwiperKeyboardAdapterListener)))
      ((ISwiperKeyboardAdapterListener)this.listener).onPinInputCompleted(rnd, pin, length);
  }

  @Override
  public void onResetScreenCompleted()
  {
    if ((this.listener != null) && ((this.listener instanceof ISwiperKeyboardAdapterListener)))
      ((ISwiperKeyboardAdapterListener)this.listener).onResetScreenCompleted();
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
    if ((this.listener != null) && ((this.listener instanceof ISwiperKeyboardAdapterListener)))
      ((ISwiperKeyboardAdapterListener)this.listener).onWaitingForPinEnter();
  }

  @Override
  public void resetScreen()
  {
    if (this.swiper != null)
      this.swiper.resetScreen();
  }

  @Override
  public void setDetectDeviceChange(boolean detectDevice)
  {
    if (this.swiper != null)
      this.swiper.setDetectDeviceChange(detectDevice);
  }

  @Override
  public void setListener(ISwiperAdapterListener listener)
  {
    // No cast, so any ISwiperAdapterListener is accepted, and null detaches the listener.
    this.listener = listener;
  }

  @Override
  public void setStartParameter(int index, Object data)
  {
    if (this.swiper != null)
      this.swiper.setStartParameter(index, data);
  }

  @Override
  public void startInputPIN()
  {
    if (this.swiper != null)
      this.swiper.startInputPIN();
  }

  @Override
  public void startSwiper()
  {
    if (this.swiper != null)
      this.swiper.startCSwiper();
  }

  @Override
  public void startSwiper(String amount)
  {
    // The amount string is forwarded unchanged, with no format or empty check here.
    if (this.swiper != null)
      this.swiper.startCSwiper(amount);
  }

  @Override
  public void stopSwiper()
  {
    if (this.swiper != null)
      this.swiper.stopCSwiper();
  }
}
