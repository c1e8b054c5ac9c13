package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Updates the view if the column collection is changed. */
class ColumnsPropertyListener implements PropertyChangeListener {
    final ColumnListPanel owner;

	ColumnsPropertyListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	/**
	 * Ignores every property but "columns".
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("columns".equals(evt.getPropertyName())) {
			owner.repaint();
			owner.updateStatus();
		}
	}
}
