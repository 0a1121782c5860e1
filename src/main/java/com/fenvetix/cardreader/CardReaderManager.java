/*
 * Drives a payment card reader terminal over Bluetooth or an audio port, and reports each step of
 * a card transaction to a CardReaderListener. A worker thread connects through the device driver
 * and opens the reader. It then decodes a magnetic stripe, starts an EMV contact flow, or runs a
 * contactless flow, according to which reader the card reached. PIN entry and second issuance run
 * on their own threads. Worker threads pass results through shared fields (errorMessage,
 * decodeError, tradeData) and then post notifier Runnables to a Handler, which read those fields
 * when they run. Callers set a Bluetooth address (unless using audio) and trade parameters before
 * startReading.
 */
package com.fenvetix.cardreader;

import android.content.Context;
import android.os.Handler;

import com.cswiper.driver.CSwiperController;
import com.newland.me.MESeriesDriver;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.event.DeviceMenuEvent;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.swiper.ReadSwiperResult;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TradeShowMsg;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读卡器管理者,负责刷卡器解码操作和整个过程中的一些管理工作
 */

public final class CardReaderManager {

    /**
     * Uses Bluetooth, but btAddress keeps the null set by the instance initializer. connectDevice
     * therefore posts an error and throws until setBtAddress supplies an address.
     */
    public CardReaderManager(Context context, CardReaderListener listener,
                              EmvListener emvListener) throws Exception {
        this.context = context;
        this.listener = listener;
        this.emvListener = emvListener;
        // new Handler() binds to the Looper of the constructing thread, so every listener callback
        // posted through it runs on that thread. Construct this object on the UI thread or on
        // another thread that has a Looper.
        this.handler = new Handler();
        this.tradeData = null;
        connectionType = ConnectionType.BLUETOOTH;
        tradeParams.clear();
    }

    /**
     * Lets the caller pick AUDIO, which connects through CSwiperAdapter and needs no Bluetooth
     * address. BLUETOOTH still needs setBtAddress before the first connect.
     */
    public CardReaderManager(Context context, CardReaderListener listener,
                              EmvListener emvListener, ConnectionType type) throws Exception {
        this.context = context;
        this.listener = listener;
        this.emvListener = emvListener;
        this.handler = new Handler();
        this.tradeData = null;
        connectionType = type;
        tradeParams.clear();
    }

    /**
     * 初始化刷卡器管理类的入口
     */
    public CardReaderManager(Context context, String[] params,
                              CardReaderListener listener, EmvListener emvListener)
            throws Exception {

        // Exactly one parameter is accepted, and it must match BT_ADDRESS_PATTERN as a whole,
        // because that pattern is anchored with ^ and $. For example, "btaddr:11:22:33:aa:bb:cc"
        // passes and "11:22:33:aa:bb:cc" throws.
        if (params.length != 1) {
            throw new IllegalArgumentException("params length should be 1!");
        }
        Matcher matcher = BT_ADDRESS_PATTERN.matcher(params[0]);
        if (!matcher.find()) {
            throw new IllegalArgumentException("illegal format:" + params[0]);
        }
        // "btaddr:" is seven characters long, so substring(7) keeps only the address part, e.g.
        // "11:22:33:aa:bb:cc".
        btAddress = params[0].substring(7);
        this.context = context;
        this.listener = listener;
        this.emvListener = emvListener;
        this.handler = new Handler();
        this.tradeData = null;
        connectionType = ConnectionType.BLUETOOTH;
        tradeParams.clear();
    }

