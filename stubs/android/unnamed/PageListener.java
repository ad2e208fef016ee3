package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the reading-engine library's text model: paragraphs of text, each of a kind
 * (1 title, 0 regular).
 */
public class PageListener {
    final List<char[]> texts = new ArrayList<char[]>();
    final List<Byte> kinds = new ArrayList<Byte>();

    void addParagraph(byte kind, char[] text) {
        kinds.add(kind);
        texts.add(text);
    }

    public int getParagraphCount() {
        return texts.size();
    }

    public String getParagraph(int index) {
        return new String(texts.get(index));
    }

    public byte getKind(int index) {
        return kinds.get(index);
    }

    /** The number of paragraphs, the index just past the last one. */
    public int getLastIndex() {
        return texts.size();
    }

    public void clear() {
        texts.clear();
        kinds.clear();
    }

    /** Nothing is laid out ahead in the model itself; the view lays it out again when drawn. */
    public void reset() {
    }

    public void refresh() {
    }
}
