package com.elvobex.app.model;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A filter with the name shown under it in the filter bar.
 */
public class FilterInfo {

    public String name;
    public GPUImageFilter filter;

    public FilterInfo(String name, GPUImageFilter filter) {
        this.name = name;
        this.filter = filter;
    }
}
