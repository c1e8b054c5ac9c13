/*
 * Lays out, paints and edits one row per tagged value of the classifier shown by a diagram node,
 * with the "Text" and "ID" values turned into DocumentationNode and ResourceNode rows. Row nodes
 * are built lazily by buildNodes, which also puts property listeners on every container,
 * definition and value it reads. rebuild drops the nodes, and the next getNodes call (normally
 * fitToContent through measure) builds them again, handing each new node its predecessor from
 * tvMap. measure and renderRows walk the same nodes, ask the renderer factory for one component
 * per shown row, and store the per-row heights and flags that indexAtY, getRowY, findPrevious and
 * findNext read. Changes arrive through a dispatcher callback, a property listener and a
 * repository listener, which end in a repaint or a rebuild; release undoes these registrations.
 */
package app.diagram5;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.colors.ElementStyleResolver;
import app.config2.AppConfig;
import app.events.ChangeCallback;
import app.dispatch.Dispatcher;
import app.events.IdentifiedObject;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.items.EntryQuery;
import app.items.ItemProvider;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;
import app.model.Classifier2;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.StereotypeSet;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.project.Project2;
import app.util.Logger;
import app.sorting.TagOrderQuery;
import app.fill.FillStyle;
import app.style.FontStyle;

/**
 * Subclasses supply the zoom factor through getScale, which fitToContent uses when it resizes the
 * pane for a trial measure.
 */
abstract class AbstractElementList implements RowHolder {
    /**
     * RowHolder calls are forwarded unchanged to the provider, a ListDelegate that reads this
     * list's nodes.
     */
    public final List<Node2> listNodes() { return provider.listNodes(); }
    public final List<ListItem2> findItems(EntryQuery q) { return provider.findItems(q); }
    public final void setItems(List<ListItem2> s) { provider.setItems(s); }
    public final void resetItems() { provider.resetItems(); }
    public final boolean acceptsItem(ListItem2 s) { return provider.acceptsItem(s); }
    public final void refreshItems() { provider.refreshItems(); }

    private ItemProvider provider = new ListDelegate(this);
    private AbstractDiagramPane fDiagramPane;
    private KeyEventHandler fKeyHandler;
    private DiagramNode fDiagramNode;
    private CellRendererFactory fRendererFactory;
    private CellEditorHost fEditorHost;
    /**
     * Widths of "o" and "M" in the font of the last row measured or rendered; each pass overwrites
     * them row by row, so they end up matching the last row it handled.
     */
    private int fCharWidth = 0;
    private int fCapitalWidth = 0;
    private ListSelectionModel fSelectionModel;
    /**
     * Last size from measure or renderRows; updateSize compares a new size against it to decide
     * whether the pane must lay out again.
     */
    private Dimension fSize = new Dimension();
    /**
     * Null means the rows are built on the next getNodes call.
     */
    private EditorNode[] fNodes;
    /**
     * Nodes of the previous build keyed by their tagged value; filled when the nodes are dropped,
     * read by buildNodes so each new node receives its predecessor, and cleared once the new array
     * is installed.
     */
    private HashMap<TaggedValue,EditorNode> tvMap = new HashMap<>();
    /**
     * Pixel height per row from the last pass, zero for rows not shown; null until the first pass.
     */
    private int[] fHeights;
    /**
     * Whether each row has content (or is the focused row) and so may be reached by findPrevious
     * and findNext.
     */
    private boolean[] fSelectable;
    private PropertyChangeListener fPropertyListener;
    private ModelListener fModelListener;
    /**
     * Model elements that carry the property listener, so detachAllModels can remove it from each
     * one.
     */
    private ArrayList fModels;
    /**
     * Re-entry guards for rebuild and fitToContent respectively.
     */
    private boolean fUpdatingDiagramElement;
    private boolean fResizingDiagramElement;
    /**
     * Element last passed to setElement; release detaches it.
     */
    private ModelElement3 fElement;
    /**
     * Dispatcher, classifier and callback of the current repaint registration; rebuild sets all
     * three together and release clears all three.
     */
    private Dispatcher fDispatcher;
    private IdentifiedObject fObject;
    private ChangeCallback fCallback;

    public AbstractElementList(AbstractDiagramPane dp, KeyEventHandler keh) {
        super();
        initialize(dp, keh);
    }

    /**
     * Zoom factor of the pane; fitToContent multiplies the measured size by it before it resizes
     * the pane for a trial measure.
     */
    public abstract double getScale();

    protected void initialize(AbstractDiagramPane dp, KeyEventHandler keh) {
        this.setDiagramPane(dp);
        this.setKeyHandler(keh);
        this.setModels(new ArrayList());
        this.setRendererFactory(new CellRendererFactory(this));
        this.setEditorHost(new CellEditorHost(this, keh));
        final ListSelectionModel lsm = new DefaultListSelectionModel();
        // In single selection mode getSelectedIndex, which reads the lowest selected index, names
        // the one selected row.
        lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setSelectionModel(lsm);
    }

