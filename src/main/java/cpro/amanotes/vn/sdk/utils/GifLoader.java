/*
 * Loads GIF files into byte arrays, keeps them by path in a static map, and hands the bytes to a
 * GifImageView to animate.
 */
package cpro.amanotes.vn.sdk.utils;

import com.felipecsl.gifimageview.library.GifImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GifLoader {
    private static Map<String, byte[]> cacheMap = new HashMap<>();

    public static void play(String file, GifImageView view) {
        byte[] bytes = preload(file);
        view.setBytes(bytes);
        view.startAnimation();
    }

    public static byte[] preload(String file) {
        // Entries are never removed here, so a file changed on disk keeps its old bytes for the
        // life of the process.
        if(cacheMap.containsKey(file)){
            return cacheMap.get(file);
        }

        File imgFile = new File(file);
        // The array is sized from the file length, so a missing file yields an empty array.
        byte[] bytes = new byte[(int) imgFile.length()];

        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(imgFile));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            LogMe.ex(e);
        } catch (IOException e) {
            LogMe.ex(e);
        }

        // Empty results are not cached, so a later call retries the read.
        if (bytes.length > 0) {
            cacheMap.put(file, bytes);
        }

        return bytes;
    }
}
