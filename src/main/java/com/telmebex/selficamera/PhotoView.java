/*
 * Decodes the picture at the screen width and makes it the whole content view. It then opens the
 * share chooser at once, so the chooser comes up every time onCreate runs. That includes each time
 * the activity is recreated.
 */
package com.telmebex.selficamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.a.q;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture at the extra "imagepath" and shares it.
 */
public class PhotoView extends q {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String imagePath = getIntent().getStringExtra("imagepath");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ImageView imageView = new ImageView(this);
		// The screen width comes from the default display's metrics, so the picture fills the
		// width at its own proportions.
		imageView.setImageBitmap(new BitmapLoader(getApplicationContext()).decodeScaledBitmap(imagePath, metrics.widthPixels));
		setContentView(imageView);
		onShare(imagePath);
	}

	void onShare(String imagePath) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
	}
}
