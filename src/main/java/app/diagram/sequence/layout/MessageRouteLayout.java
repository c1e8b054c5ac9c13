package app.diagram.sequence.layout;

import java.awt.Point;

import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

/**
 * Reads the route of the messages within a sequence diagram.
 */
public class MessageRouteLayout extends ConnectorXmiExporter implements UmlSemanticNames
{
	/**
	 * Scales the parsed points down by three. When every point lies at the
	 * origin, a route for the message is derived from its lifelines.
	 */
	@Override
	protected Point[] parseGeometryPoints(DiagramElementBuilder builder, Connector link, XmlElement node, DiagramContext ctx)
	{
		// The points are changed in place after scaling; integer division, so 5 becomes 1.
		Point[] path = super.parseGeometryPoints(builder, link, node, ctx);
		int count = path == null ? 0 : path.length;
		boolean allZero = true;
		for (int i = 0; i < count; i++)
		{
			path[i].x = path[i].x / 3;
			path[i].y = path[i].y / 3;
			allZero &= path[i].x == 0 && path[i].y == 0;
		}
		// A route is made up only when every point is at the origin, and also when the path is
		// empty.
		if (allZero && link.getTypeName().equals("Message"))
		{
			DiagramNode from, to;
			from = link.getFromElement();
			to = link.getToElement();
			ModelElement3 m = link.getModelElement();
			if (from != null && to != null && m != null)
			{
				int index = builder.getContext().getSequenceNumber(m);
				if (index != -1)
				{
					// The y position steps 40 per binding index below the sender, starting at 50
					// from its top: index 2 gives from.y + 130.
					int y = from.getY() + ((index * 40) + 50);
					if (from != to)
					{
						path = new Point[2];
						path[0] = new Point(from.getX() + from.getWidth() / 2, y);
						path[1] = new Point(to.getX() + to.getWidth() / 2, y);
					}
					else
					{
						// message to the same lifeline: a loop to the right
						path = new Point[4];
						int x = from.getX() + from.getWidth() / 2;
						path[0] = new Point(x, y);
						path[1] = new Point(x + 40, y);
						path[2] = new Point(x + 40, y + 20);
						path[3] = new Point(x, y + 20);
						// Self messages are marked with type 3.
						m.setModelPropertyAsInt("type", 3);
					}
				}
			}
		}
		return path;
	}
}
