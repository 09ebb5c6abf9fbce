/*
 * Builds a fixed set of ten photo filters, pairing each display name with a GPUImage filter
 * created by GPUImageFilterTools, and posts the list through the given TaskLiveData. The order of
 * the add calls is the order of rows in the filter bar, with "Normal" at position 0.
 */
package com.elvobex.app.loader;

import com.elvobex.app.App;
import com.elvobex.app.component.LiveTask;
import com.elvobex.app.component.TaskLiveData;
import com.elvobex.app.model.FilterInfo;
import com.elvobex.app.util.GPUImageFilterTools;

import java.util.ArrayList;

public class FilterLoader {

    public static void loadFilters(TaskLiveData<ArrayList<FilterInfo>> liveData) {
        // The list is built inside a LiveTask handed to execute, so the filters are delivered by
        // postValue rather than returned.
        liveData.execute(new LiveTask<ArrayList<FilterInfo>>() {
            @Override
            protected void compute() {
                ArrayList<FilterInfo> filters = new ArrayList<>();
                App app = App.getInstance();

                filters.add(new FilterInfo("Normal",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.NORMAL)));
                filters.add(new FilterInfo("Beauty",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_AIMEI)));
                filters.add(new FilterInfo("Cute",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_KEAI)));
                filters.add(new FilterInfo("Warm",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_WENNUAN)));

                filters.add(new FilterInfo("Cool",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_GAOLENG)));
                filters.add(new FilterInfo("Fresh",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_QINGXIN)));
                filters.add(new FilterInfo("Retro",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_FUGU)));
                filters.add(new FilterInfo("Old",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.ACV_HUAIJIU)));

                // Kuwahara and B & W use non-ACV filter types, as Normal does, while the seven
                // between them use ACV types.
                filters.add(new FilterInfo("Kuwahara",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.KUWAHARA)));
                filters.add(new FilterInfo("B & W",
                        GPUImageFilterTools.createFilter(app, GPUImageFilterTools.FilterType.GRAYSCALE)));

                // All ten filters are posted together as one value once the list is complete.
                postValue(filters);
            }
        });
    }

}
