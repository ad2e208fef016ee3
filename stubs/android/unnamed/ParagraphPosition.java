package unnamed;

/**
 * Stand-in for the reading-engine library's fixed text position.
 */
public class ParagraphPosition extends SavedPosition {
    public ParagraphPosition(int paragraph, int word, int charIndex) {
        super(paragraph, word, charIndex);
    }
}
