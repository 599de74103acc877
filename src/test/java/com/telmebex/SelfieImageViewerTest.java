/*
 * Robolectric tests drive SelfieImageViewer with the intents the camera screen and the gallery
 * send, writing real JPEGs to the emulated storage. Each test then checks the files left on disk,
 * the bitmap shown, and the activity started next. The @Before step gives the viewer an empty
 * media store and makes AsyncTasks run inline, so image loading ends inside setup. Work the stubs
 * post to the main looper, such as a saved picture's callback or an ad's close, only runs when a
 * test idles the looper, which is why several tests idle before asserting.
 */
package com.telmebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.telmebex.selficamera.PhotoView;
import com.telmebex.selficamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieImageViewerTest {

	/**
	 * The folder the viewer saves finished pictures into; openStored writes here and passes only a
	 * file name, so the viewer has to find the picture in this folder.
	 */
	final File PICTURES = new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES), "selfie camera");
	/**
	 * The raw capture at the storage root; several tests check that the viewer deletes it once it
	 * is done.
	 */
	File capture = new File(Environment.getExternalStorageDirectory(), "capture.jpg");

	/** The device's media store holds none of the files. */
	@Before
	public void emptyMediaStore() {
		// A cursor with only an _ID column and no rows, so any image query on the external store
		// finds no entries.
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media._ID));
		cursor.setResults(new Object[0][]);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
		// AsyncTasks now run at once on the calling thread, so loading and saving end before setup
		// returns; rotationPicksTheTurn replaces this with a no-op executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Writes a JPEG whose left half is red and right half blue. */
	public static void writeJpeg(File file, int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		// Splitting at width / 2f keeps the halves exact; for 40x20, red covers x 0 to 20, so
		// probes at a quarter and three quarters of the width land well inside each colour.
		new Canvas(bitmap).drawRect(0, 0, width / 2f, height, red);
		// The parent folder may not exist yet in a fresh emulated storage, for example the
		// Pictures subfolder.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the colours close to pure after JPEG loss, which the red-channel
			// check above 200 relies on.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
	}

	/** Opens the viewer on a 1920x1080 capture as the camera screen does, and lets it save. */
	SelfieImageViewer openCapture() throws IOException {
		writeJpeg(capture, 1920, 1080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfieImageViewer.class);
		intent.putExtra("file_cap", capture.getPath());
		intent.putExtra("flag", 1);
		intent.putExtra("rotation", 0);
		intent.putExtra("cameraId", 1);
		// setup() runs create, start and resume, so the loading task has already run on the inline
		// executor.
		SelfieImageViewer viewer = Robolectric.buildActivity(SelfieImageViewer.class, intent).setup().get();
		// Lets the main-thread callback posted by the stub's saveToPictures run, so the saved file
		// and savedImagePath exist before a test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	/** Opens the viewer on a stored 1000x500 picture as the gallery does. */
	SelfieImageViewer openStored() throws IOException {
		writeJpeg(new File(PICTURES, "stored.jpg"), 1000, 500);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfieImageViewer.class);
		intent.putExtra("filname", "stored.jpg");
		return Robolectric.buildActivity(SelfieImageViewer.class, intent).setup().get();
	}

	/**
	 * Each call takes the next intent off the shadow's queue; if no activity was started,
	 * getComponent throws NullPointerException.
	 */
	static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Throws ClassCastException if the view holds anything other than a BitmapDrawable.
	 */
	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void captureIsTurnedCroppedFilteredAndSaved() throws IOException {
		SelfieImageViewer viewer = openCapture();
		File[] saved = PICTURES.listFiles();
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// A 1920x1080 capture is saved as 1080x1080, a square as wide as the shorter side.
		assertEquals(1080, picture.getWidth());
		assertEquals(1080, picture.getHeight());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "temp").exists());
		assertEquals(saved[0].getPath(), SelfieImageViewer.savedImagePath);
		// The shown bitmap is scaled to the screen width, whatever the saved size.
		assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, shown(viewer.capturedImageView).getWidth());
	}

	@Test
	public void storedPictureShownAtScreenWidth() throws IOException {
		SelfieImageViewer viewer = openStored();
		int width = viewer.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, shown(viewer.capturedImageView).getWidth());
		// The aspect ratio is kept: a 1000x500 picture on a screen 320 pixels wide would show as
		// 320x160.
		assertEquals(width / 2, shown(viewer.capturedImageView).getHeight());
	}

	@Test
	public void rotateTurnsThePicture() throws IOException {
		SelfieImageViewer viewer = openStored();
		// Taken before the click, so the comparison is with the unturned bitmap.
		Bitmap before = viewer.displayBitmap;
		viewer.rotateButton.performClick();
		assertEquals(before.getWidth(), shown(viewer.capturedImageView).getHeight());
		assertEquals(before.getHeight(), shown(viewer.capturedImageView).getWidth());
	}

	@Test
	public void deleteRemovesBothAndReturnsToCamera() throws IOException {
		SelfieImageViewer viewer = openCapture();
		// Lets main-thread work posted up to one second ahead run before the delete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.deleteButton.performClick();
		assertFalse(capture.exists());
		assertEquals(0, PICTURES.listFiles().length);
		assertEquals(SelfieCamera.class.getName(), nextStarted(viewer));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void saveKeepsOneCopyAndOpensShareScreen() throws IOException {
		SelfieImageViewer viewer = openCapture();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		viewer.shareButton.performClick();
		// The kept copy sits under the storage root, not under Pictures, and is named by the
		// viewer's randomId.
		File kept = new File(Environment.getExternalStorageDirectory(), "selfie camera/" + viewer.randomId + ".jpg");
		assertTrue(kept.exists());
		assertFalse(capture.exists());
		// Sharing removes the saved copy along with its whole Pictures subfolder.
		assertFalse(PICTURES.exists());
		Intent share = shadowOf(viewer).getNextStartedActivityForResult().intent;
		assertEquals(PhotoView.class.getName(), share.getComponent().getClassName());
		assertEquals(kept.getAbsolutePath(), share.getStringExtra("imagepath"));
	}

	@Test
	public void backRemovesCaptureAndReturnsToCamera() throws IOException {
		SelfieImageViewer viewer = openCapture();
		viewer.onBackPressed();
		assertFalse(capture.exists());
		assertEquals(SelfieCamera.class.getName(), nextStarted(viewer));
	}

	@Test
	public void shareResultReturnsToCameraAfterAd() throws IOException {
		SelfieImageViewer viewer = openStored();
		// Request code 3 with RESULT_OK and no data; the idle below lets the stub ad post its
		// close, and the camera starts only after that close is heard.
		viewer.onActivityResult(3, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SelfieCamera.class.getName(), nextStarted(viewer));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void upGoesToParent() throws IOException {
		SelfieImageViewer viewer = openStored();
		// Returns true and goes up through the manifest parent, which the started intent shows to
		// be SelfieCamera.
		assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.home)));
		assertEquals(SelfieCamera.class.getName(), nextStarted(viewer));
	}

	@Test
	public void photoViewShowsAndSharesPicture() throws IOException {
		File picture = new File(Environment.getExternalStorageDirectory(), "selfie camera/shared.jpg");
		writeJpeg(picture, 1000, 500);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoView.class);
		intent.putExtra("imagepath", picture.getAbsolutePath());
		PhotoView photoView = Robolectric.buildActivity(PhotoView.class, intent).setup().get();
		// The activity's first content child is taken as the ImageView showing the picture.
		ImageView content = (ImageView) ((android.view.ViewGroup) photoView.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(content.getDrawable());
		// The chooser is already started during setup, with no click, carrying an ACTION_SEND of
		// the file as image/jpeg.
		Intent chooser = shadowOf(photoView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(picture.getAbsolutePath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	/** Near 0 turns 90 (270 for camera 1), near 90 turns 180, near 180 turns 270, near 270 none. */
	@Test
	public void rotationPicksTheTurn() throws IOException {
		// A no-op executor keeps the loading task from setup from running, so the task below is
		// driven by hand.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		SelfieImageViewer viewer = openCapture();
		// The capture is replaced with a small 40x20 picture, so each case is cheap; the red half
		// starts on the left.
		writeJpeg(capture, 40, 20);
		// With cropFlag 0 the result keeps its 2:1 shape, which the w > h check depends on.
		viewer.cropFlag = 0;
		// Example: {350, 0, 1} counts as near 0, so the picture turns 90, moving red from the left
		// to the top and giving a 20x40 portrait.
		int[][] cases = { // rotation, cameraId, then where the red half lies: 0 left, 1 top, 2 right, 3 bottom
				{ 0, 0, 1 }, { 350, 0, 1 }, { 0, 1, 3 }, { 100, 0, 2 }, { 200, 0, 3 }, { 300, 0, 0 } };
		for (int[] c : cases) {
			viewer.rotation = c[0];
			viewer.cameraId = c[1];
			// Runs the loading step directly on this thread, reading the rotation and cameraId set
			// just above.
			Bitmap result = new ImageLoadTask(viewer).doInBackground();
			int w = result.getWidth(), h = result.getHeight();
			int[][] probes = { { w / 4, h / 2 }, { w / 2, h / 4 }, { w * 3 / 4, h / 2 }, { w / 2, h * 3 / 4 } };
			int[] probe = probes[c[2]];
			// Even indices put red left or right, so the result must be landscape; for {100, 0, 2}
			// a 180 turn keeps 40x20 and probes (30, 10).
			assertEquals(Arrays.toString(c), c[2] % 2 == 0, w > h);
			assertTrue(Arrays.toString(c), Color.red(result.getPixel(probe[0], probe[1])) > 200);
		}
	}
}
