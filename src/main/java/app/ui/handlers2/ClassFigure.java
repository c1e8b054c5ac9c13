/*
 * Draws a diagram figure with a specification area that lists a model element's operations and,
 * when enabled, a realization area to its right; the specification area's bottom and right borders
 * can be dragged to resize it. setView attaches listeners to the element, its model element, every
 * operation, every parameter and each parameter's referenced element, and detaches the previous
 * set first. Painting picks a mode from the two visibility flags, scales the Graphics, and stores
 * each drawn operation's scaled rectangle in operationBounds. The mouse methods read those
 * rectangles to find the hovered operation for highlighting and double-click opening. Sizes are
 * stored on the element in unscaled units and multiplied by getScale() when drawn or hit-tested.
 */
package app.ui.handlers2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.altalix.IconLoader;
import app.split.DraggablePane;
import app.split.PaneEventHandler;
import app.split.TextUtils;
import app.i18n.LanguageManager;
import app.glossary2.GlossaryLinker;
import app.undo4.UndoManager2;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.ui.viewport.ViewportController;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.undo.CompoundEdit;
import app.links.LinkMatch;
import app.diagram.LinkParser;
import app.shape.SubsystemModel;
import app2.textlinks.GlossaryTermMatcher;
import app.text.LinkedTextRenderer;
import app.diagram.ElementSource;
import app.diagram.ChildrenListenerType;
import app.diagram.Diagram2;
import app.view.DiagramNode;

/**
 * Figure showing the operations of an element in a specification area, with
 * an optional realization area beside it. The borders of the specification
 * area can be dragged to resize it.
 */
public class ClassFigure extends DraggablePane {

    /**
     * Helper that paint resets before drawing and refreshes afterwards, and that doLayout resizes;
     * resize and change handlers also call setEnabled(true) on it after the layout changes.
     */
    GlossaryLinker renderer = new HandleComponent(this, this);
    /**
     * Optional listener that receives presses, releases and non-resize drags; isVisible also hides
     * the whole figure while it reports an icon.
     */
    private final IconMouseListener mouseDelegate;
    /**
     * The diagram node being shown; null until setView receives a SubsystemModel. Every size,
     * visibility and style accessor falls back to a default while it is null.
     */
    SubsystemModel element;
    /**
     * Lower bounds in unscaled units: resizeHeight rejects heights below minHeight, while
     * resizeWidth raises widths below minWidth unless forced.
     */
    private double minHeight = 20, minWidth = 120;
    /**
     * Only stored and returned by the padding accessors; no layout or painting step here reads it.
     */
    private double paddingY = 20;
    private double paddingX = 20;

    /**
     * Whatever setView last received, kept even when it is not a SubsystemModel and so does not
     * replace element.
     */
    private DiagramNode owner;
    /**
     * Model element of the current node; its "Operation" children are measured, painted and
     * listened to, so it must be set before the operation listeners are attached.
     */
    ModelElement3 model;

    // registered on the element
    private ChildrenListenerType elementListener = new ReferenceAdapter(this);
    // registered on the elements referenced by parameters
    private PropertyChangeListener modelListener = new NameChangeListener(this);
    // registered on each parameter of an operation
    private PropertyChangeListener parameterListener = new TypeChangeListener(this);
    // registered on the model element that owns the operations
    PropertyChangeListener classifierListener = new OperationChildListener(this);
    // registered on each operation
    private PropertyChangeListener operationListener = new ParameterChildListener(this);

    /**
     * Set by the first drag event after a press, which then picks at most one of the two resize
     * modes; handleRelease clears all three flags.
     */
    private boolean dragStarted = false;
    private boolean resizingWidth = false;
    private boolean resizingHeight = false;

    /**
     * Operation under the mouse and its scaled rectangle; paintComponent outlines the rectangle
     * and handleDoubleClick opens the operation.
     */
    private ModelElement3 hoveredElement;
    private Rectangle2D hoveredBounds;
    /**
     * Maps each drawn operation to its rectangle in scaled component coordinates; null until an
     * operation is first drawn, cleared at the start of every paintComponent and refilled by the
     * operation painters.
     */
    private Hashtable operationBounds;

    /**
     * True while the mouse is over the specification area's bottom border; the border is then
     * painted blue and a drag changes the height.
     */
    private boolean heightHandleHover;

    /**
     * True while the mouse is over the right border between the two areas; the border is then
     * painted blue and a drag changes the width.
     */
    private boolean widthHandleHover;
    boolean pressed = false, pressedHandle = false;
    /**
     * Compound edit created on each press and ended on release, so the steps of one drag share a
     * single edit.
     */
    private CompoundEdit dragSession;
    /**
     * Thickness in unscaled units of the band around each border that counts as a resize handle;
     * handleDrag also keeps the dragged border this far inside the component.
     */
    private static final double HANDLE_SIZE = 10d;

    /**
     * Null until a left-button press; handleDrag ignores events while it is null and handleRelease
     * sets it back to null.
     */
    private Point lastMousePoint;

    // ** TEXT DEFINITION ** //
    private static final String SPECIFICATION_LABEL;
    /**
     * Both captions are translated once, when the class loads, so a later change of language does
     * not reach figures.
     */
    private static final String REALIZATION_LABEL;

    /**
     * Taken from a single attribute icon and used as the row metrics for every operation layout:
     * each row is iconHeight * 32 / 40 high and the icon layout indents text by iconWidth + 4.
     */
    private static final int iconHeight;
    private static final int iconWidth;

    /* INITIALIZE GUI TEXTS */
    static {
        // Runs once per class load; translation and icon loading must finish before any figure
        // measures or paints.
        LanguageManager languageManager = LanguageManager.getInstance();
        SPECIFICATION_LABEL = languageManager
            .translate("Specification Elements");
        REALIZATION_LABEL = languageManager.translate("Realization Elements");
        Icon privateArtifactIcon = loadIcon("icons/class/PrivateAttribute.png");
        iconHeight = privateArtifactIcon.getIconHeight();
        iconWidth = privateArtifactIcon.getIconWidth();
    }

    public GlossaryLinker getRenderer() {
        return renderer;
    }

    /**
     * Lays out the children first so that the helper resizes to the final bounds.
     */
    @Override
    public final void doLayout() {
        super.doLayout();
        renderer.updateSize();
    }

    /**
     * Resets the helper before painting and refreshes its hovers in a finally block, so the
     * refresh also runs when painting throws.
     */
    @Override
    public final void paint(Graphics g) {
        renderer.reset();
        try {
            super.paint(g);
        } finally {
            renderer.refreshHovers();
        }

    }

