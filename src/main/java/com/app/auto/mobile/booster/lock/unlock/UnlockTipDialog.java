/*
 * Tip dialog whose views come from dialog_unlockclean_tip, configured through a Builder that
 * gathers values in Params and applies them in create(). The views are looked up in the
 * constructor so create() can write to them before show(). An empty title hides the title view;
 * empty texts and null listeners leave the layout as inflated.
 */
package com.app.auto.mobile.booster.lock.unlock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.auto.mobile.booster.R;

public class UnlockTipDialog extends Dialog {

	private TextView messageView;
	private Button okButton;
	private Button cancelButton;
	private View closeView; 
	private TextView titleView;



	/**
	 * Sets the content view here, not in onCreate, so the view fields are ready for Builder.create
	 * right after construction.
	 */
	public UnlockTipDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_unlockclean_tip);
		titleView = (TextView)findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		closeView = findViewById(R.id.close);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Filled by the Builder setters and read once by create(); context is reachable only through
	 * the constructor.
	 */
	public static class Params{
		private Context context;
		public CharSequence   title;
		public CharSequence   message;
		public CharSequence   positiveText;
		public CharSequence   negativeText;
		public View.OnClickListener positiveListener;
		public View.OnClickListener negativeListener;
		public View.OnClickListener closeListener;
		public boolean cancelable;

		public Params(Context context) {
			this.context = context;
		}
	}

	/**
	 * Each setter overwrites the previous value and returns this for chaining.
	 */
	public static class Builder {
		private Params params;

		public Builder(Context context) {
			params = new Params(context);
		}

		public Builder setCloseListener(View.OnClickListener listener){
			params.closeListener = listener;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			params.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			params.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text,
				View.OnClickListener listener) {
			params.positiveText = text;
			params.positiveListener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			params.cancelable = cancelable;
			return this;
		}

		/**
		 * cancelable defaults to false when setCancelable was never called, since boolean fields
		 * start false.
		 */
		public UnlockTipDialog create() {
			UnlockTipDialog dialog = new UnlockTipDialog(params.context, R.style.dialog);
			dialog.setCancelable(params.cancelable);

			// TextUtils.isEmpty treats null and a zero-length title alike, so either hides the
			// title view.
			if(!TextUtils.isEmpty(params.title)){
				dialog.titleView.setVisibility(View.VISIBLE);
				dialog.titleView.setText(params.title);
			}else{
				dialog.titleView.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(params.message))
				dialog.messageView.setText(params.message);

			if(!TextUtils.isEmpty(params.positiveText))
				dialog.okButton.setText(params.positiveText);
			if(!TextUtils.isEmpty(params.negativeText))
				dialog.cancelButton.setText(params.negativeText);

			// A button whose listener was never set does nothing when clicked.
			if(params.positiveListener != null)
				dialog.okButton.setOnClickListener(params.positiveListener);

			if(params.negativeListener != null)
				dialog.cancelButton.setOnClickListener(params.negativeListener);

			if(params.closeListener != null)
				dialog.closeView.setOnClickListener(params.closeListener);

			return dialog;
		}
	}

}
