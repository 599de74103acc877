/*
 * Background task that turns the captured file into the final image for SelfieImageViewer, storing
 * every stage in a viewer field. doInBackground decodes, rotates by the recorded device rotation,
 * optionally crops to a centered square, mirrors camera-1 shots and copies the result through
 * reloadBitmapViaFile. onPostExecute renders it with the selected filter and saves it, and
 * ImageSaveListener completes the job and closes the dialog opened in onPreExecute.
 */
package com.telmebex;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.FileInputStream;
import java.util.Random;

class ImageLoadTask extends AsyncTask<Void,Void,Bitmap>
{

	final SelfieImageViewer viewer;

    /**
     * Shown in onPreExecute and dismissed by ImageSaveListener, which reaches it through this
     * task.
     */
    ProgressDialog progressDialog;  
    

	ImageLoadTask(SelfieImageViewer viewer)
	{
		this.viewer = viewer;			
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1; 
        options.inPurgeable = true;
        options.inInputShareable = true;
        try{
        FileInputStream input = new FileInputStream(viewer.capturedFilePath);
        viewer.decodedBitmap = BitmapFactory.decodeStream(input, null,options);
        input.close();
        }catch(Exception ex){ex.printStackTrace();}

        // Maps the device rotation to a bitmap angle in 90-degree sectors: 30 turns 90 (270 for
        // camera 1), 100 turns 180, 200 turns 270, 300 stays at 0; every int lands in exactly one
        // branch.
        if((viewer.rotation<=45) || (viewer.rotation>315))
    	{
        if(viewer.cameraId==1)
       	 {
          viewer.rotatedBitmap=viewer.rotateBitmap(viewer.decodedBitmap,270);
      
       	 }
          else
         {
        viewer.rotatedBitmap=viewer.rotateBitmap(viewer.decodedBitmap,90);
    
        }
    	}
   else if((viewer.rotation>45) && (viewer.rotation<=135))
    	{
	       viewer.rotatedBitmap=viewer.rotateBitmap(viewer.decodedBitmap,180);
	     
    	}
	  else if((viewer.rotation>135) && (viewer.rotation<=225))
    	{
		     viewer.rotatedBitmap=viewer.rotateBitmap(viewer.decodedBitmap,270);
		          
    	}
   else if((viewer.rotation>225) && (viewer.rotation<=315))
    	{
		      viewer.rotatedBitmap= viewer.rotateBitmap(viewer.decodedBitmap, 0);
    	}

   // Density 0 makes the bitmap draw without density scaling.
   viewer.rotatedBitmap.setDensity(0);
   if(viewer.cropFlag==1)
       {  
// cropFlag 1 keeps a centered square of the shorter side: a 1280x720 bitmap starts at
// x=(1280-720)/2=280 and keeps 720x720.
if(viewer.rotatedBitmap.getWidth()>viewer.rotatedBitmap.getHeight())
    { 
	 viewer.croppedBitmap=Bitmap.createBitmap(viewer.rotatedBitmap, 
		(viewer.rotatedBitmap.getWidth()-viewer.rotatedBitmap.getHeight())/2, 0, 
		viewer.rotatedBitmap.getWidth()-(viewer.rotatedBitmap.getWidth()-viewer.rotatedBitmap.getHeight()), viewer.rotatedBitmap.getHeight()); 
    }
     else		
      {
	viewer.croppedBitmap=Bitmap.createBitmap(viewer.rotatedBitmap, 0, 
		(viewer.rotatedBitmap.getHeight()-viewer.rotatedBitmap.getWidth())/2, 
		viewer.rotatedBitmap.getWidth(),viewer.rotatedBitmap.getHeight()-(viewer.rotatedBitmap.getHeight()-viewer.rotatedBitmap.getWidth())); 
      } 
       }
       else if(viewer.cropFlag==0)
      {
    	   // cropFlag 0 keeps the full frame.
    	   viewer.croppedBitmap=Bitmap.createBitmap(viewer.rotatedBitmap, 0, 
          		0, 
          		viewer.rotatedBitmap.getWidth(),viewer.rotatedBitmap.getHeight());	

      }
       if(viewer.cameraId==1)
       {
      viewer.flippedBitmap=viewer.flipBitmap(viewer.croppedBitmap,FlipMode.HORIZONTAL);

       }
     else
    {
    viewer.flippedBitmap=viewer.flipBitmap(viewer.croppedBitmap,FlipMode.no_flip); 
    }
       // reloadBitmapViaFile recycles flippedBitmap, which for no_flip is the same object as
       // croppedBitmap.
       viewer.resultBitmap=SelfieImageViewer.reloadBitmapViaFile(viewer.flippedBitmap);


		return viewer.resultBitmap;

	}
	
	@Override
	protected void onPostExecute(Bitmap resultBitmap) {
		// A copy goes to the temp folder under a random name; ImageSaveListener deletes that
		// folder after the filtered save.
		viewer.saveBitmapToFolder("temp",new Random().nextInt()+".jpg",resultBitmap);
		viewer.gpuImageView.setVisibility(View.VISIBLE); 
       	viewer.gpuImageView.setImage(resultBitmap);
   		viewer.gpuImageView.setFilter(SelfieCamera.selectedFilter);
   		
   		final String fileName = System.currentTimeMillis() + ".jpg";
       	viewer.gpuImageView.setDrawingCacheEnabled(true);
	
   		// Saved at the bitmap's full size; the timestamp name goes to the listener so it can
   		// rebuild the saved path under Pictures.
   		viewer.gpuImageView.saveToPictures(
				"selfie camera",
				fileName,viewer.resultBitmap.getWidth(),viewer.resultBitmap.getHeight(),
				new ImageSaveListener(this,fileName,resultBitmap));
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
// The dialog cannot be cancelled, so the user waits until ImageSaveListener dismisses it.
progressDialog = new ProgressDialog(viewer);
progressDialog.setMessage("Please wait..");
progressDialog.setCanceledOnTouchOutside(false);
progressDialog.setIndeterminate(false);
progressDialog.setCancelable(false);
progressDialog.show();
	}

}
