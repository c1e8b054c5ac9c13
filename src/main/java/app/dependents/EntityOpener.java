/*
 * Instance methods give callers an object to hold instead of the static navigator, and the
 * two-argument form adds the new-window choice.
 */
package app.dependents;

import app2.navigation.EntityNavigator;
import app.diagram.DiagramElement;

/**
 * Delegates opening of diagram elements to EntityNavigator.
 */
public class EntityOpener
{
	public void openEntity(DiagramElement element)
	{
		EntityNavigator.open(element);
	}

	public void openEntity(DiagramElement element, boolean openNewWindow)
	{
		EntityNavigator.open(element, openNewWindow);
	}
}
