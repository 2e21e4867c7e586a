/*
 * Serializable folder record holding its VideoData list; FolderAdapter sets selected to 1 on the
 * bucket it opened.
 */
package videodata;

import java.io.Serializable;
import java.util.ArrayList;

public final class VideoBucket implements Serializable {
    public String bucketName, bucketId, folderPath, title, coverPath;
    public ArrayList<VideoData> videos;
    /*Touch Status */
    public int selected = 0;
}