    /**
     * Runs on the card-read thread and blocks until the device reports which reader caught the
     * card. Every outcome is posted to the Handler, never returned. Trade parameters are consumed
     * and cleared here, so each read needs them set again. The branch is chosen by the first
     * opened reader type: stripe decode, EMV start, or contactless.
     */
    private void startCardRead(final String multiple, ModuleType[] types,
                               byte[] track1CardWorkKey, byte[] track2CardWorkKey,
                               byte[] track3CardWorkKey) {

        BigDecimal tradeAmount = null;
        // Reset at the start of every read, so a PIN cancel only cancels EMV when this read
        // reaches the IC branch.
        emvRunning = false;
        // A null or blank amount skips validation and leaves tradeAmount null, which is then
        // passed to the device as is.
        if (multiple != null && !multiple.trim().equals("")) {
            // Accepts either 0 or a whole number without leading zeros, with one or two optional
            // decimals. For example, "0", "12" and "12.5" pass, while "012", "1." and "1.234" fail
            // and post an amount error.
            String regString = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
            Pattern sendPattern = Pattern.compile(regString);
            boolean isAmountValid = sendPattern.matcher(multiple).matches();
            if (!isAmountValid) {
                errorMessage = "金额输入有误!";
                handler.post(errorNotifier);
                return;
            }
            tradeAmount = new BigDecimal(multiple.trim());
        }
        CardReader reader = (CardReader) device
                .getStandardModule(ModuleType.COMMON_CARDREADER);
        // A missing reader module ends the read with an error. The state is left unchanged and no
        // waiting notice is posted.
        if (reader == null) {
            errorMessage = "开启读卡器失败!";
            handler.post(errorNotifier);
        } else {
            // The state changes to recording, and the waiting notice is posted, before the reader
            // is opened, so the listener shows the prompt first.
            deviceState = DeviceState.STATE_RECORDING;
            handler.post(waitingCardSwipeNotifier);
            SyncEventListener<OpenCardReaderEvent> listener = new SyncEventListener<OpenCardReaderEvent>();
            TradeShowMsg tradeShowMsg = null;
            String showTypeText = null;
            String fullScreenText = null;
            // With no trade parameters set, the read stops here with an error, and the device
            // reader is never opened.
            if (this.tradeParams.isEmpty()) {
                errorMessage = "交易信息未设置!";
                handler.post(errorNotifier);
            } else {
                Set<Integer> keySet = tradeParams.keySet();
                for (Integer key : keySet) {
                    // The == comparison on Integer objects matches because map keys and constants
                    // both come from Integer.valueOf for small values, which returns shared
                    // instances. Display codes "1", "2" and "3" become fixed labels, and any other
                    // string is shown as given. If display and full-screen keys are both set, the
                    // key visited last decides tradeShowMsg.
                    if (key == KEY_SHOW_TYPE || key == KEY_SHOW_TEXT) {
                        showTypeText = (String) tradeParams.get(key);
                        if (showTypeText.equals("1")) {
                            showTypeText = "收款";
                        } else if (showTypeText.equals("2")) {
                            showTypeText = "交易撤销";
                        } else if (showTypeText.equals("3")) {
                            showTypeText = "余额查询";
                        }
                        tradeShowMsg = TradeShowMsg.DEFAULT_MSG;
                    } else if (key == KEY_FULLSCREEN_TEXT) {
                        fullScreenText = (String) tradeParams.get(key);
                        tradeShowMsg = TradeShowMsg.FULLSCREEN_MSG;
                    }
                }
                // These fields may end up null when the keys were not set. The IC and contactless
                // branches check for null before use, and the stripe branch ignores them.
                tradeType = (Integer) tradeParams.get(KEY_TRADE_TYPE);
                customTradeType = (Integer) tradeParams
                        .get(KEY_CUSTOM_TRADE_TYPE);
                forceOnline = (Boolean) tradeParams.get(KEY_FORCE_ONLINE);
                needPin = true;
                // The map is cleared here, so values such as KEY_NEED_PIN that startPinInput reads
                // must be set after this read begins.
                tradeParams.clear();

                try {
                    // default is placed before VERSION_ONE, so every version other than
                    // VERSION_TWO, including VERSION_THREE, uses the overload without track work
                    // keys.
                    switch (cmdVersion) {
                        default:
                        case VERSION_ONE:
                            reader.openCardReader(types,
                                    TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                                    tradeShowMsg, showTypeText, tradeAmount,
                                    fullScreenText, listener);
                            break;
                        case VERSION_TWO:
                            reader.openCardReader(types,
                                    TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                                    tradeShowMsg, showTypeText, tradeAmount,
                                    fullScreenText, track1CardWorkKey,
                                    track2CardWorkKey, track3CardWorkKey, listener);
                            break;
                    }
                    // Blocks this thread until the device delivers an OpenCardReaderEvent. An
                    // interrupt from stopAll surfaces as InterruptedException in the catch below.
                    listener.await();
                } catch (Exception e) {
                    // The reader is cancelled first on any failure, so the device does not stay
                    // waiting for a card. The exception type then picks the notice: timeout,
                    // interrupted, or a generic error.
                    reader.cancelCardRead();
                    if (e instanceof ProcessTimeoutException) {
                        handler.post(timeoutNotifier);
                        return;

                    } else if (e instanceof InterruptedException) {
                        handler.post(interruptedNotifier);
                        return;
                    } else {
                        errorMessage = "打开读卡器失败!";
                        handler.post(errorNotifier);
                        return;
                    }
                }
                OpenCardReaderEvent event = listener.eventValue;
                if (event == null) {
                    errorMessage = "打开读卡器失败!";
                    handler.post(errorNotifier);
                    return;
                }
                // Only a timeout carried inside the event ends the read here. Other carried
                // exceptions fall through to the cancel and success checks below.
                if (event.getException() != null) {
                    Exception cause = event.getException();
                    if (cause instanceof ProcessTimeoutException) {
                        handler.post(timeoutNotifier);
                        return;
                    }
                }
                ModuleType[] moduleTypes = event.getOpenedCardReaders();
                // A user cancel, or an empty list of opened readers, is reported as an
                // interruption rather than an error.
                if (event.isUserCanceled() || moduleTypes == null
                        || moduleTypes.length <= 0) {
                    handler.post(interruptedNotifier);
                    return;
                }
                if (!event.isSuccess()) {
                    errorMessage = "打开读卡器失败!";
                    handler.post(errorNotifier);
                    return;

                }
                handler.post(cardSwipeDetectedNotifier);
                // Only the first opened reader decides the path. For example, if the device
                // reports both swiper and IC, the swiper branch runs.
                switch (moduleTypes[0]) {
                    case COMMON_SWIPER:
                        // cardType is stored so that a later startPinInput knows which kind of
                        // card was read (1 stripe, 2 contact IC, 3 contactless).
                        cardType = 1;
                        Swiper sw = (Swiper) this.device
                                .getStandardModule(ModuleType.COMMON_SWIPER);
                        SwiperReadModel[] swipeModel = {
                                SwiperReadModel.READ_FIRST_TRACK,
                                SwiperReadModel.READ_SECOND_TRACK,
                                SwiperReadModel.READ_THIRD_TRACK};
                        byte[] keyindex = {(byte) 0x00, (byte) 0x00, (byte) 0x00,
                                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                                (byte) 0xFF, (byte) 0xFF, (byte) 0x00, (byte) 0x00};
                        ReadSwiperResult rsr = null;
                        try {
                            // The same version rule as for opening the reader applies: only
                            // VERSION_TWO calls readTrackWithFactor.
                            switch (cmdVersion) {
                                default:
                                case VERSION_ONE:
                                    rsr = sw.readTrack(swipeModel, keyindex);
                                    break;
                                case VERSION_TWO:
                                    rsr = sw.readTrackWithFactor(swipeModel, keyindex);
                                    break;
                            }
                        } catch (Exception e) {
                            if (e instanceof ProcessTimeoutException) {
                                handler.post(timeoutNotifier);
                                return;
                            } else {
                                errorMessage = "读取磁条卡信息失败!";
                                handler.post(errorNotifier);
                            }
                            // After a non-timeout failure the error is already posted, and break
                            // leaves the outer switch, which ends the method.
                            break;
                        }
                        deviceState = DeviceState.STATE_DECODING;
                        handler.post(decodingStartNotifier);
                        if (rsr.getResultCode() == SwipRespCode.SUCCESS) {
                            String carNumber = rsr.getPan();
                            // E and F are treated as placeholder digits for this check only. For
                            // example, "622202EEEEEE1234F" becomes "622202000000123400" and passes
                            // the digits-only test. "[0-9]*" also matches an empty string.
                            String newCarNumber = carNumber.replace("E", "0");
                            String newCarNumber2 = newCarNumber.replace("F", "0");

                            Pattern p = Pattern.compile("[0-9]*");
                            if (!p.matcher(newCarNumber2).matches()) {
                                decodeError = DecodeError.DECODE_SWIPE_FAIL;
                                handler.post(decodeErrorNotifier);
                                return;
                            }
                            // Second-track length must lie between 19 and 37 inclusive. For
                            // example, 18 or 38 fails as DECODE_SWIPE_FAIL.
                            if (rsr.getSecondTrackLen() < 19
                                    || rsr.getSecondTrackLen() > 37) {
                                decodeError = DecodeError.DECODE_SWIPE_FAIL;
                                handler.post(decodeErrorNotifier);
                                return;
                            }
                            // The combined second and third track data must hold at least 16 bytes
                            // before it is hex-encoded.
                            if (rsr.getSecondThirdTrackData().length < 16) {
                                decodeError = DecodeError.DECODE_SWIPE_FAIL;
                                handler.post(decodeErrorNotifier);
                                return;
                            }
                            // Service code and expiry must be all digits (or empty). Any letter in
                            // either one rejects the swipe.
                            if (!p.matcher(rsr.getServiceCode()).matches()
                                    || !p.matcher(rsr.getExpiryDate()).matches()) {
                                decodeError = DecodeError.DECODE_SWIPE_FAIL;
                                handler.post(decodeErrorNotifier);
                                return;
                            }
                            tradeData = new TradeData();
                            byte[] ksn = rsr.getKsn();
                            // The KSN is hex-encoded when the device returns one. Otherwise it
                            // stays null and reaches onDecodeCompleted as null.
                            tradeData.setKsn(ksn == null ? null : ISOUtils
                                    .hexString(ksn));
                            // 2、3磁道数据
                            tradeData.setSecondThirdTrack(ISOUtils.hexString(rsr
                                    .getSecondThirdTrackData()));
                            // An absent first track becomes an empty string, so
                            // decodeCompletedNotifier sends "@" followed by the second/third-track
                            // hex.
                            if (rsr.getFirstTrackData() != null) {
                                tradeData.setFirstTrack(ISOUtils.hexString(rsr.getFirstTrackData()));
                            } else {
                                tradeData.setFirstTrack("");
                            }
                            tradeData.setFirstTrackLength(rsr.getFistTrackLen());
                            tradeData.setSecondTrackLength(rsr.getSecondTrackLen());
                            tradeData.setThirdTrackLength(rsr.getThirdTrackLen());
                            byte[] randomNumber = rsr.getRandom();
                            tradeData.setRandomNumber(ISOUtils.hexString(randomNumber));
                            // The same PAN is masked for display: E becomes '*' and F is dropped.
                            // For example, "622202EEEEEE1234F" becomes "622202******1234".
                            String maskedPan = rsr.getPan();
                            if (maskedPan != null) {
                                maskedPan = maskedPan.replace("E", "*");
                                maskedPan = maskedPan.replace("F", "");
                            }
                            tradeData.setMaskedPan(maskedPan);
                            tradeData.setExpiryDate(rsr.getValidateDate());
                            // These are kept for the current read only. decodeCompletedNotifier
                            // sets them back to null after delivering the result.
                            serviceCode = rsr.getServiceCode();
                            expiryDate = rsr.getExpiryDate();
                            handler.post(decodeCompletedNotifier);
                        } else {
                            decodeError = DecodeError.DECODE_SWIPE_FAIL;
                            handler.post(decodeErrorNotifier);
                        }
                        break;
                    case COMMON_ICCARD:

                        cardType = 2;
                        // Marks EMV as active, so a PIN-entry cancel also calls
                        // emvController.cancelEmv.
                        emvRunning = true;
                        // The module registered as COMMON_EMV is cast to obtain a transaction
                        // controller. Its listener forwards fallback, online request and
                        // completion to emvListener, and reports non-null errors through
                        // errorNotifier. The transfer-confirm, application-select and PIN-entry
                        // requests are left empty.
                        emvController = ((com.newland.me.b.b.c) this.device.getStandardModule(ModuleType.COMMON_EMV)).getEmvTransController(new EmvControllerListener() {

                            public void onFallback(EmvTransInfo transInfo)
                                    throws Exception {
                                if (emvListener != null) {
                                    emvListener.onFallback(transInfo);
                                }
                            }

                            public void onError(EmvTransController emvController,
                                                Exception error) {
                                if (error != null) {
                                    // The error's own message becomes the listener's error text. A
                                    // null error is ignored without any notice.
                                    errorMessage = error.getMessage();
                                    handler.post(errorNotifier);
                                }
                            }

                            public void onRequestTransferConfirm(
                                    EmvTransController emvController,
                                    EmvTransInfo transInfo) throws Exception {
                            }

                            public void onRequestSelectApplication(
                                    EmvTransController emvController,
                                    EmvTransInfo transInfo) throws Exception {
                            }

                            public void onRequestPinEntry(
                                    EmvTransController emvController,
                                    EmvTransInfo transInfo) throws Exception {
                            }

                            public void onRequestOnline(
                                    EmvTransController controller,
                                    EmvTransInfo transInfo) throws Exception {
                                if (emvListener != null) {
                                    emvListener.onRequestOnline(transInfo);
                                }
                            }

                            @Override
                            public void onEmvFinished(boolean arg0,
                                                      EmvTransInfo arg1) throws Exception {
                                if (emvListener != null) {
                                    emvListener.onEmvFinished(arg0, arg1);
                                }
                            }
                        });

                        // An IC transaction needs trade type, custom trade type and force-online,
                        // all set through setTradeParam before startReading. The controller has
                        // already been created when this check fails.
                        if (tradeType == null || customTradeType == null
                                || forceOnline == null) {
                            errorMessage = "ic卡交易请先设置交易类型!";
                            handler.post(errorNotifier);
                            break;
                        }
                        logger.debug("-----COMMON_ICCARD  tradeType98583=" + tradeType);
                        logger.debug("-----COMMON_ICCARD  tradeTypeCUS=" + customTradeType);
                        logger.debug("-----COMMON_ICCARD  forceOnline=" + forceOnline);
                        logger.debug("-----COMMON_ICCARD  isNeedPassWord=" + needPin);
                        // startEmv returns without a result here. Progress and outcome come back
                        // through the EmvControllerListener callbacks above.
                        emvController.startEmv(tradeType.intValue(), this.customTradeType.intValue(), tradeAmount, forceOnline.booleanValue());
                        break;
                    case COMMON_NCCARD:
                        logger.debug("-----COMMON_NCCARD----");
                        cardType = 3;
                        if (tradeType == null || customTradeType == null
                                || forceOnline == null) {
                            errorMessage = "ic卡交易请先设置交易类型!";
                            logger.debug("-----ic卡交易请先设置交易类型!----");
                            handler.post(errorNotifier);
                            break;
                        }
                        logger.debug("-----COMMON_NCCARD  tradeType98583=" + tradeType);
                        logger.debug("-----COMMON_NCCARD  tradeTypeCUS=" + customTradeType);
                        logger.debug("-----COMMON_NCCARD  forceOnline=" + forceOnline);
                        logger.debug("-----COMMON_NCCARD  isNeedPassWord=" + needPin);
                        // getQpbocModule calls connectDevice again, which returns at once while
                        // connected. startQPBOC returns the result on this thread, and the result
                        // goes straight to emvListener without the Handler.
                        EmvTransInfo tranInfo = this.getQpbocModule()
                                .startQPBOC(tradeType.intValue(),
                                        this.customTradeType.intValue(), tradeAmount,
                                        TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                                        forceOnline.booleanValue());

                        if (emvListener != null) {
                            // Called directly on the card-read thread, unlike the
                            // CardReaderListener callbacks, so the listener must switch threads
                            // itself if it touches UI.
                            emvListener.onQPBOCFinished(tranInfo);
                        }
                        break;
                    default:
                        errorMessage = "不支持的刷卡类型!";
                        handler.post(errorNotifier);
                        break;
                }
            }
        }
    }

