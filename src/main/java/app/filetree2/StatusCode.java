/*
 * Wraps a one-letter status code with an optional name, revision and owner; fromCodes builds one
 * StatusCode per letter of a char array, in the same order.
 */
package app.filetree2;

public class StatusCode extends ChangeNotifier {
	
	public static final char NEW = 'N', CONFLICTED = 'C', REPLACED = 'R', UPDATED = 'U', MODIFIED = 'M', DELETED = 'D';
	
	private final char code;
	private String name, revision, owner;
	
	/**
	 * Returns null for a null array and an empty array for an empty one; letters are not checked
	 * against the constants, so any char is accepted.
	 */
	public static StatusCode [] fromCodes(char [] codes) {
		if (codes != null) {
			int count = codes.length;
			StatusCode [] results = new StatusCode[count];
			for (int i = 0; i < count; i++) {
				char next = codes[i];
				results[i] = new StatusCode(next);
			}
			return results;
		}
		return null;
	}

	public StatusCode(char c) {
		code = c;
	}
		
	public char getCode() {
		return code;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRevision() {
		return revision;
	}
	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
