/*
 * Turns editor commands into edits of the current document: default paint and stroke, changes to
 * the selected shapes, stacking order, grouping, boolean shape operations, clipboard paste, page
 * grouping and PNG export. Every method reaches the model through the Document2 taken from the
 * editor at construction, together with its edit session, history and diagram. Most edits of
 * selected shapes follow one order: return early on an empty selection, record the change in the
 * history, apply it, then repaint. Compound edits place several records between begin or
 * beginNamed and end. Where the selection is replaced, fireSelectionChanged is called before the
 * repaint.
 */
package app.editor.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.geom.ShapeBounds;
import app.clipboard.ShapeClipboard;
import app.connector.Canvas2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel;
import app.util.FrameTest;
import app.diagram.Layer;
import app.diagram.LayerItem;
import app.diagram.LayerUtils;
import app.util.ListUtils;
import app.document.Document2;
import app.editor.input.ObjectSelector;
import app.editor.input.OperationRunner;
import app.effect.EffectHolder;
import geometry.Point2;
import app.image.ImageCollection;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.model.ShapeFactory;
import app.model.ShapePosition;
import app.paint.GradientSnapshot;
import app.render.TextureRender;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.gradient.RadialGradient;
import app.path.PathProperties;
import app.path.PathShape;

import app.session.EditSession;
import app.shapes.PointEdit;
import app.shapes.ShapeList;
import app.stencil.frame.DiagramController;
import app.stencil.frame.AltaLix;
import v.style.LineStyle;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.svg.SvgReader;
import diagram.connector.ConnectionHelper;
import app.util.Logger;
import svg.shading.CycleMethod;

/**
 * Editing actions on the document of a shape editor.
 */
public class CanvasActions implements ShapeRenderer2 {

    /**
     * Only read in the constructor, where it supplies the document; no other method uses it.
     */
    private final AltaLix editor;

    /**
     * Set once in the constructor and shared by every action; the history, diagram, controller and
     * selection are all looked up through it.
     */
    private Document2 document;
    /**
     * The edit session captured at construction; some methods use this field while others ask the
     * document again with getEditSession or getSelection.
     */
    private EditSession selection;
    /**
     * Receives setBackgroundImage, setScale, the two flips and alignSelection unchanged.
     */
    private OperationRunner imageTool;
    /**
     * Receives the point-based calls skewBy, rotateBy, moveCursor and containsPoint.
     */
    private ObjectSelector dragTool;

    /**
     * Counts pages made by beginMask; it is incremented before use, so the first page is named
     * "Page 1".
     */
    private int pageCount = 0;

    /**
     * The document has to be read from the editor first, because the session and both tools are
     * built from it.
     */
    public CanvasActions(AltaLix editor) {
        this.editor = editor;
        this.document = editor.getDocument();
        this.selection = document.getEditSession();
        this.imageTool = new OperationRunner(document);
        this.dragTool = new ObjectSelector(document);
    }

    public Canvas2 getCanvas() {

        // A new SvgReader reads the whole document on each call, so the result reflects the
        // document as it is now and later edits do not show in it.
        return new SvgReader().read(document);
    }

    public void addObject(Object object) {

        document.addObject(object);
    }

    public void closePath() {

        // Finishes the edit that is under way in the document.
        document.endEdit();
    }

    public void pushState() {

        // Steps the history back one edit and repaints so the canvas shows the restored state.
        document.getHistory().undo();

        document.repaint();
    }

    public void fillBackground() {

        // Steps the history forward one edit, the counterpart of pushState.
        document.getHistory().redo();

        document.repaint();
    }

    public void flush() {

        // A fresh GradientSnapshot becomes the default fill; nothing selected is changed and no
        // history entry is written.
        GradientSnapshot p2 = new GradientSnapshot();

        applyPaint(p2);
    }

    public void setStrokeColor(Color color) {

        // Only the controller's default fill changes here; setFillColor is the variant that paints
        // the selection and records it.
        Paint2 p2 = new PaintStyle(color);

        applyPaint(p2);
    }

    public void drawImage(BufferedImage image, Rectangle2D clip) {

        Paint2 p2 = new TextureRender(image, clip);

        applyPaint(p2);
    }

    public void drawLinearGradient(Point2D start, Point2D end, double[] fractions, Color[] colors, CycleMethod method, AffineTransform transform) {

        // Gradient arguments are passed to LinearGradientPaint2 as given; fractions and colors are
        // not checked here.
        Paint2 p2 = new LinearGradientPaint2(start, end, fractions, colors, method, transform);

        applyPaint(p2);
    }

    public void drawRadialGradient(Point2D start, Point2D end, double radius, double[] fractions, Color[] colors, CycleMethod method, AffineTransform transform) {

        Paint2 paint = new RadialGradient(start, end, radius, fractions, colors, method, transform);

        applyPaint(paint);
    }

    /**
     * Wraps the paint in a new PaintedShape and hands it to the controller as the default fill,
     * shared by every default-fill method above.
     */
    private void applyPaint(Paint2 paint) {

        PaintedShape handles = new PaintedShape();

        handles.setPaint(paint);

        document.getController().setDefaultFill(handles);
    }

    /**
     * Builds a stroke description from width, color and opacity and makes it the controller's
     * default stroke; the selection and history are untouched.
     */
    public void addStroke(int width, Color color, float opacity) {

        ShapeHandles handles = new ShapeHandles();

        handles.setWidth(width);
        handles.setColor(color);
        handles.setOpacity(opacity);

        DiagramController c = document.getController();

        c.setDefaultStroke(handles);
    }

    public void setLineCap(int capStyle) {

        // Reads the controller's line style, changes the cap and writes it back with setLineStyle,
        // so the controller is told of the change whichever object getLineStyle returns.
        DiagramController controller = document.getController();

        LineStyle style = controller.getLineStyle();

        style.setCap(capStyle);

        controller.setLineStyle(style);
    }

    public void setLineJoin(int joinStyle) {

        // Same read, change and write-back as setLineCap, for the join.
        DiagramController controller = document.getController();

        LineStyle style = controller.getLineStyle();
        style.setJoin(joinStyle);

        controller.setLineStyle(style);
    }

