/*
 * Ordered, growable store of an anchor's Text2 runs; toArray returns a fresh typed array in
 * insertion order.
 */
package html.builder;

import java.util.ArrayList;

class AnchorTextList {

	private ArrayList items;
	final Anchor2 owner;

	AnchorTextList(final Anchor2 owner2) {
		this.owner = owner2;
		this.items = new ArrayList();
	}

	public void add(final Text2 text) {
		items.add(text);
	}

	public Text2[] toArray() {
		return (Text2[]) items.toArray(new Text2[items.size()]);
	}

}
