package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Updates the view if a column has its foreign key property changed. */
class ForeignKeyPropertyListener implements PropertyChangeListener {
    final ColumnListPanel owner;

	ForeignKeyPropertyListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	/**
	 * Only the "foreignKey" property triggers a refresh and a child-strategy reset.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("foreignKey".equals(evt.getPropertyName())) {
			owner.refreshView();

			owner.resetChildStrategy();
		}
	}
}
