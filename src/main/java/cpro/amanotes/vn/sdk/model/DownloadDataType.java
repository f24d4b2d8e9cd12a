/*
 * Tags what kind of content a download holds: JSON, image, video or gif.
 */
package cpro.amanotes.vn.sdk.model;

public enum DownloadDataType {
    JSON,
    Image,
    Video,
    Gif
}
