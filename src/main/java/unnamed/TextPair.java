/*
 * Holds a label and its value as two strings with plain getters and setters; both start null.
 */
package unnamed;

public class TextPair {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
