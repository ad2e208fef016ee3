/*
 * Serializable width and height pair held in public int fields.
 */
package unnamed;

import java.io.Serializable;

public class Dimension implements Serializable {
    public int width;
    public int height;
}
