/*
 * Converts shape objects to and from a tree of XmlElement nodes. Most writeX helpers append a
 * named child node (such as "Rect", "Stroke" or "FillFormat") only when their value is non-null.
 * The matching readX helper looks for the first child of that name, builds a fresh object and
 * returns null when the child is absent. Values nest: a "Shape" node holds "ShapeData" and
 * "ShapeRender", a render holds fill, line and arrow nodes, and fills and gradients can hold an
 * "AffineTransformMatrix" node. writeTo and readFrom cover the fields every ShapeObject carries,
 * and the protected helpers are there for subclasses to call for their own geometry. Values that
 * can be of several classes are tagged with an integer code on write, and the reader rebuilds the
 * class from that code.
 */
package app.diagram.serial;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.geometry.ArcShape;
import app.geometry.ArrowStyle;
import app.geometry.BasePoint;
import app.geometry.BasicStroke2;
import app.geometry.CalloutGeometry;
import app.geometry.CommentsRenderer;
import app.geometry.StarGeometry;
import app.geometry.ControlPointGeometry;
import app.geometry.CubicCurveGeometry;
import app.geometry.CurveList;
import app.geometry.CurveSegment;
import app.geometry.Fill;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.geometry.GeometryList;
import app.paint.GradientPaint2;
import app.geometry.InnerWidthStroke;
import app.geometry.ItemInfo;
import app.geometry.ItemInfoAlt;
import app.geometry.LabelText;
import app.geometry.LineAttr;
import app.geometry.LineStyle;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.geometry.QuadCurveGeometry;
import app.geometry.QuadGeometry;
import app.gradient.RadialGradient;
import app.geometry.RectGeometry;
import app.geometry.ReferenceAttr;
import app.geometry.RoundRectGeometry;
import app.geometry.ShapeGeometry;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram.DiagramElement;
import app.shape.ShapeObject;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

/**
 * Abstract base with the shared XML mapping. It declares no fields, so each helper works only on
 * the node and value passed to it, and nothing carries over from one call to the next.
 */
public abstract class ShapeSerializer
    implements UmlXmiNames, WriteCodec

