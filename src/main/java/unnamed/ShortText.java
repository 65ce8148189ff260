/*
 * A final AppError subtype, built bare or with a message passed upward.
 */
package unnamed;

public final class ShortText extends AppError {
    public ShortText() {
	}
	public ShortText(String message) {
		super(message);
	}
}
