// Stand-in for GPUImage's base filter: OpenGL ES is not available here,
// so a filter holds no shader and does nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
