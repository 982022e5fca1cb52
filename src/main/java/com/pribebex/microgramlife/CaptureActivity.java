/*
 * Scans QR codes from the camera preview and opens ScanResultActivity with the decoded text as the
 * "id" extra. The camera is opened in onResume and released in onPause, while the SurfaceHolder
 * callbacks record in hasSurface whether a drawing surface exists. Preview starts from whichever
 * of onResume or surfaceCreated runs second, so either order works. Each preview frame goes to
 * onPreviewFrame, which attempts a QRCodeReader decode and keeps waiting on frames that hold no
 * code.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫：识别活动二维码，进入签到页面
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, OnClickListener {
	private SurfaceView preview_view;
	private ImageView iv_back, iv_home;
	private Camera camera;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume checks it because the surface can
	 * already exist when the activity returns from a pause.
	 */
	private boolean hasSurface;
	private QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twodimcode);
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
		preview_view.getHolder().addCallback(this);
		iv_back = (ImageView) findViewById(R.id.iv_scan_back);
		iv_back.setOnClickListener(this);
		iv_home = (ImageView) findViewById(R.id.iv_scan_home);
		iv_home.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// Rotates only the on-screen preview by 90 degrees for portrait; the frame bytes passed to
		// onPreviewFrame stay in sensor orientation.
		camera.setDisplayOrientation(90);
		// 每一帧预览画面都交给onPreviewFrame识别
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview(preview_view.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is cleared before stopping and releasing so that no frame arrives for a
			// released camera; nulling camera stops surfaceCreated from starting a preview on it.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			// If the surface is unusable, setPreviewDisplay throws IOException; the exception is
			// only logged, and the preview does not start.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame size comes from the current camera parameters, so the luminance source covers
		// the whole frame; for example, a 640x480 preview yields a 640 by 480 crop that starts at
		// 0,0 with no mirroring.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// 预览数据为NV21，前width*height字节即亮度
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Removing the callback stops later frames from being decoded after the first hit, so
			// a single ScanResultActivity is started.
			camera.setPreviewCallback(null);
			// 二维码内容为活动id
			Intent intent = new Intent(CaptureActivity.this, ScanResultActivity.class);
			intent.putExtra("id", result.getText());
			startActivity(intent);
			finish();
		} catch (ReaderException e) {
			// 本帧中没有二维码，等待下一帧
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_scan_back:
			finish();
			break;
		case R.id.iv_scan_home:
			Intent intent = new Intent(CaptureActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
