package unnamed;

/**
 * Stand-in for the reading-engine library's word of text.
 */
public class GestureEvent {
    public final String text;

    public GestureEvent(String text) {
        this.text = text;
    }
}
