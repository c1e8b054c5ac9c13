/*
 * Table of the current document's layers, with one row per layer and the columns defined by
 * LayerTableModel. The constructor must create the model before configuring columns, because the
 * column model is built from it. refresh must run after configureColumns because it updates the
 * two combo box editors. refresh rereads the host's current document into the model, the combo
 * boxes and the selection, then updates the UI.
 */
package app.layers.ui;

import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import app.startpage.AltaLix;
import app.document.Document2;
import app.table.ObjectTable;

/**
 * This class is a view of all the layers of a document.
 */
public class LayerTable extends ObjectTable {

    private final AltaLix host;
    private Document2 document;
    private LayerTableModel model;

    private LayerComboBox maskSelector;
    private LayerComboBox invertSelector;

    public LayerTable(AltaLix host) {
        this.host = host;
        createModel();
        installSelectionModel();
        configureColumns();
    }

    private void configureColumns() {
        // Indices 3, 4 and 5 are the model's outline color, mask layer and invert layer columns.
        TableColumn colorColumn = columnModel.getColumn(3);
        colorColumn.setCellRenderer(new ColorCellRenderer());
        colorColumn.setCellEditor(new ColorCellEditor());

        TableColumn maskColumn = columnModel.getColumn(4);
        maskColumn.setCellRenderer(new LayerCellRenderer());
        maskSelector = new LayerComboBox();
        maskColumn.setCellEditor(new DefaultCellEditor(maskSelector));

        TableColumn invertColumn = columnModel.getColumn(5);
        invertColumn.setCellRenderer(new LayerCellRenderer());
        invertSelector = new LayerComboBox();
        invertColumn.setCellEditor(new DefaultCellEditor(invertSelector));
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {

        // The color column keeps its edit open when the table loses focus, because the color
        // editor stops that edit itself once a color changes. All other columns end editing on
        // focus loss.
        if (convertColumnIndexToModel(column) != 3) {
            putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        } else {
            putClientProperty("terminateEditOnFocusLost", Boolean.FALSE);
        }

        return super.editCellAt(row, column, e);
    }

    private void installSelectionModel() {
        setSelectionModel(new LayerSelectionModel(this));
    }

    private void createModel() {
        model = new LayerTableModel();
        model.setDocument(host.getDiagram());
        setModel(model);
    }

    public void refresh() {
        document = host.getDiagram();
        model.setDocument(document);
        maskSelector.setDocument(document);
        invertSelector.setDocument(document);

        if (document != null) {
            int index = document.getDiagramModel().getActiveLayerIndex();

            // Selects the active layer only when its index is below the row count.
            if (index < getModel().getRowCount()) {
                setRowSelectionInterval(index, index);
            }
        }
        updateUI();
    }

    public Document2 getDocument() {
        return document;
    }
}
