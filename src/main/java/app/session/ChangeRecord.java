package app.session;

/**
 * One entry of a project's local change log: the kind of what changed ('a' a model element, 'b'
 * a diagram element, 'c' a diagram), the action ('A' added, 'D' deleted, 'M' modified, 'U'
 * updated), the id or qualified name of what changed, and its new value, if any.
 * Readers name the action its type and the id its name.
 */
public class ChangeRecord {

	private final char kind;
	private char type;
	private String id;
	private final String newValue;

	public ChangeRecord(char kind, char type, String id, String newValue) {
		this.kind = kind;
		this.type = type;
		this.id = id;
		this.newValue = newValue;
	}

	private long timestamp;
	private String user;

	/** When the change was made, in milliseconds; 0 where the log does not tell. */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** Who made the change; null where the log does not tell. */
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public char getKind() {
		return kind;
	}

	/** The kind as the first field of a history line ("a U id"). */
	public String getKey() {
		return String.valueOf(kind);
	}

	/** A move's last field ("a M from id"): the id of what moved. */
	public String getDetail() {
		return id;
	}

	public char getType() {
		return type;
	}

	public char getAction() {
		return type;
	}

	public void setType(char type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNewValue() {
		return newValue;
	}

	public String getValue() {
		return newValue;
	}
}
