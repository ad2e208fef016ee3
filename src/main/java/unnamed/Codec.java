package unnamed;

/**
 * The markup a book format is written in.
 */
public enum Codec {
	/**
	 * Only these two markups are told apart.
	 */
	FB2, RTF
}
