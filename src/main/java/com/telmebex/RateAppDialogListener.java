/*
 * Opens the app's store listing from a dialog button, trying the market scheme first and falling
 * back to a web URL, then dismisses the dialog.
 */
package com.telmebex;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppDialogListener implements DialogInterface.OnClickListener{
	final SelfieCamera camera;
	RateAppDialogListener ( SelfieCamera camera)
	{
		this.camera=camera;
	}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("market://details?id=" + camera.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// No-history keeps the store page off the back stack; multiple-task combined with
				// new-document opens it in its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				try {
					camera.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					camera.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ camera.getPackageName())));
				}
				dialog.dismiss();
			}
		}
