/*
 * The bounds-only pass reads the size, a power-of-two sample shrinks the decode, and a final scale
 * hits the width exactly.
 */
package com.telmebex.selficamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file sampled down, then scales it to a given width keeping its aspect.
 */
public class BitmapLoader {

	public BitmapLoader(Context context) {
	}

	public Bitmap decodeScaledBitmap(String path, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Halve while the sampled picture stays at least twice the width asked for.
		int sampleSize = 1;
		// Example: 4000 px wide, width 1000. 2000 and 1000 both pass, 500 fails, so the sample is
		// 4.
		while (options.outWidth / (sampleSize * 2) >= width) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// The height keeps the picture's proportions in integer math, e.g. 1000x750 stays 750 high
		// at width 1000.
		return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
	}
}
