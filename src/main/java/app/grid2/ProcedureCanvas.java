/*
 * Shows the procedures of one table element as a scalable list and lets the user reorder, create,
 * rename, delete and edit them. setView binds the canvas to a diagram node, attaches property
 * listeners to the table, its procedures, their parameters and stereotypes, and registers each one
 * in listenerRegistry so dispose can release them together. Layout is lazy: invalidateLayout sets
 * a flag, and ensureLayout reloads the ProcedureList only before painting, hit tests or size
 * queries. Drops are accepted from this diagram (reordering the selection) or from its model
 * (importing new procedures). Each change is wrapped in a CompoundEdit and recorded with
 * UndoManager2 when recording is possible.
 */
package app.grid2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.split.PaneEventHandler;
import app.ui.label.ProcedureList;
import app.ui.label.RenameController;
import app.ui.label.TextLabel;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.undo4.UndoManager2;
import app.config.ViewMode;
import app.dependents.NamedCommand;
import app.format.panel.DeleteConfirmation;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.items.Node2;
import app.dialog.DialogWindow;
import app.project.DiagramObserver;
import app.project.Project2;
import app.access.AccessControl;
import app.model.DBProcedure;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.undo.ChildOrderEdit;
import app.undo.CompoundEdit;
import app.schema.SchemaChange;
import app.diagram.ChildrenListenerType;
import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.diagram.EditorEvent;
import app.transfer.ColumnDataFlavor;
import app.transfer.DropImporter;
import app.transfer.TransferData;
import app.listeners.ListenerRegistry;

public class ProcedureCanvas extends DiagramPanel implements DiagramObserver {

    /**
     * Starts as an AcceptAllFilter2 and is replaced by updateInteractionMode, which setView calls
     * each time a diagram is bound.
     */
    private ItemFilter interactionMode
            = new AcceptAllFilter2(this);
    DiagramNode diagram;

    /** Set while rows are dragged out of this canvas. */
    static boolean dragInProgress;
    /**
     * Starts true so that the first ensureLayout reloads the item list.
     */
    private boolean needsLayout = true;
    /**
     * Holds the procedure labels, their selection, the hover item and the drop index; every hit
     * test and paint goes through it.
     */
    ProcedureList itemLayout;
    /**
     * Stays null unless the constructor received a layered pane; createProcedure calls it without
     * a null check, so creation needs that constructor.
     */
    RenameController selectionOverlay = null;
    private PropertyChangeListener procedureListener;
    private PropertyChangeListener parameterListener;
    private PropertyChangeListener elementListener;
    private ChildrenListenerType diagramListener;
    private TextLabel savedItem;
    private TextLabel[] highlightedItems;
    private FocusLossHandler2 focusHandler;
    private MetaElementCollectionListener stereotypeListener = null;
    private PropertyChangeListener propertyListener = null;
    /**
     * Translate Y of the graphics at the last paint, or -1 from the start of paintComponent until
     * it is recorded; toPoint measures against it.
     */
    private double lastTranslateY = -1;
    /**
     * Undo count recorded by beginCreate just after the creation; endCreate undoes back past this
     * mark.
     */
    private int undoMark = 0;
    private boolean creating = false;
    /**
     * Records each listener with the object it was added to, so dispose can release all of them
     * with one clear call.
     */
    private ListenerRegistry listenerRegistry = new ListenerRegistry();
    /**
     * Project this canvas observes; setView swaps the registration when the bound diagram belongs
     * to another project.
     */
    private Project2 activeEditor = null;

    @Override
    protected List<Node2> createItems() {
        // Wraps the single ProcedureList as the only item; the result is null only when itemLayout
        // is null, which happens after dispose.
        List items = new ArrayList();
        if (itemLayout != null) {
            items.add(itemLayout);
        }

        if (!items.isEmpty()) {
            return items;
        }
        return null;
    }

    public ItemFilter getInteractionMode() {
        return interactionMode;
    }

    @Override
    protected Point2D toPoint(Component e, Graphics2D g) {
        // Returns x 0 and the vertical shift since the last paint in model units; for example,
        // translate 40 at paint, 100 now and scale 2 give (100 - 40) / 2 = 30.
        double ty = 0.0;
        AffineTransform at = g.getTransform();
        if (at != null) {
            ty = at.getTranslateY();
            ty -= lastTranslateY;
            ty = ty / getScale();
        }
        return new Point2D.Double(0, ty);
    }

    public void updateInteractionMode(boolean reload) {
        app.schema.EditableModel editable = (app.schema.EditableModel) diagram;
        // Reads the mode the element type declares for this diagram; values other than 0 to 3
        // leave the current filter in place.
        int dt = editable.getChildModelType("Procedure").getMode(editable);
        // 0: type not set, derive it from the diagram
        if (dt == 0) {
            // With no mode set, a class diagram that is not conceptual gets 2 and every other
            // diagram gets 1.
            dt = 1;
            Diagram2 dia = diagram.getDiagram();
            if (dia instanceof ClassDiagram2) {
                ClassDiagram2 cd = (ClassDiagram2) dia;
                if (!cd.isConceptual()) {
                    dt = 2;
                }
            }
        }
        if (dt == 2) {
            interactionMode = new RejectAllFilter(this);
        } else if (dt == 3) {
            interactionMode = new ExcludeIdFilter(this);
        } else if (dt == 1) {
            interactionMode = new PassThroughFilter(this);
        }

        // setReload is called only when reload is false, and then with false; setView passes true,
        // so binding never calls it.
        if (!reload) {
            diagram.setReload(reload);
        }
    }

