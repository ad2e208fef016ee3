package unnamed;

import java.io.Serializable;

/**
 * An order for chapters of a book, with what the payment reports back.
 */
public class OrderInfo implements Serializable {
    public int price;
    public int amount;
    public int result;
    public int type;
    public String deviceId;
    public String version;
    public String bookId;
    public String packageName;
    public String beginChapterId;
    public String endChapterId;
    public String payMode;
    public String phone;
}
