/*
 * Insertion-ordered store of a row's Cell2 objects; toArray returns a fresh Cell2 array in that
 * order.
 */
package html.builder;

import java.util.ArrayList;

class RowCellList {

	private ArrayList items;
	final Row2 owner;

	RowCellList(final Row2 owner2) {
		this.owner = owner2;
		this.items = new ArrayList();
	}

	public void add(final Cell2 cell) {
		items.add(cell);
	}

	public Cell2[] toArray() {
		return (Cell2[]) items.toArray(new Cell2[items.size()]);
	}

}
