/*
 * Activity that shows one captured selfie and lets the user rotate, delete, or save and share it.
 * With a file_cap extra it runs ImageLoadTask to build the final image; without one it decodes an
 * existing file from Pictures/selfie camera named by the filname extra. The button listeners,
 * ImageLoadTask and ImageSaveListener all work on this activity's package-private fields, while
 * the static path and bitmaps outlive the instance. Delete, back and the return after sharing
 * start SelfieCamera and finish this activity.
 */
package com.telmebex;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.as;
import android.support.v7.a.q;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telmebex.selficamera.BitmapLoader;
import com.telmebex.selficamera.PhotoView;
import com.telmebex.selficamera.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SelfieImageViewer extends q{

	/**
	 * Static, so this and croppedBitmap keep their last values across viewer instances.
	 */
	static Bitmap rotatedBitmap=null;
	/**
	 * cropFlag, cameraId and rotation come from intent extras and stay 0 when absent; rotateState
	 * is set by RotateClickListener.
	 */
	int sdkVersion,cropFlag,cameraId,rotation,rotateState=0;
	static Bitmap croppedBitmap=null;
	Bitmap displayBitmap=null;
    Bitmap decodedBitmap=null;
    Bitmap flippedBitmap=null;
    Bitmap resultBitmap=null;
    /**
     * Shared debounce timestamp for the delete and save buttons.
     */
    long lastClickTime=0;
    
	Intent intent;
	ImageView capturedImageView;
	GPUImageView gpuImageView;
	ImageButton deleteButton,rotateButton,shareButton;
	InterstitialAd interstitialAd;
	
	/**
	 * Fixed for the activity's life, so saveBitmap and onShare name the same file.
	 */
	String randomId = UUID.randomUUID().toString();
	
	/**
	 * Static path of the current image under Pictures/selfie camera, written in onCreate or by
	 * ImageSaveListener.
	 */
	static String savedImagePath=null;
	String capturedFilePath=null;
	String fileName=null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfieimageview);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
		gpuImageView=findViewById(R.id.gpuimage1);
		gpuImageView.setVisibility(View.GONE);
        capturedImageView=findViewById(R.id.cap_image);
        shareButton=findViewById(R.id.share_button);
        deleteButton=findViewById(R.id.delete_button);
        rotateButton=findViewById(R.id.rotate_button);
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad)); 		
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);
		
		 intent=getIntent();
	        // A missing extra and an explicit 0 both leave the field at 0.
	        if(intent.getIntExtra("flag", 0)!=0)
	        {
	        	cropFlag=intent.getIntExtra("flag", 0);
	        	
	        }
	        if(intent.getIntExtra("rotation", 0)!=0)
	        {
	        	rotation=intent.getIntExtra("rotation", 0);
	        	
	        }
	        
	        if(intent.getIntExtra("cameraId",0)!=0)
	        {
	        	cameraId=intent.getIntExtra("cameraId", 0);
	        }
	        if(intent.getStringExtra("filname")!=null)
	        {
	        	fileName=intent.getStringExtra("filname");
	        
	        }
	        if(intent.getStringExtra("file_cap")!=null)
	        {
	        	capturedFilePath=intent.getStringExtra("file_cap");
	        	
	        }
	        
	        // A captured file means fresh processing; otherwise the image is read from
	        // Pictures/selfie camera/fileName, decoded against the screen width.
	        if(capturedFilePath!=null)
	        {
	        	ImageLoadTask task=new ImageLoadTask(this);
				 task.execute();
			}
	        else
	        {
	        	
	        	savedImagePath=Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)+File.separator+"selfie camera"+File.separator+fileName;
	        	DisplayMetrics metrics=new DisplayMetrics();
	        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        	BitmapLoader loader=new BitmapLoader(getApplicationContext());
	        	displayBitmap=loader.decodeScaledBitmap(savedImagePath, metrics.widthPixels);
	        	capturedImageView.setImageBitmap(displayBitmap);
	        }
	        
	 	        rotateButton.setOnClickListener(new RotateClickListener(this));
			    deleteButton.setOnClickListener(new DeleteClickListener(this));
	            shareButton.setOnClickListener(new SaveClickListener(this)); 
	      
	}
	

	final void showInterstitialAd()
	{
		// When a() returns true, b() is called and a new request is loaded right away; otherwise
		// nothing happens.
		if (interstitialAd.a()) {
	            interstitialAd.b();
	            AdRequest interstitialRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(interstitialRequest);
				
	        } 
	}
	
	
	final void onShare()
	{
		// Looks for the randomId file that saveBitmap writes under external storage, not the
		// Pictures copy.
		File sharingFile=new File(Environment.getExternalStorageDirectory()+File.separator+"selfie camera"+File.separator+randomId+".jpg");
		// A failed save leaves no file, so there is nothing to share.
		if(!sharingFile.exists())
		{
			return;
		}
		Intent shareIntent=new Intent(this,PhotoView.class);
		shareIntent.putExtra("imagepath",sharingFile.getAbsolutePath());
		// Back from the share screen, onActivityResult returns to the camera.
		startActivityForResult(shareIntent, 3);
		System.gc();
		
	}

	// Copies the pixels through a memory-mapped temp file so the source bitmap
	// can be freed before the copy is allocated.
	public static Bitmap reloadBitmapViaFile(Bitmap bitmap) {
	    File file = null;
	    Bitmap result = bitmap;
	    FileChannel channel = null;
	    MappedByteBuffer buffer;

	    try{
	        file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");
	        RandomAccessFile raFile = new RandomAccessFile(file, "rw");
	        int width = bitmap.getWidth();
	        int height = bitmap.getHeight();
	        Bitmap.Config type = bitmap.getConfig();
	        channel = raFile.getChannel();

	        // Maps rowBytes times height bytes: an ARGB_8888 image 1080 wide has 4320 bytes per
	        // row, times 1920 rows gives 8,294,400 bytes.
	        buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes()*height);
	        bitmap.copyPixelsToBuffer(buffer);
	        // The source is recycled here, before the copy is allocated; callers must not use it
	        // afterwards.
	        bitmap.recycle();

	        System.gc();

	        result = Bitmap.createBitmap(width, height, type);
	        // Rewinds the buffer, which copyPixelsToBuffer advanced, before reading it back.
	        buffer.position(0);

	        result.copyPixelsFromBuffer(buffer);

	        channel.close();
	        raFile.close();
	        file.delete();

	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        // Closing the channel also closes raFile.
	        try {
	            if (channel != null) channel.close();
	        } catch (IOException e) {
	        }
	        if (file != null) file.delete();
	    }


	    // If opening or mapping the file fails, the input bitmap is returned as is.
	    return result;
	}
	public Bitmap rotateBitmap(Bitmap bitmap,float angle)
	{//Rotating the bitmap
    	// createBitmap with the matrix repositions the rotated result, so 90 or 270 swaps width
    	// and height.
    	Matrix matrix = new Matrix(); 
        matrix.postRotate(angle); 
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
        return bitmap;
	}
	
	public Bitmap flipBitmap(Bitmap bitmap,FlipMode mode)
	{//Flipping the bitmap
		Matrix matrix=new Matrix();
		// no_flip returns the same object, so recycling the result also recycles the input.
		if(mode == FlipMode.no_flip) { 
            return bitmap; 
        } else if(mode == FlipMode.HORIZONTAL) { 
            // A -1 x scale mirrors left to right.
            matrix.preScale(-1.0f, 1.0f); 
        } 
        bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
       
        return bitmap;       
	
	}
	
	/**
	 * Deletes children depth first, then the item itself, removing each path's MediaStore row and
	 * requesting a media scan; a missing path is not a directory, so only the MediaStore cleanup
	 * and scan run.
	 */
	void deleteRecursively(File fileOrDirectory) {
		// Cached for GalleryRefresher in deleteImageFromMediaStore.
		sdkVersion=android.os.Build.VERSION.SDK_INT;
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	           { 
	        	deleteRecursively(child);
	        	deleteImageFromMediaStore(child.getPath());
	           
	           }

	    fileOrDirectory.delete();
	    deleteImageFromMediaStore(fileOrDirectory.getPath()); 
        MediaScannerConnection.scanFile(getApplicationContext(), new String[] { fileOrDirectory.getPath() }, null, new ScanCompletedListener(this));
	}
	private void deleteImageFromMediaStore(String path)
	{

    // Looks up the image row whose DATA column equals the path.
    String selection = MediaStore.Images.Media.DATA;
    String[] selectionArgs={path};
    Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    ContentResolver contentResolver = getContentResolver();
    Cursor c=contentResolver.query(queryUri,
         new String[] {MediaStore.Images.Media._ID}, selection + "=?", selectionArgs,
         null);
	    // With a matching row the entry is deleted through the content resolver; with none, the
	    // file is deleted directly and GalleryRefresher gets the path and SDK version.
	    if(c.moveToFirst()){
	         Uri deleteUri=ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
	         contentResolver.delete(deleteUri, null, null);
	    }
	    else
	    {
	    	File file=new File(path);
	    	file.delete();
	    	GalleryRefresher refresher=new GalleryRefresher();
	     	refresher.refresh(getApplicationContext(), path, sdkVersion);
	    }

	c.close();
	}
	/**
	 * Writes a quality-100 JPEG into a folder under external storage, creating it first, with .jpg
	 * appended to the name; a null bitmap is caught after the file is opened, leaving an empty
	 * file.
	 */
	final void saveBitmapToFolder(String folderName,String fileName,Bitmap bitmap)
	{
		
		 String dir = Environment.getExternalStorageDirectory() + File.separator+folderName+File.separator;

	      File folder = new File(dir);
	      folder.mkdirs();

	        FileOutputStream fos;
			try {
				fos = new FileOutputStream(new File(dir+fileName+".jpg"));
				 BufferedOutputStream bos = new BufferedOutputStream(fos);
				 try {
					     Log.i("save bitmap.......","is....: "+bitmap.getWidth()+"x"+bitmap.getHeight());
						 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						 bos.flush();
				 }
				 catch(NullPointerException ex){}
				 finally {
		         bos.close();
				 }
				 
				
				
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

	}
	/**
	 * Same write as saveBitmapToFolder, but into the selfie camera folder as randomId.jpg, the
	 * file onShare looks for.
	 */
	void saveBitmap(Bitmap bitmap)
	{
	
		 String dir = Environment.getExternalStorageDirectory() + File.separator+"selfie camera"+File.separator;

	      File folder = new File(dir);
	      folder.mkdirs();

	        FileOutputStream fos;
			try {
				fos = new FileOutputStream(new File(dir+randomId+".jpg"));
				 BufferedOutputStream bos = new BufferedOutputStream(fos);
				 try {
					     Log.i("save bitmap.......","is....: "+bitmap.getWidth()+"x"+bitmap.getHeight());
						 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						 bos.flush();
				 }
				 catch(NullPointerException ex){}
				 finally {
		         bos.close();
				 }
				 
				
				
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

	}
	
	/**
	 * When a() returns true, b() is called and AdCloseListener is attached to do the return;
	 * otherwise SelfieCamera starts at once and this activity finishes.
	 */
	public void showAdAndReturn()
	{
		if (interstitialAd.a()) {
	          interstitialAd.b();
	          interstitialAd.setAdListener(new AdCloseListener(this));
	      } else {

	    	  Intent cameraIntent=new Intent(SelfieImageViewer.this,SelfieCamera.class);
	    	  startActivity(cameraIntent);
	    	  finish();

	      } 
	}
	@Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(requestCode==3)
		{
		  showAdAndReturn();
		  
		}
	}
	@Override
	public void onBackPressed() {

			// Backing out removes the captured source file but keeps the Pictures copy.
			if(capturedFilePath!=null)
			{
			deleteRecursively(new File(capturedFilePath));
			}
			// SelfieCamera is still started after the default back handling.
			super.onBackPressed();
			Intent cameraIntent=new Intent(SelfieImageViewer.this,SelfieCamera.class);
			startActivity(cameraIntent);
		    finish();

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.home:
	            as.a(this); 
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