    /**
     * Requests a new specification height in unscaled units; values below getMinHeight() are
     * ignored, not clamped, and unchanged or element-less calls do nothing. In fit-to-operations
     * mode a height below the measured operations height is refused too. Before the value is
     * applied, a ViewportController for this figure goes to the current undo manager, but only
     * when one exists, is enabled and is not already running. For example, with minHeight 20 a
     * request for 15 leaves the height as it is.
     */
    public void resizeHeight(double newValue) {
        if (element != null && getHeight3() != newValue) {
            if (newValue < getMinHeight())
                return;
            boolean allowed = true;
            if (isFitToOperations()) {
                // can only resize if newValue is not below the fitted size
                Dimension operationsSize = computeOperationsSize();
                if (operationsSize != null) {
                    if (newValue < operationsSize.getHeight()) {
                        allowed = false;
                    }
                }
            }
            if (allowed) {
                UndoManager2 manager = UndoManager2.getCurrent();
                if (manager != null && manager.isEnabled() &&  ! manager.isRunning()) {
                    ViewportController controller = new ViewportController( this);
                    manager.remember(controller); 
                }

                // Writes the value only after every check and the undo step, then enables the
                // helper and repaints.
                applyHeight(newValue);
                renderer.setEnabled(true);
                repaint();
            }
        }
    }

    /**
     * Bypasses size constraints checks and sets height value on element.
     */
    public void applyHeight(double height) {
        // The value is truncated to an int when stored, so 57.9 becomes 57; callers such as
        // fitSizeToContent use this to skip the minimum and fit checks.
        if (element != null) {
            element.setSpecificationHeight((int) height);
        }
    }

    /**
     * Bypasses size constraints checks and sets width value on element.
     */
    public void applyWidth(double width) {
        // The undo manager is looked up here but nothing is registered; resizeWidth handles the
        // undo step before calling this method.
        UndoManager2 manager = UndoManager2.getCurrent();
        if (manager != null && manager.isEnabled() &&  ! manager.isRunning()) {
        }
            
        if (element != null) {
            // Truncated like the height, so 120.6 becomes 120.
            element.setSpecificationWidth((int) width);
        }
    }

    /**
     * Builds a preferred size in scaled pixels from the operations size, the captions and the font
     * height. The width is the larger of the operations width and the specification caption width;
     * the height gains two font heights when the specification area is shown. The realization area
     * adds its caption width plus 40. For example, operations 114x28, caption 130, font height 15
     * and realization caption 140 give 310x58, which becomes 465x87 at scale 1.5.
     */
    public Dimension computePreferredSize() {
        int width = 0, height = 0;
        if (element != null) {
            Dimension operations = computeOperationsSize();
            if (operations != null) {
                width += operations.width;
                height += operations.height;
            }
            FontMetrics fontMetrics = getFontMetrics(getFont());
            if (element.isSpecificationVisible()) {
                width = Math.max(
                        fontMetrics.stringWidth(SPECIFICATION_LABEL), width);
                height += fontMetrics.getHeight() * 2;
            }
            if (element.isRealizationVisible()) {
                width += fontMetrics.stringWidth(REALIZATION_LABEL) + 40;
            }
        }
        // Scaling is applied once to the final sum and the result is truncated to whole pixels.
        double relativeScale = getScale();
        return new Dimension((int) (width * relativeScale), (int) (height * relativeScale));

    }

    /**
     * Returns the size needed to show the operations, or null when there is
     * no operation list.
     */
    public Dimension computeOperationsSize() {
        // Chooses the measuring layout from the visibility style; any value other than 1 or 2,
        // including the default 0, is measured as the icon layout.
        Dimension dim = null;
        int visibilityStyle = getVisibilityStyle();
        if (visibilityStyle == 1) {
            dim = computeIconlessSize();
        } else if (visibilityStyle == 2) {
            dim = computeTextOnlySize();
        } else {
            dim = computeIconSize();
        }
        return dim;
    }

    /**
     * Measures the layout with visibility symbols: each operation whose signature is not null adds
     * one row of iconHeight * 32 / 40, and the width is the widest text at x = 4 plus 10. For an
     * icon 16 pixels high a row is 512 / 40 = 12 and the bottom padding is 48 / 60 = 0, so two
     * operations with texts 80 and 100 wide give 114x28. Returns null when there is no model or no
     * operation iterator.
     */
    private Dimension computeIconlessSize() {
        Dimension dim = null;
        int width = 0, height = 0;
        if (model != null) {
            Iterator childIterator = model.childIterator("Operation");
            if (childIterator != null) {
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int x = 4, y = 4;
                height += y;
                int vInc = iconHeight * 32 / 40;
                // measure the text for each method
                while (childIterator.hasNext()) {
                    int nextY = y + vInc;
                    Object elem = childIterator.next();
                    String operationName = operationSignature(
                            (ModelElement3) elem, 1);
                    if (operationName != null) {
                        width = Math.max(width, x
                            + SwingUtilities.computeStringWidth(fontMetrics,
                                operationName));
                        height += vInc;
                        y = nextY;
                    }
                }
                // Integer division gives a small bottom padding, which is zero for any icon under
                // 20 pixels high.
                height += (iconHeight * 3 / 60);
                dim = new Dimension(width + 10, height);
            }
        }
        return dim;
    }

    /**
     * Same arithmetic as computeIconlessSize but measures signatures without the visibility symbol
     * (style 2), matching the names-only painter.
     */
    private Dimension computeTextOnlySize() {
        Dimension dim = null;
        int width = 0, height = 0;
        if (model != null) {
            Iterator childIterator = model.childIterator("Operation");
            if (childIterator != null) {
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int x = 4, y = 4;
                height += y;
                int vInc = iconHeight * 32 / 40;
                // measure the text for each method
                while (childIterator.hasNext()) {
                    int nextY = y + vInc;
                    Object elem = childIterator.next();
                    String operationName = operationSignature(
                            (ModelElement3) elem, 2);
                    if (operationName != null) {
                        width = Math.max(width, x
                            + SwingUtilities.computeStringWidth(fontMetrics,
                                operationName));
                        height += vInc;
                        y = nextY;
                    }
                }
                height += (iconHeight * 3 / 60);
                dim = new Dimension(width + 10, height);
            }
        }
        return dim;
    }

    /**
     * Same as the other measures, except that the text starts after a 2-pixel margin, the icon
     * column and a 2-pixel gap, so every row is iconWidth + 4 wider than its text.
     */
    private Dimension computeIconSize() {
        Dimension dim = null;
        int width = 0, height = 0;
        if (model != null) {
            Iterator childIterator = model.childIterator("Operation");
            if (childIterator != null) {
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int x = 2, y = 4;
                x += iconWidth;
                x += 2;
                height += y;
                int vInc = iconHeight * 32 / 40;
                // measure the icon and text for each method
                while (childIterator.hasNext()) {
                    int nextY = y + vInc;

                    Object elem = childIterator.next();

                    String operationName = operationSignature(
                            (ModelElement3) elem, 2);
                    if (operationName != null) {
                        width = Math.max(width, x
                            + SwingUtilities.computeStringWidth(fontMetrics,
                                operationName));
                        height += vInc;
                        y = nextY;
                    }
                }
                height += (iconHeight * 3 / 60);
                dim = new Dimension(width + 10, height);
            }
        }
        return dim;
    }

