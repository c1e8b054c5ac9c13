package app.image;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.brushes.BrushFormat;
import app.brushes.BrushFormatCollection;
import app.diagram.DiagramModel;
import app.diagram.DiagramShape;
import app.diagram.Layer;
import app.effect.EffectHolder;
import app.options.Refreshable;
import app.paint.GradientSnapshot;
import app.paint.Paint2;
import app.path.CurveShape;
import app.path.PathProperties;
import app.path.PathShape;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.PointEdit;
import app.shapes.ShapeHandles;
import app.radial.RadialShape;
import app.seshape.TransformedShape;
import app.shapes.ShapeList;
import app.text.ShapeGeometry;
import app.style.LineStyleElement;
import app2.geometry.ShapeHit;
import diagram.connector.Connection2;

/**
 * The undo history of a page of the shape editor. Each edit is one step, from begin to end (steps
 * begun inside a step are part of it); a record call made outside a step is a step of its own. A
 * step keeps the page's layers and the state of each shape it records as they were before the
 * edit, and takes them as they are when it ends; undo puts back the first, redo the second. The
 * flips are made by their record calls.
 */
public class ImageCollection {

    /** One edit: the layers and shapes before and after it. */
    private final class Step {
        final String name;
        final Map<DiagramShape, DiagramShape> before = new IdentityHashMap<DiagramShape, DiagramShape>();
        final Map<DiagramShape, DiagramShape> after = new IdentityHashMap<DiagramShape, DiagramShape>();
        List<List> layersBefore;
        List<List> layersAfter;
        final List<PointEdit> pointEdits = new ArrayList<PointEdit>();
        final List<Refreshable> views = new ArrayList<Refreshable>();
        final List<Object[]> moves = new ArrayList<Object[]>();
        /** Changes recorded after they were made: what undoes and what redoes each. */
        final List<Runnable[]> values = new ArrayList<Runnable[]>();

        Step(String name) {
            this.name = name;
        }

        boolean isEmpty() {
            return before.isEmpty() && layersBefore == null && pointEdits.isEmpty() && moves.isEmpty() && values.isEmpty();
        }

        void close() {
            for (DiagramShape s : before.keySet()) after.put(s, s.snapshot());
            if (layersBefore != null) layersAfter = layerContents();
        }

        void undo() {
            for (int i = values.size() - 1; i >= 0; i--) values.get(i)[0].run();
            for (int i = moves.size() - 1; i >= 0; i--) move(moves.get(i), -1);
            for (int i = pointEdits.size() - 1; i >= 0; i--) pointEdits.get(i).revert();
            for (Map.Entry<DiagramShape, DiagramShape> e : before.entrySet()) e.getKey().restore(e.getValue());
            if (layersBefore != null) setLayerContents(layersBefore);
            refreshViews();
        }

        void redo() {
            for (Object[] m : moves) move(m, 1);
            for (Map.Entry<DiagramShape, DiagramShape> e : after.entrySet()) e.getKey().restore(e.getValue());
            if (layersAfter != null) setLayerContents(layersAfter);
            for (PointEdit p : pointEdits) p.apply();
            for (Runnable[] v : values) v[1].run();
            refreshViews();
        }

        void move(Object[] m, int sign) {
            ((Shape2) m[0]).moveBy(sign * (Double) m[1], sign * (Double) m[2]);
        }

        void refreshViews() {
            for (Refreshable r : views) r.refresh();
        }
    }

    private final DiagramModel page;
    private final List<Step> undoSteps = new ArrayList<Step>();
    private final List<Step> redoSteps = new ArrayList<Step>();
    private Step open;
    private int depth;
    private List selectionImages = new ArrayList();

    public ImageCollection(DiagramModel page) {
        this.page = page;
    }

    // ----- steps -----

    public void begin() { beginNamed(null); }
    public void beginUpdate() { begin(); }
    public void beginBatch() { begin(); }
    public void beginEdit() { begin(); }

    public void beginNamed(String name) {
        if (depth++ == 0) open = new Step(name);
    }

    public void end() {
        if (depth == 0) return;
        if (--depth == 0) {
            Step step = open;
            open = null;
            step.close();
            if (!step.isEmpty()) {
                undoSteps.add(step);
                redoSteps.clear();
            }
        }
    }

    public void endBatch() { end(); }
    public void endUpdate() { end(); }
    public void commit() { end(); }
    public void endEdit() { end(); }

