/*
 * Popup menu that can be pinned to an anchor component. When an anchor is set, show places the
 * popup relative to it instead of the invoker passed in. show also registers one lazily created
 * listener on that component, so the popup hides once the component's "ancestor" property changes.
 */
package app.editor.ui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;

public class AnchoredPopupMenu extends JPopupMenu
{

	public AnchoredPopupMenu(Component component) {
		attachAnchor(component);
	}

	protected void attachAnchor(Component component) {
		setAnchor(component);
	}

	protected void setAnchor(Component component) {
		anchor = component;
	}

	public Component getAnchor() {
		return anchor;
	}

	protected void setAncestorListener(PropertyChangeListener propertychangelistener) {
		ancestorListener = propertychangelistener;
	}

	protected PropertyChangeListener getAncestorListener() {
		// The listener is created once and then reused, which lets the removal in show find the
		// same object it added before.
		if (ancestorListener == null)
			setAncestorListener(new AncestorChangeListener(this));
		return ancestorListener;
	}

	public void show(Component component, int i, int j)
	{
		Component component1 = getAnchor();
		PropertyChangeListener propertychangelistener = getAncestorListener();
		if (component1 != null)
			component = component1;
		// The listener is removed before it is added, so repeated show calls leave only one
		// registration on the component.
		component.removePropertyChangeListener(propertychangelistener);
		component.addPropertyChangeListener(propertychangelistener);
		super.show(component, i, j);
	}

	protected void hideOnAncestorChange(PropertyChangeEvent propertychangeevent) {
		if ("ancestor".equals(propertychangeevent.getPropertyName()))
			setVisible(false);
	}

	private Component anchor;
	private PropertyChangeListener ancestorListener;
}
