package com.elvobex.app.model;

import java.util.ArrayList;

/**
 * A sticker: name is its path inside the app assets, group the list it is browsed with.
 */
public class StickerInfo {

    public String name;
    public ArrayList<StickerInfo> group;
}
