package unnamed;

/**
 * Stand-in for the reading-engine library's page-turn animations.
 */
public enum ReadingTheme {
    none, curl, slide, shift;
}
