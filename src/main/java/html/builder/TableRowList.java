/*
 * Insertion-ordered store of a table's Row2 objects; toArray returns a fresh Row2 array in that
 * order.
 */
package html.builder;

import java.util.ArrayList;

class TableRowList {

	private ArrayList items;
	final Table2 owner;

	TableRowList(final Table2 owner) {
		this.owner = owner;
		this.items = new ArrayList();
	}

	public void add(final Row2 row) {
		items.add(row);
	}

	public Row2[] toArray() {
		return (Row2[]) items.toArray(new Row2[items.size()]);
	}

}
