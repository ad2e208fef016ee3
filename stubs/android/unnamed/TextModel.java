package unnamed;

/**
 * Stand-in for the reading-engine library's table of contents of a book; the app's chapters come
 * from its own chapter list instead.
 */
public class TextModel {
}
