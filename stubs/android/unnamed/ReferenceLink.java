package unnamed;

/**
 * Stand-in for the reading-engine library's region target of a hyperlink.
 */
public class ReferenceLink extends LinkTarget {
}
