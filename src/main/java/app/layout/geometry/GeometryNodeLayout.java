/*
 * Sets element bounds from a view's "geometry" attribute, which holds either comma-separated x, y,
 * width, height or Left=/Top=/Right=/Bottom= keys. For nodes, fill styling is then read from the
 * view's extension after the inherited view handling. parseRectangle and parseRelativeRectangle
 * are package-level, so GeometryEdgeRouter reuses them for link boxes.
 */
package app.layout.geometry;

import java.awt.Rectangle;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
    Computes bounds using the "geometry" XML attribute
*/
public class GeometryNodeLayout extends DiagramElementImporter {

    @Override
	public void visitView(
            XmlElement xview,
            DiagramElement view,
            DiagramContext context,
            DiagramElementBuilder submocker) {
        // The inherited handling runs first, and fill from the extension is then applied only to
        // nodes.
        super.visitView(xview, view, context, submocker);

        // check if we have explicit style elements
        if (view instanceof DiagramNode) {
            XmlElement ext = XmiUtil.getExtension(xview);
            if (ext != null) {
                XmiFormatUtils.readElementFill(ext, (DiagramNode) view);
            }
        }
    }

    @Override
    protected void applyBounds(
            DiagramElementBuilder builder,
            XmlElement xview,
            DiagramElement acce,
            DiagramContext context) {

        String x = xview.getAttribute("geometry", (String) null);
        if (x != null) {
            Rectangle bounds3;
            if (x.indexOf("Left") > -1) {
                bounds3 = parseRelativeRectangle(x, acce);
            } else {
                bounds3 = parseRectangle(x, acce);
            }

            // An "InteractionLifeLine" element keeps its parsed x, width and height, but its y is
            // replaced by 40 whatever the attribute held.
            if (bounds3 != null) {
                // lifelines always start at a fixed y-value
                if(acce.getElementKind().equals("InteractionLifeLine"))
                    bounds3.y = 40;  // default lifeline Y

                acce.setBounds(bounds3.x, bounds3.y, bounds3.width, bounds3.height);
            }
        }
    }

    /**
     * Missing or unparsable entries fall back to the element's current values through parseIntOr.
     * Any value above the current one is divided by 3, so with a current x of 100 a parsed 450
     * becomes 150, while a parsed 90 stays 90.
     */
    static Rectangle parseRectangle(
            String x,
            DiagramElement access) {

        StringBuffer buffer = new StringBuffer(x);

        String xs = XmiFormatUtils.readToken(buffer, ",");
        int x2 = XmiFormatUtils.parseIntOr(xs, access.getX());

        String y2s = XmiFormatUtils.readToken(buffer, ",");
        int y2 = XmiFormatUtils.parseIntOr(y2s, access.getY());

        String w2s = XmiFormatUtils.readToken(buffer, ",");
        int w2 = XmiFormatUtils.parseIntOr(w2s, access.getWidth());

        String h2s = XmiFormatUtils.readToken(buffer, ",");
        int h2 = XmiFormatUtils.parseIntOr(h2s, access.getHeight());

        // values larger than the current ones are divided by 3
        if (x2 > access.getX()) {
            x2 = x2 / 3;
        }
        if (y2 > access.getY()) {
            y2 = y2 / 3;
        }

        if (w2 > access.getWidth()) {
            w2 = w2 / 3;
        }
        if (h2 > access.getHeight()) {
            h2 = h2 / 3;
        }

        return new Rectangle(x2, y2, w2, h2);
    }

    /**
     * Right and Bottom are absolute edges turned into sizes, so
     * "Left=10;Top=20;Right=110;Bottom=70" gives (10,20) with size 100 by 50. A missing Right
     * defaults to the current width plus x2, so the width stays the current one.
     */
    static Rectangle parseRelativeRectangle(
            String x,
            DiagramElement access) {
        int i = indexAfterKey(x, "Left=");
        int j = indexAfterKey(x, "Top=");
        int k = indexAfterKey(x, "Right=");
        int l = indexAfterKey(x, "Bottom=");


        int x2 = parseCoordinate(x, i, access.getX());
        int y2 = parseCoordinate(x, j, access.getY());
        int w2 = parseCoordinate(x, k, access.getWidth() + x2) - x2;
        int h2 = parseCoordinate(x, l, access.getHeight() + y2) - y2;

        return new Rectangle(x2, y2, w2, h2);
    }

    /**
     * Returns the index just past key, or -1 when the key is absent.
     */
    private static int indexAfterKey(String x, String key) {
        int p = x.indexOf(key);
        if (p > -1) {
            p += key.length();
        }
        return p;
    }

    /**
     * Reads from p up to the next ';' or the end of the string, and a key that was not found (p of
     * -1) yields defVal.
     */
    private static int parseCoordinate(String x2, int p, int defVal) {
        if (p > -1) {
            int q = x2.indexOf(";", p);
            String str;
            if (q < 0) {
                str = x2.substring(p);
            } else {
                str = x2.substring(p, q);
            }
            return XmiFormatUtils.parseIntOr(str, defVal);
        }
        return defVal;
    }

    @Override
    public void visitRelation(
            XmlElement xviewport,
            XmlElement xviews,
            DiagramElement acceElement,
            DiagramContext context,
            DiagramElementBuilder submocker) {
        super.visitRelation(
                xviewport,
                xviews,
                acceElement,
                context,
                submocker);
    }
}
