/*
 * Dialog button handler whose click just dismisses the dialog and leaves the camera activity
 * untouched.
 */
package com.telmebex;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
final SelfieCamera camera;

DismissDialogListener (SelfieCamera camera)
{
	this.camera=camera;
}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
