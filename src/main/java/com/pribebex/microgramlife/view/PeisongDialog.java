/*
 * Builds a two-choice dialog from fragment_peisong_dialog. create marks one of two option images
 * as selected according to the style string. It then routes taps on the self area, the express
 * area and the cancel image to three listeners as BUTTON_POSITIVE, BUTTON_NEUTRAL and
 * BUTTON_NEGATIVE. Each listener is handed the dialog, and the taps alone do not dismiss it.
 */
package com.pribebex.microgramlife.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pribebex.microgramlife.R;

/**
 * 配送方式选择对话框（自提 / 快递）
 */
public class PeisongDialog extends Dialog {

	/**
	 * These fields are static and reassigned by every create, so they point at the images of the
	 * most recently built dialog and let code outside the builder change which option looks
	 * selected.
	 */
	public static ImageView iv_self;
	public static ImageView iv_express;

	public PeisongDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String style;
		private DialogInterface.OnClickListener selfClickListener;
		private DialogInterface.OnClickListener expressClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setStyle(String style) {
			this.style = style;
			return this;
		}

		public Builder setSelf(DialogInterface.OnClickListener listener) {
			this.selfClickListener = listener;
			return this;
		}

		public Builder setExpress(DialogInterface.OnClickListener listener) {
			this.expressClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		public PeisongDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PeisongDialog dialog = new PeisongDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.fragment_peisong_dialog, null);
			// The title goes to the dialog window, not into the inflated layout.
			dialog.setTitle(title);
			iv_self = (ImageView) layout.findViewById(R.id.iv_self);
			iv_express = (ImageView) layout.findViewById(R.id.iv_express);
			// Only the exact string "express" selects the express image; null or any other style
			// selects self.
			if ("express".equals(style)) {
				iv_self.setBackgroundResource(R.drawable.unselect);
				iv_express.setBackgroundResource(R.drawable.select);
			} else {
				iv_self.setBackgroundResource(R.drawable.select);
				iv_express.setBackgroundResource(R.drawable.unselect);
			}
			layout.findViewById(R.id.ll_self).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selfClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			});
			layout.findViewById(R.id.ll_express).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Express reports BUTTON_NEUTRAL, so a listener shared by both options can
					// tell them apart by the which argument.
					expressClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
				}
			});
			layout.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