    public boolean canUndo() { return !undoSteps.isEmpty(); }
    public boolean canRedo() { return !redoSteps.isEmpty(); }

    /** The name of the edit undo would take back, or null. */
    public String getUndoName() { return undoSteps.isEmpty() ? null : undoSteps.get(undoSteps.size() - 1).name; }
    public String getRedoName() { return redoSteps.isEmpty() ? null : redoSteps.get(redoSteps.size() - 1).name; }

    public void undo() {
        if (undoSteps.isEmpty()) return;
        Step step = undoSteps.remove(undoSteps.size() - 1);
        step.undo();
        redoSteps.add(step);
    }

    public void redo() {
        if (redoSteps.isEmpty()) return;
        Step step = redoSteps.remove(redoSteps.size() - 1);
        step.redo();
        undoSteps.add(step);
    }

    /** Runs the recording inside the open step, or as a step of its own. */
    private Step step() {
        if (open == null) {
            beginNamed(null);
            // closed by the record call that opened it
        }
        return open;
    }

    private void record(Runnable what) {
        boolean own = open == null;
        if (own) beginNamed(null);
        what.run();
        if (own) end();
    }

    private void shapes(final List shapes) {
        record(new Runnable() {
            public void run() {
                for (Object o : shapes) {
                    if (o instanceof Shape2) shape((Shape2) o);
                }
            }
        });
    }

    private void shape(Shape2 s) {
        Step step = step();
        if (s instanceof DiagramShape && !step.before.containsKey(s)) step.before.put((DiagramShape) s, ((DiagramShape) s).snapshot());
    }

    private void layers() {
        record(new Runnable() {
            public void run() {
                Step step = step();
                if (step.layersBefore == null) step.layersBefore = layerContents();
            }
        });
    }

    private List<List> layerContents() {
        List<List> out = new ArrayList<List>();
        out.add(new ArrayList(page.getLayerList().getItems()));
        for (Object l : page.getLayerList().getItems()) out.add(new ArrayList(((Layer) l).getObjects().getItems()));
        return out;
    }

    private void setLayerContents(List<List> contents) {
        List layerItems = page.getLayerList().getItems();
        layerItems.clear();
        layerItems.addAll(contents.get(0));
        for (int i = 0; i < layerItems.size() && i + 1 < contents.size(); i++) {
            List items = ((Layer) layerItems.get(i)).getObjects().getItems();
            items.clear();
            items.addAll(contents.get(i + 1));
        }
        page.refresh();
    }

    // ----- shape state -----

    public void recordPaint(List shapes, Paint2 paint) { shapes(shapes); }
    public void recordStroke(List shapes, ShapeHandles stroke) { shapes(shapes); }
    public void recordOpacity(List shapes, float opacity) { shapes(shapes); }
    public void recordLineStyle(List shapes, int style) { shapes(shapes); }
    public void recordRotate(List shapes, double angle) { shapes(shapes); }
    public void recordRotateDone(List shapes, double cx, double cy, double angle) { shapes(shapes); }
    public void recordTranslation(List shapes, double dx, double dy) { shapes(shapes); }
    public void recordLinkTranslation(List shapes, double dx, double dy) { shapes(shapes); }
    public void recordMove(List shapes, double dx, double dy) { shapes(shapes); }
    public void recordMoveDone(List shapes, double dx, double dy) { shapes(shapes); }
    public void recordDetach(List shapes) { shapes(shapes); }

    public void recordPosition(Shape2 shape, double x, double y, double oldX, double oldY) {
        shapes(java.util.Collections.singletonList(shape));
    }

    public void recordEffect(Shape2 shape, EffectHolder oldEffect, EffectHolder newEffect) {
        shapes(java.util.Collections.singletonList(shape));
    }

    public void recordFlag(PathShape shape, ShapeHit hit, boolean flag) {
        shapes(java.util.Collections.singletonList(shape));
    }

    public void recordRemoval(PathShape shape, ShapeHit hit) {
        shapes(java.util.Collections.singletonList(shape));
    }

    /** Records the state of the changed shapes (their images, effect, brushes, border) before the caller changes them. */
    public void registerChange(List shapes) { shapes(shapes); }

