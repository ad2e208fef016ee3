package unnamed;

import java.io.Serializable;

/**
 * Serializable listing record; source defaults to Constants.textBookType and has no setter.
 */
public class BookRecord implements Serializable {
    private String id;
    private String name;
    private String author;
    private String intro;
    private String category;
    private String cover;
    private String tags;
    private String status;
    private String updated;
    private double rating;
    private long size;
    private int count;
    private int index;
    private String source = Constants.textBookType;

    public int getCount() {
        return count;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getRating() {
        return rating;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAuthor() {
        return author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCover() {
        return cover;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getIntro() {
        return intro;
    }

    public String getCategory() {
        return category;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Fields map across names: category becomes description, status becomes category, updated
     * becomes score, and index fills both url and readCount, e.g. index 5 gives "5".
     */
    public BookEntity toBookEntity() {
        BookEntity book = new BookEntity();
        book.setBookId(id);
        book.setTitle(name);
        book.setAuthor(author);
        book.setCover(cover);
        book.setDescription(category);
        book.setCategory(status);
        book.setScore(updated);
        book.setUrl("" + index);
        // Word count is always "0" here regardless of size or count.
        book.setWordCount("0");
        book.setReadCount("" + index);
        book.setRating(rating);
        // Called with source, though BookEntity.reset currently leaves the entity unchanged.
        book.reset(source);
        return book;
    }

    /**
     * Author is written into the cover URL and cover into the author, the same crossover as
     * BookEntity.toDbEntity.
     */
    public BookDetail toBookRow() {
        BookDetail row = new BookDetail();
        row.setBookId(id);
        row.setBookName(name);
        row.setCoverUrl(author);
        row.setAuthor(cover);
        return row;
    }
}
