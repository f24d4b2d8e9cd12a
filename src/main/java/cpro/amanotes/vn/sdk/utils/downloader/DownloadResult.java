/*
 * Carries one download's source URL, file name and cache path; each starts as the empty string and
 * has only a setter here.
 */
package cpro.amanotes.vn.sdk.utils.downloader;

public class DownloadResult {
    private String url = "";
    private String fileName = "";
    private String cacheFile = "";

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }
}