    // 断开设备连接
    private void disconnectDevice() {
        // Holds connectionLock, so a disconnect cannot interleave with a connect. The nested
        // finally blocks always leave device null and the state DISCONNECTED, even when stopAll or
        // destroy throws.
        synchronized (connectionLock) {
            try {
                stopAll();
            } catch (Exception e) {
                logger.info("stopCSwiper failed", e);
            } finally {
                try {
                    // destroy is called only on a live device. A dead device is simply dropped.
                    if (device != null && device.isAlive()) {
                        device.destroy();
                    }
                    device = null;
                } catch (Exception e) {
                    logger.info("failed to destroy bt device!", e);
                } finally {
                    device = null;
                    connectionState = ConnectionState.STATE_DISCONNECTED;
                }
            }
        }
    }

    // 连接设备
    private void connectDevice() throws Exception {

        // Returns without doing anything when already connected. This lets every public operation
        // call connectDevice or ensureConnected freely, and makes a connect happen only from the
        // DISCONNECTED state.
        synchronized (connectionLock) {
            if (ConnectionState.STATE_DISCONNECTED != connectionState) {
                logger.info("illegal bt state to connect!" + connectionState);
                return;
            }

            try {
                DeviceConnParams connParams;
                // 根据连接类型初始化连接参数，目前支持AudioChannel和BlueTooth两种连接方式
                switch (connectionType) {
                    case BLUETOOTH:
                        // Bluetooth needs an address from the constructor or setBtAddress. Without
                        // one, the error is posted and the throw also reaches the caller through
                        // the catch below.
                        if (this.btAddress == null) {
                            this.errorMessage = "请先设置蓝牙地址";
                            this.handler.post(this.errorNotifier);
                            throw new IllegalStateException(this.errorMessage);
                        }

                        BlueToothV100ConnParams btConnParam = new BlueToothV100ConnParams(btAddress, this.connectListener);
                        btConnParam.setUsingInsecure(true);
                        connParams = btConnParam;
                        break;
                    case AUDIO:
                        // Audio-port events are routed through CSwiperAdapter into the same
                        // notifier Runnables.
                        connParams = new AudioPortV100ConnParams(
                                new CSwiperAdapter());
                        break;
                    default:
                        throw new RuntimeException("错误的连接方式");
                }

                // 创建链接
                this.device = driver.connect(context, connParams,new DeviceEventListener() {

					@Override
					public void onEvent(DeviceEvent event, Handler handler) {
						onConnectionClosed((ConnectionCloseEvent) event,
								handler);
					}

					public void onConnectionClosed(ConnectionCloseEvent event,
							Handler eventHandler) {
						// The method parameter is named eventHandler, so handler here resolves to
						// the manager's own Handler, and the notice runs on its thread.
						handler.post(deviceDisconnectedNotifier);
						disconnectDevice();
					}

					@Override
					public Handler getUIHandler() {
						return null;
					}
				});

                logger.debug("connect to bt device success!" + btAddress);
                // The state becomes CONNECTED only after driver.connect returns a device. Later
                // calls to connectDevice then return early.
                connectionState = ConnectionState.STATE_CONNECTED;
                // 通知连接成功
                try {
                    this.handler.post(deviceConnectedNotifier);
                } catch (Exception e) {
                    logger.error("notify onDeviceConnected event failed!", e);
                }
            } catch (Throwable e) {
                // 连接失败
                logger.error("connect to bt device failed!", e);
                // On any failure the state is reset to DISCONNECTED so that the next call can try
                // again. Exceptions and Errors are rethrown to the caller.
                connectionState = ConnectionState.STATE_DISCONNECTED;
                if (e instanceof Exception) {
                    throw (Exception) e;
                } else if (e instanceof Error) {
                    throw (Error) e;
                }
            }

        }

    }

