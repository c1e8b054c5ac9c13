/*
 * Abstract base for property-table editors that show an element's value in a label beside a "+"
 * button. getTableCellEditorComponent records the PropertyTableView and ParentProperty row being
 * edited, passes the value to the subclass through setEditorValue, and colours the label for the
 * selection state. Clicks on the button go to a ComponentActionListener built around this editor.
 * Subclasses supply the value, refresh, apply and permission steps through the abstract methods.
 * stopCellEditing and cancelCellEditing notify the registered listeners first and only then clear
 * the value and row.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.model.helpers.NameTranslator;
import app.property.ParentProperty;
import app.propertyeditor.PropertyTableView;
import app.widgets.TextLabel;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.util.UiScale;

public abstract class ElementCellEditor implements TableCellEditor {
    /**
     * Outer panel returned to the table, with the value label in the centre and the button panel
     * on the east edge.
     */
    private JPanel wrapperPanel;
    private TextLabel valueComponent;
    private JPanel buttonPanel;
    protected JButton addButton;
    /**
     * Created once with this editor and attached to addButton, so every click reaches the same
     * listener.
     */
    private ComponentActionListener buttonListener;
    /**
     * Raw list of CellEditorListener objects; adding ignores null and duplicates.
     */
    private ArrayList listeners;
    /**
     * One ChangeEvent, with this editor as its source, reused for every notification.
     */
    private ChangeEvent changeEvent;
    /**
     * Row of the current edit; it is null before the first call and again after stop or cancel.
     */
    private ParentProperty currentRow;

    /**
     * Table of the current edit. Unlike currentRow it is not cleared when editing ends, so it
     * keeps pointing at the last table used.
     */
    protected PropertyTableView currentTable;

    protected ParentProperty getCurrentRow() {
        return currentRow;
    }

    /**
     * Receives the cell value at the start of each edit and null when editing stops or is
     * cancelled, so implementations must accept null.
     */
    protected abstract void setEditorValue(Object value);

    protected abstract Object getValue();

    //------------------------------------------------------------------------------
    public ElementCellEditor() {
        wrapperPanel = new JPanel(new BorderLayout());
        valueComponent = new TextLabel();
        valueComponent.setOpaque(true);
        buttonPanel = new JPanel(new GridLayout(1, 1));
        addButton = new JButton("+");
        // Zero margins and centred text keep the "+" visible inside the small square button.
        addButton.setMargin(new Insets(0, 0, 0, 0));
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.CENTER);
        addButton.setPreferredSize(UiScale.getInstance().scale(20, 20));
        buttonPanel.add(addButton, 0);

        wrapperPanel.add(valueComponent, BorderLayout.CENTER);
        wrapperPanel.add(buttonPanel, BorderLayout.EAST);
        buttonListener = new ComponentActionListener(this);
        addButton.addActionListener(buttonListener);
        listeners = new ArrayList();
        changeEvent = new ChangeEvent(this);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
        // A null value yields no component, and the table and row fields keep their previous
        // contents.
        if (value == null) {
            return null;
        }

        // Requires the table to be a PropertyTableView that is also a PropertyTable, and its row
        // object to be a ParentProperty; anything else throws ClassCastException here.
        this.currentTable = (PropertyTableView) table;
        this.currentRow = (ParentProperty) ((PropertyTable) table).getRowAt(row);

        currentRow.isCollapsible2();

        // The value is passed only after currentRow is set, so setEditorValue can already call
        // getCurrentRow().
        setEditorValue(value);

        if (selected) {
            Color color = UIManager.getColor("Table.selectionBackground");
            valueComponent.setBackground(color);

            Color color1 = UIManager.getColor("Table.selectionForeground");
            valueComponent.setForeground(color1);
        }
        else {
            Color color = UIManager.getColor("Table.background");
            valueComponent.setBackground(color);

            Color color1 = UIManager.getColor("Table.foreground");
            valueComponent.setForeground(color1);
        }
        // The whole wrapper is returned rather than the label alone, so the "+" button is part of
        // the editing component.
        return wrapperPanel;
    }

    //------------------------------------------------------------------------------
    public Object getCellEditorValue() {
        // Always null, so anything that reads the editor value when editing stops gets nothing
        // from this editor.
        return null;
    }

    //------------------------------------------------------------------------------
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean stopCellEditing() {
        // Listeners are copied to an array and called last-added first, so a listener that removes
        // itself during the callback does not disturb the loop.
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingStopped(changeEvent);
        }

        // The reset comes after the listeners are told, so during editingStopped they can still
        // read getCurrentRow.
        resetEditor();
        return true;
    }

    //------------------------------------------------------------------------------
    public void cancelCellEditing() {
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingCanceled(changeEvent);
        }

        resetEditor();
    }

    //------------------------------------------------------------------------------
    private void resetEditor() {
        setEditorValue(null);
        currentRow = null;
    }

    //------------------------------------------------------------------------------
    public void addCellEditorListener(CellEditorListener listener) {
        // Null and repeated registrations are ignored, so each listener is told at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //------------------------------------------------------------------------------
    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }

    //------------------------------------------------------------------------------
    protected abstract void refreshView();

    protected abstract void applyValue(Object result);

    protected abstract void onEditingStopped();

    protected abstract void setModelElement(ModelElement3 element);

    protected abstract boolean canEditElement();

    //------------------------------------------------------------------------------
    protected static String describeCreate(String propName) {
        StringBuffer sb = new StringBuffer("");

        sb.append("Create ");
        sb.append(NameTranslator.getInstance().translate(propName));

        return sb.toString();
    }

    //------------------------------------------------------------------------------
    protected static String describeDelete(ModelElement4 element) {
        StringBuffer sb = new StringBuffer("");

        sb.append("Delete ");
        sb.append(element.getName());

        return sb.toString();
    }

}
