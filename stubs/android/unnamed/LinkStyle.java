package unnamed;

/**
 * Stand-in for the reading-engine library's filter of text regions.
 */
public class LinkStyle {
}