{

    /**
     * Writes the four fields common to every ShapeObject as children of node. The label must be
     * written before the label format, because both use the child name "Label" and readLabelFormat
     * tells them apart by position. The element is cast to ShapeObject, so any other
     * DiagramElement kind throws ClassCastException. The context argument is not used here.
     */
    public void writeTo(DiagramElement element, XmlElement node, ExportContext context)
    {
        ShapeObject shape = (ShapeObject) element;

        // The font goes into a "FontFormat" child with a nested "Font" node; a null font format
        // writes nothing.
        writeFont(node, shape.getFontFormat());

        writeLabel(node, shape.getLabel());

        writeLabelFormat(node, shape.getLabelFormat());

        writeBasePoint(node, shape.getBasePoint());

    }

    /**
     * Restores the fields that writeTo stores. Each setter receives whatever the matching reader
     * returns, which is null when that child node is absent. The context and builder arguments are
     * not used here.
     */
    public void readFrom(DiagramElement element, XmlElement node,
        DiagramContext context, DiagramElementBuilder builder)
    {
        ShapeObject shape = (ShapeObject) element;

        shape.setFontFormat(readFont(node));

        shape.setLabel(readLabel(node));

        shape.setLabelFormat(readLabelFormat(node));

        shape.setBasePoint(readBasePoint(node));
    }

    /**
     * Takes reading arguments like readFrom but leaves the element and node untouched.
     */
    public void readFromNoop(DiagramElement element, DiagramContext context,
        XmlElement node)
    {
      
    }

    /**
     * Stores the four corners of a quadrilateral as attributes of a "Rect" child. A null rect
     * writes nothing, and readRect then returns null.
     */
    protected final void writeRect(XmlElement node, QuadGeometry rect)
    {
        if (rect != null)
        {
            XmlElement rectData = node.addChild("Rect");

            rectData.setAttribute("leftTop", rect.getLeftTop());
            rectData.setAttribute("leftBottom", rect.getLeftBottom());
            rectData.setAttribute("rightBottom", rect.getRightBottom());
            rectData.setAttribute("rightTop", rect.getRightTop());   
        }// if
    }

    protected final QuadGeometry readRect(XmlElement node)
    {
        // Only the first "Rect" child is read; any later ones are ignored.
        XmlElement rectData = node.getChild("Rect", 0);
        if(rectData != null)
        {
            QuadGeometry rect = new QuadGeometry();

            // Each attribute falls back to the value the fresh QuadGeometry already holds, so a
            // corner without an attribute keeps its constructor default instead of failing.
            rect.setLeftTop(rectData.getAttribute("leftTop", rect.getLeftTop()));
            rect.setLeftBottom(rectData.getAttribute("leftBottom", rect.getLeftBottom()));
            rect.setRightBottom(rectData.getAttribute("rightBottom", rect.getRightBottom()));
            rect.setRightTop(rectData.getAttribute("rightTop", rect.getRightTop()));
            return rect;
        }// if
        return null;
    }

    /**
     * Writes the polygon's five points, side count, winding direction and transform under one
     * "RegularPolygon" child. The transform is nested inside that child, so readRegularPolygon
     * must read it from polygonData, not from node.
     */
    protected final void writeRegularPolygon(XmlElement node,
        ItemInfo regPolygon)
    {
        if (regPolygon != null)
        {
            XmlElement polygonData = node.addChild("RegularPolygon");

            polygonData.setAttribute("centerPoint", regPolygon.getCenterPoint());
            polygonData.setAttribute("controlPoint1", regPolygon.getControlPoint1());
            polygonData.setAttribute("controlPoint2", regPolygon.getControlPoint2());
            polygonData.setAttribute("startPoint", regPolygon.getStartPoint());
            polygonData.setAttribute("endPoint", regPolygon.getEndPoint());
            polygonData.setIntAttribute("numOfSide", regPolygon.getNumOfSide());
            polygonData.setAttribute("clockwise", regPolygon.isClockwise());
            writeTransform(polygonData, regPolygon.getTransform());
        }// if
    }

    protected final ItemInfo readRegularPolygon(XmlElement node)
    {
        XmlElement polygonData = node.getChild("RegularPolygon", 0);

        if (polygonData != null)
        {
            ItemInfo regPolygon = new ItemInfo();

            regPolygon.setCenterPoint(polygonData.getAttribute("centerPoint", regPolygon.getCenterPoint()));

            regPolygon.setControlPoint1(polygonData.getAttribute("controlPoint1", regPolygon.getControlPoint1()));
            regPolygon.setControlPoint2(polygonData.getAttribute("controlPoint2", regPolygon.getControlPoint2()));
            regPolygon.setStartPoint(polygonData.getAttribute("startPoint", regPolygon.getStartPoint()));
            regPolygon.setEndPoint(polygonData.getAttribute("endPoint", regPolygon.getEndPoint()));
            // The side count is stored as an int attribute and read back with the same int
            // accessor, so it round-trips unchanged.
            regPolygon.setNumOfSide(polygonData.getIntAttribute("numOfSide", regPolygon.getNumOfSide()));
            regPolygon.setClockwise(polygonData.getAttribute("clockwise", regPolygon.isClockwise()));
            // readTransform returns null unless exactly six matrix values were stored, so a
            // polygon written with a null transform comes back with a null transform.
            regPolygon.setTransform(readTransform(polygonData));

            return regPolygon;
        }// if
        return null;
    }

    /**
     * Arrow heads at the two ends are stored as plain integer codes and read back unchanged by
     * readArrow.
     */
    protected final void writeArrow(XmlElement node, ArrowStyle arrow)
    {
        if (arrow != null)
        {
            XmlElement arrowData = node.addChild("Arrow");

            arrowData.setIntAttribute("startArrow", arrow.getStartArrow());
            arrowData.setIntAttribute("endArrow", arrow.getEndArrow());
        }// if
    }

    /**
     * Returns null when no "Arrow" child exists. Otherwise it returns a new ArrowStyle whose unset
     * codes keep their constructor defaults.
     */
    protected final ArrowStyle readArrow(XmlElement node)
    {
        XmlElement arrowData = node.getChild("Arrow", 0);

        if (arrowData != null)
        {
            ArrowStyle arrow = new ArrowStyle();

            arrow.setStartArrow(arrowData.getIntAttribute("startArrow", arrow.getStartArrow()));
            arrow.setEndArrow(arrowData.getIntAttribute("endArrow", arrow.getEndArrow()));
            return arrow;
        }// if

        return null;
    }

    /**
     * An arc keeps its integer type code and three defining points on one "Arc" child, and readArc
     * restores the same four values.
     */
    protected final void writeArc(XmlElement node, ArcShape arc)
    {
        if (arc != null)
        {
            XmlElement arcData = node.addChild("Arc");

            arcData.setIntAttribute("type", arc.getType());
            arcData.setAttribute("startPoint", arc.getStartPoint());
            arcData.setAttribute("endPoint", arc.getEndPoint());
            arcData.setAttribute("controlPoint", arc.getControlPoint());
        }// if
    }

    protected final ArcShape readArc(XmlElement node)
    {
        XmlElement arcData = node.getChild("Arc", 0);

        if (arcData != null)
        {
            ArcShape arc = new ArcShape();

            arc.setType(arcData.getIntAttribute("type", arc.getType()));
            arc.setStartPoint(arcData.getAttribute("startPoint", arc.getStartPoint()));
            arc.setEndPoint(arcData.getAttribute("endPoint", arc.getEndPoint()));
            arc.setControlPoint(arcData.getAttribute("controlPoint", arc.getControlPoint()));

            return arc;
        }// if

        return null;
    }

    /**
     * Stores the winding rule on the "CurveList" node and nests the segments under "Curves". A
     * null segment array writes no "Curves" node at all.
     */
    protected final void writeCurveList(XmlElement node, CurveList curveList)
    {
        if (curveList != null)
        {
            XmlElement curveListData = node.addChild("CurveList");

            curveListData.setIntAttribute("windingRule", curveList.getWindingRule());
            writeCurves(curveListData, curveList.getCurves());
        }// if
    }

    protected final CurveList readCurveList(XmlElement node)
    {
        XmlElement curveListData = node.getChild("CurveList", 0);

        if (curveListData != null)
        {
            CurveList curveList = new CurveList();

            curveList.setWindingRule(curveListData.getIntAttribute("windingRule", curveList.getWindingRule()));
            // readCurves returns null when "Curves" is absent and an empty array when it exists
            // with no "Curve" children, so null and empty segment arrays stay distinct across a
            // write and read.
            curveList.setCurves(readCurves(curveListData));

            return curveList;
        }// if

        return null;
    }

    /**
     * Writes one "Curve" child per segment, in array order, with its id and four points. Every
     * element of the array must be non-null, because each one is dereferenced for getObjectId.
     */
    private final void writeCurves(XmlElement node, CurveSegment[] curves)
    {
        if (curves != null)
        {
            XmlElement curvesData = node.addChild("Curves");
            int size = curves == null ? 0: curves.length;

            for (int i = 0; i < size; i++)
            {
                CurveSegment curve = curves[i];

                XmlElement curveData = curvesData.addChild("Curve");

                curveData.setIntAttribute("objectId", curve.getObjectId());
                curveData.setAttribute("controlPoint1", curve.getControlPoint1());
                curveData.setAttribute("controlPoint2", curve.getControlPoint2());
                curveData.setAttribute("startPoint", curve.getStartPoint());
                curveData.setAttribute("endPoint", curve.getEndPoint());
            }
        }// if
    }

    private final CurveSegment[] readCurves(XmlElement node)
    {
        XmlElement curvesData = node.getChild("Curves", 0);

        if (curvesData != null)
        {
            // Segments are gathered in the order the iterator returns the "Curve" children, then
            // copied into an array of exactly that size.
            Collection list = new ArrayList();

            Iterator curveItr = curvesData.getChildren("Curve");

            while (curveItr.hasNext())
            {
                XmlElement curveData = (XmlElement) curveItr.next();
                CurveSegment curve = new CurveSegment();

                curve.setObjectId(curveData.getIntAttribute("objectId", curve.getObjectId()));
                curve.setControlPoint1(curveData.getAttribute("controlPoint1", curve.getControlPoint1()));
                curve.setControlPoint2(curveData.getAttribute("controlPoint2", curve.getControlPoint2()));
                curve.setStartPoint(curveData.getAttribute("startPoint", curve.getStartPoint()));
                curve.setEndPoint(curveData.getAttribute("endPoint", curve.getEndPoint()));

                list.add(curve);
            }
            CurveSegment[] curves = new CurveSegment[list.size()];

            list.toArray(curves);

            return curves;
        }// if

        return null;
    }

    /**
     * Stores the AWT font's name, size and style on a nested "Font" node, and the colour on the
     * enclosing "FontFormat" node. fontFormat.getFont() must not return null, because its getters
     * are called directly.
     */
    private final void writeFont(XmlElement node, FontStyle fontFormat)
    {
        if (fontFormat != null)
        {
            XmlElement fontFormatData = node.addChild("FontFormat");
            Font font = fontFormat.getFont();
            XmlElement fontData = fontFormatData.addChild("Font");

            fontData.setAttribute("name", font.getName());
            fontData.setIntAttribute("size", font.getSize());
            fontData.setIntAttribute("style", font.getStyle());

            fontFormatData.setAttribute("fontColor", fontFormat.getFontColor());
        }// if
    }

    private final FontStyle readFont(XmlElement node)
    {
        XmlElement fontFormatData = node.getChild("FontFormat", 0);

        if (fontFormatData != null)
        {
            FontStyle fontFormat = new FontStyle();

            // A "FontFormat" node is expected to hold a "Font" child, as writeFont always adds
            // one.
            XmlElement fontData = fontFormatData.getChild("Font", 0);

            // The AWT Font constructor takes the name, then the style, then the size, which is why
            // style is passed before size here even though size is written first. These reads use
            // getStringValue and getIntValue, which take no fallback, unlike the attribute reads
            // elsewhere.
            Font font = new Font(fontData.getStringValue("name"), fontData.getIntValue("style"),
                fontData.getIntValue("size"));

            fontFormat.setFont(font);

            fontFormat.setFontColor(fontFormatData.getAttribute("fontColor", fontFormat.getFontColor()));

            return fontFormat;
        }// if
        return null;
    }

    /**
     * Stores the label's text and location on a "Label" child. writeLabelFormat uses the same
     * child name for a different set of values.
     */
    protected final void writeLabel(XmlElement node, LabelText labelData)
    {
        if (labelData != null)
        {
            XmlElement labelFormatData = node.addChild("Label");

            labelFormatData.setAttribute("text", labelData.getText());

            labelFormatData.setAttribute("location", labelData.getLocation());
        }// if
    }

    protected final LabelText readLabel(XmlElement node)
    {
        // Reads the first "Label" child, which writeTo fills with the text and location whenever
        // the label is not null.
        XmlElement labelFormatData = node.getChild("Label", 0);

        if (labelFormatData != null)
        {
            LabelText label = new LabelText();

            label.setText(labelFormatData.getAttribute("text", label.getText()));

            label.setLocation(labelFormatData.getAttribute("location", label.getLocation()));

            return label;
        }// if

        return null;
    }

    /**
     * Writes transparency, type, tx and ty, plus a nested "FillFormat", on its own "Label" child.
     * This is added after the child written by writeLabel when writeTo calls both.
     */
    protected final void writeLabelFormat(XmlElement node,
        Fill labelFormat)
    {
        if (labelFormat != null)
        {
            XmlElement labelFormatData = node.addChild("Label");

            labelFormatData.setIntAttribute("transparency", labelFormat.getTransparency());

            labelFormatData.setIntAttribute("type", labelFormat.getType());

            labelFormatData.setAttribute("tx", labelFormat.getTx());
            labelFormatData.setAttribute("ty", labelFormat.getTy());

            writeFill(labelFormatData, labelFormat.getFillFormat());
        }// if
    }

    /**
     * writeTo adds the label before the label format, so when two "Label" children exist the
     * second one holds the label format.
     */
    protected final Fill readLabelFormat(XmlElement node)
    {
        int labelCount = node.countChildren("Label");
        // For example, with two "Label" children labelCount is 2 and index 1 is read; with a
        // single child, labelCount is 1 and index 0 is read.
        XmlElement labelFormatData = node.getChild("Label", labelCount > 1 ? 1 : 0);

        if (labelFormatData != null)
        {
            Fill labelFormat = new Fill();

            labelFormat.setTransparency(labelFormatData.getIntAttribute("transparency", labelFormat.getTransparency()));
            labelFormat.setType(labelFormatData.getIntAttribute("type", labelFormat.getType()));
            labelFormat.setTx(labelFormatData.getAttribute("tx", labelFormat.getTx()));
            labelFormat.setTy(labelFormatData.getAttribute("ty", labelFormat.getTy()));

            // The fill is nested inside this same "Label" child, so readFill searches
            // labelFormatData, not node.
            labelFormat.setFillFormat(readFill(labelFormatData));

            return labelFormat;
        }// if

        return null;
    }

    /**
     * Writes the line's width, style and colour as attributes, and its stroke as a nested "Stroke"
     * child when present.
     */
    protected final void writeLineFormat(XmlElement node,
        LineStyle lineFormat)
    {
        if (lineFormat != null)
        {
            XmlElement lineFormatData = node.addChild("LineFormat");

            lineFormatData.setAttribute("width", lineFormat.getWidth());
            lineFormatData.setIntAttribute("style", lineFormat.getStyle());

            lineFormatData.setAttribute("color", lineFormat.getColor());

            writeStroke(lineFormatData, lineFormat.getStroke());
        }// if
    }

    protected final LineStyle readLineFormat(XmlElement node)
    {
        XmlElement lineFormatData = node.getChild("LineFormat", 0);

        if (lineFormatData != null)
        {
            LineStyle line = new LineStyle();

            line.setWidth(lineFormatData.getAttribute("width", line.getWidth()));
            line.setStyle(lineFormatData.getIntAttribute("style", line.getStyle()));

            line.setColor(lineFormatData.getAttribute("color", line.getColor()));

            // readStroke returns null both when no "Stroke" child exists and when its type code is
            // not one it knows.
            line.setStroke(readStroke(lineFormatData));

            return line;
        }// if

        return null;
    }

    /**
     * Writes the stroke's type code for any stroke. Only BasicStroke2 and its subclasses then add
     * cap, dash phase, join, miter limit, width and dashes, followed by innerWidth for
     * InnerWidthStroke or amplitude and waveLength for ItemInfoAlt. The two subclass branches
     * exclude each other, so at most one of those extra groups is written.
     */
    private final void writeStroke(XmlElement node, CommentsRenderer stroke)
    {
        if (stroke != null)
        {
            XmlElement strokeData = node.addChild("Stroke");

            strokeData.setIntAttribute("type", stroke.getStrokeType());

            if (stroke instanceof BasicStroke2)
            {
                BasicStroke2 basicStroke = (BasicStroke2) stroke;

                strokeData.setIntAttribute("cap", basicStroke.getCap());
                strokeData.setAttribute("dashPhase", basicStroke.getDashPhase());
                strokeData.setIntAttribute("join", basicStroke.getJoin());
                strokeData.setAttribute("miterlimit", basicStroke.getMiterLimit());
                strokeData.setAttribute("width", basicStroke.getWidth());
                writeDashes(strokeData, basicStroke.getDashes());

                if (basicStroke instanceof InnerWidthStroke)
                {
                    InnerWidthStroke ringStroke = (InnerWidthStroke) basicStroke;

                    strokeData.setAttribute("innerWidth", ringStroke.getInnerWidth());
                }
                else if (basicStroke instanceof ItemInfoAlt)
                {
                    ItemInfoAlt waveStroke = (ItemInfoAlt) basicStroke;

                    strokeData.setAttribute("amplitude", waveStroke.getAmplitude());
                    strokeData.setAttribute("waveLength", waveStroke.getWaveLength());
                }
            }
        }// if
    }

    protected final CommentsRenderer readStroke(XmlElement node)
    {
        XmlElement strokeData = node.getChild("Stroke", 0);

        if (strokeData != null)
        {
            // The stored code picks the class: 0 creates BasicStroke2, 1 creates ItemInfoAlt and 2
            // creates InnerWidthStroke. This mapping must match what getStrokeType returns on
            // write. Any other code makes the method return null even though a "Stroke" node
            // exists.
            int strokeStyle = strokeData.getIntValue("type");

            if (strokeStyle == 0
                || strokeStyle == 1
                || strokeStyle == 2)
            {
                BasicStroke2 stroke;

                if (strokeStyle == 0)
                {
                    stroke = new BasicStroke2();
                }
                else if (strokeStyle == 2)
                {
                    stroke = new InnerWidthStroke();
                }
                else
                {
                    stroke = new ItemInfoAlt();
                }

                // The shared BasicStroke2 settings are read before the subclass branch, so all
                // three stroke kinds get them; absent attributes keep the new object's defaults.
                stroke.setCap(strokeData.getIntAttribute("cap", stroke.getCap()));
                stroke.setDashPhase(strokeData.getAttribute("dashPhase", stroke.getDashPhase()));
                stroke.setJoin(strokeData.getIntAttribute("join", stroke.getJoin()));
                stroke.setMiterLimit(strokeData.getAttribute("miterlimit", stroke.getMiterLimit()));
                stroke.setWidth(strokeData.getAttribute("width", stroke.getWidth()));
                // readDashes returns null when no "Dashes" node was written, that is, when the
                // stroke had a null dash array.
                stroke.setDashes(readDashes(strokeData));

                if (stroke instanceof InnerWidthStroke)
                {
                    InnerWidthStroke ringStroke = (InnerWidthStroke) stroke;

                    // For example, a stroke stored with type 2 is created as InnerWidthStroke
                    // above, so only this branch runs and innerWidth is restored.
                    ringStroke.setInnerWidth(strokeData.getAttribute("innerWidth", ringStroke.getInnerWidth()));
                }
                else if (stroke instanceof ItemInfoAlt)
                {
                    ItemInfoAlt waveStroke = (ItemInfoAlt) stroke;

                    waveStroke.setAmplitude(strokeData.getAttribute("amplitude", waveStroke.getAmplitude()));
                    waveStroke.setWaveLength(strokeData.getAttribute("waveLength", waveStroke.getWaveLength()));
                }

                return stroke;
            }
        }// if
        return null;
    }

    /**
     * Writes the fill's render style code, an optional transform and an optional paint. The style
     * code is what readFill later hands to readRender to choose the paint class.
     */
    protected final void writeFill(XmlElement node,
        FillStyle fillFormat)
    {
        if (fillFormat != null)
        {
            XmlElement fillFormatData = node.addChild("FillFormat");

            fillFormatData.setIntAttribute("renderStyle", fillFormat.getRenderStyle());

            writeTransform(fillFormatData, fillFormat.getTransform());

            writeRender(fillFormatData, fillFormat.getRender());
        }// if
    }

    protected final FillStyle readFill(XmlElement node)
    {
        XmlElement fillFormatData = node.getChild("FillFormat", 0);

        if (fillFormatData != null)
        {
            FillStyle fillFormat = new FillStyle();

            // renderStyle must be set before readRender is called, because readRender receives
            // fillFormat.getRenderStyle(). Reading the paint first would pass the default style
            // instead of the stored one.
            fillFormat.setRenderStyle(fillFormatData.getIntAttribute("renderStyle", fillFormat.getRenderStyle()));

            fillFormat.setTransform(readTransform(fillFormatData));

            fillFormat.setRender(readRender(fillFormatData, fillFormat.getRenderStyle()));

            return fillFormat;
        }// if

        return null;
    }

    /**
     * Stores the six matrix values as six "Matrix" children, in the order getMatrix fills them:
     * scaleX, shearY, shearX, scaleY, translateX, translateY. For example, a pure translation by
     * (10, 20) is written as 1, 0, 0, 1, 10, 20.
     */
    protected final void writeTransform(XmlElement node,
        AffineTransform transform)
    {
        if (transform != null)
        {
            XmlElement transformDate = node.addChild("AffineTransformMatrix");
            double[] m = new double[6];

            transform.getMatrix(m);
            for (int i = 0; i < m.length; i++)
            {
                XmlElement item = transformDate.addChild("Matrix");

                item.setAttribute("value", m[i]);
            }
        }// if
    }

    protected final AffineTransform readTransform(XmlElement node)
    {
        XmlElement transformData = node.getChild("AffineTransformMatrix", 0);

        if (transformData != null)
        {
            // only a complete six-value matrix is restored
            if (transformData.countChildren("Matrix") == 6)
            {
                // The values are taken in child order and passed to the AffineTransform(double[])
                // constructor, which reads them in the same order getMatrix wrote them. So 1, 0,
                // 0, 1, 10, 20 rebuilds the translation by (10, 20).
                double[] m = new double[6];

                Iterator itemItr = transformData.getChildren("Matrix");

                for (int i = 0; i < m.length; i++)
                {
                    XmlElement item = (XmlElement) itemItr.next();

                    m[i] = item.getDoubleValue("value");
                }
                return new AffineTransform(m);
            }// if
        }// if

        return null;
    }

    /**
     * Gradient stop fractions use the shared double-list layout, with a "Fractions" node and one
     * "Fraction" child per value.
     */
    protected final void writeFractions(XmlElement node, double[] fractions)
    {
        writeDoubleList(node, fractions, "Fractions", "Fraction");
    }

    protected final double[] readFractions(XmlElement node)
    {
        return readDoubleList(node, "Fractions", "Fraction");
    }

    /**
     * Dash lengths use the shared float-list layout, with a "Dashes" node and one "Dash" child per
     * value.
     */
    protected final void writeDashes(XmlElement node, float[] dashes)
    {
        writeFloatList(node, dashes, "Dashes", "Dash");
    }

    protected final float[] readDashes(XmlElement node)
    {
        return readFloatList(node, "Dashes", "Dash");
    }

    /**
     * Writes each value as the "value" attribute of its own item child under one list node. A null
     * array writes no list node, while an empty array writes an empty one.
     */
    private final void writeDoubleList(XmlElement node,
        double[] list, String listName, String itemName)
    {
        if (list != null)
        {
            XmlElement listRoot = node.addChild(listName);
            int size = list == null ? 0: list.length;

            for (int i = 0; i < size; i++)
            {
                XmlElement data = listRoot.addChild(itemName);

                data.setAttribute("value", list[i]);
            }// for
        }// if
    }

    /**
     * Returns null when the list node is absent and a zero-length array when it has no items,
     * matching writeDoubleList. Values are boxed into Double while collected, then unboxed into a
     * primitive array of the same length.
     */
    private final double[] readDoubleList(XmlElement node,
        String listName, String itemName)
    {
        XmlElement listRoot = node.getChild(listName, 0);

        if (listRoot != null)
        {
            Collection list = new ArrayList();

            Iterator dataItr = listRoot.getChildren(itemName);

            while (dataItr.hasNext())
            {
                XmlElement data = (XmlElement) dataItr.next();

                list.add(new Double(data.getDoubleValue("value")));
            }
            Double[] doubleData = new Double[list.size()];

            list.toArray(doubleData);

            double[] doubles = new double[doubleData.length];

            for (int i = 0; i < doubles.length; i++)
            {
                doubles[i] = doubleData[i].doubleValue();
            }

            return doubles;
        }// if
        return null;
    }

    /**
     * Same layout as writeDoubleList, for float arrays such as dash patterns.
     */
    private final void writeFloatList(XmlElement node,
        float[] list, String listName, String itemName)
    {
        if (list != null)
        {
            XmlElement listRoot = node.addChild(listName);
            int size = list == null ? 0: list.length;

            for (int i = 0; i < size; i++)
            {
                XmlElement data = listRoot.addChild(itemName);

                data.setAttribute("value", list[i]);
            }// for
        }// if
    }

    private final float[] readFloatList(XmlElement node,
        String listName, String itemName)
    {
        XmlElement listRoot = node.getChild(listName, 0);

        if (listRoot != null)
        {
            Collection list = new ArrayList();

            Iterator dataItr = listRoot.getChildren(itemName);

            while (dataItr.hasNext())
            {
                XmlElement data = (XmlElement) dataItr.next();

                // Each value is parsed as a double and narrowed to float through the Float box, so
                // the result is a float array even though the read uses getDoubleValue.
                list.add(new Float(data.getDoubleValue("value")));
            }

            Float[] floatData = new Float[list.size()];

            list.toArray(floatData);

            float[] floats = new float[floatData.length];

            for (int i = 0; i < floats.length; i++)
            {
                floats[i] = floatData[i].floatValue();
            }

            return floats;
        }// if
        return null;
    }

    /**
     * Colours use the same list layout under "Colors" and "Color", with one "value" attribute per
     * entry in array order.
     */
    protected final void writeColors(XmlElement node, Color[] colors)
    {
        if (colors != null)
        {
            XmlElement colorsRoot = node.addChild("Colors");
            int size = colors == null ? 0: colors.length;

            for (int i = 0; i < size; i++)
            {
                XmlElement data = colorsRoot.addChild("Color");

                data.setAttribute("value", colors[i]);
            }// for
        }// if
    }

    protected final Color[] readColors(XmlElement node)
    {
        XmlElement colorsRoot = node.getChild("Colors", 0);

        if (colorsRoot != null)
        {
            Collection list = new ArrayList();

            Iterator dataItr = colorsRoot.getChildren("Color");

            while (dataItr.hasNext())
            {
                XmlElement data = (XmlElement) dataItr.next();

                // Null is passed as the fallback, so each "Color" child adds exactly one entry,
                // possibly null, and the array length equals the child count.
                list.add(data.getAttribute("value", (Color) null));
            }

            Color[] colors = new Color[list.size()];

            list.toArray(colors);

            return colors;
        }// if
        return null;
    }

    /**
     * Chooses what to write from the paint's runtime class. A ReferenceAttr stores one colour. A
     * GradientPaint2 stores its cycle method, transform, fractions and colours, then either the
     * linear start and end points or the radial centre, focus, radius and scale. Any other Paint2
     * leaves an empty "Render" node.
     */
    protected final void writeRender(XmlElement node,
        Paint2 attr)
    {
        if (attr != null)
        {
            XmlElement renderData = node.addChild("Render");

            if (attr instanceof ReferenceAttr)
            {
                ReferenceAttr solidAttr = (ReferenceAttr) attr;

                renderData.setAttribute("color", solidAttr.getColor());
            }
            else if (attr instanceof GradientPaint2)
            {
                GradientPaint2 gradientAttr = (GradientPaint2) attr;

                renderData.setIntAttribute("cycleMethod", gradientAttr.getCycleMethodCode());
                // The gradient's own transform is nested inside "Render", apart from the fill
                // transform that writeFill puts on "FillFormat", so the two are read back
                // independently.
                writeTransform(renderData, gradientAttr.getTransform());
                writeFractions(renderData, gradientAttr.getFractions());
                writeColors(renderData, gradientAttr.getColors());

                if (gradientAttr instanceof LinearGradientPaint2)
                {
                    LinearGradientPaint2 linearAttr = (LinearGradientPaint2) gradientAttr;

                    renderData.setAttribute("startPoint", linearAttr.getStartPoint());
                    renderData.setAttribute("endPoint", linearAttr.getEndPoint());
                }
                else if (gradientAttr instanceof RadialGradient)
                {
                    RadialGradient radicalAttr = (RadialGradient) gradientAttr;

                    renderData.setAttribute("center", radicalAttr.getCenter());
                    renderData.setAttribute("focus", radicalAttr.getFocus());
                    renderData.setAttribute("radius", radicalAttr.getRadius());
                    renderData.setAttribute("scale", radicalAttr.getScale());
                }
            }
        }// if
    }

    /**
     * The paint class comes from type, the render style read from the enclosing fill node, not
     * from anything inside "Render". SOLID creates ReferenceAttr, LINEAR_GRADIENT creates
     * LinearGradientPaint2 and RADIAL_GRADIENT creates RadialGradient. Any other style returns
     * null even when a "Render" node exists.
     */
    protected final Paint2 readRender(XmlElement node, int type)
    {
        XmlElement renderData = node.getChild("Render", 0);

        if (renderData != null)
        {
            if (type == PaintStyle.SOLID)
            {
                ReferenceAttr solid = new ReferenceAttr();

                solid.setColor(renderData.getAttribute("color", solid.getColor()));
                return solid;
            }
            else if (type == PaintStyle.LINEAR_GRADIENT
                || type == PaintStyle.RADIAL_GRADIENT)
            {
                GradientPaint2 gradient;

                if (type == PaintStyle.LINEAR_GRADIENT)
                {
                    gradient = new LinearGradientPaint2();
                }
                else
                {
                    gradient = new RadialGradient();
                }

                // The shared gradient settings are read before the subclass branch; each absent
                // attribute falls back to the new object's default.
                gradient.setCycleMethod(renderData.getIntAttribute("cycleMethod", gradient.getCycleMethodCode()));
                gradient.setTransform(readTransform(renderData));
                gradient.setFractions(readFractions(renderData));
                gradient.setColors(readColors(renderData));

                if (gradient instanceof LinearGradientPaint2)
                {
                    LinearGradientPaint2 linear = (LinearGradientPaint2) gradient;

                    linear.setStartPoint((renderData.getAttribute("startPoint", linear.getStartPoint())));
                    linear.setEndPoint(renderData.getAttribute("endPoint", linear.getEndPoint()));
                }
                else if (gradient instanceof RadialGradient)
                {
                    RadialGradient radical = (RadialGradient) gradient;

                    radical.setCenter(renderData.getAttribute("center", radical.getCenter()));
                    radical.setFocus(renderData.getAttribute("focus", radical.getFocus()));
                    radical.setRadius(renderData.getAttribute("radius", radical.getRadius()));
                    radical.setScale(renderData.getAttribute("scale", radical.getScale()));
                }
                return gradient;
            }
        }// if
        return null;
    }

    /**
     * The base point is kept as a single point attribute on a "ShapeBasePoint" child.
     */
    protected final void writeBasePoint(XmlElement node, BasePoint basePoint)
    {
        if (basePoint != null)
        {
            XmlElement basePointData = node.addChild("ShapeBasePoint");

            basePointData.setAttribute("point", basePoint.getPoint());
        }// if
    }

    protected final BasePoint readBasePoint(XmlElement node)
    {
        XmlElement basePointData = node.getChild("ShapeBasePoint", 0);

        if (basePointData != null)
        {
            BasePoint basePoint = new BasePoint();

            basePoint.setPoint(basePointData.getAttribute("point", basePoint.getPoint()));

            return basePoint;
        }// if
        return null;
    }

    /**
     * Writes a geometry list as one "Shape" node containing its geometry and its rendering.
     * getShapeData() is cast to ShapeGeometry, so it must be one or null.
     */
    protected final void writeShape(XmlElement node, GeometryList shape)
    {
        if (shape != null)
        {
            XmlElement shapeData = node.addChild("Shape");

            writeShapeData(shapeData, (ShapeGeometry) shape.getShapeData());

            writeShapeRender(shapeData, shape.getShapeRender());
        }// if
    }

    /**
     * Returns null without a "Shape" child. Otherwise either part may come back null
     * independently, when its own child node is absent.
     */
    protected final GeometryList readShape(XmlElement node)
    {
        XmlElement shapeData = node.getChild("Shape", 0);

        if (shapeData != null)
        {
            GeometryList shape = new GeometryList();

            shape.setShapeData(readShapeData(shapeData));

            shape.setShapeRender(readShapeRender(shapeData));

            return shape;
        }// if
        return null;
    }

    /**
     * Tags the geometry with a type code and writes its fields: 1001 StarGeometry, 1002
     * RectGeometry, 1003 CubicCurveGeometry, 1004 QuadCurveGeometry, 1005 RoundRectGeometry and
     * 1006 CalloutGeometry. readShapeData uses the same codes to pick the class to create, so the
     * two lists must change together.
     */
    private final void writeShapeData(XmlElement node,
        ShapeGeometry shapeData)
    {
        if (shapeData != null)
        {
            XmlElement shapeDataRoot = node.addChild("ShapeData");

            if (shapeData instanceof StarGeometry)
            {
                StarGeometry data = 

                (StarGeometry) shapeData;

                shapeDataRoot.setIntAttribute("type", 1001);

                shapeDataRoot.setAttribute("centerX", data.getCenterX());
                shapeDataRoot.setAttribute("centerY", data.getCenterY());

                
                // When inDeg is NaN the attribute is omitted, so on read the StarGeometry keeps
                // the inDeg default from its constructor.
                double inDeg = data.getInDeg();

                if(!Double.isNaN(inDeg))
                {
                    shapeDataRoot.setAttribute("inDeg", inDeg);    
                }
                shapeDataRoot.setAttribute("inDist", data.getInDist());
                shapeDataRoot.setAttribute("outDeg", data.getOutDeg());
                shapeDataRoot.setAttribute("stepDist", data.getStepDist());
                // The turn count is stored under the name "trun", which readShapeData reads under
                // the same name; both must change together.
                shapeDataRoot.setIntAttribute("trun", data.getTurn());
            }
            else if (shapeData instanceof RoundRectGeometry)
            {
                RoundRectGeometry data = (RoundRectGeometry) shapeData;

                // CalloutGeometry is tested inside the RoundRectGeometry branch, so a callout gets
                // code 1006 and its pointTo coordinates, then the same rounded-rectangle fields
                // that code 1005 gets.
                if (shapeData instanceof CalloutGeometry)
                {
                    CalloutGeometry cData = (CalloutGeometry) data;

                    shapeDataRoot.setIntAttribute("type", 1006);

                    shapeDataRoot.setAttribute("pointToX", cData.getPointToX());
                    shapeDataRoot.setAttribute("pointToY", cData.getPointToY());
                }
                else
                {
                    shapeDataRoot.setIntAttribute("type", 1005);
                }
                writeRoundRect(shapeDataRoot, data);
            }
            else if (shapeData instanceof ControlPointGeometry)
            {
                ControlPointGeometry data = 

                (ControlPointGeometry) shapeData;

                // The type code depends on the concrete curve class, while the bounds and control
                // point are written the same way for both curve kinds.
                if (shapeData instanceof QuadCurveGeometry)
                {
                    shapeDataRoot.setIntAttribute("type", 1004);
                }
                else if (shapeData instanceof CubicCurveGeometry)
                {
                    shapeDataRoot.setIntAttribute("type", 1003);
                }
                writeControlPoints(shapeDataRoot, data);
            }
            else if (shapeData instanceof RectGeometry)
            {
                RectGeometry data = (RectGeometry) shapeData;

                // This branch is reached only after the star, rounded-rectangle and control-point
                // checks fail, so only geometries of none of those kinds are given code 1002.
                shapeDataRoot.setIntAttribute("type", 1002);

                writeRectGeometry(shapeDataRoot, data);
            }
        }// if
    }

    private final ShapeGeometry readShapeData(XmlElement node)
    {
        XmlElement shapeDataRoot = node.getChild("ShapeData", 0);

        if (shapeDataRoot != null)
        {
            // An unrecognised code leaves shapeData null, so none of the instanceof branches below
            // match and null is returned even though a "ShapeData" node exists.
            int type = shapeDataRoot.getIntValue("type");

            ShapeGeometry shapeData = null;

            if (type == 1001)
            {
                shapeData = new StarGeometry();
            }
            else if (type == 1006)
            {
                shapeData = new CalloutGeometry();
            }
            else if (type == 1005)
            {
                shapeData = new RoundRectGeometry();
            }
            else if (type == 1004)
            {
                shapeData = new QuadCurveGeometry();
            }
            else if (type == 1003)
            {
                shapeData = new CubicCurveGeometry();
            }
            else if (type == 1002)
            {
                shapeData = new RectGeometry();
            }

            // Fields are then read according to the runtime class of the new object, in the same
            // branch order as writeShapeData.
            if (shapeData instanceof StarGeometry)
            {
                StarGeometry star = 

                (StarGeometry) shapeData;

                star.setCenterX(shapeDataRoot.getAttribute("centerX", star.getCenterX()));
                star.setCenterY(shapeDataRoot.getAttribute("centerY", star.getCenterY()));

                star.setInDeg(shapeDataRoot.getAttribute("inDeg", star.getInDeg()));
                
                star.setInDist(shapeDataRoot.getAttribute("inDist", star.getInDist()));
                
                star.setOutDeg(shapeDataRoot.getAttribute("outDeg", star.getOutDeg()));
                star.setStepDist(shapeDataRoot.getAttribute("stepDist", star.getStepDist()));
                star.setTurn(shapeDataRoot.getIntAttribute("trun", star.getTurn()));
            }
            else if (shapeData instanceof RoundRectGeometry)
            {
                RoundRectGeometry data = (RoundRectGeometry) shapeData;
                
                // The callout's pointTo coordinates and the rounded-rectangle fields use different
                // attribute names, so reading them in this order or the reverse gives the same
                // result.
                if(shapeData instanceof CalloutGeometry)
                {
                    CalloutGeometry cShape = 

                    (CalloutGeometry)data;
                    
                    cShape.setPointToX(shapeDataRoot.getAttribute("pointToX", cShape.getPointToX()));
                    cShape.setPointToY(shapeDataRoot.getAttribute("pointToY", cShape.getPointToY()));
                }
                readRoundRect(shapeDataRoot, data);
            }
            else if (shapeData instanceof ControlPointGeometry)
            {
                readControlPoints(shapeDataRoot, 
                    (ControlPointGeometry)shapeData);
            }
            else if (shapeData instanceof RectGeometry)
            {
                readRectGeometry(shapeDataRoot, 
                    (RectGeometry)shapeData);
            }

            return shapeData;
        }// if
        return null;
    }

    /**
     * Writes the bounds through writeRectGeometry, then the arc size and one rounding type per
     * corner. All of these are attributes on the same "ShapeData" node, not on a child.
     */
    private void writeRoundRect(XmlElement node, 
        RoundRectGeometry roundRectData)
    {
        writeRectGeometry(node, (RectGeometry) roundRectData);

        node.setAttribute("arcWidth", roundRectData.getArcWidth());
        node.setAttribute("arcHeight", roundRectData.getArcHeight());
        node.setIntAttribute("leftTopRoundType", roundRectData.getLeftTopRoundType());
        node.setIntAttribute("leftBottomRoundType", roundRectData.getLeftBottomRoundType());
        node.setIntAttribute("rightBottomRoundType", roundRectData.getRightBottomRoundType());
        node.setIntAttribute("rightTopRoundType", roundRectData.getRightTopRoundType());
    }

    /**
     * Reads back exactly the attributes writeRoundRect sets, each falling back to the object's
     * current value when absent.
     */
    private void readRoundRect(XmlElement node, 
        RoundRectGeometry roundRectData)
    {
        readRectGeometry(node, (RectGeometry) roundRectData);

        roundRectData.setArcWidth(node.getAttribute("arcWidth", roundRectData.getArcWidth()));
        roundRectData.setArcHeight(node.getAttribute("arcHeight", roundRectData.getArcHeight()));

        roundRectData.setLeftTopRoundType(node.getIntAttribute("leftTopRoundType", 
            roundRectData.getLeftTopRoundType()));
        roundRectData.setLeftBottomRoundType(node.getIntAttribute("leftBottomRoundType", 
            roundRectData.getLeftBottomRoundType()));
        roundRectData.setRightBottomRoundType(node.getIntAttribute("rightBottomRoundType", 
            roundRectData.getRightBottomRoundType()));
        roundRectData.setRightTopRoundType(node.getIntAttribute("rightTopRoundType", 
            roundRectData.getRightTopRoundType()));
    }

    /**
     * Curve geometries store their bounds plus one control point under "crtlX" and "crtlY".
     * readControlPoints reads the same names, so both must change together.
     */
    private void writeControlPoints(XmlElement node,
        ControlPointGeometry controlPoint)
    {
        writeRectGeometry(node, (RectGeometry) controlPoint);

        node.setAttribute("crtlX", controlPoint.getCtrlX());
        node.setAttribute("crtlY", controlPoint.getCtrlY());
    }

    private void readControlPoints(XmlElement node,
        ControlPointGeometry controlPoint)
    {
        readRectGeometry(node, (RectGeometry) controlPoint);

        controlPoint.setCtrlX(node.getAttribute("crtlX", controlPoint.getCtrlX()));
        controlPoint.setCtrlY(node.getAttribute("crtlY", controlPoint.getCtrlY()));
    }

    /**
     * Bounds go directly onto the given node as x, y, width and height. The caller has already
     * created "ShapeData" and, for the known classes, set its type code.
     */
    private void writeRectGeometry(XmlElement node,
        RectGeometry rect)
    {
        node.setAttribute("x", rect.getX());
        node.setAttribute("y", rect.getY());
        node.setAttribute("width", rect.getWidth());
        node.setAttribute("height", rect.getHeight());
    }

    /**
     * Sets each bound from its attribute, keeping the current value when that attribute is absent.
     */
    private void readRectGeometry(XmlElement node,
        RectGeometry rect)
    {
        rect.setX(node.getAttribute("x", rect.getX()));
        rect.setY(node.getAttribute("y", rect.getY()));

        rect.setWidth(node.getAttribute("width", rect.getWidth()));
        rect.setHeight(node.getAttribute("height", rect.getHeight()));

    }

    /**
     * Puts the fill, line format and arrows of a geometry list under one "ShapeRender" child, each
     * written only when non-null.
     */
    private final void writeShapeRender(XmlElement node,
        LineAttr shapeRender)
    {
        if (shapeRender != null)
        {
            XmlElement shapeRenderData = node.addChild("ShapeRender");

            writeFill(shapeRenderData, shapeRender.getFillFormat());
            writeLineFormat(shapeRenderData, shapeRender.getLineFormat());
            writeArrow(shapeRenderData, shapeRender.getArrow());
        }// if
    }

    /**
     * Each part is read independently, so a render written with only a fill comes back with a null
     * line format and a null arrow.
     */
    private final LineAttr readShapeRender(
        XmlElement node)
    {
        XmlElement shapeRenderData = node.getChild("ShapeRender", 0);

        if (shapeRenderData != null)
        {
            LineAttr shapeRender = new LineAttr();

            shapeRender.setFillFormat(readFill(shapeRenderData));
            shapeRender.setLineFormat(readLineFormat(shapeRenderData));
            shapeRender.setArrow(readArrow(shapeRenderData));

            return shapeRender;

        }// if
        return null;
    }
}
