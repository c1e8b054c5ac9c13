/*
 * Element handler that stores the chosen value as the display option of each PathnamePresentation
 * it accepts; accepts rejects every other element.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.shape.PathnamePresentation;
import app.dependents.ElementHandler;

class PathnameDotNotationCommand extends ElementHandler
{
	final PathnameDotNotationAction action;

	PathnameDotNotationCommand(PathnameDotNotationAction action,
																			int value)
	{
		super(value);
		this.action = action;
	}

	public boolean accepts(DiagramElement element)
	{
		return element instanceof PathnamePresentation;
	}

	public void apply(DiagramElement element)
	{
		((PathnamePresentation)element).setDisplayOption(value);
	}
}
