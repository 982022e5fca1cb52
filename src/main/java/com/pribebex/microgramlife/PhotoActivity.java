/*
 * Shows a chat picture passed in as the "photo" Uri, with an optional "thumbnail" Uri, and can
 * save what is on screen as a JPEG. Addresses starting with "http" go through ImageLoader, and
 * others are set directly on iv_photo. Saving works from the drawable currently in the view, not
 * from the source Uri.
 */
package com.pribebex.microgramlife;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribebex.microgramlife.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 聊天图片查看、保存
 */
public class PhotoActivity extends Activity implements OnClickListener{
	private ImageView iv_back,iv_photo;
	private TextView tv_save;
	private Uri photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo);
		iv_back = (ImageView) findViewById(R.id.iv_photo_back);
		iv_back.setOnClickListener(this);
		tv_save = (TextView) findViewById(R.id.tv_photo_save);
		tv_save.setOnClickListener(this);
		iv_photo = (ImageView) findViewById(R.id.photo_fragment);
		photo = getIntent().getParcelableExtra("photo");
		Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
		// Only a local thumbnail is used; it is set before the photo so a preview is in place
		// while a remote photo is handed to ImageLoader, and a local photo replaces it at once.
		if (thumbnail != null && !thumbnail.toString().startsWith("http")) {
			iv_photo.setImageURI(thumbnail);
		}
		if (photo != null) {
			if (photo.toString().startsWith("http")) {
				new ImageLoader(this).DisplayImage(photo.toString(), iv_photo);
			}else {
				iv_photo.setImageURI(photo);
			}
		}
	}
	/**
	 * 保存图片
	 */
	private void save() {
		// Guards against a view that holds no bitmap yet, for example before ImageLoader has set
		// one.
		if (!(iv_photo.getDrawable() instanceof BitmapDrawable)) {
			Toast.makeText(this, "图片未加载完成", Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) iv_photo.getDrawable()).getBitmap();
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The name is the current time in milliseconds plus ".jpg", so repeated saves get distinct
		// files unless two fall in the same millisecond.
		File file = new File(dir, System.currentTimeMillis()+".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Toast.makeText(this, "图片已保存到"+file.getPath(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo_back:
			finish();
			break;
		case R.id.tv_photo_save:
			save();
			break;
		}
	}
}
