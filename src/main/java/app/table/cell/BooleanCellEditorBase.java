/*
 * Edits a boolean table cell that may stand for one value or for the values of several selected
 * elements. getTableCellEditorComponent fills one shared panel with a centred check box or, when a
 * Boolean[] holds mixed values, with a combo box starting at "?". comboActive records which of the
 * two it chose, and getCellEditorValue reads that control. A check-box click, or an action or item
 * change in the combo, goes through the StopEditing listeners to stopCellEditing, which tells each
 * registered CellEditorListener that editing stopped.
 */
package app.table.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.property.ElementProperty;

public class BooleanCellEditorBase implements
        TableCellEditor
{
    private JCheckBox checkBox;
    private JComboBox comboBox;
    /**
     * True while the combo box, not the check box, is in the panel; getCellEditorValue picks the
     * control to read from it, so it is set every time the panel content is swapped.
     */
    private boolean comboActive;
    /**
     * Registered CellEditorListener objects; addCellEditorListener keeps nulls and duplicates out.
     */
    private ArrayList listeners;
    /**
     * One ChangeEvent with this editor as source, reused for every stop and cancel notification.
     */
    private ChangeEvent changeEvent;
    /**
     * Container returned by getTableCellEditorComponent; it holds exactly one child at a time, the
     * check box or the combo box.
     */
    private JPanel panel;
    private StopEditingOnFocusOrAction listener;

    public BooleanCellEditorBase()
    {
        this.checkBox = new JCheckBox();
        this.checkBox.setHorizontalAlignment(JLabel.CENTER);
        listener = new StopEditingOnFocusOrAction(this);
        // A click on the check box stops editing at once, so the new state is committed without
        // leaving the cell.
        this.checkBox.addActionListener(this.listener);
        this.listeners = new ArrayList();
        this.changeEvent = new ChangeEvent(this);
        // Non-opaque so the panel's selection or table background shows around the check box.
        this.checkBox.setOpaque(false);

        // Used when the selected elements hold different values
        this.comboBox = new JComboBox(new Object[]
                {
                        "?",
                        Boolean.TRUE,
                        Boolean.FALSE
                });
        this.comboBox.setOpaque(false);
        // Both a changed item and a fired action stop editing, so choosing TRUE or FALSE commits
        // straight away.
        this.comboBox.addItemListener(new StopEditingOnItemChange(this));
        this.comboBox.addActionListener(new StopEditingOnAction(this));

        // BorderLayout puts a child added without constraints in the centre, so the single control
        // fills the cell.
        JPanel inner = new JPanel(new BorderLayout());

        inner.add(this.checkBox);
        this.panel = inner;
    }

    /**
     * A null value returns null with no control prepared. A Boolean[] is treated as mixed when
     * ElementProperty.hasDifferentValues says so; otherwise it shows as a check box, just like a
     * plain Boolean. Any other value type fails the Boolean cast.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col)
    {
        if (value == null)
            return null;

        boolean booleanValue;
        if (value instanceof Boolean[])
        {
            if (ElementProperty.hasDifferentValues((Boolean[]) value))
            {
                this.comboActive = true;
                // Starts the combo on "?" so an untouched mixed cell yields null from
                // getCellEditorValue rather than a guessed value.
                this.comboBox.setSelectedIndex(0);
                // removeAll before add keeps the panel at one child as the editor is reused across
                // cells.
                this.panel.removeAll();
                this.panel.add(this.comboBox);
            }
            else
            {
                this.comboActive = false;
                // The values are uniform, so element 0 stands for all of them; the array must be
                // non-empty with a non-null first element. Example: {TRUE, TRUE} shows a ticked
                // box.
                booleanValue = ((Boolean[]) value)[0].booleanValue();
                this.checkBox.setSelected(booleanValue);
                this.panel.removeAll();
                this.panel.add(this.checkBox);
            }
        }
        else
        {
            this.comboActive = false;
            booleanValue = ((Boolean) value).booleanValue();
            this.checkBox.setSelected(booleanValue);
            this.panel.removeAll();
            this.panel.add(this.checkBox);
        }

        // Only the check box is enabled or disabled, following the table's own editability of this
        // cell.
        boolean isEditable = table.isCellEditable(row, col);
        this.checkBox.setEnabled(isEditable);

        // Colours come from the look-and-feel's table keys so the editor matches selected or plain
        // rows.
        if (isSelected)
        {
            Color color = UIManager
                    .getColor("Table.selectionBackground");
            this.panel.setBackground(color);
            color = UIManager.getColor("Table.selectionForeground");
            this.panel.setForeground(color);
        }
        else
        {
            Color color = UIManager.getColor("Table.background");
            this.panel.setBackground(color);
            color = UIManager.getColor("Table.foreground");
            this.panel.setForeground(color);
        }

        return this.panel;
    }

    /**
     * Example: mixed values with "?" still selected give null, and choosing FALSE gives
     * Boolean.FALSE; in check-box mode, the ticked state comes back as a Boolean.
     */
    public Object getCellEditorValue()
    {
        if (this.comboActive)
        {
            Object value = this.comboBox.getSelectedItem();
            return value instanceof Boolean ? value : null;
        }
        else
            return new Boolean(this.checkBox.isSelected());
    }

    /**
     * Accepts any event, so the table may start editing on the first click.
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        return true;
    }

    /**
     * Returns true after notifying; no value check here can veto the stop.
     */
    public boolean stopCellEditing()
    {
        // Copying the listeners into an array first lets a listener remove itself during
        // notification without disturbing the loop.
        CellEditorListener[] cellEditorListeners = new CellEditorListener[this.listeners
                .size()];
        this.listeners.toArray(cellEditorListeners);

        // Stop editing, notification to the listeners
        for (int i = cellEditorListeners.length - 1; i >= 0; i--)
        {
            // Runs from the last registered listener to the first.
            cellEditorListeners[i].editingStopped(this.changeEvent);
        }

        return true;
    }

    public void cancelCellEditing()
    {
        // Same snapshot and reverse order as stopCellEditing, but sends editingCanceled.
        CellEditorListener[] cellEditorListeners = new CellEditorListener[this.listeners
                .size()];
        this.listeners.toArray(cellEditorListeners);

        // Cancel editing, notification to the listeners
        for (int i = cellEditorListeners.length - 1; i >= 0; i--)
        {
            cellEditorListeners[i].editingCanceled(this.changeEvent);
        }
    }

    /**
     * Ignores null and an already registered listener, so each listener hears each event once.
     */
    public void addCellEditorListener(CellEditorListener listener)
    {
        // Add a listener
        if (listener != null)
        {
            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * ArrayList.remove drops the first equal entry; an unknown or null listener leaves the list
     * unchanged.
     */
    public void removeCellEditorListener(CellEditorListener listener)
    {
        // Remove a listener
        this.listeners.remove(listener);
    }
}
