package app.session;

import app.selection.SelectionEvent;
import app.selection.SelectionListener;

import app.diagram.LayerUtils;

import app.clipboard.ClipboardEvent;
import app.clipboard.ClipboardObserver;
import app.document.Document2;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.diagram.DiagramModel;
import app.geom.ShapeBounds;
import app.paint.Paint2;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.PointEdit;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;

/**
 * The selection of the shape editor on its page: the shapes picked (the first of them the primary
 * one, the last added the anchor of keyboard moves), the box round them, and the edits made on all
 * of them at once (paint, stroke, opacity, rotation, nudging, adding and removing path points).
 * Its listeners hear of each change unless notifying is turned off.
 */
public class EditSession {

    private final DiagramModel page;
    private final ShapeList shapes = new ShapeList();
    private final List listeners = new ArrayList();
    private Shape2 anchor;
    private ShapeBounds bounds;
    private boolean dirty;
    private boolean notifying = true;
    private boolean active = true;
    private double rotation;
    private double nudgeX;
    private double nudgeY;
    /** The paint the tools gave the selection last, which new shapes take. */
    private app.paint.Paint2 currentPaint;

    public void setCurrentPaint(app.paint.Paint2 paint) {
        currentPaint = paint;
    }

    public EditSession(DiagramModel page) {
        this.page = page;
    }

    /** The page whose shapes are selected. */
    public DiagramModel getRoot() { return page; }

    // ----- the selected shapes -----

    public ShapeList getShapes() { return shapes; }
    public ShapeList getSelection() { return shapes; }
    public ShapeList getGroup() { return shapes; }
    public ShapeList getShapeList() { return shapes; }
    public int getCount() { return shapes.size(); }
    public int getSelectionCount() { return shapes.size(); }
    public int getSelectedCount() { return shapes.size(); }
    public int size() { return shapes.size(); }
    public int count() { return shapes.size(); }
    public boolean contains(Shape2 shape) { return shapes.contains(shape); }
    public boolean containsAll(List list) { return shapes.getItems().containsAll(list); }
    public boolean hasSelection() { return shapes.size() > 0; }
    public boolean isValid() { return hasSelection(); }

    /** Whether a group is among the selected shapes. */
    public boolean containsGroup() {
        for (Object o : shapes.getItems()) {
            if (o instanceof LayerUtils) return true;
        }
        return false;
    }

    /** The outline round the selected shapes, as one shape. */
    public Shape getSelectedShapes() { return getOutline(); }

    /** How far an arrow key moves the selection, in view units: 10 with shift, else 1. */
    public double stepFor(java.awt.event.KeyEvent e) {
        return e.isShiftDown() ? 10 : 1;
    }

    /** Takes the selected shapes off the page. */
    public void deleteSelected() {
        if (page != null) page.removeShapes(new ArrayList(shapes.getItems()));
        clearSelection(true);
    }

    /** The first selected shape, or null. */
    public Shape2 getPrimary() { return shapes.size() == 0 ? null : shapes.get(0); }
    public Shape2 getSelectedShape() { return getPrimary(); }
    public Shape2 getFirst() { return getPrimary(); }
    public Shape2 getTarget() { return getPrimary(); }
    /** The shape last added, from which "next" and "previous" go; null with no selection. */
    public Shape2 getAnchorShape() { return shapes.contains(anchor) ? anchor : getPrimary(); }

    public void add(Shape2 shape) {
        if (shape == null || shapes.contains(shape)) return;
        shapes.add(shape);
        anchor = shape;
        changed();
    }

    public void add(PathShape shape) { add((Shape2) shape); }

    public void addAll(List list) {
        for (Object o : list) {
            if (o instanceof Shape2 && !shapes.contains((Shape2) o)) {
                shapes.add((Shape2) o);
                anchor = (Shape2) o;
            }
        }
        changed();
    }

    public void addShapes(ShapeList list) { addAll(list.getItems()); }

    public void setSelectedShapes(List list) {
        shapes.clear();
        addAll(list);
    }

    public void clear() { clearSelection(true); }

    /** Empties the selection; the listeners hear of it only when notify is set. */
    public void clearSelection(boolean notify) {
        shapes.clear();
        anchor = null;
        rotation = 0;
        if (notify) changed(); else updateBounds();
    }

    /** The selected shape under the point, topmost first, or null. */
    public Shape2 shapeAt(Point2D point) {
        for (int i = shapes.size() - 1; i >= 0; i--) {
            Shape s = shapes.get(i).getOutline();
            if (s != null && s.contains(point)) return shapes.get(i);
        }
        return null;
    }

