/*
 * Cell editor for the value column of a property table. It shows the cell as CompositeCellRenderer
 * draws it, with a Revert button beside it that applies the value's change. Nothing is written
 * back as an edited value; the button handler applies the change, ends editing and notifies the
 * model so the row is redrawn.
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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import app.i18n.LanguageManager;

class RevertCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
    private JPanel panel = new JPanel(new BorderLayout(0, 0));
    private CompositeCellRenderer renderer;
    JButton revertButton;
    private BaseValue item;
    private JTable table;
    private int row;

    public RevertCellEditor() {
        panel.setOpaque(true);
        renderer = new CompositeCellRenderer();
        panel.add(renderer, BorderLayout.CENTER);
        LanguageManager lm = LanguageManager.getInstance();
        panel.add(revertButton = new JButton(lm.translate("Revert")), BorderLayout.EAST);
        // The button is hidden until an edited value is revertible, and it is not focusable, so
        // clicking it does not take focus away from the table.
        revertButton.setVisible(false);
        revertButton.setFocusable(false);
        revertButton.addActionListener(this);
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {

        this.table = table;
        this.row = row;
        item = (BaseValue) value;
        // The renderer may return the value's own component instead of itself, so the panel's
        // center is replaced when it differs from what is already there.
        Component comp = renderer.getTableCellRendererComponent(table, item, true, true, row, column);
        BorderLayout layout = (BorderLayout) panel.getLayout();
        Component existing = layout.getLayoutComponent(BorderLayout.CENTER);
        if (existing != comp) {
            // The previous center is removed first, so the panel holds a single center component.
            panel.remove(existing);
            panel.add(comp, BorderLayout.CENTER);
        }
        revertButton.setVisible(item.canRevert());
        // Stays disabled until the queued events have run, as in the history editor.
        revertButton.setEnabled(false);
        SwingUtilities.invokeLater(new EnableRevertTask(this));
        // The border is moved from the renderer to the panel, so it wraps both parts.
        panel.setBorder(renderer.getBorder());
        renderer.setBorder(null);
        panel.setBackground(renderer.getBackground());
        return panel;
    }

    public Object getCellEditorValue() {
        return null;
    }

    public void actionPerformed(ActionEvent e) {
        // applyChange does nothing once the value is no longer revertible. Editing is stopped
        // before the row update, so the redraw goes through the renderer, which shows bold text
        // and no icon once the value is applied.
        item.applyChange();
        stopCellEditing();
        TableModel model = table.getModel();
        // Only AbstractTableModel subclasses are notified; row is the index editing was started
        // on.
        if (model instanceof AbstractTableModel) {
            ((AbstractTableModel)model).fireTableRowsUpdated(row, row);
        }
    }

}
