/*
 * One insertion-ordered list backs all four add methods, so a cell's tables, images, anchors and
 * texts render interleaved exactly as they were added; toArray returns them untyped as Object[].
 */
package html.builder;

import java.util.ArrayList;

class CellChildList {

	private ArrayList items;
	final Cell2 owner;

	CellChildList(final Cell2 owner) {
		this.owner = owner;
		this.items = new ArrayList();
	}

	public void addTable(final Table2 table) {
		items.add(table);
	}

	public void addImage(final Image2 image) {
		items.add(image);
		
	}

	public void addAnchor(final Anchor2 anchor) {
		items.add(anchor);
	}

	public void addText(final Text2 text) {
		items.add(text);
	}

	public Object[] toArray() {
		return items.toArray();
	}

}