    protected void setDiagramPane(AbstractDiagramPane s) { this.fDiagramPane = s; }

    protected AbstractDiagramPane getDiagramPane() { return this.fDiagramPane; }

    public AbstractDiagramPane getDiagram() { return this.fDiagramPane; }

    /**
     * Reaches the formatter through the pane's host, so the pane and its host must exist before
     * any row is measured, tested for content or edited.
     */
    protected DocFormatter getFormatter() {
        return this.getDiagramPane().getHost().getFormatter();
    }

    protected void setKeyHandler(KeyEventHandler s) { this.fKeyHandler = s; }
    protected KeyEventHandler getKeyHandler() { return this.fKeyHandler; }
    /**
     * Changing the shown node rebuilds the rows at once; rebuild returns early while the pane is
     * editable.
     */
    public void setDiagramNode(DiagramNode s) { this.fDiagramNode = s; this.rebuild(); }
    protected DiagramNode getDiagramNode() { return this.fDiagramNode; }
    protected void setRendererFactory(CellRendererFactory s) { this.fRendererFactory = s; }
    protected CellRendererFactory getRendererFactory() { return this.fRendererFactory; }
    protected void setEditorHost(CellEditorHost s) { this.fEditorHost = s; }
    protected CellEditorHost getEditorHost() { return this.fEditorHost; }
    protected void setCharWidth(int s) { this.fCharWidth = s; }
    protected int getCharWidth() { return this.fCharWidth; }
    protected void setCapitalWidth(int s) { this.fCapitalWidth = s; }
    protected int getCapitalWidth() { return this.fCapitalWidth; }
    protected void setSelectionModel(ListSelectionModel s) { this.fSelectionModel = s; }
    protected ListSelectionModel getSelectionModel() { return this.fSelectionModel; }

    /**
     * Stores the new size and, only when k is true and the size really changed, asks the pane to
     * lay out again; a null on either side counts as no change. Example: 100x40 to 100x60 with k
     * true calls onLayoutChanged, while the same size or k false just stores it.
     */
    protected void updateSize(Dimension s, boolean k) {
        boolean m = (this.fSize != null && s != null && !this.fSize.equals(s));
        this.fSize = s;
        if (m && k) { this.getDiagramPane().onLayoutChanged(); }
    }

    public Dimension getSize() { return this.fSize; }

    /**
     * Dropping the nodes (null) first records each old node under its tagged value so the next
     * build can reuse it; installing a new array clears those records, which buildNodes has
     * already read. A second null in a row keeps the first records, since fNodes is already null.
     */
    protected void setNodes(EditorNode[] s) {
        if (this.fNodes != null && s == null) {
            for (EditorNode n : this.fNodes) { this.tvMap.put(n.getModel(), n); }
        } else if (s != null) { this.tvMap.clear(); }
        this.fNodes = s;
    }

    protected EditorNode[] getNodes() { return this.getNodes(true); }

    /**
     * With k false, a missing array yields an empty one without building; with k true the rows are
     * built and kept.
     */
    protected EditorNode[] getNodes(boolean k) {
        if (this.fNodes == null && !k) { return new EditorNode[0]; }
        else if (this.fNodes == null) { this.setNodes(this.buildNodes()); }
        return this.fNodes;
    }

    protected void setHeights(int[] v) { this.fHeights = v; }
    protected int[] getHeights() { return this.fHeights; }
    protected void setSelectable(boolean[] v) { this.fSelectable = v; }
    protected boolean[] getSelectable() { return this.fSelectable; }
    protected void setPropertyListener(PropertyChangeListener l) { this.fPropertyListener = l; }

    /**
     * Created once and then reused, because removing a listener needs the same instance that was
     * added; the repository listener below follows the same rule.
     */
    protected PropertyChangeListener getPropertyListener() {
        if (this.fPropertyListener == null) { this.setPropertyListener(new ModelChangeListener(this)); }
        return this.fPropertyListener;
    }

    protected void setModelListener(ModelListener ml) { this.fModelListener = ml; }

    protected ModelListener getModelListener() {
        if (this.fModelListener == null) { this.setModelListener(new RepositoryListener(this)); }
        return this.fModelListener;
    }

    protected void setModels(ArrayList v) { this.fModels = v; }
    protected ArrayList getModels() { return this.fModels; }

    /**
     * Detaching e first means a repeated call for the same element leaves it in the model list
     * once instead of twice. The element's repository also gets the shared repository listener.
     * Passing null only clears the current element.
     */
    protected void setElement(ModelElement3 e) {
        this.detachElement(e);
        if (e != null) {
            this.getModels().add(e);
            e.addPropertyChangeListener(this.getPropertyListener());
            final ModelRepository2 repo = e.getModelRepository();
            if (repo != null) { repo.addModelListener(this.getModelListener()); }
        }
        this.fElement = e;
    }

