package app.nodes;

import app.fill.FillStyle;
import app.geometry.LineStyle;
import app.geometry.QuadGeometry;
import app.shape.ShapeObject;

/**
 * A drawn four-cornered shape on a diagram: its line format, fill and corners.
 */
public interface BoxNode extends ShapeObject
{
	LineStyle getLineFormat();

	void setLineFormat(LineStyle value);

	FillStyle getFill();

	void setFill(FillStyle value);

	QuadGeometry getRect();

	void setRect(QuadGeometry value);
}
