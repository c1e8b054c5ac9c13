package app.nodes;

import app.geometry.ArrowStyle;
import app.geometry.LineStyle;
import app.shape.ShapeObject;

/**
 * A drawn line on a diagram: its arrows and line format.
 */
public interface SizedNode extends ShapeObject
{
	ArrowStyle getArrow();

	void setArrow(ArrowStyle value);

	LineStyle getLineFormat();

	void setLineFormat(LineStyle value);
}
