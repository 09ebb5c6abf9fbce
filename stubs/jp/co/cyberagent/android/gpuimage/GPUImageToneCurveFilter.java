// Stand-in for GPUImage's tone curve filter: OpenGL ES is not available here,
// so nothing is rendered, but Photoshop .acv curve data is really parsed and kept.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    /**
     * Parsed points are only kept in this list and never turned into the composite and per-channel
     * tone curves the library renders with, so this filter changes no pixels.
     */
    private List<int[]> curves = new ArrayList<int[]>();

    public GPUImageToneCurveFilter() {
    }

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream data = new DataInputStream(input);
            try {
                data.readShort(); // version
                int curveCount = data.readShort();
                if (curveCount < 0) {
                    throw new IllegalArgumentException("Bad curve count: " + curveCount);
                }
                List<int[]> parsed = new ArrayList<int[]>();
                for (int i = 0; i < curveCount; i++) {
                    int pointCount = data.readShort();
                    if (pointCount < 0) {
                        throw new IllegalArgumentException("Bad point count: " + pointCount);
                    }
                    // Stored as (output, input) pairs.
                    int[] points = new int[pointCount * 2];
                    for (int j = 0; j < points.length; j++) {
                        points[j] = data.readShort();
                    }
                    parsed.add(points);
                }
                curves = parsed;
            } finally {
                data.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read curve file", e);
        }
    }
}
