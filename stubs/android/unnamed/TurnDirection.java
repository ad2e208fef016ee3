package unnamed;

/**
 * Stand-in for the reading-engine library's enum of the page a turn goes to.
 */
public enum TurnDirection {
    previous, current, next;
}
