/*
 * Builds a full-screen popup from the dialog_camara layout with gallery, camera and cancel
 * entries. The caller's click listener handles gallery and camera, while cancel, the back key and
 * a tap above the menu panel close the popup here.
 */
package com.pribebex.microgramlife.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribebex.microgramlife.R;

public class CameraPopup extends PopupWindow {
	private View mMenuView;
	private TextView tv_gallery, tv_camara, tv_cancel;

	@SuppressWarnings("deprecation")
	public CameraPopup(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_camara, null);
		tv_gallery = (TextView) mMenuView.findViewById(R.id.tv_gallery);
		tv_camara = (TextView) mMenuView.findViewById(R.id.tv_camara);
		tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
		// 取消按钮
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
				// Sets the activity window back to full opacity once the popup is gone.
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1.0f;
				context.getWindow().setAttributes(lp);
			}
		});
		// 设置按钮监听
		tv_gallery.setOnClickListener(itemsOnClick);
		// Both entries share one listener, so it has to tell them apart by the clicked view; the
		// popup stays open after either click unless that listener dismisses it.
		tv_camara.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xaa000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 按返回键时恢复窗口透明度并销毁弹出框
		mMenuView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// The popup is focusable, so this listener receives the back key; returning true
				// consumes it so the activity does not handle it as well.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					WindowManager.LayoutParams lp = context.getWindow().getAttributes();
					lp.alpha = 1.0f;
					context.getWindow().setAttributes(lp);
					dismiss();
					return true;
				}
				return false;
			}
		});
		// 触屏位置在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The menu panel's top edge, in the root view's coordinates, separates the dimmed
				// area above it from the menu itself.
				int menuTop = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < menuTop) {
						dismiss();
					}
				}
				// Returns true for every event so the root view takes the whole gesture, including
				// the ACTION_DOWN it needs to receive the later ACTION_UP.
				return true;
			}
		});

	}
}
