/*
 * Builds a background task that reads up to 30 stored AlarmInfo records from the app's box store,
 * highest id first, and posts them as the result.
 */
package com.elvobex.app.loader;

import com.elvobex.app.App;
import com.elvobex.app.component.BackgroundTask;
import com.elvobex.app.model.AlarmInfo;
import com.elvobex.app.model.AlarmInfo_;

import java.util.ArrayList;
import java.util.List;

public class AlarmLoader {

    public static BackgroundTask<List<AlarmInfo>> loadAlarms() {
        return new BackgroundTask<List<AlarmInfo>>() {
            @Override
            protected void doInBackground() {
                List<AlarmInfo> alarms = App.getBoxStore().boxFor(AlarmInfo.class).query()
                        .orderDesc(AlarmInfo_.__ID_PROPERTY).build().find(0L, 30L);
                // A null query result becomes an empty list, so the posted result is not null.
                if (alarms == null) {
                    alarms = new ArrayList<>();
                }
                postResult(alarms);
            }
        };
    }

}