    /**
     * Connects if needed, then returns the contactless module. A failed connect posts an error and
     * returns null instead of throwing.
     */
    private QPBOCModule getQpbocModule() {

        try {
            this.connectDevice();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorMessage = "设备连接失败!";
            this.handler.post(this.errorNotifier);
            return null;
        }

        QPBOCModule qpboc = (QPBOCModule) this.device
                .getStandardModule(ModuleType.COMMON_QPBOC);
        return qpboc;
    }

    /**
     * Unlike getQpbocModule, a failed connect is both posted and rethrown, so callers of the AID
     * and CA key methods see the exception.
     */
    private com.newland.me.b.b.c getEmvModule()
            throws Exception {

        try {
            this.connectDevice();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorMessage = "设备连接失败!";
            this.handler.post(this.errorNotifier);
            throw e;
        }
        return (com.newland.me.b.b.c) this.device
                .getStandardModule(ModuleType.COMMON_EMV);
    }

    /**
     * Posts a failed connect as an error but does not rethrow. Callers check device for null, or
     * go on to a method that tries to connect again.
     */
    private void ensureConnected() {
        try {
            this.connectDevice();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorMessage = "设备连接失败!";
            this.handler.post(this.errorNotifier);
        }
    }

    // 输入pin
    private void startPinInput() {

        // cardType comes from the most recent startCardRead. Stripe and contact cards always
        // require a PIN. A contactless card uses KEY_NEED_PIN when it is set after the read
        // cleared the map, and defaults to true otherwise.
        switch (cardType) {
            case 1:
                logger.debug("-----------pinInput cardType----------磁条卡");
                needPin = true;
                break;
            case 2:
                logger.debug("-----------pinInput cardType----------IC卡");
                needPin = true;
                break;
            case 3:
                logger.debug("-----------pinInput cardType----------非接卡");
                if (tradeParams.get(KEY_NEED_PIN) != null) {
                    needPin = (Boolean) tradeParams.get(KEY_NEED_PIN);
                } else {
                    needPin = true;
                }
                break;
            default:
                break;
        }

        this.handler.post(this.waitingPinEnterNotifier);
        logger.debug("-----------pinInput isNeedPassWord----------" + needPin);
        PinInput input = (PinInput) this.device.getStandardModule(ModuleType.COMMON_PININPUT);
        // The listener runs on a device event thread and turns each PinInputEvent into one notice.
        // Checks run in order: cancel, success, carried exception, failure, and the first match
        // returns.
        DeviceEventListener<PinInputEvent> inputListener = new DeviceEventListener<PinInputEvent>() {
            @Override
            public Handler getUIHandler() {
                return null;
            }

            @Override
            public void onEvent(PinInputEvent event, Handler handler) {
                onPinInputEvent(event, handler);
            }

            public void onPinInputEvent(PinInputEvent event, Handler eventHandler) {
                try {
                    // When the PIN is cancelled during an EMV transaction, EMV is cancelled too,
                    // so the card does not stay in an open transaction.
                    if (event.isUserCanceled()) { //  取消输入状态回调
                        logger.debug("-----------pinInput isUserCanceled----------");
                        if (emvRunning) {
                            emvController.cancelEmv();
                        }
                        handler.post(interruptedNotifier);
                        return;
                    }
                    if (event.isSuccess()) { // 输入成功回调
                        logger.debug("-----------pinInput event.isSuccess()----------");
                        // A new TradeData replaces the one from the card read.
                        // pinCompletedNotifier reads only the PIN, random number and MAC fields
                        // from it.
                        tradeData = new TradeData();
                        byte[] randomNumber = event.getRandomNum();
                        byte[] encPin = event.getEncrypPin();
                        tradeData.setRandomNumber(ISOUtils.hexString(randomNumber));
                        tradeData.setEncryptedPin(ISOUtils.hexString(encPin));
                        tradeData.setPinLength(event.getInputLen());
                        tradeData.setMac(event.getMac());
                        tradeData.setMacRandom(event.getMacRandom());
                        handler.post(pinCompletedNotifier);
                        return;
                    }
                    if (event.getException() != null) { // 异常回调
                        // A timeout carried in the event gets the timeout notice. Any other
                        // carried exception is reported as a PIN failure.
                        if (event.getException() instanceof ProcessTimeoutException) {
                            handler.post(timeoutNotifier);
                            logger.debug("-----------pinInput  ProcessTimeoutException----------");
                        } else {
                            logger.debug("-----------pinInput  event.getException()----------" + event.getException());
                            errorMessage = "密码输入失败!";
                            handler.post(errorNotifier);
                        }
                        return;
                    }
                    if (event.isFailed()) {
                        logger.debug("-----------pinInput  event.isFailed()----------");
                        errorMessage = "密码输入失败!";
                        handler.post(errorNotifier);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            // VERSION_TWO uses the blocking startPinInput. VERSION_THREE also passes needPin to
            // the device. VERSION_ONE and every other version use the non-blocking variant, whose
            // result arrives only through inputListener.
            switch (this.cmdVersion) {
                case VERSION_TWO:
                    logger.debug("-----------pinInput  cmdVersion  VERSION_TWO");
                    input.startPinInput(
                            12,
                            TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                            inputListener);
                    break;
                case VERSION_ONE:
                    logger.debug("-----------pinInput  cmdVersion  VERSION_ONE");
                    input.startPinInputWithNonBlock(12,
                            TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                            inputListener);
                    break;
                case VERSION_THREE:
                    logger.debug("-----------pinInput  cmdVersion  VERSION_THREE");
                    input.startPinInput(
                            12,
                            TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                            inputListener, needPin.booleanValue());
                    break;
                default:
                    input.startPinInputWithNonBlock(12,
                            TIMEOUT_SECONDS.intValue(), TimeUnit.SECONDS,
                            inputListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures thrown while starting input, as opposed to those reported in events, are
            // classified here in the same way: timeout or PIN failure.
            if (e instanceof ProcessTimeoutException) { // 超时异常
                handler.post(timeoutNotifier);
                return;
            } else {
                errorMessage = "密码输入失败!";
                handler.post(errorNotifier);
                return;
            }
        }
    }

    // 断开设备连接
    public void disconnect() {
        // Same teardown as the driver's close callback: threads interrupted, device reset and
        // destroyed, state DISCONNECTED.
        disconnectDevice();

    }

    // 添加终端AID
    public void addAid(AIDConfig aid) throws Exception {
        // getEmvModule connects again, which is a no-op once connected. On a failed connect it
        // posts the error and rethrows.
        ensureConnected();
        com.newland.me.b.b.c emvModule = getEmvModule();
        emvModule.addAID(aid);
    }

    // emv二次授权
    public void startSecondIssuance(SecondIssuanceRequest sir) throws Exception {
        // The thread is stored in issuanceThread, so stopAll can interrupt it. emvController must
        // already exist from an IC read, or the thread only posts an error.
        this.issuanceThread = new SecondIssuanceThread(sir);
        this.issuanceThread.start();
    }

    // 在新线程中连接设备并读卡
    public void startReading(String amount, ModuleType[] moduleTypes,
                             byte[] track1CardWorkKey, byte[] track2CardWorkKey,
                             byte[] track3CardWorkKey) {

        // The worker connects first. A connect failure is posted, and no read is attempted.
        // Runtime failures from the read are posted with their message appended to a fixed prefix.
        this.cardReadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    connectDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "设备连接失败!";
                    handler.post(errorNotifier);
                    return;
                }
                try {
                    startCardRead(amount, moduleTypes, track1CardWorkKey,
                            track2CardWorkKey, track3CardWorkKey);
                } catch (Exception e) {

                    if (e instanceof InterruptedException) {
                        handler.post(interruptedNotifier);
                        return;
                    }
                    errorMessage = "读卡失败 " + e.getMessage();
                    handler.post(errorNotifier);
                }
            }
        });
        // The reference kept in cardReadThread is what stopAll interrupts, which wakes a blocked
        // SyncEventListener.await.
        cardReadThread.start();
    }

    public void setEnabled(boolean arg0) {
        // Always throws, whatever the argument.
        throw new UnsupportedOperationException(
                "not support this application yet!");
    }

    public void clearCaPublicKeys(byte[] rid) throws Exception {
        // Connects if needed, then removes all CA public keys for the given RID through the EMV
        // module. The follow-up getEmvModule call rethrows if the connect still fails.
        ensureConnected();
        com.newland.me.b.b.c emvModule = getEmvModule();
        emvModule.clearAllCAPublicKey(rid);
    }

    public void deleteCaPublicKey(byte[] rid, int index) throws Exception {
        // Removes the single CA public key identified by RID and index, using the same
        // connect-then-module pattern as the other key methods.
        ensureConnected();
        com.newland.me.b.b.c emvModule = getEmvModule();
        emvModule.deleteCAPublicKey(rid, index);
    }

    // 添加CA公钥
    public void addCaPublicKey(byte[] rid, CAPublicKey caPublicKey)
            throws Exception {
        // The connect failure handling follows addAid: posted by ensureConnected, and then
        // rethrown by getEmvModule when it retries.
        ensureConnected();
        com.newland.me.b.b.c emvModule = getEmvModule();
        emvModule.addCAPublicKey(rid, caPublicKey);
    }

    // 设置刷卡器交易参数,值类型不符时返回false
    public boolean setTradeParam(int key, Object value) {

        // Rejects a value of the wrong type for the known keys. For example, setTradeParam(4,
        // "22") returns false and setTradeParam(4, 22) returns true. KEY_NEED_PIN and unknown keys
        // accept any type. Setting a key again overwrites it, and all keys last until the next
        // startCardRead clears them.
        boolean flag = false;
        if ((key == KEY_SHOW_TYPE.intValue() || key == KEY_SHOW_TEXT.intValue() || key == KEY_FULLSCREEN_TEXT
                .intValue()) && !(value instanceof String)) {
            return flag;
        }
        if ((key == KEY_TRADE_TYPE.intValue() || key == KEY_CUSTOM_TRADE_TYPE
                .intValue()) && !(value instanceof Integer)) {
            return flag;
        }
        if (key == KEY_FORCE_ONLINE.intValue() && !(value instanceof Boolean)) {
            return flag;
        }
        this.tradeParams.put(key, value);
        flag = true;
        return flag;
    }

    // 设置蓝牙地址，如：btaddr:11:22:33:aa:bb:cc
    // 参数个数不为1时抛出IllegalArgumentException，格式不符时返回false
    public boolean setBtAddress(String[] params) {

        // Uses the same pattern as the constructor, but a bad format only logs and returns false.
        // The new address applies at the next connect, because connectDevice ignores it while
        // connected.
        boolean flag = false;
        if (params.length != 1) {
            throw new IllegalArgumentException("params length should be 1!");
        }
        Matcher matcher = BT_ADDRESS_PATTERN.matcher(params[0]);
        if (!matcher.find()) {
            logger.error("illegal format:" + params[0]);
        } else {
            btAddress = params[0].substring(7);
            flag = true;
        }
        return flag;
    }

    // force: 是否强制取消
    public void cancelEmv(boolean force) {

        // force is passed straight to the controller. Without a controller from an earlier IC
        // read, only an error is posted.
        ensureConnected();
        if (this.emvController == null) {
            this.errorMessage = "EmvTransController is null!";
            this.handler.post(this.errorNotifier);
        } else {
            try {
                this.emvController.cancelEmv(force);
            } catch (Exception e) {
                this.errorMessage = "cancelEmv failed!" + e.getMessage();
                this.handler.post(this.errorNotifier);
            }
        }
    }

    // 删除终端AID
    public void deleteAid(byte[] aid) throws Exception {
        // Same connect-then-module pattern as addAid. The device removes the terminal AID matching
        // the given bytes.
        ensureConnected();
        com.newland.me.b.b.c emvModule = getEmvModule();
        emvModule.deleteAID(aid);
    }

    public boolean isEnabled() {
        // Always throws, like setEnabled.
        throw new UnsupportedOperationException(
                "not support this application yet!");
    }

    public void clearAllAids() throws Exception {
        // Clears every terminal AID on the device after making sure a connection exists.
        ensureConnected();
        getEmvModule().clearAllAID();
    }

    // 重置设备
    public void reset2() {
        // Connects first, so stopAll sees a live device and can send the reset command through the
        // device manager.
        ensureConnected();
        stopAll();
    }

    // 获取刷卡器KSN
    public String getKsn2() {
        ensureConnected();
        // The null check covers a failed connect, since ensureConnected does not throw.
        if (device == null) return null;
        SecurityModule smodule = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);
        return smodule.getDeviceInfo().getKsn();
    }

