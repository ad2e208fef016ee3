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
    private String imageUrl;
    private String penName;
    private String categoryName;
    private String status;
    private String updated;
    private double price;
    private long fileLength;
    private int freeChapters;
    private int index;
    private String source = Constants.textBookType;

    public int getFreeChapters() {
        return freeChapters;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFreeChapters(int freeChapters) {
        this.freeChapters = freeChapters;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setPenName(String penName) {
        this.penName = penName;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPenName() {
        return penName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIntro() {
        return intro;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Fields map across names: the pen name becomes cover, the image URL description, status
     * category, updated score, and index fills both url and readCount, e.g. index 5 gives "5".
     */
    public BookEntity toBookEntity() {
        BookEntity book = new BookEntity();
        book.setBookId(id);
        book.setTitle(name);
        book.setAuthor(author);
        book.setCover(penName);
        book.setDescription(imageUrl);
        book.setCategory(status);
        book.setScore(updated);
        book.setUrl("" + index);
        // Word count is always "0" here regardless of file length or free chapters.
        book.setWordCount("0");
        book.setReadCount("" + index);
        book.setRating(price);
        // Called with source, though BookEntity.reset currently leaves the entity unchanged.
        book.reset(source);
        return book;
    }

    /**
     * Author is written into the cover URL and the pen name into the author, the same crossover as
     * BookEntity.toDbEntity.
     */
    public BookDetail toBookRow() {
        BookDetail row = new BookDetail();
        row.setBookId(id);
        row.setBookName(name);
        row.setCoverUrl(author);
        row.setAuthor(penName);
        return row;
    }
}
