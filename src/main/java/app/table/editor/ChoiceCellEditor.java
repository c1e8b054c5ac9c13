/*
 * Edits a tagged value whose allowed strings come from its ClassDescriptor's choices. When the
 * Jide list editor yields a ListExComboBox, that box is placed in the shared panel and given a
 * fresh model of the choices, preselected with the first owner's value. In that case
 * getCellEditorValue later copies the selected string to every owner. Otherwise the panel holds
 * the plain JComboBox, and ChoiceListener writes a selection to the first owner only and stops
 * editing. getDisplayValue merges the owners' values, giving "?" on any mismatch.
 */
package app.table.editor;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

import app.property.ElementProperty;
import app.propertyeditor.ComponentUtils;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.TaggedValue;

public class ChoiceCellEditor extends BaseCellEditor {

    private JComboBox combo;
    private JPanel panel;
    private ChoiceListener listener;
    /**
     * Starts with an empty item list, because the model of the box it returns is replaced on every
     * edit.
     */
    private ListComboBoxCellEditor listEditor = new ListComboBoxCellEditor(new Object[0]);
    private boolean usingListBox;
    private ListExComboBox listBox;

    /**
     * One ChoiceListener serves as both item and focus listener of the plain combo, which the
     * panel holds until a Jide box replaces it.
     */
    public ChoiceCellEditor() {
        panel = new JPanel();
        combo = new JComboBox();
        panel.setLayout(new BorderLayout());
        listener = new ChoiceListener(this);
        combo.addItemListener(listener);
        combo.addFocusListener(listener);
        panel.add(combo, BorderLayout.CENTER);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        // Cleared on every call so that getCellEditorValue writes only when this particular edit
        // took the list path with a descriptor.
        usingListBox = false;
        if (isApplicable()) {
            Component listBoxComp = listEditor.getTableCellEditorComponent(table, value, isSelected,
                                                                           row, column);
            if (listBoxComp instanceof ListExComboBox) {
                usingListBox = true;
                // Adding at CENTER of a BorderLayout replaces the previous center child, so the
                // panel swaps between the Jide box and the plain combo.
                panel.add(listBoxComp, BorderLayout.CENTER);
                ListExComboBox lbox = (ListExComboBox) listBoxComp;
                // The popup listener is installed only once for each distinct ListExComboBox
                // instance, so reusing the same box adds no duplicates.
                if (listBox != lbox) {
                    ComponentUtils.installPopupListener(lbox);
                    listBox = lbox;
                }
                lbox.setEditable(true);
                TaggedValue tv = (TaggedValue) getReference().getFirstOwner();
                DefaultComboBoxModel model;
                ClassDescriptor desc = tv.getDescriptor();
                // Without a descriptor the box is shown empty, and clearing usingListBox makes the
                // later commit skip writing.
                if (desc == null) {
                    usingListBox = false;
                    model = new DefaultComboBoxModel();
                } else {
                    String[] details = desc.getChoices();
                    if (details != null) {
                        model = new DefaultComboBoxModel(details);
                    } else {
                        model = new DefaultComboBoxModel();
                    }
                    // DefaultComboBoxModel accepts a selection that is not in its list, so a
                    // stored value outside the choices still appears in the editable box.
                    model.setSelectedItem(tv.getValue());
                }
                lbox.setModel(model);
                lbox.setPopupVolatile(true);
                lbox.setSelectedItem(model.getSelectedItem());
                return panel;
            } else {
                panel.add(combo, BorderLayout.CENTER);
            }
            boolean flag = false;
            TaggedValue tagValue = (TaggedValue) getReference().getFirstOwner();
            String text = tagValue.getValue();
            if (flag) {
                DefaultComboBoxModel model;
                ClassDescriptor desc = tagValue.getDescriptor();
                String[] details = desc == null ? null : desc.getChoices();
                if (details == null) {
                    model = new DefaultComboBoxModel();
                } else {
                    model = new DefaultComboBoxModel(details);
                }
                combo.setModel(model);
                combo.setSelectedItem(text);
            }
            Color background;
            Color foreground;

            // Colors follow the table's selection state, read from the look and feel's Table keys.
            if (isSelected) {
                background = UIManager.getColor("Table.selectionBackground");
                combo.setBackground(background);
                foreground = UIManager.getColor("Table.selectionForeground");
                combo.setForeground(foreground);
            } else {
                background = UIManager.getColor("Table.background");
                combo.setBackground(background);
                foreground = UIManager.getColor("Table.foreground");
                combo.setForeground(foreground);
            }
            return panel;
        }
        // Returns no component when the editor is not applicable.
        return null;
    }

    public Object getCellEditorValue() {
        // Only the list path writes here; the plain combo path writes through ChoiceListener
        // instead.
        if (usingListBox) {
            Object value = listEditor.getCellEditorValue();
            ModelElement3[] tvs = getReference().getOwners();
            int n = tvs.length;
            for (int i = 0; i < n; i++) {
                TaggedValue tv = (TaggedValue) tvs[i];
                String data = null;
                // A non-String selection, such as null when nothing is chosen, clears the value on
                // every owner.
                if (value instanceof String) {
                    data = (String) value;
                }
                tv.setValue(data);
            }
        }
        return null;
    }

    @Override
    public String getDisplayValue() {
        if (isApplicable()) {
            ModelElement3[] tvs = getReference().getOwners();
            // Requires at least one owner. Example: owners holding "A" and "A" display "A", while
            // "A" and "B" display "?".
            String text = ((TaggedValue) tvs[0]).getValue();
            int n = tvs.length;
            for (int i = 1; i < n; i++) {
                TaggedValue tv = (TaggedValue) tvs[i];
                if (!ElementProperty.equalsNullSafe(text, tv.getValue())) {
                    text = "?";
                    break;
                }
            }
            // A null shared value shows as an empty cell rather than null.
            return text == null ? "" : text;
        }
        // Null signals that no display text applies when the editor is not applicable.
        return null;
    }

    public Icon getIcon() {
        return null;
    }
}
