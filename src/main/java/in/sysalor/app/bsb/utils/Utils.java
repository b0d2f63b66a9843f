package in.sysalor.app.bsb.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * File, date and version helpers shared by the screens.
 */
public class Utils {

    private static final String TAG = "Utils";
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    /**
     * The public Pictures/BSB folder (covered by the FileProvider) where photos and their
     * compressed copies are kept until upload. It is created when missing.
     */
    public static File getWorkingDirectory(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BSB");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "getWorkingDirectory: cannot create " + dir);
        }
        return dir;
    }

    /** A new file path in the working directory for the camera to write a photo to. */
    public static String prepareCompleteFilePath() {
        return new File(getWorkingDirectory(null), generateFileName("IMG", "jpg")).getAbsolutePath();
    }

    /** Deletes the file at path; null, missing files and URLs are ignored. */
    public static void deleteFilePath(String path) {
        if (path != null && new File(path).delete()) {
            Log.d(TAG, "deleteFilePath: deleted " + path);
        }
    }

    /** A name made of the prefix and the current time, e.g. "bank_1700000000000.png". */
    public static String generateFileName(String prefix, String ext) {
        return prefix + "_" + System.currentTimeMillis() + "." + ext;
    }

    /** The last part of path, or null for null. */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** The file's size for logs, e.g. "120 KB". */
    public static String getFileSize(String path) {
        return getFileSizeInKB(path) + " KB";
    }

    /** The file's size in whole KB; 0 for null or a missing file. */
    public static long getFileSizeInKB(String path) {
        return path == null ? 0 : getFileSizeInKB(new File(path));
    }

    /** The file's size in whole KB; 0 for a missing file. */
    public static long getFileSizeInKB(File file) {
        return file.length() / 1024;
    }

    /** The size in whole KB of the content behind uri, counted by reading it. */
    public static long getFileSizeInKBFromUri(Uri uri, Context context) throws IOException {
        long bytes = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes += read;
            }
        }
        return bytes / 1024;
    }

    /** The date as dd/MM/yyyy. */
    public static String getFormattedDate(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    /** The extension of a path or URL without query, e.g. "pdf"; "" when there is none or for null. */
    public static String getUrlExtension(String url) {
        if (url == null) {
            return "";
        }
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Opens a date picker on today's date and writes the chosen date into target as dd/MM/yyyy. */
    public static void showDatePicker(Context context, TextView target) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            target.setText(getFormattedDate(calendar.getTimeInMillis()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A version name as a number that keeps its order: each dot-separated part takes three
     * decimal places, so "1.2.10" (1.00201) is above "1.2.9" (1.002009). Non-digits are ignored;
     * null gives 0.
     */
    public static float versionToFloat(String version) {
        if (version == null) {
            return 0f;
        }
        double value = 0, scale = 1;
        for (String part : version.split("\\.")) {
            String digits = part.replaceAll("\\D", "");
            if (!digits.isEmpty()) {
                value += Double.parseDouble(digits) * scale;
            }
            scale /= 1000;
        }
        return (float) value;
    }
}
