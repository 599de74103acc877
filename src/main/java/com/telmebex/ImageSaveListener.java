/*
 * Completion callback for the filtered save started in ImageLoadTask.onPostExecute. It hides the
 * GPU image view, clears the selected filter, dismisses the task's dialog and deletes the temp
 * folder, then shows a decode of the saved Pictures file in the viewer and recycles the bitmap it
 * was given.
 */
package com.telmebex;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.telmebex.selficamera.BitmapLoader;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

class ImageSaveListener implements GPUImageView.OnPictureSavedListener
{
	final ImageLoadTask task;
	final String fileName;
	final Bitmap bitmap;
	ImageSaveListener(ImageLoadTask task,String fileName,Bitmap bitmap)
	{
		this.task=task;
		this.fileName=fileName;
		this.bitmap=bitmap;
		}
	@Override
	public void onPictureSaved(Uri uri) {
		
		task.viewer.gpuImageView.setVisibility(View.GONE);
		task.viewer.gpuImageView.setDrawingCacheEnabled(false);
		SelfieCamera.selectedFilter=null;
		task.progressDialog.dismiss();
		task.viewer.deleteRecursively(new File(Environment.getExternalStorageDirectory()+File.separator+"temp"+File.separator));
		
		 // Points savedImagePath at the new Pictures file, so delete and save act on it.
		 SelfieImageViewer.savedImagePath=Environment.getExternalStoragePublicDirectory(
	                Environment.DIRECTORY_PICTURES)+File.separator+"selfie camera"+File.separator+fileName;
		 
		 DisplayMetrics metrics=new DisplayMetrics();
         task.viewer.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // The display width in pixels is passed to decodeScaledBitmap; RotateClickListener and
         // SaveClickListener later work on the resulting displayBitmap.
         BitmapLoader loader=new BitmapLoader(task.viewer.getApplicationContext());
         task.viewer.displayBitmap=loader.decodeScaledBitmap(SelfieImageViewer.savedImagePath, metrics.widthPixels);
         task.viewer.capturedImageView.setImageBitmap(task.viewer.displayBitmap);
         // The recycled bitmap is the one handed to the GPU image view and saved to temp.
         if(!bitmap.isRecycled() && bitmap!=null) {
        	 bitmap.recycle();
         }
		}
	
}