    /**
     * Requests a new specification width in unscaled units. Unless force is set, a width below
     * getMinWidth() is raised to it; for example, with minWidth 120 a drag to 90 stores 120, while
     * fitSizeToContent forces its computed width through. In fit-to-operations mode a width
     * narrower than the measured operations is refused. An accepted value is first registered with
     * the current undo manager, then stored and repainted.
     */
    public void resizeWidth(double newWidth, boolean force) {
        // The comparison uses getWidth3, which is 0 while the specification area is hidden, so any
        // non-zero request goes on to the checks in that case.
        if (element != null && getWidth3() != newWidth) {
            if (!force && newWidth < getMinWidth()) {
                newWidth = getMinWidth();
            }
            
            boolean allowed = true;
            // can only resize width if the new width is >= the required
            // operations width, when fit to ops.
            if (isFitToOperations()) {
                Dimension operationsSize = computeOperationsSize();
                if (operationsSize != null) {
                    if (newWidth < operationsSize.getWidth()) {
                        allowed = false;
                    }
                }
            }
            if (allowed) {
                UndoManager2 manager = UndoManager2.getCurrent();
                if (manager != null && manager.isEnabled() &&  ! manager.isRunning()) {
                    ViewportController controller = new ViewportController( this);
                    manager.remember(controller);
                }

                applyWidth(newWidth);
                repaint();
            }
        }
    }

    /**
     * Changing the minimums affects only later resize requests; the stored sizes are not
     * rechecked.
     */
    public void setMinHeight(double newMinHeight) {
        this.minHeight = newMinHeight;
    }

    public double getMinHeight() {
        return minHeight;
    }

    public void setMinWidth(double defaultHorizontalSize) {
        this.minWidth = defaultHorizontalSize;
    }

    public double getMinWidth() {
        return minWidth;
    }

    // remove model listener from argument
    void removeModelListener(ModelElement3 operation) {
        operation.removePropertyChangeListener(modelListener);

    }

    // add model listener to argument
    void addModelListener(ModelElement3 operation) {
        operation.addPropertyChangeListener(modelListener);
    }

    /**
     * Reacts to a changed element property by name: the visibility and caption flags only repaint,
     * fitToOperations may refit, and visibilityStyle may refit and also re-enables the helper,
     * because row widths depend on the style. Each handled name ends with handler.onFinish(); any
     * other name is ignored.
     */
    void handlePropertyChange(String propertyName) {
        if ("specificationElementVisible".equals(propertyName)
                || "realizationElementVisible".equals(propertyName)
                || "realizationCaptionVisible".equals(propertyName)
                || "specificationCaptionVisible".equals(propertyName)) {
            repaint();
            handler.onFinish();
        } else if ("fitToOperations".equals(propertyName)) {
            if (isFitToOperations())
                fitToContents();
            repaint();
            handler.onFinish();
        } else if ("visibilityStyle".equals(propertyName)) {
            if (isFitToOperations())
                fitToContents();
            renderer.setEnabled( true);
            repaint();
            handler.onFinish();
        }
    }

    /**
     * Replaces the shown node. Listeners on the old model's operations are removed first, while
     * model still points at the old model, because model is reassigned below. A null node detaches
     * the element and model listeners and clears both fields. A different SubsystemModel moves
     * both listeners to the new node and its model element. Finally every operation of the current
     * model gets its listeners.
     */
    @Override
    public void setView(DiagramNode obj) {
        this.owner = obj;

        // remove operation listeners to the old element, when replacing
        // elements.
        if (model != null) {
            // If the node is unchanged or is not a SubsystemModel, model stays the same and its
            // operation listeners are removed here and added again below.
            Iterator operationIterator = model.childIterator("Operation");
            if (operationIterator != null) {
                while (operationIterator.hasNext()) {
                    removeOperationListener((ModelElement3) operationIterator
                            .next());
                }
            }
        }

        // Only a null node clears element and model; any other value that is not a new
        // SubsystemModel leaves them as they are.
        if (obj == null) {
            if (element != null) {
                element.removeChildrenListener(elementListener);
                element = null;
            }
            if (model != null) {
                // remove operation listener collector
                model.removePropertyChangeListener(classifierListener);
                model = null;
            }
        }else if (!obj.equals(element) && (obj instanceof SubsystemModel)) {
            if (element != null) {
                element.removeChildrenListener(elementListener);
            }
            if (model != null) {
                model.removePropertyChangeListener(classifierListener);
            }
            // The new element gets its listener before getModelElement is read, and the classifier
            // listener is attached only when a model element exists.
            element = (SubsystemModel) obj;
            element.addChildrenListener(elementListener);
            model = element.getModelElement();
            if (model != null) {
                // listen to operation added and removed
                model.addPropertyChangeListener(classifierListener);
            }
        }

        // add listeners to the children of the new element
        if (model != null) {
            // Attaches a listener to each operation and, through addOperationListener, to each of
            // its parameters and their referenced elements.
            Iterator operationIterator = model.childIterator("Operation");
            if (operationIterator != null) {
                while (operationIterator.hasNext()) {
                    addOperationListener((ModelElement3) operationIterator
                            .next());
                }
            }
        }
    }

    @Override
    public DiagramNode getView() {
        return owner;
    }

    // add a parameter listener for each operation and for all the existing
    // parameters.
    private void addOperationListener(ModelElement3 operationObject) {
        // Hooks the operation first, then each existing parameter, so that nameChange listeners
        // reach every element a signature is built from.
        operationObject.addPropertyChangeListener(operationListener);
        Iterator indexedPropertyIterator = operationObject.childIterator("Parameter");
        if (indexedPropertyIterator != null) {
            while (indexedPropertyIterator.hasNext()) {
                addParameterListener((ModelElement3) indexedPropertyIterator
                        .next());
            }
        }
    }

    // remove the parameter listener from all the operations and their
    // existing parameters.
    private void removeOperationListener(ModelElement3 operationObject) {
        // Mirror of addOperationListener; it must see the same parameters to undo every
        // registration.
        operationObject.removePropertyChangeListener(operationListener);
        Iterator indexedPropertyIterator = operationObject.childIterator("Parameter");
        if (indexedPropertyIterator != null) {
            while (indexedPropertyIterator.hasNext()) {
                removeParameterListener((ModelElement3) indexedPropertyIterator
                        .next());
            }
        }
    }

    // add a model listener to the parameter's referenced element.
    void addParameterListener(ModelElement3 parameterObject) {
        // Every parameter gets the type listener; only a Parameter2 with a non-null referenced
        // element also puts the model listener on that element.
        parameterObject.addPropertyChangeListener(parameterListener);
        if (parameterObject instanceof Parameter2) {
            ModelElement3 referencedObject = ((Parameter2) parameterObject).getReferencedElement();
            if (referencedObject != null) {
                addModelListener(referencedObject);
            }
        }
    }

