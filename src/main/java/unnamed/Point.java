/*
 * Serializable x and y integer coordinate pair with public fields.
 */
package unnamed;

import java.io.Serializable;

public class Point implements Serializable{
    public int x;
    public int y;
}
