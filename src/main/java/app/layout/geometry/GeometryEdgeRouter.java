/*
 * Turns a link's "geometry" attribute into connector points. When the attribute is missing or no
 * branch yields points, the inherited parser is used instead. A "Path=" entry becomes a polyline
 * of its listed points, framed by the centres of both ends. Otherwise the attribute is read as a
 * box by GeometryNodeLayout's static parsers and reduced to a single diagonal whose direction
 * follows the end centres. endpointCenter supplies those centres from a node or, when an end is
 * another connector, from that connector's points or bounds.
 */
package app.layout.geometry;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.DiagramElementMarker;
import app.xmi.util.XmiUtil;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.view.DiagramNode;
import io.uml.xmi.VisualParadigmCheck;

/**
    Computes bendpoints of an edge by using the "geometry" XML attribute
*/
public class GeometryEdgeRouter extends ConnectorXmiExporter
        implements DiagramElementMarker {

    @Override
    protected Point[] parseGeometryPoints(
            DiagramElementBuilder builder,
            Connector aconn,
            XmlElement xlink,
            DiagramContext context) {

        String geo2 = xlink.getAttribute("geometry", (String) null);
        if (geo2 != null) {

            // parse "Path=..." if present
            int i = geo2.indexOf("Path=");
            if (i > -1) {
                // The path value runs to the next ';' or, when it is the last entry, to the end of
                // the string.
                int j = geo2.indexOf(";", i);
                if (j == -1) {
                    j = geo2.length();
                }

                if (j > -1) {
                    // we have the "Path=xxx", and can parse out the values
                    String sub = geo2.substring(i + "Path=".length(), j);

                    StringBuffer buffer = new StringBuffer(sub);
                    List<Point> linePoints = new ArrayList();

                    // Pairs are read as x, then ':', then y, then '$', so "Path=10:20$30:40"
                    // yields (10,-20) and (30,-40) once y is negated. A missing y or a non-numeric
                    // value leaves x null, which ends the loop and keeps the points read so far.
                    String x = XmiFormatUtils.readToken(buffer, ":");
                    while (x != null) {
                        String xval = x;
                        String y = XmiFormatUtils.readToken(buffer, "$");


                        x = null;
                        if (y != null) {
                            try {
                                int xx = Integer.parseInt(xval);
                                int yy = Integer.parseInt(y) * -1;     // invert y-values

                                linePoints.add(new Point(xx, yy));

                                x = XmiFormatUtils.readToken(buffer, ":");
                            } catch (Exception exc) {
                            }
                        }
                    }

                    // The two end centres are added around the parsed points, so the example above
                    // returns four points. If either end cannot be located, the path is dropped
                    // and the same string is tried below as a box.
                    if (linePoints.size() > 0) {
                        Point spp = endpointCenter(aconn, true);
                        Point epp = endpointCenter(aconn, false);
                        if( (spp != null) && (epp != null)){
                            // add on the endpoints

                            linePoints.add(0, spp);
                            linePoints.add(epp);

                            int len = linePoints.size();
                            Point[] points = new Point[len];

                            linePoints.toArray(points);
                            aconn.setRouted(true);

                            return points;
                        }
                    }
                }
            }

            // process geometry=xywh format
            Rectangle bounds3;
            // A string containing "Left" is read as Left=/Top=/Right=/Bottom= keys, and anything
            // else as comma-separated x, y, width, height.
            if (geo2.indexOf("Left") > -1) {
                bounds3 = GeometryNodeLayout.parseRelativeRectangle(geo2, aconn);
            } else {
                bounds3 = GeometryNodeLayout.parseRectangle(geo2, aconn);
            }

            if (bounds3 != null) {
                XmlElement ext = XmiUtil.getExtension(xlink);
                // The diagonal is built only when the link carries an extension element; without
                // one the inherited parser decides.
                if (ext != null) {

                    // shrink the rectangle by 50 on each side for Visual Paradigm files
                    if ((bounds3.width >= 100) && (bounds3.height >= 100)) {
                        // A 200 by 150 box at (0,0) accepted by VisualParadigmCheck becomes
                        // (50,50) with size 100 by 50, while a box under 100 in either dimension
                        // is left as it is.
                        if (VisualParadigmCheck.isVisualParadigm(ext)) {

                            bounds3.x += 50;
                            bounds3.width -= 100;
                            bounds3.y += 50;
                            bounds3.height -= 100;
                        }
                    }

                    // centers of both ends decide the direction of the diagonal
                    Point spp = endpointCenter(aconn, true);
                    Point epp = endpointCenter(aconn, false);

                    // The line starts at the box corner on the source's side: with the source left
                    // of and above the target it goes from (x,y) to (x+w,y+h), and each axis flips
                    // on its own when the source lies to the right or below.
                    if ((spp != null) && (epp != null)) {
                        Point[] points = new Point[2];


                        int x1, y1, x2, y2;
                        if (spp.x <= epp.x) {
                            x1 = bounds3.x;
                            x2 = bounds3.x + bounds3.width;
                        } else {
                            x1 = bounds3.x + bounds3.width;
                            x2 = bounds3.x;
                        }

                        if (spp.y <= epp.y) {
                            y1 = bounds3.y;
                            y2 = bounds3.y + bounds3.height;
                        } else {
                            y1 = bounds3.y + bounds3.height;
                            y2 = bounds3.y;
                        }

                        points[0] = new Point(x1, y1);
                        points[1] = new Point(x2, y2);
                        return points;
                    }

                }
            }
        }

        return super.parseGeometryPoints(builder, aconn, xlink, context);
    }

    /**
     * Returns the centre of one end of aconn, or null when that end has neither a node nor a
     * connector attached.
     */
    private Point endpointCenter(Connector aconn, boolean isMySource) {
        DiagramNode to;
        if (isMySource) {
            to = aconn.getSourceNode();
        } else {
            to = aconn.getTargetNode();
        }

        if (to != null) {
            int sx2 = to.getX() + to.getWidth() / 2;
            int sy2 = to.getY() + to.getHeight() / 2;

            return new Point(sx2, sy2);
        }

        Connector toc;
        if (isMySource) {
            toc = aconn.getSourceConnector();
        } else {
            toc = aconn.getTargetConnector();
        }

        if (toc != null) {
            Point[] points = toc.getPoints();
            int len = (points == null ? 0 : points.length);
            // A connector end uses its middle stored point when it has more than two points (index
            // 2 of both five and four points), its first point when it has one or two, and the
            // centre of its bounds when it has none.
            if (len > 2) {
                return points[len / 2];
            } else if (len > 0) {
                return points[0];
            }

            int sx2 = toc.getX() + toc.getWidth() / 2;
            int sy2 = toc.getY() + toc.getHeight() / 2;

            return new Point(sx2, sy2);
        }

        return null;
    }

}