    /**
     * Undoes setElement for e and forgets the current element, whatever e is.
     */
    protected void detachElement(ModelElement3 e) {
        if (e != null) {
            this.getModels().remove(e);
            e.removePropertyChangeListener(this.getPropertyListener());
            final ModelRepository2 repo = e.getModelRepository();
            if (repo != null) { repo.removeModelListener(this.getModelListener()); }
        }
        this.fElement = null;
    }

    /**
     * Removes the property listener from every tracked element and empties the list; buildNodes
     * calls this before it registers again the elements it reads.
     */
    protected void detachAllModels() {
        PropertyChangeListener listener = this.getPropertyListener();
        ArrayList models = this.getModels();
        final Iterator iter = models.iterator();
        while (iter.hasNext()) { ((ModelElement3)iter.next()).removePropertyChangeListener(listener); }
        models.clear();
    }
    
    protected void setUpdating(boolean v) { this.fUpdatingDiagramElement = v; }
    protected boolean isUpdating() { return this.fUpdatingDiagramElement; }
    protected void setResizing(boolean v) { this.fResizingDiagramElement = v; }
    protected boolean isResizing() { return this.fResizingDiagramElement; }
    protected void setDispatcher(Dispatcher d) { this.fDispatcher = d; }
    protected Dispatcher getDispatcher() { return this.fDispatcher; }
    protected void setIdentifiedObject(IdentifiedObject o) { this.fObject = o; }
    protected IdentifiedObject getIdentifiedObject() { return this.fObject; }
    protected void setCallback(ChangeCallback cb) { this.fCallback = cb; }
    protected ChangeCallback getCallback() { return this.fCallback; }

    public Color getFillColor() {
        final DiagramNode dn = this.getDiagramNode();
        if (dn == null) { return null; }
        FillStyle fs = dn.getFillStyle();
        return (fs == null ? null : fs.getColor());
    }

    /**
     * Like getFillColor this gives null when there is no node or no fill style; otherwise
     * TextUtil.invertColor is applied to the fill colour.
     */
    public Color getInvertedFillColor() {
        final DiagramNode dn = this.getDiagramNode();
        if (dn == null) { return null; }
        FillStyle fs = dn.getFillStyle();
        return (fs == null ? null : TextUtil.invertColor(fs.getColor()));
    }

    public Color getFontColor() {
        final DiagramNode dn = this.getDiagramNode();
        if (dn == null) { return null; }
        FontStyle fs = dn.getFontStyle();
        return (fs == null ? null : fs.getColor());
    }

    public Color getBorderColor() {
        return null;
    }

    /**
     * The style resolver chooses the font from the node and the given element, so different rows
     * may be measured with different fonts.
     */
    public Font getFont(ModelElement3 e) {
        return ElementStyleResolver.resolveFont(this.getDiagramNode(), e);
    }

    /** Selected rows show the list's selection colours. */
    public Color getSelectedForeground() { return javax.swing.UIManager.getColor("List.selectionForeground"); }
    public Color getSelectedBackground() { return javax.swing.UIManager.getColor("List.selectionBackground"); }
    /** Other rows show the node's font colour (black where it has none) on its fill colour. */
    public Color getDefaultForeground() { Color c = this.getFontColor(); return c != null ? c : Color.BLACK; }
    public Color getDefaultBackground() { return this.getFillColor(); }
    public Font getFontFor(TaggedValue v) { return this.getFont(v); }

    /** The formatter the editors and renderers hand documentation texts to. */
    public DocFormatter getDocFormatter() { return this.getFormatter(); }
    public DocFormatter getFormat() { return this.getFormatter(); }
    public DocFormatter getTextOptions() { return this.getFormatter(); }

    /** A row's text is padded by the width of an "o" on the left and of an "M" on the right. */
    public int getLeftMargin() { return this.getCharWidth(); }
    public int getRightMargin() { return this.getCapitalWidth(); }

    /** The layer the editors of the rows open in, above the pane. */
    public javax.swing.JLayeredPane getLayeredPane() { return javax.swing.JLayeredPane.getLayeredPaneAbove(this.getDiagramPane()); }
    /** The view port the pane scrolls in; the pane itself where it does not scroll. */
    public java.awt.Component getViewport() {
        // Nearest JViewport ancestor of the pane, found with SwingUtilities.getAncestorOfClass.
        java.awt.Component vp = SwingUtilities.getAncestorOfClass(javax.swing.JViewport.class, this.getDiagramPane());
        return vp != null ? vp : this.getDiagramPane();
    }
    /** What the access control asks about before a row is edited: the element shown. */
    public ModelElement3 getEditContext() { return this.getDiagramNode() == null ? null : this.getDiagramNode().getModelElement(); }
    public CellRendererFactory getPropertyRenderer() { return this.getRendererFactory(); }
    /** Whether the renderers wrap their text: so they do while the pane edits. */
    public boolean getRendererState() { return this.isPaneEditing(); }