    // remove model listener from referenced element.
    void removeParameterListener(ModelElement3 parameterObject) {
        // Reads the referenced element again at removal time, so the listener leaves whatever
        // element the parameter references now.
        parameterObject.removePropertyChangeListener(parameterListener);
        if (parameterObject instanceof Parameter2) {
            ModelElement3 referencedObject = ((Parameter2) parameterObject).getReferencedElement();
            if (referencedObject != null) {
                removeModelListener(referencedObject);
            }
        }
    }

    /**
     * Detaches the removed operation's listeners, refits when in fit mode, then re-enables the
     * helper, repaints and notifies the handler.
     */
    void onOperationRemoved(ModelElement3 elem) {
        removeOperationListener(elem);
        if (isFitToOperations())
            fitToContents();
        renderer.setEnabled( true);
        repaint();
        handler.onFinish();
    }

    /**
     * Only grows the area: each dimension is raised to the operations size when smaller, and a
     * larger area is never shrunk. It goes through resizeHeight and resizeWidth, so the undo step
     * and the minimum checks still apply.
     */
    final void fitToContents() {
        Dimension opSize = computeOperationsSize();
        if (opSize != null) {
            if (getHeight3() < opSize.getHeight())
                resizeHeight(opSize.getHeight());
            if (getWidth3() < opSize.getWidth()){
            	resizeWidth(opSize.getWidth(), false);
            }
        }
    }

    /**
     * Attaches listeners to the new operation and its parameters before refitting, so later
     * changes to it are seen.
     */
    void onOperationAdded(ModelElement3 operation) {
        addOperationListener(operation);
        if (isFitToOperations())
            fitToContents();
        renderer.setEnabled( true);
        repaint();
        handler.onFinish();
    }

    /**
     * The first drag after a press fixes the mode: width resize if the right border was hovered,
     * otherwise height resize if the bottom border was, otherwise events go to the delegate as
     * mouseClicked. Mouse coordinates are scaled, so they are kept inside the component and then
     * divided by the scale. For example, a component 300 wide at scale 2 keeps x at most 300 - 20
     * = 280, and a mouse at 295 stores a width of 140.
     */
    void handleDrag(MouseEvent e) {
        if (this.lastMousePoint != null && this.element != null) {
            // The mode is chosen once per press and kept until handleRelease, so moving off the
            // border during a drag does not change it.
            if (!dragStarted) {
                dragStarted = true;
                if (widthHandleHover) {
                    resizingWidth = true;
                } else if (heightHandleHover) {
                    resizingHeight = true;
                }
            }
            if (resizingWidth) {
                double x = e.getPoint().getX();
                double scale = getScale();
                final double maxX = getWidth() - HANDLE_SIZE * scale;
                if (x > maxX) {
                    x = maxX;
                }
                resizeWidth(x / scale, false);
            } else if (resizingHeight) {
                double y = e.getPoint().getY();
                double scale = getScale();
                final double maxY = getHeight() - HANDLE_SIZE * scale;
                if (y > maxY) {
                    y = maxY;
                }
                // Same clamp as for width, applied to the component height; resizeHeight may still
                // reject the result as below the minimum.
                resizeHeight(y / getScale());

            } else if (mouseDelegate != null) {
                mouseDelegate.mouseClicked(e);
            }
        }
        // Updated on every drag event, even ignored ones; a drag after a non-left press stays
        // ignored because only handlePress sets the first point.
        lastMousePoint = e.getPoint();
    }

    /**
     * Width in pixels of the inner border within which contains() reports false.
     */
    private int resizeMargin = 10;

    private boolean collapsed = false;

