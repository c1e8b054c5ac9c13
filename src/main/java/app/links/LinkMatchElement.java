package app.links;

import app.model.ModelElement4;

/**
 * A model element's name found in a text: the element it links to.
 */
public class LinkMatchElement extends LinkMatch {

	public final String key;
	public final ModelElement4 element;

	public LinkMatchElement(String key, int start, int end, ModelElement4 element) {
		super(start, end);
		this.key = key;
		this.element = element;
	}
}
