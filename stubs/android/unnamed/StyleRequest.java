package unnamed;

/**
 * Stand-in for the reading-engine library's hyperlink: its kind and target id. FOOTER is the
 * no-link request the footer's colour is asked with.
 */
public class StyleRequest {
    public static final StyleRequest FOOTER = new StyleRequest((byte) 0, null);
    public final byte kind;
    public final String param;

    public StyleRequest(byte kind, String param) {
        this.kind = kind;
        this.param = param;
    }
}
