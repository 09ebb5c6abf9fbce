package com.elvobex.app.model;

import java.util.ArrayList;

/**
 * The sticker server's answer for one category.
 */
public class ImageData {

    public ArrayList<StickerInfo> BENKKSTUDIO;
}
