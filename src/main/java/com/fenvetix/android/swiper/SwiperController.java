/*
 * Controls a card reader from an Android app by wrapping one adapter object chosen by SwiperType.
 * A caller gets an instance from getInstance(), which registers for headset and Wi-Fi broadcasts
 * and starts a UDP thread that listens for PayFi heartbeat packets. Then initialization() creates
 * the adapter by reflection and makes this controller its listener. validateSwiperType() must then
 * set the match result to YES before startSwiper, startInputPIN, getSwiperKsn or resetScreen will
 * run. Adapter callbacks are forwarded to the state, keyboard or EMV listener, while presence
 * changes are posted to the handler as messages 200–203. destory() unregisters the receiver, drops
 * the adapter and ends the thread.
 */
package com.fenvetix.android.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvetix.android.swiper.adapter.ISwiperAdapter;
import com.fenvetix.android.swiper.adapter.ISwiperEmvAdapter;
import com.fenvetix.android.swiper.adapter.ISwiperEmvAdapterListener;
import com.fenvetix.android.swiper.adapter.ISwiperKeyboardAdapter;
import com.fenvetix.android.swiper.adapter.QV30EUsb_Adapter;
import com.fenvetix.android.swiper.exception.DeviceBusyException;
import com.fenvetix.android.swiper.exception.DeviceNotPresentException;
import com.fenvetix.android.swiper.exception.DeviceUnidentifiedException;
import com.fenvetix.android.swiper.exception.SwiperControllerDestroyedException;
import com.fenvetix.android.swiper.exception.SwiperControllerInitializeFailException;
import com.fenvetix.android.swiper.exception.SwiperControllerUninitializedException;
import com.fenvetix.android.swiper.exception.SwiperTypeNotYetVerifiedException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

/**
 * 和刷卡器通信的控制器.
 */
public class SwiperController extends BroadcastReceiver implements Handler.Callback, ISwiperEmvAdapterListener {

	/**
	 * 检测刷卡器是否存在的模式：无.
	 */
	public static final int DETECT_MODE_NONE = 0;
	/**
	 * 检测刷卡器是否存在的模式：通过驱动.
	 */
	public static final int DETECT_MODE_BY_ADAPTER = 1;
	/**
	 * 检测刷卡器是否存在的模式：通过耳机.
	 */
	public static final int DETECT_MODE_HEADSET = 2;
	/**
	 * 检测刷卡器是否存在的模式：通过WIFI.
	 */
	public static final int DETECT_MODE_WIFI = 3;
	/**
	 * 检测刷卡器是否存在的模式：通过Laphone.
	 */
	public static final int DETECT_MODE_LAPHONE = 4;
	/**
	 * 检测刷卡器是否存在的模式：通过蓝牙.
	 */
	public static final int DETECT_MODE_BLUETOOTH = 5;
	/**
	 * 检测刷卡器是否存在的模式：通过USB.
	 */
	public static final int DETECT_MODE_USB = 6;

	/**
	 * 开始刷卡操作时传递的交易类型参数（消费、撤销等）.
	 */
	public static final int PARAM_INDEX_TRAN_TYPE = 1;
	/**
	 * 开始刷卡操作时传递的自定义界面单行文字参数.
	 */
	public static final int PARAM_INDEX_SINGLE_LINE_TEXT = 2;
	/**
	 * 开始刷卡操作时传递的自定义界面全屏文字参数.
	 */
	public static final int PARAM_INDEX_FULL_SCREEN_TEXT = 3;

	/**
	 * 负责处理EMV流程回调信息的监听器对象.
	 */
	private ISwiperEmvListener emvListener;

	/**
	 * Receive timeout in milliseconds for the heartbeat socket. The UDP thread compares it with
	 * the socket's timeout on every attempt, so a new value takes effect on the next receive.
	 */
	private int payFiHeartbeatsTimeout = 5000;
	/**
	 * Number of consecutive failed heartbeat receives after which the UDP thread stops polling and
	 * waits. It is compared with >=, so a value of 0 makes the thread wait again right after every
	 * wake-up.
	 */
	private long payFiHeartbeatsTimeoutMaxTimes = 2;

	/**
	 * 负责处理刷卡器状态改变回调信息的监听器对象(从ISwiperAdapter接收到的各种状态信息经过本Controller之后会传递给此监听器).
	 */
	private ISwiperStateListener stateListener = null;
	/**
	 * 负责处理密码键盘回调信息的监听器对象.
	 */
	private ISwiperKeyboardListener keyboardListener = null;
	/**
	 * 刷卡器驱动适配器的接口对象.
	 */
	private ISwiperAdapter swiperAdapter = null;
	/**
	 * 受支持的刷卡器列表(此列表在控制器生成时初始化).
	 */
	private Map<String, SwiperType> supportedSwiperMap = null;

	/**
	 * 装载JNI.
	 */
	static {
		// Runs once when the class initializes. It provides the native generateMAC and encryptPwd,
		// and if the library cannot be loaded, class initialization fails.
		System.loadLibrary("swiperctrl");
	}

	/**
	 * UNKNOWN means not yet validated. The result is reset to UNKNOWN by initialization,
	 * deleteSwiper, adapter unplug callbacks and presence changes outside adapter detect mode.
	 */
	private enum MatchResult {
		UNKNOWN, YES, NO
	}

	/**
	 * swiperTypeMatchResult
	 * 刷卡器类型验证结果,用于和initialization参数传递的SwiperType比较（验证结果有可能无刷卡器、连接的是其他刷卡器等）.
	 */
	private MatchResult matchResult = MatchResult.UNKNOWN;
	/**
	 * 程序的上下文环境.
	 */
	private Context context = null;
	/**
	 * 当前刷卡器控制器是否已经销毁.
	 */
	private boolean destroyed = true;
	/**
	 * detectDeviceChangeEnabled
	 * 非驱动检测模式时有效,是否检测刷卡器发生变化.
	 */
	private boolean detectDeviceChangeEnabled = true;
	/**
	 * audioDevicePresent
	 * 当使用音频接口的刷卡器存在时为true.
	 */
	private boolean audioDevicePresent = false;
	/**
	 * wifiEnabled
	 * WIFI网络已连接时为true.
	 */
	private boolean wifiEnabled = false;
	/**
	 * wifiConnected
	 * 收到PayFi心跳广播后为true.
	 */
	private boolean wifiConnected = false;
	private boolean unusedFlag = false;
	/**
	 * handler
	 * UI线程上的消息接收handler.
	 */
	private Handler handler = null;
	/**
	 * deviceDetectMode 当前刷卡器设备检测模式.
	 */
	private int deviceDetectMode = DETECT_MODE_NONE;
	/**
	 * socketThread
	 * 用于接收payfi心跳信息的udp线程.
	 */
	private Thread socketThread = null;
	/**
	 * stopRequested
	 * 线程停止要求.
	 */
	private boolean stopRequested = false;

