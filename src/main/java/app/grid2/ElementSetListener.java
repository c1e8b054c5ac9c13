package app.grid2;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/** Adds or removes column listeners when a column is added or removed. */
class ElementSetListener implements MetaElementCollectionListener {
    final ColumnListPanel owner;

	ElementSetListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	public void onCleared(ModelElementCollection c) {
	}

	/**
	 * Keeps per-column listeners matched to the columns in the collection.
	 */
	public void onRemoved(ModelElementCollection c, ModelElement3 e) {
		// Remove listeners from the column.
		owner.removeColumnListener(e);
	}

	public void onAdded(ModelElementCollection c, ModelElement3 e) {
		// Add listeners to the column.
		owner.addColumnListener(e);
	}
}
