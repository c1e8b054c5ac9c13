/*
 * Relays property changes from a group panel's composite editor back to that panel, choosing the
 * action by event name.
 */
package app.classifier.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.EditorState;

class PropertyGroupListener implements PropertyChangeListener {
	final PropertyGroupPanel panel;
	
	PropertyGroupListener(PropertyGroupPanel v) {
		panel = v;
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		String propName = e.getPropertyName();
		// One name rebuilds the children. Another rebinds each child to the editor of the same
		// name in the newly opened window. A third refreshes the children. Other names are
		// ignored.
		if ("0it".equals(propName)) {
			panel.rebuildChildren();
		} else if ("1WlSwPmSp".equals(propName)) {
			// Bind each child to the matching editor of the new window.
			ComponentHost ep = ((DiagramView2) e.getNewValue()).getHost();
			// Reads the panel's childrenByName directly. The event's new value must be a
			// DiagramView2.
			for (
				Enumeration entries = panel.childrenByName.keys();
				entries.hasMoreElements();
			) {
				String key = (String) entries.nextElement();
				((EditorState) panel.childrenByName.get(key)).setPeer(
					ep.findEditor(key)
				);
			}
		} else if ("2OpPmSpCfm".equals(propName)) {
			// Tell the child panels to alter display contents.
			panel.refresh();
		}
	}
}
