/*
 * Cell editor for the name column that shows the item's text with one button on the right: a
 * preview button for diagram rows or a go button for the rest. The item from the last
 * getTableCellEditorComponent call is used when either button is pressed, so that call must come
 * first.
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import app.icons.IconButton;
import app.altalix.IconLoader;

class RowActionCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
  private DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
  IconButton previewButton;
  JButton goButton;
  private JPanel panel = new JPanel(new BorderLayout());

  private RevisionItem item;

  public RowActionCellEditor() {
    panel.add(renderer, BorderLayout.CENTER);

    goButton = new JButton(IconLoader.loadIcon("icons/teamworkserver/TWRevision/GoIntoStructure.png"));
    goButton.setOpaque(false);
    goButton.setBorderPainted(false);
    goButton.addActionListener(this);
    goButton.setFocusable(false);

    previewButton = new IconButton(IconLoader.loadIcon("icons/teamworkserver/TWRevision/DiagramPreview.png"));
    previewButton.addActionListener(this);
  }

  @Override
  public Object getCellEditorValue() {
    return null;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
    item = (RevisionItem)value;
    // Styles the shared renderer as selected without focus; the renderer itself already sits in
    // the panel's centre.
    renderer.getTableCellRendererComponent(table, value, true, false, row, col);

    if (item.newElement != null) {
      // The other button is removed before this one goes into the east slot, so only one button is
      // shown.
      panel.remove(goButton);
      panel.add(previewButton, BorderLayout.EAST);
      // The button starts disabled and is enabled by a task queued on the event thread, after
      // pending events have been processed.
      previewButton.setEnabled(false);
      SwingUtilities.invokeLater(new PreviewEnabler(this));
    } else {
      panel.remove(previewButton);
      panel.add(goButton, BorderLayout.EAST);
      goButton.setEnabled(false);
      SwingUtilities.invokeLater(new GoIntoEnabler(this));
    }
    panel.setBackground(renderer.getBackground());

    return panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Both buttons land here: rows with newElement are deleted through the tree, and the rest are
    // restored by name.
    if (item.newElement != null) {
      item.delete();
    } else {
      item.restore();
    }
  }
}
