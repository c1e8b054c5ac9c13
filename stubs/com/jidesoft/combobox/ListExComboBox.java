// Stand-in for the commercial JIDE combobox's ListExComboBox (no registry serves it): the list combo
// box that ListComboBoxCellEditor edits its cell with.
package com.jidesoft.combobox;

import javax.swing.ComboBoxModel;

public class ListExComboBox extends ListComboBox {

    public ListExComboBox() {
        super();
    }

    public ListExComboBox(Object[] items) {
        super(items);
    }

    public ListExComboBox(ComboBoxModel<?> model) {
        super(model);
    }
}
