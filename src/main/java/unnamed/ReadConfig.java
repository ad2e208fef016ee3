/*
 * Holds one setting as key, value and type strings, plus a Hashtable cache created per instance.
 */
package unnamed;

import java.util.Hashtable;

public class ReadConfig {
    String key;
    String value;
    String type;
    Hashtable cache = new Hashtable();

    public ReadConfig() {

    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String name) {
        this.key = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live table, not a copy, so entries one caller adds are seen by every later
     * caller; Hashtable synchronizes each of its calls.
     */
    public Hashtable getCache() {
        return this.cache;
    }
}
