package app.nodes;

import app.fill.FillStyle;
import app.geometry.ItemInfo;
import app.geometry.LineStyle;
import app.shape.ShapeObject;

/**
 * A drawn regular polygon on a diagram: its line format, fill and polygon.
 */
public interface BoxedNode extends ShapeObject
{
	LineStyle getLineFormat();

	void setLineFormat(LineStyle value);

	FillStyle getFill();

	void setFill(FillStyle value);

	ItemInfo getRegularPolygon();

	void setRegularPolygon(ItemInfo value);
}
