/*
 * A final AppException subtype, built bare or with a message passed upward.
 */
package unnamed;

public final class LongText extends AppException {

    public LongText() {
    }

    public LongText(String longText) {
        super(longText);
    }

}
