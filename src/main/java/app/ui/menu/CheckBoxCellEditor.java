/*
 * Table cell editor built on a check box: it loads a Boolean cell value into the box, moves focus
 * to it once the editor is installed, and reports stops and cancels to its registered listeners.
 * Toggling the box fires CheckBoxActionListener, which calls stopCellEditing, so the table reads
 * the new value through getCellEditorValue at once instead of waiting for the user to leave the
 * cell.
 */
package app.ui.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

class CheckBoxCellEditor extends JCheckBox implements TableCellEditor {
    
    
    /**
     * Listeners registered by the table, in registration order; each notification copies them to
     * an array first, so a listener that removes itself while being notified does not disturb the
     * loop.
     */
    private ArrayList listeners = new ArrayList(8);
    final TableHost owner;

    CheckBoxCellEditor(TableHost owner) {
        super();
        this.owner = owner;
        // No border, so the box sits inside the cell without adding its own frame.
        setBorder(null);
        
        addActionListener(new CheckBoxActionListener(this, owner));
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {

        // The value must be a non-null Boolean; any other type throws ClassCastException and null
        // throws NullPointerException.
        this.setSelected(((Boolean)value).booleanValue());
        
        // Deferred to the event queue so the focus request runs after the table has finished
        // adding this component as the cell editor.
        SwingUtilities.invokeLater(new FocusRunnable(this));
        
        return this;
    }

    public void addCellEditorListener(CellEditorListener celllistener) {
        listeners.add(celllistener);
    }


    public void removeCellEditorListener(CellEditorListener celllistener) {
        listeners.remove(celllistener);
    }

    
    public boolean shouldSelectCell(EventObject eventobject) {
        return true;
    }
    
    public boolean isCellEditable(EventObject eventobject) {
        return true;
    }
    
    public void cancelCellEditing() {
        Object[] arr = listeners.toArray();
        int length = arr.length;
        ChangeEvent evt = new ChangeEvent(this);
        
        for (int i=0; i < length; i++) {
            ((CellEditorListener)arr[i]).editingCanceled(evt);
        }
    }

    /**
     * Always reports success, so editing is never refused; listeners then read getCellEditorValue
     * and remove the editor.
     */
    public boolean stopCellEditing() {
        Object[] arr = listeners.toArray();
        int length = arr.length;
        ChangeEvent evt = new ChangeEvent(this);
        
        for (int i=0; i < length; i++) {
            ((CellEditorListener)arr[i]).editingStopped(evt);
        }
        
        return true;
    }

    /** Get wrapped boolean value from component.
     *  
     *  @return the selected-state of this check box wrapped into a 
     *              java.lang.Boolean instance
     */
    public Object getCellEditorValue() {
        return new Boolean(this.isSelected());
    }
}
