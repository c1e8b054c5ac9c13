/*
 * Combo model backed by the target's fixed option array, which supplies the size and elements. The
 * selection is kept by the DefaultComboBoxModel superclass.
 */
package app.zoom;

import javax.swing.DefaultComboBoxModel;

class ZoomOptionsModel extends DefaultComboBoxModel {

    final ZoomComboBox owner;

    private String[] options;
    
    public ZoomOptionsModel(ZoomComboBox owner, String[] items) {
        super();
        this.owner = owner;
        this.options = items;
    }

    public int getSize() {
        return options.length;
    }

    public Object getElementAt(int i) {
        return options[i];
    }

}
