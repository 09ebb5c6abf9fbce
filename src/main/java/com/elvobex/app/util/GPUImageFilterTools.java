/*
 * Maps each FilterType to a new GPUImage filter. Three types build library filters directly, and
 * every ACV_ type builds a tone-curve filter loaded from its asset curve file.
 */
package com.elvobex.app.util;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class GPUImageFilterTools {

    /**
     * Each ACV_ type reads its tone curve from assets/acv/, named after it: ACV_AIMEI is aimei.acv.
     */
    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_KEAI, ACV_WENNUAN, ACV_GAOLENG, ACV_QINGXIN, ACV_FUGU, ACV_HUAIJIU,
        KUWAHARA, GRAYSCALE
    }

    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case NORMAL:
                return new GPUImageFilter();
            default:
                // Strips the prefix and lowercases with a fixed locale, so ACV_QINGXIN reads
                // acv/qingxin.acv whatever the device locale.
                String curve = type.name().substring("ACV_".length()).toLowerCase(Locale.US);
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                try {
                    filter.setFromCurveFileInputStream(context.getAssets().open("acv/" + curve + ".acv"));
                } catch (IOException e) {
                    // A missing or unreadable curve asset surfaces as an unchecked
                    // IllegalStateException wrapping the IOException.
                    throw new IllegalStateException(e);
                }
                return filter;
        }
    }
}
