package unnamed;

/**
 * Marks a record that the app keeps in its database.
 */
public interface Storable {
}
