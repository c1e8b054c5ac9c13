/*
 * Item provider whose node list holds only the owner's column layout. When the layout is null it
 * returns null rather than an empty list. Refreshing also repaints the owner.
 */
package app.grid2;

import java.util.ArrayList;
import java.util.List;

import v.erdview.RowList;
import app.items.ItemProvider;
import app.items.Node2;

/** Provides the selected column layout, if any. */
class SelectionSupplier extends ItemProvider {
    final ColumnListPanel owner;

	SelectionSupplier(ColumnListPanel owner) {
		this.owner = owner;
    }

	public List<Node2> getNodes() {
		List<Node2> selection = new ArrayList<Node2>();
		RowList columnLayout = owner.getColumnLayout();

		if (columnLayout != null) {
			selection.add(columnLayout);
		}

		return selection.isEmpty()? null: selection;
	}

	public void refresh() {
		super.refresh();
		owner.repaint();
	}
}
