package in.sysalor.app.bsb.utils;

import android.content.Context;

/**
 * Companion of ImageCompressor for non-image files. Callers only create it; it holds the context.
 */
public class FileCompressor {

    private final Context context;

    public FileCompressor(Context context) {
        this.context = context;
    }
}
