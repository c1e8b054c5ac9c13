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
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.access.AccessControl;
import app.dependents.NamedCommand;
import app.format.panel.DeleteConfirmation;
import app.undo.ChangeEvent2;
import app.undo.ChildOrderEdit;
import app.undo.CompoundEdit;
import app.split.PaneEventHandler;
import app.util.Logger;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.model.DBTrigger;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelParent;
import app.config.ViewMode;
import app.settings2.OptionsRegistry;
import app.transfer.ColumnDataFlavor;
import app.transfer.DropImporter;
import app.transfer.TransferData;
import app.undo4.UndoManager2;
import app.diagram.ChildrenListenerType;
import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.EditorEvent;
import app.dialog.DialogWindow;

/**
 * Pane that lists the triggers of the element shown by a diagram view.
 */
public class TriggerPane extends DiagramPanel {

	/**
     * Primary model view displayed by this Pane
	 */
    DiagramNode view;

    /**
     * Indicates if the layout must be rebuilt before the next paint.
     */
    private boolean refreshPending = true;

    /**
     * Layout of the triggers shown in this pane
     */
    app.trigger.editor.TriggerList layout;

    /**
     * Editor for the selected trigger; null when no layered pane was given
     */
    app.trigger.editor.TriggerEditor dragger = null;

    /**
     * Element of the primary view, the owner of the triggers; null without a view
     */
    ModelElement3 element;

    /**
     * Set while rows are dragged out of this pane
     */
    static boolean dragStarted;

    /**
     * Listens for property changes on the element that owns the triggers
     */
    private PropertyChangeListener triggerListener;

    /**
     * Listens for property changes on each trigger
     */
    private PropertyChangeListener stereotypeListener;

    /**
     * Listens for child changes on the displayed view
     */
    private ChildrenListenerType elementListener;

    /**
     * Highlighted item saved while the pane is suspended
     */
    private app.trigger.editor.HostedStyleProvider savedHighlight;

    /**
     * Selected items whose colours were altered while the pane is suspended
     */
    private app.trigger.editor.HostedStyleProvider[] suspendedItems;

    /**
     * Handles focus changes
     */
    private FocusLossHandler mouseHandler;

    /**
     * Decides which elements this pane accepts
     */
    private ItemPredicate strategy = new AcceptAllFilter(this);

    /**
     * Keeps track of attached listeners so they can be released together
     */
    private app.listeners.ListenerRegistry listenerRegistry = new app.listeners.ListenerRegistry();

    /**
     * Listens to stereotype collection changes
     */
    private MetaElementCollectionListener collectionListener = null;

    /**
     * Listens to stereotype property changes
     */
    private PropertyChangeListener propertyListener = null;

    /**
     * Undo count recorded when a create operation begins, so the create can be undone
     * on cancel.
     */
    private int undoMark = 0;

    /**
     * Indicates whether a create operation is in progress
     */
    private boolean creating = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
    protected List<app.items.Node2> createItems() {
        // Collects the single trigger layout as the pane's only item. The list is never empty when
        // a layout exists, and without one this returns null rather than an empty list.
        List list = new ArrayList();

        app.trigger.editor.TriggerList tl = getTriggerLayout();

        if (tl != null) list.add(tl);

        return !list.isEmpty() ? list : null;
    }