    public void popState() {

        // Applies a fresh GradientSnapshot to the selected shapes through the recorded path in
        // applyPaintToSelection.
        GradientSnapshot gradient = new GradientSnapshot();

        applyPaintToSelection(gradient);
    }

    public void setFillColor(Color color) {

        Paint2 p2 = new PaintStyle(color);

        applyPaintToSelection(p2);
    }

    public void fillImage(BufferedImage image, Rectangle2D clip) {

        Paint2 p2 = new TextureRender(image, clip);

        applyPaintToSelection(p2);
    }

    public void fillLinearGradient(Point2D start, Point2D end, double[] fractions, Color[] colors, CycleMethod cycleMethod, AffineTransform transform) {

        Paint2 p2 = new LinearGradientPaint2(start, end, fractions, colors, cycleMethod, transform);

        applyPaintToSelection(p2);
    }

    public void fillRadialGradient(Point2D start, Point2D end, double focusX, double[] fractions, Color[] colors, CycleMethod method, AffineTransform transform) {

        RadialGradient gradient = new RadialGradient(start, end, focusX, fractions, colors, method, transform);

        applyPaintToSelection(gradient);
    }

    /**
     * Shared by the fill methods that change the selection: the old paints are recorded before the
     * new one is applied, so the history still sees the shapes as they were.
     */
    private void applyPaintToSelection(Paint2 paint2) {

        EditSession edit = document.getEditSession();

        // An empty selection writes no history entry and causes no repaint.
        if (edit.getCount() <= 0) {
            return;
        }

        ImageCollection best = document.getHistory();

        ShapeList shapeEffect = edit.getShapes();

        List shapes = shapeEffect.getItems();

        best.recordPaint(shapes, paint2);

        edit.applyPaint(paint2);

        document.repaint();
    }

    /**
     * Despite its parameter names this builds a stroke: rule is stored as the width, then the
     * stroke is recorded for the selected shapes and applied to them.
     */
    public void addFill(int rule, Color color, float opacity) {

        EditSession edit = document.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        // A new ShapeHandles per call, so the shapes do not share one mutable object with earlier
        // calls.
        ShapeHandles handles = new ShapeHandles();

        handles.setWidth(rule);
        handles.setColor(color);
        handles.setOpacity(opacity);

        ImageCollection best = document.getHistory();

        ShapeList shapeEffect = edit.getShapes();

        List shape = shapeEffect.getItems();

        best.recordStroke(shape, handles);

        edit.applyStroke(handles);

        document.repaint();
    }

    /**
     * Records the value as a line style change for the selected shapes, then passes it to the
     * session's setLineCap.
     */
    public void setFontSize(int size) {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        ImageCollection best = document2.getHistory();
        ShapeList shapeEffect = edit.getShapes();
        List shapes = shapeEffect.getItems();

        // Recording comes before setLineCap so the history holds the values from before the
        // change.
        best.recordLineStyle(shapes, size);

        edit.setLineCap(size);

        document2.repaint();
    }

    /**
     * Same record-then-apply order as setFontSize, but the value goes to the session's
     * setLineJoin.
     */
    public void setFontStyle(int style) {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        ImageCollection best = document2.getHistory();
        ShapeList shapeEffect = edit.getShapes();
        List shapes = shapeEffect.getItems();

        best.recordLineStyle(shapes, style);

        edit.setLineJoin(style);

        document2.repaint();
    }

    /**
     * The percentage becomes a fraction for both the record and the change, for example 50 gives
     * 0.5 and 100 gives 1.0; no clamping is done, so 150 gives 1.5.
     */
    public void setAlignment(int percent) {

        Document2 document2 = document;

        EditSession edit =  document2.getEditSession();

        // For an int count, < 1 is the same test as the <= 0 used elsewhere.
        if (edit.getCount() < 1) {
            return;
        }

        ImageCollection best = document2.getHistory();
        best.recordOpacity(edit.getShapes().getItems(), percent / 100.f);

        edit.setOpacity(percent / 100f);

        document2.repaint();
    }

    /**
     * Cut: the selected shapes go to the clipboard before deleteSelection, since deleting first
     * would leave nothing to copy.
     */
    public void clearCanvas() {

        ShapeList shapeEffect = document.getEditSession().getShapes();

        ShapeClipboard.copy(shapeEffect);

        document.deleteSelection();
    }

    public void beginGroup() {

        // Copies the selection to the clipboard and leaves the document as it is.
        ShapeList shapeEffect = document.getEditSession().getShapes();

        ShapeClipboard.copy(shapeEffect);
    }

    /**
     * Paste with an offset; nothing happens when the document is not editable.
     */
    public void endGroup() {

        if (!document.isEditable()) {
            return;
        }

        Object contents = ShapeClipboard.getContents();

        if (contents instanceof ShapeList) {

            // Each pasted Shape2 is moved 10 units right and 10 down, so the paste does not sit
            // exactly on top of its source.
            int dragRefX = 10;
            int dragRefY = 10;

            ShapeList list = (ShapeList) contents;

            List<Object> object = list.getItems();

            int size = object.size();

            for (int i = 0; i < size; i++) {

                Object obj = object.get(i);

                // Items that are not Shape2 are pasted without being moved.
                if (obj instanceof Shape2) {

                    Shape2 canvasShape = (Shape2) obj;

                    canvasShape.moveBy(dragRefX, dragRefY);
                }
            }
        }

        // Runs for any clipboard contents, ShapeList or not, under the history name "Paste".
        document.paste(contents, "Paste");
    }

    /**
     * Pastes centered on the middle of the visible area, converted from view to model coordinates.
     */
    public void drawFrame() {

        if (!document.isEditable()) {
            return;
        }

        Rectangle viewRect = document.getViewport().getViewRect();

        double centerX = viewRect.getCenterX();
        double centerY = viewRect.getCenterY();

        AffineTransform transform = document.getViewToModelTransform();

        double[] point = {centerX, centerY};

        // Transforms the one point in place in the array, so point then holds model coordinates.
        transform.transform(point, 0, point, 0, 1);

        double locationX = point[0];
        double locationY = point[1];

        // true makes pasteAt center the pasted shapes on the point rather than placing them there.
        pasteAt(locationX, locationY, true);
    }