    // 停止所有操作
    public void stopAll() {

        // Interrupting a thread only breaks blocking waits such as SyncEventListener.await.
        // Threads are dropped here, so a later start creates new ones. The device reset runs only
        // when the device is alive, and a failed reset is only logged.
        if (cardReadThread != null) {
            cardReadThread.interrupt();
            cardReadThread = null;
        }
        if (pinThread != null) {
            pinThread.interrupt();
            pinThread = null;
        }
        if (issuanceThread != null) {
            issuanceThread.interrupt();
            issuanceThread = null;
        }
        // The state returns to idle and EMV is marked inactive before the reset, so a later PIN
        // cancel does not try to cancel EMV.
        deviceState = DeviceState.STATE_IDLE;
        emvRunning = false;
        if (device != null && device.isAlive()) {
            try {
                DeviceManager manager = (DeviceManager) this.device.getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
                manager.reset();
            } catch (Exception e) {
                logger.debug("reset command is unuseful!");
            }
        }
    }

    public void startPinThread() {
        // Each call creates a new thread and overwrites pinThread. stopAll interrupts only the
        // most recent one.
        pinThread = new PinInputThread();
        this.pinThread.start();
    }


    // 取消PIN输入
    public void cancelPinInput2() {
        ensureConnected();
        // Returns without a notice when the connect failed, since ensureConnected has already
        // posted the error.
        if (device == null) return;
        PinInput input = (PinInput) this.device.getStandardModule(ModuleType.COMMON_PININPUT);
        input.cancelPinInput();
    }

