// Stand-in for the renderer's view: it shows its image unfiltered and saves it as a JPEG.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends ImageView {
	private Bitmap image;
	private ah filter;

	public interface OnPictureSavedListener {
		void onPictureSaved(Uri uri);
	}

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
		setImageBitmap(bitmap);
	}

	public void setFilter(ah filter) {
		this.filter = filter;
	}

	/** Writes the image at width x height to Pictures/folderName/fileName, then calls back on the main thread. */
	public void saveToPictures(String folderName, String fileName, int width, int height,
			final OnPictureSavedListener listener) {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
		folder.mkdirs();
		final File file = new File(folder, fileName);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createScaledBitmap(image, width, height, true).compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Writes on the calling thread and hands back an unscanned file Uri; the real view saves
		// in the background and reports the media scan's Uri.
		new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(Uri.fromFile(file)));
	}
}