    /**
     * Pastes at the last known mouse position, placed there rather than centered.
     */
    public void drawBox() {

        Point2 mouse = document.getLastMousePosition();

        if (mouse != null) {

            pasteAt(mouse.getX(), mouse.getY(), false);
        }
        else {

            // With no known mouse position nothing is pasted; a warning and a stack dump are
            // logged.
            Logger.warn("lLastMousePos null ");

            Logger.dumpStack();
        }
    }

    /**
     * check chooses the placement: true centers the pasted shapes on the point, false places them
     * at it through ListUtils.placeAt.
     */
    public void pasteAt(double translateX, double translateY, boolean check) {

        if (!document.isEditable()) {
            return;
        }

        Logger.log("pasteTo " + translateX);

        Document2 document2 = document;

        Object contents = ShapeClipboard.getContents();

        ShapeFactory shapeFactory = ShapeFactory.getInstance();

        // The factory builds the shapes from whatever the clipboard holds, in the document's model
        // context; a null or empty result ends the paste with nothing added.
        ShapeList list = shapeFactory.createShapes(contents, document2.getModelContext());

        if (list == null || list.size() < 1) {
            return;
        }

        if (check) {
            ListUtils.centerAt(list.getItems(), translateX, translateY);
        }
        else {
            ListUtils.placeAt(list.getItems(), translateX, translateY);
        }

        // Adding happens after positioning, so the shapes enter the document already at the target
        // point.
        document2.addShapes(list);
    }

    /**
     * Selects every selectable shape of every editable layer, replacing the current selection.
     */
    @Override
    public void lineTo() {

        List list = new ArrayList();

        DiagramModel d2 = document.getDiagram();

        List layers = d2.getLayers().getItems();

        int size = layers.size();

        for (int i = 0; i < size; i++) {

            Layer l = (Layer) layers.get(i);

            if (l.isEditable()) {

                // Each layer's shapes are put at the front of the list, so later layers come
                // first: layers [a, b] then [c] give [c, a, b].
                list.addAll(0, l.getSelectableShapes().getItems());
            }
        }

        EditSession edit = document.getEditSession();

        // The old selection is cleared first so shapes from locked layers do not stay selected.
        edit.clear();

        edit.addAll(list);

        edit.fireSelectionChanged();

        document.repaint();
    }

    /**
     * Selects all shapes of the active layer, but only when that layer is editable and holds at
     * least one shape.
     */
    public void selectLayerObject() {

        DiagramModel d2 = document.getDiagram();

        Layer layer = d2.getActiveLayer();

        if (layer.isEditable()) {

            ShapeList list = layer.getShapes();

            if (list.size() <= 0) {
                return;
            }

            EditSession edit = document.getEditSession();

            // If everything on the layer is already selected it returns before firing any event or
            // repainting.
            if (edit.containsAll(list.getItems())) {
                return;
            }

            edit.clear();

            edit.addShapes(list);

            edit.fireSelectionChanged();

            document.repaint();
        }
    }

    /**
     * Deselects everything; it does nothing when the document is not editable or nothing is
     * selected.
     */
    public void strokePath() {

        if (!document.isEditable()) {
            return;
        }

        EditSession edit = document.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        edit.clear();

        edit.fireSelectionChanged();

        document.repaint();
    }

    /**
     * Inverts the selection inside the active layer: layer shapes [a, b, c] with b selected end
     * with [a, c] selected.
     */
    public void fillPath() {

        DiagramModel d2 = document.getDiagram();

        Layer layer = d2.getActiveLayer();

        if (layer.isEditable()) {

            ShapeList list = layer.getShapes();

            if (list.size() > 0) {

                EditSession edit = document.getEditSession();

                ShapeList effect = edit.getShapes();

                List strokes = effect.getItems();

                ShapeList o = new ShapeList();

                List shapes = list.getItems();

                o.addAll(shapes);
                // Selected shapes from other layers are not in the layer list, so they simply drop
                // out of the new selection.
                o.removeAll(strokes);

                edit.clear();
                edit.addShapes(o);
                edit.fireSelectionChanged();

                document.repaint();
            }
        }
    }

    /**
     * Reports true only when something is selected and the active layer holds more than one shape;
     * an empty selection gives false whatever the layer holds.
     */
    public boolean isAntialiased() {

        Document2 document2 = document;

        EditSession current = document2.getSelection();

        if (current.getCount() < 1) {
            return false;
        }

        DiagramModel d2 = document.getDiagram();

        if (d2.getActiveLayer().getShapes().size() > 1) {
            return true;
        }

        return false;
    }

