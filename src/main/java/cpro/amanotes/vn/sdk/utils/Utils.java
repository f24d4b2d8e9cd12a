package cpro.amanotes.vn.sdk.utils;

public class Utils {
    public static String safeGet(String v){
        if( v == null)
            return "";
        return v;
    }

    public static boolean isGift(String file){
        if (file.contains(".gif")) {
            return true;
        }
        return false;
    }
}
