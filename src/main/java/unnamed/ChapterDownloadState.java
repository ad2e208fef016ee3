package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * How a book's chapter is paid for: free or not, the pay mode, the chapter's word count, its price,
 * the free-trial range and the batch offers.
 */
public class ChapterDownloadState implements Serializable {
    public int isFree;
    public int mode;
    public int number;
    /**
     * A price of 0 or less lets OpenChapterTask open the chapter without the buy step.
     */
    public int price;
    public Point shiDu;
    public List batchPayData;
    /** Set for the purchase screen: the user's coins and how many chapters are bought. */
    public int balance;
    public int chapterCount;
    public int payType;
    public int payModeId;
    public int extra;
}
