/*
 * Serializable record of one video's metadata, passed between screens inside bundles; two records
 * are equal exactly when their paths are equal, and hashing follows the same path. viewType starts
 * at 1, the only type VideoListAdapter fills in.
 */
package videodata;

import java.io.Serializable;
import java.util.Objects;

public final class VideoData implements Serializable {
    public String path, title, bucketName, bucketId, thumbnail, videoId, size, date;
    public int height, width, duration, bucketCount;
    public long dateMillis;
    public String mimeType, folderPath, frameAtTime;
    public int viewType = 1;

    //路径相同即视为同一个视频
    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoData) {
            // The receiver's path must be non-null, since equals is called on it; a null path on
            // the other object just gives false.
            return this.path.equals(((VideoData) obj).path);
        }
        return false;
    }

    // Equal videos share a path, so the hash is the path's.
    @Override
    public final int hashCode() {
        // Objects.hashCode returns 0 for a null path.
        return Objects.hashCode(path);
    }

    //用于拼接数据展示当前信息的
    @Override
    public final String toString() {
        return "Video_Data1{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucketName + '\'' +
                ", bucket_id='" + bucketId + '\'' +
                ", No_of_Video=" + bucketCount +
                ", video_thumnail='" + thumbnail + '\'' +
                ", video_id='" + videoId + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + dateMillis +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mimeType + '\'' +
                ", folderpath='" + folderPath + '\'' +
                ", frameatTime='" + frameAtTime + '\'' +
                '}';
    }
}
