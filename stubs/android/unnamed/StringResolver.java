package unnamed;

/**
 * Stand-in for the reading-engine library's resource tree: it has no translations, so a key
 * resolves to its own name.
 */
public class StringResolver {
    private final String name;

    private StringResolver(String name) {
        this.name = name;
    }

    public static StringResolver forSection(String name) {
        return new StringResolver(name);
    }

    public StringResolver key(String name) {
        return new StringResolver(name);
    }

    public String resolve() {
        return name;
    }
}
