package unnamed;

import java.io.Serializable;

/**
 * An order: chapters startIndex to endIndex of a book, or a top-up, its price in coins and the
 * channel that pays it, with what the payment reports back.
 */
public class OrderInfo implements Serializable {
    public int price;
    public int amount;
    public int balance;
    /**
     * payFromBalance sets 272 before reporting; PayManager posts 272 for paid and 256 for failed.
     */
    public int result;
    public int type;
    public int payType;
    public int payModeId;
    public int startIndex;
    public int endIndex;
    public int count;
    public int extra;
    /**
     * Filled in by PayManager before a balance payment is reported.
     */
    public String deviceId;
    public String version;
    public String bookId;
    public String bookName;
    public String packageName;
    public String channel;
    public String phoneNumber;
    public String key;
}
