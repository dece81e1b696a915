/*
 * Holds the blocking HTTP calls. Every request goes through resolve and open, and open rejects any
 * answer other than 200. copy then moves the body into memory for text or into a file for
 * downloads. Callers must run these methods off the Android main thread.
 */
package com.ixnetro.llgj.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous HTTP. When the system property llgj.server (e.g. http://127.0.0.1:8765) is set, the
 * scheme, host and port of every url are replaced with it.
 */
public final class HttpUtil {

    public static String resolve(String url) {
        String server = System.getProperty("llgj.server");
        if (server == null || server.length() == 0 || !url.contains("://")) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    private static HttpURLConnection open(String url, String method) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        // Reading the response code sends the request. Any code other than 200 throws, so callers
        // only ever see the bodies of successful answers.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        return conn;
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        try {
            byte[] buf = new byte[8192];
            int n;
            // Both streams are closed in the finally block, even when reading fails.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * GETs url + query and returns the body.
     */
    public static String request(String url, String query) throws Exception {
        // The query is appended as given, so it must already be encoded and url must end with its
        // own separator.
        return fetch(url + query, "GET");
    }

    static String fetch(String url, String method) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(open(url, method).getInputStream(), out);
        return out.toString("UTF-8");
    }

    /**
     * GETs url into file, through a temporary file so that a failed download leaves nothing.
     */
    public static boolean download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            copy(open(url, "GET").getInputStream(), new FileOutputStream(part));
            // The result of the rename is the result of the download. A failure at any step
            // deletes the partial file and returns false.
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }

    /**
     * True when url answers with the token itself.
     */
    public static boolean verify(String url, String token) {
        try {
            // Whitespace around the body is trimmed before the exact match, and any error counts
            // as not verified.
            return fetch(url, "GET").trim().equals(token);
        } catch (Exception e) {
            return false;
        }
    }
}
