/*
 * Holds a Builder that adds nothing to CustomDialog.Builder, so it builds the same dialog.
 */
package com.pribebex.microgramlife.view;

import android.content.Context;

/**
 * 提示对话框，与CustomDialog相同（布局fragment_dialog）
 */
public class MyDialog {

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
