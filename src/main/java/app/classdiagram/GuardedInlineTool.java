/*
 * Context tool for the pane that is enabled only when the base context allows it and AccessControl
 * reports the pane's model as modifiable.
 */
package app.classdiagram;

import java.awt.Component;

import app.dependents.ElementProvider;
import app.ui.menu.ApplicationContext;
import app.access.AccessControl;
import app.diagram.DiagramElement;

class GuardedInlineTool extends ApplicationContext
{
	final CompartmentPane editor;

	GuardedInlineTool(CompartmentPane editor, Component component,
			DiagramElement element,
			ElementProvider elementProvider)
	{
		super(component, element, elementProvider);
		this.editor = editor;
	}

	@Override
	public boolean isEnabled()
	{
		// The base check runs first and short-circuits, so AccessControl is consulted only when
		// the base context is already enabled.
		return super.isEnabled() && AccessControl.isModifiable((DiagramElement) editor.model);
	}

}
