package app2.model;

import app.model.TaggedValue;

/** Holds a tagged value in a list that orders the values of an element. */
public class ModelHolder {

	private final TaggedValue taggedValue;

	public ModelHolder(TaggedValue taggedValue) {
		this.taggedValue = taggedValue;
	}

	public TaggedValue getTaggedValue() {
		return taggedValue;
	}
}
