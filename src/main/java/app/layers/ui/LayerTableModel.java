/*
 * Table model that stores no rows and works straight on the document's diagram model. Reads pull
 * values from each layer; writes go through the document's layer controller and then repaint the
 * document. Without a document the table has no rows, and reads and writes are skipped.
 */
package app.layers.ui;

import java.awt.Color;

import javax.swing.table.DefaultTableModel;

import app.editor.input.LayerController;
import app.diagram.Layer;
import app.document.Document2;
import app.diagram.DiagramModel;

class LayerTableModel extends DefaultTableModel {
    private Document2 document;
    /**
     * Kept from the last non-null document. The accessors check document first, so this value is
     * not read after setDocument(null).
     */
    private DiagramModel layers;
    private String[] columnNames = {"Name", "Visible", "Editable", "Outline Color", "Mask Layer", "Invert Layer"};
    /**
     * Indexed in step with columnNames. JTable uses these classes to pick default renderers and
     * editors, so the Boolean columns get check boxes, while columns 3 to 5 use the editors
     * LayerTable installs.
     */
    private Class[] columnClasses = {String.class, Boolean.class, Boolean.class, Color.class, Layer.class,
        Layer.class};

    public LayerTableModel() {
        super();
    }

    public int getRowCount() {
        if (document == null) return 0;
        return layers.getShapeList().getCount();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    public Object getValueAt(int row, int column) {

        if (document == null) return null;

        Layer layer = layers.getLayer(row);
        Object value = null;

        switch (column) {
            case 0:
                value = layer.getName();
                break;

            case 1:
                value = new Boolean(layer.isVisible());
                break;

            case 2:
                value = new Boolean(layer.isEditable());
                break;

            case 3:
                value = layer.getColor();
                break;

            case 4:
                // Columns 4 and 5 store layer ids, which findLayer turns back into Layer objects.
                value = findLayer(layer.getParentId());
                break;

            case 5:
                value = findLayer(layer.getMaskId());
                break;
        }

        return value;
    }

    /** The layer of the document with that id; null for no layer (-1). */
    private Layer findLayer(int id) {
        // Scans every row comparing ids, so the cost grows with the layer count. An id that
        // matches no layer yields null, which renders as an empty cell.
        for (int i = 0; i < getRowCount(); i++) {
            Layer l = layers.getLayer(i);
            if (l.getId() == id) return l;
        }
        return null;
    }

    public void setValueAt(Object value, int row, int column) {

        if (document == null) return;

        LayerController controller = document.getLayerController();
        Layer layer = layers.getLayer(row);

        switch (column) {
            case 0:
                controller.renameActiveLayer((String) value);
                break;

            case 1:
                controller.setNodeFlag(layer, ((Boolean) value).booleanValue());
                break;

            case 2:
                controller.setLayerVisible(layer, ((Boolean) value).booleanValue());
                break;

            case 3:
                controller.setLayerColor(layer, (Color) value);
                break;

            case 4:
                Layer parent = null;

                // Any value that is not a Layer, such as the combo box's "None" string, passes
                // null to the controller.
                if (value instanceof Layer) {
                    parent = (Layer) value;
                }
                controller.setParentLayer(layer, parent);
                break;

            case 5:
                Layer maskLayer = null;
                if (value instanceof Layer) {
                    maskLayer = (Layer) value;
                }
                controller.setMaskLayer(layer, maskLayer);
                break;

            default:
                break;
        }

        // Repaints after every write so the diagram shows the change at once.
        document.repaint();
    }

    public void setDocument(Document2 doc) {
        document = doc;

        if (document != null) layers = document.getDiagramModel();
    }

    public Document2 getDocument() {
        return document;
    }
}
