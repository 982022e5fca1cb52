// Stand-in for afinal's FinalBitmap (net.tsz.afinal): loads a picture in the background with BitmapFactory and
// sets it on the view on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.net.URL;

public class FinalBitmap {

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * Unlike afinal's FinalBitmap, this stub has no memory or disk cache: each call reads the URL
	 * again, and a failed load leaves the view as it was.
	 */
	public void display(final View imageView, final String uri) {
		FinalHttp.executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] bytes = FinalHttp.read(new URL(uri).openStream());
					bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				FinalHttp.onMain(new Runnable() {
					public void run() {
						if (loaded == null) {
							return;
						}
						if (imageView instanceof ImageView) {
							((ImageView) imageView).setImageBitmap(loaded);
						} else {
							imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), loaded));
						}
					}
				});
			}
		});
	}
}
