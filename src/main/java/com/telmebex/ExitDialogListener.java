/*
 * Dialog button handler that ends the whole process with System.exit(0), then calls finish on the
 * camera activity.
 */
package com.telmebex;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final SelfieCamera camera;
	
	ExitDialogListener (SelfieCamera camera)
	{
		this.camera=camera;
	}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0); 
				camera.finish();
			}
		}
