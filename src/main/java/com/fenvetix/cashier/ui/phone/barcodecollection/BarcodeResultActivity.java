/*
 * Shows the outcome of a transaction read from the "trans_info" extra: the title comes from its
 * type name, its bill info fills a list, and the "complete" button reports success and exits the
 * SDK. Back navigation is blocked both by hiding the bar's back button and by ignoring the back
 * key. On the first pre-draw pass, once the "context" view has a measured height, two side strips
 * are sized to that height and given a vertically tiled background.
 */
package com.fenvetix.cashier.ui.phone.barcodecollection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.VerticalListView;

public class BarcodeResultActivity extends BaseActivity {
	/**
	 * Set on the first pre-draw so initBackground runs once, even though the listener stays
	 * registered and fires before every frame.
	 */
	private boolean hasMeature = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView("fenvetix_activity_barcode_receipt");
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();
		final Intent intent = getIntent();
		// Every later step reads this object, so the launching intent must carry a
		// PaymentCallTransInfo under "trans_info".
		final PaymentCallTransInfo transInfo = (PaymentCallTransInfo) intent
				.getSerializableExtra("trans_info");
		
		navigationBar.setTitle(transInfo.getTransTypeName());
		navigationBar.setBackVisibility(View.GONE);
		
		final VerticalListView listView = (VerticalListView) findViewById("result_list");
		listView.addList(this,transInfo.getBillInfo(),false,getResources().getColor(getColor("fenvetix_gray")));

		// Sizing waits until pre-draw because the context height is still zero before layout.
		findViewById("context").getViewTreeObserver()
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						if (!hasMeature) {
							initBackground();
							hasMeature = true;
						}
						return true;
					}
				});

		((BtnWithTopLine) findViewById("complete")).setBtnText("完成");
		findViewById("complete").setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Success is reported with the transaction's callback parameter before the
						// SDK is exited.
						fenvetixPayment.onPaymentSuccess(transInfo.getCallBackParam());
						fenvetixPayment.exitSDK();
					}
				});
	}

	/**
	 * 初始化两侧背景使其适应当前屏幕
	 */
	private void initBackground() {
		View context = findViewById("context");

		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) context
				.getLayoutParams();
		final LinearLayout bgLeftLayout = (LinearLayout) findViewById("bg_left");
		final LinearLayout bgRightLayout = (LinearLayout) findViewById("bg_right");
		// The context is set to wrap its content, and each strip takes its current height and is
		// pinned to the parent's left or right edge.
		rl.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

		final RelativeLayout.LayoutParams LLleft = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, context.getHeight());
		LLleft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		final RelativeLayout.LayoutParams LLright = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, context.getHeight());
		LLright.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		bgLeftLayout.setLayoutParams(LLleft);
		bgRightLayout.setLayoutParams(LLright);
		final int drawableId = getDrawable("fenvetix_bg_qgd");
		// Each strip decodes its own bitmap from the same drawable, repeats it vertically and
		// takes its width; for example, a 20 px wide image beside a 600 px tall context gives
		// 20×600 strips.
		final Bitmap leftBitmap = BitmapFactory.decodeResource(getResources(),
				drawableId);
		final BitmapDrawable leftDrawable = new BitmapDrawable(leftBitmap);
		leftDrawable.setTileModeY(Shader.TileMode.REPEAT);
		bgLeftLayout.getLayoutParams().width = leftDrawable.getBitmap().getWidth();
		bgLeftLayout.setBackgroundDrawable(leftDrawable);

		final Bitmap rightbitmap = BitmapFactory.decodeResource(
				getResources(), drawableId );
		final BitmapDrawable rightDrawable = new BitmapDrawable(rightbitmap);
		rightDrawable.setTileModeY(Shader.TileMode.REPEAT);
		rightDrawable.setGravity(Gravity.RIGHT);
		bgRightLayout.setBackgroundDrawable(rightDrawable);
		bgRightLayout.getLayoutParams().width = rightDrawable.getBitmap()
				.getWidth();
	}

	/**
	 * An empty body makes the back key do nothing, matching the hidden back button, so "complete"
	 * is the way out that this screen offers.
	 */
	@Override
	public void onBackPressed() {
	}
}
