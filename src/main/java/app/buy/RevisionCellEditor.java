/*
 * Edits an EditableValue cell by showing the property renderer's component with a Revert button on
 * the right. Pressing the button calls tryApply on the value, ends editing and fires a row update.
 * The table and row are kept from the last getTableCellEditorComponent call, so actionPerformed
 * depends on that call coming first.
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

class RevisionCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
  private PropertyCellRenderer renderer;
  JButton revertButton;

  private JPanel panel = new JPanel(new BorderLayout());

  private EditableValue item;
  private JTable table;
  private int row;

  public RevisionCellEditor() {
    panel.setOpaque(true);
    panel.add(renderer = new PropertyCellRenderer(), BorderLayout.CENTER);

    revertButton = new JButton(LanguageManager.getInstance().translate("Revert"));
    panel.add(revertButton, BorderLayout.EAST);
    revertButton.setVisible(false);
    revertButton.setFocusable(false);
    revertButton.addActionListener(this);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
    this.table = table;
    this.row = row;

    item = (EditableValue)value;

    // The renderer gets the column width minus 1, and minus the button width when the value is
    // editable; for example, a 200-pixel column with a 60-pixel button leaves 139.
    int width = table.getColumnModel().getColumn(col).getWidth() - 1;
    if (item.isEditable()) {
      width -= revertButton.getPreferredSize().width;
    }
    renderer.setFixedWidth(width);
    Component cellEditor = renderer.getTableCellRendererComponent(table, item, true, true, row, col);

    // The center component is swapped only when the renderer returns a different component than
    // the one already shown.
    Component oldComponent = ((BorderLayout)panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    if (oldComponent != cellEditor) {
      panel.remove(oldComponent);
      panel.add(cellEditor, BorderLayout.CENTER);
    }

    revertButton.setVisible(item.isEditable());
    // The button starts disabled and is enabled by a task queued on the event thread, so it
    // becomes clickable only after pending events have been handled.
    revertButton.setEnabled(false);
    SwingUtilities.invokeLater(new RevertEnabler(this));

    // The renderer's border moves onto the panel so that it wraps the button too.
    panel.setBorder(renderer.getBorder());
    renderer.setBorder(null);
    panel.setBackground(renderer.getBackground());

    return panel;
  }

  @Override
  public Object getCellEditorValue() {
    // No value is handed back; changes are applied through tryApply.
    return null;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    item.tryApply();
    stopCellEditing();

    // Refresh the whole row after the change.
    TableModel model = table.getModel();
    // Only an AbstractTableModel exposes fireTableRowsUpdated, so other models get no refresh
    // event.
    if (model instanceof AbstractTableModel) {
      ((AbstractTableModel)model).fireTableRowsUpdated(row, row);
    }
  }
}
