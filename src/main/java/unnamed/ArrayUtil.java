package unnamed;

/**
 * Array helpers for the text readers.
 */
public class ArrayUtil {
	/** A copy of the first used chars of array, with room for size chars. */
	public static char[] grow(char[] array, int used, int size) {
		// size must be at least used, or arraycopy throws. Used 3, size 8: three chars are copied
		// and five stay '\0'.
		char[] grown = new char[size];
		System.arraycopy(array, 0, grown, 0, used);
		return grown;
	}
}