    // ----- bounds -----

    /** Recomputes the box round the selected shapes. */
    public void updateBounds() {
        ShapeBounds b = null;
        for (Object o : shapes.getItems()) {
            ShapeBounds sb = ((Shape2) o).getBounds();
            if (b == null) b = new ShapeBounds(sb); else b.union(sb);
        }
        bounds = b;
    }

    public void invalidate() { bounds = null; }

    /** The selected shapes moved: the box round them is recomputed and the listeners told. */
    public void refresh() {
        updateBounds();
        fireChanged();
    }

    /** The box round the selected shapes, or null with no selection. */
    public ShapeBounds getSelectionBounds() {
        if (bounds == null) updateBounds();
        return bounds;
    }
    public ShapeBounds getSelectedBounds() { return getSelectionBounds(); }
    public ShapeBounds getContentBounds() { return getSelectionBounds(); }
    public ShapeBounds getState() { return getSelectionBounds(); }
    public ShapeBounds getBounds() { return getSelectionBounds(); }

    /** The outline of the selection: the union of the selected shapes' outlines. */
    public Shape getOutline() {
        Area area = new Area();
        for (Object o : shapes.getItems()) {
            Shape s = ((Shape2) o).getOutline();
            if (s != null) area.add(new Area(s));
        }
        return area;
    }

    public double getCenterX() { ShapeBounds b = getSelectionBounds(); return b == null ? 0 : b.getX() + b.getWidth() / 2; }
    public double getCenterY() { ShapeBounds b = getSelectionBounds(); return b == null ? 0 : b.getY() + b.getHeight() / 2; }

    // ----- edits on every selected shape -----

    public void applyPaint(Paint2 paint) {
        for (Object o : shapes.getItems()) {
            PaintedShape fill = new PaintedShape();
            fill.setPaint(paint);
            ((Shape2) o).setPaintedShape(fill);
        }
        changed();
    }

    public void apply(Paint2 paint) { applyPaint(paint); }

    /** Gives every selected shape a copy of the fill. */
    public void applyFill(PaintedShape fill, boolean selection) {
        for (Object o : shapes.getItems()) ((Shape2) o).setPaintedShape(fill.clone());
        changed();
    }

    public void apply(PaintedShape fill, boolean selection) { applyFill(fill, selection); }

    public void applyStroke(ShapeHandles stroke) {
        for (Object o : shapes.getItems()) ((Shape2) o).setHandles(stroke.clone());
        changed();
    }

    /** Gives every selected shape the arrow head at its start. */
    public void setStartArrow(int arrow) {
        for (Object o : shapes.getItems()) {
            if (o instanceof app.diagram.DiagramShape) ((app.diagram.DiagramShape) o).getArrowType().setStartArrowType(arrow);
        }
        changed();
    }

    /** Gives every selected shape the arrow head at its end. */
    public void setEndArrow(int arrow) {
        for (Object o : shapes.getItems()) {
            if (o instanceof app.diagram.DiagramShape) ((app.diagram.DiagramShape) o).getArrowType().setEndArrowType(arrow);
        }
        changed();
    }

    public void setColor(java.awt.Color color) {
        for (ShapeHandles h : strokes()) h.setColor(color);
        changed();
    }

    public void setWeight(float weight) {
        for (ShapeHandles h : strokes()) h.setLineWidth(weight);
        changed();
    }

    public void setLineStyle(int style) {
        for (ShapeHandles h : strokes()) h.setLineStyle(style);
        changed();
    }

    public void setCustomStyle(app.style.LineStyleElement element) {
        for (ShapeHandles h : strokes()) h.setStrokeElement(element);
        changed();
    }

    public void setLineCap(int cap) {
        for (ShapeHandles h : strokes()) h.setCap(cap);
        changed();
    }

    public void setLineJoin(int join) {
        for (ShapeHandles h : strokes()) h.setJoin(join);
        changed();
    }

    private List<ShapeHandles> strokes() {
        List<ShapeHandles> out = new ArrayList<ShapeHandles>();
        for (Object o : shapes.getItems()) {
            Object h = ((Shape2) o).getHandles();
            if (h instanceof ShapeHandles) out.add((ShapeHandles) h);
        }
        return out;
    }

    public void setOpacity(float opacity) {
        for (Object o : shapes.getItems()) ((Shape2) o).setAlpha(opacity);
        changed();
    }

