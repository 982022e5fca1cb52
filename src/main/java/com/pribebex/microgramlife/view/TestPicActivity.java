/*
 * Picks one image from the device's media store in two steps inside one activity. The first grid
 * shows albums grouped by bucket name. Tapping an album swaps the content view to a grid of that
 * album's images, and tapping an image finishes with RESULT_OK and its file path in the "path"
 * extra. dataList holds the albums for the first grid and imageList holds the chosen album's items
 * for the second, and both adapters read these fields on each call.
 */
package com.pribebex.microgramlife.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.microgramlife.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册选图：先列出相册，再列出相册里的图片，点一张图片把它的路径（path）带回
 */
public class TestPicActivity extends Activity {
	private GridView gridView;
	private List<ImageBucket> dataList = new ArrayList<ImageBucket>();
	private List<ImageItem> imageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_bucket);
		// The list is filled before the adapter is set, so the first layout already sees every
		// album.
		getImagesBucketList();
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new BucketAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showImages(dataList.get(position).imageList);
			}
		});
	}

	/**
	 * 从媒体库读出所有图片，按相册分组
	 */
	private void getImagesBucketList() {
		// A LinkedHashMap keeps the albums in the order their first image comes from the cursor,
		// so the grid follows the query's row order.
		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		// With no cursor the list stays empty and the grid shows no albums.
		if (cur == null) {
			return;
		}
		while (cur.moveToNext()) {
			String bucketName = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			ImageBucket bucket = buckets.get(bucketName);
			// An album is created only when one of its images is read, so each album holds at
			// least one image, which the bucket adapter relies on when it reads item 0.
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.bucketName = bucketName;
				bucket.imageList = new ArrayList<ImageItem>();
				buckets.put(bucketName, bucket);
			}
			ImageItem item = new ImageItem();
			item.imageId = cur.getString(cur.getColumnIndex(MediaStore.Images.Media._ID));
			item.imagePath = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
			// Thumbnails are decoded from the full image file itself.
			item.thumbnailPath = item.imagePath;
			bucket.imageList.add(item);
			// count grows along with the list, so it equals imageList.size().
			bucket.count++;
		}
		cur.close();
		dataList.addAll(buckets.values());
	}

	private void showImages(List<ImageItem> list) {
		imageList = list;
		// Replacing the content view swaps out the album grid, so gridView is looked up again and
		// now refers to the image grid.
		setContentView(R.layout.activity_image_grid);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ImageGridAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("path", imageList.get(position).imagePath);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * 缩小解码，避免大图占满内存
	 */
	private static void showThumbnail(ImageView imageView, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, so a 4000×3000 photo gives 1000×750; this
		// runs on the calling thread each time a cell is shown.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
	}

	private class BucketAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(TestPicActivity.this).inflate(R.layout.item_image_bucket, parent, false);
			}
			ImageBucket bucket = dataList.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
			((TextView) convertView.findViewById(R.id.count)).setText("" + bucket.count);
			showThumbnail((ImageView) convertView.findViewById(R.id.image), bucket.imageList.get(0).thumbnailPath);
			return convertView;
		}
	}

	private class ImageGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(TestPicActivity.this).inflate(R.layout.item_image_grid, parent, false);
			}
			showThumbnail((ImageView) convertView.findViewById(R.id.image), imageList.get(position).thumbnailPath);
			return convertView;
		}
	}
}
