package app.sync2;

import app.links.OpenCallback;
import app.link.Relation;

/**
 * Tries the first resolver and turns to the second only when the first returns null.
 */
public class ChainedResolver implements OpenCallback {

	private final OpenCallback first;

	private final OpenCallback second;

	public ChainedResolver(OpenCallback first, OpenCallback second) {
		this.first = first;
		this.second = second;
	}

	public String resolve(Relation relation) {
		String location = first.resolve(relation);
		if(location == null) {
			location = second.resolve(relation);
		}
		return location;
	}

	/**
	 * Both resolvers are told the relation is finished, whichever one resolved it.
	 */
	public void onFinished(Relation relation) {
		first.onFinished(relation);
		second.onFinished(relation);
	}
}
