// Stand-in for GPUImage's grayscale filter: OpenGL ES is not available here,
// so it does nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }
}
