package app.brush;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import app.brushes.BrushFormat;
import app.shapes.ShapeList;

/**
 * A brush whose unit is a drawing (a list of shapes), repeated along a line.
 */
public class ReferenceShape extends BrushFormat {

    private ShapeList shapeList = new ShapeList();

    public ReferenceShape() {
    }

    public ReferenceShape(ShapeList shapes, int typeX, int typeY, float start) {
        shapeList = shapes;
        setTypeX(typeX);
        setTypeY(typeY);
        setStart(start);
    }

    @Override
    public int getType() {
        return 1;
    }

    public ShapeList getShapeList() {
        return shapeList;
    }

    @Override
    protected Rectangle2D getUnitBounds(Graphics2D g) {
        return shapeList.getPath().getBounds2D();
    }

    @Override
    protected void paintUnit(Graphics2D g) {
        Rectangle2D b = getUnitBounds(g);
        AffineTransform old = g.getTransform();
        g.translate(-b.getX(), -b.getY());
        shapeList.draw(g, true);
        g.setTransform(old);
    }
}
