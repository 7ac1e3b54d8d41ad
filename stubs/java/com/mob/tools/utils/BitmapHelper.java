package com.mob.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Mob's BitmapHelper: saves a bitmap as a PNG in the app's cache folder and returns
 * its path, for share content that takes an image file.
 */
public class BitmapHelper {

    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        File dir = new File(context.getCacheDir(), "share_images");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "img_" + bitmap.getWidth() + "x" + bitmap.getHeight() + "_"
                + Integer.toHexString(bitmap.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file.getAbsolutePath();
    }
}