    public boolean isPaneEditing() { return this.getDiagramPane().isEditing(); }
    protected boolean isPaneEditable() { return this.getDiagramPane().isEditable(); }

    /**
     * Walks node, diagram, the diagram's owner and its project; null when there is no node or no
     * diagram.
     */
    public Project2 getProject() {
        final DiagramNode dn = this.getDiagramNode();
        if (dn != null) {
            final Diagram2 cd = dn.getDiagram();
            if (cd != null) { return cd.getOwner().getProject(); }
        }
        return null;
    }

    protected void rebuild() {
        // While the pane is editable nothing is rebuilt and the current nodes stay.
        if (this.isPaneEditable()) { return; }
        // The updating flag makes a rebuild requested while one is running return at once.
        if (!this.isUpdating()) {
            try {
                this.setUpdating(true);
                final DiagramNode node = this.getDiagramNode();
                if (node != null) {
                    final ModelElement3 elem = node.getModelElement();
                    // Only a classifier that belongs to a project gets a dispatcher registration;
                    // any other element leaves the held registration as it is.
                    final Classifier2 cur = (elem instanceof Classifier2 ? (Classifier2)elem : null);
                    final Project2 prj = (cur != null ? this.getProject() : null);
                    if (prj != null) {
                        Dispatcher dis = prj.getDispatcher();
                        Dispatcher old = this.getDispatcher();
                        IdentifiedObject ido = this.getIdentifiedObject();
                        ChangeCallback cb1 = this.getCallback();
                        if (cb1 != null && ido == cur) { ; } // 변경이 없으므로 할 것도 없음
                        else {
                            // The callback object is kept when it moves to a new classifier or
                            // dispatcher, so a RepaintCallback is only created for the first
                            // registration.
                            if (cb1 != null) { old.unregister(ido, cb1); } // 리스너를 깔끔하게 끊고
                            else { cb1 = new RepaintCallback(this); } // 새 콜백을 만들고
                            dis.register(cur, cb1);
                            this.setDispatcher(dis);
                            this.setIdentifiedObject(cur);
                            this.setCallback(cb1);
                        }
                    }
                }
                // The selected index is kept across the rebuild and applied again by position; if
                // fewer rows remain, selectIndex clears the selection instead (row 5 selected, 3
                // rows after: cleared).
                final int row = this.getSelectedIndex();
                // Nulling the nodes saves them into tvMap; fitToContent then measures, which calls
                // getNodes and so builds the new array from the saved nodes.
                this.setNodes((EditorNode[])null);
                // false lets fitToContent repeat its trial measures and tell the pane when the
                // size changed.
                this.fitToContent(false);
                this.selectIndex(row);
            } catch (Exception exr) { Logger.log(exr); } finally { this.setUpdating(false); }
        }
    }

    /**
     * With k false, resizes the pane to the last measured size (scaled, one pixel wider) and
     * measures again, until a pass returns the same size or one seen before, then stores the
     * result and tells the pane of a change. With k true it measures once, stores the size and
     * tells the pane nothing.
     */
    public void fitToContent(boolean k) {
        if (!this.isResizing()) {
            try {
                this.setResizing(true);
                Dimension curSize = this.measure((Dimension)null);
                Dimension nuwSize = null;
                // Every size measured so far; meeting one again ends the loop, so alternating
                // sizes cannot loop forever. Example: 100x40, then 80x60, then 100x40 again stops
                // on 100x40.
                ArrayList universe = new ArrayList();
                boolean m = (!k && curSize != null); // 패인 크기에 맞춰 다시 측정해야 하는 경우
                while(m) {
                    // 변하지 않는 시점까지 루프를 시도
                    universe.add(curSize); nuwSize = curSize;
                    final AbstractDiagramPane host = this.getDiagramPane();
                    // Repaints are suppressed and the old size and flag restored in finally, so
                    // the trial size is not painted and the pane ends with its former size even if
                    // measuring throws.
                    boolean b = host.getIgnoreRepaint();
                    Dimension s = host.getSize();
                    // nuwSize already equals curSize here, so if measuring throws, the check below
                    // ends the loop.
                    try {
                        // 패인 크기를 임시로 조절한 뒤 다시 측정
                        host.setIgnoreRepaint(true);
                        // Example: a measured 200x50 at scale 1.5 sets the pane to 301x75 for the
                        // trial.
                        host.setSize((int)((curSize.getWidth() + 1.0) * this.getScale()), (int)(curSize.getHeight() * this.getScale()));
                        nuwSize = this.measure((Dimension)null);
                    } catch (Exception pe) { Logger.log(pe); } finally {
                        // 원래 크기와 repaint 설정을 복원
                        host.setSize(s);
                        host.setIgnoreRepaint(b);
                    }
                    m = (!nuwSize.equals(curSize) && !universe.contains(nuwSize));
                    curSize = nuwSize;
                    nuwSize = null;
                }
                this.updateSize(curSize, !k);
            } catch (Exception exr) { Logger.log(exr); } finally { this.setResizing(false); }
        }
    }

