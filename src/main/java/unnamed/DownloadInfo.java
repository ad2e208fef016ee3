/*
 * Serializable record of one download: status code, url, path and name.
 */
package unnamed;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    public int status;
    public String url;
    public String path;
    public String name;
}
