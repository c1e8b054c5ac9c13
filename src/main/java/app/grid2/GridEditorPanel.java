/*
 * Diagram panel that shows the properties of one diagram node as a PropertyTable2 grid and, when
 * given a layered pane, edits cells through a PropertyEditor. setView moves the property listener
 * and the children listener from the old node to the new one and marks the panel ready. Painting,
 * hit tests and size queries first call commitText(null), which reloads the table rows only while
 * the ready flag is set and then clears it, so rows reload once per markReady. suspend and resume
 * set aside and restore the focused item and the look of the selected cells.
 */
package app.grid2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import app.diagram.ChildrenListenerType;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.split.PaneEventHandler;
import app.ui.sequence.PropertyEditor;
import app.ui.sequence.PropertyTable2;
import app.ui.sequence.SequenceProperty;
import app.items.Node2;

public class GridEditorPanel extends DiagramPanel {
    /**
     * The Graphics y translation from the latest paintComponent, or -1 before one starts; toPoint
     * subtracts it from a later transform.
     */
    private double scrollOffsetY = -1;
    DiagramNode model;
    /**
     * True when the table rows must be reloaded at the next commitText; starts true, and markReady
     * sets it again.
     */
    private boolean ready = true;
    private PropertyTable2 view;
    private PropertyEditor editor = null;
    private PropertyChangeListener modelListener;
    private ChildrenListenerType dataListener;
    /**
     * Focused item and selected cells set aside by suspend and handed back by resume; null while
     * nothing is saved.
     */
    private SequenceProperty savedSelection, savedCells[];
    private FocusHandler focusHandler;

    /**
     * The list holds the property table if one exists; with none, null is returned rather than an
     * empty list.
     */
    @Override
    protected List<Node2> createItems() {
        List viewList = new ArrayList();

        PropertyTable2 table = getView3();
        if (table != null) viewList.add(table);

        return (!viewList.isEmpty() ? viewList : null);
    }

    /**
     * Returns how far the drawing has moved since the last paint, in unscaled units, with x always
     * 0. For example, a transform translated by 130 with scrollOffsetY 10 at scale 2 gives y =
     * (130 - 10) / 2 = 60.
     */
    @Override
    protected Point2D toPoint(Component cmp, Graphics2D g) {
        double yy = 0;
        AffineTransform transform = g.getTransform();
        if (transform != null) {
            yy = (transform.getTranslateY() - scrollOffsetY) / getScale();
        }
        return new Point2D.Double(0, yy);
    }

    /**
     * Without a layered pane no PropertyEditor is built, so commit returns false and no editor is
     * ever repositioned.
     */
    public GridEditorPanel(PaneEventHandler handler) {
        this(handler, null);
    }

    public GridEditorPanel(PaneEventHandler handler, JLayeredPane layeredPane) {
        super(handler);
        initialize(layeredPane);
    }

    /**
     * The table is created first because both the listeners' later work and the PropertyEditor
     * depend on it.
     */
    protected void initialize(JLayeredPane layeredPane) {
        PropertyTable2 table = new PropertyTable2(this);
        setPropertyTable(table);
        installListeners();
        markReady();
        if (layeredPane != null) {
            PropertyEditor editor = new PropertyEditor(this, layeredPane, table);
            setEditor(editor);
        }
    }

    /**
     * A single SelectionMouseHandler receives both mouse button and mouse motion events.
     */
    protected void installListeners() {
        SelectionMouseHandler mouseListener = new SelectionMouseHandler(this);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        addFocusListener(getFocusHandler());
        addKeyListener(new EditKeyListener(this));
        addComponentListener(new ViewResizeListener(this));
    }

    /**
     * Listeners are detached from the old node before the field changes, so only the current node
     * notifies this panel; a null node leaves the panel with no listeners, and markReady makes the
     * next paint reload the rows.
     */
    @Override
    public void setView(DiagramNode node) {
        if (model != null) {
            detachListener(model.getModelElement());
            detachModel(model);
        }
        model = node;
        PropertyTable2 view = getView3();
        view.setContext(model);
        if (model != null) {
            attachListener(model.getModelElement());
            attachModel(model);
        }
        markReady();
    }

    @Override
    public DiagramNode getView() {
        return model;
    }

    protected void setReady(boolean value) {
        ready = value;
    }

    public void markReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    protected void setPropertyTable(PropertyTable2 view) {
        this.view = view;
    }

    protected PropertyTable2 getView3() {
        return view;
    }

    protected void setEditor(PropertyEditor editor) {
        this.editor = editor;
    }

    protected PropertyEditor getEditor() {
        return editor;
    }