    // 取消读卡
    public void cancelCardRead2() {
        ensureConnected();
        // Tells the device to stop waiting for a card. The blocked card-read thread then gets its
        // event or exception and reports the outcome.
        if (device == null) return;
        CardReader cardReader = (CardReader) this.device.getStandardModule(ModuleType.COMMON_CARDREADER);
        cardReader.cancelCardRead();
    }

    public boolean isConnected() {
        // Reads the last recorded state without taking connectionLock. It becomes false after a
        // close callback runs disconnectDevice.
        return ConnectionState.STATE_CONNECTED == this.connectionState;
    }

    // 获取当前设备的KSN
    public String getKsnText() {
        // Same result as getKsn2, including null when no device is connected.
        return this.getKsn2();
    }

    public String getKsn() {
        return this.getKsn2();
    }

    // 当前设备的产品配货信息
    public byte[] getProdAllocation2() {
        // Returns null when the connect fails. Otherwise it returns the allocation bytes from the
        // security module's device info.
        ensureConnected();
        if (device == null) return null;
        return ((SecurityModule) this.device.getStandardModule(ModuleType.COMMON_SECURITY))
                .getDeviceInfo().getProdAllocation();
    }

    /**
     * Connects if needed, then starts PIN entry on this thread. Exceptions thrown by either step
     * become a generic PIN error.
     */
    private class PinInputThread extends Thread {

        @Override
        public void run() {
            try {
                connectDevice();
                startPinInput();
            } catch (Exception e) {
                errorMessage = "pin输入失败!";
                handler.post(errorNotifier);
            }
        }
    }

    // 音频刷卡器状态回调
    private class CSwiperAdapter implements CSwiperController.CSwiperStateChangedListener {

        /**
         * Audio-port callbacks post the matching notifier. The arguments are ignored, so onError
         * and onDecodeError report whatever errorMessage and decodeError were last set.
         */
        public void onDeviceReady() {
        }

