package app.diagram.sequence.compat;

import app.diagram12.LinkVisitor;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.sequence.layout.GeometryRectLayout;
import app.diagram.sequence.layout.MessageRouteLayout;
import app.diagram.sequence.ModelElementReader;

/**
 * This class collects the history of the visitor needed to access the
 * translation of element geometry information for sequence diagrams. The
 * history is placed in a distinct package to simplify the inclusion and
 * exclusion of any profile information.
 */
public class ShapeLayoutFactory extends ModelElementReader
{
	/**
	 * Nodes get a rectangle layout and all other elements, such as messages, get a route layout.
	 */
	@Override
	protected LinkVisitor createHandler(DiagramElement artifact)
	{
		if (artifact instanceof DiagramNode)
			return new GeometryRectLayout();
		else
			return new MessageRouteLayout();
	}
}
