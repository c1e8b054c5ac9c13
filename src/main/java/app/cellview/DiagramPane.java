package app.cellview;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.grid2.DiagramPanel;
import app.split.PaneEventHandler;
import app.dependents.NamedCommand;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.config.ViewMode;
import app.format.panel.DeleteConfirmation;
import app.undo4.UndoManager2;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.text.TextUtil;
import app.items.Node2;
import app.dialog.DialogWindow;
import app.access.AccessControl;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.undo.ChangeEvent2;
import app.undo.ChildOrderEdit;
import app.undo.CompoundEdit;
import app.transfer.ColumnDataFlavor;
import app.transfer.TransferData;
import app.listeners.ListenerRegistry;
import app.diagram.ChildrenListenerType;
import app.view.DiagramNode;
import app.diagram.EditorEvent;

/**
 * Base pane that shows a model element's children as cells, with inline editing, drag reordering
 * and drop from the same model. Subclasses supply the cell filter, cells manager, editing manager
 * and the naming and type strings used here.
 */
public abstract class DiagramPane<M extends CellsManager<?, E, C>, E extends InlineEditor<?, M, C>, C extends Cell2<?, E, M>>
        extends DiagramPanel {

    private CellFilter cellFilter;
    private M cellsManager; // the class that manages the cells
    private E editingManager = null; // manages the current cell editor (optional)
    private FocusLossHandler focusHandler;
    private ListenerRegistry listenerRegistry = new ListenerRegistry();

    /**
     * Starts true so the first paint or size query loads the cells. updateIfNeeded clears it only
     * after a full reload.
     */
    private boolean updatePending = true; // flag indicating that new cells need to be loaded
    private ModelElementCollection stereotypes;

    private C savedCell;
    private C[] savedCells;
    private int savedCount = 0;
    /** Whether a drag started in a cell view is under way; one drag at a time. */
    static boolean dragActive = false;

    /**
     * The diagram node being shown, or null before setView is called. setView detaches listeners
     * from the old value before replacing it.
     */
    DiagramNode model;

    //
    // model items
    //

    @Override
    protected List<Node2> createItems() {
        // Holds at most the cells manager. An empty result is returned as null, not as an empty
        // list.
        List items = new ArrayList();
        CellsManager mgr = getCellsManager();
        if (mgr != null) {
            items.add(mgr);
        }
        return !items.isEmpty() ? items : null;
    }

//
// Constructors
//

    public DiagramPane(PaneEventHandler h) {
        this(h, null);
    }

    public DiagramPane(PaneEventHandler h, JLayeredPane l) {
        super(h);
        initialize(l);
    }

    //
// abstract methods
//
    /**
     * returns the type of element this pane handles
     */
    public abstract String getElementTypeName();

    /**
     * returns the name of the model property holding the elements, or null if they are children of the parent
     */
    public abstract String getPropertyName();

    /**
     * returns the child type of elements this pane handles
     */
    public abstract String getChildType();

    /**
     * returns the mode set on the view while a new element is created
     */
    public abstract String getEditMode();

    /**
     * returns the mode set on the view after a new element is created
     */
    public abstract String getViewMode();

    /**
     * returns the diagram type
     */
    public abstract String getDiagramType();

    /**
     * returns the palette name
     */
    public abstract String getPaletteName();

    /**
     * returns the pane title
     */
    public abstract String getTitle();

    /**
     * returns the context menu prefix
     */
    public abstract String getPrefix();

    /**
     * returns the node type name
     */
    public abstract String getNodeTypeName();

    /**
     * returns the symbol for the type of element this pane handles
     */
    public abstract String getSymbol();

    /**
     * returns the maximum number of cells in a pane
     */
    public abstract int getCellLimit();

    /**
     * returns a cell array compatible with this pane
     */
    public abstract C[] newCellArray(int size);

    //
// initialization
//
    protected void initialize(JLayeredPane lp) {
        // create the cell filter
        setCellFilter(createCellFilter());

        // create the cells manager that holds the cells
        CellsManager csm = createCellsManager();
        // The unchecked cast relies on createCellsManager returning the M type that subclasses
        // declare.
        setCellsManager((M) csm);

        // Listeners are installed before any view is set, so the handlers must cope with getView()
        // returning null.
        installListeners();

        // notify that we need to load the cells
        requestUpdate();

        // create the editing manager that holds the cell editor
        if (lp != null) {
            // Without a layered pane there is no editing manager. syncEditing then returns false,
            // but createNewElement calls the editing manager without a null check.
            setEditingManager(createEditingManager(lp, (M) csm));
        }
    }

    protected void installListeners() {
        // register the mouse handlers that receive mouse events
        DoubleClickMouseHandler mh = new DoubleClickMouseHandler(this);
        addMouseListener(mh);
        addMouseMotionListener(mh);

        // register our focus handler
        addFocusListener(getFocusHandler());

        // register the keyboard listener
        addKeyListener(new KeyboardHandler(this));

        // register the component listener
        addComponentListener(new ResizeRepaintListener(this));

        // Creating the drag source, recognizer or drop target can throw in a headless environment.
        // That case is ignored so the pane still works without drag and drop.
        try {
            // install the drag source listener
            DragSource dragSource = new DragSource();
            dragSource.addDragSourceListener(new DragEndListener(this));

            // install the drag gesture recognizer
            dragSource.createDefaultDragGestureRecognizer(this,
                    DnDConstants.ACTION_COPY_OR_MOVE,
                    new DragGestureStarter(this));

            // create the target that handles the drop gesture
            new DropTarget(this, new DropHandler(this));
        } catch (java.awt.HeadlessException ignored) {
            // no drag and drop without a display
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    //
// internal drag and drop support
//

    private boolean handleDragOver(DropTargetDragEvent event) {
        boolean ok = false;
        // A drag event cannot hand out its Transferable, so a drop event is built on the same
        // context to read it. The action arguments of 0 are not used here.
        DropTargetDropEvent dropEvent = new DropTargetDropEvent(event.getDropTargetContext(), event.getLocation(), 0, 0);
        Transferable t = dropEvent.getTransferable();

        if (t.isDataFlavorSupported(ColumnDataFlavor.FLAVOR)) {
            try {
                Object o = t.getTransferData(ColumnDataFlavor.FLAVOR);
                if (o instanceof TransferData) {
                    TransferData transferData = (TransferData) o;
                    DiagramNode dn = getView();
                    // Accepts a drag that started in this same view, which is a reorder, or one
                    // that started in another view of the same model, which is an import. Anything
                    // else is rejected.
                    if (transferData.viewId.equals(dn.getId())) {
                        ok = true;
                    } else if (dn.getModelId().equals(transferData.modelId)) {
                        ok = true;
                    }
                }
            } catch (Throwable e) {
                // Any failure to read the transfer data is logged and counts as rejection, so a
                // bad payload only blocks the drag.
                Logger.log(e);
            }
        }

        if (ok) {
            event.acceptDrag(event.getDropAction());
        } else {
            event.rejectDrag();
        }

        return ok;
    }

    /**
     * Records where a drop would land so the cells manager can paint the insertion point. It
     * assumes the ColumnDataFlavor is present; a failure is only logged.
     */
    private void updateDropLocation(DropTargetDragEvent event) {
        try {
            // get the transfer data and access the details
            DropTargetDropEvent dropEvent = new DropTargetDropEvent(event.getDropTargetContext(), event.getLocation(), 0, 0);
            Transferable t = dropEvent.getTransferable();
            TransferData transferData = (TransferData) t.getTransferData(ColumnDataFlavor.FLAVOR);
            DiagramNode dn = getView();
            if (transferData.viewId.equals(dn.getId())
                    || transferData.modelId.equals(dn.getModelId())) {
                Point location = event.getLocation();
                int index = cellIndexAt(location);

                // if we are dragging below the last cell assume that we want to append to the end.
                CellsManager cellsManager = getCellsManager();
                // A point past the last cell gives a negative index. With y > 0 and at least one
                // cell, it is treated as an append, for example 5 cells give drop index 5.
                if (index < 0 && location.getY() > 0.0
                        && cellsManager.getCellCount() > 0) {
                    index = cellsManager.getCellCount();
                }
                cellsManager.setDropIndex(index);
                repaint();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Reorders cells when the drag came from this view, or hands a same-model drop to the transfer
     * DropHandler. The compound edit brackets every change so it undoes as one step.
     */
    private void handleDrop(DropTargetDropEvent event) {
        boolean ok = false;
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);

        try {
            // get the transfer data and access the details
            Transferable t = event.getTransferable();
            TransferData transferData = (TransferData) t.getTransferData(ColumnDataFlavor.FLAVOR);

            // check the undo manager
            UndoManager2 mgr = UndoManager2.getCurrent();

            boolean useUndo = false;
            // Undo is recorded only when an undo manager exists, is enabled, and is not replaying.
            // Recording during an undo or redo would corrupt its history.
            if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                useUndo = true;
            }

            DiagramNode dn = getView();
            if (dn.getId().equals(transferData.viewId)) {
                event.getLocation();
                boolean moved = moveSelectedCells();
                clearSelectedIndex();
                ok = moved;
                if (moved) {
                    repaintView();
                }
            } else if (dn.getModelId().equals(transferData.modelId)) {
                app.transfer.DropHandler handler = new app.transfer.DropHandler();
                DiagramDelegate delegate = new DiagramDelegate(this);
                handler.drop(delegate, getPropertyName(), getElementTypeName(),
                        dn, transferData, event, edit,
                        useUndo, mgr);
                ok = true;
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        // ok is set only after a completed move or import above; otherwise this calls rejectDrop.
        if (ok) {
            event.acceptDrop(event.getDropAction());
        } else {
            event.rejectDrop();
        }

        // Ended after accept or reject and outside the try, so the edit is closed even when the
        // drop throws.
        edit.end();
    }

    // can the user edit this object in the active session?
    public boolean isEditable() {
        DiagramNode view = getView();
        return AccessControl.canEditView(view);
    }

    // can the user edit all selected elements in the active session?
    public boolean areAllEditable() {
        if (!isEditable()) {
            return false;
        }
        CellsManager mgr = getCellsManager();
        Cell2[] cells = mgr.getSelectedCells();
        if (cells != null) {
            for (int i = 0; i < cells.length; i++) {
                if (!AccessControl.canEditElement(cells[i].getElement())) {
                    return false;
                }
            }
        }
        return true;
    }

    // only allow moves if the parent model is editable
    // because moving actually changes the model
    private boolean moveSelectedCells() {
        if (!isEditable()) {
            return false;
        }

        boolean ok = false;
        CellsManager mgr = getCellsManager();
        int dropIndex = mgr.getDropIndex();

        if (dropIndex != -1) { // a drop index is set
            List selcells = Arrays.asList(mgr.getSelectedCells());

            // reorder the local cell list:
            Cell2[] cells = mgr.getCells();
            List list = new ArrayList(Arrays.asList(cells));

            // determine the drop index by offsetting for the
            // current index of the selected elements
            int selectedCount = 0;
            // Selected cells before the drop point are removed before reinsertion, so the index
            // shifts left by their count. For example, dropping at 4 with selected cells at 1 and
            // 2 inserts at 2.
            for (int i = 0; i < dropIndex; i++) {
                if (selcells.contains(list.get(i))) {
                    ++selectedCount;
                }
            }
            dropIndex -= selectedCount;

            // rebuild the cell array and reset the selection
            list.removeAll(selcells);
            list.addAll(dropIndex, selcells);
            // Writes the new order back into the manager's own array. This works because the list
            // size equals the array length after the remove and add.
            list.toArray(cells);
            mgr.setSelectedCells((Cell2[]) selcells.toArray(newCellArray(selcells.size())));

            // save the modified index into the model
            commitReorder();

            // reset the drop index
            mgr.setDropIndex(-1);
            ok = true;
        }

        return ok;
    }

    //
// accessors and mutators
//
    @Override
    public void setView(DiagramNode v) {
        // Listeners must come off the old element before model is replaced, or they would keep
        // firing into this pane for a view it no longer shows.
        if (model != null) {
            detachElement(model.getElement());
            detachListeners(model);
        }

        model = v;
        getCellsManager().setModel(model);

        if (model != null) {
            // add listeners for changes to the model element
            attachElement(model.getElement());
            attachListeners(model);
            // Any non-null view makes the pane editable. Access checks happen later, per action,
            // through isEditable.
            setEditable(true);
        }
        requestUpdate();
    }

    @Override
    public DiagramNode getView() {
        return model;
    }

    // Change the update flag
    protected void setUpdatePending(boolean flag) {
        updatePending = flag;
    }

    // Request an update
    public void requestUpdate() {
        updatePending = true;
    }

    // Has anyone requested an update?
    public boolean isUpdatePending() {
        return updatePending;
    }

    protected abstract CellFilter createCellFilter();

    public void setCellFilter(CellFilter l) {
        cellFilter = l;
    }

    public CellFilter getCellFilter() {
        return cellFilter;
    }

    protected abstract M createCellsManager();

    protected void setCellsManager(M mgr) {
        cellsManager = mgr;
    }

    protected M getCellsManager() {
        return cellsManager;
    }

    protected abstract E createEditingManager(JLayeredPane l, M mgr);

    protected void setEditingManager(E em) {
        editingManager = em;
    }

    protected E getEditingManager() {
        return editingManager;
    }

    //
// listener support
//
    private ChildrenListenerType childrenListener;

    /**
     * Listeners are created lazily and reused. Passing false returns the existing instance, or
     * null if none was made, so removal does not create a fresh listener that was never added.
     */
    protected ChildrenListenerType getChildrenListener(boolean create) {
        if (create && childrenListener == null) {
            childrenListener = new ModelEventHandler(this);
        }
        return childrenListener;
    }

    private PropertyChangeListener modelPropertyListener;

    protected PropertyChangeListener getModelPropertyListener(boolean create) {
        if (create && modelPropertyListener == null) {
            modelPropertyListener = new ChildEventListener(this);
        }
        return modelPropertyListener;
    }

    private MetaElementCollectionListener collectionListener;

    protected MetaElementCollectionListener getCollectionListener(boolean create) {
        if (create && collectionListener == null) {
            collectionListener = new ModelTreeListener(this);
        }
        return collectionListener;
    }

    private PropertyChangeListener elementPropertyListener;

    protected PropertyChangeListener getElementPropertyListener(boolean create) {
        if (create && elementPropertyListener == null) {
            elementPropertyListener = new PropertyRefreshListener(this);
        }
        return elementPropertyListener;
    }

    /**
     * Name changes on the viewed element redraw all cells. A stereotype collection swap also moves
     * the stereotype listeners from the old collection to the new one.
     */
    protected void onPropertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("name".equals(property)
                || "nickname".equals(property)) {
            refreshAll();
        } else if ("stereotypes".equals(property)) {
            refreshAll();
            ModelElementCollection oldValue = (ModelElementCollection) event.getOldValue();
            if (oldValue != null) {
                detachStereotypes(oldValue);
            }
            ModelElementCollection newValue = (ModelElementCollection) event.getNewValue();
            if (newValue != null) {
                attachStereotypes(newValue);
            }
        }
    }

    private MetaElementCollectionListener stereotypeCollectionListener;

    private MetaElementCollectionListener getStereotypeCollectionListener() {
        if (stereotypeCollectionListener == null) {
            stereotypeCollectionListener = new ChildChangeListener(this);
        }
        return stereotypeCollectionListener;
    }

    private PropertyChangeListener stereotypeElementListener;

    private PropertyChangeListener getStereotypeElementListener() {
        if (stereotypeElementListener == null) {
            stereotypeElementListener = new NameChangeListener(this);
        }
        return stereotypeElementListener;
    }

    //
// mouse handlers
//
    protected void setFocusHandler(FocusLossHandler focusHandler) {
        this.focusHandler = focusHandler;
    }

    protected FocusLossHandler getFocusHandler() {
        if (focusHandler == null) {
            setFocusHandler(new FocusLossHandler(this));
        }
        return focusHandler;
    }

    //
// common methods built on abstract methods
//
    public abstract void setEditable(boolean flag);

    protected void forwardMouseEvent(MouseEvent e) {
        Container parent = getParent();
        parent.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, parent));
    }

    protected void repaintView() {
        repaint();
    }

    /**
     * Repaints the union of both rectangles when both are given. Note that this changes oldBounds
     * in place.
     */
    protected void repaintRegion(Rectangle oldBounds, Rectangle newBounds) {
        if (oldBounds == null) {
            repaintBounds(newBounds);
        } else if (newBounds == null) {
            repaintBounds(oldBounds);
        } else {
            oldBounds.add(newBounds);
            repaintBounds(oldBounds);
        }
    }

    /**
     * Converts model bounds to screen pixels and pads 2 pixels per side to cover borders. For
     * example, at scale 1.5, (10,10,20,20) repaints (13,13,34,34).
     */
    public void repaintBounds(Rectangle bounds) {
        if (bounds == null) {
            return;
        }
        double scale = getScale();
        int extent = 2;
        repaint((int) (bounds.x * scale - extent),
                (int) (bounds.y * scale - extent),
                (int) (bounds.width * scale + (extent * 2)),
                (int) (bounds.height * scale + (extent * 2)));
    }

    //
// startEdit support
//
    final boolean syncEditingManager() {
        return syncEditing(false);
    }

    /**
     * Returns false when the pane has no editing manager. Otherwise it opens the editor on the
     * first selected cell.
     */
    private boolean syncEditing(boolean includeStereotypes) {
        E mgr = getEditingManager();
        if (mgr == null) {
            return false; // there is no editor for this pane
        }
        CellsManager csm = getCellsManager();
        mgr.startEdit(csm.getFirstSelectedIndex(), includeStereotypes, false);
        return true;
    }

    //
// methods for creating a new element
//
    final void createNewElement() {
        if (!isEditable()) {
            return;
        }
        DiagramNode dn = getView();
        if (dn == null) {
            return;
        }

        // initialize an edit session
        CompoundEdit compoundEdit = new CompoundEdit();
        compoundEdit.begin(0);
        UndoManager2 mgr = UndoManager2.getCurrent();

        // create a new model element of the appropriate type
        ModelElement3 element;
        ModelElement3 parent = dn.getElement();
        dn.setMode(getEditMode());
        element = parent.getModelRepository().createElement(getChildType(), true);
        dn.setNewElement(element);

        // we have created a new model element, so we link it to the parent
        String propertyName = getPropertyName();
        // Sibling names are collected before the new element is added, so its own default name is
        // not counted as a clash.
        HashSet nameSet = new HashSet();
        if (propertyName != null) {
            // remember the original property list
            mgr.remember(parent.getModelPropertyByName(propertyName));
            ModelElementCollection collection = parent.getModelPropertyAsMetaModelElementCollection(propertyName, true);
            Iterator it = collection.metaModelElementIterator(getChildType());
            if (it != null) {
                while (it.hasNext()) {
                    nameSet.add(((ModelElement3) it.next()).getName());
                }
            }
            // append the element to the model property
            collection.addMetaModelElement(element);
        } else {
            // add the element to the parent's child list
            Iterator it = parent.childIterator(getChildType());
            if (it != null) {
                while (it.hasNext()) {
                    nameSet.add(((ModelElement3) it.next()).getName());
                }
            }
            parent.addChild(element);
        }
        linkNewElement(parent, element);

        // set a default name on the new element, checking for duplicates
        String defaultName = element.getName();
        if (defaultName == null || defaultName.trim().equals("")) {
            defaultName = element.getDefaultName();
        }

        // Numbering starts at 2, so with "Item" and "Item2" taken the new name is "Item3". A name
        // that is not taken keeps no suffix.
        if (nameSet.contains(defaultName)) {
            String name = defaultName;
            int suffix = 1;
            defaultName = name + (++suffix);
            while (nameSet.contains(defaultName)) {
                defaultName = name + (++suffix);
            }
        }

        // apply the unique name if it differs
        if (!defaultName.equals(element.getName())) {
            element.setNameForCreate(defaultName);
        }

        // remember the fact that we created the element
        mgr.remember(new ChangeEvent2(element, true));

        // add listeners for changes to the new element
        attachElementProperties(element);

        // reload the cell array
        CellsManager csm = getCellsManager();
        csm.loadCells();

        // select the new cell
        int index = csm.indexOf(element);
        // Cells are reloaded first so the new element has an index. indexOf must find it, since
        // the result drives both selection and the editor.
        csm.selectOnly(index);

        compoundEdit.end();

        // start editing the name
        getEditingManager().startEdit(index, true, false);
        dn.setMode(getViewMode());
    }

    protected abstract void linkNewElement(ModelElement3 parent, ModelElement3 child);
    //
// support for deleting an element
//

    final boolean deleteSelected() {
        CellsManager manager = getCellsManager();
        Cell2[] cells = manager.getSelectedCells();
        if (cells == null) {
            return false;
        }

        boolean ok = false;

        if (cells.length == 1) {
            Cell2 cell = manager.getFirstSelectedCell();
            if (cell != null) {
                ModelElement3 element = cell.getElement();

                // show the confirm delete dialog unless the user has turned off warnings
                if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
                    // The focus-loss handler is suppressed while the modal dialog is open, so
                    // focus moving to the dialog does not reset the selection. The finally block
                    // restores it even on cancel.
                    getFocusHandler().setSuppressed(true);
                    try {
                        DeleteConfirmation confirm = new DeleteConfirmation(element, element.getModelRepository().getProject());
                        DialogWindow w = DialogWindow.create(SwingUtilities.getRoot(this), true);
                        w.setType(4);
                        w.setContent(confirm);
                        int result = w.showDialog();
                        // Any dialog result other than 0 counts as a cancel.
                        if (result != 0) {
                            return false;
                        }
                    } finally {
                        getFocusHandler().setSuppressed(false);
                    }
                    this.requestFocus();
                }

                CompoundEdit edit = new CompoundEdit();
                edit.setCommand(new NamedCommand(getView(), "Delete " + getElementTypeName() + "(s)", 0));
                edit.begin(0);
                UndoManager2 mgr = UndoManager2.getCurrent();
                // The single-cell branch uses getCurrent() with enabled and not-running checks.
                // The multi-cell branch uses getActive() and checks only for null.
                if (mgr != null && mgr.isEnabled() && !mgr.isRunning()) {
                    mgr.remember(new ChangeEvent2(element, false));
                }
                element.delete(null);

                // clear the selection
                manager.clearSelection4();
                ok = true;
                requestUpdate();
                this.repaintView();
                edit.end();
            }
        } else {
            // no confirm dialog if the user has turned off warnings
            if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
                int ll = cells.length;
                ModelElement3[] elements = new ModelElement3[ll];
                for (int i = 0; i < ll; i++) {
                    elements[i] = cells[i].getElement();
                }
                DeleteConfirmation confirm = new DeleteConfirmation(elements, elements[0].getModelRepository().getProject());
                DialogWindow w = DialogWindow.create(SwingUtilities.getRoot(this), true);
                w.setType(4);
                w.setContent(confirm);
                int result = w.showDialog();
                if (result != 0) {
                    return false;
                }
                this.requestFocus();
            }

            CompoundEdit edit = new CompoundEdit();
            edit.setCommand(new NamedCommand(getView(), "Delete " + getElementTypeName() + "(s)", 0));
            edit.begin(0);
            UndoManager2 mgr = UndoManager2.getActive();

            for (int i = 0; i < cells.length; i++) {
                ModelElement3 element = cells[i].getElement();
                if (mgr != null) {
                    mgr.remember(new ChangeEvent2(element, false));
                }
                element.delete(null);
            }

            // clear the selection
            manager.clearSelection4();
            ok = true;
            requestUpdate();
            this.repaintView();
            edit.end();
        }
        return ok;
    }

    //
// support for reordering elements
//
    protected void commitReorder() {
        CompoundEdit edit = new CompoundEdit();
        edit.setCommand(new NamedCommand(getView(), "Reorder " + TextUtil.pluralize(getElementTypeName()), 0));
        edit.begin(0);

        // save the modified index into the model
        CellsManager mgr = getCellsManager();
        Cell2[] cells = mgr.getCells();
        if (cells == null || cells.length <= 1) {
            edit.end();
            return;
        }

        ModelElementList list = new ModelElementList();
        for (Cell2 cell : cells) {
            list.addMetaModelElement(cell.getElement());
        }

        // reorder the children of the parent
        ModelElement3 parent = getView().getElement();
        // The prior order is recorded before reordering so undo can restore it. If no undo manager
        // is active, the reorder still happens, just without history.
        UndoManager2 mgr2 = UndoManager2.getActive();
        String propertyName = this.getPropertyName();
        if (propertyName != null) {
            if (mgr2 != null) {
                mgr2.remember(parent.getModelPropertyByName(propertyName));
            }
            ModelElementCollection collection = parent.getModelPropertyAsMetaModelElementCollection(propertyName, false);
            collection.reorderMetaModelElements(list);
        } else {
            if (mgr2 != null) {
                mgr2.remember(new ChildOrderEdit((ModelParent) parent));
            }
            // reorder the parent's child list
            parent.reorderChildren(list);
        }
        requestUpdate();
        edit.end();
    }

    //
// editor event support
//
    final void postEditorEvent() {
        CellsManager mgr = getCellsManager();
        DiagramNode view = getView();

        ModelElement3[] elements = null;
        Cell2[] cells = mgr.getSelectedCells();
        if (cells == null || cells.length < 1) {
            elements = new ModelElement3[]{view.getElement()};
        } else {
            int ll = cells.length;
            elements = new ModelElement3[ll];
            for (int i = 0; i < ll; i++) {
                elements[i] = cells[i].getElement();
            }
        }

        EditorEvent event = new EditorEvent(ViewMode.Editor);
        event.view = view;
        event.elements = elements;
        view.getEventBus().post("9SlMdCg", event);
    }

    //
// context menu support
//
    @Override
    protected void handlePopup(MouseEvent e) {
    }

    private int cellIndexAt(Point p) {
        return findCellIndex(p, false);
    }

    /**
     * Converts a screen point to model coordinates and asks the cells manager for the cell there.
     * The Point passed in is changed in place, and cells are loaded first so indices are current.
     */
    private int findCellIndex(Point p, boolean accepted) {
        updateIfNeeded();
        double paneScale = getScale();
        scalePoint(p, paneScale);
        CellsManager csm = getCellsManager();
        return csm.indexAt(p.x, p.y, accepted);
    }

    // The pane's operations under the names its listeners and handlers call them.

    int getMouseIndex(Point p, boolean accepted) {
        return findCellIndex(p, accepted);
    }

    int getIndexAt(Point p) {
        return cellIndexAt(p);
    }

    String getChildTypes() {
        return getChildType();
    }

    String getChildPropertyName() {
        return getPropertyName();
    }

    C[] createCellArray(int size) {
        return newCellArray(size);
    }

    Font getEditorFont() {
        return getViewFont();
    }

    void applyPending() {
        updateIfNeeded();
    }

    boolean processDragEnter(DropTargetDragEvent event) {
        return handleDragOver(event);
    }

    void processDragOver(DropTargetDragEvent event) {
        updateDropLocation(event);
    }

    void processDrop(DropTargetDropEvent event) {
        handleDrop(event);
    }

    void refreshCollectionListenerOnly(ModelElementCollection c) {
        setStereotypes(c);
    }

    void onChildAdded(ModelElement3 child) {
        attachElementProperties(child);
    }

    void onChildRemoved(ModelElement3 child) {
        detachElementProperties(child);
    }

    private void scalePoint(Point p, double scale) {
        p.x = (int) (p.getX() / scale);
        p.y = (int) (p.getY() / scale);
    }

    //
// support for sizing
//
    public Dimension getDiagramSize() {
        updateIfNeeded();
        return getCellsManager().getScaledSize();
    }

    //
// rendering
//
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (getView() == null) {
            return;
        }
        updateIfNeeded();
        CellsManager csm = getCellsManager();
        csm.paintCells(g);
    }

    /**
     * Reloads cells only when requested, then refreshes the editor so it follows the new cells.
     * The flag is cleared last so a failed reload is retried on the next call.
     */
    final void updateIfNeeded() {
        if (!isUpdatePending()) {
            return;
        }

        // reload the cell array
        CellsManager csm = getCellsManager();
        csm.loadCells();

        // refresh the editor
        E mgr = getEditingManager();
        // A pane built without a layered pane has no editing manager to refresh.
        if (mgr != null) {
            mgr.refreshEditor();
        }
        setUpdatePending(false);
    }

    //