    /**
     * 노드 별 편집기 컴포넌트를 만들고 표시에 필요한 크기를 계산
     * @param da 결과를 담을 크기 (null이면 새로 만듦)
     * @return 계산된 크기
     */
    public Dimension measure(Dimension da) {
        AbstractDiagramPane dp = this.getDiagramPane();
        // Without a node nothing is measured: da comes back as given, possibly null, and the
        // stored heights stay as they were.
        if (this.getDiagramNode() == null) { return da; }
        int width = 0, height = 0;
        boolean k = this.isPaneEditing();
        int cursor = dp.getFocusIndex(); // 이게 i와 동일하면 무조건 컴포넌트 노출
        CellRendererFactory factory = this.getRendererFactory();
        EditorNode[] nodes = this.getNodes();
        int[] heights = new int[nodes.length];
        boolean[] selectable = new boolean[nodes.length];
        
        for (int i = 0; i < nodes.length; i++) {
            String lb = nodes[i].getDisplayName();
            // A row counts as present when it has content; the row at the pane's focus index is
            // measured even when it has none.
            selectable[i] = this.hasContent(nodes[i]);
            if (selectable[i] || cursor == i) {
                final FontMetrics fm = dp.getFontMetrics(this.getFont(nodes[i].getModel()));
                final int cw = SwingUtilities.computeStringWidth(fm, "o");
                final int kw = SwingUtilities.computeStringWidth(fm, "M");
                this.setCharWidth(cw); this.setCapitalWidth(kw);
                // Components are built unselected here, since only their preferred sizes are used:
                // width is the widest row and height the sum of the shown rows. Example: rows of
                // 120x20, an empty row and 90x30 give 120x50 with heights [20, 0, 30].
                JComponent jc = factory.createComponent(this, this.nameOrDefault(lb), nodes[i], cw, kw, false, k);
                Dimension ps = jc.getPreferredSize();
                width = Math.max(width, ps.width);
                height += ps.height;
                heights[i] = ps.height;
            } else { heights[i] = 0; } // 표시 안함 (내용 없음)
        }

        this.setHeights(heights); this.setSelectable(selectable);
        if (da == null) { da = new Dimension(); }
        da.setSize(width, height);
        return da;
    }

    /**
     * Returns the first row whose bottom edge is at or below c, so a y on a boundary belongs to
     * the upper row; negative y, y past the last row or no stored heights give -1. Example:
     * heights [20, 0, 30]: y 20 gives 0, y 25 gives 2, y 60 gives -1.
     */
    public int indexAtY(int c) {
        int[] h = this.getHeights();
        if (h == null) { return -1; }
        if (c >= 0) {
            int p = 0;
            for (int i = 0; i < h.length; i++) {
                p += h[i];
                if (p >= c) { return i; }
            }
        }
        return -1; // index 못찾음
    }

    public int getRowHeight(int row) {
        int[] h = this.getHeights();
        if (row < 0 || h == null || row >= h.length) { return 0; }
        return h[row];
    }

    /**
     * The top of a row is the sum of the heights above it; with heights [20, 0, 30], row 2 starts
     * at 20. Out-of-range rows give 0, the same as row 0.
     */
    public int getRowY(int row) {
        int[] h = this.getHeights();
        if (row < 0 || h == null || row >= h.length) { return 0; }
        int v = 0;
        for (int i = 0; i < row; i++) { v += h[i]; }
        return v;
    }
    
    /**
     * Builds the nodes if needed to learn the row count; out-of-range indexes, including -1, clear
     * the selection.
     */
    public void selectIndex(int i) {
        EditorNode[] en = this.getNodes();
        ListSelectionModel lsm = this.getSelectionModel();
        if (i < 0 || i >= en.length) { lsm.clearSelection(); }
        else { lsm.setSelectionInterval(i, i); }
    }

    /**
     * In single selection mode adding an index replaces the one selected before, so this either
     * clears i or makes it the only selection.
     */
    public void toggleSelection(int i) {
        ListSelectionModel lsm = this.getSelectionModel();
        if (lsm.isSelectedIndex(i)) { lsm.removeSelectionInterval(i, i); }
        else { lsm.addSelectionInterval(i, i); }
    }

