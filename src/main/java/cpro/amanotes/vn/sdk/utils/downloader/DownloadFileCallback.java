/*
 * Receives the DownloadResult of a finished download on the main thread, whether the download
 * succeeded or failed.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

public interface DownloadFileCallback {
    void onSuccess(DownloadResult locations);
}
