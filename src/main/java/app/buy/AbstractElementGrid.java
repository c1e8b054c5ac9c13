/*
 * Base grid that shows one revision's element details as a tree table and is paired with a second
 * grid through parentGrid. setModels builds the PropertyTreeModel, and treeModel is only assigned
 * there, so it must run before openEditorFor, selectRowsById, markSelected, showElement or
 * refreshSelection. The mouse adapter chosen in the constructor copies the row selection into the
 * paired grid and calls openEditorFor, which selects the row and shows a RevisionSummaryPanel
 * popup next to it. suppressSelection is raised around selection changes made by code so that the
 * adapters ignore them. refreshSelection either reloads and reselects rows (read-only model) or
 * applies and enables every row (editable model).
 */
package app.buy;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.Row;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.details.MetaElement;
import app.util.UiScale;
import teamwork.ui.PropertyNames;

public abstract class AbstractElementGrid extends RevisionTableBase {
    /**
     * Revision models passed to setModels; firstModel is the left one and secondModel the right
     * one.
     */
    ModelElement3 secondModel;
    ModelElement3 firstModel;
    /**
     * The paired grid; both mouse adapters dereference it on every release, so setParentGrid must
     * be called before the user clicks.
     */
    AbstractElementGrid parentGrid;
    private PropertyTreeModel treeModel;

    /**
     * Checked by both mouse adapters, which return at once while it is true; code sets it around
     * selection changes it makes itself and resets it in finally blocks.
     */
    boolean suppressSelection;
    /**
     * The popup currently shown, or null; closeEditor hides it and clears the field.
     */
    private RevisionSummaryPanel popupEditor;
    boolean editable;

    static {
        CellEditorManager.registerEditor(EditableValue.class, new ElementEditorFactory());
        CellEditorManager.registerEditor(ApplyCell.class, new RestoreEditorFactory());
        PropertyCellRenderer renderer = new PropertyCellRenderer();
        CellRendererManager.registerRenderer(String.class, renderer);
        CellRendererManager.registerRenderer(EditableValue.class, renderer);
    }

