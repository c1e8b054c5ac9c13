/*
 * Repaints the whole pane when a watched element reports a "name" property change. Any other
 * property is ignored.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {

	final CompartmentPane editor;

	NameChangeListener(CompartmentPane editor) {
		this.editor = editor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String eventName = event.getPropertyName();
		if ("name".equals(eventName)) {
			editor.repaintAll();
		}
	}

}