    /** A change already made, from the old value to the new, with what sets each back. */
    private void value(final Runnable undo, final Runnable redo) {
        record(new Runnable() {
            public void run() { step().values.add(new Runnable[] {undo, redo}); }
        });
    }

    /** The outline of the shape went from the old segments to its present ones. */
    public void recordChange(final CurveShape shape, final PathProperties old) {
        final PathProperties now = (PathProperties) shape.getPathProperties().clone();
        value(new Runnable() {
            public void run() { shape.getPathProperties().load(old.toPath().getPathIterator(null)); }
        }, new Runnable() {
            public void run() { shape.getPathProperties().load(now.toPath().getPathIterator(null)); }
        });
    }

    /** The winding rule of the path went from the old rule to the new. */
    public void recordValueChange(final PathShape shape, final int oldRule, final int rule) {
        value(new Runnable() {
            public void run() { shape.getPathProperties().setWindingRule(oldRule); }
        }, new Runnable() {
            public void run() { shape.getPathProperties().setWindingRule(rule); }
        });
    }

    /** The turns of the spiral (its star data) go from the old count to the new. */
    public void recordValueChange(final TransformedShape spiral, final int oldTurns, final int turns) {
        final RadialShape data = (RadialShape) spiral.getSEShape().getShapeData();
        value(new Runnable() {
            public void run() { data.setTurn(oldTurns); spiral.update(); }
        }, new Runnable() {
            public void run() { data.setTurn(turns); spiral.update(); }
        });
    }

    /** The margins of the text box (top, left, bottom, right) went from the old to the new. */
    public void recordMarginChange(final ShapeGeometry box, final double[] old, final double[] margins) {
        value(new Runnable() {
            public void run() { box.setMargins(old[0], old[1], old[2], old[3]); }
        }, new Runnable() {
            public void run() { box.setMargins(margins[0], margins[1], margins[2], margins[3]); }
        });
    }
    public void applyEffect(List<Shape2> shapes, EffectHolder effect) { shapes(shapes); }
    public void applySnapshot(List shapes, GradientSnapshot snapshot) { shapes(shapes); }
    public void setBorderColor(List<Shape2> shapes, Color color) { shapes(shapes); }
    public void setBorder(List shapes, int width, Object style) { shapes(shapes); }
    public void setStartArrow(List shapes, int arrow) { shapes(shapes); }
    public void setEndArrow(List shapes, int arrow) { shapes(shapes); }

    public void applyBrush(Shape2 shape, BrushFormat brush, BrushFormatCollection brushes) {
        shapes(java.util.Collections.singletonList(shape));
    }

    /** Records, as one step, the shape of the id before its paint changes. */
    public void put(int id, Paint2 paint) {
        Shape2 shape = page.findShape(id, true, true);
        if (shape != null) shapes(java.util.Collections.singletonList(shape));
    }

    /** Records, as one step, the shape of the id before its fill changes. */
    public void put(int id, PaintedShape fill, boolean selection) { put(id, fill.getPaint()); }

    /** Fills the shapes with the paint, as one step. */
    public void setPaint(List<Shape2> shapes, Paint2 paint) {
        PaintedShape fill = new PaintedShape();
        fill.setPaint(paint);
        applyFill(shapes, fill, true);
    }

    /** Gives the shapes the fill, as one step. */
    public void applyFill(List shapes, PaintedShape fill, boolean selection) {
        begin();
        shapes(shapes);
        for (Object o : shapes) {
            if (o instanceof Shape2) ((Shape2) o).setPaintedShape(fill);
        }
        end();
    }

    /** Gives the shapes' lines the colour, as one step. */
    public void setColor(List shapes, Color color) {
        begin();
        shapes(shapes);
        for (ShapeHandles h : strokes(shapes)) h.setColor(color);
        end();
    }

    /** Gives the shapes' lines the width, as one step. */
    public void setWeight(List shapes, float weight) {
        begin();
        shapes(shapes);
        for (ShapeHandles h : strokes(shapes)) h.setLineWidth(weight);
        end();
    }

    /** Gives the shapes' lines the style (and the custom element of a custom style), as one step. */
    public void setLineStyle(List shapes, int style, LineStyleElement custom) {
        begin();
        shapes(shapes);
        for (ShapeHandles h : strokes(shapes)) {
            h.setLineStyle(style);
            h.setStrokeElement(custom);
        }
        end();
    }

