/*
 * Reads a whole asset file into a String. It copies the stream in 8 KB chunks into memory and then
 * decodes the bytes as UTF-8.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class AssetUtils {
    public static String getJson(String fileName, Context context) {
        // try-with-resources closes the asset stream on every path, including when an IOException
        // is caught.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream. Each chunk writes exactly n bytes, so a short
            // final read adds no stale buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two 8192-byte chunks still decodes whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any IOException, including a missing file name, yields an empty string. A caller
            // cannot tell that apart from an empty asset.
            return "";
        }
    }
}
