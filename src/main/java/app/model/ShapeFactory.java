package app.model;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramModel;
import app.path.PathShape;
import app.shape.Shape2;
import app.shapes.ShapeList;

/**
 * Makes shapes of the shape editor: the shapes of clipboard contents for a page, and the parts of
 * a shape whose outline has several sub-paths.
 */
public class ShapeFactory {

    private static final ShapeFactory INSTANCE = new ShapeFactory();

    public static ShapeFactory getInstance() {
        return INSTANCE;
    }

    /** The shapes the contents hold (a shape list, or one shape); null for other contents. */
    public ShapeList createShapes(Object contents, DiagramModel page) {
        if (contents instanceof ShapeList) return (ShapeList) contents;
        if (contents instanceof Shape2) {
            ShapeList list = new ShapeList();
            list.add((Shape2) contents);
            return list;
        }
        return null;
    }

    /** One path shape for each sub-path of the shape's outline, styled as the shape. */
    public static List breakApart(Shape2 shape) {
        List parts = new ArrayList();
        GeneralPath current = null;
        double[] c = new double[6];
        for (PathIterator it = shape.getOutline().getPathIterator(null); !it.isDone(); it.next()) {
            int seg = it.currentSegment(c);
            if (seg == PathIterator.SEG_MOVETO) {
                if (current != null) parts.add(part(shape, current));
                current = new GeneralPath(it.getWindingRule());
                current.moveTo(c[0], c[1]);
            } else if (current != null) {
                switch (seg) {
                    case PathIterator.SEG_LINETO: current.lineTo(c[0], c[1]); break;
                    case PathIterator.SEG_QUADTO: current.quadTo(c[0], c[1], c[2], c[3]); break;
                    case PathIterator.SEG_CUBICTO: current.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]); break;
                    default: current.closePath();
                }
            }
        }
        if (current != null) parts.add(part(shape, current));
        return parts;
    }

    private static PathShape part(Shape2 shape, GeneralPath outline) {
        PathShape p = new PathShape();
        p.copyStyle(shape);
        p.setPath(outline.getPathIterator(null));
        return p;
    }
}
