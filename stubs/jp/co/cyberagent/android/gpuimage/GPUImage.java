// Stand-in for the renderer that draws the filtered camera preview: it starts the preview and
// keeps the filter, but renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.hardware.Camera;

public class GPUImage {
	private ah filter;

	public GPUImage(Context context) {
	}

	/**
	 * Ignores both flip flags, which the real renderer uses to mirror the preview.
	 */
	public void setCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
		camera.setDisplayOrientation(degrees);
		camera.startPreview();
	}

	public void setFilter(ah filter) {
		this.filter = filter;
	}

	/** Asks for a redraw; with nothing rendered there is nothing to redraw. */
	public void a() {
	}
}
