/*
 * Shows the properties of the current diagram or model selection, with a selector combo on top and
 * the toolbar-wrapped property table below. Each SelectionListener call records the selection in
 * selected, and model element calls also record selectedNode. A single diagram or node that equals
 * the current selection is skipped. Otherwise CategoryFactory builds a PropertySource, and
 * showModel wraps it in a PropertyRowModel, restores row expansion from FlagStore and fixes the
 * name column width. ModelFilter is switched on around each rebuild and off afterwards,
 * setTableModel disposes the replaced source, and refreshSelection replays the stored selection
 * after clearing it.
 */
package app.propertyeditor;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.table.cell.ElementRowRenderer;
import app.diagram2.CategoryFactory;
import app.diagram2.CompositeProperties;
import app.diagram2.DiagramPropertySource;
import app.diagram2.ElementProperties;
import app.diagram2.MultiDiagramPropertySource;
import app.diagram2.MultiElementProperties;
import app.diagram2.PropertyRowModel;
import app.diagram2.PropertySource;
import app.config.ViewMode;
import app.model.helpers.FlagStore;
import app.model.helpers.ModelFilter;
import app.preferences.PropertyViewPreferences;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.layout.Figure;
import app.util.UiScale;
import app.util.Logger;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class PropertyPanel extends JPanel implements SelectionListener {

    /**
     * Package visible so that helper listeners such as PropertyEnabler can reach the selector and
     * toolbar directly.
     */
    final ClassifierComboBox selector;
    final PropertyToolBar propertyPane;
    final PropertyTableView table;
    public static final int MODE_FLAT = 0;
    public static final int MODE_TREE = MODE_FLAT + 1;
    private static int DEFAULT_COLUMN_WIDTH = 100;
    /**
     * Current selection in its own type: a Diagram2, DiagramElement or ModelElement3, or an array
     * of one of these. refreshSelection dispatches on this type, and the single-item setters
     * compare against it to skip unchanged selections.
     */
    Object selected;
    /**
     * Diagram node that belongs to a selected model element; it is reset on every selection change
     * and set only by the model element setters.
     */
    private DiagramElement selectedNode;
    /**
     * Name of a property to select after the next table rebuild; selectPendingProperty uses it and
     * then clears it.
     */
    private String pendingPropertyName;
    /**
     * Name column width in scaled pixels; it is loaded from preferences and scaled, and
     * saveSettings stores it back unscaled.
     */
    int nameColumnWidth = DEFAULT_COLUMN_WIDTH;
    private boolean collapsed = false;

    private MouseHandler mouseListener = new MouseHandler(this);

    /**
     * Kept in the preferences' view value and written there whenever it changes.
     */
    private int dividerPosition = 0;

    private Project2 descriptor;

    public PropertyPanel() {
        // The selector and table are created before the toolbar because the toolbar is built
        // around the table.
        selector = new ClassifierComboBox(this);
        table = new PropertyTableView(this);
        propertyPane = new PropertyToolBar(this, table);
        super.setLayout(new BorderLayout());
        super.add(selector, BorderLayout.NORTH);
        super.add(propertyPane, BorderLayout.CENTER);


        table.addMouseListener(mouseListener);

        registerListeners();
        // restoreSettings only reads preferences into fields, and those fields take effect the
        // next time a model is shown.
        restoreSettings();
    }

    private void registerListeners() {
        // Fires whenever the table gets a new model, so the controls follow every setTableModel
        // call.
        table.addPropertyChangeListener("model", new PropertyEnabler(this));


        table.addFocusListener(new FocusHandler(this));
        selector.addItemListener(new ItemChangeHandler(this));
    }

    private void restoreSettings() {
        PropertyViewPreferences popts = OptionsRegistry.getInstance().getPropertyPaneOptions();
        FlagStore rs = FlagStore.getInstance();
        // Loads the stored expansion flags that showModel later applies row by row.
        rs.loadFlags();
        // Preferences hold unscaled widths, and saveSettings unscales again, so a load and save
        // round trip keeps the stored value.
        nameColumnWidth = UiScale.getInstance().scale(popts.getTitleColumnWidth());
        dividerPosition = popts.getView();
    }

    /**
     * Writes the expansion flags, the current name column width and the divider position back to
     * preferences, unscaling the width to match restoreSettings.
     */
    final void saveSettings() {
        PropertyViewPreferences prefs = OptionsRegistry.getInstance().
                getPropertyPaneOptions();
        FlagStore rs = FlagStore.getInstance();
        rs.saveFlags();
        TableColumnModel colm = table.getColumnModel();
        TableColumn column = colm.getColumn(0);
        prefs.setTitleColumnWidth(UiScale.getInstance().unscale(column.getWidth()));
        prefs.setView(dividerPosition);
    }

    private void saveDividerPosition() {
        PropertyViewPreferences prefs = OptionsRegistry.
                getInstance().getPropertyPaneOptions();
        prefs.setView(dividerPosition);
    }

    @Override
    public void setNodes(ViewMode viewMode, DiagramElement nodes[]) {
        // Figure instances are dropped, so a selection made only of figures is handled like an
        // empty selection and clears the table.
        ArrayList l = new ArrayList();
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                if (!(nodes[i] instanceof Figure)) {
                    l.add(nodes[i]);
                }
            }
        }
        if (!l.isEmpty()) {
            applyNodes(viewMode, (DiagramElement[]) l.toArray(new DiagramElement[l.size()]));
        } else {
            applyNodes(viewMode, (DiagramElement[]) null);
        }
    }

    private void applyNodes(ViewMode viewMode, DiagramElement nodes[]) {
        // check for old selection
        selectedNode = null; // reset selected element node...

        // A single node is stored by itself and compared with equals, so selecting the same node
        // again returns before any rebuild.
        if (nodes != null && nodes.length > 0) {
            if (nodes.length == 1) {
                if ((nodes[0]).equals(selected)) {
                    return;
                }
                selected = nodes[0];
            } else {
                if (nodes.equals(selected)) {
                    return;
                }

                selected = nodes;
            }
        } else {
            selected = null;
        }

        // The filter stays on only while the properties are built and shown, and it is switched
        // off again at the end of the method.
        ModelFilter.getInstance().setEnabled(true);

        if (nodes != null && nodes.length > 0) {
            CategoryFactory factory = CategoryFactory.getInstance();
            if (nodes.length == 1) {
                ElementProperties fmds = factory.createCategories2(nodes[0], this);
                // The selector gets the node as its selected item; for several nodes only the
                // first node's diagram is used as context.
                selector.setContextWithSelection(nodes[0].getDiagram(), nodes[0], descriptor);
                // A null category result clears the table instead of showing an empty model.
                if (fmds != null) {
                    showModel(fmds);
                } else {
                    setTableModel(null);
                }
            } else {
                MultiElementProperties g = factory.createGroupForElements(nodes, this);
                selector.setContext(nodes[0].getDiagram(), descriptor);
                showModel(g);
            }
        } else {
            setTableModel(null);
        }
        table.repaint();
        ModelFilter.getInstance().setEnabled(false);
    }

    @Override
    public void setSelection(ViewMode viewMode, Diagram2 canvas) {
        // Container graphics are handled as no selection, which clears the table.
        if (canvas instanceof ContainerGraphic) {
            applySelection(viewMode, (Diagram2) null);
        } else {
            applySelection(viewMode, canvas);
        }
    }

    private void applySelection(ViewMode viewMode, Diagram2 canvas) {
        selectedNode = null;//reset selected element node...
        if (canvas != null) {
            if (canvas.equals(selected)) {
                return;
            }
            selected = canvas;
        } else {
            selected = null;
        }
        ModelFilter.getInstance().setEnabled(true);

        if (canvas != null) {
            DiagramPropertySource cat = CategoryFactory.getInstance().createCategory(canvas, this);
            selector.setContext(canvas, descriptor);
            showModel(cat);
        } else {
            setTableModel(null);
        }
        table.repaint();
        ModelFilter.getInstance().setEnabled(false);
    }

    @Override
    public void setSelections(ViewMode viewMode, Diagram2 canvases[]) {
        ArrayList l = new ArrayList();
        if (canvases != null) {
            for (int i = 0; i < canvases.length; i++) {
                if (!(canvases[i] instanceof ContainerGraphic)) {
                    l.add(canvases[i]);
                }
            }
        }
        if (!l.isEmpty()) {
            applySelections(viewMode, (Diagram2[]) l.toArray(new Diagram2[l.size()]));
        } else {
            applySelections(viewMode, (Diagram2[]) null);
        }
    }

    private void applySelections(ViewMode viewMode, Diagram2 canvases[]) {
        selectedNode = null;//reset selected element node...
        if (canvases != null) {
            // A single diagram goes through setSelection, so it gets the same container filtering
            // and equality check.
            if (canvases.length == 1) {
                setSelection(viewMode, canvases[0]);
            } else {
                ModelFilter.getInstance().setEnabled(true);
                // Several diagrams are stored as the array and rebuilt with no equality check.
                selected = canvases;
                MultiDiagramPropertySource g = CategoryFactory.getInstance().createGroup(canvases, this);
                if (canvases.length > 0) {
                    selector.setContext(canvases[0], descriptor);
                }
                showModel(g);
                ModelFilter.getInstance().setEnabled(false);
            }
        } else {
            ModelFilter.getInstance().setEnabled(true);
            setTableModel(null);
            ModelFilter.getInstance().setEnabled(false);
        }
    }

    @Override
    public void setMetaSelection(ViewMode viewMode, ModelElement3 me, DiagramElement node) {
        selectedNode = null;//reset selected element node...
        ModelFilter.getInstance().setEnabled(true);
        // Model element selections are not skipped as unchanged; a non-null element always
        // rebuilds the table.
        if (me != null) {
            showModel(CategoryFactory.getInstance().createElementCategory(me,
                    node, this));
            // The table shows the element either way, but selected and selectedNode change only
            // when addNodeItem returns true; otherwise selected keeps its earlier value.
            if (selector.addNodeItem(me, node)) {
                selected = me;
                selectedNode = node;
            }
        } else {
            setTableModel(null);
        }
        table.repaint();
        ModelFilter.getInstance().setEnabled(false);
    }

    @Override
    public void setMetaSelections(ViewMode viewMode, ModelElement3 metaElements[], DiagramElement node) {
        selectedNode = null;//reset selected element node...
        if (metaElements != null) {
            // A single element goes through setMetaSelection, which stores it as selected only if
            // the selector accepts it.
            if (metaElements.length == 1) {
                setMetaSelection(viewMode, metaElements[0], node);
            } else {
                ModelFilter.getInstance().setEnabled(true);
                selected = metaElements;
                selectedNode = node;
                CompositeProperties g = CategoryFactory.getInstance().createElementsCategory(metaElements,
                        node, this);
                if ((metaElements.length > 0)) {
                    selector.addNodeItem(metaElements[0], node);
                }
                showModel(g);
                ModelFilter.getInstance().setEnabled(false);
            }
        } else {
            ModelFilter.getInstance().setEnabled(true);
            setTableModel(null);
            ModelFilter.getInstance().setEnabled(false);
        }
       
    }

    @Override
    public void setDescriptor(ViewMode viewMode, Project2 fse) {
        // A new descriptor invalidates the selection, so both selection fields are cleared and the
        // table is emptied.
        descriptor = fse;
        selected = null;
        selectedNode = null;
        ModelFilter.getInstance().setEnabled(true);
        setTableModel(null);
        ModelFilter.getInstance().setEnabled(false);
    }

    public void setDividerPosition(int position) {
        // Only a changed position is written to preferences.
        if (dividerPosition != position) {
            dividerPosition = position;
            saveDividerPosition();
        }
    }

    public int getDividerPosition() {
        return dividerPosition;
    }

    public PropertyTable getTable() {
        return table;
    }

    public void setPendingPropertyName(String name) {
        pendingPropertyName = name;
    }

    /**
     * Runs at the end of every showModel. A name with no matching property leaves the table with
     * no selection, and the pending name is dropped either way.
     */
    public void selectPendingProperty() {
        table.clearSelection();
        if (pendingPropertyName != null) {
            PropertyTableModel model = (PropertyTableModel) table.getModel();
            Iterator iterator = model.getProperties().iterator();
            if (iterator != null && iterator.hasNext()) {
                for (; iterator.hasNext();) {
                    Property property = (Property) iterator.next();
                    if (pendingPropertyName.equals(property.getName())) {
                        table.setSelectedProperty(property);
                        break;
                    }
                }
            }
        }
        pendingPropertyName = null;
    }

    private void showModel(PropertySource source) {
        // The visible area is captured before the model swap and scrolled to again afterwards, so
        // the table returns to the same region after the rebuild.
        Rectangle visRect = table.getVisibleRect();

        FlagStore fstore = FlagStore.getInstance();
        // FlagStore is disabled while the new model is set and every row is expanded, and it is
        // enabled again before the saved flags are read.
        fstore.setEnabled(false);
        setTableModel(new PropertyRowModel(source));
        table.expandAll();
        fstore.setEnabled(true);
        // Rows with a stored flag are then set to that state; for example, a category saved as
        // false is collapsed after expandAll opened it, and rows with no flag stay expanded.
        for (int i = 0, cnt = table.getRowCount(); i < cnt; i++) {
            Property property = (Property) table.getRowAt(i);
            if (property != null) {
                String name = property.getName();
                if (fstore.hasFlag(name)) {
                    boolean value = fstore.getFlag(name);
                    table.expandRow(i, value);
                }
            }
        }
        selectPendingProperty();

        table.scrollRectToVisible(visRect);
        TableColumnModel colm = table.getColumnModel();
        TableColumn column = colm.getColumn(0);
        // The renderer and width are applied again after each rebuild; applyColumnWidth(true)
        // fixes the name column to nameColumnWidth.
        column.setCellRenderer(new ElementRowRenderer());
        applyColumnWidth(true);
    }

    private void setTableModel(PropertyRowModel model) {
        TableModel currentModel = table.getModel();
        // The old source is disposed only when a different model replaces it; passing the current
        // model again keeps it alive.
        if (model != currentModel) {
            disposeModel();
        }
        table.setModel(model);
    }

    /** Shows or hides the description of the selected property under the panel's table. */
    static void setShowDescription(PropertyPanel panel, boolean show) {
        panel.propertyPane.setShowDescription(show);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * With collapse true the column is locked at nameColumnWidth by equal min and max; otherwise
     * it can be resized between 0 and 500 pixels. showModel only ever passes true.
     */
    private void applyColumnWidth(boolean collapse) {
        TableColumnModel colm = table.getColumnModel();
        TableColumn column = colm.getColumn(0);
        if (column != null) {
            if (collapse) {
                column.setMinWidth(nameColumnWidth);
                column.setMaxWidth(nameColumnWidth);
                column.setPreferredWidth(nameColumnWidth);
                column.setWidth(nameColumnWidth);
                super.repaint();
            } else {
                column.setMinWidth(0);
                column.setMaxWidth(500);
                column.setPreferredWidth(nameColumnWidth);
                column.setWidth(nameColumnWidth);
                super.repaint();
            }
            collapsed = collapse;
        }
    }

    public void setDescriptor(Project2 descriptor) {
        this.descriptor = descriptor;
    }

    public Project2 getDescriptor() {
        return descriptor;
    }

    /**
     * Rebuilds the table for the current selection by clearing it first and then replaying it with
     * the same target type. Any other selection type only logs an error.
     */
    public void refreshSelection() {
        if (selected == null) {
            return;
        }
        ModelFilter.getInstance().setEnabled(true);
        table.clearSelection();
        Object oldSelected = selected;
        // Both values are copied because the clearing call below sets selected and selectedNode to
        // null.
        DiagramElement oldSelNode = selectedNode;
        // clear first so the re-selection below is not skipped as unchanged
        setNodes(ViewMode.Unknown, (DiagramElement[]) null);
        if (oldSelected instanceof Diagram2) {
            setSelection(ViewMode.Unknown, (Diagram2) oldSelected);
        } else if (oldSelected instanceof ModelElement3) {
            setMetaSelection(ViewMode.Unknown, (ModelElement3) oldSelected, oldSelNode);
        } else if (oldSelected instanceof DiagramElement) {
            setNodes(ViewMode.Unknown, new DiagramElement[]{(DiagramElement) oldSelected});
        } else if (oldSelected instanceof DiagramElement[]) {
            setNodes(ViewMode.Unknown, (DiagramElement[]) oldSelected);
        } else if (oldSelected instanceof ModelElement3[]) {
            setMetaSelections(ViewMode.Unknown, (ModelElement3[]) oldSelected, oldSelNode);
        } else if (oldSelected instanceof Diagram2[]) {
            setSelections(ViewMode.Unknown, (Diagram2[]) oldSelected);
        } else {
            Logger.error("wrong old selsected object : " + oldSelected);
        }
        ModelFilter.getInstance().setEnabled(false);
    }

    /**
     * Returns the target of the source behind the current table model, or null when the table
     * holds no PropertyRowModel.
     */
    public Object getSelectedValue() {
        PropertySource ps = getCurrentModel();
        Object result = null;
        if (ps != null) {
            result = ps.getTarget();
        }
        return result;
    }

    private PropertySource getCurrentModel() {
        TableModel tmodel = table.getModel();
        if (tmodel instanceof PropertyRowModel) {
            PropertyRowModel rmodel = (PropertyRowModel) tmodel;
            return rmodel.getSource();
        }
        return null;
    }

    /**
     * Both repository accessors read through the current descriptor, so they need setDescriptor to
     * have been called with a project first.
     */
    public ModelRepository2 getMetaModelRoot() {
        return descriptor.getModelRepository();
    }

    public ModelRepository2 getModelRepository() {
        return getMetaModelRoot();
    }

    /**
     * Disposes the current source, clears the table through setSelection with no diagram, and
     * empties the selector; any exception is logged, not rethrown.
     */
    public void reset() {
        try {
            disposeModel();
            setSelection(ViewMode.Unknown, (Diagram2) null);
            selector.clearAll();
        } catch (Exception x) {
            Logger.logException(x);
        }
    }

    private void disposeModel() {
        // Exceptions from dispose are logged so that a failing source does not stop the model
        // swap.
        try {
            TableModel tmodel = table.getModel();
            if (tmodel instanceof PropertyRowModel) {
                PropertyRowModel rmodel = (PropertyRowModel) tmodel;
                PropertySource ps = rmodel.getSource();
                if (ps != null) {
                    ps.dispose();
                }
            }
        } catch (Exception x) {
            Logger.logException(x);
        }
    }

}
