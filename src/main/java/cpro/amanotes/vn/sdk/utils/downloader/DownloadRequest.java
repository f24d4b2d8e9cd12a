/*
 * Carries the URL of one file download and the id under which Downloader stored its callback, so
 * the finished task can find and remove that callback.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

public class DownloadRequest {
    private String url;
    private int callbackID;


    public DownloadRequest(String url, int callbackID) {
        this.url = url;
        this.callbackID = callbackID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCallbackID() {
        return callbackID;
    }

    public void setCallbackID(int callbackID) {
        this.callbackID = callbackID;
    }
}
