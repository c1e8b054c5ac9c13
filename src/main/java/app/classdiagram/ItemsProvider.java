/*
 * Exposes the pane's compartments as item nodes, refreshing the renderers before each query.
 */
package app.classdiagram;

import java.util.ArrayList;
import java.util.List;

import app.items.ItemProvider;
import app.items.Node2;

class ItemsProvider extends ItemProvider {
	final CompartmentPane owner;
	
	ItemsProvider(CompartmentPane compartmentPane) {
		this.owner = compartmentPane;
	}

	@Override
	public List<Node2> getNodes() {
		List<Node2> items = new ArrayList<>();
		// Refreshing first keeps compartments current before it is read.
		owner.refreshRenderers();
		if (owner.compartments != null && owner.compartments.length > 0) {
			for (FigureCollection fc : owner.compartments) {
				items.add(fc);
			}
		}
		// Callers receive null rather than an empty list when there are no compartments.
		return items.isEmpty() ? null : items;
	}

}