    /**
     * Returns the item filter strategy used by this pane
     */
    public ItemPredicate getStrategy() {
        return strategy;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
    protected Point2D toPoint(Component c, Graphics2D g) {
        // Shifts the anchor 7 pixels right of the component's own x position. repaintRegion adds
        // the same 7 pixels to the repaint width, so the two values must change together.
        return new Point2D.Float(c.getX() + 7, c.getY());
    }

	/**
	 * Constructs a pane that does not show its editor
	 *
	 * @param	xface The handler for pane events
	 */
	public TriggerPane(PaneEventHandler xface) {
        this(xface, null);
    }

	/**
	 * @param	xface The handler for pane events
	 * @param	pane A reference to the pane in which the editor should be installed
	 */
	public TriggerPane(PaneEventHandler xface, JLayeredPane pane) {
        super(xface);

        initialize(pane);
    }

	/**
	 * Creates the layout, the listeners and, if a pane is given, the editor
	 */
	protected void initialize(JLayeredPane pane) {
		// The layout must exist before the listeners and the editor are created, because the
		// editor is handed this same layout instance.
		app.trigger.editor.TriggerList tl = new app.trigger.editor.TriggerList(this);
		setTriggerLayout(tl);

		installListeners();
		// A new pane starts with refreshPending already true; requesting again keeps the first
		// paint or hit test building the layout before it is drawn.
		requestRefresh();

		// Without a layered pane no editor is created. Callers of getEditor must then expect null,
		// and applySelection checks for it.
		if (pane != null)
			setEditor(new app.trigger.editor.TriggerEditor(this, pane, tl));
	}

    /**
     * Response to edit actions
     */
    protected void installListeners() {
        // Add the common listeners
        DoubleClickEditAdapter mouseAdapter = new DoubleClickEditAdapter(this);
        addMouseListener    (mouseAdapter);
        addMouseMotionListener(mouseAdapter);

        // getMouseHandler creates the focus handler lazily. deleteSelected later reuses that same
        // instance to flag a showing dialog, so focus loss during the dialog can be told apart.
        addFocusListener    (getMouseHandler());
        addKeyListener      (new EditKeyAdapter(this));
        addComponentListener(new ComponentRefreshListener(this));

        // Set up the drag/drop manager for this view
        try {
			// Drag and drop needs a display. A HeadlessException leaves the pane working without
			// drag support, and any other setup failure is only logged.
			DragSource dragSource = new DragSource();
			dragSource.addDragSourceListener(new TriggerDragListener(this));

			dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, new DragSourceHandler(this));

			new DropTarget(this, new DropHandler(this));
        } catch (HeadlessException e) { // no drag and drop without a display
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns true if the drag contains an accepted drag set
     */
    boolean acceptsDrag(DropTargetDragEvent event) {
        boolean ok = false;

        DropTargetContext context = event.getDropTargetContext();
        // A drag event does not expose its transferable directly. Wrapping its context in a drop
        // event with zero action values gives access to the data without performing a drop.
        DropTargetDropEvent e = new DropTargetDropEvent(context,
                                                        event.getLocation(),
                                                        0,
                                                        0);

        Transferable transfer = e.getTransferable();

        if (transfer.isDataFlavorSupported(ColumnDataFlavor.FLAVOR)) {
            try {
                Object data = transfer.getTransferData(ColumnDataFlavor.FLAVOR);

                if (data instanceof TransferData) {
                    TransferData xfer = (TransferData) data;

                    // A drag is accepted when it started in this same view, or when it comes from
                    // a different view of the same model. Anything else is rejected.
                    if (xfer.nodeId.equals(view.getId()))
                        ok = true;
                    else if (view.getModelId().equals(xfer.nodeId))
                        ok = true;
                }
            } catch (Throwable e2) {
                Logger.logException(e2);
            }
        }

        if (ok)
            event.acceptDrag(event.getDropAction());
        else
            event.rejectDrag();

        return ok;
    }

    /**
     * Updates the drop location while a drag is over the pane
     */
    void handleDragOver(DropTargetDragEvent event) {
        try {
            DropTargetContext context = event.getDropTargetContext();
            DropTargetDropEvent dev = new DropTargetDropEvent(context,
                                                              event.getLocation(),
                                                              0,
                                                              0);

            // Show the drop location only when the drag comes from this view or its model
            Transferable transfer = dev.getTransferable();
            // This cast assumes the transfer carries ColumnDataFlavor. If it does not, the
            // resulting exception is caught below and only logged, and no drop index is shown.
            TransferData xfer = (TransferData) transfer.getTransferData(ColumnDataFlavor.FLAVOR);

            if (xfer.nodeId.equals(view.getId()) ||
                xfer.nodeId.equals(view.getModelId())) {
                Point location = event.getLocation();
                int index = indexAt(location);

                app.trigger.editor.TriggerList cl = getTriggerLayout();

                // A point past the last row, other than at or above the top edge, maps to the
                // append position. For example, with 4 items the drop index becomes 4. With no
                // items the index stays negative.
                if (index < 0 && !(location.getY() <= 0)) {
                    if (cl.getRowCount() > 0)
                        index = cl.getRowCount();
                }

                cl.setInsertionIndex(index);
                repaint();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Processes a drop event
     */
    void handleDrop(DropTargetDropEvent event) {
        // Notify that we are starting a block of edits
        CompoundEdit edit = new CompoundEdit();
        // The drop's edits are grouped into one compound edit. end() is reached on every path,
        // because exceptions are caught before it.
        edit.begin(0);

        boolean ok = false;

        try {
            Transferable transfer = event.getTransferable();
            TransferData xfer = (TransferData) transfer.getTransferData(ColumnDataFlavor.FLAVOR);

            final UndoManager2 duif = UndoManager2.getInstance();
            // Undo entries are recorded only when the manager exists, is recording and is not
            // suspended. This same three-part test is repeated wherever an edit is added.
            boolean transAgain = false;
            // Record undo information only while the undo manager is recording
            if (duif != null && duif.isRecording() && !duif.isSuspended())
                transAgain = true;

            // If we dropped it on ourself, reorder
            if (view.getId().equals(xfer.nodeId)) {
                event.getLocation();

                boolean moved = moveSelectedTriggers();
                clearSelection();

                if (moved) repaintView();
                ok = true;
            // Otherwise import the dropped elements
            } else if (view.getModelId().equals(xfer.nodeId)) {
                new DropImporter().importDrop(new SelectionAdapter2(this), "Trigger", view, xfer, event, edit, transAgain, duif);
                ok = true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        // ok is set only after a reorder or import, so any other drop is reported as rejected to
        // the drag source.
        if (ok) {
            event.acceptDrop(event.getDropAction());
            event.dropComplete(true);
        } else {
            event.rejectDrop();
        }

        edit.end();
    }

    /**
     * Indicates if this view can be modified
     */
    public boolean canEdit() {
        return AccessControl.canEdit(view);
    }

    /**
     * Returns true if the view and all selected triggers can be modified
     */
    public boolean allValid() {
        // Editing requires access to the view and modify rights on every selected trigger. If
        // nothing is selected, view access alone is enough.
        if (!canEdit())
            return false;
        else {
            app.trigger.editor.TriggerList tl = getTriggerLayout();
            app.trigger.editor.HostedStyleProvider[] nodes = tl.getSelectedRows();

            if (nodes != null) {
                for (int i = 0; i < nodes.length; i++) {
                    if (!AccessControl.canModify(nodes[i].getElement()))
                        return false;
                }
            }
        }

        return true;
    }

    /**
     * Sets the order of the selected triggers in the list according to where they
     * were dropped in the layout
     */
    final boolean moveSelectedTriggers() {
        // Return quickly if nothing to do
        if (!canEdit())
            return false;

        boolean modified = false;
        app.trigger.editor.TriggerList tl  = getTriggerLayout();
        // A drop index of -1 means there is no pending drop location, and nothing is moved.
        int index = tl.getInsertionIndex();

        if (index != -1) {
            app.trigger.editor.HostedStyleProvider[] selected = tl.getSelectedRows();
            List list = Arrays.asList(selected);

            app.trigger.editor.HostedStyleProvider[] nodes = tl.getRows();
            ArrayList reorder = new ArrayList(Arrays.asList(nodes));

            // Subtract the number of selected nodes before the drag insertion point since
            // they will be moved
            int delta = 0;

            for (int i = 0; i < index; i++) {
                if (list.contains(reorder.get(i)))
                    delta++;
            }

            // Calculate the new insertion point in the list
            int position = index - delta;

            reorder.removeAll(list);
            // The selected items are reinserted as a block, keeping their selection order, at the
            // adjusted position.
            reorder.addAll(position, list);
            // The new order is written back into the layout's item array in place, so
            // reorderTriggers reads it from getItems.
            reorder.toArray(nodes);
            tl.selectRows((app.trigger.editor.HostedStyleProvider[]) list.toArray(new app.trigger.editor.HostedStyleProvider[list.size()]));

            // Apply the new order to the model
            reorderTriggers();
            // Clearing the drop index after the move keeps the drop marker from being painted
            // again.
            tl.setInsertionIndex(-1);

            modified = true;
        }

        return modified;
    }

    /**
     * Clears the drop location
     */
    final void clearSelection() {
        layout.setInsertionIndex(-1);
    }

    /**
     * Releases the listeners and references held by this pane
     */
    @Override
    public void dispose() {
        if (view != null)
            detachElement(view);
        // The registry detaches every listener it recorded before the references are dropped. Any
        // use of the pane after dispose will meet null fields.
        listenerRegistry.clear();
        listenerRegistry = null;
        layout = null;
        savedHighlight = null;
        suspendedItems = null;
        elementListener = null;
        dragger = null;
        mouseHandler = null;
        triggerListener = null;
        stereotypeListener = null;

        super.dispose();
    }

    /**
     * Sets the primary view being displayed by this panel
     */
    @Override
    public void setView(DiagramNode node) {
        // Listeners on the old view and its triggers are detached before the new view is attached,
        // so events from a replaced view no longer reach this pane.
        if (view != null) {
            ModelElement3 parent = view.getModelElement();

            if (parent != null) {
                detachTriggers(parent);
                parent.removePropertyChangeListener(getOrCreateTriggerListener(false));
                listenerRegistry.unregister(getOrCreateTriggerListener(false), parent);
            }

            detachElement(view);
        }

        view = node;
        element = node != null ? node.getModelElement() : null;
        // The layout receives the new view even when it is null. Only a non-null view gets
        // listeners and a strategy update.
        getTriggerLayout().setSettings(view);

        if (view != null) {
            ModelElement3 parent = view.getModelElement();

            if (parent != null)
                attachTriggers(parent);

            attachElement(view);
            updateStrategy(true);
        }

        requestRefresh();
    }

    /**
     * Returns the primary view being displayed by this panel
     */
    @Override
    public DiagramNode getView() {
        return view;
    }

    /**
     * Indicates if this panel should refresh before repainting
     */
    protected void setRefreshPending(boolean refresh) {
        refreshPending = refresh;
    }

    /**
     * Requests a panel refresh
     */
    public void requestRefresh() {
        refreshPending = true;
    }

    /**
     * Returns true if a refresh should be requested
     */
    public boolean isRefreshPending() {
        return refreshPending;
    }

    /**
     * Sets the layout of the triggers shown by this panel
     */
    protected void setTriggerLayout(app.trigger.editor.TriggerList layout) {
        this.layout = layout;
    }

	/**
	 * Returns the trigger list layout
	 */
	protected app.trigger.editor.TriggerList getTriggerLayout() {
		return layout;
	}

	/**
	 * Sets the trigger editor
	 *
	 * @param	editor The editor to be set
	 */
	protected void setEditor(app.trigger.editor.TriggerEditor editor) {
		this.dragger = editor;
    }

	/**
	 * Gets the current trigger editor
	 */
	protected app.trigger.editor.TriggerEditor getEditor() {
		return dragger;
	}

	app.trigger.editor.TriggerEditor getDragger() {
		return dragger;
	}

	/**
	 * Sets the listener for property events from the element that owns the triggers
	 *
	 * @param	listener a reference to the current listener
	 */
	protected void setTriggerListener(PropertyChangeListener listener) {
		triggerListener = listener;
    }

    /**
     * Convenience method for getting the current listener or creating a new instance
     */
    protected PropertyChangeListener getOrCreateTriggerListener(boolean create) {
    	if (create && triggerListener == null)
    			setTriggerListener(new ChildChangeListener2(this));

    	return triggerListener;
    }

	/**
	 * Sets the listener for property events from the triggers
	 *
	 * @param	listener a reference to the current listener
	 */
	protected void setStereotypeListener(PropertyChangeListener listener) {
		stereotypeListener = listener;
    }

    /**
     * Convenience method for getting the current listener or creating a new instance
     */
    protected PropertyChangeListener getOrCreateStereotypeListener(boolean create) {
    	if (create && stereotypeListener == null)
    			setStereotypeListener(new StereotypeListener(this));

    	return stereotypeListener;
    }

	/**
	 * Sets the listener for child changes of the displayed view
	 *
	 * @param	listener a reference to the current listener
	 */
	protected void setElementListener(ChildrenListenerType listener) {
		elementListener = listener;
    }

    /**
     * Updates the item filter strategy to use with this pane
     */
    public void updateStrategy(boolean enable) {
        // Model type 0 is resolved from the diagram. A class diagram that is not physical becomes
        // type 2, and every other diagram becomes type 1.
        app.schema.EditableModel editable = (app.schema.EditableModel) view;
        int type = editable.getChildModelType("DBTrigger").getMode(editable);

        if (type == 0) {
            Diagram2 d = view.getDiagram();

            if (d instanceof ClassDiagram2 &&
                !((ClassDiagram2) d).isPhysical())
                type = 2;
            else
                type = 1;
        }

        // Any type other than 1, 2 or 3 leaves the current strategy unchanged.
        if (type == 2)
            strategy = new AcceptNoneFilter(this);
        else if (type == 3)
            strategy = new IdExclusionFilter(this);
        else if (type == 1)
            strategy = new AlwaysAcceptStrategy(this);
    }

    /**
     * Convenience method for getting the current listener or creating a new instance
     */
    protected ChildrenListenerType getOrCreateElementListener(boolean create) {
    	if (create && elementListener == null)
    			setElementListener(new CommandHandler(this));

    	return elementListener;
    }

    /**
     * Saves the mouse handler
     */
    protected void setMouseHandler(FocusLossHandler handler) {
        mouseHandler = handler;
    }

    /**
     * Convenience method for getting the current listener or creating a new instance
     */
    protected FocusLossHandler getMouseHandler() {
        if (mouseHandler == null)
            setMouseHandler(new FocusLossHandler(this));

    	return mouseHandler;
    }

	/**
	 * Forwards the specified MouseEvent to the parent Component
	 *
	 * @param	e The MouseEvent to be forwarded to the parent
	 */
	protected void forwardMouseEvent(MouseEvent e) {
		Container parent = getParent();
        // The event is converted into the parent's coordinate space before it is re-dispatched
        // there. getParent must not return null at this point.
        parent.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, parent));
	}

	/**
	 * Dispatches a paint event for the pane
	 */
	protected void repaintView() {
		repaint();
	}

	/**
	 * Repaints the union of two rectangles
	 *
	 * @param	r1 point and extent of the first rectangle
	 * @param	r2 point and extent of the second rectangle
	 */
	protected void repaintUnion(Rectangle r1, Rectangle r2) {
		if (r1 == null) {
			repaintRegion(r2);
		} else if (r2 == null) {
			repaintRegion(r1);
		} else {
			// add grows r1 in place, so the caller's first rectangle is changed to the union.
			r1.add(r2);
			repaintRegion(r1);
		}
	}

	/**
	 * Repaints a region described by the specified rectangle
	 *
	 * @param	region point and extent of the rectangle to be repainted
	 */
	public void repaintRegion(Rectangle region) {
		if (region == null)
			return;

		// Region coordinates are unscaled. They are scaled, padded by 2 pixels on each side, and
		// widened by the 7-pixel offset used in toPoint. For example, at scale 2 the region
		// (10,10,20,5) repaints (18,18,51,14).
		double s = this.getScale();
        int pad = 2;

		repaint(
			(int) (region.x * s - pad),
			(int) (region.y * s - pad),
			(int) (region.width * s + pad * 2 + 7.0),
			(int) (region.height * s + pad * 2)
		);
	}

	/**
	 * Opens the editor on the selected trigger
	 */
	final boolean refreshSelection() {
		return applySelection(false);
	}

	/**
	 * Opens the editor on the selected trigger; returns false if there is no editor
	 */
	private boolean applySelection(boolean autoScroll) {
		app.trigger.editor.TriggerEditor incrementalEditor = getEditor();

		if (incrementalEditor == null)
			return false;

		incrementalEditor.openEditor(getTriggerLayout().getSelectedIndex(), autoScroll, false);

		return true;
	}

    /**
     * Creates a new trigger with a unique name, selects it and opens the editor on it.
     */
    final void createTrigger() {
        if (!canEdit())
          return;

        DiagramNode diagram = getView();

        if (diagram == null) return;

        ModelElement3 parent = diagram.getModelElement();
        // The mark calls bracket trigger creation on the view, with "1BgCrCd" before and "2EdCrCd"
        // after.
        view.mark("1BgCrCd");

        // The new trigger is added to the parent before its name is made unique, so the loop below
        // must skip the trigger itself when comparing names.
        DBTrigger timser = (DBTrigger) parent.getModelRepository().createElement("DBTrigger", true);
        view.initChild(timser);
        parent.addChild(timser);

        timser.initDefaultsFromParent(parent);

        String proposedName = timser.getName();

        if (proposedName == null || proposedName.trim().equals(""))
            proposedName = timser.getDefaultName();

        // Make the name unique among the triggers of the parent
        boolean deconflicting = false;
        String baseName = proposedName;
        int autoIndex = 2;

        // Appends an increasing suffix starting at 2 until no other trigger of the parent has the
        // name. For example, with "T" and "T2" already taken, the result is "T3". The scan
        // restarts from the first child after each rename.
        do {
          if (deconflicting)
              proposedName = baseName + autoIndex++;

          deconflicting = false;

          int count = parent.childrenCount("DBTrigger");

          for (int i = 0; i < count; i++) {
              ModelElement3 record = parent.getChildAt("DBTrigger", i);

              if (timser != record &&
                  proposedName.equals(record.getName())) {
                  deconflicting = true;
                  break;
              }
          }
        } while (deconflicting);

        // The name is set only when it differs from the name the trigger already has, which avoids
        // a redundant name change.
        if (!proposedName.equals(timser.getName()))
          timser.setNameForCreate(proposedName);

        UndoManager2.getInstance().addEdit(
                new ChangeEvent2(timser, true));

        // The listeners are attached before the layout is rebuilt, so later edits in the editor
        // reach the pane.
        attachTrigger(timser);

        app.trigger.editor.TriggerList tl = getTriggerLayout();

        tl.reloadTriggers();

        // Select the new trigger and open its editor
        int triggerIndex = tl.indexOfTrigger(timser);
        tl.selectRow(triggerIndex);
        // A pane built without a layered pane has no editor, so the editor is opened only when one
        // exists.
        if (getEditor() != null)
            getEditor().openEditor(triggerIndex, true, false);

        view.mark("2EdCrCd");
    }

    /**
     * Deletes the selected triggers, asking for confirmation first if the options say so
     */
    final boolean deleteSelected() {

        app.trigger.editor.TriggerList tl = getTriggerLayout();

        app.trigger.editor.HostedStyleProvider[] nodes = tl.getSelectedRows();

        if (nodes == null) return false;
        if (nodes.length == 1)
        {
            app.trigger.editor.HostedStyleProvider sn = tl.getSelectedRow();
            if (sn != null) {
                ModelElement3 timser = sn.getElement();

                if (OptionsRegistry.getInstance().getOptions().isConfirmElementDelete()) {
                    // The handler is told a dialog is open while it shows, and the finally block
                    // clears that flag even when the dialog is cancelled.
                    getMouseHandler().setSuspended(true);

                    try {
                        DeleteConfirmation dialog = new DeleteConfirmation(timser, timser.getModelRepository().getModel());
                        DialogWindow w = DialogWindow.create(SwingUtilities.getRoot(this), true);
                        w.setButtons(4);
                        w.setContent(dialog);

                        // Any dialog result other than OK counts as a cancel, and the method
                        // returns before any edit is begun.
                        if (w.showDialog() != DialogWindow.OK) {
                            return false;
                        }
                    }
                    finally {
                        getMouseHandler().setSuspended(false);
                    }

                    requestFocus();
                }

                // Group the deletion into one undoable edit
                CompoundEdit ce = new CompoundEdit();
                ce.setCommand(new NamedCommand(getView(), "Delete Trigger(s)", 0));
                ce.begin(0);

                UndoManager2 duif = UndoManager2.getInstance();
                boolean again = false;

                if (duif != null && duif.isRecording() && !duif.isSuspended())
                    again = true;

                // The deletion is recorded for undo before the element is deleted, so the undo
                // entry describes the element while it still exists.
                if (again)
                    duif.addEdit(new ChangeEvent2(timser, false));

                timser.delete(null);

                tl.deselectAll();

                requestRefresh();
                repaintView();

                ce.end();

                return true;
            }
        }
        else
        {
            if (OptionsRegistry.getInstance().getOptions().isConfirmElementDelete()) {
                // Collect the trigger elements for the confirmation
                int count = nodes.length;
                ModelElement3[] elements;

                elements = new ModelElement3[count];

                for (int i = 0; i < count; i++)
                    elements[i] = nodes[i].getElement();

                // Every selected trigger is assumed to belong to the same model as the first one.
                // Unlike the single-item path, this path does not set the dialog-showing flag.
                DeleteConfirmation dialog = new DeleteConfirmation(elements, elements[0].getModelRepository().getModel());
                DialogWindow w = DialogWindow.create(SwingUtilities.getRoot(this), true);
                w.setButtons(4);
                w.setContent(dialog);

                if (w.showDialog() != DialogWindow.OK) {
                    return false;
                }

                requestFocus();
            }

            // Group the deletion into one undoable edit
            CompoundEdit ce = new CompoundEdit();
            ce.setCommand(new NamedCommand(getView(), "Delete Trigger(s)", 0));
            ce.begin(0);

            ModelElement3 timser;
            UndoManager2 duif = UndoManager2.getInstance();
            boolean again = false;

            if (duif != null && duif.isRecording() && !duif.isSuspended())
                again = true;

            for (int i = 0; i < nodes.length; i++)
            {

                timser = nodes[i].getElement();

                if (again)
                    duif.addEdit(new ChangeEvent2(timser, false));

                timser.delete(null);

            }

            tl.deselectAll();

            requestRefresh();
            repaintView();
            ce.end();
            return true;
        }
        return false;
    }

    /**
     * Forces the collection order to agree with the order of the triggers in the pane
     */
    protected void reorderTriggers() {
        // Group the reorder into one undoable edit
        final CompoundEdit ce = new CompoundEdit();
        ce.setCommand(new NamedCommand(getView(), "Reorder Triggers", 0));
        ce.begin(0);

        app.trigger.editor.TriggerList tl = getTriggerLayout();
        app.trigger.editor.HostedStyleProvider[] nodes = tl.getRows();

        // With zero or one item there is nothing to reorder. The compound edit is ended before
        // returning.
        if (nodes == null || nodes.length <= 1) {
            ce.end();
            return;
        }

        ModelElementList list = new ModelElementList();

        for (app.trigger.editor.HostedStyleProvider sn : nodes)
            list.addMetaModelElement(sn.getElement());

        ModelElement3 parent = getView().getModelElement();
        UndoManager2 duif = UndoManager2.getInstance();

        if (duif != null && duif.isRecording() && !duif.isSuspended())
            duif.addEdit(new ChildOrderEdit((ModelParent) parent));

        parent.reorderChildren(list);

        requestRefresh();

        ce.end();
    }

    /**
     * Asks the diagram to show the editor for the selected triggers, or for the
     * view's element when no trigger is selected
     */
    final void notifyEditor() {
        app.trigger.editor.TriggerList tl = getTriggerLayout();

        DiagramNode thisView = getView();
        ModelElement3 timser[] = null;

        app.trigger.editor.HostedStyleProvider[] nodes = tl.getSelectedRows();

        // With no selection, the editor event targets the view's own model element instead of a
        // trigger.
        if (nodes != null && nodes.length >= 1) {
            int nCount = nodes.length;
            timser = new ModelElement3[nCount];

            for (int i = 0; i < nCount; i++)
                timser[i] = nodes[i].getElement();
        }
        else {
            timser = new ModelElement3[1];
            timser[0] = thisView.getModelElement();
        }

        EditorEvent event = new EditorEvent(ViewMode.Editor);
        event.view = thisView;
        event.elements = timser;

        thisView.getDiagram().fireChange("9SlMdCg", event.elements);
    }

	/**
	 * No Pop-Up menu
	 */
	@Override
	protected void handlePopup(MouseEvent e) {
	}

	/**
	 * Returns the index of the trigger location at the specified coordinates
	 *
	 * @param	point The location to be checked
	 */
	int indexAt(Point point) {
		return indexAt(point, false);
	}

	/**
	 * Returns the index of the trigger location at the specified point.
	 * The point is converted to unscaled coordinates.
	 *
	 * @param	point The point used to compute the index
	 * @param	title passed on to the layout
	 */
	int indexAt(Point point, boolean title) {
		ensureLayoutUpdated();
		// The passed point is converted to unscaled coordinates in place, so callers must not
		// reuse it as a screen position afterwards.
		scalePoint(point, getScale());

		return getTriggerLayout().indexAt(
			point.x, point.y, title
		);
	}

	/**
	 * Reduces the specified point by the current scale factor
	 *
	 * @param	point point in the scaled coordinates to be resolved into pixels
	 * @param	scale scaling factor to be applied
	 */
	private void scalePoint(Point point, double scale) {
		point.x = (int) (point.getX() / scale);
		point.y = (int) (point.getY() / scale);
	}

	/**
	 * Returns the dimensions of the Trigger Pane
	 */
	public Dimension getDiagramSize() {
		// Make sure the layout is current
		ensureLayoutUpdated();
		return getTriggerLayout().getScaledSize();
	}

	/**
	 * Called by Java to drive drawing
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

        if (getView() == null)
            return;

		// Rebuild the layout if needed before painting it
		ensureLayoutUpdated();

		getTriggerLayout().paintRows(g);
	}

	/**
	 * Rebuilds the layout and the editor if a refresh is pending
	 */
	final void ensureLayoutUpdated() {
        // The layout is rebuilt at most once per refresh request; paint, hit testing and size
        // queries all share it.
        if (!isRefreshPending())
            return;

        getTriggerLayout().reloadTriggers();

		// A pane built without a layered pane has no editor to reposition.
		if (getEditor() != null)
			getEditor().reposition();
        setRefreshPending(false);
	}

    /**
     * Removes the children listener from the specified view.
     */
    protected void detachElement(DiagramNode target) {
        // This passes the current listener without creating one, so detaching never allocates. If
        // none exists, null is passed.
        target.removeListener(getOrCreateElementListener(false));
    }

    /**
     * Attaches the children listener to the specified view.
     */
    protected void attachElement(DiagramNode target) {
        target.addListener(getOrCreateElementListener(true));
    }

    /**
     * Completely refreshes the pane, does not assume any previous layout is valid
     */
    public void resetAll() {
        getInteraction().reset(true);
        refreshAll();
    }

    /**
     * Refreshes the pane without regard to previous layout
     */
    public void refreshAll() {
        requestRefresh();
        handler.onFinish();
        repaintView();
    }

	/**
	 * Attaches change listeners to the element that owns the triggers and to its triggers
	 *
	 * @param	fkParent element that owns the triggers
	 */
	protected void attachTriggers(ModelElement3 fkParent) {
		PropertyChangeListener l = getOrCreateTriggerListener(true);

		fkParent.addPropertyChangeListener(l);
		// Each attached listener is also registered, so dispose can release all of them through
		// listenerRegistry.clear().
		listenerRegistry.register(l, fkParent);

		Iterator triggerIterator = fkParent.childIterator("DBTrigger");

		if (triggerIterator != null) {
			while (triggerIterator.hasNext()) {
				attachTrigger((ModelElement3) triggerIterator.next());
			}
		}
	}

    /**
     * Attaches listeners to a trigger and its stereotypes
     */
    protected void attachTrigger(ModelElement3 timser) {
        ModelElement3 trigger = timser;

        PropertyChangeListener sl = getOrCreateStereotypeListener(true);

        trigger.addPropertyChangeListener(sl);
        listenerRegistry.register(sl, trigger);

        // Now attach listeners to any existing stereotypes
        ModelElementCollection stereotypes = trigger.getModelPropertyAsMetaModelElementCollection("stereotypes");

        if (stereotypes != null)
            attachStereotypes(stereotypes);
    }

    /**
     * Helper method for attaching a stereotype collection and its contents
     */
    void attachStereotypes(ModelElementCollection stereotypes) {
        MetaElementCollectionListener l = getCollectionListener();

        stereotypes.addMetaModelElementCollectionListener(l);
        listenerRegistry.register(l, stereotypes);

        // Now attach listeners to any existing stereotypes
        Iterator iterator = stereotypes.metaModelElementIterator();

        if (iterator != null) {
            while (iterator.hasNext()) {
                ModelElement3 st = (ModelElement3) iterator.next();

                attachTriggerListener(st);
            }
        }
    }

    /**
     * Helper method for detaching a stereotype collection and its contents
     */
    void detachStereotypes(ModelElementCollection stereotypes) {
        stereotypes.removeMetaModelElementCollectionListener(collectionListener);
        listenerRegistry.unregister(collectionListener, stereotypes);

        // Now detach listeners from any existing stereotypes
        Iterator iterator = stereotypes.metaModelElementIterator();

        if (iterator != null) {
            while (iterator.hasNext()) {
                ModelElement3 st = (ModelElement3) iterator.next();

                detachTriggerListener(st);
            }
        }
    }

    /**
     * Helper method for attaching a listener to a stereotype
     */
    void attachTriggerListener(ModelElement3 st) {
        PropertyChangeListener nl = getOrCreatePropertyListener();
        st.addPropertyChangeListener(nl);
        listenerRegistry.register(nl, st);
    }

    /**
     * Helper method for detaching a listener from a stereotype
     */
    void detachTriggerListener(ModelElement3 st) {
        // Detaching uses the stored listener field. If no property listener was ever created, null
        // is passed for removal.
        st.removePropertyChangeListener(propertyListener);
        listenerRegistry.unregister(propertyListener, st);
    }

    /**
     * Returns the listener used for stereotype property changes
     */
    private PropertyChangeListener getOrCreatePropertyListener() {
        if (propertyListener == null)
            propertyListener = new NameChangeListener2(this);

        return propertyListener;
    }

    /**
     * Returns the listener used for stereotype collection changes
     */
    private MetaElementCollectionListener getCollectionListener() {
        if (collectionListener == null)
            collectionListener = new ModelListener(this);

        return collectionListener;
    }

    /**
     * Detaches the listeners from the triggers of the specified element and from their
     * stereotypes. The listener on the element itself is not removed.
     *
     * @param	parent source of the triggers
     *
     * @see		#attachTriggers(ModelElement3)
     */
    void detachTriggers(ModelElement3 parent) {
        Iterator triggerIter =
            parent.childIterator("DBTrigger");

        if (triggerIter != null) {
          while(triggerIter.hasNext()) {
            ModelElement3 timser = (ModelElement3) triggerIter.next();

            PropertyChangeListener sl = getOrCreateStereotypeListener(false);
            timser.removePropertyChangeListener(sl);
            listenerRegistry.unregister(sl, timser);

            // Now detach listeners from any existing stereotypes
            ModelElementCollection stereotypes =
                timser.getModelPropertyAsMetaModelElementCollection("stereotypes");

            if (stereotypes != null)
                detachStereotypes(stereotypes);
          }
        }
      }

    /**
     * Gets the font used to render all triggers
     */
    public Font getTriggerFont() {
        Font f = null;
        DiagramNode node = getView();

        if (node != null)
            f = node.getFontModel().getFont();

        return f;
    }

	/**
	 * Shows the menu for the selected trigger, or the pane menu when no trigger is selected
	 *
	 * @param	e The mouse event that requested the menu
	 */
	protected void showContextMenu(MouseEvent e) {
        Point p = e.getPoint();
        ModelElement3 element = getSelectedTrigger(null);

        if (element != null) {
            JPopupMenu popup = PopupMenuFactory.getInstance().createModelElementPopup(element, getView(),
                                             new ApplicationContext(this, null, new SelectionProvider2(this)));
            popup.addPopupMenuListener(new PopupListener(this));

            popup.show(e.getComponent(), p.x, p.y);
        }
        else
            handler.showPopup(e.getComponent(), e.getX(), e.getY());
	}

    /**
     * Returns the primary selected trigger as a generic meta element
     */
    protected ModelElement3 getSelectedTrigger(ModelElement3 defaultValue) {
        ModelElement3 mme = defaultValue;
        app.trigger.editor.TriggerList tl = getTriggerLayout();

        app.trigger.editor.HostedStyleProvider node = tl.getSelectedRow();

        if (node != null)
            mme = node.getElement();

        return mme;
    }

    /**
     * Returns the selected triggers as generic meta elements
     */
    protected ModelElement3[] getSelectedTriggers(ModelElement3[] defaultValue) {
        ModelElement3[] mmes = defaultValue;
        app.trigger.editor.TriggerList tl = getTriggerLayout();

        app.trigger.editor.HostedStyleProvider[] nodes = tl.getSelectedRows();

        if (nodes != null) {
            mmes = new ModelElement3[nodes.length];

            for (int i = 0; i < mmes.length; i++)
                mmes[i] = nodes[i].getElement();
        }

        return mmes;
    }

    /**
     * Alters the layout to prepare for panel removal
     */
    @Override
    public void suspend() {
        super.suspend();

        app.trigger.editor.TriggerList tl = getTriggerLayout();
        savedHighlight = tl.getFocusedRow();
        tl.setFocusedRow((app.trigger.editor.HostedStyleProvider) null);

        app.trigger.editor.HostedStyleProvider[] nodes = tl.getSelectedRows();
        // getSelectedItems is assumed non-null here, although other methods check it for null.
        int count = nodes.length;

        if (count > 0) {
            // The altered buttons are kept so resume can make them opaque and restore the normal
            // foreground colour.
            suspendedItems = nodes;
            Color fg = tl.getAccentColor();

            for (int i = 0; i < count; i++) {
                JComponent button = suspendedItems[i].getComponent();
                button.setOpaque(false);
                button.setForeground(fg);
            }
        }
    }

    /**
     * Restores the layout to its former state
     */
    @Override
    public void resume() {
        super.resume();
        app.trigger.editor.TriggerList tl = getTriggerLayout();

        if (suspendedItems != null) {
            Color fg = tl.getTextColor();
            int count = suspendedItems.length;

            for (int i = 0; i < count; i++) {
                JComponent button = suspendedItems[i].getComponent();
                button.setOpaque(true);
                button.setForeground(fg);
            }

            suspendedItems = null;
        }

        if (savedHighlight != null) {
            tl.setFocusedRow(savedHighlight);
            savedHighlight = null;
        }
    }

    /**
     * Dismisses the selection when the pane becomes inactive
     */
    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        if (!active)
            dismissSelection();
    }

    /**
     * Clears the highlighted item
     */
    public void deselectAll() {
        app.trigger.editor.TriggerList tl = getTriggerLayout();

        if (tl.getFocusedRow() != null) {
            tl.setFocusedRow((app.trigger.editor.HostedStyleProvider) null);
            repaint();
        }
    }

    /**
     * Dismisses an existing selection regardless of focus, repaints the area it covered
     * and clears the highlighted item
     */
    public void dismissSelection() {
        app.trigger.editor.TriggerList tl = getTriggerLayout();
        Rectangle region = tl.getSelectedBounds();
        tl.deselectAll();

        repaintRegion(region);

        deselectAll();
    }

    /**
     * Creates a trigger and remembers the undo position so the create can be cancelled
     */
    public void beginTriggerCreate() {
        creating = true;
        UndoManager2 duif = UndoManager2.getInstance();
        // The edit count is read before createTrigger runs, so the creation's edits follow the
        // mark.
        undoMark = duif.getEditCount();

    	createTrigger();

    }

    /**
     * Undoes the edits made since the create operation began
     */
    public void cancelTriggerCreate() {
        if (!creating)
            return;

        creating = false;
        int triggerIndex = layout.getSelectedIndex();

        UndoManager2 duif = UndoManager2.getInstance();
        // The loop runs count times: every edit made since the mark, which includes the
        // creation itself.
        int count = duif.getEditCount() - undoMark;

        for (int i = count; i > 0; i--) {
            duif.undo();
        }

        // After the undo, the selection moves to the item just before the removed trigger. If that
        // was the first item, the index becomes -1.
        layout.selectRow(triggerIndex - 1);
    }

    /**
     * Replaces the mouse and key listeners with the selection handlers
     */
    public void replaceListeners() {
        // All mouse, motion and key listeners, including those added in installListeners, are
        // removed before the selection handlers are installed, so only the new ones remain.
        MouseListener[] listeners = getMouseListeners();

        for (MouseListener listener : listeners)
            this.removeMouseListener(listener);

        MouseSelectionAdapter smh = new MouseSelectionAdapter(this);

        this.addMouseListener(smh);

        MouseMotionListener[] motionListeners = getMouseMotionListeners();

        for (MouseMotionListener listener : motionListeners)
            this.removeMouseMotionListener(listener);

        this.addMouseMotionListener(smh);

        KeyListener[] keyListeners = getKeyListeners();

        for (KeyListener listener : keyListeners)
            this.removeKeyListener(listener);

        this.addKeyListener(new KeyNavigationAdapter(this));
    }
}
