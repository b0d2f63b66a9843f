package in.sysalor.app.bsb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo for upload: it is decoded at a reduced size, its longer side at most
 * MAX_SIDE pixels, and saved as a JPEG in the working directory.
 */
public class ImageCompressor {

    private static final String TAG = "ImageCompressor";
    private static final int MAX_SIDE = 1024;
    private static final int QUALITY = 75;

    private final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of the compressed copy, or inputPath itself when the image cannot be
     * decoded or written, so the caller's size check still applies to the original.
     */
    public String compressImage(String inputPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(inputPath, options);
        if (bitmap == null) {
            Log.e(TAG, "compressImage: cannot decode " + inputPath);
            return inputPath;
        }
        File output = new File(Utils.getWorkingDirectory(context), Utils.generateFileName("IMG_compressed", "jpg"));
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "compressImage: cannot write " + output, e);
            return inputPath;
        } finally {
            bitmap.recycle();
        }
        return output.getAbsolutePath();
    }
}
