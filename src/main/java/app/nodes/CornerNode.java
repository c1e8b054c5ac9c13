package app.nodes;

import app.fill.FillStyle;
import app.geometry.ArrowStyle;
import app.geometry.CurveList;
import app.geometry.LineStyle;
import app.shape.ShapeObject;

/**
 * A drawn free curve on a diagram: its arrows, line format, fill and curve list.
 */
public interface CornerNode extends ShapeObject
{
	ArrowStyle getArrow();

	void setArrow(ArrowStyle value);

	LineStyle getLineFormat();

	void setLineFormat(LineStyle value);

	FillStyle getFill();

	void setFill(FillStyle value);

	CurveList getCurveList();

	void setCurveList(CurveList value);
}
