/*
 * Links an OrderInfo source with a ChapterDownloadState through two public serializable fields.
 */
package unnamed;

import java.io.Serializable;

public class BookLink implements Serializable {

    public OrderInfo source;
    public ChapterDownloadState progress;

}
