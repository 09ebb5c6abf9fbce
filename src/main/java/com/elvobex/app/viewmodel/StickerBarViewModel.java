/*
 * Declares a view model with no fields or methods of its own.
 */
package com.elvobex.app.viewmodel;

import android.arch.lifecycle.ViewModel;

public class StickerBarViewModel extends ViewModel {
}
