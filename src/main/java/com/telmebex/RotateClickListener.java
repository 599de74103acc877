/*
 * Rotate button handler: it may show the interstitial, resets the three icons, sets rotateState
 * and turns the on-screen displayBitmap 90 degrees clockwise per tap, which saveBitmap later
 * writes out.
 */
package com.telmebex;

import android.view.View;

import com.telmebex.selficamera.R;

class RotateClickListener implements View.OnClickListener{
	final SelfieImageViewer viewer;
	RotateClickListener(SelfieImageViewer viewer)
	{
		this.viewer = viewer;
	}

	@Override
	public void onClick(View view)
	{
		viewer.showInterstitialAd();
		viewer.rotateButton.setImageResource(R.drawable.rotate);
		viewer.deleteButton.setImageResource(R.drawable.delete);
		viewer.shareButton.setImageResource(R.drawable.save);
		viewer.rotateState=1;
		viewer.displayBitmap=viewer.rotateBitmap(viewer.displayBitmap,90);
		viewer.capturedImageView.setImageBitmap(viewer.displayBitmap);
	}
}
