/*
 * Receives a fetch or POST response body on the main thread; it is empty on failure, or null for a
 * failed POST.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

public interface FetchCallback {
    void onSuccess(String response);
}
