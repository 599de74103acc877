/*
 * Robolectric tests open GalleryActivity with the intent that SelfieCamera's gallery button
 * starts. They write small pictures into Pictures/selfie camera with set modification times, then
 * check how many items the grid lists, their order, and the bare file name passed to
 * SelfieImageViewer when an item is clicked.
 */
package com.telmebex.selficamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.telmebex.SelfieCamera;
import com.telmebex.SelfieImageViewer;
import com.telmebex.SelfieImageViewerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	/** Opens the gallery from the camera screen's gallery button. */
	static GalleryActivity openGallery() {
		SelfieCamera camera = Robolectric.buildActivity(SelfieCamera.class).setup().get();
		camera.findViewById(R.id.gallery_button).performClick();
		// The intent comes from the camera's own click, so the test also checks that the button
		// starts the gallery with what it needs.
		Intent intent = shadowOf(camera).getNextStartedActivity();
		return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
	}

	static void writePicture(File file, long lastModified) throws IOException {
		SelfieImageViewerTest.writeJpeg(file, 40, 30);
		// The modification time alone sets the order, since both pictures are written moments
		// apart.
		file.setLastModified(lastModified);
	}

	@Test
	public void listsPicturesNewestFirstAndOpensOne() throws IOException {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "selfie camera");
		// The larger millisecond time is newer, so newer.jpg must come first although both are
		// written in the same test.
		writePicture(new File(folder, "newer.jpg"), 2000000000000L);
		writePicture(new File(folder, "older.jpg"), 1000000000000L);
		GalleryActivity gallery = openGallery();
		GridView grid = gallery.findViewById(R.id.gallery_grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 0 is the newest picture; the view and id arguments are not needed for the
		// click.
		grid.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(gallery).getNextStartedActivity();
		assertEquals(SelfieImageViewer.class.getName(), viewer.getComponent().getClassName());
		assertEquals("newer.jpg", viewer.getStringExtra("filname"));
	}

	@Test
	public void noFolderShowsNothing() {
		// A fresh emulated storage has no picture folder, and the gallery then shows an empty grid
		// instead of failing.
		assertEquals(0, ((GridView) openGallery().findViewById(R.id.gallery_grid)).getAdapter().getCount());
	}
}