        public void onError(int arg0, String arg1) {
            handler.post(errorNotifier);
        }

        public void onTimeout(int arg0) {
            handler.post(timeoutNotifier);
        }

        public void onDecodeError(CSwiperController.DecodeResult arg0) {
            handler.post(decodeErrorNotifier);
        }

        public void onWaitingForDevice() {
            handler.post(waitingDeviceNotifier);
        }

        public void onNoDeviceDetected() {
            handler.post(noDeviceNotifier);
        }

        public void onInterrupted() {
            handler.post(interruptedNotifier);
        }

        public void onDevicePlugged() {
            handler.post(devicePluggedNotifier);
        }

        public void onDeviceUnplugged() {
            handler.post(deviceUnpluggedNotifier);
        }

        public void onReceivedData(byte[] arg0, int arg1) {
        }

    }

    private class SecondIssuanceThread extends Thread {

        private SecondIssuanceRequest secondIssuanceRequest;

        public SecondIssuanceThread(SecondIssuanceRequest sir) {
            this.secondIssuanceRequest = sir;
        }

        @Override
        public void run() {

            // The controller is checked before connecting, so a second issuance without a prior IC
            // read never touches the device.
            if (emvController == null) {
                errorMessage = "EmvTransController is null!";
                handler.post(errorNotifier);
                return;
            }

            try {
                connectDevice();
                // connectDevice returns at once if the card-read session is still connected, and
                // the issuance then goes to the same controller.
                emvController.secondIssuance(secondIssuanceRequest);
            } catch (Exception e) {
                errorMessage = "pboc second issuance failed!" + e.getMessage();
                handler.post(errorNotifier);
            }
        }

    }

    // 同步等待设备事件的监听器
    private class SyncEventListener<T extends DeviceEvent> implements
            DeviceEventListener<T> {

        /**
         * One instance serves one wait. The eventReceived flag makes await return at once when the
         * event arrived before await was called, so the notification is not lost.
         */
        private final Object lock = new Object();
        private boolean eventReceived = false;
        private T eventValue;

        @Override
        public void onEvent(T event, Handler handler) {

            // eventValue is written before the flag is set under the lock, so the waiting thread
            // can read it after await returns.
            this.eventValue = event;
            synchronized (this.lock) {
                this.eventReceived = true;
                this.lock.notify();
            }
        }

        @Override
        public Handler getUIHandler() {
            return null;
        }

        // 等待事件到达
        void await() throws InterruptedException {
            synchronized (this.lock) {
                // When the event already arrived, no wait happens. Otherwise one notify from
                // onEvent releases the single wait.
                if (this.eventReceived)
                    return;
                this.lock.wait();
            }
        }
    }

    /**************************** 外抛接口 ****************************/

    public interface EmvListener {
        // 交易结束后回调
        void onEmvFinished(boolean isApprovedOrNot, EmvTransInfo context)
                throws Exception;

        // 请求联机
        void onRequestOnline(EmvTransInfo context) throws Exception;

        // 降级回调
        void onFallback(EmvTransInfo context) throws Exception;

        /**
         * Unlike the other EmvListener methods, which the controller's listener forwards, this one
         * is called directly from the card-read thread after startQPBOC returns.
         */
        void onQPBOCFinished(EmvTransInfo context);
    }

    public enum ConnectionType {
        /**
         * BLUETOOTH needs an address; AUDIO connects through CSwiperAdapter.
         */
        BLUETOOTH, AUDIO
    }

    public enum ConnectionState {
        /**
         * Only connectDevice sets CONNECTED. disconnectDevice and a failed connect set
         * DISCONNECTED.
         */
        STATE_CONNECTED, STATE_DISCONNECTED
    }

    /**
     * Every method here is called through a Runnable posted to the manager's Handler, so it runs
     * on the thread that built the manager. onDecodeCompleted gets an empty formatID and
     * cardHolderName, and its encTracks value joins the first-track hex and the second/third-track
     * hex with "@".
     */
    public interface CardReaderListener {
        // 设备已连接
        public void onDeviceConnected();

        // 设备已断开回调
        public void onDeviceDisconnected();

        // 音频插入
        public void onDevicePlugged();

        // 音频退出
        public void onDeviceUnplugged();

        // 异常回调
        public void onError(String message);

        //  超时回调
        public void onTimeout();

        // 中断回调
        public void onInterrupted();

        // 等待设备
        public void onWaitingForDevice();

        // 等待刷卡阶段
        public void onWaitingForCardSwipe();

        // 等待输入PIN阶段
        public void onWaitingForPinEnter();

        // 检测到刷卡
        public void onCardSwipeDetected();

        // 开始解码
        public void onDecodingStart();

        // 解码完成，回调
        public void onDecodeCompleted(String formatID, String ksn, String encTracks,
                                      int encTrack1Length, int encTrack2Length, int encTrack3Length,
                                      String randomNumber, String maskedPAN, String expiryDate,
                                      String cardHolderName);

        // 解码异常 回调
        public void onDecodeError(DecodeError error);

        // 未搜索到刷卡器
        public void onNoDeviceDetected();

        // PIN输入结果
        public void onPinInputCompleted(String randomNumber, String pin,
                                        int pinLength, byte[] mac, byte[] macRandom);
    }

    public enum DecodeError {
        // 解码失败
        DECODE_SWIPE_FAIL(1),
        // 循环冗余码校验失败
        DECODE_CRC_ERROR(2),
        // 通信错误
        DECODE_COMM_ERROR(3),
        // 未知异常error
        DECODE_UNKNOWN_ERROR(4);
        /**
         * In this class decodeError is only ever set to DECODE_SWIPE_FAIL, by the stripe
         * validation steps.
         */
        private int errorCode;

