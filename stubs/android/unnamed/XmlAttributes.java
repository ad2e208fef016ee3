package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the reading-engine library's attribute map of an XML element.
 */
public class XmlAttributes {
    private final Map<String, String> values = new HashMap<String, String>();

    void put(String name, String value) {
        values.put(name, value);
    }

    public String getAttribute(String name) {
        return values.get(name);
    }
}
