/*
 * Loads an image from the "path" extra at half resolution and lets the user turn it by quarter
 * turns. On save it writes the centred square as a PNG in the cache directory and returns that
 * file's path in the "path" extra with RESULT_OK. The bitmap field is shared by rotate and save,
 * so save always crops the latest rotation.
 */
package com.pribebex.microgramlife.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.pribebex.microgramlife.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：传入路径（path），可左右旋转，保存时取中间的正方形，返回保存后的路径（path）
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
	private ImageView iv_image;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gl_modify_avatar);
		iv_image = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at half width and height, so a 4000×3000 photo becomes 2000×1500.
		options.inSampleSize = 2;
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"), options);
		// A missing or undecodable file ends the activity with no result set, and the return keeps
		// the null bitmap out of the view.
		if (bitmap == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		iv_image.setImageBitmap(bitmap);
	}

	private void rotate(float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Each turn replaces the bitmap, so a quarter turn swaps width and height and successive
		// turns add up.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		iv_image.setImageBitmap(bitmap);
	}

	private void save() {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Centre crop: for 2000×1500 the size is 1500 and the square starts at x 250, y 0; with an
		// odd difference, integer division rounds the offset down.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			square.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_rotate_left:
			rotate(-90);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			rotate(90);
			break;
		case R.id.gl_modify_avatar_cancel:
			finish();
			break;
		case R.id.gl_modify_avatar_save:
			save();
			break;
		default:
			break;
		}
	}
}
