package teamwork.changes;

/**
 * An ID generator format added on the server.
 */
public class AddedIdFormat extends ChangeRef {

	public AddedIdFormat(String id, String format) {
		super(id, format, "IdGenerator", null);
	}

	public String getFormat() {
		return getName();
	}
}
