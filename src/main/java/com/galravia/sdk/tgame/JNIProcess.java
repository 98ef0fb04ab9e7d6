/*
 * Reads a packaged asset into one string by opening it through the given AssetManager and handing
 * the stream to MainActivity.getString.
 */
package com.galravia.sdk.tgame;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class JNIProcess {

    /**
     * Reads an asset whole as text; MainActivity.initAssets reads through it. Returns null when
     * the asset cannot be opened.
     */
    public static String readFromAssets(AssetManager assetManager, String name) {
        // try-with-resources closes the stream on both the return path and the IOException path.
        try (InputStream is = assetManager.open(name)) {
            return MainActivity.getString(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
