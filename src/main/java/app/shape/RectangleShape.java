package app.shape;

import java.awt.Color;
import java.awt.geom.AffineTransform;

import app.diagram.EdgeGeometry;
import app.fill.FillStyle;
import app.geometry.BasePoint;
import app.geometry.Fill;
import app.geometry.GeometryList;
import app.geometry.LabelText;
import app.geometry.LineStyle;
import app.geometry.QuadGeometry;
import app.style.Attributes2;
import app.style.FontStyle;
import app.text.TextStyle;
import app.view.DiagramNode;

/**
 * A rectangle drawn on a diagram (type name "VPRECTANGLE").
 * The importers build its look from render elements: an anchor, the styles, fills, geometries,
 * font and line styles and labels it is painted from, its element type code and scale.
 */
public interface RectangleShape extends DiagramNode {

    void setAnchor(BasePoint anchor);

    void setTypeName(String typeName);

    void setStyleCode(int styleCode);

    void setScale(double scale);

    void setTransform(AffineTransform transform);

    void addStyle(FillStyle style);

    void addFill(Fill fill);

    void addGeometry(QuadGeometry geometry);

    void addGeometryList(GeometryList geometryList);

    void addFontStyle(FontStyle fontStyle);

    void addLineStyle(LineStyle lineStyle);

    void addLabel(LabelText label);

    @Override
    Attributes2 getAttributes();

    @Override
    TextStyle getTextStyle();

    /** The box the shape's label stands in. */
    default EdgeGeometry getLabelBox() {
        return getLabelGeometry();
    }

    default Color getFontColor() {
        return getTextStyle() == null ? null : getTextStyle().getFontColor();
    }
}
