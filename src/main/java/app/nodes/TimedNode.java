package app.nodes;

import app.fill.FillStyle;
import app.geometry.ArcShape;
import app.geometry.ArrowStyle;
import app.geometry.LineStyle;
import app.shape.ShapeObject;

/**
 * A drawn arc on a diagram: its arrows, line format, fill and arc.
 */
public interface TimedNode extends ShapeObject
{
	ArrowStyle getArrow();

	void setArrow(ArrowStyle value);

	LineStyle getLineFormat();

	void setLineFormat(LineStyle value);

	FillStyle getFill();

	void setFill(FillStyle value);

	ArcShape getArc();

	void setArc(ArcShape value);
}
