package app.util;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import app.document.Document2;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.ShapeHandles;
import app.stencil.frame.DiagramController;
import app.stencil.frame.DiagramHost;
import geometry.Point2;

/**
 * The mouse on the canvas of a shape editor, in the mode its tool buttons set: selecting (a click
 * picks the shape under the pointer, shift adds it, a drag moves the selection) or drawing (a drag
 * draws a line through the pointer's path, which becomes a path shape when the button is let go;
 * it is closed when it ends near its start). The right button shows the context menu.
 */
public class CursorPosition extends MouseAdapter {

    public static final int MODE_SELECT = 100;
    public static final int MODE_DRAW = 1;
    /** The pencil: a free line along the drag, as drawing does. */
    public static final int MODE_PENCIL = 108;

    /** How near (in page units) the end of a drawn line must come to its start to close it. */
    public static final double CLOSE_DISTANCE = 8;

    private final DiagramHost host;
    private int mode = MODE_SELECT;
    private int shapeType;
    private final List<Point2D> points = new ArrayList<Point2D>();
    private Point2 dragFrom;
    private boolean moving;
    private boolean keepTool = true;
    private boolean active = true;

    public CursorPosition(DiagramHost host) {
        this.host = host;
    }

    public void setMode(int mode, int shapeType) {
        this.mode = mode;
        this.shapeType = shapeType;
    }

    public int getMode() { return mode; }

    private boolean isDrawing() { return mode == MODE_DRAW || mode == MODE_PENCIL; }

    /** Only the tool of the active document frame answers the mouse. */
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public int getShapeType() { return shapeType; }

    private Document2 canvas() { return host.getDiagram(); }

    /** The page's width and height. */
    public int getWidth() { return canvas().getPageSize().width; }
    public int getHeight() { return canvas().getPageSize().height; }

    /** The line being drawn, in page coordinates; empty when none is. */
    public GeneralPath getDrawnLine() {
        GeneralPath p = new GeneralPath();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) p.moveTo(points.get(i).getX(), points.get(i).getY());
            else p.lineTo(points.get(i).getX(), points.get(i).getY());
        }
        return p;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!active) return;
        Document2 canvas = canvas();
        if (e.isPopupTrigger()) {
            canvas.showContextMenu();
            return;
        }
        Point2 p = canvas.toModel(e.getX(), e.getY());
        canvas.getPointer().setLocation((int) p.x, (int) p.y);
        if (isDrawing()) {
            points.clear();
            points.add(new Point2D.Double(p.x, p.y));
            return;
        }
        Shape2 hit = canvas.getDiagramModel().hitTest(new Point2D.Double(p.x, p.y), false, null);
        if (hit == null) {
            if (!e.isShiftDown()) canvas.getEditSession().clearSelection(true);
        } else {
            if (!e.isShiftDown() && !canvas.getEditSession().contains(hit)) canvas.getEditSession().clearSelection(false);
            canvas.getEditSession().add(hit);
            dragFrom = p;
        }
        canvas.repaint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (!active) return;
        Document2 canvas = canvas();
        Point2 p = canvas.toModel(e.getX(), e.getY());
        if (isDrawing()) {
            if (!points.isEmpty()) {
                points.add(new Point2D.Double(p.x, p.y));
                canvas.repaint();
            }
            return;
        }
        if (dragFrom == null || canvas.getEditSession().getCount() == 0) return;
        if (!moving) {
            moving = true;
            canvas.getHistory().beginNamed("Move");
            canvas.getHistory().recordMove(canvas.getEditSession().getShapes().getItems(), 0, 0);
        }
        canvas.getEditSession().nudge(p.x - dragFrom.x, p.y - dragFrom.y);
        dragFrom = p;
        canvas.repaint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!active) return;
        Document2 canvas = canvas();
        if (e.isPopupTrigger()) {
            endMove(canvas);
            canvas.showContextMenu();
            return;
        }
        if (isDrawing()) {
            finishLine(canvas);
            return;
        }
        endMove(canvas);
        canvas.repaint();
    }

    /** Ends a move that a drag began, as one undo step, and forgets the drag. */
    private void endMove(Document2 canvas) {
        if (moving) {
            canvas.getEditSession().finishNudge();
            canvas.getHistory().end();
        }
        moving = false;
        dragFrom = null;
    }

    /** Makes the drawn line a path shape with the default fill and stroke, and selects it. */
    private void finishLine(Document2 canvas) {
        if (points.size() < 2) {
            points.clear();
            return;
        }
        Point2D first = points.get(0);
        Point2D last = points.get(points.size() - 1);
        boolean close = points.size() > 2 && first.distance(last) <= CLOSE_DISTANCE;
        if (close) points.remove(points.size() - 1);
        PathShape shape = new PathShape();
        shape.loadPath(getDrawnLine().getPathIterator(null), close);
        DiagramController defaults = canvas.getController();
        if (defaults != null) {
            PaintedShape fill = defaults.getPaintedShape(null);
            if (fill != null) shape.setFill(fill);
            ShapeHandles stroke = defaults.lookupShape(null);
            if (stroke != null) shape.setHandles(stroke.clone());
        }
        points.clear();
        canvas.addObject(shape);
        if (!keepTool) mode = MODE_SELECT;
    }

    /**
     * A tool chosen with a double click stays after each shape it draws; one chosen with a single
     * click draws one shape, then the selector is back. A canvas whose tool was never chosen from
     * a tool bar keeps its tool.
     */
    public void setDoubleClick(boolean keepTool) {
        this.keepTool = keepTool;
    }

    /** Where the pointer is, for the canvas to show. */
    @Override
    public void mouseMoved(MouseEvent e) {
        Point2 p = canvas().toModel(e.getX(), e.getY());
        canvas().getKeyTracker().moved((int) p.x, (int) p.y);
    }

    /** The view point of a page point. */
    public Point toView(Point2D p) {
        double z = canvas().getZoom();
        return new Point((int) Math.round(p.getX() * z), (int) Math.round(p.getY() * z));
    }
}
