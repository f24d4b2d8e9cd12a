/*
 * Null-safe string access and a GIF file name check.
 */
package cpro.amanotes.vn.sdk.utils;

public class Utils {
    public static String safeGet(String v){
        if( v == null)
            return "";
        return v;
    }

    public static boolean isGif(String file){
        // Case-sensitive substring test: "a.gif?x=1" passes and "A.GIF" does not.
        if (file.contains(".gif")) {
            return true;
        }
        return false;
    }
}