	/**
	 * ksn 最新读取的sn号.
	 */
	private String ksn = "";

	/**
	 * swiperType
	 * 当前刷卡器类型.
	 */
	private SwiperType swiperType = SwiperType.UNKNOWN;

	/**
	 * 构造函数.
	 *
	 * @param ctx_
	 *            应用的上下文环境
	 */
	private SwiperController(Context ctx_) {
		// Types with a null id are left out of the map. createAdapter also rejects them, so they
		// can never be passed to initialization.
		supportedSwiperMap = new HashMap<String, SwiperType>();
		for (SwiperType swiperType : SwiperType.values()) {
			if (swiperType.getId() != null) {
				supportedSwiperMap.put(swiperType.getId(), swiperType);
			}
		}

		context = ctx_;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// A priority of -1000 places this receiver near the end of the order for ordered
		// broadcasts.
		intentFilter.setPriority(-1000);
		context.registerReceiver(this, intentFilter);
		// The flag is cleared before the UDP thread starts, because the thread stops once it sees
		// destroyed after a wake-up.
		destroyed = false;
		handler = new Handler(this);
		stopRequested = false;
		// The UdpListenerThread constructor reads this controller's context to get WifiManager, so
		// context must already be assigned above.
		socketThread = new Thread(new UdpListenerThread(this));
		socketThread.start();
	}

	/**
	 * finalize
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable {
		// Releases the receiver, adapter and thread if the app never called destory. Because
		// destory checks destroyed first, an earlier explicit call does not lead to a second
		// unregister.
		destory();
		super.finalize();
	}

	/**
	 * onReceive
	 * (non-Javadoc)
	 *
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 *      android.content.Intent)
	 */
	public void onReceive(Context content_, Intent intent_) {
		// Broadcasts that arrive after destory are ignored.
		if (!destroyed) {
			String action = intent_.getAction();
			// Presence is sampled before the handlers below update audioDevicePresent or the Wi-Fi
			// flags, so the comparison afterwards detects a change caused by this broadcast.
			boolean oldDevicePresent = isDevicePresent();
			if (action.equals(AudioManager.ACTION_HEADSET_PLUG)) {
				onHeadsetPlugged(content_, intent_);
			} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				onWifiStateChanged(content_, intent_);
			} else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				onWifiNetworkStateChanged(content_, intent_);
			}

