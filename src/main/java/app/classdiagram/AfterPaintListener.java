/*
 * Runs a one-time activation step after the compartment pane paints: the first "afterPaint" event
 * from the pane removes this listener and then calls the pane handler's onActivate.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AfterPaintListener implements PropertyChangeListener {

	final CompartmentPane editor;

	AfterPaintListener(CompartmentPane editor) {
		this.editor = editor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if ("afterPaint".equals(propertyName)) {
			// The listener is removed before onActivate runs, so another "afterPaint" fired during
			// activation does not trigger it again.
			editor.removePropertyChangeListener("afterPaint", this);
			editor.handler.onActivate();
		}
	}
}
