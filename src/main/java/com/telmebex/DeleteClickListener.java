/*
 * Delete button handler for SelfieImageViewer: it may show the interstitial, disables the button,
 * removes the captured file and the saved Pictures copy, then starts SelfieCamera and finishes the
 * viewer.
 */
package com.telmebex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.telmebex.selficamera.R;

import java.io.File;

class DeleteClickListener implements View.OnClickListener
{
	final SelfieImageViewer viewer;
	DeleteClickListener(SelfieImageViewer viewer)
	{
		this.viewer = viewer;
		
	}

	@Override
	public void onClick(View view)
	{
		
		viewer.showInterstitialAd();
		viewer.deleteButton.setEnabled(false);
		viewer.rotateButton.setImageResource(R.drawable.rotate);
		viewer.shareButton.setImageResource(R.drawable.save);
		viewer.deleteButton.setImageResource(R.drawable.delete);
				
		// A second tap within 1000 ms of lastClickTime returns before anything is deleted;
		// lastClickTime is shared with SaveClickListener.
		if (SystemClock.elapsedRealtime() - viewer.lastClickTime < 1000){
			 return; 
		          }
		viewer.lastClickTime = SystemClock.elapsedRealtime();

	if(viewer.capturedFilePath!=null)
	{	
	viewer.deleteRecursively(new File(viewer.capturedFilePath));
	
	}
	viewer.deleteRecursively(new File(SelfieImageViewer.savedImagePath));
	
		Intent cameraIntent=new Intent(viewer,SelfieCamera.class);
		
		viewer.startActivity(cameraIntent);
		viewer.finish();	
	
	}
}