        private DecodeError(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    //刷卡器状态
    public enum DeviceState {
        // 空闲
        STATE_IDLE(1),
        //等待读卡器
        STATE_WAITING_FOR_DEVICE(2),
        // 等待刷卡
        STATE_RECORDING(3),
        //刷卡读取中
        STATE_DECODING(4);

        /**
         * The manager itself sets STATE_IDLE, STATE_RECORDING and STATE_DECODING as a read moves
         * forward.
         */
        private int stateCode;
        private DeviceState(int stateCode) {
            this.stateCode = stateCode;
        }
    }

    //tradeParams  交易信息&参数
    private Map<Integer, Object> tradeParams = new HashMap<Integer, Object>();
    /**
     * Holds the last card-read or PIN result. The notifiers read it when they run, not when they
     * are posted, so they report whatever the last write left here.
     */
    private TradeData tradeData;
    private String serviceCode;
    private String expiryDate;
    /**
     * Written just before errorNotifier is posted. errorNotifier reads it when it runs, so the
     * latest message set is the one delivered.
     */
    private String errorMessage;
    private DecodeError decodeError;
    private DeviceState deviceState;
    private CardReaderListener listener;
    private EmvTransController emvController;
    private EmvListener emvListener;
    private Device device;
    /**
     * True only during an IC read, from the EMV branch until the next startCardRead or stopAll. It
     * decides whether a PIN cancel also cancels EMV.
     */
    private Boolean emvRunning;
    /**
     * Set by each card read and read by startPinInput to choose the PIN rule.
     */
    private int cardType;
    /**
     * These three are copied from tradeParams at each read and are required by the IC and
     * contactless branches. needPin is reset to true at each read and changed only by
     * startPinInput.
     */
    private Integer tradeType;
    private Integer customTradeType;
    private Boolean forceOnline;
    private Boolean needPin;
    private Handler handler;
    /**
     * Chooses which device API variants are used for opening the reader, reading tracks and PIN
     * input. The instance initializer sets it to VERSION_ONE.
     */
    private CommandVersion cmdVersion;
    private ConnectionState connectionState;
    /**
     * Guards connect and disconnect, so the device and connectionState change together.
     */
    private final Object connectionLock = new Object();
    private DeviceDriver driver;
    private Context context;
    private String btAddress;
    private Thread cardReadThread;
    private Thread pinThread;
    private Thread issuanceThread;
    // 连接方式：蓝牙或音频
    private ConnectionType connectionType;
    /**
     * Passed to the Bluetooth connection parameters when connecting over Bluetooth.
     */
    private DeviceEventListener<DeviceMenuEvent> connectListener;

    // 交易参数键
    private static final Integer KEY_SHOW_TYPE = Integer.valueOf(1);
    private static final Integer KEY_SHOW_TEXT = Integer.valueOf(2);
    private static final Integer KEY_FULLSCREEN_TEXT = Integer.valueOf(3);
    private static final Integer KEY_TRADE_TYPE = Integer.valueOf(4);
    private static final Integer KEY_CUSTOM_TRADE_TYPE = Integer.valueOf(5);
    private static final Integer KEY_FORCE_ONLINE = Integer.valueOf(6);
    /**
     * Read only by startPinInput for contactless cards. setTradeParam does not type-check it.
     */
    private static final Integer KEY_NEED_PIN = Integer.valueOf(7);
    /**
     * A 60-second limit is used for opening the reader, the contactless transaction and PIN input.
     */
    private static final Integer TIMEOUT_SECONDS = Integer.valueOf(60);
    /**
     * Allows ':' or '-' between pairs, in either letter case. For example,
     * "btaddr:11-22-33-AA-BB-CC" gives "11-22-33-AA-BB-CC", passed on unchanged.
     */
    private static final Pattern BT_ADDRESS_PATTERN = Pattern
            .compile("^btaddr:(([0-9A-Fa-f]{2}[:\\-]){5}[0-9A-Fa-f]{2})$");
    private DeviceLogger logger = DeviceLoggerFactory
            .getLogger(CardReaderManager.class);

    {
        // Instance initializers run before each constructor body, so all three constructors start
        // from these defaults.
        this.btAddress = null;
        this.driver = new MESeriesDriver();
        this.connectionState = ConnectionState.STATE_DISCONNECTED;
        this.deviceState = DeviceState.STATE_IDLE;
        this.emvRunning = Boolean.valueOf(false);
        this.cmdVersion = CommandVersion.VERSION_ONE;
        cardType = 1;// 1 磁条卡 2 IC卡 3 非接卡
    }

    // 设备插入
    private Runnable devicePluggedNotifier = new Runnable() {
        // Each notifier checks listener for null at run time, so a missing listener silently drops
        // the notice.
        public void run() {
            if (listener != null)
                listener.onDevicePlugged();
        }
    };

    private Runnable deviceConnectedNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onDeviceConnected();
        }
    };
    private Runnable waitingDeviceNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onWaitingForDevice();
        }
    };
    private Runnable deviceUnpluggedNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onDeviceUnplugged();
        }
    };
    private Runnable waitingCardSwipeNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onWaitingForCardSwipe();
        }
    };
    private Runnable waitingPinEnterNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onWaitingForPinEnter();
        }
    };
    private Runnable errorNotifier = new Runnable() {
        // Delivers errorMessage as it stands when the Runnable runs on the Handler thread.
        public void run() {
            if (listener != null)
                listener.onError(errorMessage);
        }
    };
    private Runnable interruptedNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onInterrupted();
        }
    };

    private Runnable timeoutNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onTimeout();
        }
    };

    //  ====   读卡结果回调 onDecodeCompleted   ====
    private Runnable decodeCompletedNotifier = new Runnable() {
        public void run() {
            // serviceCode and expiryDate are cleared only when a listener exists, and only after
            // it has been given the result.
            if (listener != null) {
                listener.onDecodeCompleted("",tradeData.getKsn(),
                        tradeData.getFirstTrack() + "@" + tradeData.getSecondThirdTrack(),tradeData.getFirstTrackLength(),
                        tradeData.getSecondTrackLength(),tradeData.getThirdTrackLength(), tradeData.getRandomNumber(),tradeData.getMaskedPan(), tradeData.getExpiryDate(), "");
                serviceCode = null;
                expiryDate = null;
            }
        }

    };

    private Runnable pinCompletedNotifier = new Runnable() {
        // Sends the PIN fields from the TradeData created by the PIN listener. The MAC values are
        // passed as raw bytes, not as hex.
        public void run() {
            if (listener != null)
                listener.onPinInputCompleted(tradeData.getRandomNumber(),
                        tradeData.getEncryptedPin(), tradeData.getPinLength(),tradeData.getMac(),tradeData.getMacRandom());
        }
    };

    //  ====   读卡结果回调 onDecodeError   ====
    private Runnable decodeErrorNotifier = new Runnable() {
        public void run() {
            // Sends decodeError as it stands when the Runnable runs.
            if (listener != null)
                listener.onDecodeError(decodeError);
        }
    };

    private Runnable decodingStartNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onDecodingStart();
        }
    };

    private Runnable cardSwipeDetectedNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onCardSwipeDetected();
        }
    };

    //  ====   读卡结果回调 onNoDeviceDetected   ====
    private Runnable noDeviceNotifier = new Runnable() {
        public void run() {
            if (listener != null)
                listener.onNoDeviceDetected();
        }
    };

    private Runnable deviceDisconnectedNotifier = new Runnable() {

        @Override
        public void run() {
            // Posted by the driver's close callback just before disconnectDevice tears the
            // connection down.
            if (listener != null)
                listener.onDeviceDisconnected();
        }
    };

}
