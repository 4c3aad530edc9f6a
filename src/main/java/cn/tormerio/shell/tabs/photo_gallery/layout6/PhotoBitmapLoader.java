/*
 * Loads one photo as a background task and fits it to the zoom fragment's image view.
 * doInBackground takes the URL string and decodes the bitmap either from a cached file in the
 * fragment's photo directory, named after the URL's last path segment, or from an HTTP GET.
 * onPreExecute shows the fragment's loading dialog. onPostExecute dismisses that dialog, stores
 * the bitmap on the fragment and sets the view's image matrix.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class PhotoBitmapLoader extends AsyncTask {

	final Photo_GalleryLayout6_Detail_Zoom_Fragment fragment;
	ImageView imageView;

	public PhotoBitmapLoader(
			Photo_GalleryLayout6_Detail_Zoom_Fragment fragment,
			ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	/**
	 * Any exception, including a failed request or read, is printed and yields null, as does a
	 * non-200 status; onPostExecute treats null as nothing to show.
	 */
	private static Bitmap loadBitmap(String... url) {

		File photoFile; // 缓存文件
		Bitmap bmp = null;

		try {
			String path = url[0];
			if (path != null) {
				// 读取缓存或网络图片
				BitmapFactory.Options opts = new BitmapFactory.Options();

				opts.inJustDecodeBounds = false;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inSampleSize = 1;

				String filename = null;
				if (path.length() != 0) {
					// For a URL ending in /a/b.jpg the cache file is b.jpg inside the photos
					// directory.
					filename = path.substring(path.lastIndexOf("/") + 1);
				}
				File dir = new File(Photo_GalleryLayout6_Detail_Zoom_Fragment.PHOTOS_DIR);
				if (!dir.exists()) {
					dir.mkdir();
				}
				photoFile = new File(dir, filename);
				if (photoFile.exists()) {
					FileInputStream stream = new FileInputStream(
							photoFile.getPath());
					bmp = BitmapFactory.decodeStream(stream, null, opts);
					stream.close();
				} else {
					// A downloaded image is decoded straight from the response stream, and the
					// connection manager is shut down after the status check whatever the status
					// was.
					HttpClient client = new DefaultHttpClient();
					HttpGet getRequest = new HttpGet(url[0]);
					HttpResponse getResponse = client.execute(getRequest);
					final int statusCode = getResponse.getStatusLine()
							.getStatusCode();

					if (statusCode == HttpStatus.SC_OK) {
						InputStream responseInputStream = getResponse
								.getEntity().getContent();
						bmp = BitmapFactory.decodeStream(responseInputStream,
								null, opts);
						responseInputStream.close();
					}
					client.getConnectionManager().shutdown();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bm = (Bitmap) result;
		fragment.onCancelLoadingDialog();
		if (bm != null) {
			//顺便把缓存的需要用到的值给取了
			fragment.bitmap = bm;
			// Scales to the screen width and centres vertically: a 360x480 bitmap on a 720-wide
			// screen gives scale 2.0 and height 960, so in a 1280-high view it is shifted down
			// (1280-960)/2 = 160.
			float initScale = (float) fragment.screenWidth / bm.getWidth();
			imageView.setImageBitmap(bm);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int toY = (int) (bm.getHeight() * initScale);
			matrix.postScale(initScale, initScale, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - toY) / 2);
			imageView.setImageMatrix(matrix);
		}
		
		super.onPostExecute(bm);
	}

	@Override
	protected final void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.showMessage(AppUtils.getString(fragment.context,
					R.string.str_loading));
		}
		super.onPreExecute();
	}

}
