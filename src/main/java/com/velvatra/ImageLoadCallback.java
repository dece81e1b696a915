/*
 * Receives a downloaded or cached image together with its source URL.
 */
package com.velvatra;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    
    public void onImageLoaded(final String url, final Bitmap bitmap);
}