			if (oldDevicePresent != isDevicePresent()) {
				// 在刷卡器通过driver检测时，本通知消息通过onDevicePlugged,
				// 和onDevicePlugged回调，
				// 而不是 onPhysicalDeviceInserted/Removed 回调
				if (deviceDetectMode != DETECT_MODE_BY_ADAPTER) {
					// In other detect modes, any presence change discards the earlier validation,
					// so validateSwiperType must run again before startSwiper is allowed.
					setMatchResult(MatchResult.UNKNOWN);
				}
				notifyDeviceChange();
			}
		}
	}

	/**
	 * handleMessage
	 * (non-Javadoc)
	 *
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	public boolean handleMessage(Message msg_) {
		// Codes 200 and 201 come from notifyDeviceChange and are dropped while
		// detectDeviceChangeEnabled is false. Codes 202 and 203 come from notifyBusDeviceChange,
		// carry a SwiperBusType in obj and are always forwarded.
		switch (msg_.what) {
			case 200:
				if (stateListener != null && detectDeviceChangeEnabled) {
					stateListener.onDevicePlugged(this);
				}
				break;
			case 201:
				if (stateListener != null && detectDeviceChangeEnabled) {
					stateListener.onDeviceUnplugged(this);
				}
				break;
			case 202:
				if (stateListener != null) {
					stateListener
							.onPhysicalDeviceInserted(this, (SwiperBusType) msg_.obj);
				}
				break;
			case 203:
				if (stateListener != null) {
					stateListener
							.onPhysicalDeviceRemoved(this, (SwiperBusType) msg_.obj);
				}
				break;
		}
		// Returning true tells Handler the message is handled, so no further handling runs.
		return true;
	}

	/**
	 * 实例化一个新的刷卡器控制器对象.
	 *
	 * @param ctx_
	 *            应用的上下文环境
	 * @return 一个刷卡器控制器对象实例
	 */
	public static SwiperController getInstance(Context ctx_) {
		// Each call builds a new controller with its own receiver registration and UDP thread.
		// Nothing is shared between instances.
		return new SwiperController(ctx_);
	}

	/**
	 * 释放所有资源.
	 */
	public void destory() {
		if (!destroyed) {
			// Unregistering only while not destroyed avoids calling unregisterReceiver a second
			// time, which Android rejects with IllegalArgumentException.
			context.unregisterReceiver(this);
		}

		// stopRequested ends the UDP loop on its next check. The thread may be blocked in wait, so
		// wakeSocketThread at the end wakes it, and it then sees destroyed and breaks.
		stopRequested = true;
		deleteSwiper();
		supportedSwiperMap = null;
		stateListener = null;
		context = null;
		handler = null;
		destroyed = true;
		wakeSocketThread();
	}

	/**
	 * 检测实例是否已销毁.
	 */
	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * 检测是否已经初始化刷卡器驱动适配器.
	 *
	 * @return 已经初始化刷卡器驱动适配器则返回true,否则返回false
	 */
	public boolean isInitialized() {
		// True only while an adapter exists. It says nothing about whether the device type has
		// been validated.
		return (swiperAdapter != null);
	}

	/**
	 * 检测当前选择的刷卡器是否支持密码输入.
	 *
	 * @return 当前选择的刷卡器支持密码输入则返回true,否则返回false
	 */
	public boolean isSupportInputPIN() {
		// The null check is already covered by instanceof, which is false for null.
		return ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperKeyboardAdapter));

	}

	/**
	 * 设置刷卡器状态监听对象,用于接收刷卡器通知的消息信息.
	 */
	public void setSwiperStateListener(ISwiperStateListener listener_) {
		stateListener = listener_;
	}

	/**
	 * 设置密码键盘状态监听对象,用于接收刷卡器通知的消息信息.
	 */
	public void setSwiperKeyboardListener(ISwiperKeyboardListener listener_) {
		keyboardListener = listener_;
	}

	/**
	 * 设置EMV流程监听对象,用于接收刷卡器通知的消息信息.
	 */
	public void setSwiperEmvListener(ISwiperEmvListener listener_) {
		emvListener = listener_;
	}

	/**
	 * 返回应用内所有支持的刷卡器列表.
	 *
	 * @return 刷卡器列表(Map结构),key=SwiperType的id,value=SwiperType
	 */
	public Map<String, SwiperType> getSupportedSwiperMap() {
		// Returns the controller's own map, not a copy, and returns null after destory.
		return supportedSwiperMap;
	}

	/**
	 * 初始化刷卡器驱动适配器实例,并根据参数SwiperType初始化刷卡器设备检测模式.
	 *
	 * @param swiperType_
	 *            指定刷卡器类型(USB,Audio,Laphone等)
	 * @throws SwiperControllerInitializeFailException
	 *             初始化失败
	 * @throws SwiperControllerDestroyedException
	 *             控制器实例已销毁
	 */
	public void initialization(SwiperType swiperType_)
			throws SwiperControllerInitializeFailException,
			SwiperControllerDestroyedException {
		if (destroyed) {
			throw new SwiperControllerDestroyedException();
		}

		try {
			// Reflection exceptions and IllegalArgumentException from createAdapter are rethrown
			// as SwiperControllerInitializeFailException, carrying the original message and cause.
			createAdapter(swiperType_);
		} catch (Exception e) {
			throw new SwiperControllerInitializeFailException(e.getMessage(),
					e.getCause());
		}

		// This snapshot uses the previous detect mode, or NONE if createAdapter just deleted an
		// adapter of another type. Example: headset present under NONE gives true; the new mode is
		// WIFI with no heartbeat, giving false, so message 201 is posted.
		boolean oldDevicePresent = isDevicePresent();
		int oldDeviceDetectMode = deviceDetectMode;
		deviceDetectMode = swiperType_.getDeviceDetectMode();
		detectDeviceChangeEnabled = true;
		setMatchResult(MatchResult.UNKNOWN);
		// From here on, adapter events arrive at this controller's on* methods and are forwarded
		// to the listeners.
		swiperAdapter.setListener(this);

		if ((oldDevicePresent != isDevicePresent())
				|| (oldDeviceDetectMode != deviceDetectMode)) {
			notifyDeviceChange();
		}
	}

	/**
	 * 初始化刷卡器驱动适配器实例,并根据参数SwiperType初始化刷卡器设备检测模式.
	 *
	 * @param swiperType_
	 *            指定刷卡器类型(USB,Audio,Laphone等)
	 * @param swiperPara
	 *            附加参数(当前未使用)
	 * @throws SwiperControllerInitializeFailException
	 *             初始化失败
	 * @throws SwiperControllerDestroyedException
	 *             控制器实例已销毁
	 */
	public void initialization(SwiperType swiperType_, Object... swiperPara)
			throws SwiperControllerInitializeFailException,
			SwiperControllerDestroyedException {
		if (destroyed) {
			throw new SwiperControllerDestroyedException();
		}

		try {
			// Same steps as the single-argument overload, except that swiperPara is passed on to
			// createAdapter.
			createAdapter(swiperType_, swiperPara);
		} catch (Exception e) {
			throw new SwiperControllerInitializeFailException(e.getMessage(),
					e.getCause());
		}

		// Presence and detect mode are compared across the switch exactly as in the other
		// overload. A change in either one posts 200 or 201.
		boolean oldDevicePresent = isDevicePresent();
		int oldDeviceDetectMode = deviceDetectMode;
		deviceDetectMode = swiperType_.getDeviceDetectMode();
		detectDeviceChangeEnabled = true;
		setMatchResult(MatchResult.UNKNOWN);
		swiperAdapter.setListener(this);

		if ((oldDevicePresent != isDevicePresent())
				|| (oldDeviceDetectMode != deviceDetectMode)) {
			notifyDeviceChange();
		}
	}

	/**
	 * 验证刷卡器类型是否和initialization传入的参数SwiperType相同.
	 *
	 * @return 相同则返回true,否则返回false
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws DeviceNotPresentException
	 *             刷卡器不存在
	 */
	public boolean validateSwiperType() throws SwiperControllerUninitializedException, DeviceNotPresentException {
		// Checks run in a fixed order: first the adapter must exist, then the device must be
		// present for the current detect mode.
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		boolean devicePresent = isDevicePresent();
		logMessage("validateSwiperType isDevicePresent  = " + devicePresent);
		if (!devicePresent) {
			throw new DeviceNotPresentException();
		}

		logMessage("validateSwiperType swiperTypeMatchResult  = " + matchResult.toString());
		// Once the result is YES, the adapter is not queried again until something resets the
		// result to UNKNOWN.
		if (matchResult != MatchResult.YES) {
			String  validateKSN = "";
			try {
				// The KSN read doubles as the identity test. If the adapter throws, the result is
				// treated as an empty KSN.
				validateKSN = swiperAdapter.getSwiperKsn();
				logMessage("validateSwiperType validateKSN  = " + validateKSN);
			} catch (Exception e) {
				e.printStackTrace();
				validateKSN = "";
			}

			// A null or empty KSN gives NO, which makes startSwiper throw
			// DeviceUnidentifiedException. Example: a KSN of "" gives NO. Any non-empty value is
			// stored in ksn and gives YES.
			if ((validateKSN == null) || validateKSN.equals("")) {
				setMatchResult(MatchResult.NO);
			} else {
				ksn = validateKSN;
				setMatchResult(MatchResult.YES);
			}
		}

		return matchResult == MatchResult.YES;
	}

	/**
	 * 获取验证刷卡器类型时读取的ksn.
	 *
	 * @return ksn,未验证通过则为空字符串
	 */
	public String getKsnByValidateResult() {
		return ksn;
	}

	/**
	 * 获取刷卡器设备是否存在.
	 *
	 * @param busType
	 *            刷卡器设备总线类型
	 * @return 刷卡器设备存在则返回true,否则返回false
	 */
	public boolean isPhysicalDevicePresent(SwiperBusType busType) {
		// ret starts as true, so BLUETOOTH, which has no assignment, always reports present.
		boolean ret = true;

		switch (busType) {
			case NONE:
				ret = false;
				break;
			case USB:
				// For USB, presence depends only on whether the current adapter is a
				// QV30EUsb_Adapter, not on any cable event.
				ret = ((swiperAdapter != null) && (swiperAdapter instanceof QV30EUsb_Adapter));
				break;
			case BLUETOOTH:
				break;
			case LAPHONE:
				ret = isLaphoneDevice();
				break;
			case AUDIO:
				ret = audioDevicePresent;
				break;
			case WIFI:
				// Wi-Fi counts as present only after the network is connected and a heartbeat has
				// been received. updateWifiState keeps wifiConnected false whenever wifiEnabled is
				// false.
				ret = wifiEnabled && wifiConnected;
				break;
			default:
				ret = false;
				break;
		}
		return ret;
	}

	/**
	 * 当前连接的刷卡器类型与程序设定的类型是否匹配.
	 *
	 * @return 匹配则返回true,否则返回false
	 */
	public boolean isSwiperTypeMatched() {
		return matchResult == MatchResult.YES;
	}

	/**
	 * 获取PayFi设备的心跳包超时时间.
	 *
	 * @return payfi心跳包时间
	 */
	public int getPayFiHeartbeatsTimeout() {
		return payFiHeartbeatsTimeout;
	}

	/**
	 * 设置PayFi设备的心跳包超时时间.
	 *
	 * @param timeoutTime
	 *            PayFi设备的心跳包时间
	 */
	public void setPayFiHeartbeatsTimeout(int timeoutTime) {
		// No range check is made. The UDP thread passes the value to setSoTimeout, where 0 means
		// waiting without a timeout.
		payFiHeartbeatsTimeout = timeoutTime;
	}

	/**
	 * 获取PayFi设备的心跳包超时最大次数.
	 *
	 * @return PayFi设备的心跳包超时最大次数
	 */
	public long getPayFiHeartbeatsTimeoutMaxTimes() {
		return payFiHeartbeatsTimeoutMaxTimes;
	}

	/**
	 * 设置PayFi设备的心跳包超时最大次数.
	 *
	 * @param failedMaxTimes
	 *            PayFi设备的心跳包超时最大次数
	 */
	public void setPayFiHeartbeatsTimeoutMaxTimes(long failedMaxTimes) {
		payFiHeartbeatsTimeoutMaxTimes = failedMaxTimes;
	}

	/**
	 * 启动刷卡器设备检测器,开始监听用户行为.
	 *
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws DeviceBusyException
	 *             刷卡器正在使用中
	 * @throws SwiperTypeNotYetVerifiedException
	 *             刷卡器类型尚未验证
	 * @throws DeviceUnidentifiedException
	 *             设备未识别
	 */
	public void startSwiper() throws SwiperControllerUninitializedException,
			DeviceBusyException, SwiperTypeNotYetVerifiedException,
			DeviceUnidentifiedException {
		// Guard order: no adapter, then unverified type, then unidentified device, then a non-idle
		// adapter. Each failure throws its own exception.
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		if (matchResult == MatchResult.UNKNOWN) {
			throw new SwiperTypeNotYetVerifiedException();
		} else if (matchResult == MatchResult.NO) {
			throw new DeviceUnidentifiedException();
		}

		if (swiperAdapter.getSwiperState() != SwiperControllerState.STATE_IDLE) {
			throw new DeviceBusyException();
		}

		swiperAdapter.startSwiper();
	}

	/**
	 * 启动刷卡器设备检测器,开始监听用户行为.
	 *
	 * @param amount_
	 *            交易金额
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws DeviceBusyException
	 *             刷卡器正在使用中
	 * @throws SwiperTypeNotYetVerifiedException
	 *             刷卡器类型尚未验证
	 * @throws DeviceUnidentifiedException
	 *             设备未识别
	 */
	public void startSwiper(String amount_)
			throws SwiperControllerUninitializedException, DeviceBusyException,
			SwiperTypeNotYetVerifiedException,
			DeviceUnidentifiedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		if (matchResult == MatchResult.UNKNOWN) {
			throw new SwiperTypeNotYetVerifiedException();
		} else if (matchResult == MatchResult.NO) {
			throw new DeviceUnidentifiedException();
		}

		if (swiperAdapter.getSwiperState() != SwiperControllerState.STATE_IDLE) {
			throw new DeviceBusyException();
		}

		// When the adapter implements both the keyboard and EMV interfaces, the keyboard path
		// wins.
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperKeyboardAdapter)) {
			logMessage("KeyboardAdapter startSwiper amount = " + amount_);
			((ISwiperKeyboardAdapter) swiperAdapter).startSwiper(amount_);
		} else if ((swiperAdapter != null)
				&& (swiperAdapter instanceof ISwiperEmvAdapter)) {
			logMessage("EmvAdapter startSwiper amount = " + amount_);
			((ISwiperEmvAdapter) swiperAdapter).startSwiper(amount_);
		} else {
			// Adapters that implement neither interface start without the amount, so amount_ is
			// dropped.
			swiperAdapter.startSwiper();
		}
	}

	/**
	 * 启动刷卡器设备检测器,开始监听用户行为.
	 *
	 * @param
	 *            amount  交易金额
	 *            cardReaderModuleTypes   类型
	 */

	public void startSwiper(String amount_, ModuleType[] cardReaderModuleTypes) {
		// Unlike the other overloads, this one runs none of the initialization, match or idle
		// checks. It does nothing unless the adapter is an EMV adapter.
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).startSwiper(amount_, cardReaderModuleTypes);
		}
	}


	/**
	 * 启动刷卡器设备检测器,开始监听密码键盘用户行为.
	 *
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws DeviceBusyException
	 *             刷卡器正在使用中
	 * @throws SwiperTypeNotYetVerifiedException
	 *             刷卡器类型尚未验证
	 * @throws DeviceUnidentifiedException
	 *             设备未识别
	 */
	public void startInputPIN()
			throws SwiperControllerUninitializedException, DeviceBusyException,
			SwiperTypeNotYetVerifiedException,
			DeviceUnidentifiedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		if (matchResult == MatchResult.UNKNOWN) {
			throw new SwiperTypeNotYetVerifiedException();
		} else if (matchResult == MatchResult.NO) {
			throw new DeviceUnidentifiedException();
		}

		if (swiperAdapter.getSwiperState() != SwiperControllerState.STATE_IDLE) {
			throw new DeviceBusyException();
		}

		// After the guards pass, an adapter without keyboard support returns without doing
		// anything.
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperKeyboardAdapter)) {
			((ISwiperKeyboardAdapter) swiperAdapter).startInputPIN();
		}
	}

	/**
	 * 停止当前的刷卡器或者密码键盘操作.
	 *
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 */
	public void stopSwiper() throws SwiperControllerUninitializedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		// stopSwiper is called only when the adapter is not idle, so calling this while idle does
		// nothing.
		if (swiperAdapter.getSwiperState() != SwiperControllerState.STATE_IDLE) {
			swiperAdapter.stopSwiper();
		}
	}

	/**
	 * 销毁刷卡器驱动适配器.
	 */
	public void deleteSwiper() {
		// The match result is reset even when there is no adapter.
		setMatchResult(MatchResult.UNKNOWN);
		if (swiperAdapter != null) {
			swiperAdapter.deleteSwiper();
			swiperAdapter = null;
			swiperType = SwiperType.UNKNOWN;
			// With the mode back at NONE, isDevicePresent falls back to checking every bus.
			deviceDetectMode = DETECT_MODE_NONE;
		}
	}

	/**
	 * 判断刷卡器设备是否存在.
	 *
	 * @return 刷卡器设备存在则返回true,否则返回false
	 */
	public boolean isDevicePresent() {
		boolean ret = false;

		// The NONE case uses the non-short-circuit |, so every bus is queried. Because the
		// BLUETOOTH query always returns true, NONE always reports present.
		switch (deviceDetectMode) {
			case DETECT_MODE_BY_ADAPTER:
				if (swiperAdapter != null) {
					ret = swiperAdapter.isDevicePresent();
				}
				break;

			case DETECT_MODE_NONE:
				ret = isPhysicalDevicePresent(SwiperBusType.AUDIO)
						| isPhysicalDevicePresent(SwiperBusType.WIFI)
						| isPhysicalDevicePresent(SwiperBusType.LAPHONE)
						| isPhysicalDevicePresent(SwiperBusType.BLUETOOTH)
						| isPhysicalDevicePresent(SwiperBusType.USB);
				break;

			case DETECT_MODE_HEADSET:
				ret = isPhysicalDevicePresent(SwiperBusType.AUDIO);
				break;

			case DETECT_MODE_WIFI:
				ret = isPhysicalDevicePresent(SwiperBusType.WIFI);
				break;

			case DETECT_MODE_LAPHONE:
				ret = isPhysicalDevicePresent(SwiperBusType.LAPHONE);
				break;

			case DETECT_MODE_BLUETOOTH:
				// No check is made in Bluetooth mode; the device is always reported present.
				ret = true;
				break;

			case DETECT_MODE_USB:
				ret = isPhysicalDevicePresent(SwiperBusType.USB);
				break;

			default:
				break;
		}

		return ret;
	}

	/**
	 * 返回当前刷卡器状态.
	 *
	 * @return SwiperControllerState
	 *         刷卡器状态
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 */
	public SwiperControllerState getSwiperState()
			throws SwiperControllerUninitializedException,
			DeviceNotPresentException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}
		return swiperAdapter.getSwiperState();
	}

	/**
	 * 设置是否检测刷卡器的插拔事件.
	 *
	 * @param detect
	 *            检测则传入true,否则传入false
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 */
	public void setDetectDeviceChange(boolean detect)
			throws SwiperControllerUninitializedException {
		// In adapter mode the setting belongs to the adapter and is dropped if none exists.
		// Otherwise it is stored locally, where it gates messages 200 and 201.
		if (deviceDetectMode == DETECT_MODE_BY_ADAPTER) {
			if (swiperAdapter != null) {
				swiperAdapter.setDetectDeviceChange(detect);
			}
		} else {
			detectDeviceChangeEnabled = detect;
		}
	}

	/**
	 * 返回是否检测刷卡器的插拔事件.
	 *
	 * @return 检测则返回true,否则返回false
	 */
	public boolean detectDeviceChange() {
		if (deviceDetectMode == DETECT_MODE_BY_ADAPTER) {
			// With no adapter in adapter mode, this reports false even though the local flag may
			// be true.
			return (swiperAdapter != null) ? swiperAdapter.detectDeviceChange() : false;
		} else {
			return detectDeviceChangeEnabled;
		}
	}

	/**
	 * 返回读卡器的KSN.
	 *
	 * @return KSN
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws DeviceBusyException
	 *             刷卡器正在使用中
	 * @throws SwiperTypeNotYetVerifiedException
	 *             刷卡器类型尚未验证
	 * @throws DeviceUnidentifiedException
	 *             设备未识别
	 */
	public String getSwiperKsn()
			throws SwiperControllerUninitializedException,
			DeviceBusyException, SwiperTypeNotYetVerifiedException,
			DeviceUnidentifiedException {
		// Runs the same guards as startSwiper. Any exception from the adapter's KSN read is turned
		// into "".
		String ret = "";

		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		if (matchResult == MatchResult.UNKNOWN) {
			throw new SwiperTypeNotYetVerifiedException();
		} else if (matchResult == MatchResult.NO) {
			throw new DeviceUnidentifiedException();
		}

		if (swiperAdapter.getSwiperState() != SwiperControllerState.STATE_IDLE) {
			throw new DeviceBusyException();
		}

		try {
			ret = swiperAdapter.getSwiperKsn();
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}

		return ret;
	}

	/**
	 * 获取当前选定的刷卡器类型.
	 *
	 * @return 当前选定的刷卡器类型,未选定则返回SwiperType.UNKNOWN
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 */
	public SwiperType getSwiperType() throws SwiperControllerUninitializedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		// While an adapter exists this holds the type it was created for. It is UNKNOWN only after
		// deleteSwiper.
		return swiperType;
	}

	/**
	 * 设置启动刷卡器或者密码键盘操作的参数.
	 *
	 * @param index_
	 *            传递的参数索引
	 * @param arg_
	 *            传递的参数
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 */
	public void setStartParameter(int index_, Object arg_) throws SwiperControllerUninitializedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		// Non-keyboard adapters ignore start parameters without an error.
		if (swiperAdapter instanceof ISwiperKeyboardAdapter) {
			((ISwiperKeyboardAdapter) swiperAdapter).setStartParameter(index_, arg_);
		}
	}

	/**
	 * Returns an empty array, not null, when no EMV adapter is present.
	 */
	public byte[] fetchProdAllocation() {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			return ((ISwiperEmvAdapter) swiperAdapter).fetchProdAllocation();
		}
		return new byte[0];
	}

	/**
	 * 重置刷卡器驱动在自定义界面上的文字内容.
	 *
	 * @throws SwiperControllerUninitializedException
	 *             未正确初始化
	 * @throws SwiperTypeNotYetVerifiedException
	 *             刷卡器类型尚未验证
	 * @throws DeviceUnidentifiedException
	 *             设备未识别
	 */
	public void resetScreen() throws SwiperControllerUninitializedException,
			SwiperTypeNotYetVerifiedException, DeviceUnidentifiedException {
		if (swiperAdapter == null) {
			throw new SwiperControllerUninitializedException();
		}

		if (matchResult == MatchResult.UNKNOWN) {
			throw new SwiperTypeNotYetVerifiedException();
		} else if (matchResult == MatchResult.NO) {
			throw new DeviceUnidentifiedException();
		}

		// An adapter that implements both interfaces gets both resets, keyboard first.
		if (swiperAdapter instanceof ISwiperKeyboardAdapter) {
			((ISwiperKeyboardAdapter) swiperAdapter).resetScreen();
		}

		if (swiperAdapter instanceof ISwiperEmvAdapter) {
			((ISwiperEmvAdapter) swiperAdapter).resetScreen();
		}
	}

	/**
	 * Adapter plug events are forwarded only in adapter, Bluetooth and USB detect modes; the other
	 * modes get presence from broadcasts. They are forwarded directly, not through the handler,
	 * and detectDeviceChangeEnabled does not gate them.
	 */
	public void onDevicePlugged() {
		System.out.println("Controller : onDevicePlugged");

		if (!((deviceDetectMode == DETECT_MODE_BY_ADAPTER)
				|| (deviceDetectMode == DETECT_MODE_BLUETOOTH) || (deviceDetectMode == DETECT_MODE_USB))) {
			return;
		}

		if (stateListener != null) {
			stateListener.onDevicePlugged(this);
		}
	}

	public void onDeviceUnplugged() {
		System.out.println("Controller : onDeviceUnplugged");

		if (!((deviceDetectMode == DETECT_MODE_BY_ADAPTER)
				|| (deviceDetectMode == DETECT_MODE_BLUETOOTH) || (deviceDetectMode == DETECT_MODE_USB))) {
			return;
		}

		// An unplug reported by the adapter discards the earlier validation, so the type must be
		// validated again after reinsertion.
		setMatchResult(MatchResult.UNKNOWN);
		if (stateListener != null) {
			stateListener.onDeviceUnplugged(this);
		}
	}

	public void onWaitingForDevice() {
		// nothing to do
	}

	/**
	 * The following callbacks pass adapter state events straight to stateListener and do nothing
	 * when no listener is set.
	 */
	public void onNoDeviceDetected() {
		if (stateListener != null) {
			stateListener.onNoDeviceDetected(this);
		}
	}

	public void onWaitingForCardSwipe() {
		if (stateListener != null) {
			stateListener.onWaitingForCardSwipe(this);
		}
	}

	public void onCardSwipeDetected() {
		if (stateListener != null) {
			stateListener.onCardSwipeDetected(this);
		}
	}

	public void onDecodingStart() {
		if (stateListener != null) {
			stateListener.onDecodingStart(this);
		}
	}

	public void onDecodeError(SwiperDecodeResult decodeResult_) {
		if (stateListener != null) {
			stateListener.onDecodeError(this, decodeResult_);
		}
	}

	public void onError(int errorCode, String errorDescription_) {
		if (stateListener != null) {
			stateListener.onError(this, errorCode, errorDescription_);
		}
	}

	public void onInterrupted() {
		if (stateListener != null) {
			stateListener.onInterrupted(this);
		}
	}

	public void onTimeout() {
		if (stateListener != null) {
			stateListener.onTimeout(this);
		}
	}

	/**
	 * The ksn parameter shadows the field, so a decode result does not change the KSN stored by
	 * validation.
	 */
	public void onDecodeCompleted(String formatID, String ksn,
		                                     String encTracks, int track1Length, int track2Length,
		                                     int track3Length, String randomNumber, String maskedPAN,
		                                     String expiryDate, String cardHolderName) {
		if (stateListener != null) {
			stateListener.onDecodeCompleted(this, formatID, ksn, encTracks,
					track1Length, track2Length, track3Length, randomNumber,
					maskedPAN, expiryDate, cardHolderName);
		}
	}

	/**
	 * Keyboard callbacks go to keyboardListener, not stateListener.
	 */
	public void onPinInputCompleted(String randomNumber, String PIN, int length) {
		if (keyboardListener != null) {
			keyboardListener.onPinInputCompleted(this, randomNumber, PIN, length);
		}
	}

	public void onWaitingForPinEnter() {
		if (keyboardListener != null) {
			keyboardListener.onWaitingForPinEnter(this);
		}
	}

	public void onResetScreenCompleted() {
		if (keyboardListener != null) {
			keyboardListener.onResetScreenCompleted(this);
		}
	}

	private void createAdapter(SwiperType swiperType_, Object... swiperPara) throws IllegalAccessException,
			InstantiationException,
			ClassNotFoundException, IllegalArgumentException,
			InvocationTargetException, SecurityException,
			NoSuchMethodException {
		// initialization wraps this exception as an initialize failure.
		if ((swiperType_ == null) || (swiperType_.getId() == null)) {
			throw new IllegalArgumentException();
		}

		// An existing adapter is kept when its type matches. Otherwise it is deleted first, which
		// also resets the match result and the detect mode.
		if ((swiperAdapter != null) && (swiperAdapter.getSwiperType() != swiperType_)) {
			deleteSwiper();
		}

		if (swiperAdapter == null) {
			// SwiperType names the adapter class, which must have a public constructor taking a
			// Context.
			Class<?> cls = Class.forName(swiperType_.getClassName());
			Constructor<?> ctor = cls.getConstructor(android.content.Context.class);
			ISwiperAdapter adapter = (ISwiperAdapter) ctor.newInstance(context);

			if (adapter != null) {
				swiperAdapter = adapter;
				swiperType = swiperType_;
			}
		}
	}

	private void onHeadsetPlugged(Context content_, Intent intent_) {
		// Headset broadcasts report state 1 for plugged and microphone 1 for a headset with a
		// microphone. Only a plugged device with a microphone counts as the audio reader. Example:
		// state=1 with microphone=0 gives absent.
		int state = intent_.getIntExtra("state", 0);
		int microphone = intent_.getIntExtra("microphone", 0);
		if (state == 1) {
			if (microphone == 0) {
				audioDevicePresent = false;
			} else {
				audioDevicePresent = true;
				Log.d("SwiperController", "Headset is inserted");
			}
		} else {
			audioDevicePresent = false;
			Log.d("SwiperController", "Headset is removed");
		}

		// A bus message is posted on every headset broadcast, even when presence did not change.
		notifyBusDeviceChange(SwiperBusType.AUDIO);
	}

	private void onWifiStateChanged(Context context_, Intent intent_) {
		// Only disabled, disabling and unknown states are acted on here. Connection is picked up
		// from the network-state broadcast instead.
		int state = intent_.getIntExtra("wifi_state", 0);
		if ((state == WifiManager.WIFI_STATE_DISABLED)
				|| (state == WifiManager.WIFI_STATE_DISABLING)
				|| (state == WifiManager.WIFI_STATE_UNKNOWN)) {
			updateWifiState(false, false);
			Log.d("SwiperController", "WIFI disable");
		}
	}

	private void onWifiNetworkStateChanged(Context context_, Intent intent_) {
		NetworkInfo networkInfo = intent_
				.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		if ((networkInfo != null) && networkInfo.isConnected()) {
			// A connected network marks Wi-Fi enabled but not yet connected, because a heartbeat
			// is still required. The UDP thread is woken so it starts listening.
			updateWifiState(true, false);
			wakeSocketThread();
			Log.d("SwiperController", "WIFI network connected");
		} else {
			updateWifiState(false, false);
			Log.d("SwiperController", "WIFI network disconnected");
		}
	}

	private void notifyDeviceChange() {
		// A local copy is used because destory sets the handler field to null.
		Handler h = handler;
		if (destroyed || (h == null)) {
			return;
		}

		if (isDevicePresent()) {
			h.sendEmptyMessage(200);
		} else {
			h.sendEmptyMessage(201);
		}
	}

	private void notifyBusDeviceChange(SwiperBusType busType_) {
		Message msg = new Message();
		msg.obj = busType_;

		Handler h = handler;
		if (destroyed || (h == null)) {
			return;
		}

		// Only AUDIO, WIFI and LAPHONE post a message; other bus types are ignored.
		switch (busType_) {
			case AUDIO:
				if (isPhysicalDevicePresent(SwiperBusType.AUDIO)) {
					msg.what = 202;
				} else {
					msg.what = 203;
				}
				h.sendMessage(msg);
				break;
			case WIFI:
				if (isPhysicalDevicePresent(SwiperBusType.WIFI)) {
					msg.what = 202;
				} else {
					msg.what = 203;
				}
				h.sendMessage(msg);
				break;
			case LAPHONE:
				if (isPhysicalDevicePresent(SwiperBusType.LAPHONE)) {
					msg.what = 202;
				} else {
					msg.what = 203;
				}
				h.sendMessage(msg);
				break;
		}
	}

	/**
	 * ksn is cleared whenever the result is not YES, so getKsnByValidateResult returns "" unless
	 * validation succeeded.
	 */
	private void setMatchResult(MatchResult matchResult_) {
		matchResult = matchResult_;
		if (matchResult != MatchResult.YES) {
			ksn = "";
		}
	}

	/**
	 * Called from broadcasts and from the UDP thread, so the method is synchronized. Example:
	 * (true,false) followed by a heartbeat calling (true,true) changes presence from false to
	 * true, which posts 202 and, in WIFI or NONE mode, also resets the match result and posts 200.
	 */
	private synchronized void updateWifiState(boolean newEnabled_, boolean newConnected_) {
		boolean oldDevicePresent = isPhysicalDevicePresent(SwiperBusType.WIFI);

		wifiEnabled = newEnabled_;
		// Connected can only be true while enabled. A call with newEnabled_ false therefore also
		// drops the heartbeat state.
		wifiConnected = newEnabled_ && newConnected_;

		// Notifications fire only on a change in presence, so repeated heartbeats post nothing.
		if (oldDevicePresent != isPhysicalDevicePresent(SwiperBusType.WIFI)) {
			if (!oldDevicePresent) {
				Log.d("SwiperController", "PayFi is connected");
			} else {
				Log.d("SwiperController", "PayFi is disconnected");
			}

			notifyBusDeviceChange(SwiperBusType.WIFI);
			if ((deviceDetectMode == DETECT_MODE_WIFI)
					|| (deviceDetectMode == DETECT_MODE_NONE)) {
				setMatchResult(MatchResult.UNKNOWN);
				notifyDeviceChange();
			}
		}
	}

	/**
	 * Uses the thread object as the monitor, matching the wait inside UdpListenerThread.run.
	 */
	private void wakeSocketThread() {
		if (socketThread != null) {
			synchronized (socketThread) {
				socketThread.notifyAll();
			}
		}
	}

	private boolean isLaphoneDevice() {
		// Laphone presence depends only on the phone's Build.DEVICE, so it is fixed while the app
		// runs.
		return Build.DEVICE.equals("laphone");
	}

	// 调试日志输出，当前为空实现
	void logMessage(String log) {
	}

	/**
	 * EMV
	 *
	 * @param params
	 */
	public void setConnectParams(String[] params) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).setConnectParams(params);
		}
	}

	public void cancelEmv(boolean cancel) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).cancelEmv(cancel);
		}
	}

	public void addAID(AIDConfig emvApplicationData) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).addAID(emvApplicationData);
		}
	}

	public void deleteAID(byte[] aid) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).deleteAID(aid);
		}
	}

	public void clearAllAID() {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).clearAllAID();
		}
	}

	public void addCAPublicKey(byte[] rid, CAPublicKey capk) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).addCAPublicKey(rid, capk);
		}
	}

	public void deleteCAPublicKey(byte[] rid, int keyIndex) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).deleteCAPublicKey(rid, keyIndex);
		}
	}

	public void clearAllCAPublicKey(byte[] rid) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).clearAllCAPublicKey(rid);
		}
	}

	public void doSecondIssuance(SecondIssuanceRequest request) {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).doSecondIssuance(request);
		}
	}

	public void cancelPininput() {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).cancelPininput();
		}
	}

	public void cancelCardRead() {
		if ((swiperAdapter != null) && (swiperAdapter instanceof ISwiperEmvAdapter)) {
			((ISwiperEmvAdapter) swiperAdapter).cancelCardRead();
		}
	}

	public void onRequestSelectApplication(EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onRequestSelectApplication(context);
		}
	}

	public void onRequestTransferConfirm(EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onRequestTransferConfirm(context);
		}
	}

	public void onRequestPinEntry(EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onRequestPinEntry(context);
		}
	}

	public void onRequestOnline(EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onRequestOnline(context);
		}
	}

	public void onEmvFinished(boolean isSuccess, EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onEmvFinished(isSuccess, context);
		}
	}

	public void onFallback(EmvTransInfo context) {
		if (emvListener != null) {
			emvListener.onFallback(context);
		}
	}

	public void onError(String msg) {
		if (emvListener != null) {
			emvListener.onError(msg);
		}
	}

	// UDP异步接收心跳的线程类定义
	private class UdpListenerThread implements Runnable {
		// 当前的控制器实例
		private SwiperController controller = null;
		// 接收数据的包对象
		private DatagramPacket packet = null;
		// udp接收的socket
		private DatagramSocket socket = null;
		// 接收数据的缓冲区
		private byte[] receiveBuffer;
		// received data signature 0
		private byte[] signature0 = null;
		// received data signature 1
		private byte[] signature1 = null;
		// 接收广播所需的WIFI多播锁
		private WifiManager.MulticastLock multicastLock = null;

		/**
		 * 构造函数.
		 */
		public UdpListenerThread(SwiperController ctrl_) {
			// The packet and its 256-byte buffer are reused for every receive, so a packet longer
			// than the buffer is cut to 256 bytes.
			controller = ctrl_;

			receiveBuffer = new byte[256];
			packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
			// A packet is accepted as a heartbeat only if its length and bytes exactly match one
			// of these two signatures.
			signature0 = "LKL_IDT_MOFi-0".getBytes();
			signature1 = "LKL_IDT_MOFi-1".getBytes();
			WifiManager manager = (WifiManager) ctrl_.context.getSystemService(Context.WIFI_SERVICE);
			// A Wi-Fi multicast lock lets the device receive broadcast UDP packets that it might
			// otherwise filter. It is held only while the thread is actively listening.
			multicastLock = manager.createMulticastLock("FenvetixSwiperController");
		}

		@Override
		public void run() {
			boolean failed = true;
			long failedCount = 0;
			Log.d("SwiperController", "Socket Thread Begin.");
			multicastLock.acquire();
			// Each pass pauses for one second, then attempts one receive. A matching packet marks
			// Wi-Fi connected; anything else adds one to failedCount.
			while (!controller.stopRequested) {
				try {
					synchronized (controller.socketThread) {
						// The thread waits when Wi-Fi is off, when a heartbeat has already been
						// received, or when failures have reached the maximum. In those cases it
						// closes the socket, releases the lock and waits for wakeSocketThread.
						if (!controller.wifiEnabled
								|| controller.wifiConnected
								|| (failedCount >= payFiHeartbeatsTimeoutMaxTimes)) {
							if (socket != null) {
								socket.close();
								socket = null;
							}
							multicastLock.release();
							// begin wait
							controller.socketThread.wait();
							multicastLock.acquire();
							// After each wake-up, a new round of up to
							// payFiHeartbeatsTimeoutMaxTimes attempts begins.
							failedCount = 0;
							// destory sets destroyed before it wakes the thread, so the thread
							// exits here instead of rebinding.
							if (controller.destroyed) {
								break;
							}
						}
					}
					Thread.sleep(1000);

					// 只有收到PayFi广播才视为成功
					failed = true;
					if (socket == null) {
						// Binds UDP port 9890 with broadcast enabled. The socket is created lazily
						// and rebound after a SocketException clears it.
						socket = new DatagramSocket(9890);
						socket.setSoTimeout(payFiHeartbeatsTimeout);
						socket.setBroadcast(true);
					}else if(socket.getSoTimeout() != payFiHeartbeatsTimeout){
						socket.setSoTimeout(payFiHeartbeatsTimeout);
					}

					// Blocks until a packet arrives or the timeout expires. The timeout raises an
					// IOException subclass that is caught below and counted as a failure.
					socket.receive(packet);

					if (!matchesSignature(packet, signature0) && !matchesSignature(packet, signature1)) {
						Log.d("SwiperController", "Not PayFi broadcast data");
					} else {
						failed = false;
					}
				} catch (BindException e) {
					Log.d("SwiperController", "UDP BindException");
					continue;
				} catch (SocketException e) {
					// The socket is discarded so the next pass creates and binds a new one.
					if (socket != null) {
						socket.close();
					}
					socket = null;
					Log.d("SwiperController", "UDP SocketException");
				} catch (IOException e) {
					Log.d("SwiperController", "UDP Timeout");
				} catch (InterruptedException e) {
					Log.d("SwiperController", "UDP InterruptedException");
				} catch (Exception e) {
					Log.d("SwiperController", "UDP Other Exception");
				}

				if (!failed) {
					// updateWifiState is synchronized on the controller, so this outer lock takes
					// the same monitor again.
					synchronized (controller) {
						controller.updateWifiState(controller.wifiEnabled, true);
					}
				} else {
					// 累计失败次数
					failedCount++;
				}
			}

			// Reached after stopRequested is set or destroyed is seen. The socket and multicast
			// lock are released before the thread ends.
			if (socket != null) {
				socket.close();
			}
			socket = null;
			multicastLock.release();
			// Once this field is null, later wakeSocketThread calls do nothing.
			controller.socketThread = null;
			Log.d("SwiperController", "Socket Thread End.");
		}

		private boolean matchesSignature(DatagramPacket packet_, byte[] signature_) {
			boolean ret = false;
			// Comparing lengths first means that, for example, a packet one byte longer than a
			// signature fails even if its first bytes match.
			if ((signature_ != null) && (packet_ != null)
					&& (packet_.getLength() == signature_.length)) {
				// getData returns the whole shared buffer, and the packet was built with offset 0,
				// so the bytes are compared from index 0.
				byte[] data = packet_.getData();
				int i = 0;
				while (i < signature_.length) {
					if (data[i] != signature_[i]) {
						return false;
					}
					i++;
				}
				ret = true;
			}
			return ret;
		}
	}

	/**
	 * Implemented in the swiperctrl native library loaded by the static block.
	 */
	public static native String generateMAC(String algorithmFlag, String macKey,
	                                        String encryData, boolean enable);

	public static native String encryptPwd(String ksn, String mackey,
	                                       String clearPwd, boolean enable);

}
