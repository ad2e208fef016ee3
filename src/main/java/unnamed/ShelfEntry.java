/*
 * Wraps a BookEntity for shelf display, together with a ShelfType, a string key and an optional
 * BookMark listener that starts null. The title and book id are read through the wrapped entity.
 */
package unnamed;

import java.io.Serializable;

public class ShelfEntry implements Serializable {
    public ShelfType type;
    private String key;
    private BookEntity entity;
    private BookMark listener = null;

    /**
     * setEntity must run first; with no entity, this method and getTitle throw
     * NullPointerException.
     */
    public String getBookId() {
        return entity.getBookId();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListener(BookMark listener) {
        this.listener = listener;
    }

    public void setType(ShelfType type) {
        this.type = type;
    }

    public void setEntity(BookEntity entity) {
        this.entity = entity;
    }

    public String getTitle() {
        return entity.getTitle();
    }

    public String getKey() {
        return key;
    }

    public BookEntity getEntity() {
        return entity;
    }

    public BookMark getListener() {
        return listener;
    }

}