    /**
     * Updates the handle hover flags and the cursor from the mouse position, then recomputes the
     * hovered operation, repainting once if either changed. The bottom border is tested before the
     * right one, so where they cross the height handle wins. The right border counts only while
     * the realization area is shown, and all hovers are cleared while the specification area is
     * hidden.
     */
    void updateHoverCursor(MouseEvent e) {
        boolean specificationVisible = this.isSpecificationVisible();
        boolean realizationVisible = this.isRealizationVisible();
        boolean repaintNeeded = false;

        if (specificationVisible) {
            if (isOverHeightHandle(e)) {
                if (!heightHandleHover) {
                    heightHandleHover = true;
                    widthHandleHover = false;
                    setCursor(Cursor
                        .getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
                    repaintNeeded = true;
                }
            } else if (realizationVisible && isOverWidthHandle(e)) {
                // The flags change only on entering a handle, so moving within one does not reset
                // the cursor or repaint again.
                if (!widthHandleHover) {
                    widthHandleHover = true;
                    heightHandleHover = false;
                    setCursor(Cursor
                        .getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
                    repaintNeeded = true;
                }
            } else if (widthHandleHover || heightHandleHover) {
                setCursor(Cursor.getDefaultCursor());
                widthHandleHover = false;
                heightHandleHover = false;
                repaintNeeded = true;
            }
        } else if (widthHandleHover || heightHandleHover) {
            setCursor(Cursor.getDefaultCursor());
            widthHandleHover = false;
            heightHandleHover = false;
            repaintNeeded = true;
        }
        // Compared by reference: moving between two operations repaints, while moving within one
        // does not.
        ModelElement3 oldHoveredElement = hoveredElement;
        updateHoveredElement(e);
        if (oldHoveredElement != hoveredElement) {
            repaintNeeded = true;
        }

        if (repaintNeeded) {
            repaint();
        }
    }

    /**
     * Finds the operation under the mouse by a linear scan of operationBounds; both the stored
     * rectangles and the event point are in scaled component coordinates. The scan stops at the
     * first match, and if nothing was painted yet there is no hover.
     */
    private void updateHoveredElement(MouseEvent e) {
        hoveredBounds = null;
        hoveredElement = null;
        if (operationBounds != null) {
            Point p = e.getPoint();
            Enumeration elements = operationBounds.keys();
            double relativeScale = getScale();
            while (hoveredElement == null && (elements.hasMoreElements())) {
                ModelElement3 ap = (ModelElement3) elements
                        .nextElement();
                Rectangle2D r = (Rectangle2D) operationBounds.get(ap);
                if (r.contains(p)) {
                    hoveredElement = ap;
                    hoveredBounds = r;
                }
            }
        }
    }

    /**
     * No pane handler and no delegate.
     */
    public ClassFigure() {
        this(null);
    }

    public ClassFigure(final PaneEventHandler paneHandler) {
        this(paneHandler, null);
    }

    public ClassFigure(final PaneEventHandler paneHandler,
            IconMouseListener mouseDelegate) {
        // The pane handler goes to the superclass; the figure's own mouse handlers are added after
        // the delegate is stored.
        super(paneHandler);
        this.mouseDelegate = mouseDelegate;
        addMouseMotionListener(new MouseMotionHandler(this));
        addMouseListener(new MouseButtonHandler(this));
    }

    /**
     * Opens the hovered operation on a left double click: ElementWindowManager finds a view for
     * it, and the figure repaints when showView returns 0. A click outside every operation
     * rectangle does nothing.
     */
    void handleDoubleClick(MouseEvent e) {
        if (hoveredElement != null) {
            if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
                ElementWindowManager manager = ElementWindowManager.getInstance();
                DiagramView2 op = manager.findView(
                        hoveredElement, null);
                if (op != null) {
                    if( manager.showView( op, SwingUtilities.getRoot( this)) == 0)
                        repaint();
                }
            }
        }
    }

    /**
     * Drops every hover state and resets the cursor; it repaints only if something was hovered, so
     * repeated calls cost nothing.
     */
    void clearDrag(MouseEvent e) {
        if (widthHandleHover || heightHandleHover || hoveredElement != null) {
            widthHandleHover = false;
            heightHandleHover = false;
            hoveredElement = null;
            hoveredBounds = null;
            setCursor(Cursor.getDefaultCursor());
            repaint();
        }
    }

    /**
     * Starts a new compound edit on every press and records the press point only for the left
     * button, which is what allows handleDrag to act. The delegate sees every press.
     */
    void handlePress(MouseEvent e) {

        dragSession = new CompoundEdit();
        dragSession.setState(0);
        if (SwingUtilities.isLeftMouseButton(e)) {
            lastMousePoint = e.getPoint();
        }

        if (mouseDelegate != null) {
            mouseDelegate.mousePressed(e);
        }
    }

    /**
     * Clears the press point and ends the compound edit before resetting the drag mode, so the
     * next press starts fresh; the delegate is told last.
     */
    void handleRelease(MouseEvent e) {
        lastMousePoint = null;
        if (dragSession != null) {
            dragSession.end();
            dragSession = null;
        }

        if (dragStarted) {
            dragStarted = false;
            resizingWidth = false;
            resizingHeight = false;

        }
        if (pressed) {
            pressed = false;
            if (pressedHandle)
                pressedHandle = false;
        }
        if (mouseDelegate != null) {
            mouseDelegate.mouseReleased(e);
        }
    }

    /**
     * Event points are in scaled component coordinates, the same space as the handle bounds.
     */
    private boolean isOverHeightHandle(MouseEvent e) {
        boolean overHandle = false;
        Point p = e.getPoint();
        overHandle = heightHandleBounds().contains(p);
        return overHandle;
    }

    /**
     * A band HANDLE_SIZE high centred on the specification area's bottom edge and as wide as that
     * area, all in scaled pixels. For example, height 100 at scale 1.5 gives a band from y 142.5,
     * 15 pixels high.
     */
    private Rectangle2D heightHandleBounds() {
        double relativeScale = getScale();
        double width = getWidth3();
        double height = getHeight3();
        return new Rectangle2D.Double(0, (height - HANDLE_SIZE / 2)
            * relativeScale, width * relativeScale, HANDLE_SIZE * relativeScale);
    }

    private boolean isOverWidthHandle(MouseEvent e) {
        boolean overHandle = false;
        Point p = e.getPoint();
        overHandle = widthHandleBounds().contains(p);
        return overHandle;
    }

    /**
     * A band HANDLE_SIZE wide centred on the specification area's right edge; its height is the
     * component height minus one, which is already in scaled pixels and is not scaled again.
     */
    private Rectangle2D widthHandleBounds() {
        double width = getWidth3();
        double relativeScale = getScale();
        return new Rectangle2D.Double((width - HANDLE_SIZE / 2)
            * relativeScale, 0, HANDLE_SIZE * relativeScale, getSize()
            .getHeight() - 1);
    }

    /**
     * Unscaled specification width: the stored width when both areas are shown, the whole
     * component width divided by the scale when only the specification area is shown, and 0 when
     * it is hidden or there is no element.
     */
    public double getWidth3() {
        double width = 0;
        if (element != null) {
            boolean specification = isSpecificationVisible();
            boolean realization = isRealizationVisible();

            if (specification) {
                if (realization) {
                    width = element.getSpecificationWidth();
                } else {
                    width = getSize().getWidth() / getScale();
                }
            }
        }
        return width;
    }

    /**
     * Unscaled specification height, or 0 when the area is hidden or there is no element; the
     * handle bounds and painters depend on this 0.
     */
    public double getHeight3() {
        double height = 0;
        if (element != null) {
            if (isSpecificationVisible()) {
                height = (double) element.getSpecificationHeight();
            }
        }
        return height;
    }

    /**
     * Draws the horizontal border at the specification area's bottom edge in scaled coordinates,
     * so it is called before the Graphics is scaled; it turns blue while the height handle is
     * hovered.
     */
    private void paintTopLine(Graphics2D g) {
        double relativeScale = getScale();
        double height = getHeight3();
        double width = getWidth3();
        Line2D.Double topLine = new Line2D.Double(0, height * relativeScale,
            (width - 1) * relativeScale, height * relativeScale);

        g.setPaint(heightHandleHover ? Color.blue : element.getBorderColor());
        g.draw(topLine);
    }

    /**
     * Draws the vertical border at the specification area's right edge, down the full scaled
     * component height, and turns blue while the width handle is hovered.
     */
    private void paintLeftLine(Graphics2D g) {
        double relativeScale = getScale();
        double width = getWidth3();
        double height = getSize().getHeight();
        double x = width * relativeScale;
        Line2D.Double lineRight = new Line2D.Double(x, 0, x, height - 1);
        g.setPaint(this.widthHandleHover ? Color.blue : element.getBorderColor());
        g.draw(lineRight);
    }

    /**
     * The figure reports itself hidden while the delegate supplies an icon, whatever the
     * superclass says.
     */
    @Override
    public boolean isVisible() {
        if( mouseDelegate != null && mouseDelegate.getIcon()!= null) {
            return false;
        }
        return super.isVisible();
    }

    /**
     * Empties operationBounds first so that rectangles of removed or clipped operations do not
     * stay hoverable; the operation painters refill it. Both areas use the full mode, the
     * specification area alone the text mode, and the realization area alone only its caption. The
     * hover outline is drawn after the Graphics has been scaled back, because the stored
     * rectangles are already scaled.
     */
    @Override
    protected void paintComponent(Graphics gg) {
        if (operationBounds != null) {
            operationBounds.clear();
        }
        if (element != null) {
            Graphics2D g = (Graphics2D) gg;
            boolean specification = isSpecificationVisible();
            boolean realization = isRealizationVisible();
            if (specification) {
                if (realization) {
                    paintFullMode(g);
                } else {
                    paintTextMode(g);
                }
                if (hoveredBounds != null) {
                    g.setPaint(getForeground());
                    g.draw(hoveredBounds);
                }
            } else if (realization) {
                // paint the icon;
                paintIconMode(g);
            }
        }
    }

    /**
     * Borders are drawn unscaled with pre-multiplied coordinates, then the Graphics is scaled so
     * captions and operations use unscaled units, and the scale is undone with 1 / a afterwards.
     */
    private void paintTextMode(Graphics2D g) {
        paintTopLine(g);

        double a = getScale();
        g.scale(a, a);

        paintSpecificationLabel(g);

        paintOperations(g);

        g.scale(1 / a, 1 / a);
    }

    /**
     * Draws only the realization caption, scaled like the other modes.
     */
    private void paintIconMode(Graphics2D g) {
        double a = getScale();
        g.scale(a, a);

        if (isRealizationCaptionVisible()) {
            paintRealizationText(g);
        }

        g.scale(1 / a, 1 / a);
    }

    /**
     * Draws both borders unscaled, then both captions and the operations under the scale, in that
     * order.
     */
    private void paintFullMode(Graphics2D g) {
        paintLeftLine(g);
        paintTopLine(g);

        double a = getScale();
        g.scale(a, a);

        paintSpecificationLabel(g);
        paintRealizationLabel(g);

        paintOperations(g);

        g.scale(1 / a, 1 / a);
    }

    private void paintSpecificationLabel(Graphics2D g) {
        if (isSpecificationCaptionVisible()) {
            paintSpecificationText(g);
        }
    }

    /**
     * The caption baseline sits one font height below the specification area's bottom edge,
     * centred on the specification width and cut with an ellipsis to fit. For example, width 120
     * and text 100 wide give x = 10; nothing is drawn when truncation returns null.
     */
    private void paintSpecificationText(Graphics2D g) {
        FontMetrics metrics = getFontMetrics(getFont());
        int y = (int) getHeight3() + metrics.getHeight();
        double availableWidth = getWidth3();
        String visibleSpecText = TextUtils.truncateWithEllipsis(metrics,
            SPECIFICATION_LABEL, availableWidth);
        if (visibleSpecText != null) {
            int x = (int) ((availableWidth - SwingUtilities
                .computeStringWidth(metrics, visibleSpecText)) / 2);
            g.setPaint(element.getFontStyle().getColor());
            g.drawString(visibleSpecText, x, y);
        }
    }

    /**
     * Centres the caption in the space right of the specification area: the unscaled component
     * width minus 10 minus the specification width. For example, width 300 at scale 1 with
     * specification width 120 leaves 170; a 140-wide caption starts at 120 + 15 + 5 = 140.
     */
    private void paintRealizationText(Graphics2D g) {
        FontMetrics metrics = getFontMetrics(getFont());
        double availableWidth = getSize().getWidth() / getScale() - 10;
        double specWidth = getWidth3();
        availableWidth -= specWidth;
        String visibleRealText = TextUtils.truncateWithEllipsis(metrics,
            REALIZATION_LABEL, availableWidth);
        if (visibleRealText != null) {
            int x = (int) (specWidth + ((availableWidth - SwingUtilities
                .computeStringWidth(metrics, visibleRealText)) / 2));
            x += 5;
            // The baseline is one font height down, which places the caption at the top of the
            // area.
            int y = metrics.getHeight();
            g.setPaint(element.getFontStyle().getColor());
            g.drawString(visibleRealText, x, y);
        }
    }

    private void paintRealizationLabel(Graphics2D g) {
        if (isRealizationCaptionVisible()) {
            paintRealizationText(g);
        }
    }

    /**
     * Builds a glossary matcher only when LinkParser.shouldHighlight allows it and the diagram's
     * repository has labels; a null matcher makes every row draw as plain text. A visibility style
     * other than 0, 1 or 2 draws no operations.
     */
    private void paintOperations(Graphics2D g) {
        GlossaryTermMatcher linkMatcher = null;
        if (LinkParser.shouldHighlight( isCollapsed(), element)) {
            Diagram2 diagram = element.getDiagram();
            if( diagram != null) {
                String glossaryLabels[] = GlossaryTermMatcher.getLabels(diagram.getModelRepository());
                if( glossaryLabels != null && glossaryLabels.length>0) {
                    linkMatcher = new GlossaryTermMatcher(glossaryLabels);
                }
            }
        }
        int visibilityStyle =  getVisibilityStyle() ;
        // 2: names only, 0: visibility icons, 1: visibility symbols
        if (visibilityStyle == 2) {
            paintOperationsPlainLeft(g, linkMatcher);
        } else if (visibilityStyle == 0) {
            paintOperationsWithIcons(g, linkMatcher);
        }else if (visibilityStyle == 1) {
            paintOperationsPlain(g, linkMatcher);
        }
    }

    /**
     * Draws names-only signatures (style 2) at x = 4, one row of iconHeight * 32 / 40 each,
     * truncated to the specification width. It stops before the first row whose bottom, y + vInc -
     * 1, would reach the specification height, so the remaining operations are not drawn or
     * hoverable.
     */
    private void paintOperationsPlainLeft(Graphics2D g2,
            ElementSource linkMatcher) {
        if (model != null) {
            // iterate over the operations and paint their signatures
            Iterator childIterator = model.childIterator( "Operation");
            if (childIterator != null) {
                g2.setPaint(element.getBorderColor());
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int fontHeight = fontMetrics.getHeight();
                int bottom = fontMetrics.getDescent();
                int x = 4, y = 4;
                double availableWidth = getWidth3() - x;
                double availableHeight = getHeight3();
                // Baseline example: with vInc 12, font height 15, descent 3 and y 4, the text
                // baseline is 4 + 13 - 3 = 14.
                int vInc = iconHeight * 32 / 40;
                boolean end = false;
                // paint the text for each method
                while (end == false && childIterator.hasNext()) {
                    double clipWidth = 0;
                    double clipHeight = fontHeight;
                    double clipX = x;
                    double clipY = y;
                    int nextY = y + vInc - 1;
                    // The continue leaves the loop through the end flag without consuming the next
                    // operation.
                    if (nextY >= availableHeight) {
                        end = true;
                        continue;
                    }
                    Object elem = childIterator.next();
                    String operationName = operationSignature(
                            (ModelElement3) elem, 2);
                    if (operationName != null) {
                        String visibleName = TextUtils.truncateWithEllipsis(
                            fontMetrics, operationName, availableWidth);
                        if (visibleName != null) {
                            drawOperationText(g2, linkMatcher, visibleName, x, y
                                + (vInc + fontHeight) / 2 - bottom, operationName);
                            clipWidth = SwingUtilities.computeStringWidth(
                                fontMetrics, visibleName);
                        }
                        // The row advances only when the signature is not null.
                        y = nextY;
                    }
                    // Only rows that drew text get a rectangle, scaled by the current factor so it
                    // matches mouse coordinates.
                    if (clipWidth != 0) {
                        double a = getScale();
                        if (operationBounds == null) {
                            operationBounds = new Hashtable();
                        }
                        operationBounds.put((ModelElement3) elem,
                            new Rectangle2D.Double(clipX * a, clipY * a, clipWidth * a, clipHeight * a));
                    }
                }
            }
        }
    }

    /**
     * Draws each operation as a visibility icon at x = 2 followed by its signature at x =
     * iconWidth + 4, with the same row height and height cut-off as the other painters. A row
     * whose icon would not fit within the specification width is neither drawn nor given a
     * rectangle, and y does not advance for it.
     */
    private void paintOperationsWithIcons(Graphics2D g2, ElementSource linkMatcher) {
        if (model != null) {
            Iterator childIterator = model.childIterator( "Operation");
            if (childIterator != null) {
                g2.setPaint(element.getBorderColor());
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int fontHeight = fontMetrics.getHeight();
                int bottom = fontMetrics.getDescent();
                int x = 2, y = 4;
                // icon column, the text follows it
                int iconX = x;
                x += iconWidth;
                x += 2;
                double width = getWidth3();
                double availableWidth = width;
                availableWidth -= x;

                double availableHeight = getHeight3();
                boolean end = false;
                int vInc = iconHeight * 32 / 40;
                // paint the icon and text for each method
                while (end == false && childIterator.hasNext()) {
                    double clipWidth = 0;
                    double clipHeight = fontHeight;
                    double clipX = iconX;
                    double clipY = y;
                    int nextY = y + vInc - 1;
                    if (nextY >= availableHeight) {
                        end = true;
                        continue;
                    }
                    Object elem = childIterator.next();
                    ImageIcon methodIcon = methodIcon(((ModelElement3) elem)
                        .getModelPropertyAsStringSelection("visibility"));
                    // The icon must fit inside the specification width; if it does not, the row is
                    // skipped.
                    boolean iconVisible = methodIcon != null
                        && methodIcon.getIconWidth() + iconX <= width;
                    if (iconVisible) {
                        methodIcon.paintIcon(this, g2, iconX, y);
                        String operationName = operationSignature(
                                (ModelElement3) elem, 2);
                        if (operationName != null) {
                            String visibleName = TextUtils.truncateWithEllipsis(
                                fontMetrics, operationName, availableWidth);
                            if (visibleName != null) {
                                // The hover rectangle covers the icon, the 2-pixel gap and the
                                // visible text, or only the icon when no text fits.
                                clipWidth = methodIcon.getIconWidth()
                                    + 2
                                    + SwingUtilities.computeStringWidth(
                                        fontMetrics, visibleName);
                                drawOperationText(g2, linkMatcher, visibleName, x,
                                    y + (vInc + fontHeight) / 2 - bottom,
                                    operationName);
                            } else {
                                clipWidth = methodIcon.getIconWidth();
                            }
                        } else {
                            clipWidth = methodIcon.getIconWidth();
                        }
                        y = nextY;
                    }
                    if (clipWidth != 0) {
                        if (operationBounds == null) {
                            operationBounds = new Hashtable();
                        }
                        double a = getScale();
                        operationBounds.put((ModelElement3) elem,
                            new Rectangle2D.Double(clipX * a, clipY * a, clipWidth * a, clipHeight * a));
                    }
                }
            }
        }
    }

    /**
     * Same layout as paintOperationsPlainLeft but with style 1 signatures, which start with the
     * visibility symbol; the row advances only for non-null signatures.
     */
    private void paintOperationsPlain(Graphics2D g2, ElementSource linkMatcher) {
        if (model != null) {
            Iterator childIterator = model.childIterator( "Operation");
            if (childIterator != null) {
                g2.setPaint(element.getBorderColor());
                FontMetrics fontMetrics = getFontMetrics(getFont());
                int fontHeight = fontMetrics.getHeight();
                int bottom = fontMetrics.getDescent();
                int x = 4, y = 4;
                double availableWidth = getWidth3() - x;
                double availableHeight = getHeight3();
                int vInc = iconHeight * 32 / 40;
                boolean end = false;
                // paint the text for each method
                while (end == false && childIterator.hasNext()) {
                    double clipWidth = 0;
                    double height = fontHeight;
                    double clipX = x;
                    double clipY = y;
                    int nextY = y + vInc - 1;
                    if (nextY >= availableHeight) {
                        end = true;
                        continue;
                    }
                    Object elem = childIterator.next();
                    String operationName = operationSignature(
                            (ModelElement3) elem, 1);
                    if (operationName != null) {
                        String visibleName = TextUtils.truncateWithEllipsis(
                            fontMetrics, operationName, availableWidth);
                        if (visibleName != null) {
                            clipWidth = SwingUtilities.computeStringWidth(
                                fontMetrics, visibleName);
                            drawOperationText(g2, linkMatcher, visibleName, x,
                                y + (vInc + fontHeight) / 2 - bottom, operationName);
                        }
                        y = nextY;
                        // Here the rectangle is recorded only inside the non-null signature
                        // branch, once text has been drawn.
                        if (clipWidth != 0) {
                            if (operationBounds == null) {
                                operationBounds = new Hashtable();
                            }
                            double a = getScale();
                            operationBounds.put((ModelElement3) elem,
                                new Rectangle2D.Double(a * clipX, a * clipY, a * clipWidth, a * height));
                        }
                    }
                }
            }
        }
    }

    private static ImageIcon loadIcon(String filename) {
        return IconLoader.getIcon(filename);
    }

    /**
     * Glossary matches are searched in the full signature while the possibly truncated text is
     * drawn; with matches, LinkedTextRenderer draws the text using a label painter and the
     * figure's foreground, otherwise plain drawString. The local renderer hides the renderer
     * field.
     */
    private void drawOperationText(Graphics2D g2, ElementSource linkMatcher, String visibleName, int x, int y, String original) {
        LinkMatch[] matches = null;
        if (linkMatcher != null) {
            matches = LinkParser.parse( original, linkMatcher);
        }
        if (matches != null && matches.length > 0
        ) {
            LinkedTextRenderer renderer = new LinkedTextRenderer();
            renderer.render( new LabelPainter(this), g2, matches, visibleName, x, y,
                    null, new ForegroundPaintSource(
                            this));
        } else {
            g2.drawString(visibleName, x, y);
        }
    }

    /**
     * Picks the icon for "private", "protected" or "public", and falls back to the generic method
     * icon for null or any other visibility.
     */
    private static ImageIcon methodIcon(String visibility) {
        ImageIcon methodIcon = null;
        if (visibility != null) {
            if ("private".equals(visibility)) {
                methodIcon = loadIcon("icons/class/PrivateMethod.png");
            } else if ("protected".equals(visibility)) {
                methodIcon = loadIcon("icons/class/ProtectedMethod.png");
            } else if ("public".equals(visibility)) {
                methodIcon = loadIcon("icons/class/PublicMethod.png");
            }
        }
        if (methodIcon == null) {
            methodIcon = loadIcon("icons/class/Method.png");
        }

        return methodIcon;
    }

    // style 1 prefixes the signature with the visibility symbol
    private static String operationSignature(ModelElement3 operation, int style) {
        // Builds "name(param : Type, ...) : ReturnType"; a parameter or return type that has no
        // text is left out with its colon. For example, a public add with a and b of type int
        // returning int gives "+add(a : int, b : int) : int" in style 1 and "add(a : int, b : int)
        // : int" in style 2. Returns null only for a null operation.
        String returnType = null;
        if (operation != null) {
            StringBuffer operationName = new StringBuffer();
            if (style == 1) {
                String visibility = operation
                    .getModelPropertyAsStringSelection("visibility");
                if ("private".equals(visibility)) {
                    operationName.append('-');
                } else if ("protected".equals(visibility)) {
                    operationName.append('#');
                } else if ("public".equals(visibility)) {
                    operationName.append('+');
                }
            }

            operationName.append(operation.getName());
            operationName.append('(');
            Iterator parameterIterator = operation.childIterator("Parameter");
            // output parameters
            if (parameterIterator != null && parameterIterator.hasNext()) {
                // The first parameter is written before the loop so that ", " goes only between
                // parameters.
                ModelElement3 parameter = (ModelElement3) parameterIterator
                        .next();
                operationName.append(parameter.getName());

                String paramType = TextUtils.getPropertyText(
                    parameter, "type", null); //$NON-NLS-1$
                if (paramType != null) {
                    operationName.append(" : "); //$NON-NLS-1$
                    operationName.append(paramType);
                }
                while (parameterIterator.hasNext()) {
                    operationName.append(", "); //$NON-NLS-1$
                    parameter = (ModelElement3) parameterIterator
                            .next();

                    operationName.append(parameter.getName());
                    paramType = TextUtils.getPropertyText(parameter, "type",
                        null);
                    if (paramType != null) {
                        operationName.append(" : "); //$NON-NLS-1$
                        operationName.append(paramType);
                    }

                }

            }
            operationName.append(")");
            returnType = TextUtils.getPropertyText(operation,
                "returnType", null);
            if (returnType != null) {
                operationName.append(" : "); //$NON-NLS-1$
                operationName.append(returnType);
            }
            // The variable is reused to hold the whole signature as the return value.
            returnType = operationName.toString();
        }
        return returnType;
    }

    private void setSpecificationVisible(boolean visible) {
        if (element != null) {
            element.setSpecificationVisible(visible);
        }
    }

    private void setRealizationVisible(boolean visible) {
        if (element != null) {
            element.setRealizationVisible(visible);
        }
    }

    private void setSpecificationCaptionVisible(boolean visible) {
        if (element != null) {
            element.setSpecificationCaptionVisible(visible);
        }
    }

    private void setRealizationCaptionVisible(boolean visible) {
        if (element != null) {
            element.setRealizationCaptionVisible(visible);
        }
    }

    /**
     * The visibility getters return false without an element, so paintComponent draws nothing in
     * that case.
     */
    private boolean isSpecificationVisible() {
        boolean visible = false;
        if (element != null) {
            visible = element.isSpecificationVisible();
        }
        return visible;
    }

    private boolean isRealizationVisible() {
        boolean visible = false;
        if (element != null) {
            visible = element.isRealizationVisible();
        }
        return visible;
    }

    private boolean isSpecificationCaptionVisible() {
        boolean visible = false;
        if (element != null) {
            visible = element.isSpecificationCaptionVisible();
        }
        return visible;
    }

    private boolean isRealizationCaptionVisible() {
        boolean visible = false;
        if (element != null) {
            visible = element.isRealizationCaptionVisible();
        }
        return visible;
    }

    /**
     * Returns 0, the icon layout, when there is no element.
     */
    public int getVisibilityStyle() {
        int visibilityStyle = 0;
        if (element != null) {
            visibilityStyle = element.getVisibilityStyle();
        }
        return visibilityStyle;
    }

    public void setVisibilityStyle(int visibilityStyle) {
        if (element != null) {
            element.setVisibilityStyle(visibilityStyle);
        }
    }

    public boolean isFitToOperations() {
        return false;
    }

    public void setOperationsVisible(boolean visible) {
        if (element != null) {
            element.setOperationsVisible(visible);
        }
    }

    public double getPaddingX() {
        return paddingX;
    }

    public double getPaddingY() {
        return paddingY;
    }

    public void setPaddingX(double paddingX) {
        this.paddingX = paddingX;
    }

    public void setPaddingY(double paddingY) {
        this.paddingY = paddingY;
    }

    /**
     * Shrinks the hit area by the resize margin on every side and requires handler.isDraggable().
     * For example, a 200x100 figure with margin 10 accepts only x 11 to 189 and y 11 to 89.
     */
    @Override
    public boolean contains(int x, int y) {
        double margin = getResizeMargin();
        return (super.contains(x, y) && x > margin
            && y > margin
            && x < getWidth() - margin
                && y < getHeight() - margin)
            && handler.isDraggable();
    }

    public int getResizeMargin() {
        return resizeMargin;
    }

    public void setResizeMargin(int resizeMargin) {
        this.resizeMargin = resizeMargin;
    }

    /**
     * Sets size to fit the element figure content.
     * 
     */
    public void fitSizeToContent() {
        // Sizes the figure to its operations: the width is forced through resizeWidth past the
        // minimum, and the height is written with applyHeight, raised to the minimum height. The
        // specification caption counts with 6 pixels of padding; no scale and no realization width
        // are added, unlike computePreferredSize.
        if (element != null) {
            Dimension operationSize = computeOperationsSize();
            int w = 0, h = 0;
            FontMetrics fontMetrics = getFontMetrics(getFont());

            if (operationSize != null) {
                w += operationSize.width;
                h += operationSize.height;
            }

            if (element.isSpecificationVisible()) {
                w = Math.max(fontMetrics.stringWidth(SPECIFICATION_LABEL) + 6,
                    w);
            }
            resizeWidth(w, true);
            applyHeight(Math.max(h, getMinHeight()));
        }
    }

    /**
     * Removes every mouse and mouse-motion listener, including the handlers added by the
     * constructor, so the figure stops reacting to hover, drag and clicks.
     */
    public void removeMouseListeners() {
        MouseListener[] mouseListeners = getMouseListeners();
        for (MouseListener mouseListener : mouseListeners) {
            removeMouseListener(mouseListener);
        }
        MouseMotionListener mouseMotionListeners2[] = getMouseMotionListeners();
        for (MouseMotionListener mouseMotionListener : mouseMotionListeners2) {
            removeMouseMotionListener(mouseMotionListener);
        }
    }

    /**
     * Passed to LinkParser.shouldHighlight when deciding whether operations get glossary
     * highlighting.
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

}