// event registry support
//

    protected void detachListeners(DiagramNode n) {
        // remove change events from the children
        n.removeChildrenListener(getChildrenListener(false));
    }

    protected void attachListeners(DiagramNode n) {
        // get new change events from the children
        n.addChildrenListener(getChildrenListener(true));
    }

    // mark the interaction as modified and refresh the display
    public void refreshAll() {
        getInteraction().setModified(true);
        refreshDisplay();
    }

    public void refreshDisplay() {
        requestUpdate();
        handler.onUpdate();
        repaintView();
    }

    //
// linking to the model
//
    private void setStereotypes(ModelElementCollection c) {
        if (stereotypes != c) {
            if (stereotypes != null) {
                // remove the collection listener and the element listeners
                stereotypes.removeMetaModelElementCollectionListener(getCollectionListener(false));
                Iterator it = stereotypes.metaModelElementIterator(getChildType());
                if (it != null) {
                    while (it.hasNext()) {
                        detachElementProperties((ModelElement3) it.next());
                    }
                }
            }

            stereotypes = c;

            if (stereotypes != null) {
                // add the collection listener and the element listeners
                stereotypes.addMetaModelElementCollectionListener(getCollectionListener(true));
                Iterator it = stereotypes.metaModelElementIterator(getChildType());
                if (it != null) {
                    while (it.hasNext()) {
                        attachElementProperties((ModelElement3) it.next());
                    }
                }
            }
        }
    }

    /**
     * Listens to the viewed element, and to each child of getChildType() or the named collection.
     * Each registration is also recorded in the registry so dispose can remove them all.
     */
    protected void attachElement(ModelElement3 e) {
        // add general listeners to the model element
        PropertyChangeListener listener = getModelPropertyListener(true);
        e.addPropertyChangeListener(listener);
        listenerRegistry.register(listener, e);

        String propertyName = this.getPropertyName();
        if (propertyName != null) {
            setStereotypes(e.getModelPropertyAsMetaModelElementCollection(propertyName, false));
        } else {
            // add the listeners to the child elements
            Iterator it = e.childIterator(getChildType());
            if (it != null) {
                while (it.hasNext()) {
                    attachElementProperties((ModelElement3) it.next());
                }
            }
        }
    }

    protected void attachElementProperties(ModelElement3 e) {
        // add name listeners to the collection element
        PropertyChangeListener listener = getElementPropertyListener(true);
        e.addPropertyChangeListener(listener);
        listenerRegistry.register(listener, e);

        // add refresh listeners to the stereotypes
        ModelElementCollection c = e.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (c != null) {
            attachStereotypes(c);
        }
    }

    private void attachStereotypes(ModelElementCollection c) {
        // add change listeners to the stereotype collection
        MetaElementCollectionListener collectionListener = getStereotypeCollectionListener();
        c.addMetaModelElementCollectionListener(collectionListener);
        listenerRegistry.register(collectionListener, c);

        // add name listeners to the stereotype elements
        Iterator it = c.metaModelElementIterator();
        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 stereotype = (ModelElement3) it.next();
                attachStereotypeListener(stereotype);
            }
        }
    }

    private void attachStereotypeListener(ModelElement3 stereotype) {
        // add name listeners to the stereotype
        PropertyChangeListener pcl = getStereotypeElementListener();
        stereotype.addPropertyChangeListener(pcl);
        listenerRegistry.register(pcl, stereotype);
    }

    void detachElement(ModelElement3 e) {
        // remove general listeners from the model element
        PropertyChangeListener listener = getModelPropertyListener(true);
        e.removePropertyChangeListener(listener);
        listenerRegistry.unregister(listener, e);

        // remove the change listener from the properties
        String propertyName = this.getPropertyName();
        if (propertyName != null) {
            setStereotypes(null);
        } else {
            // remove the listeners from the child elements
            Iterator it = e.childIterator(getChildType());
            if (it != null) {
                while (it.hasNext()) {
                    detachElementProperties((ModelElement3) it.next());
                }
            }
        }
    }

    protected void detachElementProperties(ModelElement3 e) {
        // remove name listeners from the collection element
        PropertyChangeListener pcl = getElementPropertyListener(false);
        e.removePropertyChangeListener(pcl);
        listenerRegistry.unregister(pcl, e);

        // remove refresh listeners from the stereotypes
        ModelElementCollection c = e.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (c != null) {
            detachStereotypes(c);
        }
    }

    /**
     * Uses the fields directly. If they were never created they are null, and the removal calls
     * receive null.
     */
    private void detachStereotypes(ModelElementCollection c) {
        // remove change listeners from the stereotype collection
        c.removeMetaModelElementCollectionListener(stereotypeCollectionListener);
        listenerRegistry.unregister(stereotypeCollectionListener, c);

        // remove name listeners from the stereotype elements
        Iterator it = c.metaModelElementIterator();
        if (it != null) {
            while (it.hasNext()) {
                detachStereotypeListener((ModelElement3) it.next());
            }
        }
    }

    private void detachStereotypeListener(ModelElement3 stereotype) {
        // remove name listeners from the stereotype
        stereotype.removePropertyChangeListener(stereotypeElementListener);
        listenerRegistry.unregister(stereotypeElementListener, stereotype);
    }

    //
