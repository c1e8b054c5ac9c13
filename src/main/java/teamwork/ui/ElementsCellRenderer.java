/*
 * Draws the Elements column of a history table as a vertical stack of icon-and-text labels, one
 * per ElementLabel; any other value is drawn by the default renderer.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ElementsCellRenderer extends DefaultTableCellRenderer {
  private JPanel panel = new JPanel();
  final HistoryPanel owner;


  public ElementsCellRenderer(HistoryPanel historyPanel) {
    this.owner = historyPanel;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The default renderer is called first for its selection and focus colors, which are then
    // copied onto the panel and its labels.
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if(value instanceof ElementLabel[]) {
      ElementLabel[] elements = (ElementLabel[])value;
      // One panel is reused for every cell, so its old labels are removed before it is filled
      // again.
      this.panel.removeAll();
      this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.Y_AXIS));

      for(ElementLabel elt : elements) {
        String text = elt.getText();
        JLabel label = new JLabel(text);
        label.setIcon(elt.getIcon());
        this.panel.add(label);
        // Labels are transparent so the panel's copied background, including the selection color,
        // shows through.
        label.setOpaque(false);
        label.setForeground(c.getForeground());
      }

      this.panel.setBackground(c.getBackground());
      this.panel.setForeground(c.getForeground());
      c = this.panel;
    }

    return c;
  }
}
