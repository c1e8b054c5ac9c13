/*
 * Edits table cells with a plain text field, but in model columns 2 and 3 it swaps in an editable
 * combo box listing the row element's "kind" or "risk" enumerations. getTableCellEditorComponent
 * picks the component for each cell and records the choice through the combo's visibility.
 * getCellEditorValue and getEditorComponent2 read that visibility to know which component holds
 * the value. Editing ends through stopCellEditing when the combo fires an action with its popup
 * closed, or when focus leaves both the combo and its editor component.
 */
package app.requirement.list;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import app.model.Classifier2;
import app.search.TypeAheadHandler;
import ui.table.CellContext;
import ui.table.ModelLabelRenderer;

public class ComboCellEditor extends DefaultCellEditor {

    /**
     * Package-visible so the action and focus listeners can check its state; its visibility also
     * marks whether the combo, rather than the text field, is the active editor.
     */
    final JComboBox combo;
    private final TypeAheadHandler rowPainter;

    private ModelLabelRenderer rendererDelegate;

    public ComboCellEditor(final JTable table, final CellContext cellContext) {
        super(new JTextField());
        rendererDelegate = new ModelLabelRenderer(cellContext);
        combo = new JComboBox();
        combo.setEditable(true);
        combo.addActionListener(new ComboActionListener(this));
        rowPainter = new TypeAheadHandler(table);

        // The combo and its inner editor component form one focus group, so moving focus between
        // them does not end editing.
        final Collection focusOwners = new ArrayList();
        focusOwners.add(combo);
        // The editor component joins the group only when the combo has one.
        if (combo.getEditor() != null && combo.getEditor().getEditorComponent() != null)
            focusOwners.add(combo.getEditor().getEditorComponent());
        final EditorFocusListener focusListener = new EditorFocusListener(this, focusOwners);
        for (Iterator i = focusOwners.iterator(); i.hasNext();) {
            ((Component) i.next()).addFocusListener(focusListener);
        }
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Converting to the model index keeps the choice stable when columns are reordered: if
        // column 3 is dragged to view position 0, view column 0 converts to 3 and still gets the
        // combo.
        final int modelColumn = table.convertColumnIndexToModel(column);
        // The kind and risk columns are edited with the combo box
        if (modelColumn == 2 || modelColumn == 3) {
            final Classifier2 rowElement = ((RequirementTableModel) table.getModel()).getRow(row).getElement();
            final String key;
            String selected;
            if (modelColumn == 2) {
                key = "kind";
                selected = rowElement.getKind();
            } else {
                key = "risk";
                selected = rowElement.getRisk();
            }
            final String[] enums = ElementPropertiesPanel.findEnumerations(rowElement, key);
            // A single combo serves every row, so the previous row's items are cleared before this
            // row's enumerations are added.
            combo.removeAllItems();
            for (int n = 0; n < enums.length; ++n)
                combo.addItem(enums[n]);
            // The combo is editable, so the current value is shown even when it is missing from
            // the enumerations.
            combo.setSelectedItem(selected);
            component = combo;
            combo.setVisible(true);
        } else {
            combo.setVisible(false);
        }
        component.setFont(table.getFont());
        // The renderer's component is built with hasFocus true only to borrow its border, so the
        // editor matches a focused rendered cell.
        final Component stdComponent = rendererDelegate.getTableCellRendererComponent(table, value, isSelected, true, row, column);
        // Now match it to the renderer's border
        if (component instanceof JComponent && stdComponent instanceof JComponent)
            ((JComponent) component).setBorder(((JComponent) stdComponent).getBorder());
        rowPainter.attach(component);
        return component;
    }

    // Takes the combo box value while the combo box is shown
    @Override
    public Object getCellEditorValue() {
        // The text field's value is the result whenever the combo is hidden.
        Object v = super.getCellEditorValue();
        if (combo.isVisible()) {
            v = (String) combo.getSelectedItem();
            // Text typed into the editable combo overrides the selected item, so free text not in
            // the list is returned.
            if (combo.isEditable() && combo.getEditor().getEditorComponent() instanceof JTextComponent) {
                final JTextComponent textComp = (JTextComponent) combo.getEditor().getEditorComponent();
                v = textComp.getText();
            }
        }
        return v;
    }

    /**
     * Returns whichever component the last getTableCellEditorComponent call made active.
     */
    public Component getEditorComponent2() {
        if (combo.isVisible())
            return combo;
        else
            return super.getComponent();
    }
}
