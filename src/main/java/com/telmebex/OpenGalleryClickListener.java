/*
 * Click handler that starts GalleryActivity from the camera activity with a plain explicit intent
 * carrying no extras.
 */
package com.telmebex;

import android.content.Intent;
import android.view.View;

import com.telmebex.selficamera.GalleryActivity;

class OpenGalleryClickListener implements View.OnClickListener{
final SelfieCamera camera;

OpenGalleryClickListener (SelfieCamera camera)
{
	this.camera=camera;
}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(camera, GalleryActivity.class);
		
		camera.startActivity(intent);

	}
	}
