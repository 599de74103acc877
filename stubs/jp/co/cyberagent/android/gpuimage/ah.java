// Stand-in for the renderer's filter, under the name the code uses: it changes no pixels.
package jp.co.cyberagent.android.gpuimage;

public class ah {
}
