package unnamed;

/**
 * Stand-in for the reading-engine library's enum of what a tap on a word does.
 */
public enum TapPanelAction {
    doNothing, selectSingleWord, startSelecting, openDictionary;
}
