package app.shape;

import app.geometry.BasePoint;
import app.geometry.Fill;
import app.geometry.LabelText;
import app.style.FontStyle;

/**
 * A drawn shape on a diagram (a rectangle, oval, star, arc or free curve): the font, label, label
 * format and base point that every such shape has, as the diagram serialiser writes and reads them.
 */
public interface ShapeObject
{
	FontStyle getFontFormat();

	void setFontFormat(FontStyle fontFormat);

	LabelText getLabel();

	void setLabel(LabelText label);

	Fill getLabelFormat();

	void setLabelFormat(Fill labelFormat);

	BasePoint getBasePoint();

	void setBasePoint(BasePoint basePoint);
}
