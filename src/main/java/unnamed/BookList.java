/*
 * Serializable titled list. items starts as an empty ArrayList; setItems replaces the reference,
 * so getItems returns whatever list was last set, including null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookList implements Serializable{
    private String title;
    private List items = new ArrayList();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
