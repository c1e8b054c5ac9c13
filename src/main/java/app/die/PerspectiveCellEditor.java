package app.die;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import app.diagram7.Perspective;

/**
 * Check box editor for a perspective's show-in-menu flag; the cell value must be a Perspective.
 */
public class PerspectiveCellEditor extends AbstractCellEditor implements TableCellEditor {

    private JCheckBox checkBox = new JCheckBox();

    public PerspectiveCellEditor() {
        super();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        // Editing stops as soon as the box is toggled, so each click commits immediately.
        checkBox.addActionListener(new CellEditorStopListener(this));
        checkBox.addMouseMotionListener(new CellEditorDragListener(this));
    }

    /**
     * Returns the check box, set to the perspective's show-in-menu flag.
     *
     * @param table      the <code>JTable</code> that is asking the
     *                   editor to edit
     * @param value      the perspective of the edited cell
     * @param isSelected true if the cell is to be rendered with
     *                   highlighting
     * @param row        the row of the cell being edited
     * @param column     the column of the cell being edited
     * @return the component for editing
     */
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value, boolean isSelected, int row, int column) {

        Perspective perspective = (Perspective) value;
        checkBox.setSelected(perspective.isShowInMenu());

        return checkBox;
    }

    /**
     * Returns the current value of the cell editor.
     *
     * @return the edited value
     */
    public Object getCellEditorValue() {
        // Returns a Boolean, not the Perspective, so the table model receives the new flag.
        return new Boolean(checkBox.isSelected());
    }

    /**
     * Every cell is editable.
     *
     * @param anEvent an event object
     * @return always true
     */
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    /**
     * Returns true if the value is editable.
     *
     * @return always true
     */
    public boolean isValueEditable() {
        return true;
    }
}
