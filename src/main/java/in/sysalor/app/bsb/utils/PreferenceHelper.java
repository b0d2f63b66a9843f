package in.sysalor.app.bsb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one private SharedPreferences file.
 */
public class PreferenceHelper {

    private static final String PREF_NAME = "bsb_preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores an int under key. */
    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    /** Stores a String under key. */
    public static void save(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /** Stores a boolean under key. */
    public static void save(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /** Returns the int under key, or 0 when none is stored. */
    public static int retrieveInteger(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    /** Returns the String under key, or null when none is stored. */
    public static String retrieveString(Context context, String key) {
        return get(context).getString(key, null);
    }

    /** Returns the boolean under key, or false when none is stored. */
    public static boolean retrieveBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    /** Removes key and its value. */
    public static void remove(Context context, String key) {
        get(context).edit().remove(key).apply();
    }
}
