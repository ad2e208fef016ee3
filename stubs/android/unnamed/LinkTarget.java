package unnamed;

/**
 * Stand-in for the reading-engine library's target of a text region (a link, a word, an image).
 */
public class LinkTarget {
}
