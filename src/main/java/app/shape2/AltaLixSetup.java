/*
 * Adds the default brush formats to a BrushFormatManager. First comes a text brush in black
 * 12-point plain Arial showing "Shape Editor". Second comes a reference brush built from a
 * container that holds one 20-by-20 circle path with a green fill.
 */
package app.shape2;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;

import app.shape.PaintedShape;
import app.brush.ReferenceShape;
import app.brushes.TextBrush;
import app.shapes.ShapeList;
import app.path.PathShape;
import app.shape.ObjectContainer;
import app.paint.PaintStyle;

public class AltaLixSetup {
    private BrushFormatManager m;

    public void initialize(BrushFormatManager m) {
        this.m = m;

        m.addFormat(new TextBrush(Color.BLACK, new Font("Arial", Font.PLAIN, 12), "Shape Editor", 0, 0, 0.0f));

        ShapeList shapes = new ObjectContainer();

        Ellipse2D s = new Ellipse2D.Float(0, 0, 20, 20);

        PathShape path = new PathShape();
        PaintedShape ps = path.getFill();
        ps.setPaint(new PaintStyle(Color.GREEN));

        // The ellipse's outline is copied with no transform, keeping its 0..20 coordinates.
        path.setPath(s.getPathIterator(null));
        shapes.addShape(path);
        m.addFormat(new ReferenceShape(shapes, 1, 2, 0.0f));
    }
}
