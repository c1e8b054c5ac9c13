/*
 * BranchState subclass that carries a string-to-string map. The map is held by reference as it was
 * set and is null until setValues is called.
 */
package v.merge;

import java.util.Map;

import app.model8.BranchState;

public class MetaData extends BranchState {
	private Map<String, String> values;

	public Map<String, String> getValues() {
		return values;
	}

	public void setValues(Map<String, String> values) {
		this.values = values;
	}
}
