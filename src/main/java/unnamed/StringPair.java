/*
 * Immutable pair of strings, equal when both components are equal.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String one, String two) {
        this.first = one;
        this.second = two;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair other = (StringPair) obj;
        if (this.second.equals(other.second) && this.first.equals(other.first)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sum of the two hashes, so (a, b) and (b, a) collide while staying unequal; both strings
        // must be non-null for equals and hashCode.
        return this.second.hashCode() + this.first.hashCode();
    }
}
