/*
 * Exposes the combo box's layers as a list whose first entry is a "None" string, followed by every
 * layer in shape-list order.
 */
package app.layers.ui;

import javax.swing.DefaultComboBoxModel;

import app.shapes.ShapeList;

class LayerComboBoxModel extends DefaultComboBoxModel {
    final LayerComboBox comboBox;

    LayerComboBoxModel(LayerComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public int getSize() {
        //one extra entry for "None" at index 0
        ShapeList layers = null;

        if (comboBox.layers != null)
            layers = comboBox.layers.getShapeList();

        // With no layers the size is 0, so not even "None" is offered.
        if (layers != null) return layers.getCount() + 1;
        return 0;
    }

    @Override
    public Object getElementAt(int index) {

        if (index == 0) {
            return "None";
        }

        ShapeList layers = null;

        if (comboBox.layers != null)
            layers = comboBox.layers.getShapeList();

        //compensate for null layer (in 0)
        index--;

        // After the shift, combo index 2 maps to list position 1, the second layer.
        if (layers != null) return layers.getItems().get(index);
        return null;
    }
}
