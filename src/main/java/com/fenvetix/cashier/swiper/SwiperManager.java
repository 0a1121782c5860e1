/*
 * Wraps a single card-reader controller behind one process-wide instance: it picks and initialises
 * the reader type, validates it and stores its KSN, and saves the validated type to the default
 * preferences for the next start. It registers itself as the controller's EMV, state and keyboard
 * listener. It passes each callback on to at most one event, PIN or EMV listener. Before passing a
 * callback on, it copies the magnetic-stripe, PIN or chip results into the shared transRecord, so
 * listeners can read a filled record. Callers normally call getInstance first, then
 * validateAndLoadKsn, then one of the start methods; each start method except startCardRead resets
 * transRecord.
 */
package com.fenvetix.cashier.swiper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenvetix.android.swiper.ISwiperEmvListener;
import com.fenvetix.android.swiper.ISwiperKeyboardListener;
import com.fenvetix.android.swiper.ISwiperStateListener;
import com.fenvetix.android.swiper.SwiperBusType;
import com.fenvetix.android.swiper.SwiperController;
import com.fenvetix.android.swiper.SwiperControllerState;
import com.fenvetix.android.swiper.SwiperDecodeResult;
import com.fenvetix.android.swiper.SwiperType;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.crypto.CryptoHelper;
import com.fenvetix.cashier.device.connection.BluetoothConfig;
import com.fenvetix.cardreader.CardReaderManager.ConnectionType;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ExceptionHandler;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the only listener the controller sees and fans each callback out to whichever listener
 * of the matching kind is currently set; when none is set, the callback only updates this object's
 * own state.
 */
