/*
 * Holds one store book's fields as a plain bean. The getters and setters pass values through with
 * no checks, so any String field stays null until it is set. Being Serializable, it can travel in
 * an Intent extra or a Bundle.
 */
package unnamed;

import java.io.Serializable;

/**
 * A book in a store list: its cover image file, a short introduction, and the id and name of its
 * category.
 */
public class BookDetail implements Serializable {
    private String bookId;
    private String bookName;
    private String author;
    /**
     * The image file name and coverUrl are separate fields; neither is derived from the other
     * here.
     */
    private String imageFile;
    private String intro;
    /**
     * categoryId and categoryName are set independently, so nothing here keeps them consistent.
     */
    private String categoryId;
    private String categoryName;
    private String coverUrl;
    /**
     * 0.0 until setPrice is called.
     */
    private double price;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
