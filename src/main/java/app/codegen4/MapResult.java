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
}
