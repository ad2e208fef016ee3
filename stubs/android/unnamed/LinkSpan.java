package unnamed;

/**
 * Stand-in for the reading-engine library's text region under a finger, with its target and the
 * filters it is looked up with. The stand-in lays out plain text, which has no regions.
 */
public class LinkSpan {
    public static final LinkStyle TAP = new LinkStyle();
    public static final LinkStyle LONG_PRESS = new LinkStyle();
    public static final LinkStyle FOCUSED = LONG_PRESS;
    public static final LinkStyle NORMAL = new LinkStyle();
    private final LinkTarget target;

    public LinkSpan(LinkTarget target) {
        this.target = target;
    }

    public LinkTarget getTarget() {
        return target;
    }
}
