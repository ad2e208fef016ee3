package unnamed;

/**
 * Stand-in for the reading-engine library's text traverser: visits the words of the view's model
 * from one position to another.
 */
public abstract class GestureListener {
    private final GestureHandler view;

    protected GestureListener(GestureHandler view) {
        this.view = view;
    }

    protected abstract void onStart();

    protected abstract void onEvent(GestureEvent event);

    protected abstract void onEnd();

    /** Visits each word of the paragraphs from start's to end's, both included. */
    public void setRange(SavedPosition start, SavedPosition end) {
        onStart();
        PageListener model = view.getPageStore();
        // Start's and end's word indexes are ignored; the library's traverser starts and stops at
        // those words.
        for (int paragraph = start.paragraph; model != null && paragraph <= end.paragraph && paragraph < model.getParagraphCount(); paragraph++)
            for (String word : model.getParagraph(paragraph).trim().split("\\s+"))
                if (!word.isEmpty())
                    onEvent(new GestureEvent(word));
        onEnd();
    }
}
