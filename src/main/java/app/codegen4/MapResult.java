package app.codegen4;

import java.util.Map;

/**
 * Entries may be null after removing the last key.
 */
public class MapResult extends ChangeFlag {
	private Map entries;

	public void setEntries( Map entries) {
		this.entries = entries;
	}

	public Map getEntries() {
		return entries;
	}

	/** The map, as the callers of ObjectUtil.putEntry also name it. */
	public Map getMap() {
		return getEntries();
	}

	public Map toMap() {
		return getEntries();
	}

	public Map build() {
		return getEntries();
	}
}
