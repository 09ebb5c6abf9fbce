// Stand-in for GPUImage: the real one renders through OpenGL ES, which is not
// available here, so this renders nothing and returns an unchanged copy.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private final Context context;
    private GPUImageFilter filter;

    public GPUImage(Context context) {
        this.context = context;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
