/*
 * Shows the child elements of a diagram node's model element (its columns) as a vertical list of
 * row components held in a RowList, and handles keyboard and mouse selection, in-place and dialog
 * editing, insertion, deletion, reordering and drag-and-drop. setView binds the panel to a
 * DiagramNode. It picks a child filter strategy, builds one row per accepted child and registers
 * listeners on the element, its columns, their foreign key constraints, its indexes and its class
 * attributes; detachRoot removes them for the previous node. Model changes are grouped in a
 * CompoundEdit and recorded through UndoManager2. A new order is written with reorderChildren and
 * mirrored in the rows by syncColumnIndices. Event points are divided by the zoom scale before hit
 * testing, and paint scales the graphics and shifts it down two units before drawing rows.
 */
package app.grid2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.model.PackageElement;
import app.model.ColumnElement;
import app.model.ColumnDomainRelationship;
import app.model.Column;
import app.model.IndexElement;
import app.model.TableContainer;
import app.model.ClassElement;
import app.model.AttributeElement;
import app.model.DBView;
import app.model.ItemDeleter;
import app.model.ModelParent;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.ORMClassDetail;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.EditorEvent;
import app.diagram.BoundsRecord;
import app.view.DiagramNode;
import app.schema.EditableModel;
import app.schema.ModelType;
import app.diagram.ItemInfo;
import app.editing.ExtendedModelType;
import app.dependents.Context2;
import app.dependents.NamedCommand;
import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.ui.menu.PopupMenuExt;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.transfer.TransferData;
import app.transfer.ColumnDataFlavor;
import app.transfer.ColumnCopier;
import app.items.RowHolder;
import app.items.ItemProvider;
import app.items.Node2;
import app.items.ListItem2;
import app.items.EntryQuery;
import app.glossary2.GlossaryLinker;
import v.erdview.RowList;
import v.erdview.VirtualComponent;
import v.erdview.ForeignKeyTest;
import v.erdview.VirtualComponentFactory;
import app.diagram.erd.CellRenderer;
import app.diagram.erd.MultiCellRenderer;
import app.util.Logger;
import app.undo.CompoundEdit;
import app.undo.MoveElementEdit;
import app.undo.ChangeEvent2;
import app.undo.ChildOrderEdit;
import app.undo.NamedEdit;
import app.undo4.UndoManager2;
import app.access.AccessControl;
import app.cylemex.CyleMex;
import app.transfer.ElementIdTransferable;
import app.util.NameComparer;
import app.dialog5.AppUtil;
import app.config.ViewMode;
import app.settings2.OptionsRegistry;
import app.format.panel.DeleteConfirmation;
import app.dialog.DialogWindow;
import app.filter.ItemFilter;

/**
 * Single-column vertical pane providing cell editing and row drag interactions.
 */
