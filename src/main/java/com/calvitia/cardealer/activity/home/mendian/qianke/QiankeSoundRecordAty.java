/*
 * Records a voice note from the microphone once the recording permission (request code 125) is
 * granted, and animates a wave line with random volume while it runs. When the user stops, a
 * dialog asks whether to upload; the upload goes through QiniuTools, which reports back to the
 * handler built in initData. On success the returned address is stored in a shared constant and
 * posted to the recording endpoint, then an event string is broadcast and the screen closes. The
 * isOver flag separates a finished recording from one still running, and the back key, onDestroy
 * and the short-recording path all depend on it.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.FileUtil;
import com.calvitia.cardealer.util.QiniuTools;
import com.calvitia.cardealer.util.TimeView;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

public class QiankeSoundRecordAty extends BaseActivity {
	/**
	 * Message code that only closes the screen when it reaches the handler built in initData.
	 */
	public static final int RESIZE_COMPLETE = 0x134;
	private Handler handler;
	/**
	 * 录音器
	 */
	private MediaRecorder recorder;
	/**
	 * 录音文件保存路径
	 */
	private String voicePath;
	/**
	 * 开始录音时间
	 */
	private long time;

	private TimeView timeView;
	private Timer timer;

	/**
	 * Stays false until jieshu passes its length check, so a recording that is running or too
	 * short still counts as unfinished.
	 */
	private boolean isOver = false;
	private WaveLineView waveLineView;

	/**
	 * Each tick posts what=1 to handler1, so the wave view is changed on the main thread and not
	 * on the timer thread.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler1.sendMessage(message);
		}

	};

	final Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Log.e("Timer", "Timer");
					// nextInt(90) gives 0 to 89, so the volume lies in 50 to 139; for example, 30
					// gives 80.
					int random =  new Random().nextInt(90);
					waveLineView.setVolume(random+50);
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void initView() {
		waveLineView = (WaveLineView) findViewById(R.id.waveLineView);
		final ImageView btn = (ImageView) findViewById(R.id.btn_luyin);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Disabling the button first lets a tap start jieshu only once, so a second tap
				// cannot reach the recorder after it has been released.
				btn.setClickable(false);
				jieshu();
			}
		});

	}

	@Override
	public void initData() {

		timeView = (TimeView) findViewById(R.id.time_demo);

		// 开始录音
		MPermissions.requestPermissions(this, 125,
				Manifest.permission.RECORD_AUDIO);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case RESIZE_COMPLETE:
						QiankeSoundRecordAty.this.finish();
						break;
					case BankingConstants.UPLOAD_FAILED:
						Utils.showShortToast("上传失败");
						QiankeSoundRecordAty.this.finish();
						break;
					case BankingConstants.UPLOAD_SUCCESS:
						// 上传录音成功
						ArrayList<String> arrayList = (ArrayList<String>) msg.obj;
						Constant.QIANKE_SOUND_RECORD = arrayList.get(0);
						// The id is empty, module is "1" and business_id is the current prospect
						// id, so the server links the recording to that prospect.
						Map<String, String> params1 = new HashMap<>();
						params1.put("id", "");
						params1.put("module", "1");
						params1.put("business_id", WXCallbackConstants.QIANKE_ID);
						params1.put("url", Constant.QIANKE_SOUND_RECORD);
						params1.put("soundToWord", "你好");
						params1.put("recordTime", "100s");
						params1.put("enable", "1");
						NewNetTool.getInstance().startRequest(QiankeSoundRecordAty.this, true,
								"/SaasSoundRecording/insertRecording.do", params1, LoginBean.class,
								new NewCallBack<LoginBean>() {
									@Override
									public void onSuccess(LoginBean response) {
										// ReFenpeiAty posts this same string, so one subscriber
										// can react to both screens.
										String event="QIANKE_GENJIN_FINISH";
										EventBus.getDefault().post(event);
										QiankeSoundRecordAty.this.finish();
									}

									@Override
									public void onError(Throwable e) {
										Utils.showShortToast("上传失败");
										QiankeSoundRecordAty.this.finish();
									}
								});
						break;
				}
			}
		};
	}

	@Override
	public int setLayout() {
		return R.layout.activity_qianke_sound_record_aty;
	}

	/**
	 * Resets the clock view, starts the wave animation and the one-second ticks, then sets up the
	 * recorder in the order MediaRecorder requires: source, format, encoder, output file, prepare
	 * and start.
	 */
	private void fasong() {
		timeView.reStart();
		timeView.setTime(0);
		waveLineView.startAnim();
		// Any earlier timer is cancelled before it is replaced, so two timers never drive the wave
		// at once.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(task, 1000, 1000);

		waveLineView.setBackGroundColor(getResources().getColor(R.color.fenvetix_gray_main1));
		waveLineView.setLineColor( getResources().getColor(R.color.huang));
		waveLineView.setMoveSpeed(400);


		// reset returns an existing recorder to its initial state so it can be set up again
		// without creating a new one.
		if (recorder != null) {
			recorder.reset();
		} else {
			recorder = new MediaRecorder();
		}
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置保存录音的格式
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
		// 设置声音编码的格式
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// 设置录音的保存路径
		String voiceDir = FileUtil.getSDCardPath() + "/A金蟾/voice";
		// 路径检验
		FileUtil.checkDir(voiceDir);
		// The file name is the current time in milliseconds, so each recording gets a new file in
		// the voice folder.
		voicePath = voiceDir + "/" + System.currentTimeMillis() + ".amr";
		recorder.setOutputFile(voicePath);
		try {
			// 准备好录音
			recorder.prepare();
		} catch (IOException e) {
			// If prepare fails, the recorder is released and set to null and the screen closes;
			// the return keeps start from being called on a released recorder.
			e.printStackTrace();
			recorder.release();
			recorder = null;
			finish();
			return;
		}
		// 开始录音
		recorder.start();
		// 记录开始录音的时间
		time = System.currentTimeMillis();
	}

	/**
	 * Under 1000 ms it toasts, deletes the file and closes. Otherwise it stops the recorder and the time view,
	 * releases the recorder and asks whether to upload. isOver marks the recording as finished for
	 * onBackPressed and onDestroy.
	 */
	private void jieshu() {
		// 结束录音并检验录音时间
		long shijian = System.currentTimeMillis() - time;
		// For example, a tap 800 ms after start shows the toast, deletes the file and finishes;
		// the recorder is not stopped here, so onDestroy stops it because isOver is still false.
		if (shijian < 1000) {
			Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
			new File(voicePath).delete();
			finish();
		} else {
			// 可以正常录音
			isOver = true;
			waveLineView.setMoveSpeed(0);
			recorder.stop();
			timeView.stop();
			if (shijian < 1000) {
				// 录音时间小于1秒时,将生成的录音文件删除，并弹出提示
				File file = new File(voicePath);
				if (file.exists()) {
					file.delete();
					Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
				}
			}
			recorder.release();
			if (recorder != null) {
				recorder.release();
				recorder = null;
				System.gc(); // 清理内存
			}
			// The dialog cannot be cancelled, so the screen waits until the user picks upload or
			// discard.
			showDialogNoVideo(this).show();
		}
	}

	//是否确定上传
	public Dialog showDialogNoVideo(final Context context) {
		final Dialog mCameraDialog = new Dialog(context, R.style.tip_dialog_style);
		LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.luyin_dialog, null);
		final Boolean[] QQ = {false};
		root.findViewById(R.id.dialog_hide_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCameraDialog.dismiss();
				QiankeSoundRecordAty.this.finish();
			}
		});
		root.findViewById(R.id.dialog_no_hide_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.checkNetworkAvailable(QiankeSoundRecordAty.this)) {
					mCameraDialog.dismiss();
					shangchuan();
				} else {

					Utils.showShortToast(getResources().getString(R.string.net_no));
				}
			}
		});
		mCameraDialog.setContentView(root);

		Window dialogWindow = mCameraDialog.getWindow();

		dialogWindow.setGravity(Gravity.BOTTOM);
		// 设置弹出动画
		dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
		// 设置对话框大小
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		// The width is set to the screen width in pixels and the height fills the window, so the
		// dialog's layout controls what is actually seen.
		lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
		lp.alpha = 9.0f; // 透明度

		dialogWindow.setAttributes(lp);
		mCameraDialog.setCancelable(false);
		return mCameraDialog;
	}

	/**
	 * Passes the initData handler and voicePath to QiniuTools, then starts the upload; the result
	 * comes back as UPLOAD_SUCCESS or UPLOAD_FAILED on that handler. If the file cannot be opened,
	 * the exception is printed and go is still called.
	 */
	public void shangchuan() {

		// 上传录音
		QiniuTools qnt = new QiniuTools(this);
		qnt.setHandler(handler);
		try {
			qnt.setAudioSource(voicePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		qnt.go();
	}

	/**
	 * 录音进行中时只提示，不退出
	 */
	@Override
	public void onBackPressed() {
		// super is never called, so the back key never closes this screen; it only shows a toast
		// while recording is still running.
		if (isOver == false) {
			Utils.showShortToast("录音进行中");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		waveLineView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removes tick messages that are still queued so none of them reach waveLineView after it
		// is released.
		handler1.removeMessages(1);
		waveLineView.release();
		// Stops and releases the recorder only when the screen closes mid-recording. After a normal jieshu,
		// recorder is already null.
		if (isOver == false && recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// MPermissions sends the result to requestSuccess1 or requestFailed1 through the generated
		// proxy class.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	/**
	 * Recording starts only from here, so it never starts without the microphone permission.
	 */
	@PermissionGrant(125)
	public void requestSuccess1() {
		fasong();
	}

	@PermissionDenied(125)
	public void requestFailed1() {
		Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
		finish();
	}
}
