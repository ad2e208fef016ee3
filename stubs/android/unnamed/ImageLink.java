package unnamed;

/**
 * Stand-in for the reading-engine library's region target of an image.
 */
public class ImageLink extends LinkTarget {
}
