package unnamed;

import java.io.Serializable;

/**
 * Stand-in for the reading-engine library's text position: paragraph, word and character, and the
 * chapter it is in.
 */
public class SavedPosition implements Serializable {
    public final int paragraph;
    public final int word;
    public final int charIndex;
    String chapterId;

    public SavedPosition(int paragraph, int word, int charIndex) {
        this.paragraph = paragraph;
        this.word = word;
        this.charIndex = charIndex;
    }

    public String getChapterId() {
        return chapterId;
    }
}
