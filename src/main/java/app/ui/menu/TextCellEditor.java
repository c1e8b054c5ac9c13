/*
 * Table cell editor built on a text field for renaming items: it loads the item's name, selects
 * all of it and takes focus once shown, and notifies registered listeners when editing stops or is
 * cancelled. Editing starts on no event, an action event or a left double-click, and Enter commits
 * through EnterKeyListener. The value handed back is the raw field text.
 */
package app.ui.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

class TextCellEditor extends JTextField implements TableCellEditor {
    
    /**
     * Copied to an array before each notification, so a listener may remove itself while being
     * notified.
     */
    private ArrayList listeners = new ArrayList(8);
    final TableHost owner;

    TextCellEditor(TableHost owner) {
        super();
        this.owner = owner;
        // No border, so the field fills the cell without drawing its own frame.
        setBorder(null);
        
        addKeyListener(new EnterKeyListener(this, owner));
    }
    
    public Component getTableCellEditorComponent(
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        
        // The value must be a ModelItem2; any other type throws ClassCastException and null throws
        // on getName.
        ModelItem2 item = (ModelItem2)value;
        this.setText(item.getName());
        
        // Select the text and take the focus once the editor is shown
        SwingUtilities.invokeLater(new SelectAllRunnable(this));
        return this;
    }

    public void addCellEditorListener(CellEditorListener celllistener) {
        listeners.add(celllistener);
    }
    
    public void removeCellEditorListener(CellEditorListener celllistener) {
        listeners.remove(celllistener);
    }

    public boolean isCellEditable(EventObject eventobject) {
        boolean result = false;

        // No event or an action event edits; a mouse event needs a left double-click
        if (null == eventobject || eventobject instanceof ActionEvent) {
            result = true;
        } else if (eventobject instanceof MouseEvent) {
            MouseEvent me = (MouseEvent)eventobject;

            // A single click, a right click or a popup-trigger click does not start editing, so
            // one click only selects the row.
            result = me.getClickCount() > 1
                        && !me.isPopupTrigger()
                        && SwingUtilities.isLeftMouseButton(me);
        }
        
        return result;
    }

    public boolean shouldSelectCell(EventObject eventobject) {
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
     * Always returns true: the editor accepts any text, and no validation of the name happens
     * here.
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

    /** Get the edited text.
     */
    public Object getCellEditorValue() {
        // Returned exactly as typed, without trimming.
        return getText();
    }
}
