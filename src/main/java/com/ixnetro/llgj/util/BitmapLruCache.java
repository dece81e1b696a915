/*
 * Keeps decoded bitmaps in memory under string keys, capped by a byte budget of one quarter of the
 * maximum heap. The map runs in access order, so iterating it visits the least recently used entry
 * first. put keeps a running byte total and evicts from the front of that order once the total
 * passes the cap. clear recycles every cached bitmap before emptying the map, so callers must not
 * keep using bitmaps they got from get after clearing.
 */
package com.ixnetro.llgj.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapLruCache
{
    /**
     * The third constructor argument (true) orders entries by access, and get also counts as an
     * access, so the first entry in iteration is always the least recently used.
     */
    private Map<String, Bitmap> cache = Collections
            .synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    private long currentSize = 0;
    private long maxSize = 1000 * 1000;

    public BitmapLruCache()
    {
        // The budget scales with the heap, for example 256 MB max heap gives a 64 MB budget; the
        // 1000 * 1000 field initializer is always replaced here.
        maxSize = Runtime.getRuntime().maxMemory() / 4;
    }

    private static long sizeOf(final Bitmap bitmap)
    {
        // Bytes per row times rows, for example 400 × 300 = 120000 bytes; null counts as 0, so
        // null values can be stored without changing the total.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    public final Bitmap get(final String id)
    {
        try
        {
            // A missing key gives null, and so does a stored null value; the catch also returns
            // null when the map throws NullPointerException.
            if (!cache.containsKey(id))
                return null;
            return cache.get(id);
        }
        catch (final NullPointerException ex)
        {
        }
        return null;
    }

    public final synchronized void clear()
    {
        // Recycling frees each pixel buffer right away; bitmaps already recycled elsewhere are
        // skipped.
        if (cache.size() > 0)
        {
            for (final Bitmap bitmap : cache.values())
            {
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
            }
        }

        cache.clear();
        currentSize = 0;
    }

    public final synchronized void put(final String id, final Bitmap bitmap)
    {
        try
        {
            // On a replaced key, the old bitmap's size is subtracted first so the running total
            // only counts live entries.
            if (cache.containsKey(id))
                currentSize -= sizeOf(cache.get(id));

            cache.put(id, bitmap);
            currentSize += sizeOf(bitmap);

            if (currentSize <= maxSize)
                return;

            // Evict least recently used entries until the cache fits again
            final Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
            // The newest entry is last in access order, so if the new bitmap alone is larger than
            // the budget, the loop reaches and removes it too, and the total falls back to at most
            // maxSize.
            while (iter.hasNext())
            {
                final Map.Entry<String, Bitmap> entry = iter.next();
                currentSize -= sizeOf(entry.getValue());
                iter.remove();

                if (currentSize <= maxSize)
                    break;
            }
        }
        catch (final Throwable ex)
        {
            ex.printStackTrace();
        }
    }
}
