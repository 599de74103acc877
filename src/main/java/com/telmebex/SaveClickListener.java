/*
 * Save button handler: it may show the interstitial, deletes the captured file and the Pictures
 * copy, writes displayBitmap with any rotation to the selfie camera folder as randomId.jpg, then
 * opens the share screen through onShare.
 */
package com.telmebex;

import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import com.telmebex.selficamera.R;

import java.io.File;

class SaveClickListener implements View.OnClickListener
{
	final SelfieImageViewer viewer;
	SaveClickListener(SelfieImageViewer viewer)
	{
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View view)
	{
		viewer.showInterstitialAd();
		
		viewer.rotateButton.setImageResource(R.drawable.rotate);
		viewer.shareButton.setImageResource(R.drawable.save);
		viewer.deleteButton.setImageResource(R.drawable.delete);
		
		if(viewer.capturedFilePath!=null)
		{	
		viewer.deleteRecursively(new File(viewer.capturedFilePath));
		
		
		}
		
		viewer.deleteRecursively(new File(SelfieImageViewer.savedImagePath));
		viewer.saveBitmap(viewer.displayBitmap);
		// The JPEG is written before this 2000 ms check, so a quick repeat tap still rewrites it
		// but does not open the share screen twice.
		if (SystemClock.elapsedRealtime() - viewer.lastClickTime < 2000){

	            return; 

	          }
		viewer.lastClickTime = SystemClock.elapsedRealtime();
		viewer.deleteRecursively(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)+File.separator+"selfie camera"));
		shareImage();

	}
	private void shareImage()
	  {   
	      viewer.onShare();
	      System.gc();
	      
	  }
}
