package app.grid2;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/** Updates the view when a column is added or removed. */
class ElementListListener implements MetaElementCollectionListener {
    final ColumnListPanel owner;

	ElementListListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	public void onCleared(ModelElementCollection c) {
	}

	/**
	 * Removing the listener keeps removed columns from refreshing this view later.
	 */
	public void onRemoved(ModelElementCollection c, ModelElement3 column) {
		owner.refreshView();

		// Stop listening for FK property changes.
		column.removePropertyChangeListener(owner.foreignKeyPropertyListener);

		owner.resetChildStrategy();
	}

	/**
	 * Each added column gets the FK listener, so later FK changes refresh the view.
	 */
	public void onAdded(ModelElementCollection c, ModelElement3 column) {
		owner.refreshView();

		// Start listening for FK property changes.
		column.addPropertyChangeListener(owner.getForeignKeyPropertyListener());

		owner.resetChildStrategy();
	}
}
