/*
 * Resolves a relation through the first callback and asks the second only when the first returns
 * null. release goes to both callbacks, first then second.
 */
package app.sync2;

import v.callback.OpenCallback;
import v.callback.Relation;

public class ChainedResolver implements OpenCallback {

	private final OpenCallback first;

	private final OpenCallback second;

	public ChainedResolver(OpenCallback first, OpenCallback second) {
		this.first = first;
		this.second = second;
	}

	public String getValue(Relation relation) {
		String location = first.getValue(relation);
		if(location == null) {
			location = second.getValue(relation);
		}
		return location;
	}

	public void release(Relation relation) {
		first.release(relation);
		second.release(relation);
	}
}
