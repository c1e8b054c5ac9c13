/*
 * Base of a history tree table that can be linked to a parent table. It loads a list of items into
 * a fresh HistoryTableModel through setRevisions, and its constructor wires the mouse and focus
 * listeners. The busy flag is shared with those listeners: they set it on the parent while they
 * change the parent's selection, so the linked table does not react in turn. getSelectedKeys and
 * selectKeys turn a selection into item keys and back, so a selection can be copied between
 * tables.
 */
package app.buy;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import app.sync2.ModelProvider;
import app.altalix.IconLoader;
import app.util.UiScale;

public abstract class HistoryTreeTable extends RevisionTableBase {

    static final ImageIcon diagramIcon = IconLoader.load("icons/teamworkserver/TWRevision/DiagramPreview.png");

    /**
     * Linked table whose editing and selection the mouse listeners act on; it is set through
     * setParent.
     */
    HistoryTreeTable parent;
    Reloadable listener;
    boolean busy;
    /**
     * Level given with the last setRevisions call, passed to the Reloadable when an entry is
     * opened.
     */
    int level;
    private HistoryTableModel model;

    public HistoryTreeTable(ModelProvider modelProvider, Reloadable listener, boolean action) {
        super(modelProvider);
        this.listener = listener;
        // Opening on double-click is only wired when a listener is given.
        if (listener != null) {
            treeTable.addMouseListener(new DoubleClickListener(this, listener));
        }
        treeTable.addFocusListener(new EditStopFocusListener(this));
        // action chooses between two behaviours: copying this table's selection to the parent, or
        // only ending the parent's editing and clearing its selection.
        if (action) {
            treeTable.addMouseListener(new SelectionRestoreListener(this));
        }
        else {
            treeTable.addMouseListener(new EditStopMouseListener(this));
        }
    }

    static {
        // These are registered once, when the class loads, and apply to every table that asks the
        // managers for ElementPropertyBase cells.
        CellRendererManager.registerRenderer(ElementPropertyBase.class, new HistoryCellRenderer());
        CellEditorManager.registerEditor(ElementPropertyBase.class, new HistoryEditorFactory());
    }

    protected void setBusy(boolean busy) {
        this.busy = busy;
    }

    public String[] getSelectedKeys() {
        List<String> list = new ArrayList<String>();
        int[] selectedRows = treeTable.getSelectedRows();
        // The result is null only when the table gives no selected-row array; an empty selection
        // gives an empty array. Rows that are not HistoryRow are skipped.
        if (selectedRows != null) {
            for (int row : selectedRows) {
                Row tableRow = treeTable.getRowAt(row);
                if (tableRow instanceof HistoryRow) {
                    HistoryRow myRow = (HistoryRow) tableRow;
                    list.add(myRow.getKey());
                }

            }
            return list.toArray(new String[list.size()]);
        }
        return null;
    }

    public void selectKeys(String[] selNames) {
        // Uses the model built by setRevisions, which must have run first. A row is selected once
        // even if its key appears several times in selNames, and keys with no matching row are
        // ignored.
        HistoryTableModel model = this.model;
        List<Row> toSelect = new ArrayList<Row>();
        for (Object r : model.getRows(true)) {
            if (r instanceof HistoryRow) {
                HistoryRow row = (HistoryRow) r;
                for (String name : selNames) {
                    if (row.getKey().equals(name)) {
                        toSelect.add(row);
                        break;
                    }
                }
            }
        }
        treeTable.setSelectedRows(toSelect.toArray(new Row[toSelect.size()]));
    }

    final void clearSelection() {
        treeTable.clearSelection();
    }

    public void setParent(HistoryTreeTable parent) {
        this.parent = parent;
    }

    public void setRevisions(List<ElementPropertyBase> props, int level) {
        detailView.reset();
        this.level = level;
        model = new HistoryTableModel(this, props);
        treeTable.setModel(model);
        // The icon column's maximum width is set after setModel, because it is set on a column of
        // the new model; the 30 is scaled for the display.
        treeTable.getColumnModel().getColumn(2).setMaxWidth(UiScale.getInstance().scale(30));
        treeTable.expandAll();
        validate();
        repaint();
    }

}
