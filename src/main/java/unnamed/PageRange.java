/*
 * Labels a file path with a start page and an end page.
 */
package unnamed;

public class PageRange {
    public String label;
    public String path;
    public int startPage;
    public int endPage;
}
