// Stand-in for GPUImage's Kuwahara filter: OpenGL ES is not available here,
// so it does nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {

    public GPUImageKuwaharaFilter() {
    }
}