    /**
     * -1 when nothing is selected.
     */
    public int getSelectedIndex() { return this.getSelectionModel().getMinSelectionIndex(); }
    public void clearSelection() { this.getSelectionModel().clearSelection(); }

    public EditorNode getNode(int v) {
        EditorNode[] nodes = this.getNodes();
        if (v >= 0 && v < nodes.length) { return nodes[v]; }
        return null;
    }

    /**
     * Builds a fresh node array on every call rather than reading fNodes; buildNodes begins by
     * removing the property listeners and then adds them again for the elements it reads.
     */
    public int getNodeCount() { return this.buildNodes().length; }

    /**
     * Steps back from c to the nearest row flagged selectable. With k true the search wraps past
     * row 0 to the end; with k false, c may range from 0 to the row count and c itself is returned
     * when the search runs past row 0. -1 means no flags yet, c out of range, or no selectable row
     * in a full round. Example: flags [T, F, T]: from 2 gives 0; from 0 gives 0 without wrapping
     * and 2 with it.
     */
    public int findPrevious(int c, boolean k) {
        boolean[] flags = this.getSelectable();
        if (flags == null) { return -1; }
        if (!k && (c < 0 || c > flags.length)) { return -1; }
        final int ic = this.getNodeCount();
        int nx = c;
        for (int i = 0; i < ic; i++) {
            c = (k ? (c - 1 + ic) % ic : c - 1);
            if (!k && c < 0) { return nx; } else if (flags[c]) {
                nx = c;
                return nx;
            }
        }
        return -1;
    }

    /**
     * Mirror of findPrevious. With wrapping, c is first brought into range, so -1 becomes the last
     * row and the search starts at row 0; without it, running past the last row returns the
     * starting c. Example: flags [T, F, T]: from 0 gives 2; from 2 gives 2 without wrapping and 0
     * with it.
     */
    public int findNext(int c, boolean k) {
        boolean[] flags = this.getSelectable();
        if (flags == null) { return -1; }
        final int ic = this.getNodeCount();
        if (ic == 0) { return -1; }
        if (k) {
            c = (c + ic) % ic;
        } else if (c < 0 || c > flags.length) { return -1; }
        
        int nx = c;
        for (int i = 0; i < ic; i++) {
            c = (k ? (c + 1 + ic) % ic : c + 1);
            if (c >= ic) { return nx; } else if (flags[c]) {
                nx = c;
                return nx;
            }
        }
        return -1;
    }

    /**
     * The editor host chooses the editor for the node, and its component gets the same font used
     * to measure and render that row; null for an index with no node.
     */
    public Editor createEditor(int i) {
        final EditorNode n = this.getNode(i);
        if (n == null) { return null; }
        Editor e = this.getEditorHost().selectEditor(n, this.getFormatter());
        if (e != null) { e.getComponent().setFont(this.getFont(n.getModel())); }
        return e;
    }

    /**
     * Painting and collectBounds share renderRows and differ only in the RowRenderer that receives
     * each row.
     */
    public void paint(Graphics g, final double zs) {
        this.renderRows(new GraphicsPainter(this, g), zs);
    }

    /**
     * Walks the rows top to bottom, hands each shown row a fresh component sized to the pane's
     * width in unscaled units together with its y offset, and then stores heights, flags and size.
     * Example: a pane 800 wide at zoom 2.0 gives components 400 wide.
     */
    private void renderRows(RowRenderer head, double zs) {
        AbstractDiagramPane dp = this.getDiagramPane();
        if (this.getDiagramNode() == null) { return; }
        int width = 0, height = 0;
        boolean k = this.isPaneEditing();
        int cursor = dp.getFocusIndex(); // 이게 i와 동일하면 무조건 컴포넌트 노출
        final double max = dp.getWidth() / zs;
        final double may = dp.getHeight() / zs;
        CellRendererFactory factory = this.getRendererFactory();
        ListSelectionModel lsm = this.getSelectionModel();
        EditorNode[] nodes = this.getNodes();
        int[] heights = new int[nodes.length];
        boolean[] selectable = new boolean[nodes.length];
        
        for (int i = 0; i < nodes.length; i++) {
            String lb = nodes[i].getDisplayName();
            // The focused row is always shown; the other rows only when they have content.
            selectable[i] = true;
            if (i != cursor) { selectable[i] = this.hasContent(nodes[i]); } // 표시 여부를 최종 결정
            // Once the rows drawn so far are taller than the pane's unscaled height the walk
            // returns, before the heights, flags and size below are stored.
            if (selectable[i]) {
                // 패인 높이를 넘어서면 더 그리지 않음
                if (height > may) { return; }
                final FontMetrics fm = dp.getFontMetrics(this.getFont(nodes[i].getModel()));
                final int cw = SwingUtilities.computeStringWidth(fm, "o");
                final int kw = SwingUtilities.computeStringWidth(fm, "M");
                this.setCharWidth(cw); this.setCapitalWidth(kw);
                // A row is drawn selected only if it is selected and is not the focused row.
                JComponent jc = factory.createComponent(this, this.nameOrDefault(lb), nodes[i], cw, kw, lsm.isSelectedIndex(i) && i != cursor, k);
                Dimension ps = jc.getPreferredSize();
                heights[i] = ps.height;
                width = Math.max(width, ps.width);
                jc.setSize((int)max, heights[i]); // 강제로 폭 키움
                head.render(nodes[i], height, max, heights[i], jc);
                // height 후위 갱신
                height += heights[i];
            } // 표시 안함 (내용 없음)
        }

        this.setHeights(heights); this.setSelectable(selectable);
        // false: storing the painted size does not make the pane lay out again.
        this.updateSize(new Dimension(width, height), false);
    }

