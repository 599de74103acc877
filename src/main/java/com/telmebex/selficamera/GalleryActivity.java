/*
 * Reads the folder once at creation and sorts it, then a grid adapter decodes a thumbnail per cell
 * from that fixed array. A tap opens SelfieImageViewer for the tapped file. Pictures added later
 * appear only when the activity is created again.
 */
package com.telmebex.selficamera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.a.q;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telmebex.SelfieImageViewer;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the pictures in Pictures/"selfie camera", newest first; a tap opens one in the viewer.
 */
public class GalleryActivity extends q {

	File[] pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "selfie camera");
		// listFiles gives null while the folder does not exist yet.
		pictures = folder.exists() ? folder.listFiles() : new File[0];
		// Newer lastModified sorts first because b is compared before a.
		Arrays.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		final BitmapLoader loader = new BitmapLoader(getApplicationContext());
		// A third of the screen width, e.g. 1080 px gives 360 px thumbnails.
		final int thumbnailWidth = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = findViewById(R.id.gallery_grid);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.length;
			}

			@Override
			public Object getItem(int position) {
				return pictures[position];
			}

			@Override
			public long getItemId(int position) {
				// The position doubles as the id, since the array has no other key.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call builds a new ImageView and decodes again; convertView is never reused.
				ImageView thumbnail = new ImageView(GalleryActivity.this);
				thumbnail.setImageBitmap(loader.decodeScaledBitmap(pictures[position].getPath(), thumbnailWidth));
				return thumbnail;
			}
		});
		grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
			Intent intent = new Intent(GalleryActivity.this, SelfieImageViewer.class);
			// Only the file's name is sent, not its path, under the key filname.
			intent.putExtra("filname", pictures[position].getName());
			startActivity(intent);
		});
	}
}