    /** Turns each selected shape by the angle (radians) about its own centre. */
    public void rotate(double angle) {
        rotation += angle;
        for (Object o : shapes.getItems()) {
            Shape2 s = (Shape2) o;
            s.setRotation(s.getRotation() + angle);
        }
        changed();
    }

    /** The angle the selection was last turned by, in all. */
    public double getRotation() { return rotation; }

    /** Moves the selected shapes by the offset, adding it to the nudge under way. */
    public void nudge(double dx, double dy) {
        for (Object o : shapes.getItems()) ((Shape2) o).moveBy(dx, dy);
        nudgeX += dx;
        nudgeY += dy;
        changed();
    }

    /** Starts a nudge: its offset counts from here. */
    public void startNudge() {
        nudgeX = 0;
        nudgeY = 0;
    }

    public void endNudge() {
        finishNudge();
    }

    /** Ends a nudge: the total offset it moved by, which the caller records. */
    public Point2D finishNudge() {
        Point2D total = new Point2D.Double(nudgeX, nudgeY);
        nudgeX = 0;
        nudgeY = 0;
        setDirty(true);
        return total;
    }

    /** Adds a vertex to the primary path at the point, on its nearest edge; null without a path. */
    public PointEdit addPointAt(double x, double y) {
        if (!(getPrimary() instanceof PathShape)) return null;
        PathShape path = (PathShape) getPrimary();
        Point2D p = new Point2D.Double(x, y);
        int index = path.insertionIndex(p);
        if (index < 0) return null;
        PointEdit edit = new PointEdit(path, index, p, true);
        edit.apply();
        setDirty(true);
        return edit;
    }

    /** The removal of the primary path's vertex under the point, not yet made; null when none. */
    public PointEdit removePointAt(double x, double y) {
        if (!(getPrimary() instanceof PathShape)) return null;
        PathShape path = (PathShape) getPrimary();
        Point2D p = new Point2D.Double(x, y);
        app2.geometry.ShapeHit hit = path.hitTest(p);
        if (hit == null || path.getVertexList().count() <= 1) return null;
        return new PointEdit(path, hit.getIndex(), path.getVertexList().get(hit.getIndex()), false);
    }

    public void applyPointEdit(PointEdit edit) {
        edit.apply();
        setDirty(true);
        changed();
    }

    /** Commits the edits made on the selection: its box is taken afresh. */
    public void commit() {
        setDirty(true);
        changed();
    }

    // ----- state and listeners -----

    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public void setNotifying(boolean notifying) { this.notifying = notifying; }

    /** Adds a listener; a {@link ChangeListener} or {@link Runnable} hears of each change. */
    public void addListener(Object listener) { listeners.add(listener); }
    public void removeListener(Object listener) { listeners.remove(listener); }

    private void changed() {
        updateBounds();
        if (notifying) fireChanged();
    }

    /** Tells the listeners that the selection changed, even while notifying is off. */
    public void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (Object l : new ArrayList(listeners)) {
            if (l instanceof ChangeListener) ((ChangeListener) l).stateChanged(event);
            else if (l instanceof Runnable) ((Runnable) l).run();
            else if (l instanceof SelectionListener) ((SelectionListener) l).selectionChanged(new SelectionEvent(this));
        }
        if (page != null) page.syncSelection(this);
    }

    public void fireSelectionChanged() { fireChanged(); }

    /** The selected shapes changed in place: their bounds are worked out again. */
    public void recalculate() { updateBounds(); }

    // ----- the document and its clipboard observers -----

    private Document2 document;
    private final List<ClipboardObserver> clipboardObservers = new ArrayList<ClipboardObserver>();

    /** The document whose selection this is; null for a session of no document. */
    public Document2 getDocument() { return document; }
    public void setDocument(Document2 document) { this.document = document; }

    public void addClipboardObserver(ClipboardObserver observer) {
        if (!clipboardObservers.contains(observer)) clipboardObservers.add(observer);
    }

    public void removeClipboardObserver(ClipboardObserver observer) { clipboardObservers.remove(observer); }

    /** Tells the clipboard observers that this session put shapes on the clipboard. */
    public void fireClipboardChanged() {
        ClipboardEvent event = new ClipboardEvent(this);
        for (ClipboardObserver o : new ArrayList<ClipboardObserver>(clipboardObservers)) o.onClipboardChange(event);
    }
    public void notifyChanged() { fireChanged(); }
}
