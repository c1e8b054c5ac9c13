/*
 * Table cell editor for an ApplyCell that shows a single "Restore" button and no value. Pressing
 * the button applies the row's change and ends editing.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

class RestoreCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
    private JPanel panel;
    JButton button;
    private ApplyCell row;

    public RestoreCellEditor(final String name) {
        super();
        this.panel = new JPanel(new BorderLayout(0, 0));
        this.panel.setOpaque(false);
        this.button = new JButton(name);
        this.panel.add(this.button, BorderLayout.WEST);
        // Not focusable, so clicking it leaves focus on the table.
        this.button.setFocusable(false);
        this.button.addActionListener(this);
    }

    public Object getCellEditorValue() {
        return null;
    }

    /**
     * The button starts disabled and is enabled only after events already queued, such as the rest
     * of the click that opened the editor, have been processed.
     */
    public Component getTableCellEditorComponent(final JTable table, final Object o, final boolean b, final int i, final int i2) {
        this.row = (ApplyCell) o;
        this.button.setEnabled(false);
        SwingUtilities.invokeLater(new EnableButtonRunnable(this));
        return panel;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        this.row.apply();
        this.stopCellEditing();
    }
}
