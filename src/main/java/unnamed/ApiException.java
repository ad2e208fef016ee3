/*
 * Checked exception that carries only a message string, used for failed API replies.
 */
package unnamed;

public class ApiException extends java.lang.Exception {

	public ApiException(String message) {
		super(message);
	}

}
