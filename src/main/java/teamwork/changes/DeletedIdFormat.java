package teamwork.changes;

/**
 * An ID generator format deleted on the server.
 */
public class DeletedIdFormat extends ChangeRef {

	public DeletedIdFormat(String id, String format) {
		super(id, format, "IdGenerator", null);
	}

	public String getFormat() {
		return getName();
	}
}
