/*
 * Shows one saved repayment credit card and lets the user change its alias or delete it, then
 * reports the outcome to the caller as the activity result. initUI reads the card and its list
 * position from the launching intent. The confirm button and the navigation bar's action button
 * each start a background thread that calls TransactionService and posts a message code to
 * defaultHandler. handleMessage hides the progress dialog, then either finishes with a RESULT_OK
 * intent carrying an update or delete flag plus the position, or shows a toast.
 */
package com.fenvetix.cashier.ui.phone.creditcardpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.datadefine.CardInfo;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.custom.CustomDialog;

public class EditHistoryCardActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Card passed in under "cardInfo"; initUI dereferences it and its alias straight away, so the
	 * launching intent must carry a card whose alias is not null.
	 */
	private CardInfo cardInfo;
	private EditText cardAlias;
	/**
	 * List index kept as the String it arrived as; it is echoed back unchanged in both the update
	 * and delete results so the caller can parse it and find the row.
	 */
	private String position;

	private final int DELETE_TAG = 1;
	private final int CONFIRM_TAG = 2;

	/**
	 * Codes the worker threads post to defaultHandler, branched on in handleMessage; RESULT_ERROR
	 * carries the server's message text in obj and is shared by update and delete failures.
	 */
	private final int MESSAGE_WHAT_UPDATE_OK = 3;
	private final int MESSAGE_WHAT_UPDATE_ERROR = 4;
	private final int MESSAGE_WHAT_DELETE_OK = 5;
	private final int MESSAGE_WHAT_DELETE_ERROR = 6;
	private final int MESSAGE_WHAT_RESULT_ERROR = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_creditcard_edit_history_card"));
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();

		position = getIntent().getStringExtra("position");

		TextView labelText = (TextView) this.findViewById(getId("id_combination_label_value_label"));
		TextView cardAliasText = (TextView) this
				.findViewById(getId("id_xykhk1_edit_history_include2")).findViewById(getId("id_combinatiion_text_edit_text"));
		setTitle("编辑历史还款信用卡");
		
		// Back leaves with RESULT_CANCELED and no data, so the caller changes nothing.
		navigationBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				EditHistoryCardActivity.this.finish();
			}
		});
		
		navigationBar.setActionBtnText("删除");
		navigationBar.setOnActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion starts only from the dialog's positive button, through deleteListener.
				createDeleteDataDialog(deleteListener).show();
			}
		});

		labelText.setText("信用卡卡号");
		cardAliasText.setText(CommonUtils.formatLabel("标识"));

		cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
		((TextView) this.findViewById(getId("id_combination_label_value_value")))
				.setText(CommonUtils.formatCardNumber(cardInfo.getCardNo()));
		cardAlias = (EditText) this
				.findViewById(getId("id_combination_text_edit_edit"));
		cardAlias.setInputType(InputType.TYPE_CLASS_TEXT);
		cardAlias.setGravity(Gravity.CENTER_VERTICAL);
		cardAlias.setText(cardInfo.getCardAlias());
		// Puts the cursor after the existing alias text.
		cardAlias.setSelection(cardInfo.getCardAlias().length());

		Button confirmButton = (Button) this
				.findViewById(getId("id_xykhk1_edit_history_include4"))
				.findViewById(getId("id_common_guide_button"));
		confirmButton.setText("确定");

		confirmButton.setOnClickListener(this);
		confirmButton.setTag(CONFIRM_TAG);

	}

	@Override
	public void onClick(View v) {
		// The confirm button is the only view registered with this listener, and its id is
		// resolved from the resource name.
		if (v.getId() == getId("id_common_guide_button")) {
			confirm();
		}
	}

	private android.content.DialogInterface.OnClickListener deleteListener = new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			deleteThisRecord();
		}
	};

	/**
	 * Builds the confirmation dialog without showing it; the negative button only cancels it, and
	 * the positive button runs the listener passed in.
	 */
	public CustomDialog createDeleteDataDialog(
			android.content.DialogInterface.OnClickListener deleteListener) {
		android.content.DialogInterface.OnClickListener cancelListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		};

		CustomDialog builder = new CustomDialog(this);
		builder.setMessage("确认删除此还款信用卡?");
		builder.setNegativeButton(cancelListener);
		builder.setPositiveButton(deleteListener);

		return builder;
	}

	/**
	 * A reply with code "0000" counts as success, any other code forwards the server's message,
	 * and a thrown exception maps to the generic delete error; each path posts exactly one
	 * message, so handleMessage hides the progress dialog shown here.
	 */
	private void deleteThisRecord() {
		showProgressDialog(null);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ApiResponse response = TransactionService.getInstance()
							.execute(cardInfo.getCardId(), AppConfig.TransType.HISTORY_CARD);
					if ("0000".equals(response.code)) {
						defaultHandler.sendEmptyMessage(MESSAGE_WHAT_DELETE_OK);
					} else {
						Message message = new Message();
						message.what = MESSAGE_WHAT_RESULT_ERROR;
						message.obj = response.message;
						defaultHandler.sendMessage(message);
					}

				} catch (Exception e) {
					CommonUtils.logException(e);
					defaultHandler
							.sendEmptyMessage(MESSAGE_WHAT_DELETE_ERROR);
				}
			}
		}).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every branch, unknown codes included, first hides the progress dialog started by confirm
		// or deleteThisRecord.
		hideProgressDialog();
		if (msg.what == MESSAGE_WHAT_UPDATE_OK) {
			Intent intent = new Intent();
			intent.putExtra("update", true);
			intent.putExtra("position", position);
			// Appending "" turns the Editable into a String; the field is read again at this
			// point, so the alias returned is whatever it shows when the success arrives.
			intent.putExtra("cardAlias", cardAlias.getText() + "");
			setResult(RESULT_OK, intent);
			finish();
		} else if (msg.what == MESSAGE_WHAT_UPDATE_ERROR) {
			CommonUtils.showToast("更新信用卡标识失败");
		} else if (msg.what == MESSAGE_WHAT_DELETE_OK) {
			Intent intent = new Intent();
			intent.putExtra("delete", true);
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
			finish();
		} else if (msg.what == MESSAGE_WHAT_RESULT_ERROR) {
			CommonUtils.showToast((String) msg.obj);
		} else if (msg.what == MESSAGE_WHAT_DELETE_ERROR) {
			CommonUtils.showToast("删除失败");
		}
		return true;
	}

	/**
	 * When the field equals the stored alias nothing is sent and the screen stays open; otherwise
	 * the new alias goes out under CARD_ALIAS with the same code mapping as delete, except that
	 * exceptions give the update error.
	 */
	private void confirm() {
		final String alias = cardAlias.getText() + "";
		if (!alias.equals(cardInfo.getCardAlias())) {
			showProgressDialog(null);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						ApiResponse response = TransactionService.getInstance()
								.execute(cardInfo.getCardId(), AppConfig.TransType.CARD_ALIAS,
										alias);
						if ("0000".equals(response.code)) {
							defaultHandler
									.sendEmptyMessage(MESSAGE_WHAT_UPDATE_OK);
						} else {
							Message message = new Message();
							message.what = MESSAGE_WHAT_RESULT_ERROR;
							message.obj = response.message;
							defaultHandler
									.sendMessage(message);
						}

					} catch (Exception e) {
						CommonUtils.logException(e);
						defaultHandler
								.sendEmptyMessage(MESSAGE_WHAT_UPDATE_ERROR);
					}
				}
			}).start();
		}
	}
}