    public ProcedureCanvas(PaneEventHandler handler) {
        this(handler, null);
    }

    public ProcedureCanvas(PaneEventHandler handler, JLayeredPane layeredPane) {
        super(handler);

        // The list is created before initListeners and before the overlay, because the handlers
        // receive this canvas and the RenameController receives the list.
        this.itemLayout = new ProcedureList(this);

        initListeners();

        invalidateLayout();

        if (layeredPane != null) {
            selectionOverlay = new RenameController(this, layeredPane, itemLayout);
        }
    }

    protected void setFocusHandler(FocusLossHandler2 h) {
        this.focusHandler = h;
    }

    /**
     * Created lazily so that the focus listener added in initListeners is the same instance
     * deleteSelected later suppresses during its dialog.
     */
    protected FocusLossHandler2 getFocusHandler() {
        if (focusHandler == null) {
            setFocusHandler(new FocusLossHandler2(this));
        }
        return focusHandler;
    }

    private void initListeners() {
        MouseClickHandler clickHander = new MouseClickHandler(this);
        addMouseListener(clickHander);
        addMouseMotionListener(clickHander);
        addFocusListener(getFocusHandler());
        addKeyListener(new KeyboardHandler(this));
        addComponentListener(new RepaintOnResizeListener(this));
        // Without a display AWT throws HeadlessException here; it is swallowed so the canvas still
        // works without drag and drop, while any other failure is logged.
        try {
            DragSource ds = new DragSource();
            ds.addDragSourceListener(new DragSourceEndHandler(this));
            ds.createDefaultDragGestureRecognizer(
                    this, java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE, new DragGestureHandler(this));
            new DropTarget(this, new DropTargetHandler(this));
        } catch (HeadlessException e) { // no drag and drop without a display
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    boolean canAcceptDrag(DropTargetDragEvent dtde) {
        boolean canAccept = false;
        // The transferable is read through a DropTargetDropEvent built from the drag event's
        // context and location, so the data can be checked while the drag is still in progress.
        Transferable trans = new DropTargetDropEvent(dtde.getDropTargetContext(), dtde.getLocation(), 0, 0)
                .getTransferable();
        if (trans.isDataFlavorSupported(ColumnDataFlavor.FLAVOR)) {
            try {
                Object data = trans.getTransferData(ColumnDataFlavor.FLAVOR);
                if (data instanceof TransferData) {
                    TransferData td = (TransferData) data;
                    // A drag is accepted only for data from this diagram node, which becomes a
                    // reorder, or from its model element, which becomes an import.
                    if (td.nodeId.equals(diagram.getId())) {
                        canAccept = true;
                    } else if (diagram.getModelId().equals(td.nodeId)) {
                        canAccept = true;
                    }
                }
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
        if (canAccept) {
            // Accepting uses the drop action the user chose, so copy and move both pass.
            dtde.acceptDrag(dtde.getDropAction());
        } else {
            dtde.rejectDrag();
        }
        return canAccept;
    }

    void handleDragOver(DropTargetDragEvent dtde) {
        try {
            Transferable trans = new DropTargetDropEvent(dtde.getDropTargetContext(), dtde.getLocation(), 0, 0)
                    .getTransferable();
            // The cast and the flavor read are not checked first; a foreign or missing flavor
            // throws and is logged, leaving the drop index unchanged.
            TransferData td = (TransferData) trans.getTransferData(ColumnDataFlavor.FLAVOR);
            if (td.nodeId.equals(diagram.getId()) || td.nodeId.equals(diagram.getModelId())) {
                int index = -1;
                Point pos = dtde.getLocation();
                // indexAt divides pos by the scale in place, so the y test below sees the scaled
                // value; for a positive scale its sign is unchanged.
                index = indexAt(pos);
                // below the last item: drop at the end
                if (index < 0 && pos.getY() > 0) {
                    int count = itemLayout.getCount();
                    if (count > 0) {
                        index = count;
                    }
                }
                itemLayout.setDropIndex(index);
                repaint();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    void handleDrop(DropTargetDropEvent dtde) {
        // The compound edit opens before anything else and is ended after the accept or reject, so
        // every undo entry from a reorder or import forms one step.
        final CompoundEdit rec = new CompoundEdit();
        rec.begin(0);

        boolean accept = false;
        try {
            Transferable trans = dtde.getTransferable();
            TransferData td = (TransferData) trans.getTransferData(ColumnDataFlavor.FLAVOR);
            final UndoManager2 undoMan = UndoManager2.getCurrent();
            final boolean enabled = undoMan != null && undoMan.isEnabled() && !undoMan.isRunning();
            if (diagram.getId().equals(td.nodeId)) {
                dtde.getLocation();
                // A reorder uses the drop index set by handleDragOver, not the drop location; the
                // insertion marker is cleared whether or not anything moved.
                boolean changed = moveSelectedItems();
                clearInsertionPoint();
                if (changed) {
                    repaintCanvas();
                }
                accept = true;
            } else if (diagram.getModelId().equals(td.nodeId)) {
                (new DropImporter()).importDrop(new ProcedureTableAdapter(this), "Procedure", diagram, td, dtde, rec, enabled, undoMan);
                accept = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // accept is set only after a reorder or insert, so any other drop is reported as rejected
        // to the drag source.
        if (accept) {
            dtde.acceptDrop(dtde.getDropAction());
            dtde.dropComplete(true);
        } else {
            dtde.rejectDrop();
        }
        rec.end();
    }

    final boolean moveSelectedItems() {
        // Without edit rights it returns true without moving anything, so handleDrop still
        // repaints.
        if (!canEdit()) {
            return true;
        }
        boolean changed = false;
        int index = itemLayout.getDropIndex();
        // A drop index of -1 means no insertion point was set during the drag, so nothing moves.
        if (index != -1) {
            List items = Arrays.asList(itemLayout.getSelectedItems());
            TextLabel[] children = itemLayout.getItems();
            List list = new ArrayList(Arrays.asList(children));
            // selected items above the drop index shift it up once removed
            int loss = 0;
            // For example, with A B C D, B and D selected and index 3, only B lies before the
            // index, so index becomes 2; removing gives A C, and inserting at 2 gives A C B D.
            for (int n = 0; n < index; n++) {
                if (items.contains((TextLabel) list.get(n))) {
                    loss++;
                }
            }
            index -= loss;
            list.removeAll(items);
            list.addAll(index, items);
            // Writes the new order back into the array that getItems returned, so the array keeps
            // its length and holds the reordered labels.
            list.toArray(children);
            TextLabel[] selectedItems
                    = (TextLabel[]) items.toArray(new TextLabel[items.size()]);
            itemLayout.setItems(selectedItems);
            // reorderProcedures reads getItems again and pushes that order into the table model as
            // one undoable edit.
            reorderProcedures();
            changed = true;
        }
        return changed;
    }

    final void clearInsertionPoint() {
        itemLayout.setDropIndex(-1);
    }


    /**
     * Forward a mouse event to the parent component.
     */
    protected void forwardMouseToParent(MouseEvent e) {
        // Converts the event coordinates into the parent's space before dispatching; it needs a
        // parent, so the canvas must be in a container.
        Container parent = getParent();
        Component source = this;
        MouseEvent fwdEvent
                = SwingUtilities.convertMouseEvent(source, e, parent);
        parent.dispatchEvent(fwdEvent);
    }

    final void repaintCanvas() {
        repaint();
    }

    private void unionRepaint(Rectangle r1, Rectangle r2) {
        if (r1 == null) {
            repaintRegion(r2);
        } else if (r2 == null) {
            repaintRegion(r1);
        } else {
            // Rectangle.add grows r1 in place to cover both, so the caller's first rectangle is
            // changed.
            r1.add(r2);
            repaintRegion(r1);
        }
    }

    public void repaintRegion(Rectangle r) {
        if (r == null) {
            return;
        }
        // Converts model coordinates to pixels with a 2-pixel margin on each side; for example,
        // (10, 20, 30, 5) at scale 2 repaints (18, 38, 64, 14).
        double scale = getScale();
        int space = 2;
        repaint((int) (r.x * scale - space), (int) (r.y * scale - space),
                (int) (r.width * scale + 2 * space), (int) (r.height * scale + 2 * space));
    }

    /**
     * Opens the rename editor on the first selected row in edit mode rather than create mode;
     * returns false when there is no overlay.
     */
    final boolean refreshOverlay() {
        return applyOverlay(false);
    }

    private boolean applyOverlay(boolean isCreate) {
        if (selectionOverlay == null) {
            return false;
        }
        selectionOverlay.openEditor(itemLayout.getFirstSelectedIndex(), isCreate, false);
        return true;
    }

    final void createProcedure() {
        if (diagram == null) {
            return;
        }

        // The element shown by the diagram owns the procedures; the new child is created by its
        // repository, initialised by the diagram, added, then filled with defaults from the table.
        ModelElement3 table = diagram.getModelElement();
        diagram.fireCommand("1BgCrCd");
        DBProcedure child
                = (DBProcedure) table.getModelRepository().createElement("Procedure", true);
        diagram.initChild(child);
        table.addChild(child);
        child.initDefaultsFromParent(table);
        String defName = child.getName();
        // A null or blank name falls back to the element's default name.
        if (defName == null || defName.trim().equals("")) {
            defName = child.getDefaultName();
        }

        // append a number until no other procedure has the name
        boolean nameDouble = false;
        String methodName = defName;
        String suggestedName;
        int n = 2;
        // For example, with a default name proc and existing proc and proc2, the first pass finds
        // proc taken, the next tries proc2, which is taken, then proc3, which is free.
        do {
            if (nameDouble) {
                suggestedName = methodName + n;
                n++;
            } else {
                suggestedName = methodName;
            }
            nameDouble = false;
            int len = table.childrenCount("Procedure");
            for (int i = 0; i < len; i++) {
                ModelElement3 obj
                        = table.getChildAt("Procedure", i);
                // The new child is already among the children, so it is skipped, or it would
                // always clash with itself.
                if (child == obj) {
                    continue;
                }
                if (suggestedName.equals(obj.getName())) {
                    nameDouble = true;
                    break;
                }
            }
        } while (nameDouble);

        // The name is set only when the search changed it, so a free default name causes no extra
        // property change.
        if (!suggestedName.equals(child.getName())) {
            child.setNameForCreate(suggestedName);
        }

        // UndoManager2.getCurrent must return a manager here, since the creation is recorded
        // without a null check.
        UndoManager2 undoMan = UndoManager2.getCurrent();
        undoMan.remember(new ChangeEvent2(child, true));

        // Listeners are attached before reload, so the new procedure's later edits reach the
        // canvas like those of existing ones.
        attachProcedure(child);
        itemLayout.reload();

        int index = itemLayout.indexOf(child);
        itemLayout.select(index);

        // Opens the overlay editor on the new row in create mode, so the user can type the name at
        // once.
        selectionOverlay.openEditor(index, true, false);


        diagram.fireCommand("2EdCrCd");
    }

    final boolean deleteSelected() {

        if (!canDeleteSelected()) {
            return false;
        }
        TextLabel[] items = itemLayout.getSelectedItems();
        if (items == null) {
            return false;
        }
        // n is the number of selected labels; exactly one takes the single-object path below.
        int n = items.length;
        // Both zero and several selected items take this branch; the confirmation reads objs[0],
        // so it is shown only for a non-empty selection.
        if (n != 1) {
            boolean showD = OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete();
            if (showD && n > 0) {
                ModelElement3[] objs = new ModelElement3[n];
                for (int i = 0; i < n; i++) {
                    objs[i] = items[i].getModel();
                }
                DeleteConfirmation panel
                        = new DeleteConfirmation(
                                objs,
                                objs[0].getModelRepository().getModel());
                DialogWindow dialog
                        = DialogWindow.create(SwingUtilities.getRoot(this), true);
                dialog.setStyle(4);
                dialog.setContent(panel);
                // Any result other than OK cancels the delete.
                if (dialog.showDialog() != DialogWindow.OK) {
                    return false;
                }
                // Focus returns to the canvas after the modal dialog closes so that keyboard
                // handling continues here.
                requestFocus();
            }
            CompoundEdit edit
                    = new CompoundEdit();
            edit.setCommand(new NamedCommand(diagram, "Delete Trigger(s)", 0));
            edit.begin(0);
            UndoManager2 undoManager = UndoManager2.getCurrent();
            // Deletions are recorded only when a manager exists, is enabled and is not itself
            // replaying, so undo and redo do not record themselves.
            boolean recording = undoManager != null && undoManager.isEnabled() && !undoManager.isRunning();
            for (TextLabel item : items) {
                ModelElement3 model = item.getModel();
                if (recording) {
                    undoManager.remember(new ChangeEvent2(model, false));
                }
                model.delete(null);
            }
            // Selection is cleared and the layout invalidated, because the deleted labels no
            // longer match any model element.
            itemLayout.clearSelection();
            invalidateLayout();
            repaintCanvas();
            edit.end();
            return true;
        } else {
            TextLabel selected = itemLayout.getSelectedItem();
            if (selected != null) {
                ModelElement3 obj = selected.getModel();
                boolean showD = OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete();
                if (showD) {
                    // Focus-loss handling is suppressed while the modal dialog takes focus; the
                    // finally block restores it even when the user cancels.
                    getFocusHandler().setSuppressed(true);
                    try {
                        DeleteConfirmation panel
                                = new DeleteConfirmation(
                                        obj,
                                        obj.getModelRepository().getModel());
                        DialogWindow dialog
                                = DialogWindow.create(SwingUtilities.getRoot(this), true);
                        dialog.setStyle(4);
                        dialog.setContent(panel);
                        if (dialog.showDialog() != DialogWindow.OK) {
                            return false;
                        }
                    } finally {
                        getFocusHandler().setSuppressed(false);
                    }
                    requestFocus();
                }
                CompoundEdit rec
                        = new CompoundEdit();
                rec.setCommand(new NamedCommand(diagram, "Delete Procedure(s)", 0));
                rec.begin(0);
                UndoManager2 undoMan = UndoManager2.getCurrent();
                if (undoMan != null && undoMan.isEnabled() && !undoMan.isRunning()) {
                    undoMan.remember(
                            new ChangeEvent2(obj, false));
                }
                obj.delete(null);
                itemLayout.clearSelection();
                invalidateLayout();
                repaintCanvas();
                rec.end();
                return true;
            }
            return false;
        }
    }

    public boolean canEdit() {
        return AccessControl.canEdit(diagram);
    }

    /**
     * Requires edit rights on the diagram and delete rights on every selected element; a null
     * selection passes with edit rights alone.
     */
    public boolean canDeleteSelected() {
        if (!canEdit()) {
            return false;
        }
        TextLabel[] labels = itemLayout.getSelectedItems();
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                ModelElement3 selected = labels[i].getModel();
                if (!AccessControl.canDelete(selected)) {
                    return false;
                }
            }
        }
        return true;
    }

    final void reorderProcedures() {
        CompoundEdit rec = new CompoundEdit();
        rec.setCommand(new NamedCommand(diagram, "Reorder Procedures", 0));
        rec.begin(0);
        TextLabel[] items = itemLayout.getItems();
        // With fewer than two items there is nothing to reorder; the edit opened above is ended
        // before returning.
        if (items == null || items.length <= 1) {
            rec.end();
            return;
        }
        // Collects the models in the label order shown on screen, which is the order the table
        // receives.
        ModelElementList newOrder = new ModelElementList();
        for (TextLabel item : items) {
            newOrder.addMetaModelElement(item.getModel());
        }
        ModelElement3 table = diagram.getModelElement();
        UndoManager2 undoMan = UndoManager2.getCurrent();
        if (undoMan != null && undoMan.isEnabled() && !undoMan.isRunning()) {
            // The order edit is created before reorderChildren runs, and only when recording is
            // allowed, as in deleteSelected.
            undoMan.remember(new ChildOrderEdit((ModelParent) table));
        }

        table.reorderChildren(newOrder);
        invalidateLayout();
        // The layout is invalidated first, so the repaint that may follow the notification reloads
        // the list in the new order.
        notifyReordered();
        rec.end();
    }

    final void notifyReordered() {
        diagram.fireCommand("0DpCpMbCg");
    }

    final void openEditor() {
        ModelElement3[] targets = null;
        TextLabel[] items = itemLayout.getSelectedItems();
        // With no selection the editor opens on the table element itself instead of its
        // procedures.
        if (items != null && items.length >= 1) {
            targets = new ModelElement3[items.length];
            for (int i = 0; i < targets.length; i++) {
                targets[i] = items[i].getModel();
            }
        } else {
            targets = new ModelElement3[]{diagram.getModelElement()};
        }
        EditorEvent e = new EditorEvent(ViewMode.Editor);
        e.view = diagram;
        e.elements = targets;
        // Only the element array is passed with the change; the event object carries the same
        // elements and this diagram.
        diagram.getDiagram().fireChange("9SlMdCg", e.elements);
    }

    @Override
    protected void handlePopup(MouseEvent e) {

    }

    int indexAt(Point p) {
        return indexAtWithFlag(p, false);
    }

    /**
     * The layout is brought up to date before the hit test, so a pending reload cannot give stale
     * row positions.
     */
    int indexAtWithFlag(Point p, boolean dropTo) {
        ensureLayout();
        double scale = getScale();
        // Divides the caller's point in place, turning pixel coordinates into model coordinates;
        // callers see their Point changed.
        scalePoint(p, scale);
        return itemLayout.indexAt(p.x, p.y, dropTo);
    }

    private void scalePoint(Point p, double scale) {
        p.x = (int) (p.getX() / scale);
        p.y = (int) (p.getY() / scale);
    }

    public Dimension getCanvasSize() {
        ensureLayout();
        // Preferred size of the reloaded list, in the list's own units.
        return itemLayout.getPreferredSize();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Reset before the superclass paints, so toPoint calls made during that paint see -1 as
        // the last translate.
        lastTranslateY = -1;
        super.paintComponent(g);
        if (diagram == null) {
            return;
        }
        AffineTransform at = ((Graphics2D) g).getTransform();
        if (at != null) {
            // Records where this paint placed the origin; toPoint later measures the vertical
            // offset from it.
            lastTranslateY = at.getTranslateY();
        }
        ensureLayout();
        itemLayout.paint(g);
    }

    /**
     * Rebuilds the item list and overlay at most once per invalidation; nothing happens while
     * needsLayout is false. The overlay is refreshed only when selectionOverlay is set, which only
     * the constructor taking a layered pane does.
     */
    public void ensureLayout() {
        if (!isLayoutValid()) {
            return;
        }
        itemLayout.reload();
        if (selectionOverlay != null) {
            selectionOverlay.refresh();
        }
        needsLayout = false;
    }

    public boolean isLayoutValid() {
        // Returns needsLayout, so true means a reload is pending; ensureLayout acts only when this
        // is true.
        return needsLayout;
    }

    public void invalidateLayout() {
        // Sets the flag only; the reload happens on the next paint, hit test or size query.
        needsLayout = true;
    }

    @Override
    public void setView(DiagramNode newDiagram) {

        Project2 actualProject = null;
        // Listeners come off the old table, its procedures and the old node before the field
        // changes, because the detach methods read the current structure.
        if (diagram != null) {
            ModelElement3 table = diagram.getModelElement();
            if (table != null) {
                detachProcedures(table);
            }
            detachDiagramListener(diagram);
        }
        diagram = newDiagram;
        // The list is told about the new node, null included, before listeners are attached.
        itemLayout.setModel(diagram);
        if (diagram != null) {

            ModelElement3 table = diagram.getModelElement();
            if (table != null) {
                attachProcedureListeners(table);
            }
            attachDiagramListener(diagram);

            // Called with true so that the node's reload flag is left alone.
            updateInteractionMode(true);

            Diagram2 dia = diagram.getDiagram();
            if (dia != null) {
                DiagramModel2 ms = dia.getModel();
                if (ms != null) {
                    actualProject = ms.getProject();

                }

            }
        }
        // The observer moves only when the project differs, so the same project is never
        // registered twice and a null project just drops the old registration.
        if (actualProject != activeEditor) {
            if (activeEditor != null) {
                activeEditor.removeObserver(this);
            }
            activeEditor = actualProject;
            if (activeEditor != null) {
                activeEditor.addObserver(this);
            }
        }
        invalidateLayout();
    }

    private void detachDiagramListener(DiagramNode old) {
        old.removeListener(diagramListener);
    }

    private void attachDiagramListener(DiagramNode current) {
        // One ProcedureEventListener is created lazily and reused for every node this canvas binds
        // to.
        if (diagramListener == null) {
            diagramListener
                    = new ProcedureEventListener(this);
        }
        current.addListener(diagramListener);
    }

    public void onDefaultDatabaseChanged() {
        refreshAll();
    }

    public void refreshAll() {
        invalidateLayout();
        // Invalidates, notifies the pane handler and repaints; the reload itself happens at the
        // next paint.
        handler.onFinish();
        repaintCanvas();
    }

    void attachProcedureListeners(ModelElement3 table) {
        // The table listener is shared and created lazily; each addition is recorded in
        // listenerRegistry so dispose can release it.
        PropertyChangeListener lst = getElementListener();
        table.addPropertyChangeListener(lst);
        listenerRegistry.register(lst, table);
        Iterator iter = table.childIterator("Procedure");
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 proc
                        = (ModelElement3) iter.next();
                attachProcedure(proc);
            }
        }
    }

    void attachProcedure(ModelElement3 child) {
        // All procedures share one listener instance, so removeChild can detach it with the field
        // alone.
        if (procedureListener == null) {
            procedureListener = createProcedureListener();
        }
        ModelElement3 obj = child;
        obj.addPropertyChangeListener(procedureListener);
        listenerRegistry.register(procedureListener, obj);
        Iterator iter = obj.childIterator("ProcedureParameter");
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 param
                        = (ModelElement3) iter.next();
                attachParameter(param);
            }
        }

        // The stereotypes property is read as a collection; procedures without it get no
        // stereotype listeners.
        ModelElementCollection stereos
                = obj.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (stereos != null) {
            attachStereotypes(stereos);
        }
    }

    void attachStereotypes(ModelElementCollection stereos) {
        // A listener on the collection itself is added, and a name listener on each element
        // currently in it.
        MetaElementCollectionListener lst = getStereotypeListener();
        stereos.addMetaModelElementCollectionListener(lst);
        listenerRegistry.register(lst, stereos);
        Iterator iter = stereos.metaModelElementIterator();
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 me
                        = (ModelElement3) iter.next();
                attachElement(me);
            }
        }
    }

    final void attachElement(ModelElement3 element) {
        PropertyChangeListener lst
                = getPropertyListener();
        element.addPropertyChangeListener(lst);
        listenerRegistry.register(lst, element);
    }

    private PropertyChangeListener getPropertyListener() {
        if (propertyListener == null) {
            propertyListener = new NameChangeListener(this);
        }
        return propertyListener;
    }

    void detachElement(ModelElement3 element) {
        // Uses the shared listener field; if no element was ever attached the field is still null
        // and null is passed.
        element.removePropertyChangeListener(propertyListener);
        listenerRegistry.unregister(propertyListener, element);
    }

    void detachStereotypes(ModelElementCollection stereos) {
        // The collection listener comes off first, then the name listener of each current element,
        // the reverse of attachStereotypes.
        stereos.removeMetaModelElementCollectionListener(stereotypeListener);
        listenerRegistry.unregister(stereotypeListener, stereos);
        Iterator iter = stereos.metaModelElementIterator();
        if (iter != null) {
            while (iter.hasNext()) {
                ModelElement3 me
                        = (ModelElement3) iter.next();
                detachElement(me);
            }
        }
    }

    private MetaElementCollectionListener getStereotypeListener() {
        if (stereotypeListener == null) {
            stereotypeListener = new ModelChangeListener(this);
        }
        return stereotypeListener;
    }

    private PropertyChangeListener getElementListener() {
        if (elementListener == null) {
            elementListener = new ChildChangeListener(this);
        }
        return elementListener;
    }

    private PropertyChangeListener createProcedureListener() {
        // Unlike the other getters this makes a new instance on each call; attachProcedure stores
        // the first one and reuses it.
        return new ParameterChangeListener(this);
    }

    void attachParameter(ModelElement3 param) {
        if (parameterListener == null) {
            // One DbTypeListener is created lazily and shared by every parameter.
            parameterListener = new DbTypeListener(this);
        }
        param.addPropertyChangeListener(parameterListener);
        listenerRegistry.register(parameterListener, param);
    }

    /**
     * Removes the table, procedure, parameter, stereotype and element listeners;
     * listenerRegistry.clear in dispose is the only other cleanup.
     */
    void detachProcedures(ModelElement3 table) {
        table.removePropertyChangeListener(elementListener);
        listenerRegistry.unregister(elementListener, table);
        Iterator iter = table.childIterator("Procedure");
        if (iter != null) {
            while (iter.hasNext()) {
                // Each procedure loses its own and its parameters' listeners, then its stereotype
                // listeners.
                ModelElement3 proc = (ModelElement3) iter.next();
                removeChild(proc);
                ModelElementCollection stereos
                        = proc.getModelPropertyAsMetaModelElementCollection("stereotypes");
                if (stereos != null) {
                    detachStereotypes(stereos);
                }
            }
        }
    }

    /** Removes the listeners of a procedure and of its parameters. */
    void removeChild(ModelElement3 child) {
        // Parameters are detached before the procedure itself; both use the shared listener
        // fields.
        Iterator iter2 = child.childIterator("ProcedureParameter");
        if (iter2 != null) {
            while (iter2.hasNext()) {
                ModelElement3 param
                        = (ModelElement3) iter2.next();
                detachParameter(param);
            }
        }
        child.removePropertyChangeListener(procedureListener);
        listenerRegistry.unregister(procedureListener, child);
    }

    void detachParameter(ModelElement3 child) {
        child.removePropertyChangeListener(parameterListener);
        listenerRegistry.unregister(parameterListener, child);
    }

    public Font getDiagramFont() {
        // Null when no diagram is bound.
        return (diagram != null ?
                diagram.getFontModel().getFont() : null);
    }

    protected void showPopup(MouseEvent e) {
        Point p = e.getPoint();
        // Passing null means no fallback, so the element popup appears only when a row is
        // selected.
        ModelElement3 selected = getTargetElement(null);
        if (selected != null) {
            JPopupMenu menu
                    = PopupMenuFactory.getInstance().createModelElementPopup(selected, diagram,
                            new ApplicationContext(this, null, new SelectionProvider(this)));
            menu.addPopupMenuListener(new PopupMenuHandler2(this));
            menu.show(e.getComponent(), p.x, p.y);
        } else {
            // Without a selected row the pane handler shows its own popup at the event position.
            handler.showPopup(e.getComponent(), e.getX(), e.getY());
        }
    }

    protected ModelElement3 getTargetElement(ModelElement3 defaultVal) {
        ModelElement3 target = null;
        TextLabel item = itemLayout.getSelectedItem();
        if (item != null) {
            target = item.getModel();
        } else {
            target = defaultVal;
        }
        return target;
    }

    protected ModelElement3[] getTargetElements(ModelElement3[] defaultVal) {
        ModelElement3[] targets = null;
        TextLabel[] items
                = itemLayout.getSelectedItems();
        // A null selection returns defaultVal, while an empty one returns an empty array.
        if (items != null) {
            targets = new ModelElement3[items.length];
            for (int i = 0; i < targets.length; i++) {
                targets[i] = items[i].getModel();
            }
        } else {
            targets = defaultVal;
        }
        return targets;
    }

    @Override
    public void suspend() {
        super.suspend();

        // The hover item is saved and cleared so that it is not drawn while the canvas is
        // inactive; resume restores it.
        savedItem = itemLayout.getCurrent();
        itemLayout.setCurrent(null);

        TextLabel[] selection
                = itemLayout.getSelectedItems();
        // getSelectedItems must not return null here, since its length is read without a check.
        int n = selection.length;
        if (n > 0) {
            // Selected cells are drawn transparent with the normal foreground, so the selection
            // looks inactive; the array is kept so resume can undo exactly these cells.
            highlightedItems = selection;
            Color fgColor
                    = itemLayout.getForeground();
            for (int i = 0; i < n; i++) {
                JComponent cell
                        = highlightedItems[i].getComponent();
                cell.setOpaque(false);
                cell.setForeground(fgColor);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();

        // Restores the opaque cells and the selected foreground only for the labels suspend
        // changed, then forgets them.
        if (highlightedItems != null) {
            Color hilite
                    = itemLayout.getSelectedForeground();
            int n = highlightedItems.length;
            for (int i = 0; i < n; i++) {
                JComponent cell
                        = highlightedItems[i].getComponent();
                cell.setOpaque(true);
                cell.setForeground(hilite);
            }
            highlightedItems = null;
        }

        if (savedItem != null) {
            itemLayout.setCurrent(savedItem);
            savedItem = null;
        }
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Deactivation clears the selection and the hover item; activation changes nothing here.
        if (!active) {
            refreshAfterSelectionChange();
        }
    }

    public void clearSelectionIfNone() {
        ProcedureList list = itemLayout;
        // Clears the hover item and repaints only when there is one, so repeated calls cost
        // nothing.
        TextLabel selected = list.getCurrent();
        if (selected != null) {
            list.setCurrent(null);
            repaint();
        }
    }

    public void refreshAfterSelectionChange() {
        // The bounds are captured before clearing, because once the selection is gone there is
        // nothing left to measure for the repaint.
        Rectangle previousBounds = itemLayout.getSelectedBounds();
        itemLayout.clearSelection();
        repaintRegion(previousBounds);
        clearSelectionIfNone();
    }

    public void beginCreate() {
        creating = true;
        createProcedure();
        UndoManager2 undoMan = UndoManager2.getCurrent();
        // The mark is read after createProcedure, so it already counts the creation's own undo
        // entries.
        undoMark = undoMan.undoCount();
    }

    public void endCreate() {
        if (creating) {
            creating = false;
            int selected
                    = itemLayout.getFirstSelectedIndex();
            UndoManager2 undoMan
                    = UndoManager2.getCurrent();
            // undo everything recorded since the creation, the creation included
            for (int n = undoMan.undoCount()
                    - undoMark; n >= 0; n--) {
                undoMan.undo();
            }
            // Selects the row above the one selected before the undo.
            itemLayout.select(selected - 1);
        }
    }

    @Override
    public void dispose() {
        if (diagram != null && diagramListener != null) {
            // The diagram listener is taken off the node directly; every other listener is
            // released by clearing the registry.
            detachDiagramListener(diagram);
        }
        if (activeEditor != null) {
            activeEditor.removeObserver(this);
            activeEditor = null;
        }
        listenerRegistry.clear();
        // The registry and list are nulled after clearing, so the canvas must not be used after
        // dispose.
        listenerRegistry = null;
        itemLayout = null;
        savedItem = null;
        highlightedItems = null;
        diagramListener = null;
        selectionOverlay = null;
        focusHandler = null;
        elementListener = null;
        procedureListener = null;
        parameterListener = null;
        super.dispose();
    }

    public void replaceListeners() {
        // Every key, mouse and motion listener is removed, including those from initListeners;
        // focus and component listeners stay.
        KeyListener[] keyl = getKeyListeners();
        for (KeyListener l : keyl) {
            removeKeyListener(l);
        }
        addKeyListener(new KeyNavigationListener(this));
        MouseListener[] mousel = getMouseListeners();
        for (MouseListener l : mousel) {
            removeMouseListener(l);
        }
        // One MouseInteractionListener instance serves both mouse and motion events, so it sees
        // clicks and moves together.
        MouseInteractionListener mListener = new MouseInteractionListener(this);
        addMouseListener(mListener);
        MouseMotionListener[] mml = getMouseMotionListeners();
        for (MouseMotionListener l : mml) {
            removeMouseMotionListener(l);
        }
        addMouseMotionListener(mListener);
    }

    @Override
    public DiagramNode getView() {
        return diagram;
    }

    public ModelElement3 findProcedureAt(MouseEvent e, ItemFilter filter, boolean isMarked) {
        ModelElement3 candidate = null;
        TextLabel item = null;
        TextLabel currentCell = itemLayout.getCurrent();
        // With no event or no filter the hover item is cleared and null is returned.
        if (e != null && filter != null) {
            Point point
                    = e.getPoint();
            Point listPoint
                    = SwingUtilities.convertPoint(
                            e.getComponent(), point, this);
            double scale = getScale();
            int row = itemLayout.indexAt(
                    (int) (listPoint.x / scale),
                    (int) (listPoint.y / scale),
                    false);
            if (row >= 0) {
                item = itemLayout.getItem(row);
                if (item != null) {
                    ModelElement3 obj = item.getModel();
                    if (obj != null) {
                        boolean accept = filter.accept(obj);
                        if (accept) {
                            candidate = obj;
                        }
                    }
                    // A row whose element the filter rejects is not hovered, so only acceptable
                    // targets are highlighted.
                    if (candidate == null) {
                        item = null;
                    }
                }
            }
        }
        // The hover item changes, and a repaint follows, only when it differs from the current
        // one.
        if (item != currentCell) {
            itemLayout.setCurrent(item);
            repaint();
        }
        return candidate;
    }

    public Rectangle getBoundsOf(DBProcedure procedure) {
        Rectangle bounds = null;
        if (procedure != null) {
            // Returns null when the procedure is null or has no row in the list.
            int row = itemLayout.indexOf(procedure);
            if (row >= 0) {
                TextLabel label = itemLayout.getItem(row);
                if (label != null) {
                    bounds = label.getBounds();
                }
            }
        }
        return bounds;
    }

    /**
     * These project notifications are accepted and ignored; only onPropertyChanged acts.
     */
    public void onProjectOpened(Project2 project) {
    }

    public void onProjectClosed(Project2 project) {
    }

    public void onProjectSaved(Project2 project) {
    }

    public void onProjectChanged(Project2 project) {
    }

    public void onSchemaChanged(Project2 project, SchemaChange change) {
    }

    public void onRepositoryChanged(Project2 project, ModelRepository2 repository) {
    }

    public void onModelChanged(Project2 project, DiagramModel2 model) {
    }

    public void onProjectRenamed(Project2 project) {
    }

    public void onProjectReloaded(Project2 project) {
    }

    public void onProjectLoaded(Project2 project) {
    }

    public void onProjectUpdated(Project2 project) {
    }

    public void onProjectUnloaded(Project2 project) {
    }

    public void onPropertyChanged(PropertyChangeEvent event) {
        // Only a change of the default database property causes a refresh; every other property is
        // ignored.
        if ("ormInfoDefaultDatabase".equals(event.getPropertyName())) {
            onDefaultDatabaseChanged();
        }
    }
}