// Font methods
//
    public Font getViewFont() {
        DiagramNode v = getView();
        if (v != null) {
            return v.getDisplayOptions().getFont();
        }
        return null;
    }

    //
// menu methods
//
    protected void showContextMenu(MouseEvent event) {
            Point point = event.getPoint();
        ModelElement3 element = getSelectedElement(null);
        if (element != null) {
            JPopupMenu menu = PopupMenuFactory.getInstance().createModelElementPopup(element, getView(),
                    new ApplicationContext(this, null, new ModelChildrenProvider(this)));
            menu.addPopupMenuListener(new PopupMenuStateListener(this));
            menu.show(event.getComponent(), point.x, point.y);
        } else {
            handler.showPopup(event.getComponent(), event.getX(), event.getY());
        }
    }

    //
// selection support
//
    protected ModelElement3 getSelectedElement(ModelElement3 defaultValue) {
        CellsManager mgr = getCellsManager();
        Cell2 cell = mgr.getFirstSelectedCell();
        return (cell != null) ? cell.getElement() : defaultValue;
    }

    protected ModelElement3[] getSelectedElements(ModelElement3[] defaultValue) {
        CellsManager mgr = getCellsManager();
        Cell2[] cells = mgr.getSelectedCells();
        ModelElement3[] elements = defaultValue;
        if (cells != null) {
            elements = new ModelElement3[cells.length];
            for (int i = 0; i < elements.length; i++) {
                elements[i] = cells[i].getElement();
            }
        }
        return elements;
    }

    //
