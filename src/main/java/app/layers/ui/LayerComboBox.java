/*
 * Combo box that lists the current document's layers, drawn by name; its model reads the layers
 * field directly.
 */
package app.layers.ui;

import javax.swing.JComboBox;

import app.document.Document2;
import app.diagram.DiagramModel;

/**
 * Layer-Select ComboBox.
 */
class LayerComboBox extends JComboBox {
    /**
     * Read by LayerComboBoxModel; null when no document is set, which makes the list empty.
     */
    DiagramModel layers;
    private Document2 document;

    public LayerComboBox() {
        super();
        setRenderer(new LayerCellRenderer());
        setModel(new LayerComboBoxModel(this));
    }

    public void setDocument(Document2 document) {
        this.document = document;

        if (this.document != null)
            layers = document.getDiagramModel();
        else
            layers = null;
    }
}
