package app2.naming;

import app.model.TaggedValue;

/**
 * The tagged value that carries a classifier's user ID (its "ID" tag), as its lookup found it.
 */
public class NameTaggedValue {

	private final TaggedValue taggedValue;

	public NameTaggedValue(TaggedValue taggedValue) {
		this.taggedValue = taggedValue;
	}

	public TaggedValue getTaggedValue() {
		return taggedValue;
	}
}
