package unnamed;

/**
 * Stand-in for the reading-engine library's region target of a word.
 */
public class DictionaryLink extends LinkTarget {
}