// Focus handling methods
//
    @Override
    public void suspend() {
        super.suspend();
        CellsManager mgr = getCellsManager();
        // remember the focused cell and clear it
        savedCell = (C) mgr.getFocusedCell();
        mgr.setFocusedCell(null);

        // save the list of selected cells
        Cell2[] cells = mgr.getSelectedCells();
        // Assumes getSelectedCells is non-null here, whereas other methods treat null as no
        // selection.
        int ll = cells.length;
        if (ll > 0) {
            savedCells = (C[]) cells;

            // make the cells look disabled
            Color lineColor = mgr.getLineColor();
            for (int i = 0; i < ll; i++) {
                JComponent component = savedCells[i].getComponent();
                component.setOpaque(false);
                component.setForeground(lineColor);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        CellsManager mgr = getCellsManager();
        if (savedCells != null) {
            Color selectedForeground = mgr.getSelectedForeground();
            int ll = savedCells.length;
            for (int i = 0; i < ll; i++) {
                JComponent component = savedCells[i].getComponent();
                component.setOpaque(true);
                component.setForeground(selectedForeground);
            }
            savedCells = null;
        }

        if (savedCell != null) {
            mgr.setFocusedCell(savedCell);
            savedCell = null;
        }
    }

    //
// support for lost focus
//
    @Override
    public void setActive(boolean state) {
        super.setActive(state);
        if (state == false) {
            resetSelection();
        }
    }

    public void clearSelection() {
        CellsManager mgr = getCellsManager();
        Cell2 cell = mgr.getFocusedCell();
        if (cell != null) {
            mgr.setFocusedCell(null);
            repaint();
        }
    }

    public void resetSelection() {
        // clear the current selection and repaint the bounds of the previously selected cell
        CellsManager manager = getCellsManager();
        Rectangle bounds = manager.getFirstSelectedBounds();
        manager.clearSelection4();
        repaintBounds(bounds);
        clearSelection();
    }


    //
// temporary element creation
//
    public void beginCreate() {
        if (!isEditable()) {
            return;
        }
        // begin creating a new element
        dragActive = true;
        createNewElement();
        // remember how many changes we have to undo to return to the prior state
        savedCount = UndoManager2.getCurrent().undoCount();
    }

    public void endCreate() {
        if (dragActive) {
            // reset the active state
            dragActive = false;

            // fetch the index of the new cell
            CellsManager manager = getCellsManager();
            int index = manager.getFirstSelectedIndex();

            // rollback the changes
            UndoManager2 mgr = UndoManager2.getCurrent();
            // Undoes the changes made since beginCreate plus one more, because the loop runs down
            // to 0 inclusive. That extra step reaches back into the creation itself.
            for (int ii = mgr.undoCount() - savedCount; ii >= 0; ii--) {
                mgr.undo();
            }

            // select the cell before the new one
            manager.selectOnly(index - 1);
        }
    }

    //
// attach listeners
//
    public void installSelectionListeners() {
        // clear the mouse listeners
        MouseListener[] mouseListeners = this.getMouseListeners();
        for (MouseListener listener : mouseListeners) {
            removeMouseListener(listener);
        }

        // install our click listener
        MouseInteractionHandler ma = new MouseInteractionHandler(this);
        addMouseListener(ma);

        // clear the mouse motion listeners
        MouseMotionListener[] motionListeners = this.getMouseMotionListeners();
        for (MouseMotionListener listener : motionListeners) {
            removeMouseMotionListener(listener);
        }

        // install our click motion listener
        addMouseMotionListener(ma);

        // clear the key listeners
        KeyListener[] keyListeners = this.getKeyListeners();
        for (KeyListener listener : keyListeners) {
            removeKeyListener(listener);
        }

        // install our key listener
        addKeyListener(new KeyNavigationHandler(this));
    }

    //
// drag and drop support
//

    final void clearSelectedIndex() {
        CellsManager csm = getCellsManager();
        csm.setDropIndex(-1);
    }

    @Override
    public void dispose() {
        // remove all listeners we set up
        if (listenerRegistry != null) {
            listenerRegistry.clear();
            listenerRegistry = null;
        }

        // clear all references
        cellsManager = null;
        savedCell = null;
        savedCells = null;
        childrenListener = null;
        editingManager = null;
        focusHandler = null;
        modelPropertyListener = null;
        elementPropertyListener = null;

        super.dispose();
    }
}
