package unnamed;

/**
 * Stand-in for the reading-engine library's enum of the selection handle under a finger.
 */
public enum SelectionType {
    None, Left, Right;
}