public abstract class ColumnListPanel extends app.split.DraggablePane
                                      implements RowHolder, Dimensions, ForeignKeyTest
{
    /**
     * These six accessors forward to selectionHandler, so selection queries and updates made
     * through this panel are answered by the SelectionSupplier built for it rather than by the
     * RowList.
     */
    public final List<Node2> getSelectedItems() { return selectionHandler.getNodes(); }
    public final List<ListItem2> getEntries(EntryQuery mode) { return selectionHandler.queryEntries(mode); }
    public final void setEntries(List<ListItem2> entries) { selectionHandler.setEntries(entries); }
    public final void clearSelection() { selectionHandler.reset(); }
    public final boolean addEntry(ListItem2 entry) { return selectionHandler.addEntry(entry); }
    public final void refreshSelection() { selectionHandler.refresh(); }
    /**
     * Field initializers run before the constructor body, so SelectionSupplier and OverlayAnchor
     * receive this panel while view, layeredPane and columnLayout are still null.
     */
    private ItemProvider selectionHandler = new SelectionSupplier(this);
    /**
     * The painter is reset before rows are painted and asked to refresh hovers afterwards, is
     * resized on every layout, and is enabled again when columns are reloaded or the type-rank
     * sort runs.
     */
    GlossaryLinker painter = new OverlayAnchor(this, this);
    /**
     * States of keyboard range selection. IDLE means no Shift-extended run is in progress, while
     * UP and DOWN record the direction in which Shift+arrow last grew the selection, so the
     * opposite arrow shrinks it instead.
     */
    private static final int SELECTION_IDLE = 1;
    private static final int SELECTION_UP = 2;
    private static final int SELECTION_DOWN = 3;
    /**
     * This is compared against the number of checked rows, not against selectionState. When
     * shrinking a run leaves it at this count, the state returns to IDLE so the next arrow starts
     * a fresh run.
     */
    private static final int SELECTION_EXTENDED = 2;
    /**
     * The only property name AttributeIds.lookup answers with a position; any other name gets -1.
     */
    public static final String ID_PROPERTY = "0AtId";
    /** The attribute ids the attribute order sort reads. */
    final AttributeIds attributeIds = new AttributeIds();
    /** Set while a drag started in this list is in progress. */
    boolean dragInProgress;
    /**
     * Owns the row components in display order. Its focus index marks the drop insertion row
     * during a drag and is -1 when no marker is set.
     */
    RowList columnLayout;
    JLayeredPane layeredPane;
    /**
     * The diagram node whose model element's children are listed. It is null until setView is
     * called, and most methods dereference it without checking.
     */
    DiagramNode editor;
    /**
     * Created on first use in setView and then reused across nodes, so the instance that was added
     * is the one later removed.
     */
    private GridElementListener childListener;
    private GridModelListener modelListener;
    private TableModelChangeListener repositoryListener;
    /**
     * Holds SELECTION_IDLE, SELECTION_UP or SELECTION_DOWN. Plain arrows, deletion, deactivation
     * and reset return it to IDLE.
     */
    int selectionState;
    /** Contrasting color for the diagram background, or null. */
    private Color themeColor;
    /**
     * The canvas given to the constructor; it is the component used when asking for edit
     * permission during a drop.
     */
    Component view;
    private GridFocusListener focusListener;
    /**
     * Cleared on every drag-over; the association branch of handleDrop uses a local variable of
     * the same name instead.
     */
    VirtualComponent dropItem;
    /** Vertical translation seen by the last paint, or -1. */
    double translateY = -1;
    /**
     * One ColumnsChangeListener shared by all indexes, so removeIndexListener can detach it with
     * the same reference.
     */
    private PropertyChangeListener indexPropertyListener;
    /**
     * When true, Enter is still consumed by handleKey but does not open the edit dialog.
     */
    boolean suppressEdit = false;
    /** Set while a drag carries element ids instead of column transfer data. */
    boolean externalDrop;
    /**
     * The current in-place cell editor, refreshed on every layout. editItem sets it to null when
     * the row may not be edited.
     */
    CellEditSession overlay;
    /**
     * Decides which children get rows (accepts) and which only get listeners (allowsDrop).
     * updateChildStrategy replaces it from the editor's model type.
     */
    NodeHandler childStrategy = new DefaultNodeHandler(this);
    /**
     * Collection listeners created on first use, so the same instances can be passed to the remove
     * calls.
     */
    private MetaElementCollectionListener columnsListener = null;
    MetaElementCollectionListener foreignKeyListener;
    PropertyChangeListener foreignKeyPropertyListener;
    private PropertyChangeListener columnPropertyListener;
    /**
     * Elements reported as highlighted by test. The list is null whenever it is empty, so test can
     * answer false without a lookup.
     */
    private ArrayList highlighted;
    /**
     * Saved by suspend and restored and cleared by resume. savedSelection is left set after
     * resume.
     */
    private VirtualComponent savedAnchor;
    private VirtualComponent[] savedSelection;
    private ArrayList savedHighlighted;
    private boolean suspended = false;

    /**
     * Layered pane given to the constructor.
     */
    @Override
    protected JLayeredPane getLayeredPane() { return layeredPane; }
    
    /**
     * Lay out the pane and reposition an active cell editor.
     */
    @Override
    public void doLayout() 
    {
        // The superclass lays out first so that the painter and the cell editor overlay use the
        // new size.
        super.doLayout();
        painter.updateSize();

        // Only an active in-place editor needs repositioning; after a layout it would otherwise
        // sit over stale row bounds.
        if (overlay != null)
        {
            overlay.refresh();
        }
    }
    
    /**
     * Column canvas.
     * @return Component
     */
    public Component getView2() { return view; }
    
    /**
     * Grid constructor.
     * @param parent Pane event handler.
     * @param ancestor Root ancestor layered pane.
     * @param canva Diagram canvas
     */
    public ColumnListPanel(app.split.PaneEventHandler parent, JLayeredPane ancestor, 
                     Component canva)
    {
        super(parent);
        view = canva;
        layeredPane = ancestor;
        // The RowList is created with this panel so that its rows can reach back to the panel.
        columnLayout = new RowList(this);
        this.addMouseListener(new GridDoubleClickHandler(this));
        this.addMouseMotionListener(new GridHoverHandler(this));
        this.addKeyListener(new GridKeyHandler(this));
        this.addFocusListener(getFocusListener());
        // Keyboard range selection starts idle, so the first arrow key moves or starts a selection
        // rather than shrinking one.
        selectionState = SELECTION_IDLE;

        // The DragSource constructor throws HeadlessException when no display is available. The
        // panel is then still built, but it has no drag or drop support.
        try
        {
            DragSource dragSource = new DragSource();
            dragSource.addDragSourceListener(new DragEndListener(this));
            // Drag gestures on the panel may start copy or move drags, and DragStartListener
            // receives them; DragEndListener receives drag-end events from the same source.
            dragSource.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY_OR_MOVE, new DragStartListener(this));
            // Registers GridDropHandler as the drop listener for this panel; the DropTarget is not
            // kept in a field.
            new DropTarget(this, new GridDropHandler(this));
        }
        catch (HeadlessException ex) 
        {
        }
    }
    
    /**
     * Set the focus listener.
     * @param pane Focus listener
     */
    protected void setFocusListener(GridFocusListener pane)
    {
        focusListener = pane;
    }
    
    /**
     * Focus listener accessor.
     * @return GridFocusListener
     */
    protected GridFocusListener getFocusListener() 
    {
        // Created on first request, so callers that suppress focus handling and the constructor
        // get the same listener.
        if (focusListener == null) 
        {
            setFocusListener(new GridFocusListener(this));
        }
        return focusListener;
    }
    
    /**
     * Show drop placeholder while dragging over the table.
     * @param dtde Drag event.
     */
    void handleDragOver(DropTargetDragEvent dtde)
    {
        try
        {
            // A drop event is built from the drag's context and location only to reach its
            // Transferable. If the data is not in ColumnDataFlavor, getTransferData throws and the
            // exception is logged.
            DropTargetDropEvent likeDrop = new DropTargetDropEvent(dtde.getDropTargetContext(),
                dtde.getLocation(), DnDConstants.ACTION_NONE, 0);
            Transferable tr = likeDrop.getTransferable();
            TransferData o = (TransferData)tr.getTransferData(ColumnDataFlavor.FLAVOR);
            // The insertion marker is shown only for columns from this node or from a node of the
            // same element type, which are the two cases handleDrop reorders.
            if (o.nodeId.equals(editor.getId()) || o.elementType.equals(editor.getElementType()))
            {
                Point pt = dtde.getLocation();
                // The point is converted in place to unzoomed coordinates. For example, (150, 90)
                // at scale 1.5 becomes (100, 60) before the row lookup.
                scalePoint(pt, getScale());
                int focusIndex = columnLayout.rowAtPoint(pt);
                columnLayout.setFocusIndex(focusIndex);
                this.repaint();
            }
            dropItem = null;
        }
        catch (Exception ex) 
        {
            Logger.error(ex);
        }
    }
    
    /**
     * Add drop columns from table or variable item provider.
     * @param dtde Drop event.
     */
    void handleDrop(DropTargetDropEvent dtde)
    {
        // One compound edit spans the whole drop and is committed at the end, so the undo records
        // made inside are grouped together.
        CompoundEdit vedit = new CompoundEdit();
        vedit.setMode(0);
        boolean b = false;
        // canAcceptDrag sets externalDrop when the drag carries element ids instead of column
        // transfer data, and that flag chooses between the two main branches.
        if (!externalDrop)
        {
            try
            {
                Transferable tr = dtde.getTransferable();
                TransferData o = (TransferData)tr.getTransferData(ColumnDataFlavor.FLAVOR);
                UndoManager2 undo = UndoManager2.getCurrent();
                // Undo records are made only when an undo manager exists, is enabled and is not
                // running.
                boolean rememberChanges = undo != null && undo.isEnabled() && !undo.isRunning();

                // Three cases: columns from this node are reordered, columns from another node of
                // the same element type are moved or copied in, and children of any other source
                // are associated as attribute mappings.
                if (editor.getId().equals(o.nodeId))
                {
                    // columns dragged within this list
                    Point pt = dtde.getLocation();
                    VirtualComponent[] items = columnLayout.getCheckedItems(true);
                    // The rows checked in this list are reinserted at the drop point. The marker
                    // is then cleared without a repaint, since reorderColumns repaints through
                    // syncColumnIndices.
                    reorderColumns(pt, items);
                    resetInsertion(false);
                }
                else if (editor.getElementType().equals(o.elementType))
                {
                    // columns dragged from another element of the same type
                    TransferData tdata = o;
                    ModelElement3 parent = editor.getModelElement();
                    ModelElement3 srcNested = null;
                    ModelElement3 srcParent;
                    DiagramElement srcEditor = editor.getDiagram().findElement(tdata.nodeId);
                    srcParent = srcEditor.getModelElement();
                    ModelElement3[] srcArray;
                    // A multi-row drag carries elementIds; otherwise the single elementId is
                    // looked up in the source node's element.
                    if (tdata.elementIds != null)
                    {
                        int nChildren = tdata.elementIds.length;
                        srcArray = new ModelElement3[nChildren];
                        for (int c = 0; c < nChildren; ++c)
                        {
                            srcArray[c] = srcParent.getChildById(tdata.elementIds[c]);
                        }
                    }
                    else
                    {
                        ModelElement3 sourceColumn = srcParent.getChildById(tdata.elementId);
                        srcArray = new ModelElement3[]{ sourceColumn};
                    }
                    if (srcArray != null && srcArray.length > 0)
                    {
                        ModelElement3[] result = null;
                        
                        if (parent.canModify())
                        {
                            // A move needs edit rights on both this node and the source node. A
                            // copy only needs this node to be editable.
                            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE)
                            {
                                if (!isEditable() || !AccessControl.canEdit(srcEditor))
                                {
                                    return;
                                }
                                vedit.setCommand(new NamedCommand(editor, "Move Column(s)", 0));
                                // move operation
                                if (rememberChanges)
                                {
                                    // For each dragged column, walking from the last to the first,
                                    // the name property and a MoveElementEdit are remembered
                                    // before ColumnCopier changes anything.
                                    for (int c = srcArray.length - 1; c >= 0; --c)
                                    {
                                        undo.remember(srcArray[c].getModelPropertyByName("name"));
                                        undo.remember(new MoveElementEdit(srcArray[c]));
                                    }
                                }
                                ColumnCopier importer = new ColumnCopier();
                                // In the move case result stays null, so the drop-point matching
                                // below compares rows against the source elements themselves.
                                importer.copyColumns(srcEditor, editor, parent, srcArray, this);
                            }
                            else
                            {
                                // copy operation
                                if (!isEditable())
                                {
                                    return;
                                }
                                vedit.setCommand(new NamedCommand(editor, "Copy Column(s)", 0));
                                ColumnCopier importer = new ColumnCopier();
                                // A copy yields new elements. Each one is remembered as a
                                // ChangeEvent2 so that undo can remove it.
                                result = importer.copyColumns(srcEditor, editor, parent, srcArray, new ModelEventAdapter(this));
                                if (rememberChanges)
                                {
                                    for (int c = 0; c < result.length; ++c)
                                    {
                                        undo.remember(new ChangeEvent2(result[c], true));
                                    }
                                }
                            }
                        }
                        else
                        {
                            // get permission to update
                            AccessControl.requestEdit(view, parent);
                        }

                        // When a marker row is set, the arriving rows are then moved to the drop
                        // point instead of staying where they were added.
                        if (columnLayout.getFocusIndex() >= 0)
                        {
                            VirtualComponent[] dropped = null;
                            int nDraggedColumns = srcArray.length;
                            VirtualComponent[] items = columnLayout.copyItems();
                            if (items != null)
                            {
                                int nColumns = items.length;
                                // The rows whose model id matches a dropped or copied element are
                                // counted, and that many rows are taken from the end of the list.
                                // For example, 4 rows plus 2 copied columns gives 6 rows, 2
                                // matches, and dropped becomes rows 4 and 5. If the row count
                                // equals the dragged count, dropped stays null and reorderColumns
                                // does nothing.
                                if (nColumns != nDraggedColumns)
                                {
                                    int nextra = 0;
                                    for (int c = 0; c < nColumns; ++c)
                                    {
                                        VirtualComponent item = items[c];
                                        int n = srcArray.length;
                                        for (int d = 0; d < n; ++d)
                                        {
                                            ModelElement3 candidate = (result != null) ? result[d] : srcArray[d];
                                            if (item.getModel().getId().equals(candidate.getId()))
                                            {
                                                ++nextra;
                                                break;
                                            }
                                        }
                                        
                                    }
                                    // take as many trailing rows as there are matching rows
                                    dropped = new VirtualComponent[nextra];
                                    for (int c = 0; c < nextra; ++c)
                                    {
                                        dropped[c] = items[nColumns - nextra + c];
                                    }
                                }
                            }
                            reorderColumns(dtde.getLocation(), dropped);
                            columnLayout.setFocusIndex(-1);
                        }
                    }
                }
                else
                {
                    // Any other source element type is handled as association: each matching child
                    // of the source is mapped onto a column of this node.
                    vedit.setCommand(new NamedCommand(editor, "Associate To Class", 0));
                    Point pt = dtde.getLocation();
                    VirtualComponent dropItem = getItemAt(pt);
                    Collection filter = new HashSet();
                    // The full id list is used only when dropping onto empty space. Dropping onto
                    // a row maps just the single elementId onto that row's column.
                    if (o.elementIds != null && o.elementIds.length != 0 && dropItem == null)
                    {
                        filter.addAll(Arrays.asList(o.elementIds));
                    }
                    else
                    {
                        filter.add(o.elementId);
                    }
                    Diagram2 umlDiagram = editor.getDiagram();
                    DiagramElement source = umlDiagram.findElement(o.nodeId);
                    Iterator vit = source.getModelElement().childIterator();
                    // Scanning stops as soon as every requested id has been found and removed from
                    // the filter.
                    while (!filter.isEmpty() && vit.hasNext())
                    {
                        ModelElement3 element = (ModelElement3)vit.next();
                        if (filter.contains(element.getId()))
                        {
                            filter.remove(element.getId());
                            b = true;
                            
                            // With no row under the pointer, a new column is created and given a
                            // unique name derived from the attribute's nickname; otherwise the
                            // row's own column is the target.
                            ModelElement3 column = (dropItem == null) ? null : dropItem.getModel();
                            boolean mapColumn = true;
                            if (column == null)
                            {
                                // create new column
                                column = createChild(editor.getModelElement(), "DBColumn");
                                column.setNameForCreate(NameUtil.uniqueName(column, element.getNickname()));
                                if (rememberChanges)
                                {
                                    undo.remember(new ChangeEvent2(column, true));
                                }
                            }
                            else
                            {
                                // If the attribute's class already has an ORM table, a mapping
                                // onto an existing column is made only when that column belongs to
                                // the same table; a newly created column is always mapped.
                                ORMClassDetail attributeClass = ((PackageElement)element.getParent()).getOrmDetail();
                                if (attributeClass != null)
                                {
                                    ModelElement3 mappedColumn = attributeClass.getTable();
                                    if (mappedColumn != null)
                                    {
                                        mapColumn = mappedColumn == column.getParent();
                                    }
                                }
                            }
                            if (mapColumn)
                            {
                                // set mapping
                                CyleMex dataMapper =
                                        new app.ddl.OrmGenerator(
                                        umlDiagram.getProject())
                                        .createFactory();
                                ModelParent var = element.getParent();
                                ModelParent columnParent = column.getParent();
                                // A class mapping is added only when the column's class is not
                                // already mapped to the attribute's parent, so repeated drops add
                                // just the attribute mapping.
                                if (((ClassElement)columnParent).getMappedParent() != var)
                                {
                                    dataMapper.addClassMapping(columnParent, var);
                                }
                                dataMapper.addAttributeMapping(column, element);
                            }
                        }
                    }
                }
            }
            catch (Throwable ex)
            {
                Logger.error(ex);
            }
        }
        else
        {
            // The flag is cleared before reading the data, so a failure here still leaves the next
            // drag to be judged afresh.
            externalDrop = false;
            try
            {
                Transferable transferable = dtde.getTransferable();
                Object o = transferable.getTransferData(ElementIdTransferable.ELEMENT_ID_FLAVOR);
                // Only an array of id strings is handled; any other payload leaves the drop
                // without changes.
                if (o instanceof String[])
                {
                    String[] idlist = (String[])o;
                    int nele = idlist.length;
                    ModelRepository2 rep = editor.getDiagram().getProject().getRepository();
                    for (int i = 0; i < nele; ++i)
                    {
                        ModelElement3 item = rep.findElement(idlist[i]);
                        if (item instanceof ColumnElement)
                        {
                            boolean canAssociate = false;
                            ModelElement3 parent = editor.getModelElement();
                            // Association needs this node's element to be a ClassElement. A column
                            // inside a TableContainer must share that class's container; a column
                            // with any other parent is always accepted.
                            if (parent instanceof ClassElement)
                            {
                                ModelParent tableContainer = item.getParent();
                                if (tableContainer instanceof TableContainer)
                                {
                                    canAssociate = (((ClassElement)parent).getContainer() == tableContainer);
                                }
                                else
                                {
                                    canAssociate = true;
                                }
                            }
                            if (canAssociate)
                            {
                                // For each accepted column, a domain relationship and a new column
                                // are created in the repository, and undo records for both are
                                // made when undo is active.
                                ColumnDomainRelationship domainLink = (ColumnDomainRelationship)
                                    rep.createElement("DBColumnDomainRelationship", true);
                                
                                UndoManager2 undo = UndoManager2.getCurrent();
                                if (undo != null && undo.isEnabled() && !undo.isRunning())
                                {
                                    undo.remember(new ChangeEvent2(domainLink, true));
                                }
                                
                                ModelElement3 column = rep.createElement("DBColumn", true);
                                String colName = item.getNickname();
                                // When the dropped column's nickname is already used by a column
                                // of this element, the suffix is incremented until no sibling name
                                // matches, and the result becomes the new column's name.
                                if (!NameComparer.sameName(colName, column.getNickname()))
                                {
                                    Iterator pit = parent.childProxyIterator("DBColumn");
                                    if (pit != null && pit.hasNext())
                                    {
                                        ArrayList names = new ArrayList(parent.childrenCount("DBColumn"));
                                        do
                                        {
                                            ModelElement4 p = (ModelElement4)pit.next();
                                            names.add(p.getNickname());
                                        }
                                        while (pit.hasNext());
                                        if (names.contains(colName))
                                        {
                                            do
                                            {
                                                colName = AppUtil.getInstance().incrementSuffix(colName);
                                            }
                                            while (names.contains(colName));
                                            column.setNameForCreate(colName);
                                        }
                                    }
                                }

                                if (undo != null && undo.isEnabled() && !undo.isRunning())
                                {
                                    undo.remember(new ChangeEvent2(column, true));
                                }
                                // The new column joins this element before the relationship links
                                // it, as source, to the dropped column, as target. beginUpdate and
                                // endUpdate bracket the two link changes.
                                parent.addChild(column);
                                domainLink.beginUpdate();
                                domainLink.setSource((Classifier)column);
                                domainLink.setTarget((Classifier)item);
                                domainLink.endUpdate();
                            }
                        }
                    }
                }
            }
            catch (Throwable anyx)
            {
                Logger.error(anyx);
            }
        }
        
        // b is set only in the association branch, when at least one source child matched. The
        // drop is accepted or rejected on that basis before the compound edit is committed.
        if (b)
        {
            dtde.acceptDrop(dtde.getDropAction());
        }
        else
        {
            dtde.rejectDrop();
        }
        vedit.commit();
    }
    
    /**
     * Create a new child element and add it to the parent.
     * @param parent Element that owns the child.
     * @param childType Model type of the child.
     * @return ModelElement3
     */
    private ModelElement3 createChild(ModelElement3 parent, String childType)
    {
        // The element is created through the parent's repository, initialized by the editor, then
        // added to the parent. Callers look up its row afterwards with findItemByColumn.
        ModelElement3 result = parent.getModelRepository().createElement(childType, true);
        editor.initChild(result);
        parent.addChild(result);
        return result;
    }

    /**
     * Clear the drop insertion index.
     * @param repaint True to repaint only if an insertion index was set.
     */
    void resetInsertion(boolean repaint)
    {
        // With repaint true, the panel repaints only if a marker was set, which avoids repaints
        // during drag exits that had no marker.
        if (repaint)
        {
            if (columnLayout.getFocusIndex() != -1)
            {
                columnLayout.setFocusIndex(-1);
                this.repaint();
            }
        }
        else
        {
            columnLayout.setFocusIndex(-1);
        }
    }
    
    /**
     * Order columns according to new model order.
     * All of the given items are inserted at the drop point
     * between the non-selected items, and the model order is updated.
     * @param point Window coordinate drop point.
     * @param selectedItems Items to insert at the drop point (optional).
     */
    private void reorderColumns(Point point, VirtualComponent[] selectedItems)
    {
        // Reordering needs edit rights on the node. Without them no compound edit is opened.
        if (!isEditable())
        {
            return;
        }
        CompoundEdit vedit = new CompoundEdit();
        vedit.setCommand(new NamedCommand(editor, "Reorder Columns", 0));
        vedit.setMode(0);
        if (selectedItems != null && selectedItems.length > 0)
        {
            Point pt = point;
            // The caller's point is scaled in place, so it is in unzoomed coordinates after this
            // call.
            scalePoint(pt, getScale()); 
            int tableIndex = columnLayout.rowAtPoint(pt);
            int nCorrect = 0;
            
            List items0 = new ArrayList();
            VirtualComponent[] columns = columnLayout.copyItems();
            int nColumns = columns.length;
            // Unselected rows keep their relative order, and selected rows above the drop row are
            // counted to shift the insertion index. Example: rows A,B,C,D,E with B and C selected,
            // dropped on row 4: nCorrect is 2, the kept list is A,D,E, copyIndex is 2, and
            // inserting C then B gives A,D,B,C,E.
            for (int c = 0; c < nColumns; ++c)
            {
                VirtualComponent column = columns[c];
                if (!column.isSelected())
                {
                    // item stays in collection
                    items0.add(column.getModel());
                }
                else if (c < tableIndex)
                {
                    // item is removed from collection
                    ++nCorrect;
                }
            }
            int copyIndex = tableIndex - nCorrect;
            // A drop row past the kept rows is clamped so the items are appended at the end.
            if (copyIndex > items0.size())
            {
                copyIndex = items0.size();
            }
            // insert in reverse to keep the original order
            for (int i = selectedItems.length - 1; i >= 0; --i) 
            {
                items0.add(copyIndex, selectedItems[i].getModel());
            }
            
            int nItems = items0.size();
            ModelElementCollection newSort = new ModelElementList();
            ModelElement3[] items = new ModelElement3[nItems];
            items0.toArray(items);
            for (int i = 0; i < nItems; i++)
            {
                newSort.addMetaModelElement(items[i]);
            }
            // The ChildOrderEdit is built before the children are reordered, and it is remembered
            // only after the rows have been realigned with the new model order.
            ChildOrderEdit reorderUndo = new ChildOrderEdit((ModelParent)editor.getModelElement());
            editor.getModelElement().reorderChildren(newSort);
            syncColumnIndices();
            UndoManager2.rememberCurrent(reorderUndo);            
        }
        vedit.commit();
    }
    
    /**
     * Attach the panel to a diagram node.
     */
    @Override
    public void setView(DiagramNode editor)
    {
        // Setting the same node again does nothing, so the listeners are not registered twice.
        if (this.editor != editor)
        {
            if (this.editor != null)
            {
                // Listeners of the previous node are removed before the field changes, so they are
                // detached from the old element and the old diagram.
                detachRoot(this.editor.getModelElement());
                if (modelListener != null)
                {
                    this.editor.removeModelListener(modelListener);
                }
                if (repositoryListener != null)
                {
                    this.editor.getDiagram().removeChangeListener(repositoryListener);
                }
            }
            this.editor = editor;
            if (this.editor != null)
            {
                if (childListener == null)
                {
                    childListener = new GridElementListener(this);
                }
                ModelElement3 modelElement = this.editor.getModelElement();
                // The strategy must be chosen before attachRoot, because addChildItems asks
                // childStrategy which children get rows.
                updateChildStrategy();
                attachRoot(modelElement);
                if (modelListener == null)
                {
                    modelListener = new GridModelListener(this);
                }
                this.editor.addModelListener(modelListener);
                if (repositoryListener == null)
                {
                    repositoryListener = new TableModelChangeListener(this);
                }
                this.editor.getDiagram().addChangeListener(repositoryListener);
                // The theme color depends on the new node's background and on whether its diagram
                // is colored.
                updateTheme();
            }
        }
    }

    /**
     * Active diagram view.
     * @return DiagramNode
     */
    @Override
    public DiagramNode getView() { return editor; }

    /**
     * @return Model type of the listed children.
     */
    protected abstract String getChildType();
    
    /**
     * Customized element test.
     * @param element Element to check.
     * @return True if included
     */
    protected abstract boolean isIncluded(ModelElement3 element);
    
    /**
     * Customized element test.
     * @param element Element to check.
     * @return True if excluded
     */
    protected abstract boolean isExcluded(ModelElement3 element);

    /**
     * Choose the child filter from the model type of the editor.
     */
    final void updateChildStrategy()
    {
        // The mode starts at 1 and is read from the child model type only when the editor is an
        // EditableModel.
        int factoryType = 1;
        EditableModel editable = null;
        ModelType definitionType = null;
        if (editor instanceof EditableModel)
        {
            editable = (EditableModel)editor;
            definitionType = editable.getChildModelType(getChildType());
            factoryType = definitionType.getMode(editable);
            // An inherited mode is resolved to a default: the extended default for an
            // ExtendedModelType, otherwise the plain default.
            if (factoryType == definitionType.getInheritedMode())
            {
                if (definitionType instanceof ExtendedModelType)
                {
                    factoryType = ((ExtendedModelType)definitionType).getExtendedDefaultMode();
                }
                else
                {
                    factoryType = definitionType.getDefaultMode();
                }
            }
        }
        // The id mode selects IdFilter; the expand and checked modes are recognized only for an
        // ExtendedModelType; every other mode falls back to CompositeFilter.
        if (factoryType == definitionType.getIdMode())
        {
            childStrategy = new IdFilter(this, editable, definitionType);
        }
        else
        {
            boolean factoryOk = false;
            if (definitionType instanceof ExtendedModelType)
            {
                ExtendedModelType extended = (ExtendedModelType)definitionType;
                if (factoryType == extended.getExpandMode())
                {
                    factoryOk = true;
                    childStrategy = new ProcedureExpandFilter(this);
                }
                else if (factoryType == extended.getCheckedMode())
                {
                    factoryOk = true;
                    childStrategy = new CheckedColumnList(this);
                }
            }
            if (!factoryOk)
            {
                childStrategy = new CompositeFilter(this);
            }
        }
    }

    /**
     * Attach listeners to the root and sort the columns for sorted modes.
     * @param root Root element.
     */
    private void attachRoot(ModelElement3 root)
    {
        attachListeners(root);
        
        int sortMode = ((ItemInfo)editor).getSortMode();
        // Only the nickname (2), type then nickname (3) and type rank (4) sorts realign rows on
        // attach; modes 0 and 1 keep the order in which rows were added.
        if (sortMode == 2 || sortMode == 3 || sortMode == 4)
        {
            syncColumnIndices();
        }
    }
    
    /**
     * Attach listeners to the root element, its listed children,
     * its attributes and its indexes.
     * @param root Root element (optional).
     */
    private void attachListeners(ModelElement3 root)
    {
        if (root != null)
        {
            // The root's property listener is added first, then rows for its listed children, then
            // attribute and index listeners.
            root.addPropertyChangeListener(childListener);
            String childType = null;
            childType = getChildType();
            // View columns come from the view's column collection rather than from its children,
            // and only when the root really is a DBView.
            if ("DBViewColumn".equals(childType))
            {
                if (root instanceof DBView)
                {
                    DBView dbView = (DBView)root;
                    ModelElementCollection columns = dbView.getViewColumns(false);
                    if (columns != null)
                    {
                        addChildItems(columns.metaModelElementIterator());
                    }
                }
            }
            else
            {
                addChildItems(root.childIterator(childType));
            }
            
            if (root instanceof ClassElement)
            {
                addColumnListeners(((ClassElement)root).getAttributeCollection());
            }

            // Each DBIndex child gets the shared index property listener.
            Iterator iit = root.childIterator("DBIndex");
            if (iit != null && iit.hasNext())
            {
                do
                {
                    Object item = iit.next();
                    if (item instanceof IndexElement)
                    {
                        IndexElement index = (IndexElement)item;
                        addIndexListener(index);
                    }
                }
                while (iit.hasNext());
            }
        }
    }

    /**
     * Add accepted children to the layout and listen to their foreign keys.
     * @param it Child iterator (optional).
     */
    private void addChildItems(Iterator it)
    {
        if (it != null)
        {
            while (it.hasNext())
            {
                ModelElement3 item = (ModelElement3)it.next();
                // An accepted child gets element listeners and, when the factory returns a
                // component, a row plus listeners on its foreign key collection and on each
                // constraint in it. A child that is not accepted but allows drops gets element
                // listeners only and no row.
                if (childStrategy.accepts(item))
                {
                    childListener.addElementListeners(item);
                    VirtualComponent dbComponent = VirtualComponentFactory.getInstance().
                        createComponent(item, editor, this, this, this);
                    if (dbComponent != null)
                    {
                        columnLayout.addItem(dbComponent);
                        ModelElementCollection fkc = item.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                        if (fkc != null)
                        {
                            // The collection listener reacts to constraints being added or
                            // removed, while the property listener watches each constraint that
                            // already exists.
                            fkc.addMetaModelElementCollectionListener(this.getForeignKeyListener());
                            Iterator fkcit = fkc.metaModelElementIterator();
                            if (fkcit != null)
                            {
                                while (fkcit.hasNext())
                                {
                                    ModelElement3 fkcObject = (ModelElement3)fkcit.next();
                                    fkcObject.addPropertyChangeListener(this.getForeignKeyPropertyListener());
                                }
                            }
                        }
                    }
                }
                else if (childStrategy.allowsDrop(item))
                {
                    childListener.addElementListeners(item);
                }
            }
        }
    }
    
    /**
     * Add a listener that reacts to index changes.
     * @param index Table index.
     */
    void addIndexListener(IndexElement index)
    {
        // Created on the first index, then shared by every index.
        if (indexPropertyListener == null)
        {
            indexPropertyListener = new ColumnsChangeListener(this);
        }
        index.addPropertyChangeListener(indexPropertyListener);
    }
    
    /**
     * Remove the index listener.
     */
    void removeIndexListener(IndexElement index)
    {
        index.removePropertyChangeListener(indexPropertyListener);
    }

    /**
     * Detach all table columns and the table.
     * @param root Table (optional).
     */
    private void detachRoot(ModelElement3 root)
    {
        // The root listener and its column and index listeners are removed only if childListener
        // was ever created. Attribute listeners of a ClassElement are removed in either case.
        if (childListener != null && root != null)
        {
            root.removePropertyChangeListener(childListener);
            detachListeners(root);
        }
        if (root instanceof ClassElement)
        {
            removeColumnListeners(((ClassElement)root).getAttributeCollection());
        }
    }
    
    /**
     * Detach listeners from the columns and indexes of the root.
     * @param root Table (optional).
     */
    private void detachListeners(ModelElement3 root)
    {
        if (root != null)
        {
            // Listeners are removed from DBColumn children and their foreign key constraints,
            // using the listener fields directly.
            Iterator columnit = root.childIterator("DBColumn");
            if (columnit != null)
            {
                while (columnit.hasNext())
                {
                    ModelElement3 item = (ModelElement3)columnit.next();
                    childListener.removeElementListeners(item);
                    ModelElementCollection fkc = item.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
                    if (fkc != null)
                    {
                        fkc.removeMetaModelElementCollectionListener(this.foreignKeyListener);
                        Iterator fkcit = fkc.metaModelElementIterator();
                        if (fkcit != null)
                        {
                            while (fkcit.hasNext())
                            {
                                ModelElement3 fkcObject = (ModelElement3)fkcit.next();
                                fkcObject.removePropertyChangeListener(this.foreignKeyPropertyListener);
                            }
                        }
                    }
                }
            }
            // Index listeners are removed with the same shared instance that addIndexListener
            // attached.
            Iterator indexit = root.childIterator("DBIndex");
            if (indexit != null)
            {
                while (indexit.hasNext())
                {
                    Object item = indexit.next();
                    if (item instanceof IndexElement)
                    {
                        removeIndexListener((IndexElement)item);
                    }
                }
            }
        }
    }
    
    /** 
     * Getter for the link painter.
     * @return Painter object
     */
    public GlossaryLinker getPainter() 
    { 
        return painter; 
    }

    /**
     * Draw the table of columns.
     * @param g Graphics context.
     */
    @Override
    public void paint(Graphics g)
    {
        // Reset so translateY stays -1 when there is no node or diagram to paint.
        translateY = -1;
        super.paint(g);
        if (editor != null && editor.getDiagram() != null)
        {
            Graphics2D g2 = ((Graphics2D)g);
            AffineTransform at = g2.getTransform();
            if (at != null)
            {
                // Records the vertical translation of the graphics so other code can read where
                // the panel was last painted.
                translateY = at.getTranslateY();
            }
            double scale = getScale(); // zoom setting
            app.diagram7.Style2 line = editor.getStroke();
            // A stroke is built only for a positive line weight; otherwise the graphics keeps its
            // current stroke.
            BasicStroke stroke = (line == null || line.getWeight() <= 0) ? null : new BasicStroke(line.getWeight());
            if (stroke != null)
            {
                g2.setStroke(stroke);
            }
            // Drawing happens in unzoomed units: the top border spans the unscaled width, for
            // example 300 pixels at scale 1.5 becomes 200 units.
            g2.scale(scale, scale);
            // top border line
            g.drawLine(0, 0, (int)(this.getWidth() / scale), 0);
            // Rows are painted two units below the top border. This matches the 2 + 2 in
            // getPreferredSize and the 2.0F offset passed by getItemBounds.
            g2.translate(0, 2);
            painter.reset();
            columnLayout.paintItems(g);
            painter.refreshHovers();
            // The translation and then the scale are undone, in reverse order, so later painting
            // sees the original transform.
            g2.translate(0, -2);
            g2.scale(1 / scale, 1 / scale);
        }
    }
    
    /**
     * Return preferred size of grid.
     * @return Dimension size
     */
    @Override
    public Dimension getPreferredSize()
    {
        // The layout size is taken in unzoomed units, two units are added at top and bottom, and
        // the result is scaled. For example, 120 by 200 at scale 1.5 gives 180 by 306.
        Point maxSize = columnLayout.computePreferredSize();
        return new Dimension((int)(maxSize.x * getScale()),
            (int)((maxSize.y + 2 + 2) * getScale()));
    }

    /**
     * Point containment test.
     * @param x X-coordinate.
     * @param y Y-coordinate.
     * @return boolean True if point is considered in bounds.
     */
    @Override
    public boolean contains(int x, int y)
    {
        // Both overloads combine the superclass test with acceptsPoint.
        boolean b = super.contains(x, y);
        return b && acceptsPoint(x, y);
    }
    
    /** 
     * Point containment test.
     * @param point Window point.
     * @return boolean True to include the point
     */
    @Override
    public boolean contains(Point point)
    {
        boolean b = super.contains(point);
        return b && acceptsPoint(point.x, point.y);
    }
    
    /**
     * Accept every point.
     * @param x X-coordinate of item.
     * @param y Y-coordinate of item.
     * @return boolean True to include the point
     */
    private boolean acceptsPoint(int x, int y)
    {
        return true;
    }
        
    /**
     * Popup trigger events are ignored.
     * @param e Popup trigger event.
     */
    @Override
    protected void handlePopup(MouseEvent e)
    {
    }
    
    /**
     * Show the popup menu for the item at the point; otherwise let the
     * handler show its popup.
     * @param point Window coordinates.
     * @param isControlDown Ctrl key state.
     * @return True if the item popup was shown.
     */
    boolean showContextMenu(Point point, boolean isControlDown)
    {
        // getItemAt scales the point in place, so the popup multiplies by the scale to get back to
        // panel pixels. For example, a click at (150, 90) at scale 1.5 is looked up at (100, 60)
        // and the menu opens at (150, 90).
        VirtualComponent hit = getItemAt(point);
        if (hit != null && hit.isEditable())
        {
            // Ctrl or an already selected row keeps the other selected rows, so right-clicking
            // inside a multi-selection offers the menu for all of them.
            toggleItem(hit, isControlDown || hit.isSelected());
            this.fireSelectionChanged();
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(true);
            int nselected =(checkedItems == null) ? 0 : checkedItems.length;

            JPopupMenu popup = PopupMenuFactory.getInstance().
                createModelElementPopup(hit.getModel(), editor, new 
                    ApplicationContext(this, null,
                        new CompositeSource(this)
                ));
            if (popup instanceof PopupMenuExt)
            {
                // The extended popup is given every checked row's model, not just the clicked one.
                if (nselected > 0)
                {
                    ModelElement3[] modelElements = new ModelElement3[nselected];
                    for (int i = 0; i < nselected; ++i)
                    {
                        modelElements[i] = checkedItems[i].getModel();
                    }
                    ((PopupMenuExt)popup).setElements(modelElements);
                }
            }
            popup.addPopupMenuListener(new PopupMenuHandler(this));
            double scale = getScale();
            popup.show(this, (int)(point.x * scale), (int)(point.y * scale));
            return true;
        }
        // A point over no row, or over a row that is not editable, falls through to the handler's
        // own popup.
        handler.showPopup(this, (int)(point.x * getScale()), (int)(point.y * getScale()));
        return false;
    }
    
    /**
     * Append a new column, select it and begin editing it.
     */
    final void addNewColumn()
    {
        // The node event is fired before the column is created. The new column is remembered for
        // undo whenever an undo manager exists, without checking whether it is enabled.
        ModelElement3 table = editor.getModelElement();
        editor.fireEvent("2BgCrChd");
        
        ModelElement3 column = createChild(table, "DBColumn");
        UndoManager2 undo = UndoManager2.getCurrent();
        if (undo != null)
        {
            undo.remember(new ChangeEvent2(column, true));
        }
        selectNewItem(column);
    }
    
    /**
     * Select or deselect the item and repaint.
     * @param item Column to select
     * @param multi True to multi-select
     */
    /** Selects or deselects the row alone, keeping the other rows' selection. */
    void setItemSelected(VirtualComponent item, boolean selected)
    {
        // Passes true as the multi flag, so only this row's checked state changes.
        columnLayout.setCheckedAndNotify(item, true, selected);
    }

    void selectItem(VirtualComponent item, boolean multi)
    {
        // Goes through the RowList's toggle, then repaints.
        columnLayout.toggleChecked(item, multi);
        this.repaint();
    }
    
    /**
     * Select or deselect the item, anchor it, and repaint.
     * @param item Item to select.
     * @param multi True to multi-select.
     */
    private void toggleItem(VirtualComponent item, boolean multi)
    {
        // Passes true as the last argument, so the row ends up checked. multi chooses whether the
        // other rows stay checked.
        columnLayout.setCheckedAndNotify(item, multi, true);
        this.repaint();
    }
    
    /**
     * Check item above checked item.
     * If no item is checked, select the first list item.
     * Shift key multi-selects.
     * @param multi True to multi-select.
     */
    private void moveSelectionUp(boolean multi)
    {
        // Example with rows 0 to 4 and row 3 selected while idle: Shift+Up checks row 2 as well
        // and sets UP, a second Shift+Up adds row 1, Shift+Down then unchecks the top row, and
        // plain Up selects only the row above. Plain Up on row 0 wraps to the last row.
        int selectionState0 = selectionState; // previous selection state
        if (!multi)
        {
            // A plain arrow resets the state, but the branch below is chosen from the previous
            // state.
            selectionState = SELECTION_IDLE;
        }
        if (selectionState0 == SELECTION_IDLE)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = ((checkedItems == null) ? 0 : checkedItems.length);
            if (nSelections > 0)
            {
                // The first checked row, in list order, is the one above which the selection
                // moves.
                VirtualComponent lastSelection = checkedItems[0];
                int index = columnLayout.indexOf(lastSelection);
                if (index > 0)
                {
                    lastSelection = columnLayout.getItem(index - 1);
                    columnLayout.setChecked(lastSelection, multi);
                    this.fireSelectionChanged();
                    if (multi)
                    {
                        selectionState = SELECTION_UP;
                    }
                }
                else
                {
                    // index == 0
                    if (!multi)
                    {
                        // wrap up
                        lastSelection = columnLayout.getItem(columnLayout.size() - 1);
                        columnLayout.setCheckedAndNotify(lastSelection, false, true);
                        this.fireSelectionChanged();
                    }
                }
            }
            else
            {
                // With nothing checked, Up selects the first row rather than the last.
                if (columnLayout.size() > 0)
                {
                    columnLayout.setChecked(columnLayout.getItem(0), false);
                    this.fireSelectionChanged();
                }
            }
        }
        else if (selectionState0 == SELECTION_DOWN)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = (checkedItems == null) ? 0 : checkedItems.length;
            // After growing downwards, Shift+Up shrinks the run from its bottom end, while plain
            // Up collapses it to the row above its top, or to its top row when that is row 0.
            if (nSelections > 1)
            {
                if (multi)
                {
                    // remove the last item
                    columnLayout.setCheckedAndNotify(checkedItems[nSelections - 1], true, false);
                    if (nSelections == SELECTION_EXTENDED)
                    {
                        selectionState = SELECTION_IDLE;
                    }
                }
                else
                {
                    // select only the item above the first selected item
                    VirtualComponent lastSelection = checkedItems[0];
                    int index = columnLayout.indexOf(lastSelection);
                    if (index > 0)
                    {
                        lastSelection = columnLayout.getItem(index - 1);
                    }
                    columnLayout.setCheckedAndNotify(lastSelection, false, true);
                }
                this.fireSelectionChanged();
            }
        }
        else if (selectionState0 == SELECTION_UP)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = (checkedItems == null) ? 0 : checkedItems.length;
            if (nSelections > 1)
            {
                // While growing upwards, one more row above the topmost checked row is added; at
                // row 0 the selection stays as it is.
                int index = columnLayout.indexOf(checkedItems[0]);
                if (index > 0)
                {
                    VirtualComponent checkItem = columnLayout.getItem(index - 1);
                    columnLayout.setCheckedAndNotify(checkItem, multi, true);
                    this.fireSelectionChanged();
                }
            }
        }
        this.repaint();
    }
    
    /**
     * Check the item below the last selected item.
     * If the selection is empty, select the first item.
     * @param multi True to multi-select.
     */
    private void moveSelectionDown(boolean multi)
    {
        // Mirrors moveSelectionUp: Shift+Down grows the run below its last row, Shift+Up shrinks
        // it from the top, and plain Down moves to the row after the last checked one, wrapping to
        // row 0.
        int selectionState0 = selectionState;
        if (!multi)
        {
            selectionState = SELECTION_IDLE;
        }
        if (selectionState0 == SELECTION_IDLE)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = (checkedItems == null) ? 0 : checkedItems.length;
            if (nSelections > 0)
            {
                VirtualComponent lastSelection = checkedItems[nSelections - 1];
                int index = columnLayout.indexOf(lastSelection);
                if (index < columnLayout.size() - 1)
                {
                    lastSelection = columnLayout.getItem(index + 1);
                    columnLayout.setChecked(lastSelection, multi);
                    if (multi)
                    {
                        selectionState = SELECTION_DOWN;
                    }
                }
                else
                {
                    // index == size() - 1
                    if (!multi)
                    {
                        // wrap down
                        lastSelection = columnLayout.getItem(0);
                        columnLayout.setCheckedAndNotify(lastSelection, false, true);
                    }
                }
            }
            else
            {
                if (columnLayout.size() > 0)
                {
                    columnLayout.setChecked(columnLayout.getItem(0), false);
                }
            }
            
            // In the idle state a selection event is fired even when nothing changed, such as
            // Shift+Down on the last row.
            this.fireSelectionChanged();
        }
        else if (selectionState0 == SELECTION_UP)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = (checkedItems == null) ? 0 : checkedItems.length;
            if (nSelections > 1)
            {
                if (multi)
                {
                    // remove the first item
                    columnLayout.setCheckedAndNotify(checkedItems[0], true, false);
                    if (nSelections == SELECTION_EXTENDED)
                    {
                        selectionState = SELECTION_IDLE;
                    }
                }
                else
                {
                    // select only the item below the last selected item
                    VirtualComponent lastSelection = checkedItems[nSelections - 1];
                    int index = columnLayout.indexOf(lastSelection);
                    if (index < columnLayout.size() - 1)
                    {
                        lastSelection = columnLayout.getItem(index + 1);
                    }
                    columnLayout.setCheckedAndNotify(lastSelection, false, true);
                }
                this.fireSelectionChanged();
            }
        }
        else if (selectionState0 == SELECTION_DOWN)
        {
            VirtualComponent[] checkedItems = columnLayout.getCheckedItems(false);
            int nSelections = (checkedItems == null) ? 0 : checkedItems.length;
            if (nSelections > 1)
            {
                // Extends the run by the row below its last checked row, unless that row is
                // already the last one.
                int index = columnLayout.indexOf(checkedItems[nSelections - 1]);
                if (index < columnLayout.size() - 1)
                {
                    VirtualComponent checkItem = columnLayout.getItem(index + 1);
                    columnLayout.setCheckedAndNotify(checkItem, multi, true);
                    this.fireSelectionChanged();
                }
            }
        }
        this.repaint();
    }
    
    /**
     * Notify the diagram of the selected elements.
     * If no items are selected, the root element is sent.
     */
    final void fireSelectionChanged()
    {
        // Listeners always receive at least one element: the checked rows' models, or the node's
        // own element when nothing is checked.
        ModelElement3[] elements = null;
        VirtualComponent[] selections = columnLayout.getCheckedItems(false);
        if (selections != null)
        {
            int nSelections = selections.length;
            if (nSelections > 0)
            {
                elements = new ModelElement3[nSelections];
                for (int j = 0; j < nSelections; ++j)
                {
                    elements[j] = selections[j].getModel();
                }
            }
        }
        if (elements == null)
        {
            elements = new ModelElement3[1];
            elements[0] = editor.getModelElement();
        }

        // The event carries the node and the elements, and it is sent only when the node has a
        // diagram.
        EditorEvent me = new EditorEvent(ViewMode.Editor);
        me.view = editor;
        me.elements = elements;
        if (editor != null)
        {
            Diagram2 ud = editor.getDiagram();
            if (ud != null)
            {
                ud.fireChange("9SlMdCg", me);
            }
        }
    }
    
    /**
     * Move columns up one row.
     * @param multi Shift key state (unused).
     */
    private void moveItemsUp(boolean multi)
    {
        // All target positions are computed before any row moves. If any checked row is already at
        // the top, nothing moves, so the block keeps its shape; for example, rows 1 and 3 move to
        // 0 and 2, but rows 0 and 2 stay put.
        VirtualComponent[] items = columnLayout.getCheckedItems(true);
        int nItems = (items == null) ? 0 : items.length;
        if (nItems > 0)
        {
            int[] positions = new int[nItems];
            for (int i = 0; i < nItems; ++i)
            {
                VirtualComponent item = items[i];
                int index = columnLayout.indexOf(item);
                if (index > 0)
                {
                    positions[i] = index - 1;
                }
                else
                {
                    positions = null;
                    break;
                }
            }
            if (positions != null)
            {
                for (int i = 0; i < nItems; ++i)
                {
                    VirtualComponent item = items[i];
                    columnLayout.moveItem(item, positions[i]);
                }
                // The new row order is then written to the model so that it persists and can be
                // undone.
                applyColumnOrder();
            }
        }
    }

    /**
     * Move columns down one row.
     * @param multi Shift key state (unused).
     */
    private void moveItemsDown(boolean multi)
    {
        // As in moveItemsUp, one checked row on the last line cancels the whole move.
        VirtualComponent[] items = columnLayout.getCheckedItems(true);
        int nItems = (items == null) ? 0 : items.length;
        if (nItems > 0)
        {
            int[] positions = new int[nItems];
            int siz = columnLayout.size();
            for (int i = 0; i < nItems; ++i)
            {
                VirtualComponent item = items[i];
                int index = columnLayout.indexOf(item);
                if (index < siz - 1)
                {
                    positions[i] = index + 1;
                }
                else
                {
                    positions = null;
                    break;
                }
            }
            if (positions != null)
            {
                // Rows are moved bottom-first, the reverse of moveItemsUp's top-first order.
                for (int i = nItems - 1; i >= 0; --i)
                {
                    columnLayout.moveItem(items[i], positions[i]);
                }
                applyColumnOrder();
            }
        }
    }
    
    /**
     * Write the current row order back to the model.
     */
    private void applyColumnOrder()
    {
        // The model's child order is rebuilt from the rows as they now stand. With undo active, a
        // named ChildOrderEdit is remembered and the pending events are cleared before the
        // reorder.
        CompoundEdit vedit = new CompoundEdit();
        vedit.setMode(0);
        VirtualComponent[] items = columnLayout.copyItems();
        int nItems = (items == null) ? 0 : items.length;
        if (nItems > 0)
        {
            ModelElementCollection newSort = new ModelElementList();
            for (int i = 0; i < nItems; ++i)
            {
                newSort.addMetaModelElement(items[i].getModel());
            }
                ModelElement3 owner = editor.getModelElement();
                UndoManager2 undo = UndoManager2.getCurrent();
                if (undo != null && undo.isEnabled() && !undo.isRunning())
                {
                    NamedEdit vEdit = (NamedEdit)undo.remember(new ChildOrderEdit((ModelParent)owner));
                    vEdit.setName("Reorder Column(s)");
                    undo.clearEvents();
                }
                owner.reorderChildren(newSort);
        }
        vedit.commit();
    }

    /**
     * Reorder the rows according to the sort mode of the editor.
     */
    final void syncColumnIndices()
    { 
        // Rows are realigned with the model. Mode 0 follows the model's child order, 1 the
        // attribute order, 2 the nickname, 4 the type rank, and 3 the type then the nickname. When
        // there are no DBColumn children, only the repaint and the event run.
        ModelElement3 owner = editor.getModelElement();
        Iterator it = owner.childIterator("DBColumn");
        if (it != null && it.hasNext())
        {
            int sortMode = ((ItemInfo)editor).getSortMode();
            if (sortMode == 0)
            {
                int i = 0;
                while (it.hasNext())
                {
                    ModelElement3 column = (ModelElement3)it.next();
                    VirtualComponent item = columnLayout.findItemByColumn(column);
                    if (item != null)
                    {
                        // A column without a row is skipped without advancing i, so rows are
                        // packed in model order from position 0.
                        columnLayout.moveItem(item, i++);
                    }
                }
            }
            else if (sortMode == 1)
            {
                sortColumns(owner, new AttributeOrderComparator(this));
            }
            else if (sortMode == 2)
            {
                sortColumns(owner, new NicknameComparator(this));
            }
            else if (sortMode == 4)
            {
                sortColumns(owner, new TypeRankComparator(this));
            }
            else if (sortMode == 3)
            {
                sortColumns(owner, new TypeNicknameComparator(this));
            }
        }
        this.repaint();
        editor.fireEvent("1DsCmc");
    }
    
    private void sortColumns(ModelElement3 owner, Comparator comparator)
    {
        // A copy is sorted, so the model's child order is unchanged and only rows move.
        // Arrays.sort on objects is stable, so equal keys keep their model order. With one column
        // or none there is nothing to sort.
        ModelElement3[] children = owner.toChildrenArray("DBColumn");
        int nCol = children.length;
        if (nCol > 1)
        {
            ModelElement3[] sort2 = new ModelElement3[nCol];
            System.arraycopy(children, 0, sort2, 0, nCol);
            Arrays.sort(sort2, comparator);
            for (int j = 0; j < nCol; ++j)
            {
                VirtualComponent item = columnLayout.findItemByColumn(sort2[j]);
                if (item != null)
                {
                    columnLayout.moveItem(item, j);
                }
            }
        }
    }
    
    /**
     * Create an in-place editor for the item.
     * @param item Row to edit.
     * @param clean Clear existing text.
     * @param expand Expand flag passed to the editor.
     */
    void editItem(VirtualComponent item, boolean clean, boolean expand)
    {
        // A null item still opens a session; a row that may not be edited clears the current
        // session instead.
        if (item == null || item.isEditable())
        {
            overlay = new CellEditSession(this, columnLayout, item, clean, expand);
        }
        else
        {
            overlay = null;
        }
    }
    
    /**
     * Start in-place editing of the single selected item.
     */
    final void resetFocusItem()
    {
        // In-place editing starts only when exactly one row is checked, as reported by
        // getOnlyChecked.
        VirtualComponent checkedItem = columnLayout.getOnlyChecked(true);
        if (checkedItem != null)
        {
            editItem(checkedItem, false, false);
        }
    }
    
    /**
     * Open the edit dialog for the single selected item.
     */
    private void editSelected()
    {
        VirtualComponent selectedItem = columnLayout.getOnlyChecked(true);
        if (selectedItem != null)
        {
            // The focus listener is suppressed while the dialog is open and restored in finally,
            // even if the dialog throws, before focus returns to the panel.
            getFocusListener().setSuppressed(true);
            try
            {
                showEditDialog(selectedItem.getModel());
            }
            finally
            {
                getFocusListener().setSuppressed(false);
            }
            this.requestFocus();
        }
    }
    
    /**
     * Determine if the editor may be changed.
     * @return boolean True if changes are allowed.
     */
    final boolean isEditable()
    {
        return AccessControl.canEdit(editor);
    }
    
    /**
     * Test for modification permission.
     * @return boolean True if all checked items may be altered.
     */
    private boolean allItemsEditable()
    {
        // Deleting or changing rows needs rights on the node and on every checked row's model;
        // when nothing is checked, the node's rights decide.
        if (!isEditable()) return false;
        VirtualComponent[] items = columnLayout.getCheckedItems(false);
        if (items != null)
        {
            for (int c = 0; c < items.length; ++c)
            {
                if (!AccessControl.canModify(items[c].getModel()))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Create a column of the selected item's type in the same parent,
     * select it and begin editing it.
     */
    final void insertColumn()
    {
        if (!isEditable())
        {
            return;
        }
        CompoundEdit vedit = new CompoundEdit();
        vedit.setCommand(new NamedCommand(editor, "Insert Column", 0));
        vedit.setMode(0);

        editor.getModelElement().getModelRepository();
        VirtualComponent selectedItem = columnLayout.getOnlyChecked(false);
        if (selectedItem != null)
        {
            // The new column has the selected column's model type and is created in the same
            // parent, then selected and opened for in-place editing.
            ModelElement3 column = selectedItem.getModel();
            if (column != null)
            {
                editor.fireEvent("2BgCrChd");
                ModelElement3 newColumn = createChild(column.getParent(), column.getModelType());
                UndoManager2 undo = UndoManager2.getCurrent();
                if (undo != null)
                {
                    undo.remember(new ChangeEvent2(newColumn, true));
                }
                selectNewItem(newColumn);
            }
        }
        vedit.commit();
    }

    /**
     * Delete the checked columns, optionally after confirmation,
     * and select a neighbouring row.
     * @param confirmDelete True to ask for confirmation if the options require it.
     */
    void deleteColumns(boolean confirmDelete)
    {
        int siz = -1;
        VirtualComponent[] items = columnLayout.getCheckedItems(true);
        siz = (items == null) ? 0 : items.length;
        // Nothing happens unless at least one row is checked and every checked model may be
        // modified.
        if (siz != 0 && allItemsEditable())
        {
            CompoundEdit vedit = new CompoundEdit();
            vedit.setCommand(new NamedCommand(editor, "Delete Column(s)", 0));
            vedit.setMode(0);
            if (siz > 0)
            {
                boolean deleteConfirmed;
                // Confirmation is asked only when the caller requests it and the options require
                // it. The dialog receives a single model, or an array when several rows are
                // checked.
                if (confirmDelete && OptionsRegistry.getInstance().getOptions().isConfirmDelete())
                {
                    getFocusListener().setSuppressed(true);
                    try
                    {
                        Object arg = null;
                        if (siz == 1)
                        {
                            arg = items[0].getModel();
                        }
                        else
                        {
                            int i = 0;
                            ModelElement3[] array = new ModelElement3[siz];
                            for (int j = 0; j < siz; ++j)
                            {
                                array[i] = items[j].getModel();
                                ++i;
                            }
                            arg = array;
                        }
                        DeleteConfirmation deletePane = new DeleteConfirmation(arg,
                            items[0].getModel().getModelRepository());
                        DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(this), true);
                        dlg.setMode(4);
                        dlg.setContent(deletePane);
                        // Only the OK result counts as confirmation; any other result leaves every
                        // column in place.
                        deleteConfirmed = (dlg.showDialog() == DialogWindow.OK);    
                    }
                    finally
                    {
                        getFocusListener().setSuppressed(false);
                    }
                    this.requestFocus();
                }
                else
                {
                    deleteConfirmed = true;
                }
                
                if (deleteConfirmed)
                {
                    ItemDeleter deleter = new ItemDeleter();
                    ElementDeleter deleteHandler = new ElementDeleter(this);
                    Diagram2 umlDiagram = editor.getDiagram();
                    umlDiagram.fireEvent("4BgUpOde");
                    // The first deleted row's index is read before deletion, because the rows
                    // disappear as their models are deleted.
                    int index = columnLayout.indexOf(items[0]);
                    for (int k = 0; k < siz; ++k)
                    {
                        deleter.delete(items[k].getModel(), this, deleteHandler);
                    }
                    
                    // select the row above the first deleted one
                    if (columnLayout.size() > 0)
                    {
                        if (index == 0)
                        {
                            index = 1;
                        }
                        columnLayout.setChecked(columnLayout.getItem(index - 1), false);
                        this.fireSelectionChanged();
                    }                    
                    umlDiagram.fireChange("5EdUpOde", new ModelElement3[]{editor.getModelElement()});

                    if (selectionState != SELECTION_IDLE)
                    {
                        selectionState = SELECTION_IDLE;
                    }
                }
            }
            vedit.commit();
        }
    }
    
    /**
     * Initialize a new column, select its row and begin editing it.
     * @param column New column.
     */
    private void selectNewItem(ModelElement3 column)
    {
        ((Column)column).initialize(column.getModelRepository());
        
        // Works only when the strategy gave the new column a row; otherwise it is initialized but
        // nothing is selected or edited.
        VirtualComponent item = columnLayout.findItemByColumn(column);
        if (item != null)
        {
            toggleItem(item, false);
            editItem(item, true, false);
            fireSelectionChanged();
        }
    }
    
    /**
     * Show the edit dialog for an element.
     */
    private int showEditDialog(ModelElement3 target)
    {
        // The property view is created for the element in the node's repository and bound to this
        // node before it is shown modally relative to this panel.
        ElementWindowManager windowManager = ElementWindowManager.getInstance();
        DiagramView2 propertyView = windowManager.createView(editor.getModelElement().getModelRepository(),
                target, (Context2)null);
        propertyView.getContext().setEditor(editor);
        return windowManager.showView(propertyView, this);
    }
    
    private void scalePoint(Point pt, double scale)
    {
        // convert to unzoomed coordinates
        pt.x = (int)(pt.getX() / scale);
        // Division by the scale truncates toward zero: (151, 91) at scale 1.5 gives (100, 60),
        // since 100.67 is cut to 100.
        pt.y = (int)(pt.getY() / scale);
    }
    
    /**
     * Return the item at the requested point. The point is scaled in place.
     * @param point Window point.
     * @return VirtualComponent at the point.
     */
    VirtualComponent getItemAt(Point point)
    {
        double scale = getScale();
        scalePoint(point, scale);
        
        // The caller's point is changed in place; findItemAt passes a copy to keep its own point
        // in panel coordinates.
        return columnLayout.itemAtPosition(point.x, point.y);
    }
    
    /**
     * Adds up the offsets of each component from child up to commonParent. A child at (5, 10) in a
     * panel at (20, 30) gives (25, 40). If commonParent is not an ancestor, the error is logged
     * and (0, 0) is returned.
     */
    Point getRelativeLocation(Container commonParent, Component child)
    {
        if (child == commonParent) 
            return new Point(0, 0);
        
        Component last = child;
        Component c = last.getParent();
        Point point = new Point();
        while ((c != null) && (c != commonParent))
        {
            point.x += last.getX();
            point.y += last.getY();
            last = c;
            c = last.getParent();
        }
        if (c == null)
        {
            Logger.error("Parent not found");
            point.x = 0;
            point.y = 0;
            return point;
        }
        point.x += last.getX();
        point.y += last.getY();
        return point;
    }
    
    public int getWidth2()
    {
        return 2;
    }
    
    public int getHeight2()
    {
        return 3;
    }

    boolean canAcceptDrag(DropTargetDragEvent dtde)
    {
        boolean result = false;
        
        DropTargetDropEvent likeDrop = new DropTargetDropEvent(dtde.getDropTargetContext(),
            dtde.getLocation(), DnDConstants.ACTION_NONE, 0);
        Transferable tr = likeDrop.getTransferable();

        // Column transfer data is accepted from this node and from nodes of the same element type
        // when canDropItem agrees. From a Class source, it is accepted only when the dragged id
        // names an Attribute child.
        if (tr.isDataFlavorSupported(ColumnDataFlavor.FLAVOR))
        {
            try
            {
                Object td = tr.getTransferData(ColumnDataFlavor.FLAVOR);
                if (td instanceof TransferData)
                {
                    TransferData tdata = (TransferData)td;
                    if (tdata.nodeId.equals(editor.getId()))
                    {
                        result = canDropItem(tdata, dtde);
                    }
                    else if (editor.getElementType().equals(tdata.elementType))
                    {
                        result = canDropItem(tdata, dtde);
                    }
                    else if ("Class".equals(tdata.elementType))
                    {
                        String attributeId = tdata.elementId;
                        boolean done = false;
                        Diagram2 diagram = editor.getDiagram();
                        DiagramElement dEditor = diagram.findElement(tdata.nodeId);
                        Iterator it = dEditor.getModelElement().childIterator();
                        // The scan stops at the first child with the dragged id, whether or not it
                        // is an attribute.
                        while (!done && it.hasNext())
                        {
                            ModelElement3 model = (ModelElement3)it.next();
                            if (attributeId.equals(model.getId()))
                            {
                                done = true;
                                if ("Attribute".equals(model.getModelType()))
                                {
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
            catch (Throwable anyx)
            {
                Logger.error(anyx);
            }
        }
        else if (tr.isDataFlavorSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR))
        {
            // Element-id drags are accepted only onto a class element. externalDrop is set here so
            // that handleDrop takes the association branch.
            if (editor.getModelElement() instanceof ClassElement)
            {
                result = true;
                externalDrop = true;
            }
        }
        
        if (result)
        {
            // The drag is accepted with its own action or rejected, and the same answer is
            // returned to the caller.
            dtde.acceptDrag(dtde.getDropAction());
        }
        else
        {
            dtde.rejectDrag();
        }
        
        return result;
    }
    
    /**
     * Check that the dragged element exists in its source and that
     * it may be modified or that the drop is not a move.
     * @param tdata Transfer data
     * @param dtde Drag event
     * @return boolean True to accept the drop
     */
    private boolean canDropItem(TransferData tdata, DropTargetDragEvent dtde)
    {
        // A move needs the dragged element to be modifiable; a copy needs only that the element
        // exists in the source node. Only the single elementId is checked, even for multi-row
        // drags.
        boolean result = false;
        DiagramElement sourceEditor = editor.getDiagram().findElement(tdata.nodeId);
        if (sourceEditor != null)
        {
            ModelElement3 srcParent = sourceEditor.getModelElement();
            ModelElement3 srcNest = srcParent.getChildById(tdata.elementId);
            if (srcNest != null)
            {
                result = srcNest.canModify() || dtde.getDropAction() != DnDConstants.ACTION_MOVE;
            }
        }
        return result;
    }
    
    /**
     * Handle key press events.
     * @param e Key event
     * @param focused True if Ctrl may move the selected rows.
     * @return True if the key was handled.
     */
    boolean handleKey(KeyEvent e, boolean focused)
    {
        // Up and Down are reported as handled even when the node may not be edited, but then
        // nothing moves and the event is not consumed. With focus, Ctrl moves the checked rows;
        // otherwise the arrows move or, with Shift, extend the selection.
        int code = e.getKeyCode();
        boolean result = false;
        if (code == KeyEvent.VK_UP)
        {
            if (!isEditable())
            {
                return true;
            }
            result = true;
            if (focused && e.isControlDown())
            {
                moveItemsUp(e.isShiftDown());
            }
            else
            {
                moveSelectionUp(e.isShiftDown());
            }
            e.consume();
        }
        else if (code == KeyEvent.VK_DOWN)
        {
            if (!isEditable())
            {
                return true;
            }
            result = true;
            if (focused && e.isControlDown())
            {
                moveItemsDown(e.isShiftDown());
            }
            else
            {
                moveSelectionDown(e.isShiftDown());
            }
            e.consume();
        }
        else if (code == KeyEvent.VK_ENTER)
        {
            // Enter is always consumed and reported as handled, even when suppressEdit stops the
            // dialog.
            result = true;
            if (!suppressEdit)
            {
                editSelected();
            }
            e.consume();
        }
        else if (code == KeyEvent.VK_A)
        {
            // A without Ctrl is left for other listeners.
            if (e.isControlDown())
            {
                selectAll();
                e.consume();
                result = true;
            }
        }
        return result;
    }
    
    private void selectAll()
    {
        // Rows are selected directly on the components, and the selection event and repaint happen
        // only if at least one row was not selected before.
        VirtualComponent[] items = columnLayout.copyItems();
        if (items != null)
        {
            int unselected = 0;
            for (VirtualComponent item : items)
            {
                if (!item.isSelected())
                {
                    item.setSelected(true);
                    unselected++;
                }
            }
            if (unselected != 0)
            {
                fireSelectionChanged();
                repaint();
            }
        }
    }
    
    /**
     * Re-sort the columns if the sort mode requires it and update the status.
     */
    final void onModelChanged()
    {
        // Only the type-rank sort re-sorts on each model change, and the handler is told that the
        // update finished. The status update and repaint happen in every mode.
        if (((ItemInfo)editor).getSortMode() == 4)
        {
            painter.setEnabled(true);
            syncColumnIndices();
            handler.onFinish();
        }
        updateStatus();
        this.repaint();
    }
    
    final void resetChildStrategy()
    {
        childStrategy.reset();
    }
    
    final void updateStatus()
    {
        if (editor.getDiagram().getState() == 2)
        {
            handler.onUpdate();
        }
    }

    /**
     * Created on first request, so detachListeners can remove the same instance through the field.
     */
    final MetaElementCollectionListener getForeignKeyListener()
    {
        if (foreignKeyListener == null)
        {
            foreignKeyListener = new ElementListListener(this);
        }
        return foreignKeyListener;
    }
    
    /**
     * The collection listener reacts to attributes being added or removed, and each attribute that
     * already exists gets the shared property listener.
     */
    void addColumnListeners(ModelElementCollection nc2)
    {
        if (nc2 != null)
        {
            nc2.addMetaModelElementCollectionListener(this.getColumnsListener());
            Iterator cit = nc2.metaModelElementIterator();
            if (cit != null)
            {
                while (cit.hasNext())
                {
                    ModelElement3 column = (ModelElement3)cit.next();
                    addColumnListener(column);
                }
            }
        }
    }

    final void addColumnListener(ModelElement3 column)
    {
        // Only AttributeElement members get the property listener; other members of the collection
        // are ignored.
        if (column instanceof AttributeElement)
        {
            ModelElement3 me = column;
            me.addPropertyChangeListener(this.getColumnPropertyListener());
        }
    }
    
    private MetaElementCollectionListener getColumnsListener()
    {
        if (columnsListener == null)
        {
            columnsListener = new ElementSetListener(this);
        }
        return columnsListener;
    }
    
    final void removeColumnListener(ModelElement3 column)
    {
        if (column instanceof AttributeElement)
        {
            ModelElement3 me = column;
            me.removePropertyChangeListener(this.columnPropertyListener);
        }
    }
    
    void removeColumnListeners(ModelElementCollection nc2)
    {
        if (nc2 != null)
        {
            nc2.removeMetaModelElementCollectionListener(this.columnsListener);
            Iterator cit = nc2.metaModelElementIterator();
            if (cit != null)
            {
                while (cit.hasNext())
                {
                    ModelElement3 column = (ModelElement3)cit.next();
                    removeColumnListener(column);
                }
            }
        }
    }
    
    private PropertyChangeListener getColumnPropertyListener()
    {
        if (columnPropertyListener == null)
        {
            columnPropertyListener = new ColumnsPropertyListener(this);
        }
        return columnPropertyListener;
    }
    
    final PropertyChangeListener getForeignKeyPropertyListener()
    {
        if (foreignKeyPropertyListener == null)
        {
            foreignKeyPropertyListener = new ForeignKeyPropertyListener(this);
        }
        return foreignKeyPropertyListener;
    }
    
    /**
     * Repaints and tells the handler that work has finished.
     */
    final void refreshView()
    {
        this.repaint();
        handler.onFinish();
    }
    
    void rebuildItems(boolean loadFiles)
    {
        ModelElement3 modelElement = editor.getModelElement();
        // Listeners are detached and all rows removed, last to first, then listeners and rows are
        // rebuilt with the current strategy before the node refreshes.
        detachListeners(modelElement);
        VirtualComponent[] items = columnLayout.copyItems();
        if (items != null)
        {
            for (int i = items.length - 1; i >= 0; --i)
            {
                columnLayout.removeItem(items[i]);
            }
        }
        attachListeners(modelElement);
        editor.refresh(loadFiles);
    }
    
    public RowList getColumnLayout()
    {
        return columnLayout;
    }
    
    public Rectangle getItemBounds(ModelElement3 item, Rectangle rect)
    {
        // Bounds use the same two-unit top offset as paint and the panel's current width.
        return columnLayout.getItemBounds(item, rect, 2.0F, (float)this.getSize().getWidth());
    }
    
    public void updateTheme()
    {
        // A contrasting color is kept only for colored diagrams; otherwise getThemeColor returns
        // null.
        if (editor.getDiagram().isColored())
        {
            themeColor = app.split.TextUtils.contrastingColor(editor.getBackgroundColor());
        }
        else
        {
            themeColor = null;
        }
    }
    
    void replaceModel(ModelElement3 oldModel, ModelElement3 newmodel)
    {
        if (oldModel != null)
        {
            // The old model's listeners and rows are removed before the handler is told to finish,
            // then the new model gets listeners and rows.
            detachRoot(oldModel);
            VirtualComponent[] items = columnLayout.copyItems();
            if (items != null)
            {
                for (int i = items.length - 1; i >= 0; --i)
                {
                    columnLayout.removeItem(items[i]);
                }
            }
        }
        
        handler.onFinish();
        
        if (newmodel != null)
        {
            attachListeners(newmodel);
        }
    }

    /**
     * @return True while the panel is suspended.
     */
	public boolean isSuspended() {
		return suspended;
		
	}

    public void addHighlight(ModelElement3 column)
    {
        if (highlighted == null)
        {
            highlighted = new ArrayList(2);
        }
        // Duplicates are kept. ArrayList.remove drops only the first match, so an element added
        // twice must be removed twice before test returns false.
        highlighted.add(column);
        this.repaint();
    }

    public boolean test(ModelElement3 column)
    {
        if (highlighted == null) 
        {
            return false;
        }
        return highlighted.contains(column);
    }

    public void removeHighlight(ModelElement3 column)
    {
        if (highlighted != null)
        {
            highlighted.remove(column);
            if (highlighted.isEmpty())
            {
                // The list goes back to null once empty, matching the null check in test.
                highlighted = null;
            }
            this.repaint();
        }
    }

    public Color getThemeColor()
    {
        return themeColor;
    }

    /**
     * Replaces every mouse, motion and key listener with the alternative handlers and detaches the
     * model, node and diagram listeners. Focus and drag-and-drop listeners are left as they are.
     */
    public void rebindListeners()
    {
        MouseListener[] results = this.getMouseListeners();
        for (MouseListener r : results)
        {
            this.removeMouseListener(r);
        }
        this.addMouseListener(new GridMouseHandler(this));
        MouseMotionListener[] mrs = this.getMouseMotionListeners();
        for (int c = 0; c < mrs.length; ++c)
        {
            this.removeMouseMotionListener(mrs[c]);
        }
        this.addMouseMotionListener(new GridMouseMoveHandler(this));
        KeyListener[] krs = this.getKeyListeners();
        for (KeyListener kr : krs)
        {
            this.removeKeyListener(kr);
        }
        this.addKeyListener(new KeyForwarder(this));

        detachRoot(editor.getModelElement());
        editor.removeModelListener(modelListener);
        editor.getDiagram().removeChangeListener(repositoryListener);
    }
    
    public void suspend()
    {
        // The anchor row, checked rows and highlights are saved and cleared so that the panel
        // shows no selection while suspended. resume restores them in the reverse order.
        suspended = true;
        savedAnchor = columnLayout.getSelected();
        columnLayout.setSelected((VirtualComponent)null);
        savedSelection = columnLayout.getCheckedItems(false);
        if (savedSelection != null)
        {
            for (int i = 0; i < savedSelection.length; ++i)
            {
                savedSelection[i].setSelected(false);
            }
        }
        if (highlighted != null)
        {
            savedHighlighted = highlighted;
            highlighted = null;
        }
    }
    
    public void resume()
    {
        suspended = false;
        // The saved rows are reselected directly on the components; no selection event is fired.
        if (savedSelection != null)
        {
            for (int i = 0; i < savedSelection.length; ++i)
            {
                savedSelection[i].setSelected(true);
            }
        }
        if (savedHighlighted != null)
        {
            highlighted = savedHighlighted;
            savedHighlighted = null;
        }
        if (savedAnchor != null)
        {
            columnLayout.setSelected(savedAnchor);
            savedAnchor = null;
        }
    }
    
    @Override
    public void setActive(boolean b)
    {
        super.setActive(b);
        // On deactivation the checked rows are cleared and range selection ends, and the anchor
        // row is cleared even when nothing was checked.
        if (!b && this.hasSelection())
        {
            columnLayout.clearChecked();
            selectionState = SELECTION_IDLE;
            this.repaint();
        }
        if (!b)
        { 
            this.clearItemSelection();
        }
    }

    public boolean hasSelection()
    {
        VirtualComponent[] items = columnLayout.getCheckedItems(false);
        return items != null && items.length > 0;
    }

    public void clearItemSelection()
    {
        if (columnLayout.getSelected() != null)
        {
            columnLayout.setSelected((VirtualComponent)null);
            this.repaint();
        }
    }

    /**
     * Unlike setActive, this also fires a selection event, which reports the node's own element
     * because nothing is checked.
     */
    public void reset()
    {
        columnLayout.clearChecked();
        selectionState = SELECTION_IDLE;
        this.repaint();
        this.fireSelectionChanged();

        this.clearItemSelection();
    }

    public void collectDragItems(ArrayList items)
    {
        // Records each row's model and bounds. The width comes from the renderer minus 5, and a
        // multi-cell renderer gets the span measured across all rows.
        VirtualComponent[] collection = columnLayout.copyItems();
        if (collection != null)
        {
            int nItems = collection.length;
            if (nItems > 0)
            {
                Rectangle item;
                item = new Rectangle();
                for (int i = 0; i < nItems; ++i)
                {
                    VirtualComponent comp = collection[i];
                    if (comp != null)
                    {
                        ModelElement3 target = comp.getModel();
                        if (target != null)
                        {
                            getItemBounds(target, item);
                            CellRenderer renderer = comp.getRenderer(true);
                            int width = 0;
                            if (renderer instanceof MultiCellRenderer)
                            {
                                width = ((MultiCellRenderer)renderer).getPreferredSpan
                                    (collection, i, nItems).width;
                                width -= 5;
                            }
                            else
                            {
                                width = renderer.getPreferredSize(comp).width - 5;
                            }
                            item.width = width;
                            BoundsRecord br = new BoundsRecord();
                            br.setElement(target);
                            // The rectangle is reused for every row, so a copy is stored in each
                            // record.
                            br.setBounds(new Rectangle(item));
                            items.add(br);
                        }
                    }
                }
            }
        }
    }
    
    public ModelElement3 findItemAt(MouseEvent e, ItemFilter itemFilter, boolean accept)
    {
        ModelElement3 result = null;
        if (e != null && itemFilter != null) 
        {
            Point orig = e.getPoint();
            // The point is converted into this panel's coordinates. The row is looked up with a
            // copy, so convert stays unscaled for the bounds test.
            Point convert = SwingUtilities.convertPoint(e.getComponent(), orig, this);
            VirtualComponent item = getItemAt(new Point(convert));
            if (item != null)
            {
                ModelElement3 target = item.getModel();
                if (target != null && getItemBounds(target, new Rectangle())
                    .contains(convert))
                {
                    String stub = target.getModelType();
                    boolean test;
                    // accept chooses whether the element's model type is tested as a source or as
                    // a target of the filter.
                    if (accept)
                    {
                        test = itemFilter.matchesSource(stub);
                    }
                    else
                    {
                        test = itemFilter.matchesTarget(stub);
                    }
                    if (test)
                    {
                        result = target;
                    }
                }
                if (result == null)
                {
                    item = null;
                }
            }
            // The row under the pointer becomes the selected row only when it passes the filter;
            // otherwise the selection is cleared, and the panel repaints in both cases.
            columnLayout.setSelected(item);
            this.repaint();
        }
        return result;
    }

    public void reloadColumns(boolean b)
    {
        // A full reload: the painter is enabled, the strategy rechosen, rows rebuilt, then the
        // panel repaints and the handler is told that work has finished.
        painter.setEnabled(true);
        updateChildStrategy();
        rebuildItems(b);
        refreshView();
    }

    /**
     * An attribute's id (ID_PROPERTY) as the order sort reads it: its place among the members of
     * its class, or -1 where it has no class.
     */
    static final class AttributeIds
    {
        Object lookup(String property, ModelElement3 attribute)
        {
            // The id is the attribute's index among its parent's children. For example, the third
            // child gives 2, and a parent that is not a model element gives -1.
            Object parent = attribute.getParent();
            if (!ID_PROPERTY.equals(property) || !(parent instanceof ModelElement3))
            {
                return Integer.valueOf(-1);
            }
            return Integer.valueOf(((ModelElement3)parent).indexOfChild(attribute));
        }
    }
}
