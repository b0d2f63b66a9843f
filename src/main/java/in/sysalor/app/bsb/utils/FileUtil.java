package in.sysalor.app.bsb.utils;

import java.io.File;
import java.net.URLConnection;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * The MIME type guessed from the file name, e.g. "application/pdf" for a .pdf file, or
     * "application/octet-stream" when the name tells nothing.
     */
    public static String getMimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
