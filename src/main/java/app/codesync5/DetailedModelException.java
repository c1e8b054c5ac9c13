/*
 * A model exception that can also carry a title and a detail text; only the four-argument
 * constructor sets them, and the other constructors leave both null.
 */
package app.codesync5;

public class DetailedModelException extends ModelException {
    private String detail;
    private String title;

    public DetailedModelException() {
        super();
    }

    public DetailedModelException(String message, Throwable cause) {
        super(message, cause);
    }

    public DetailedModelException(String message) {
        super(message);
    }

    public DetailedModelException(Throwable cause) {
        super(cause);
    }

    public DetailedModelException(String title, String detail, String message, Throwable cause) {
        super(message, cause);
        this.title = title;
        this.detail = detail;
    }

    /**
     * Joins the parts as title, colon, detail, full stop, then the message, dropping each null
     * part together with its separator. For example, title Import, detail Bad type and message X
     * give "Import: Bad type. X"; if all three are null, the result is empty.
     */
    public String getFullMessage() {
        StringBuffer message = new StringBuffer();
        if (title != null) {
            message.append(title);
            message.append(": ");
        }
        if (detail != null) {
            message.append(detail);
            message.append(". ");
        }
        String superMessage = super.getMessage();
        if (superMessage != null) {
            message.append(superMessage);
        }
        return message.toString();
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }
}