    private List<ShapeHandles> strokes(List shapes) {
        List<ShapeHandles> out = new ArrayList<ShapeHandles>();
        for (Object o : shapes) {
            if (o instanceof DiagramShape) {
                // The edit goes to a copy, so the stroke the step's snapshot holds stays as it was.
                DiagramShape shape = (DiagramShape) o;
                shape.setHandles(shape.getStrokeFormat().clone());
                out.add(shape.getStrokeFormat());
            }
        }
        return out;
    }

    /** Records a shape the caller has just moved by (dx, dy): undo moves it back, redo again. */
    public void updateShape(Shape2 shape, double dx, double dy) {
        final Object[] move = {shape, dx, dy};
        record(new Runnable() {
            public void run() { step().moves.add(move); }
        });
    }

    /**
     * The shapes the caller has just moved, each by its own offset, after recording each move with
     * updateShape (as the alignment does): no move is recorded twice, so undo moves each back once.
     */
    public void updateShapes(List shapes, double[] dx, double[] dy) {
    }

    /** Records a shape before it is converted, or its connector changed. */
    public void recordConversion(Object shape) { shapes(java.util.Collections.singletonList(shape)); }
    public void recordConnectorChange(Object shape, Object connector) { recordConversion(shape); }

    public void recordFlipX(List shapes, double centerX) { shapes(shapes); }
    public void recordFlipY(List shapes, double centerY) { shapes(shapes); }

    /** Mirrors the shapes about the vertical line through centerX. */
    public void recordFlipXDone(List shapes, double centerX) {
        flip(shapes, new AffineTransform(-1, 0, 0, 1, 2 * centerX, 0));
    }

    /** Mirrors the shapes about the horizontal line through centerY. */
    public void recordFlipYDone(List shapes, double centerY) {
        flip(shapes, new AffineTransform(1, 0, 0, -1, 0, 2 * centerY));
    }

    private void flip(List shapes, AffineTransform t) {
        begin();
        shapes(shapes);
        for (Object o : shapes) {
            if (o instanceof DiagramShape) ((DiagramShape) o).transform(t);
        }
        end();
    }

    public void recordPointAdd(PointEdit edit) {
        final PointEdit e = edit;
        record(new Runnable() {
            public void run() { step().pointEdits.add(e); }
        });
    }

    public void recordPointRemove(PointEdit edit) { recordPointAdd(edit); }

    // ----- the page's layers -----

    public void recordRemoval(ShapeList shapes) { layers(); }
    public void recordCreate(Shape2 shape) { layers(); }
    public void recordInsert(int index, PathShape shape, int layerId, boolean select) { layers(); }
    public void recordUngroup(List shapes) { layers(); shapes(shapes); }
    public void recordOrderBackward(List shapes) { layers(); }
    public void recordOrderForward(List shapes) { layers(); }
    public void recordOrderToBack(List shapes) { layers(); }
    public void recordOrderToFront(List shapes) { layers(); }
    public void addReplacement(Shape2 source, Shape2 replacement, int layerIndex, int index) { layers(); }
    public void addSources(List shapes) { layers(); }

    /** Records a change of a layer's property (which, the new value); the view is shown again on undo. */
    public void recordLayerProperty(Layer layer, int property, Object value, Refreshable view) {
        final Layer l = layer;
        final Refreshable v = view;
        record(new Runnable() {
            public void run() {
                shape(l);
                if (v != null) step().views.add(v);
            }
        });
    }

    /** Records a change of the picked layers and the active one. */
    public void recordLayerSelection(List oldSelection, List newSelection, Refreshable view, int oldActiveIndex) {
        final Refreshable v = view;
        record(new Runnable() {
            public void run() {
                Step step = step();
                if (step.layersBefore == null) step.layersBefore = layerContents();
                if (v != null) step.views.add(v);
            }
        });
    }

    // ----- connections -----

    /** Records the connector whose connection is about to change. */
    public void addEntry(Shape2 connector, Connection2 connection) {
        shapes(java.util.Collections.singletonList(connector));
    }

    /** Records a shape that got a copy of a connection. */
    public void addCopy(Shape2 shape, Connection2 connection) {
        shapes(java.util.Collections.singletonList(shape));
    }

    /** The embedded pages among the selection, which image operations work on. */
    public void setSelectionImages(List images) { selectionImages = images; }
    public List getSelectionImages() { return selectionImages; }
}