public class SwiperManager implements ISwiperEmvListener, ISwiperKeyboardListener,
		ISwiperStateListener {
	/**
	 * Built by the first getInstance call and kept until destroyInstance clears it; every later
	 * getInstance returns this object unchanged.
	 */
	private static SwiperManager instance;
	
	/**
	 * Static, so each constructor call overwrites it with the context it was given.
	 */
	private static Context appContext;
	
	/**
	 * Preferences key under which saveDefaultType stores the id of the last validated reader type
	 * and loadDefaultType reads it back.
	 */
	private static final String DEFAULT_SWIPER_KEY = "defaultSwiper";
	
	private SwiperController controller;
	
	private SwiperEmvListener emvListener;
	
	private SwiperEventListener eventListener;
	
	private SwiperPinListener pinListener;
	
	private SharedPreferences prefs;
	
	/**
	 * Created once in the constructor and reused by every saveDefaultType call.
	 */
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Cleared by onDeviceUnplugged and by the matching EMV error text in onError; it is set true
	 * only through setConnected.
	 */
	private boolean connected;
	
    
    public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Stays empty until validateAndLoadKsn succeeds, and is emptied again on unplug.
	 */
	private String ksn = "";
	private List<SwiperType> supportedTypes = new ArrayList<SwiperType>();

	/**
	 * Holds the last type that initialization accepted, and is what validateAndLoadKsn saves as
	 * default; getSwiperType asks the controller instead of reading this field.
	 */
	private SwiperType swiperType = SwiperType.UNKNOWN;
	
	/**
	 * Starts with QV30E_USB; because that is neither null nor UNKNOWN, initSwiper uses it directly
	 * and does not consult the saved default.
	 */
	private SwiperManager(Context context) {
		appContext = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		prefsEditor = prefs.edit();
		
		controller = SwiperController.getInstance(context);
		
		SwiperType type = SwiperType.QV30E_USB;
		initSwiper(type);
		setDetectDeviceChange(true);
		controller.setSwiperEmvListener(this);
		controller.setSwiperStateListener(this);
		controller.setSwiperKeyboardListener(this);
	}
	
		/**
		 * Passes the caller's type to initSwiper, so a null or UNKNOWN type falls back to the
		 * saved default and then to QV30E_USB.
		 */
		private SwiperManager(Context context, SwiperType type) {
			appContext = context;
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			prefsEditor = prefs.edit();
			
			controller = SwiperController.getInstance(context);
			
			initSwiper(type);
			
			setDetectDeviceChange(true);
			controller.setSwiperEmvListener(this);
			controller.setSwiperStateListener(this);
			controller.setSwiperKeyboardListener(this);
		}
		
			/**
			 * Collects card data from the decode, PIN and EMV callbacks for the current
			 * transaction; the start methods reset it, and startCardRead leaves it as it is.
			 */
			private SwiperInfo transRecord = new SwiperInfo();
			
		   
			public SwiperInfo getTransRecord() {
				return transRecord;
			}
			
			public void setTransRecord(SwiperInfo transRecord) {
				this.transRecord = transRecord;
			}
	private BluetoothConfig connectConfig;
	
	/**
	 * Creates the config lazily and keeps it across calls. For QV30E it forces audio connection
	 * with the app's audio parameter. For UNKNOWN it returns null even though the config was
	 * created, and for any other type it returns the stored config unchanged.
	 */
	public BluetoothConfig getConnectConfig() {
		if (connectConfig == null) {
			connectConfig = new BluetoothConfig();
		}		
		if(getSwiperType() == SwiperType.QV30E){
			connectConfig.setConnectionType(ConnectionType.AUDIO);
			connectConfig.setConnectParam(AppConfig.audioConnectParam);
		}
		if(getSwiperType() == SwiperType.UNKNOWN){
			return null;
		}
		return connectConfig;
	}
	
	/**
	 * Only the first call creates the object; once an instance exists, later calls with another
	 * context get the existing one.
	 */
	public static synchronized SwiperManager getInstance(Context context) {
		if (instance == null) {
			instance = new SwiperManager(context);
		}
		return instance;
	}
	
	/**
	 * If an instance already exists, the type argument is ignored and the reader is not
	 * re-initialised; call initSwiper to switch types.
	 */
	public static synchronized SwiperManager getInstance(Context context, SwiperType type) {
		if (instance == null) {
			instance = new SwiperManager(context, type);		
		}
		return instance;
	}
	
	public static synchronized SwiperManager getExistingInstance() {
		return instance;
	}
	
	/**
	 * Releases the controller before dropping the reference, so the next getInstance builds a new
	 * controller setup through the constructor.
	 */
	public static synchronized void destroyInstance() {
		if (instance != null && instance.controller != null) {
			instance.controller.destory();
		}
		instance = null;
	}
	
	
	/**
	 * Sends the address to the controller as the single parameter "btaddr:" plus the address, then
	 * keeps the config. A null config throws NullPointerException whenever the controller exists.
	 */
	public void setConnectConfig(BluetoothConfig connectConfig) {
		if(controller != null){
			controller.setConnectParams((new String[] { "btaddr:" + connectConfig.getBluetoothAddress() }));	
		}
		this.connectConfig = connectConfig;
	}
	
	public boolean isBluetoothOrUsb() {
		SwiperType type = getSwiperType();
		return (type == SwiperType.QV30E_BLUETOOTH || type == SwiperType.QV30E_USB) ? true :false;
	}
	
	/**
	 * True for every type other than QV30E_BLUETOOTH, including UNKNOWN.
	 */
	public boolean isNotBluetooth() {
		SwiperType type = getSwiperType();
		
		return (type != SwiperType.QV30E_BLUETOOTH) ? true :false;
	}
	
	public List<SwiperType> getSupportedTypes() {
		return supportedTypes;
	}

	public SwiperController getController() {
		return controller;
	}
	
	public void setEventListener(SwiperEventListener eventListener) {
		this.eventListener = eventListener;
	}
	
	public void setPinListener(SwiperPinListener pinListener) {
		this.pinListener = pinListener;
	}
	
	public void setEmvListener(SwiperEmvListener emvListener) {
		this.emvListener = emvListener;
	}
	
	/**
	 * Replaces the listener only when none is set or the same one is passed again, so a listener
	 * already set by another screen is kept; a null argument changes nothing.
	 */
	public void setEventListenerIfUnset(SwiperEventListener eventListener) {
		if (eventListener != null && (eventListener.equals(this.eventListener) || this.eventListener == null)) {
			this.eventListener = eventListener;
		}
	}
	
	/**
	 * Stopping any running session first keeps two reads from overlapping; only the
	 * magnetic-stripe module is enabled.
	 */
	public void startSwiper(String amount){
		transRecord.reset();
		if (controller != null) {
			stopSwiper();
			
			controller.startSwiper(amount,  new ModuleType[] {ModuleType.COMMON_SWIPER});
		}
	}
	
	/**
	 * Enables the chip module as well, so an inserted card goes through the EMV callbacks below
	 * rather than onDecodeCompleted.
	 */
	public void startSwiperWithIcCard(String amount){
		transRecord.reset();
		if (controller != null) {
			stopSwiper();
			controller.startSwiper(amount, new ModuleType[] {ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD});
		}
	}
	
	/**
	 * Uses parameter id 1 for both branches; only the Bluetooth reader gets the caller's value,
	 * and every other type always receives "1".
	 */
	public void startCardRead(String hasPin){
		if(getSwiperType() == SwiperType.QV30E_BLUETOOTH){
			setStartParameter(1, hasPin);
		}else{
			setStartParameter(1, "1");  
		}
	}
	
	public void cancelEmv(boolean closeEmv){
		controller.cancelEmv(closeEmv);
	}
	
	/**
	 * Clears the listener only if it is the one currently set, so removing an old listener cannot
	 * drop a newer one.
	 */
	public void removeEventListener(SwiperEventListener eventListener) {
		if (eventListener != null && eventListener.equals(this.eventListener)) {
			this.eventListener = null;
		}
	}
	
	public void removePinListener(SwiperPinListener pinListener) {
		if (pinListener != null && pinListener.equals(this.pinListener)) {
			this.pinListener = null;
		}
	}
	
	public void removeEmvListener(SwiperEmvListener emvListener) {
		if (emvListener != null && emvListener.equals(this.emvListener)) {
			this.emvListener = null;
		}
	}
	
	/**
	 * Picks the type in this order: the given type, then the saved default, then QV30E_USB. For
	 * example, a null argument with nothing saved ends at QV30E_USB. If initialization throws, the
	 * exception goes to the handler, swiperType keeps its old value and false is returned.
	 */
	public boolean initSwiper(SwiperType type){
		if (type == SwiperType.UNKNOWN || type == null) {
			type = loadDefaultType();
			if (type == SwiperType.UNKNOWN) {
				type = SwiperType.QV30E_USB;
			}
		}
		boolean initialization = false;
	    try {
	    	controller.initialization(type);
	    	swiperType = type;
	    	
	    	Log.e("SwiperController ", controller.getSwiperType().toString());
	    	
	    	initialization = true;
	    } catch (Exception e) {
	    	ExceptionHandler.getInstance().handle(e);
	    }
	    
	    return initialization;
	}
	
	/**
	 * Returns false when validation throws as well as when it fails.
	 */
	public boolean validateType() {
		boolean validateType = false;
	    try {
	    	validateType = controller.validateSwiperType();
	    } catch (Exception e) {
	    	ExceptionHandler.getInstance().handle(e);
	    }
	    
	    return validateType;
	}
	
	// Reads the device's product allocation (screen, memory, card, keyboard/colour, ...).
	private char[] readDeviceInfo(){
        // Seven NUL chars is the result when the device returns nothing or only zero bytes.
        char[] info = new char[7];
		
		byte[] bytes = controller.fetchProdAllocation();
		
		if( containsData(bytes) == true ) {

			info = decodeUtf8(bytes);
		}
		
		// The labelled dump is logged only when more than eight chars were decoded; the result is
		// returned either way.
		if(info.length > 8){
			String result = "屏幕 : " + info[0] + "\n"
		                  + "内存 : " + info[1] + "\n"
					      + "卡功能 : " + info[2] + "\n" 
					      + "扩展功能 : " + info[3] + "\n" 
					      + "远距通信 : " + info[4] + "\n" 
					      + "本地通信 : " + info[5] + "\n" 
					      + "键盘/颜色 : " + info[6] + " , " + info[7];					      
			
		    CommonUtils.logInfo(result);
		}
				
		return info;
	}
	/**
	 * Returns false for null or an all-zero array, which makes readDeviceInfo keep its default
	 * array.
	 */
	private boolean containsData(byte[] data){
		boolean bRet = false;
		
        if(data != null){
        	
		    for (int i = 0; i < data.length; i++) {
		    	if(data[i] != 0x00){
		    		bRet = true;
		    		break;
		    	}
		    }		
        }

		return bRet;
	}
	
	private char[] decodeUtf8(byte[] data) {
		Charset charset = Charset.forName("UTF-8");
		// The buffer is sized to the input; flip sets the limit to the bytes written and the
		// position to zero, so decode reads exactly those bytes.
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);
		((Buffer) buffer).flip();
		// array() returns the decoder's whole backing array, whose length is its capacity and can
		// exceed the number of decoded chars.
		return charset.decode(buffer).array();
	}
	
	// The eighth entry of the device info tells whether the device has a keyboard.
	public boolean hasKeyboardFeature(){
		// Stays false when the info has seven entries or fewer, which is the case when no data was
		// read. For a decoded "12345671", entry 7 is '1', so the result is true; a '0' there gives
		// false.
		boolean bReadDevInfo = false;
       
		char[] devInfo = readDeviceInfo();		
		if( devInfo.length > 7 ){
		    
			String uiInfo = String.valueOf(devInfo[7]);
			
            if( !uiInfo.equals("0"))
            	bReadDevInfo = true;
		}		
		
		return bReadDevInfo;
	}
	
	/**
	 * Runs these steps in order: validate the type, take the KSN from the validation result, read
	 * the keyboard feature, upper-case the KSN (for example "ab12" becomes "AB12"), and save the
	 * type as default. If a later step throws, the values already set are kept and false is
	 * returned.
	 */
	public boolean validateAndLoadKsn(){
	    boolean isValid = false;
	    try{
	    	isValid = controller.validateSwiperType();
	    	if (isValid) {
	    		ksn = controller.getKsnByValidateResult();
	    		
	    		this.keyboardFlag = hasKeyboardFeature();
	    		if (ksn != null) {
	    			ksn = ksn.toUpperCase();
	    		}
	    		
	    		saveDefaultType(swiperType);
	    	}
	    } catch (Exception e) {
	    	ExceptionHandler.getInstance().handle(e);
	    }
	    
	    return isValid;
	}
	
	/**
	 * A USB reader counts as ready as soon as the controller exists; any other type also needs a
	 * non-empty KSN from the controller, and a null KSN counts as not ready.
	 */
	public boolean isReady() {
		boolean isReady = true;
		
		if (controller == null) {
			isReady = false;
		} else if (getSwiperType() != SwiperType.QV30E_USB) {
			String sn = getSwiperKsn();
			
			if (sn == null || sn.length() == 0) {
				isReady = false;
			}
		}
		
		return isReady;
	}
	
	/**
	 * Does nothing unless a device is present, so it is harmless to call when no reader is
	 * attached.
	 */
	public void cancelPinInput() {
		if (controller != null && controller.isDevicePresent()) {
			controller.cancelPininput();
		}
	}
	
	public void cancelCardRead() {
		if (controller != null && controller.isDevicePresent()) {
			controller.cancelCardRead();
		}
	}
	
	public boolean isSwiperTypeMatched() {
		if (controller != null && controller.isSwiperTypeMatched()) {
			return true;
		}
		
		return false;
	}
	
	public String getKsn() {
		return ksn;
	}
	
	public void setKsn(String ksn) {
		this.ksn = ksn;
	}
	
	/**
	 * Exceptions here are only logged and do not reach the shared exception handler.
	 */
	public void startSwiperDefault() {
		try {
			transRecord.reset();
			controller.startSwiper();
		} catch (Exception ex) {
			Log.e("SwiperManager", "启动刷卡异常", ex);
		}
	}
	
	public void startSwiperWithPrompt(String prompt) {
		try {
			transRecord.reset();
			controller.startSwiper(prompt);
		} catch (Exception ex) {
			Log.w("SwiperManager", "启动刷卡异常", ex);
		}
	}
	
	/**
	 * The outcome arrives later through onWaitingForPinEnter and onPinInputCompleted.
	 */
	public void startPinInput() {
		try {
			controller.startInputPIN();
		} catch (Exception e) {
			Log.e("SwiperManager", " 启动 pin 输入异常exception e", e);
		}
	}
	
	public void setStartParameter(int id, Object object) {
		try {
			controller.setStartParameter(id, object);
		} catch (Exception e) {
			ExceptionHandler.getInstance().handle(e);
		}
	}
	
	public void stopSwiper() {
		try {
			controller.stopSwiper();
		} catch (Exception e) {
			ExceptionHandler.getInstance().handle(e);
		}
	}
	
	public void deleteSwiper() {
		if (controller != null) {
			controller.deleteSwiper();
		}
	}
	
	public boolean isDevicePresent() {
		if (controller != null && controller.isDevicePresent()) {
			return true;
		}
		
		return false;
	}
	
	public boolean isPhysicalDevicePresent(SwiperBusType busType) {
		if (controller != null && controller.isPhysicalDevicePresent(busType)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns null when the controller throws.
	 */
	public SwiperControllerState getSwiperState() {
		SwiperControllerState state = null;
		try {
			state = controller.getSwiperState();
		} catch (Exception ex) {
			ExceptionHandler.getInstance().handle(ex);
		}
		return state;
	}
	
	public void setDetectDeviceChange(boolean detect) {
		try {
			controller.setDetectDeviceChange(detect);
		} catch (Exception ex) {
			ExceptionHandler.getInstance().handle(ex);
		}
	}
	
	public boolean detectDeviceChange() {
		if (controller != null && controller.detectDeviceChange()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns an empty string when the controller throws; a null from the controller itself is
	 * passed through.
	 */
	public String getSwiperKsn() {
		String sn = "";
		try {
			sn = controller.getSwiperKsn();
		} catch (Exception e) {
			ExceptionHandler.getInstance().handle(e);
		}
		
		return sn;
	}
	
	/**
	 * Stores the type's id rather than its name; commit writes synchronously before returning.
	 */
	public void saveDefaultType(SwiperType type) {
		prefsEditor.putString(DEFAULT_SWIPER_KEY, type.getId());
		prefsEditor.commit();
	}
	
	/**
	 * Maps the saved id through the controller's supported-type map; a missing key, an unknown id
	 * or a null controller all give UNKNOWN.
	 */
	public SwiperType loadDefaultType() {
		String id = prefs.getString(DEFAULT_SWIPER_KEY, SwiperType.UNKNOWN.getId());
		SwiperType swiper = null;
		
		if (controller != null) {
			swiper = controller.getSupportedSwiperMap().get(id);
		}
		
		if (swiper == null) {
			swiper = SwiperType.UNKNOWN;
		}
		
		return swiper;
	}
	
	/**
	 * Returns UNKNOWN when the controller throws.
	 */
	public SwiperType getSwiperType() {
		SwiperType type = SwiperType.UNKNOWN;
		try {
			type = controller.getSwiperType();
		} catch (Exception e) {
			ExceptionHandler.getInstance().handle(e);
		}
		
		return type;
	}
	
	public void resetScreen() {
		try {
			controller.resetScreen();
		} catch (Exception e) {
			ExceptionHandler.getInstance().handle(e);
		}
	}
	
	/**
	 * Stays true until validateAndLoadKsn reads the device info.
	 */
	private boolean keyboardFlag = true;
	
	public boolean isKeyboardFlagSet(){
		return keyboardFlag;
	}
	
	
	@Override
	public void onDevicePlugged(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onDevicePlugged();
		}
	}
	
	@Override
	public void onDeviceUnplugged(SwiperController controller) {
		// Copies a non-empty KSN to AppConfig.lastKsn before clearing it, so the last reader's KSN
		// is still available after unplug.
		connected = false;
    	if (!CommonUtils.isEmpty(ksn)) {
    		AppConfig.lastKsn = ksn;
    	}
    	ksn = "";
		if (eventListener != null) {
			eventListener.onDeviceUnplugged();
		}
	}
	
	@Override
	public void onNoDeviceDetected(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onNoDeviceDetected();
		}
	}
	
	@Override
	public void onTimeout(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onTimeout();
		}
	}
	
	@Override
	public void onInterrupted(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onInterrupted();
		}
	}
	
	@Override
	public void onError(SwiperController controller, int errorCode,
			String message) {
		if (eventListener != null) {
			eventListener.onError(errorCode, message);
		}
	}
	
	@Override
	public void onWaitingForCardSwipe(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onWaitingForCardSwipe();
		}
	}
	
	@Override
	public void onCardSwipeDetected(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onCardSwipeDetected();
		}
	}
	
	@Override
	public void onDecodingStart(SwiperController controller) {
		if (eventListener != null) {
			eventListener.onDecodingStart();
		}
	}
	
	@Override
	 public void onDecodeError(SwiperController controller, SwiperDecodeResult decodeResult) {
		if (eventListener != null) {
			eventListener.onDecodeError(decodeResult);
		}
	}
	
	@Override
	public void onPhysicalDeviceInserted(SwiperController controller,
			SwiperBusType busType) {
		if (eventListener != null) {
			eventListener.onPhysicalDeviceInserted(busType);
		}
	}
	
	@Override
	public void onPhysicalDeviceRemoved(SwiperController controller,
			SwiperBusType busType) {
		if (eventListener != null) {
			eventListener.onPhysicalDeviceRemoved(busType);
		}
	}
	
	@Override
	public void onResetScreenCompleted(SwiperController controller) {
		
	}
	
	@Override
	public void onDecodeCompleted(SwiperController controller, String formatID,
			String ksn, String encTracks, int track1Length, int track2Length,
			int track3Length, String randomNumber, String maskedPAN,
			String expiryDate, String cardHolderName) {
		// Card mode "0" marks a magnetic-stripe read; onRequestOnline uses "1" for chip cards.
		transRecord.setMediaType(SwiperInfo.MediaType.MSC);
		transRecord.setCardMode("0");
		transRecord.setKsn(ksn);
		// split drops trailing empty parts. "A@B" gives leading "A" and track "B"; "A@" gives one
		// part, so all of "A@" becomes the track data. Parts after the second are ignored.
		String[] tracks = encTracks.split("@");
		if (tracks.length == 1) {
			transRecord.setTrackData(encTracks);
			transRecord.setLeadingTrackData("");
		} else {
			transRecord.setLeadingTrackData(tracks[0]);
			transRecord.setTrackData(tracks[1]);
		}
		transRecord.setRandomNumber(randomNumber);
		// Formats the masked PAN and turns each asterisk into X.
		transRecord.setCardNo(CommonUtils.formatCardNo(maskedPAN).replace("*", "X"));
		if (eventListener != null) {
			eventListener.onDecodeCompleted(formatID, ksn, encTracks, track1Length,
					track2Length, track3Length, randomNumber,
					maskedPAN, expiryDate, cardHolderName);
		}
	}
	
	@Override
	public void onPinInputCompleted(SwiperController controller,
			String randomNumber, String pin, int length)  {
		// A zero length stores an empty PIN block (no PIN entered); otherwise the PIN is
		// transformed by crypto helper instance 2 and upper-cased.
		if (length == 0) {
			transRecord.setPinBlock("");
		} else {
			transRecord.setPinBlock(CryptoHelper.getInstance(2).transform(pin).toUpperCase());
		}
		// Overwrites the random number stored by onDecodeCompleted with the one from PIN entry.
		transRecord.setRandomNumber(randomNumber);
		if (pinListener != null) {
			pinListener.onPinInputCompleted(controller, randomNumber, pin, length);
		}
		
	}
	
	public void doSecondIssuance(SecondIssuanceRequest request) {
		if (controller != null) {
			controller.doSecondIssuance(request);
		}
	}
	
	@Override
	public void onWaitingForPinEnter(SwiperController controller) {
		if (pinListener != null) {
			pinListener.onWaitingForPinEnter(controller);
		}
	}

	@Override
	public void onRequestSelectApplication(EmvTransInfo emvTransInfo) {
		if (emvListener != null) {
			emvListener.onRequestSelectApplication(emvTransInfo);
		}
	}
	
	@Override
	public void onRequestTransferConfirm(EmvTransInfo emvTransInfo) {
		if (emvListener != null) {
			emvListener.onRequestTransferConfirm(emvTransInfo);
		}
	}
	
	@Override
	public void onRequestPinEntry(EmvTransInfo emvTransInfo) {
		if (emvListener != null) {
			
			emvListener.onRequestPinEntry(emvTransInfo);
		}
	}
	
	/**
	 * Fills the record for a chip read before forwarding, so the listener sees a complete record.
	 * The KSN comes from validation, track data and random number are cleared, and the card number
	 * comes from the EMV info.
	 */
	@Override
	public void onRequestOnline(EmvTransInfo emvTransInfo) {
		Log.e("onRequestOnline ", "SwiperManager");
		
		transRecord.setEmvTransInfo(emvTransInfo);
		
		transRecord.setKsn(ksn);
 	    transRecord.setTrackData("");
 	    transRecord.setRandomNumber("");
 	    transRecord.setCardNo(emvTransInfo.getCardNo());
		
	    transRecord.setMediaType(SwiperInfo.MediaType.ICCard);
	    
	    transRecord.setCardMode("1");
		if (emvListener != null) {
			emvListener.onRequestOnline(emvTransInfo);
		}	
	}
	
	@Override
	public void onEmvFinished(boolean success, EmvTransInfo emvTransInfo) {
		// Stores the EMV info and result before forwarding, so the listener can read them from
		// transRecord.
		transRecord.setEmvTransInfo(emvTransInfo);

		transRecord.setEmvSuccess(success);
		
		if (emvListener != null) {
			emvListener.onEmvFinished(success, emvTransInfo);
		}
	}
	
	@Override
	public void onFallback(EmvTransInfo emvTransInfo) {
		if (emvListener != null) {
			emvListener.onFallback(emvTransInfo);
		}
	}
	
	@Override
	public void onError(String emvTransInfo) {
		if (emvListener != null) {
			emvListener.onError(emvTransInfo);
		}
		
		if ("设备连接失败!".equals(emvTransInfo)) {
			 setConnected(false);
			 stopSwiper();
		}
		

	}

}
