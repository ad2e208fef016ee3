package unnamed;

/**
 * Stand-in for the reading-engine library's colour: red, green and blue from 0 to 255.
 */
public class BackgroundConfig {
    public final int red;
    public final int green;
    public final int blue;

    public BackgroundConfig(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
