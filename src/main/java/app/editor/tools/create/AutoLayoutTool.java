/*
 * Lays out the graph with an Arranger built on a fresh FillStyle and, unless dryRun is set, places
 * the result into the diagram. The placement origin is either the one given or the top-left-most
 * node corner or edge bend point.
 */
package app.editor.tools.create;

import java.awt.Point;
import java.util.Vector;

import app.diagram.model3.Diagram2;
import geometry.Point2;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.layout4.Arranger;
import app.layout4.DefaultGraphAdapter;
import app.fill.FillStyle;

public class AutoLayoutTool extends DiagramLayoutTool {
    @Override
    protected char getToolKey() {
        return 'q';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        FillStyle style = new FillStyle();
        // With no origin given, the origin is the smallest x and y over node positions and over
        // every edge bend point, truncated to int. With no nodes and no bends it stays at
        // Integer.MAX_VALUE on both axes.
        if (origin == null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            ElementCursor cur = shape.getNodeCursor();
            while (cur.hasCurrent()) {
                Node2 node = cur.getElement();
                minX = Math.min(minX, (int) shape.getX(node));
                minY = Math.min(minY, (int) shape.getY(node));
                cur.advance();
            }
            EdgeIterator iter = shape.getEdgeIterator();
            while (iter.hasCurrent()) {
                for (Point2 point2 : (Vector<Point2>) shape.getEdgeBendPath(iter.getEdge()).toVector()) {
                    minX = Math.min(minX, (int) point2.x);
                    minY = Math.min(minY, (int) point2.y);
                }
                iter.advance();
            }
            origin = new Point(minX, minY);
        }
        new Arranger(style).apply(shape);
        if (!dryRun) {
            placeElements(origin, shape, diagram);
        }
        return true;
    }

    @Override
    protected boolean usesSwimlanes() {
        return false;
    }
}
