/*
 * Turns an image url into a cache file name, handing every non-empty url to
 * PrefsUtil.encodePassword.
 */
package com.velvatra;

import com.ixnetro.llgj.util.PrefsUtil;

public final class ApkUtil {

    /**
     * The cache file name of an image url: the MD5 of the url, or "" for no url.
     */
    public static String getCacheFileName(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        return PrefsUtil.encodePassword(url);
    }
}
