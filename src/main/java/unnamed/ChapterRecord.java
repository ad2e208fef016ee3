/*
 * Records one downloadable chapter by id, name, byte size, url and local file name, with a
 * downloaded flag that starts false; it implements Storable.
 */
package unnamed;

public class ChapterRecord implements Storable {
    private String id;
    private String name;
    private long size;
    private String url;
    private String fileName;
    private boolean downloaded = false;

    public ChapterRecord() {

    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof ChapterRecord))
            return false;

        ChapterRecord entry = (ChapterRecord)o;
        return this.id.equals(entry.id);
    }
}
