/*
 * Pairs a node index with its rectangle, so overlap callbacks lead back to arrays.
 */
package app.layout5;

import geometry.BoundingRect;
import geometry.NodeProvider;

class RectItem implements NodeProvider {

	int index;
	BoundingRect bounds;

	RectItem(int i, BoundingRect b) {
		index = i;
		bounds = b;
	}

	@Override
	public BoundingRect getBounds() {
		return bounds;
	}

}
