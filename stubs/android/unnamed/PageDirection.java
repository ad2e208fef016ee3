package unnamed;

/**
 * Stand-in for the reading-engine library's enum of which way pages turn.
 */
public enum PageDirection {
    leftToRight, rightToLeft, up, down;
}