    protected void setModelListener(PropertyChangeListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * With create false this only returns the existing listener, possibly null, so detaching never
     * builds a new one.
     */
    protected PropertyChangeListener getModelListener(boolean create) {
        if (create && (modelListener == null)) {
            setModelListener(new SequenceChangeListener(this));
        }
        return modelListener;
    }

    protected void setDataListener(ChildrenListenerType dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * With create false this only returns the existing listener, possibly null.
     */
    protected ChildrenListenerType getDataListener(boolean create) {
        if (create && (dataListener == null)) {
            setDataListener(new ProcedureEditAdapter(this));
        }
        return dataListener;
    }

    protected void setFocusHandler(FocusHandler focusHandler) {
        this.focusHandler = focusHandler;
    }

    /**
     * Created once, so the same handler instance is always the one registered on the panel.
     */
    protected FocusHandler getFocusHandler() {
        if (focusHandler == null) {
            setFocusHandler(new FocusHandler(this));
        }
        return focusHandler;
    }

    /**
     * Converts the event into the parent's coordinates and dispatches it there; the panel must
     * already have a parent.
     */
    protected void forwardMouseEvent(MouseEvent e) {
        Container parent = getParent();

        MouseEvent event = SwingUtilities.convertMouseEvent(this, e, parent);
        parent.dispatchEvent(event);
    }

    protected void refresh() {
        repaint();
    }

    /**
     * With one region null the other is repainted alone; otherwise region1 is grown in place to
     * cover both, so the caller's rectangle is changed.
     */
    protected void repaintUnion(Rectangle region1, Rectangle region2) {
        if (region1 == null) {
            repaintRegion(region2);
        } else if (region2 == null) {
            repaintRegion(region1);
        } else {
            region1.add(region2);
            repaintRegion(region1);
        }
    }

    /**
     * Converts an unscaled rectangle to screen pixels and adds a 2-pixel margin on every side; at
     * scale 2, the rectangle (10, 5, 20, 8) repaints (18, 8, 44, 20).
     */
    public void repaintRegion(Rectangle rect) {
        if (rect == null) {
            return;
        }
        double scale = getScale();
        int pad = 2;
        repaint((int) (rect.x * scale - pad), (int) (rect.y * scale - pad), (int) (rect.width * scale + 2 * pad), (int) (rect.height * scale + 2 * pad));
    }

    /**
     * Returns false when there is no editor; otherwise it commits the focused selection without
     * releasing it and returns true.
     */
    final boolean commit() {
        return commitValue(false);
    }

    private boolean commitValue(boolean release) {
        PropertyEditor editor = getEditor();
        if (editor == null) {
            return false;
        }
        editor.commitItem(getView3().getFocusedSelection(), release);
        return true;
    }

    protected void handleMouse(MouseEvent e) {
    }

    int indexAt(Point p) {
        return indexAt(p, false);
    }

    /**
     * Pending rows are reloaded first, then the point is divided by the scale in place, so the
     * caller's Point changes; at scale 2, (50, 31) becomes (25, 15).
     */
    int indexAt(Point p, boolean distinguish) {
        clearEditorText();
        scalePoint(p, getScale());
        return getView3().findItemIndexAt(p.x, p.y, distinguish);
    }

    private void scalePoint(Point p, double scale) {
        p.x = (int) (p.getX() / scale);
        p.y = (int) (p.getY() / scale);
    }

    /**
     * Pending rows are reloaded first, so the size matches the current rows.
     */
    public Dimension getGridSize() {
        clearEditorText();
        return getView3().getScaledSize();
    }

    /**
     * While the superclass paints, scrollOffsetY is -1; afterwards it holds this Graphics' y
     * translation. With no node shown, nothing is drawn beyond the superclass painting.
     */
    @Override
    protected void paintComponent(Graphics g) {
        scrollOffsetY = -1;
        super.paintComponent(g);
        AffineTransform transform = ((Graphics2D) g).getTransform();
        if (transform != null) {
            scrollOffsetY = transform.getTranslateY();
        }

        DiagramNode node = getView();
        if (node == null) {
            return;
        }

        clearEditorText();
        getView3().paint(g);
    }

    private void clearEditorText() {
        commitText(null);
    }

    /**
     * Skips the reload when the rows are not marked ready and no text is given; a non-blank text
     * forces a reload with that text. After any reload the ready flag stays cleared until
     * markReady sets it again.
     */
    private void commitText(String editText) {
        if (!isReady() && ((editText == null) || (editText.trim().length() == 0))) {
            return;
        }
        getView3().loadItems(editText);
        // A panel built without a layered pane has no editor to reposition.
        if (getEditor() != null) {
            getEditor().repositionEditor();
        }
        setReady(false);
    }

    protected void detachModel(DiagramNode model) {
        model.removeListener(getDataListener(false));
    }

    protected void attachModel(DiagramNode model) {
        model.addListener(getDataListener(true));
    }

    /**
     * Reloads the rows: unspecified properties are left out again, except the one of the key,
     * which is kept so that it can be edited.
     */
    protected void removeRows(String key) {
        // Unlike commitText, this reloads whatever the ready flag says and leaves the flag
        // unchanged.
        getView3().loadItems(key);
        refresh();
    }

    /** Whether the panel still takes edits, so an editor that closes gives its row back the selection. */
    public boolean isEditReady() {
        return isActive();
    }

    /** Shows the context menu of the grid at the event's point. */
    protected void showPopup(MouseEvent e) {
        if (handler != null) {
            handler.showPopup(e.getComponent(), e.getX(), e.getY());
        }
    }

    /** The diagram of the shape the grid shows, which a property edit marks changed. */
    protected Diagram2 getChangeState() {
        return getView().getDiagram();
    }

    public void resetView() {
        resetState();
    }

    /**
     * Marks the rows for reload, tells the handler the operation has finished, and repaints.
     */
    protected void resetState() {
        markReady();
        handler.onFinish();
        refresh();
    }

    /**
     * A null element is ignored; otherwise the listener is created on first use.
     */
    protected void attachListener(ModelElement3 element) {
        if (element != null) {
            element.addPropertyChangeListener(getModelListener(true));
        }
    }

    /**
     * Only a listener that was already created is removed, so detaching before any attach does
     * nothing.
     */
    protected void detachListener(ModelElement3 element) {
        if (element != null) {
            PropertyChangeListener listener = getModelListener(false);
            if (listener != null) {
                element.removePropertyChangeListener(listener);
            }
        }
    }

    /**
     * Returns null when no node is shown.
     */
    public Font getEditorFont() {
        DiagramNode node = getView();
        if (node != null) {
            return node.getFontModel().getFont();
        }
        return null;
    }

    protected void onMousePressed(MouseEvent e) {
        forwardMouseEvent(e);
    }

    /**
     * Saves and clears the focused item, then draws each selected cell transparent in the table's
     * unselected foreground; savedCells is set only when at least one cell is selected.
     */
    @Override
    public void suspend() {
        super.suspend();
        PropertyTable2 view = getView3();
        savedSelection = view.getFocusedItem();
        view.setFocusedItem(null);
        SequenceProperty cells[] = view.getSelectedItems();
        int size = cells.length;
        if (size > 0) {
            savedCells = cells;
            Color color = view.getUnselectedForeground();
            for (int i = 0; i < size; i++) {
                JComponent cmp = savedCells[i].getComponent();
                cmp.setOpaque(false);
                cmp.setForeground(color);
            }
        }
    }

    /**
     * Reverses suspend: saved cells become opaque again in the selected foreground, the saved
     * focus returns, and both saved values are cleared, so a second resume does nothing.
     */
    @Override
    public void resume() {
        super.resume();
        PropertyTable2 view = getView3();
        if (savedCells != null) {
            Color color = view.getSelectedForeground();
            int size = savedCells.length;
            for (int i = 0; i < size; i++) {
                JComponent cmp = savedCells[i].getComponent();
                cmp.setOpaque(true);
                cmp.setForeground(color);
            }
            savedCells = null;
        }
        if (savedSelection != null) {
            view.setFocusedItem(savedSelection);
            savedSelection = null;
        }
    }

    /**
     * Deactivating the panel also closes the editor; activating it leaves the selection as it is.
     */
    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            closeEditor();
        }
    }

    public void clearActiveCell() {
        PropertyTable2 view = getView3();
        if (view.getFocusedItem() != null) {
            view.setFocusedItem(null);
            repaint();
        }
    }

    /**
     * The bounds are read before the selection is cleared, so the area the old selection covered
     * is the area repainted.
     */
    public void closeEditor() {
        PropertyTable2 view = getView3();
        Rectangle bounds = view.getSelectedBounds();
        view.clearSelection3();
        repaintRegion(bounds);
        clearActiveCell();
    }

    /**
     * Removes every key and mouse listener, including those from installListeners, and installs a
     * SelectionKeyHandler and a ReadOnlyMouseHandler; mouse motion, focus and component listeners
     * stay in place.
     */
    public void resetInputListeners() {
        KeyListener keys[] = getKeyListeners();
        for (KeyListener key : keys) {
            removeKeyListener(key);
        }
        addKeyListener(new SelectionKeyHandler(this));

        MouseListener mouse[] = getMouseListeners();
        for (MouseListener listener : mouse) {
            removeMouseListener(listener);
        }
        addMouseListener(new ReadOnlyMouseHandler(this));
    }
}
