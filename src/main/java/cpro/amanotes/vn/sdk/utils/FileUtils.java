/*
 * Maps URLs to files in a "cpro" folder under the app's private files directory and reports
 * whether such a file is already there. getCachedFileFromUrl chains the others: it takes the name
 * from the URL, checks that it exists, then builds the full path, with "" meaning not cached.
 */
package cpro.amanotes.vn.sdk.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    private static void createCacheDirectory(Context context) {
        File folder = new File(context.getFilesDir(), "cpro");
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    public static boolean exists(String fileName) {
        // Creates the folder as a side effect, and Downloader relies on this before writing into
        // it.
        createCacheDirectory(Shared.getContext());
        String cacheDir = FileUtils.getCacheDirectory();
        File file = new File(cacheDir, fileName);
        return file.isFile();
    }

    public static String getFile(String url) {
        return getCacheDirectory() + url;
    }

    public static String getFileNameFromUrl(String url) {
        int lastIndex = url.lastIndexOf('/');
        String fileName = url.substring(lastIndex + 1, url.length());
        return fileName;
    }

    public static String getCacheDirectory() {
        return Shared.gI().getContext().getFilesDir().getPath() + "/cpro/";
    }

    public static String getCachedFileFromUrl(String url) {
        String fileName = getFileNameFromUrl(url);
        if (exists(fileName)) {
            return getFile(fileName);
        }
        return "";
    }
}
