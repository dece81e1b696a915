/*
 * A per-view holder that keeps one grid cell's ImageView reference and has no behaviour.
 */
package com.velvatra;

import android.widget.ImageView;

final class GridViewHolder {
    ImageView imageView;
}
