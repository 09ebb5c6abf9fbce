/*
 * Provides two background tasks. One fetches a sticker list for a category from an HTTP endpoint
 * and parses the JSON reply. The other downloads an image through Glide and copies it to external
 * storage under a timestamped name. Each task reports a result through postResult or a failure
 * through the fail methods.
 */
package com.elvobex.app.loader;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.elvobex.app.App;
import com.elvobex.app.R;
import com.elvobex.app.component.BackgroundTask;
import com.elvobex.app.component.HttpClient;
import com.elvobex.app.model.ImageData;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.util.FileUtils;
import com.elvobex.app.util.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RemoteLoader {

    public static BackgroundTask<ArrayList<StickerInfo>> loadStickers(int catId) {
        return new BackgroundTask<ArrayList<StickerInfo>>() {
            @Override
            protected void doInBackground() {
                try {
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    // The category id is sent as the single cat_id request parameter.
                    params.put("cat_id", catId);
                    String json = HttpClient.getInstance().get("/apl/btswallpaper/api.php", params);
                    try {
                        ImageData result = JSON.parseObject(json, ImageData.class);
                        // A reply that parses to null or lacks the BENKKSTUDIO list counts as a
                        // failure. A reply that is not valid JSON is handled below as an empty
                        // result instead.
                        if (result == null || result.BENKKSTUDIO == null) {
                            failWithMessage("error");
                            return;
                        }
                        postResult(result.BENKKSTUDIO);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON yields an empty list, so callers see no stickers rather
                        // than an error.
                        postResult(new ArrayList<StickerInfo>());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Network errors, unlike parse errors, are reported as failures carrying the
                    // exception.
                    failWithException(e);
                }
            }
        };
    }

    public static BackgroundTask<String> saveImage(String path) {
        return new BackgroundTask<String>() {
            @Override
            protected void doInBackground() {
                try {
                    // A null or empty path fails at once with the same message as a failed copy.
                    if (TextUtils.isEmpty(path)) {
                        failWithMessage("Save Failed");
                        return;
                    }
                    // Blocks on get() until Glide returns the original-size file, cached on disk
                    // as data and bypassing the memory cache.
                    File file = Glide.with(App.getInstance()).download(path).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    if (file != null && file.exists()) {
                        // The name is the app_prefix string, an underscore, the current time in
                        // milliseconds and .jpg. With prefix p and a clock reading 1234, the file
                        // is p_1234.jpg in the external storage root.
                        String name = ResourceUtils.getString(R.string.app_prefix) + "_" + System.currentTimeMillis() + ".jpg";
                        if (FileUtils.copyFile(file, new File(Environment.getExternalStorageDirectory(), name))) {
                            postResult("Saved in SD card, " + name);
                            return;
                        }
                    }
                    // Reached when the download gave no existing file or when the copy reported
                    // false.
                    failWithMessage("Save Failed");
                } catch (Exception e) {
                    e.printStackTrace();
                    failWithException(e);
                }
            }
        };
    }

}
