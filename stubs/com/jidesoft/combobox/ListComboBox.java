// Stand-in for the commercial JIDE combobox's ListComboBox (no registry serves it): an ExComboBox
// that picks one of a list of items.
package com.jidesoft.combobox;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class ListComboBox extends ExComboBox {

    public ListComboBox() {
        super();
    }

    public ListComboBox(Object[] items) {
        super(new DefaultComboBoxModel<>(items));
    }

    public ListComboBox(ComboBoxModel<?> model) {
        super(model);
    }
}
