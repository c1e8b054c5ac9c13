package v.cgk;

import app.model.Classifier2;
import app.model.TaggedValue;

/**
 * What an edit of an element's cell names: the element, and the tagged value that holds the name
 * (null where the element's own name is meant).
 */
public class Lookup {

	private final Classifier2 owner;
	private final TaggedValue target;

	public Lookup(Classifier2 owner, TaggedValue target) {
		this.owner = owner;
		this.target = target;
	}

	public Classifier2 getOwner() {
		return owner;
	}

	public TaggedValue getTarget() {
		return target;
	}
}
