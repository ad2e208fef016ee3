/*
 * Buffers written text and adds it to the model as one paragraph of the last kind set; indent and
 * title calls do nothing here.
 */
package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the reading-engine library's book reader: writes paragraphs of a kind into the
 * model's text.
 */
public class PageWriter {
    private final BookModel model;
    private byte kind;
    private boolean started;
    private char[] buffer = new char[0];
    private boolean open;

    public PageWriter(BookModel model) {
        this.model = model;
    }

    public void reset() {
        model.getTextModel().clear();
        buffer = new char[0];
        open = false;
        started = false;
    }

    public void setStyle(byte kind) {
        this.kind = kind;
    }

    public void setLayout(byte kind) {
        this.kind = kind;
    }

    public void setIndent(short indent) {
    }

    public void beginTitle() {
    }

    public void endTitle() {
    }

    public void beginPage() {
        buffer = new char[0];
        open = true;
    }

    public void writeText(char[] text) {
        char[] joined = Arrays.copyOf(buffer, buffer.length + text.length);
        System.arraycopy(text, 0, joined, buffer.length, text.length);
        buffer = joined;
        open = true;
    }

    public void endPage() {
        model.getTextModel().addParagraph(kind, buffer);
        buffer = new char[0];
        open = false;
    }

    /** Ends a paragraph that was written and not ended yet. */
    public void flush() {
        if (open && buffer.length > 0)
            endPage();
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }
}
