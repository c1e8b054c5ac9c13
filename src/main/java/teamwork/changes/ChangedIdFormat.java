package teamwork.changes;

/**
 * An ID generator format changed on the server.
 */
public class ChangedIdFormat extends ChangeRef {

	public ChangedIdFormat(String id, String format) {
		super(id, format, "IdGenerator", null);
	}

	public String getFormat() {
		return getName();
	}
}