    /**
     * Applies font, foreground and background to a component and, depth first, to all of its
     * descendants. Any null argument leaves that property unchanged. A component that is not a
     * JComponent is skipped entirely, together with its children.
     */
    static void applyStyle(final Component component, final Font font, final Color color, final Color back) {
        if (!(component instanceof JComponent)) {
            return;
        }
        JComponent panel = (JComponent) component;
        int count = panel.getComponentCount();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                applyStyle(panel.getComponent(i), font, color, back);
            }
        }
        if (font != null) {
            component.setFont(font);
        }
        if (color != null) {
            component.setForeground(color);
        }
        if (back != null) {
            component.setBackground(back);
        }
    }

    /**
     * When select is true, releases go to GridSelectionAdapter, which copies the selection to the
     * paired grid and opens popups; otherwise GridReleaseAdapter just starts editing column 0. The
     * focus listener commits any open cell edit when the table loses focus.
     */
    public AbstractElementGrid(final ModelProvider provider, final boolean select, final boolean editable) {
        super(provider);
        this.editable = editable;
        table.addFocusListener(new GridFocusListener(this));
        if (!select) {
            table.addMouseListener(new GridReleaseAdapter(this));
        } else {
            table.addMouseListener(new GridSelectionAdapter(this));
        }
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    public void closeEditor() {
        if (popupEditor != null) {
            hidePopup(popupEditor);
            popupEditor = null;
        }
    }

    /**
     * Scans the rows for the first ElementRow whose target id equals id, selects it and opens a
     * popup for it. Returns true once a popup is shown. A match that yields no popup (neither a
     * DetailItem nor a MetaElement with a model element) does not stop the scan. Returns false if
     * nothing matched.
     */
    protected boolean openEditorFor(final String id) {
        List rows = treeModel.getRows(true);
        for (int i = 0; i < rows.size(); ++i) {
            Object row = rows.get(i);
            if (row instanceof ElementRow) {
                ElementItem value = ((ElementRow) row).getValueCell();
                if (value.target != null && id.equals(value.target.getId())) {
                    if (table.getSelectedRow() != i) {
                        // Raised so the mouse adapters do not treat this selection as a user
                        // click; finally lowers it even if selection throws.
                        suppressSelection = true;
                        try {
                            table.setSelectedRow(treeModel.getRowAt(i));
                        } finally {
                            suppressSelection = false;
                        }
                    }
                    boolean request = false;
                    // A DetailItem is edited in place and follows the model's read-only state. A
                    // MetaElement is first copied into a DetailItem and always opens as editable.
                    if (value.getElement() instanceof DetailItem) {
                        popupEditor = new RevisionSummaryPanel(this, treeModel.isReadOnly(), value.target, (DetailItem) value.getElement(), value);
                        request = true;
                    } else if (value.getElement() instanceof MetaElement) {
                        MetaElement node = (MetaElement) value.getElement();
                        if (node.getModelElement() != null) {
                            DetailItem copy = ModelCopier.fromMetaElement(node);
                            popupEditor = new RevisionSummaryPanel(this, false, value.target, copy, value);
                            request = true;
                        }
                    }
                    if (request) {
                        // The popup is centred horizontally, e.g. grid width 800 and scaled width
                        // 340 give x = 230. Its top sits just under the row, with the table's
                        // offset inside this grid converted through screen coordinates.
                        int width = UiScale.getInstance().scale(340);
                        Rectangle cell = table.getCellRect(table.getSortedRowAt(i), 0, true);
                        popupEditor.setBounds((getWidth() - width) / 2, table.getLocationOnScreen().y - getLocationOnScreen().y + cell.y + cell.height, width, popupEditor.getPreferredSize().height);
                        // place the popup above the row when it does not fit below
                        if (popupEditor.getY() + popupEditor.getHeight() > overlayLayer.getHeight()) {
                            // Moves the popup above the row: e.g. y 500, height 200 and cell
                            // height 20 give 280. If that would be negative, it stays below and
                            // overflows.
                            int y = popupEditor.getY() - popupEditor.getHeight() - cell.height;
                            if (y >= 0) {
                                popupEditor.setLocation(popupEditor.getX(), y);
                                popupEditor.forceOpen = true;
                            }
                        }
                        showPopup(popupEditor);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void setSuppressSelection(final boolean suppressSelection) {
        this.suppressSelection = suppressSelection;
    }

    /**
     * Returns name unless it is null or empty; otherwise returns the localized "<Unnamed> {0}"
     * pattern filled with the type's display name. A blank name made only of spaces is returned
     * unchanged.
     */
    public static String displayName(final String name, final String type) {
        if (name != null && name.length() != 0) {
            return name;
        }
        return LanguageManager.getInstance().formatOne("<Unnamed> {0}", IconProvider.getInstance().getDisplayName(type));
    }

    final void clearGridSelection() {
        table.clearSelection();
    }

    /**
     * Selects each Labeled2 row whose id is in ids, in model order rather than in the order of
     * ids. The break adds a row at most once even if ids repeats; an empty ids array passes an
     * empty selection.
     */
    void selectRowsById(final String[] ids) {
        PropertyTreeModel model = treeModel;
        List<Row> rows = new ArrayList<Row>();
        for (Object o : model.getRows(true)) {
            if (o instanceof Labeled2) {
                Labeled2 rp = (Labeled2) o;
                for (String id : ids) {
                    if (rp.getRowId().equals(id)) {
                        rows.add((Row) rp);
                        break;
                    }
                }
            }
        }
        table.setSelectedRows(rows.toArray(new Row[rows.size()]));
    }

    public void setParentGrid(final AbstractElementGrid grid) {
        this.parentGrid = grid;
    }

    /**
     * Enables only the first Labeled2 row that is also a RowStateHolder and has this id, then
     * repaints. An unknown id changes nothing.
     */
    public void markSelected(final String rpid) {
        for (Object o : treeModel.getRows(true)) {
            if (o instanceof Labeled2 && o instanceof RowStateHolder && ((Labeled2) o).getRowId().equals(rpid)) {
                RowStateHolder rsh = (RowStateHolder) o;
                rsh.setEnabled(true);
                table.repaint();
                return;
            }
        }
    }

    /**
     * With no groupName, the element goes under an ElementGroupRow keyed by its type's display
     * name. Otherwise it goes under an ExpandableGroupRow named by the property display name. The
     * group is created if missing. Nothing checks for duplicates, so showing the same element
     * twice adds two rows. The new row is then expanded into view and selected.
     */
    public void showElement(final String groupName, final DescribableItem element) {
        String type = element.getTypeName();
        PropertyTreeModel model = treeModel;
        List rows = model.getRows();
        if (groupName == null) {
            String name = IconProvider.getInstance().getDisplayName(type);
            ElementGroupRow groupRow = null;
            for (Object o : rows) {
                if (o instanceof ElementGroupRow && name.equals(((ElementGroupRow) o).getKey())) {
                    groupRow = (ElementGroupRow) o;
                    break;
                }
            }
            if (groupRow == null) {
                groupRow = new ElementGroupRow(this, name, new DescribableItem[0], true, true);
                model.addRow(groupRow);
            }
            ElementRow elementRow = new ElementRow(this, new ElementSource(element), true, true);
            groupRow.addRow(elementRow);
            table.expandAll();
            table.setSelectedRow(elementRow);
        } else {
            String name = PropertyNames.toDisplayName(groupName);
            ExpandableGroupRow groupRow = null;
            for (Object o : rows) {
                if (o instanceof ExpandableGroupRow && name.equals(((ExpandableGroupRow) o).getName())) {
                    groupRow = (ExpandableGroupRow) o;
                    break;
                }
            }
            if (groupRow == null) {
                groupRow = new ExpandableGroupRow(this, new DetailGroup(groupName, false), true, true);
                model.addRow(groupRow);
            }
            ElementRow elementRow = new ElementRow(this, new ElementSource(element), true, true);
            groupRow.addChild(elementRow);
            table.expandAll();
            table.setSelectedRow(elementRow);
        }
    }

    /**
     * Commits any open cell edit first so its value is not lost by the reload or the apply below.
     */
    public void refreshSelection() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        if (treeModel.isReadOnly()) {
            // Read-only: rebuilds the rows, then selects every row that is enabled or visible.
            treeModel.reload();
            List<Row> rows = new ArrayList<Row>();
            for (Object o : treeModel.getRows(true)) {
                if (o instanceof RowStateHolder) {
                    RowStateHolder row = (RowStateHolder) o;
                    if (row.isEnabled() || row.isVisible()) {
                        rows.add((Row) o);
                    }
                }
            }
            table.setSelectedRows(rows.toArray(new Row[rows.size()]));
        } else {
            // Editable: each ElementRow applies its cell value, and each RowStateHolder is
            // enabled.
            for (Object o : treeModel.getRows(true)) {
                if (o instanceof ElementRow) {
                    ((ElementRow) o).applyCell();
                }
                if (o instanceof RowStateHolder) {
                    Labeled2 item = (Labeled2) o;
                    RowStateHolder row = (RowStateHolder) o;
                    row.setEnabled(true);
                }
            }
        }
        table.repaint();
    }

    /**
     * Clears overlays from the previous models before swapping them. The new model must have at
     * least three columns, since column 2 is capped at a scaled width of 30 for the narrow third
     * column.
     */
    public void setModels(final ModelElement3 left, final ModelElement3 right, final DetailItem item, final boolean editing) {
        overlayLayer.clear();
        this.firstModel = left;
        this.secondModel = right;
        treeModel = new PropertyTreeModel(this, item, editing);
        table.setModel(treeModel);
        table.getColumnModel().getColumn(2).setMaxWidth(UiScale.getInstance().scale(30));
        table.expandAll();
        validate();
        repaint();
    }
}
