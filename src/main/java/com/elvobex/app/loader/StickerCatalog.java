/*
 * Builds a fixed sticker catalogue as a flat list of Envelope entries, each header followed by its
 * stickers, and posts it through a TaskLiveData. Also combines two bitmaps, writes the result to a
 * new photo file, and posts either the file or the error.
 */
package com.elvobex.app.loader;

import android.graphics.Bitmap;

import com.elvobex.app.component.Envelope;
import com.elvobex.app.component.LiveTask;
import com.elvobex.app.component.TaskLiveData;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.util.BitmapUtils;
import com.elvobex.app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StickerCatalog {

    public static void loadStickerCatalog(TaskLiveData<ArrayList<Envelope>> liveData) {
        liveData.execute(new LiveTask<ArrayList<Envelope>>() {

            @Override
            protected void compute() {
                // entry type 1 is a section header, type 0 a sticker
                ArrayList<Envelope> catalog = new ArrayList<>();
                // These two locals are reused by every loop. Each iteration assigns a fresh
                // StickerInfo before storing it, so no two entries share an object.
                StickerInfo sticker;
                String name;

                // Each header's payload is its title string, which StickerAdapter casts and shows
                // in a SectionHolder.
                catalog.add(new Envelope(1, "BTS 1"));
                ArrayList<StickerInfo> group1 = new ArrayList<>();
                // i runs from 1 to 20 and %02d pads to two digits, giving bts1/bts_type1_01.png
                // through bts1/bts_type1_20.png.
                for (int i = 1; i < 21; i++) {
                    name = String.format("bts_type1_%02d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "bts1/" + name;
                    // Every sticker points at the same group list it is added to, so it can reach
                    // all its siblings; group1 ends with 20 entries.
                    sticker.group = group1;
                    catalog.add(new Envelope(0, sticker));
                    group1.add(sticker);
                }

                catalog.add(new Envelope(1, "BTS 2"));
                ArrayList<StickerInfo> group2 = new ArrayList<>();
                for (int i = 1; i < 21; i++) {
                    name = String.format("bts_type2_%02d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "bts2/" + name;
                    sticker.group = group2;
                    catalog.add(new Envelope(0, sticker));
                    group2.add(sticker);
                }

                catalog.add(new Envelope(1, "BTS 3"));
                ArrayList<StickerInfo> group3 = new ArrayList<>();
                for (int i = 1; i < 21; i++) {
                    name = String.format("bts_type3_%02d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "bts3/" + name;
                    sticker.group = group3;
                    catalog.add(new Envelope(0, sticker));
                    group3.add(sticker);
                }
                catalog.add(new Envelope(1, "BTS 4"));

                ArrayList<StickerInfo> group4 = new ArrayList<>();
                for (int i = 1; i < 21; i++) {
                    name = String.format("bts_type4_%02d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "bts4/" + name;
                    sticker.group = group4;
                    catalog.add(new Envelope(0, sticker));
                    group4.add(sticker);
                }
                catalog.add(new Envelope(1, "BTS 5"));

                ArrayList<StickerInfo> group5 = new ArrayList<>();
                for (int i = 1; i < 21; i++) {
                    name = String.format("bts_type5_%02d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "bts5/" + name;
                    sticker.group = group5;
                    catalog.add(new Envelope(0, sticker));
                    group5.add(sticker);
                }

                // The last two sections have empty titles, so their headers show no text.
                catalog.add(new Envelope(1, ""));
                ArrayList<StickerInfo> group7 = new ArrayList<>();
                // i < 29 gives 28 stickers, and %d has no padding, so the names run from
                // sticker2/1.png through sticker2/28.png.
                for (int i = 1; i < 29; i++) {
                    name = String.format("%d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "sticker2/" + name;
                    sticker.group = group7;
                    catalog.add(new Envelope(0, sticker));
                    group7.add(sticker);
                }

                catalog.add(new Envelope(1, ""));
                ArrayList<StickerInfo> group8 = new ArrayList<>();
                for (int i = 1; i < 29; i++) {
                    name = String.format("%d.png", i);
                    sticker = new StickerInfo();
                    sticker.name = "sticker3/" + name;
                    sticker.group = group8;
                    catalog.add(new Envelope(0, sticker));
                    group8.add(sticker);
                }

                // The posted list holds 5 × 21 + 2 × 29 = 163 entries: seven headers and 156
                // stickers.
                postValue(catalog);
            }

        });
    }

    public static void saveCollage(TaskLiveData<File> liveData, final Bitmap background, final Bitmap overlay) {
        liveData.execute(new LiveTask<File>() {
            @Override
            protected void compute() {
                try {
                    File file = FileUtils.createPhotoFile();
                    // The file is created before the bitmaps are combined and saved into it, and
                    // postValue runs only after the save returns.
                    Bitmap collage = BitmapUtils.drawCentered(background, overlay);
                    BitmapUtils.saveBitmap(collage, file);
                    postValue(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from creating the file or saving the combined bitmap skips
                    // postValue and is reported through postError instead.
                    postError(e);
                }
            }
        });
    }

}
