/*
 * Passes each property change from the anchor component to AnchoredPopupMenu.hideOnAncestorChange,
 * which hides the popup only for "ancestor" events.
 */
package app.editor.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AncestorChangeListener
	implements PropertyChangeListener
{

	AncestorChangeListener(AnchoredPopupMenu menu) {
		owner = menu;
	}

	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		owner.hideOnAncestorChange(propertychangeevent);
	}

	final AnchoredPopupMenu owner;
}
