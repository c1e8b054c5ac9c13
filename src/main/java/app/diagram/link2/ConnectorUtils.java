/*
 * Converts settings between a favorite connector node and a live connector. applyToConnector
 * pushes a node's anchors, color, thickness, stroke and order onto a GenericConnector, and
 * copyFromConnector and createFromConnector read them back. createArrowStyle and toLineEnd are the
 * matching pair for a single end. uniqueName picks a name not yet used in LineEndRegistry.
 */
package app.diagram.link2;

import java.awt.Color;

import app.diagram7.DiagramNode;
import app.diagram7.Style2;
import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.shapes2.FilledShape;
import app.diagram.Connector;
import app.connector.GenericConnector;
import app.lines.BaseLine;
import app.style.Attributes2;
import app.shape4.Arrow;

public class ConnectorUtils
{
	public static void applyToConnector(GenericConnector connector, DiagramNode lineEnd)
	{
		// Set anchor symbols for both line ends.
		Attributes2 attributes = connector.getAttributes();

		// Both arrows take the line end's color and thickness, as the line does below. The
		// thickness is truncated, e.g. 1.5 becomes 1.
		((Arrow) connector.getStartEnd()).setArrow(ConnectorUtils.createArrowStyle(lineEnd.getStartAnchor(), lineEnd.getColor(), (int) lineEnd.getThickness()));

		((Arrow) connector.getEndEnd()).setArrow(ConnectorUtils.createArrowStyle(lineEnd.getEndAnchor(), lineEnd.getColor(), (int) lineEnd.getThickness()));

		// The background color is read back from the connector itself, so only the line's
		// foreground styling comes from the node.
		attributes.applyStyle(lineEnd.getStroke(), lineEnd.getThickness(), lineEnd.getColor(), attributes.getBackgroundColor(), lineEnd.getOrder(), false);
	}

	public static void copyFromConnector(DiagramNode lineEnd, Connector connector, String name)
	{
		// Set the name.
		lineEnd.setName(name);
		// The connector must be a BaseLine with Arrow ends, or these casts throw
		// ClassCastException.
		Attributes2 attributes = ((BaseLine) connector).getAttributes();

		// Set the anchor symbols for both line ends.
		lineEnd.setStartAnchor(toLineEnd(((Arrow) connector.getStartEnd()).getArrow()));

		lineEnd.setEndAnchor(toLineEnd(((Arrow) connector.getEndEnd()).getArrow()));
		lineEnd.setColor(attributes.getColor());
		lineEnd.setThickness(attributes.getThickness());
		lineEnd.setStroke(attributes.getStroke());
		lineEnd.setOrder(attributes.getOrder());
	}

	public static DiagramNode createFromConnector(Connector connector, String name)
	{
		DiagramNode lineEnd = new DiagramNode();
		copyFromConnector(lineEnd, connector, name);
		return lineEnd;
	}

	/**
	 * Returns null for a null end, or when the registry gives no arrow for its name. The arrow's
	 * color and line width come from the line; the fill color comes from the end.
	 */
	public static BaseArrow createArrowStyle(Style2 lineEnd, Color lineColor, int weight)
	{
		// Set the appearance for a single line end.
		BaseArrow result = null;
		if (lineEnd != null)
		{
			BaseArrow arrow = ArrowRegistry.getInstance().instantiate(lineEnd.getName());
            if (arrow != null)
            {
            	// Copy the arrow attributes.
                arrow.setHeight(lineEnd.getSize());
                arrow.setSizeIndex(lineEnd.getOffset());
                arrow.setWidth(lineEnd.getWeight());
                arrow.setColor(lineColor);
                arrow.setLineWidth((float) weight);

                if (arrow instanceof FilledShape)
                {
                	// Set the fill style.
                    FilledShape shape = (FilledShape) arrow;
                    shape.setFilled(lineEnd.isVisible());
                	shape.setFillColor(lineEnd.getColor());
                }
            }

            result = arrow;
		}

		return result;
	}

	/**
	 * Returns the name unchanged when it is free; otherwise it appends 2, 3 and so on to the
	 * original. For example, with "Arc" and "Arc2" registered, it tests "Arc2" and then returns
	 * "Arc3".
	 */
	public static String uniqueName(String name)
	{
		String result = name;
		int counter = 1;

		LineEndRegistry registry = LineEndRegistry.INSTANCE;
		while (registry.findLineEnd(result) != null)
			result = new StringBuffer(name).append(++counter).toString();

		return result;
	}

	/**
	 * Inverse of createArrowStyle's mapping: height to size, size index to offset, width to
	 * weight, and filled and fill color to visible and color. Line color and width are not copied.
	 * A null arrow yields null.
	 */
	public static Style2 toLineEnd(BaseArrow arrow)
	{
		Style2 result = null;
		if (arrow != null)
		{
			// Copy all the common attributes.
			result = new Style2();
			result.setName(arrow.getName());
			result.setSize(arrow.getHeight());
			result.setOffset(arrow.getSizeIndex());
			result.setWeight(arrow.getWidth());

			if (arrow instanceof FilledShape)
			{
				// Add the fill style.
				FilledShape shape = (FilledShape) arrow;
				result.setVisible(shape.isFilled());
				result.setColor(shape.getFillColor());
			}
		}

		return result;
	}
}
