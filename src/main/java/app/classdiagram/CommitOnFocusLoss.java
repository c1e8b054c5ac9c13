/*
 * Ends the pane's item selection when keyboard focus leaves for a component outside every
 * ContainerPanel, then recomputes the pane's bounds and layout.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.geom.Rectangle2D;

import app.panel.ContainerPanel;

class CommitOnFocusLoss extends FocusAdapter
{
	final CompartmentPane editor;

	CommitOnFocusLoss(CompartmentPane editor)
	{
		this.editor = editor;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		Component oppositeComponent = e.getOppositeComponent();
		Component component = oppositeComponent;
		// Walks up the parent chain starting at the component that receives focus, so focus moving
		// anywhere inside a ContainerPanel leaves the selection untouched.
		while (component != null)
		{
			if (component instanceof ContainerPanel)
				return;
			component = component.getParent();
		}
		// Nothing happens while focus loss is suppressed (PopupMenuFocusListener clears that
		// flag), before the pane is initialized, or when its model has no owner.
		if (oppositeComponent != null && !editor.suppressFocusLoss && editor.initialized && editor.model.getOwner() != null)
		{
			Rectangle2D.Double bounds = new Rectangle2D.Double();
			// unselectItems fills the bounds that updateBounds then uses with the current scale
			// and width.
			CompartmentPane.unselectItems(editor, bounds);
			editor.updateBounds(editor.getScale(), editor.getSize().getWidth(), bounds);
			editor.updateLayout();
		}
	}
}
