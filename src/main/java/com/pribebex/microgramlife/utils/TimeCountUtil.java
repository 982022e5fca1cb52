/*
 * Counts down the verification-code button. While counting it disables the button and shows the
 * seconds left with the leading digits in red. When finished it restores the label, clickability
 * and white background.
 */
package com.pribebex.microgramlife.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.pribebex.microgramlife.R;

/**
 * 获取验证码 倒记时
 */
public class TimeCountUtil extends CountDownTimer{
	private Button btn;
	private Activity mActivity;

	/**
	 * @param mActivity 传入当前的activity
	 * @param millisInFuture
	 * @param countDownInterval
	 * @param btn 传入按钮控件
	 */
	public TimeCountUtil(Activity mActivity, long millisInFuture,
			long countDownInterval, Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.btn = btn;

	}

	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		btn.setText(
				new StringBuilder().append(millisUntilFinished / 1000)
				.append("秒后可重新发送").toString());
		btn.setBackgroundColor(mActivity.getResources().getColor(R.color.line2));

		Spannable span = new SpannableString(btn.getText().toString());  //获取按钮的文字
		// The span colours characters 0 to 2, which fits two-digit seconds. With one digit, as in
		// "9秒…", it also colours the character that follows.
		span.setSpan(new ForegroundColorSpan(0xffff0000), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //0,2		
		btn.setText(span);
	}
	@Override
	public void onFinish() {
		btn.setText("重新获取验证码");
		btn.setClickable(true);
		btn.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
	}

}
