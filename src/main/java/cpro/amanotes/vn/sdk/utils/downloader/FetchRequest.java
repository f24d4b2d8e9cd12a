/*
 * Carries a fetch or POST URL, the callback id Downloader assigned, and for POSTs the data string
 * to send.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

public class FetchRequest {
    private String url;
    private int callbackID;
    private String data;

    /**
     * Leaves data null; PostTask calls getData().isEmpty(), so POST requests must be built with
     * the three-argument constructor and non-null data.
     */
    public FetchRequest(String url, int callbackID) {
        this.url = url;
        this.callbackID = callbackID;
    }

    public FetchRequest(String url, int callbackID, String data) {
        this.url = url;
        this.callbackID = callbackID;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