    /**
     * A missing name is shown as the translated "<unnamed>" label.
     */
    protected String nameOrDefault(String v) {
        if (v == null) { return LanguageManager.getInstance().translate("<unnamed>"); }
        return v;
    }

    protected boolean hasContent(EditorNode n) {
        // 잠금 상태인가?
        if (this.getDiagramPane().isLocked()) { return true; } // 잠금 상태에서는 모두 표시
        // With the UX option enabled, rows of kind 3 are judged by their value text, where an
        // empty HTML body counts as empty; all other rows by non-empty documentation text.
        if ((3 == n.getKind()) && AppConfig.isUX().getOptions().isEnabled()) {
            String text = TextUtil.getValueText(n, true, this.getFormatter());
            // 값이 없거나 값이 빈칸이면 false임
            return (text != null && text.length() > 0 && !"<html><body></body></html>".equalsIgnoreCase(text));
        }
        String text = TextUtil.getDocumentation(n, false, this.getFormatter());
        return (text != null && text.length() > 0);
    }

    protected EditorNode[] buildNodes() {
        // Listeners from the previous build are removed first; the loop below adds them again for
        // every element it still finds.
        this.detachAllModels();
        ArrayList nodes = new ArrayList(); // result
        ArrayList all = new ArrayList(); // candidate
        ArrayList defs = new ArrayList(); // 적용된 스테레오타입의 태그 정의
        DiagramNode cur = this.getDiagramNode(); // current
        Stereotype2[] applied = null; // 현재 노드에 적용된 stereotype
        TaggedValue discVal = null, identVal = null;
        DocumentationNode discNode = null;
        ResourceNode identNode = null;
        int discIdx = -1, identIdx = -1;

        final ModelElement3 elem = (cur != null ? cur.getModelElement() : null);
        if (elem instanceof Classifier2) {
            final Classifier2 c = (Classifier2)elem; // classifier
            // When there is no stereotype set, applied stays null and defs stays empty, so no
            // value counts as belonging to an applied stereotype.
            final StereotypeSet ss = c.getStereotypeSet(false); // stereotype set
            if (ss != null) {
                ModelElement3[] sm = ss.toMetaModelElementArray("Stereotype");
                applied = new Stereotype2[sm.length];
                for (int i = 0; i < applied.length; i++) { applied[i] = (Stereotype2)sm[i]; }
                final Iterator cs = ss.metaModelElementIterator("Stereotype");
                if (cs != null) {
                    while (cs.hasNext()) {
                        StereotypeDefinition sd = ((Stereotype2)cs.next()).getDefinition();
                        if (sd == null) { continue; }
                        Iterator ti = sd.childIterator("TaggedValueDefinition");
                        if (ti != null) {
                            ClassDescriptor cd = null;
                            while (ti.hasNext()) {
                                cd = (ClassDescriptor)ti.next();
                                // Definitions shared by several stereotypes enter defs once.
                                if (cd != null && !defs.contains(cd)) { defs.add(cd); }
                                cd = null;
                            }
                        }
                    }
                }
            }
            final TaggedValueContainer tvs = c.getTaggedValueContainer();
            if (tvs != null) {
                // The container, and for each value its definition and the value itself, are
                // registered, so a change to any of them reaches ModelChangeListener.
                this.setElement(tvs);
                Iterator iti = tvs.childIterator("TaggedValue");
                if (iti != null) {
                    while (iti.hasNext()) {
                        TaggedValue tv = (TaggedValue)iti.next();
                        if (tv == null || all.contains(tv)) { continue; }
                        final ClassDescriptor td = tv.getDefinition(); // tag definition
                        this.setElement(td);
                        this.setElement(tv); // 변경 감지용 리스너 등록
                        all.add(tv);
                        // Only the first matching "Text" value and the first matching "ID" value
                        // are taken; later ones become ordinary rows.
                        if (td == null) {
                            // 정의 없을 시 값 자체의 유형과 이름으로 Text와 ID를 판별
                            if (3 == tv.getType() && "Text".equals(tv.getName()) && discVal == null) { discVal = tv; }
                            // ID값의 접근 필요를 위한 작업
                            else if ((0 == tv.getType() || 4 == tv.getType()) && "ID".equals(tv.getName()) && identVal == null) { identVal = tv; }
                        } else {
                            // 정의의 유형과 이름으로 Text와 ID를 판별
                            if (3 == td.getType() && "Text".equals(td.getName()) && discVal == null) { discVal = tv; }
                            else if ((0 == td.getType() || 4 == td.getType()) && "ID".equals(td.getName()) && identVal == null) { identVal = tv; }
                        }
                    }
                }
            }
            // Text와 ID의 원래 위치를 기억
            if (discVal != null) { discIdx = all.indexOf(discVal); }
            // Positions are taken before either special value is removed, so they index the full
            // list of values.
            if (identVal != null) { identIdx = all.indexOf(identVal); }
            // Text와 ID는 전용 노드로 생성
            if (discVal != null) {
                // The flag is true when the value has no definition or its definition belongs to
                // no applied stereotype; the last argument is this value's node from the previous
                // build, or null.
                discNode = new DocumentationNode(this, c, discVal.getDefinition(), discVal, (discVal.getDefinition() == null || !defs.contains(discVal.getDefinition())), this.tvMap.get(discVal));
                nodes.add(discNode);
                all.remove(discVal); // 중복 방지
            }
            if (identVal != null) {
                identNode = new ResourceNode(this, c, identVal.getDefinition(), identVal, (identVal.getDefinition() == null || !defs.contains(identVal.getDefinition())), this.tvMap.get(identVal));
                nodes.add(identNode);
                all.remove(identVal); // 중복 방지
            }
        }

        TaggedValue[] tvs = new TaggedValue[all.size()];
        all.toArray(tvs);

        for (int i = 0; i < tvs.length; i++) {
            Stereotype2 s = tvs[i].getStereotype();
            // A value keeps its stereotype only if that stereotype is among those applied to the
            // classifier.
            if (!TaggedValue.isApplied(applied, tvs[i])) { s = null; } // 적용된 스테레오타입에 속하지 않으면 스테레오타입 없음
            nodes.add(new EditorNode(this, tvs[i].getDefinition(), s, tvs[i], (tvs[i].getDefinition() == null || !defs.contains(tvs[i].getDefinition())), this.tvMap.get(tvs[i])));
        }

        // The special nodes now sit at the front; they are moved back to their recorded positions,
        // lower index first so the second index counts from the same list. Example: values [A,
        // Text, B, ID] give [Text, ID, A, B]; removing both and inserting Text at 1 and ID at 3
        // yields [A, Text, B, ID].
        if (discIdx >= 0 && identIdx >= 0) {
            if (discIdx < identIdx) {
                nodes.remove(discNode); nodes.remove(identNode);
                nodes.add(discIdx, discNode); nodes.add(identIdx, identNode);
            } else {
                nodes.remove(identNode); nodes.remove(discNode);
                nodes.add(identIdx, identNode); nodes.add(discIdx, discNode);
            }
        } else if (discIdx >= 0) {
            nodes.remove(discNode); nodes.add(discIdx, discNode);
        } else if (discIdx < 0 && identIdx >= 0) {
            nodes.remove(identNode); nodes.add(identIdx, identNode);
        }
        EditorNode[] nx = new EditorNode[nodes.size()];
        nx = (EditorNode[])nodes.toArray(nx);

        if (nx.length >= 2) {
            // 우선 순위에 따라 정렬
            Classifier2 c = (Classifier2)cur.getModelElement();
            List order = new TagOrderQuery(c).order();
            final int cnt = Math.max(nx.length, order.size());
            Arrays.sort(nx, new IndexComparator(this, order, cnt));
        }

        return nx;
    }

    /**
     * Undoes the dispatcher registration, the property listeners and the current element's
     * listeners, then resets and drops the renderer factory and clears the saved nodes.
     */
    public void release() {
        Dispatcher old = this.getDispatcher();
        IdentifiedObject ido = this.getIdentifiedObject();
        ChangeCallback cb = this.getCallback();
        if (cb != null) {
            old.unregister(ido, cb);
            this.setDispatcher(null);
            this.setIdentifiedObject(null);
            this.setCallback(null);
        }
        this.detachAllModels();
        this.detachElement(this.fElement);
        CellRendererFactory factory = this.getRendererFactory();
        if (factory != null) { factory.reset(); this.setRendererFactory(null); }
        this.tvMap.clear();
    }

    public void collectBounds(ArrayList s, double zs) {
        this.renderRows(new BoundsCollector(this, s), zs);
    }
}
