/*
 * Serializable rectangle of four int edges plus a unit string.
 */
package unnamed;

import java.io.Serializable;

public class ReadRect implements Serializable {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public String unit;
}