    /**
     * Raises the selected shapes one step; the history records the forward move before the diagram
     * makes it.
     */
    public void moveTo() {

        Document2 document2 = document;

        EditSession current = document2.getSelection();

        if (current.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ShapeList shapeEffect = current.getShapes();

        List list = shapeEffect.getItems();

        document2.getHistory().recordOrderForward(list);

        d2.orderForward(list);

        document2.repaint();
    }

    /**
     * Same pattern as moveTo, but the selected shapes go to the front of the stacking order.
     */
    public void curveTo() {

        Document2 document2 = document;

        EditSession current = document2.getSelection();

        if (current.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ShapeList shapeEffect = current.getShapes();

        List list = shapeEffect.getItems();

        document2.getHistory().recordOrderToFront(list);

        d2.orderToFront(list);

        document2.repaint();
    }

    /**
     * Same pattern, lowering the selected shapes one step.
     */
    public void beginLayer() {

        Document2 document2 = document;

        EditSession current = document2.getSelection();

        if (current.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ImageCollection best = document2.getHistory();

        ShapeList shapeEffect = current.getShapes();

        List list = shapeEffect.getItems();

        best.recordOrderBackward(list);

        d2.orderBackward(list);

        document2.repaint();
    }

    /**
     * Same pattern, sending the selected shapes to the back.
     */
    public void endLayer() {

        Document2 document2 = document;

        EditSession current = document2.getSelection();

        if (current.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ImageCollection best = document2.getHistory();

        ShapeList shapeEffect = current.getShapes();

        List list = shapeEffect.getItems();

        best.recordOrderToBack(list);

        d2.orderToBack(list);

        document2.repaint();
    }

    /**
     * Groups the selected shapes into one shape and selects that group.
     */
    public void clip() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ShapeList element = edit.getShapes();

        List list = element.getItems();

        ImageCollection best = document2.getHistory();

        // Opens a history step named "Group"; the raise, the creation and the position below are
        // recorded into it.
        best.beginNamed("Group");

        best.recordOrderToFront(list);

        // The shapes are brought to the front before group is called, and that move is recorded
        // first so the history can reverse it.
        d2.orderToFront(list);

        Shape2 shape2 = (Shape2) d2.group(list);

        // Only a result that is a LayerUtils is set up, recorded and selected; for any other
        // result only the repaint follows.
        if (shape2 instanceof LayerUtils) {

            LayerUtils utils = (LayerUtils) shape2;

            // The new group gets the diagram's context and is attached before its position is
            // updated and recorded.
            shape2.setContext(d2.getContext());

            shape2.setAttached(true);

            shape2.updatePosition();

            best.recordCreate(shape2);

            ShapePosition rectangle = utils.getPosition();

            // The position is recorded only when the group has one; the same coordinates are
            // passed as both the old and the new pair.
            if (rectangle != null) {

                double ox = rectangle.getX();
                double oy = rectangle.getY();

                double x = rectangle.getX();
                double y = rectangle.getY();

                best.recordPosition(utils, ox, oy, x, y);
            }

            best.end();

            edit.clearSelection(false);

            edit.add(shape2);

            edit.fireSelectionChanged();
        }

        document2.repaint();
    }

    /**
     * Ungroups the selected shapes in one history step named "Ungroup" and selects the shapes that
     * come out.
     */
    public void resetClip() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        DiagramModel d2 = document2.getDiagram();

        ShapeList selected = edit.getShapes();

        List shapes = selected.getItems();

        ImageCollection best = document2.getHistory();

        best.beginNamed("Ungroup");

        int size = shapes.size();

        for (int i = 0; i < size; i++) {

            Object shape = shapes.get(i);

            // Only selected shapes that are LayerUtils have their positions recorded; other
            // selected shapes pass through this loop untouched.
            if (shape instanceof LayerUtils) {

                LayerUtils utils = (LayerUtils) shape;

                ShapePosition rectangle = utils.getPosition();

                if (rectangle != null) {

                    double ox = rectangle.getX();
                    double oy = rectangle.getY();

                    double x = rectangle.getX();
                    double y = rectangle.getY();

                    best.recordPosition(utils, ox, oy, x, y);
                }
            }
        }

        // The ungroup is recorded before the diagram performs it, so the record sees the groups
        // still whole.
        best.recordUngroup(shapes);

        List list = d2.ungroup(shapes);

        best.end();

        // When ungroup returns nothing, the selection is kept as it was.
        if (!list.isEmpty()) {

            edit.clearSelection(false);

            edit.addAll(list);

            edit.fireSelectionChanged();
        }

        document2.repaint();
    }

    /**
     * Rotates the selection by the given amount, despite the method's name, and records it with
     * the connected lines in one history step.
     */
    public void setOpacity(double alpha) {

        ImageCollection best = document.getHistory();

        best.begin();

        best.recordRotate(selection.getShapes().getItems(), alpha);

        selection.rotate(alpha);

        List c = selection.getShapes().getItems();

        // The center is taken after the rotation, from the bounds of the rotated shapes, and is
        // used both for the done record and for rotating the connections.
        Point2 mid = ListUtils.getBounds(c).getCenter();

        double centerX = mid.getX();
        double centerY = mid.getY();

        best.recordRotateDone(c, centerX, centerY, alpha);

        ConnectionHelper.rotateConnections(c, centerX, centerY, alpha, best);

        best.end();

        // Bounds are refreshed after the history step is closed so the selection frame matches the
        // rotated shapes.
        selection.updateBounds();

        document.repaint();
    }

    /**
     * Returns the selection's rotation, the value setOpacity changes.
     */
    public double getOpacity() {

        return selection.getRotation();
    }

    /**
     * Records a horizontal flip of the selection about its center x, with the connection updates,
     * between begin and end.
     */
    public void reset() {

        if (selection.getCount() <= 0) {
            return;
        }

        // The value named scale is the selection's center x, used as the axis of the flip.
        double scale = selection.getCenterX();

        ImageCollection best = document.getHistory();

        best.begin();

        best.recordFlipX(selection.getShapes().getItems(), scale);

        List c = selection.getShapes().getItems();

        best.recordFlipXDone(c, scale);

        ConnectionHelper.flipConnectionsX(c, scale, best);

        best.end();

        document.repaint();
    }

    /**
     * The vertical counterpart of reset: the value named sx is the selection's center y and serves
     * as the flip axis.
     */
    public void scaleToFit() {

        if (selection.getCount() <= 0) {
            return;
        }

        double sx = selection.getCenterY();

        ImageCollection best = document.getHistory();

        best.begin();

        best.recordFlipY(selection.getShapes().getItems(), sx);
        List c = selection.getShapes().getItems();

        best.recordFlipYDone(c, sx);

        ConnectionHelper.flipConnectionsY(c, sx, best);

        best.end();

        document.repaint();
    }

    /**
     * True when two or more shapes are selected, the count the boolean shape operations need.
     */
    public boolean isVisible() {

        EditSession current = document.getSelection();

        if (current.getCount() <= 1) {
            return false;
        }

        return true;
    }

    /**
     * The four toggle methods differ only in the command string they give setFontName.
     */
    public void toggleUnderline() {

        setFontName("cmd.graph.union");
    }

    public void toggleStrike() {

        setFontName("cmd.graph.subtract");
    }

    public void toggleBold() {

        setFontName("cmd.graph.intersect");
    }

    public void toggleItalic() {

        setFontName("cmd.graph.exclusiveor");
    }

    /**
     * Combines the selected shapes with one boolean area operation into a single new path, which
     * replaces them in the active layer.
     */
    public void setFontName(String cmd) {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        List list = new ArrayList();

        // The selection is copied into a new list, so removals in the loop below leave the
        // session's own list alone.
        list.addAll(edit.getShapes().getItems());

        // Fewer than two shapes give nothing to combine, so it returns before touching the
        // history.
        if (list.size() <= 1) {
            return;
        }

        // Any string other than the four known commands is logged as an exception and nothing
        // changes.
        if (!("cmd.graph.union".equals(cmd) || "cmd.graph.subtract".equals(cmd)
                || "cmd.graph.intersect".equals(cmd) || "cmd.graph.exclusiveor".equals(cmd))) {

            Logger.log(new Exception("wrong cmd " + cmd));

            return;
        }

        // The first selected shape is the base: every other shape is combined into it, and its
        // style is copied to the result.
        Shape2 shape2 = (Shape2) list.get(0);

        Shape baseShape = shapeOf(shape2);

        if (baseShape == null) {

            Logger.warn("baseShape empty : " + shape2);

            return;
        }

        // Shapes are folded in order, so subtract on [a, b, c] gives a minus b minus c, while
        // union and intersect do not depend on the order.
        Area clip = new Area(baseShape);

        for (int i = 1; i < list.size(); i++) {

            Shape2 shape2a = (Shape2) list.get(i);

            Shape shape3 = shapeOf(shape2a);

            if (shape3 == null) {

                // A shape with no outline is taken out of the list, so it is neither combined nor
                // removed later. The index steps back so the shape after it is not skipped.
                list.remove(shape2a);
                i--;
            }
            else {

                // Each outline is wrapped in an Area, since the Area operations accept only Area
                // arguments.
                shape3 = new Area(shape3);

                if ("cmd.graph.union".equals(cmd)) {

                    clip.add((Area) shape3);
                }
                else if ("cmd.graph.subtract".equals(cmd)) {
                    clip.subtract((Area) shape3);
                }
                else if ("cmd.graph.intersect".equals(cmd)) {
                    clip.intersect((Area) shape3);
                }
                else if ("cmd.graph.exclusiveor".equals(cmd)) {
                    clip.exclusiveOr((Area) shape3);
                }
            }

        }

        DiagramModel d2 = document2.getDiagram();

        Layer layer = d2.getActiveLayer();

        ShapeList list2 = layer.getShapeList(true);

        // The result path is attached to the diagram and takes the base shape's style before its
        // geometry is loaded.
        PathShape pathShape = new PathShape();

        document2.getDiagram().attachShape(pathShape);

        pathShape.copyStyle(shape2);

        // A null transform gives the combined area's outline in its own coordinates, unchanged.
        PathIterator iterator = clip.getPathIterator(null);

        pathShape.loadPath(iterator, true);

        ImageCollection best = document2.getHistory();

        // The history name follows the command; the exclusive-or command is recorded as "Combine".
        String commandKey = null;

        if ("cmd.graph.union".equals(cmd)) {
            commandKey = "Union";
        }
        else if ("cmd.graph.subtract".equals(cmd)) {
            commandKey = "Subtract";
        }
        else if ("cmd.graph.intersect".equals(cmd)) {
            commandKey = "Intersect";
        }
        else if ("cmd.graph.exclusiveor".equals(cmd)) {
            commandKey = "Combine";
        }
        best.beginNamed(commandKey);

        ShapeList remove = new ShapeList();

        remove.addAll(list);

        // The detach and removal are recorded before removeShapes runs, so the history sees the
        // shapes while they still belong to the layer.
        best.recordDetach(list);

        best.recordRemoval(remove);

        // the new path takes the lowest position of the combined shapes
        int insertAt = list2.size() - 1;

        // With a layer list of 5 and combined shapes at indexes 3 and 1, insertAt drops from 4 to
        // 1; since the removed shapes sit at 1 or above, index 1 stays the right slot after
        // removal. Shapes not found give -1 and are ignored.
        for (int i = list.size() - 1; i >= 0; i--) {

            Shape2 shape2a = (Shape2) list.get(i);

            int slot = list2.indexOf(shape2a.getTopLevel());

            if (slot != -1 && slot < insertAt) {
                insertAt = slot;
            }
        }

        // The originals are removed, and the shape caches invalidated, even when the combined path
        // turns out empty.
        document2.getDiagram().removeShapes(list);

        document2.invalidateShapes();

        Rectangle2D bounds = ShapeBounds.boundsOf(pathShape.getPath());

        // An empty result, such as intersecting shapes that do not overlap, is neither inserted
        // nor recorded; the originals are still gone and the selection ends up empty.
        boolean empty = bounds.isEmpty();

        if (!empty) {

            list2.getItems().add(insertAt, pathShape);

            document2.registerShapes(new Shape2[]{pathShape});

            best.recordInsert(insertAt, pathShape, layer.getId(), true);
        }

        best.end();

        edit.clear();

        if (!empty) {
            edit.add(pathShape);
        }

        edit.fireSelectionChanged();

        if (!empty) {
            document2.getNavigator().reveal(pathShape);
        }

        Shape2 primary = edit.getPrimary();

        // The controller takes its state from whatever shape is now primary in the session.
        document2.getController().updateFrom(primary);

        document2.repaint();
    }

    /**
     * Gives the outline used by the boolean operations: a shape whose stroke is visible and whose
     * fill type is 0 contributes the area covered by its stroke, any other shape its plain
     * geometry.
     */
    private Shape shapeOf(Shape2 shape2) {

        if (shape2.isStrokeVisible() && shape2.getFill().getType() == 0) {

            ShapeHandles handles = (ShapeHandles) shape2.getStrokeStyle();
            Stroke stroke = handles.getStroke();
            // A stroke style without a Stroke object falls back to the plain geometry below.
            if (stroke != null) {

                Shape clip = stroke.createStrokedShape(shape2.getShape());

                return clip;
            }
        }

        return shape2.getShape();
    }

    /**
     * True when a selected shape is a LayerUtils or a LayerItem, or when any selected outline has
     * subpaths; an empty selection gives false.
     */
    public boolean isClipped() {

        EditSession edit = document.getEditSession();

        if (edit.getCount() < 1) {
            return false;
        }

        ShapeList element = edit.getShapes();

        List list = element.getItems();

        int size = list.size();

        for (int i = 0; i < size; i++) {

            Shape2 shape2 = (Shape2) list.get(i);

            if (shape2 instanceof LayerUtils) {
                return true;
            }

            if (shape2 instanceof LayerItem) {
                return true;
            }
        }

        // The type check runs over all shapes first, so the path walk below runs only when no
        // selected shape is one of those types.
        for (int i = 0; i < size; i++) {

            Shape2 shape2 = (Shape2) list.get(i);

            PathIterator iterator = shape2.getShape().getPathIterator(null);

            if (PathProperties.hasSubpaths(iterator)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Breaks each selected shape into its parts, in one history step named "Break Apart",
     * replacing the originals.
     */
    public void resetTransform() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() <= 0) {
            return;
        }

        ShapeList parts = new ShapeList();
        ShapeList remove = new ShapeList();

        ShapeList element = edit.getShapes();

        List<Shape2> list = element.getItems();

        for (Shape2 shape2 : list) {
            // Each shape's parts are gathered before anything is removed, so breakApart sees every
            // shape still in place.
            parts.addAll(ShapeFactory.breakApart(shape2));
            remove.add(shape2);
        }

        ImageCollection best = document2.getHistory();

        best.beginNamed("Break Apart");

        best.recordDetach(remove.getItems());

        Layer l = document2.getDiagram().getActiveLayer();

        ShapeList shapeList = l.getShapeList(true);

        List activeShapes = shapeList.getItems();

        best.recordRemoval(remove);

        // The originals are removed only from the active layer's list; selected shapes on other
        // layers stay there.
        activeShapes.removeAll(remove.getItems());

        document.invalidateShapes();

        // The parts are inserted after the shape caches are invalidated and before the history
        // step is closed.
        document2.insertShapes(parts, true, true);

        best.end();

        document2.repaint();
    }

    public Rectangle2D getBounds() {

        // Bounds of the selection's outline as ShapeBounds measures them.
        Rectangle2D rect = ShapeBounds.boundsOf(selection.getOutline());

        return rect;
    }

    public void setBackgroundImage(BufferedImage image) {

        imageTool.applyImage(image);
    }

    public void setScale(float scaleX, float scaleY) {

        // Both values are passed to the tool's translateBy.
        imageTool.translateBy(scaleX, scaleY);
    }

    public void flipHorizontal() {

        imageTool.flipHorizontal();
    }

    public void flipVertical() {

        imageTool.flipVertical();
    }

    public void alignSelection() {

        imageTool.alignSelection();
    }

    /**
     * Moves the selected shapes by the offset, recording the move before and after it and moving
     * attached connections, all in one history step.
     */
    public void translate(double offsetX, double offsetY) {

        Document2 document2 = document;

        EditSession edit = selection;

        if (edit.getCount() <= 0) {
            return;
        }

        ShapeList shapeEffect = edit.getShapes();

        List<Shape2> path = shapeEffect.getItems();

        ImageCollection best = document2.getHistory();

        best.begin();

        best.recordMove(path, offsetX, offsetY);

        ListUtils.moveBy(path, offsetX, offsetY);

        best.recordMoveDone(path, offsetX, offsetY);

        // Connections are moved after the shapes, inside the same step, so they follow the moved
        // shapes.
        ConnectionHelper.moveConnections(path, offsetX, offsetY, best);

        best.end();

        edit.updateBounds();

        document2.repaint();
    }

    /**
     * Adds a point at a position given in view units: dividing by the zoom gives model units, so
     * at zoom 2 the position (100, 40) becomes (50, 20).
     */
    public void translateTo(double x, double y) {

        double factor = document.getZoom();

        x = x / factor;
        y = y / factor;

        PointEdit item = selection.addPointAt(x, y);

        // When no point is added, nothing is recorded and nothing is repainted.
        if (item != null) {

            document.getHistory().recordPointAdd(item);

            document.repaint();
        }
    }

    /**
     * Removes the point at a view position, converted by the zoom as in translateTo; the removal
     * is recorded before the point edit is applied.
     */
    public void scaleBy(double sx, double sy) {

        double factor = document.getZoom();

        sx = sx / factor;
        sy = sy / factor;

        PointEdit item = selection.removePointAt(sx, sy);

        if (item == null) {
            return;
        }

        document.getHistory().recordPointRemove(item);

        selection.applyPointEdit(item);

        document.repaint();
    }

    /**
     * The four methods below pass their two arguments to dragTool as a point.
     */
    public void skewBy(double shx, double shy) {

        dragTool.selectAt(shx, shy);
    }

    public void rotateBy(double angle, double flags) {

        dragTool.removeVertexAt(angle, flags);
    }

    public void moveCursor(double x, double y) {

        dragTool.enableFlagAt(x, y);
    }

    public boolean containsPoint(double x, double y) {

        return dragTool.hasShapeAt(x, y);
    }

    public int getCount() {

        return selection.getCount();
    }

    /**
     * Centers the shapes of all editable layers on the page and selects them.
     */
    public void beginText() {

        DiagramModel page = document.getDiagram();

        List layers = page.getLayers().getItems();

        int size = layers.size();

        ShapeList shapeList = new ShapeList();

        for (int i = 0; i < size; i++) {

            Layer layer = (Layer) layers.get(i);

            if (layer.isEditable()) {

                ShapeList layerList = layer.getShapes();

                List shapes = layerList.getItems();

                shapeList.addAll(shapes);
            }
        }

        // With no shapes on editable layers nothing moves and the selection stays as it is.
        if (shapeList.size() <= 0) {
            return;
        }

        List d = shapeList.getItems();

        Point2 mp = ListUtils.getBounds(d).getCenter();

        Dimension size2d = document.getPageSize();

        double newX = size2d.getWidth() / 2;
        double newY = size2d.getHeight() / 2;

        // The offset moves the shapes' center to the page center: on an 800 by 600 page, shapes
        // centered at (300, 200) move by (100, 100).
        newX = newX - mp.getX();
        newY = newY - mp.getY();

        // The move is recorded without begin and end, as a single record.
        document.getHistory().recordMove(shapeList.getItems(), newX , newY);

        ListUtils.offset(shapeList.getItems(), newX, newY);

        EditSession edit = selection;

        edit.clear();

        edit.addAll(shapeList.getItems());

        edit.fireSelectionChanged();

        document.repaint();
    }

    /**
     * Refreshes the position of a single selected shape and repaints the area the selection
     * covered before and after.
     */
    public void endText() {

        EditSession edit = document.getEditSession();

        if (edit.getCount() < 1) {
            return;
        }

        // The bounds are read before updatePosition so the old area can be repainted too.
        ShapeBounds rect = edit.getSelectionBounds();

        if (edit.getCount() == 1) {

            Shape2 canvasShape = edit.getPrimary();

            ShapePosition box2D = canvasShape.getPosition();

            // Only a single selected shape with a position gets its coordinates recorded, read
            // before and after updatePosition.
            if (box2D != null) {

                double x = box2D.getX();
                double y = box2D.getY();

                canvasShape.updatePosition();

                ShapePosition box = canvasShape.getPosition();

                double oldx = box.getX();
                double oldy = box.getY();

                ImageCollection best = document.getHistory();
                best.recordPosition(canvasShape, x, y, oldx, oldy);
            }
        }
        edit.updateBounds();

        // A copy of the old bounds is widened by the new ones, so one repaint covers both; old
        // (0,0,10,10) and new (5,5,10,10) give (0,0,15,15).
        rect = new ShapeBounds(rect);

        rect.union(edit.getSelectionBounds());

        document.repaintArea(rect);
    }

    /**
     * True when the document is editable and at least one shape is selected.
     */
    public boolean isEmpty2() {

        if (document.isEditable() && document.getSelection().getCount() > 0) {
            return true;

        }
        return false;
    }

    /**
     * The three converter methods differ only in the converter class, each given this object and
     * asked to replace the selected shapes in the document.
     */
    public void beginShape() {

        if (selection.getCount() <= 0) {
            return;
        }

        Document2 document2 = document;

        TextShapeConverter converter = new TextShapeConverter(this);

        ShapeList shapes = selection.getShapes();

        converter.replaceShapes(document2, shapes);
    }

    public void endShape() {

        if (selection.getCount() <= 0) {
            return;
        }

        Document2 document2 = document;

        ShapeConverter converter = new ShapeConverter(this);

        ShapeList shapes =  selection.getShapes();

        converter.replaceShapes(document2, shapes);
    }

    public void beginFrame() {

        if (selection.getCount() <= 0) {
            return;
        }

        Document2 document2 = document;

        StrokeOutlineConverter converter = new StrokeOutlineConverter(this);

        ShapeList shapes =  selection.getShapes();

        converter.replaceShapes(document2, shapes);
    }

    /**
     * Makes a filled path from the outline each selected shape's effect produces, adds those paths
     * to the document and sets the effects of their source shapes to mode 0.
     */
    public void convertToPaths() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        if (edit.getCount() < 1) {
            return;
        }

        ObjectContainer strokes = new ObjectContainer();

        ShapeList element = edit.getShapes();

        List<Shape2> list = element.getItems();

        List removed = new ArrayList();

        int size = list.size();

        for (int i = 0; i < size; i++) {

            Shape2 shape2 = list.get(i);

            EffectHolder effect = shape2.getEffect();

            // Shapes with no effect, or whose effect gives no outline, are skipped and keep their
            // effect.
            if (effect != null) {

                GeneralPath shape = effect.createOutline(shape2.getShape());

                if (shape != null) {

                    PathShape pathShape = new PathShape();

                    // Passing the outline through an Area gives the path of the region it
                    // encloses.
                    PathIterator iterator = new Area(shape).getPathIterator(null);

                    pathShape.setPath(iterator);

                    // The fill is cloned so the new path and the effect do not share one fill
                    // object.
                    PaintedShape handles = effect.getFill().clone();

                    pathShape.setFill(handles);

                    strokes.add(pathShape);

                    removed.add(shape2);
                }
            }
        }

        // When no outline was made, no history step is opened and nothing is repainted.
        if (strokes.size() > 0) {

            ImageCollection best = document2.getHistory();

            best.begin();

            int size2 = removed.size();
            for (int i = 0; i < size2; i++) {

                Shape2 shape2 = (Shape2) removed.get(i);

                EffectHolder oldHolder = shape2.getEffect();

                // The effect is cloned before its mode changes, so the history keeps the old
                // holder unchanged next to the new one.
                EffectHolder newHolder = (EffectHolder) oldHolder.clone();

                newHolder.setMode(0);

                best.recordEffect(shape2, oldHolder, newHolder);

                shape2.setEffect(newHolder);
            }

            document2.appendShapes(strokes);

            best.end();

            document2.repaint();
        }
    }

    /**
     * Moves the selected shapes into a new page, wraps that page in one LayerItem and inserts it
     * into the document, in a history step named "Group as Page".
     */
    public void beginMask() {
      Document2 doc = document;
        EditSession shapes = doc.getSelection();
        if (shapes.getCount() < 1) {
            Logger.warn("no selection");
            return;
        }
        DiagramModel page = new DiagramModel();
        // The counter advances on every call that gets this far, so page names go on rising.
        page.setName("Page " + (++pageCount));
        // add selected shapes into page
      ShapeList selShapes = shapes.getShapes();
      List shapeList = selShapes.getItems();

      ImageCollection coll = this.document.getHistory();
      coll.beginNamed("Group as Page");
      // The removal is recorded before the shapes leave the diagram.
      coll.recordRemoval(selShapes);

      this.document.invalidateShapes();
      DiagramModel base = document.getDiagramModel();


      base.removeShapes(shapeList);
      // The shapes go into the new page's active layer, keeping their order.
      page.getActiveLayer().getShapes().addAll(shapeList);

      LayerItem obj = new LayerItem(page);
      base.attachPage(obj);
      // The page's zoom is set to 1 after it is attached.
      page.setZoom(1.d);
      ObjectContainer container = new ObjectContainer (obj);
        doc.insertShapes(container, true, true);
        coll.end();
        doc.repaint();
    }

    /**
     * Selects the shape after the anchor in the traversal order of findNextObject, passing over
     * shapes the filter rejects and wrapping round to the start.
     */
    public void flushMask() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        DiagramModel d2 = document2.getDiagramModel();

        Shape2 nextShape = null;

        if (edit.getCount() <= 0) {

          // With nothing selected it takes the first shape in traversal order, without a filter.
          nextShape = findNextObject (d2, null,null,null);
        }
        else {
            Shape2 shape2 = edit.getAnchorShape();

            ExcludeSelectedFilter filter = new ExcludeSelectedFilter(this, edit);

              // The first search runs from the anchor to the end; if it finds nothing, the second
              // runs from the start and stops on reaching the anchor.
              nextShape = findNextObject (d2, shape2, null, filter );
              if (nextShape==null) {
                  nextShape =  findNextObject (d2, null, shape2, filter );
              }

        }

        // No candidate leaves the selection and view unchanged.
        if (nextShape == null) {
            return;
        }

        edit.clear();

        edit.add(nextShape);

        edit.fireSelectionChanged();

        document2.getController().updateFrom(nextShape);

        // The new selection is passed to the diagram model and the navigator scrolls it into view.
        d2.syncSelection(edit);

        document2.getNavigator().reveal(nextShape);

        document2.repaint();
    }

    /**
     * Works like flushMask in the other direction, using findPreviousObject and an
     * ExcludeLockedFilter.
     */
    public void endMask() {

        Document2 document2 = document;

        EditSession edit = document2.getEditSession();

        DiagramModel pageModel = document2.getDiagramModel();
        Shape2 s2 = null;
        if (edit.getCount() <= 0) {
            s2 = findPreviousObject (pageModel, null,null,null);
        }

        else {
            Shape2 shape2 = edit.getAnchorShape();

            ExcludeLockedFilter filter = new ExcludeLockedFilter(this,edit);

            s2 = findPreviousObject (pageModel, shape2, null, filter );
            if (s2 == null) {
                s2 =  findPreviousObject (pageModel, null,shape2, filter );
            }

        }

        if (s2 == null) {
            return;
        }

        edit.clear();

        edit.add(s2);

        edit.fireSelectionChanged();

        document2.getController().updateFrom(s2);

        pageModel.syncSelection(edit);

        document2.getNavigator().reveal(s2);

        document2.repaint();
    }

    /**
     * Walks the layers from last to first and the shapes of each layer from first to last.
     * Returning starts after s2 is passed, or at once when s2 is null, and returns the first shape
     * the filter accepts. With layers [a1, a2] and [b1, b2] the order is b1, b2, a1, a2, so s2 =
     * b2 gives a1.
     */
    private Shape2 findNextObject (DiagramModel d2, Shape2 s2, Shape2 selected, FrameTest filter) {
      boolean started = s2 == null;
        List l = d2.getLayers().getItems();

      for (int i = l.size() - 1; i >= 0; i--) {

        Layer layer4 = (Layer) l.get(i);
        ShapeList layerShapes = layer4.getShapes();
        List pageList = layerShapes.getItems();
        int size2 = pageList.size();
        for (int k = 0; k < size2; k++) {

          Shape2 shape3 = (Shape2) pageList.get(k);

          // Reaching selected ends the search with null; the wrap-around pass uses this to stop at
          // the anchor.
          if (shape3 == selected) {
            return null;

          }

          if (started) {
            if (filter == null) { return shape3; }
            if (filter.accept (shape3)) {
              return shape3;
            }
          }
          else {

            // s2 itself is never returned: started is set on it, and only later shapes are tested.
            if (s2 == shape3) {
              started = true;
            }
          }

        }
      }

      return null;
    }
  /**
   * The reverse walk of findNextObject: layers from first to last and each layer's shapes from
   * last to first, with the same use of s2, selected and filter. With layers [a1, a2] and [b1, b2]
   * the order is a2, a1, b2, b1.
   */
  private Shape2 findPreviousObject (DiagramModel d2, Shape2 s2, Shape2 selected, FrameTest filter) {
    boolean started=s2==null;
    List l = d2.getLayers().getItems();
    int size = l.size();
    for (int i=0;i<size;i++)
    {
      Layer layer = (Layer) l.get (i);
      ShapeList layerShapes = layer.getShapes();
      List pageList = layerShapes.getItems();
      for (int k=pageList.size()-1;k>=0;k--)
      {
        Shape2 shape2 = (Shape2) pageList.get (k);
        if (shape2==selected) {
          return null;
        }
        if (started) {
          if (filter==null) { return shape2; }
          if (filter.accept (shape2)) { return shape2; }
        }
        else {
          if (s2==shape2) {
            started=true;
          }
        }

      }
    }
    return null;
  }

    /** Converts the outline effects of the selection to paths (the end of the frame commands). */
    public void endFrame() {
        convertToPaths();
    }

    /** Closes the edit under way, so its state is kept in the history. */
    public void saveState() {
        document.endEdit();
    }

    /** Writes the page, as large as its shapes, as a PNG picture to the file. */
    public void export(File file) {
        // The image covers the bounds of the page's path.
        DiagramModel page = document.getDiagramModel();
        Rectangle2D b = page.getPath().getBounds2D();
        // Sizes are rounded up and kept at least 1, since an image cannot be zero wide or high: a
        // width of 100.4 gives 101, and a width of 0 gives 1.
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(b.getWidth())), Math.max(1, (int) Math.ceil(b.getHeight())), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        // Moving the origin to the top left of the bounds puts the drawing at the image's corner;
        // bounds starting at x = -20 are shifted 20 right.
        g.translate(-b.getX(), -b.getY());
        page.draw(g, true);
        // The graphics are released before the file is written.
        g.dispose();
        try {
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (java.io.IOException e) {
            // A write failure is logged and not passed on, so the caller is not told.
            Logger.error(e);
        }
    }
}
