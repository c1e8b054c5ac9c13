// Stand-in for the commercial JIDE grid's ListComboBoxCellEditor (no registry serves it): a table
// cell editor on a ListExComboBox that lists the given choices.
package com.jidesoft.grid;

import com.jidesoft.combobox.ListExComboBox;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;

public class ListComboBoxCellEditor extends DefaultCellEditor {

    public ListComboBoxCellEditor(Object[] items) {
        super(new ListExComboBox(items));
        setClickCountToStart(1);
    }

    public ListComboBoxCellEditor(ComboBoxModel<?> model) {
        super(new ListExComboBox(model));
        setClickCountToStart(1);
    }

    public void setCellEditorValue(Object value) {
        getComboBox().setSelectedItem(value);
    }

    public ListExComboBox getComboBox() {
        return (ListExComboBox) getComponent();
    }
}
