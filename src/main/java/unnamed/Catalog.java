/*
 * Groups an id, a name and a raw chapter list. chapters stays null until setChapters runs, and
 * getChapters returns that same list reference.
 */
package unnamed;

import java.util.List;

public class Catalog {
    private String id;
    private String name;
    private List chapters;

    public Catalog() {
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChapters(List chapters) {
        this.chapters = chapters;
    }

    public String getId() {
        return id;
    }

    public List getChapters() {
        return chapters;
    }

}
