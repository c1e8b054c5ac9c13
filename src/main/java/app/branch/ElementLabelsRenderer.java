/*
 * Draws an array of element labels as a vertical stack inside one table cell; any other value
 * falls back to the default label renderer.
 */
package app.branch;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ElementLabelsRenderer extends DefaultTableCellRenderer {
   /**
    * One panel is reused for every cell this renderer paints, so it is emptied and refilled on
    * each call.
    */
   private JPanel panel = new JPanel();
   final RevisionComparePanel2 owner;

   public ElementLabelsRenderer(RevisionComparePanel2 owner) {
      super();
      this.owner = owner;
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (value instanceof ElementLabel[]) {
         ElementLabel[] set = (ElementLabel[]) value;
         panel.removeAll();
         panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
         for (ElementLabel label : set) {
            String text = label.getText();
            JLabel item = new JLabel(text);
            item.setIcon(label.getIcon());
            panel.add(item);
            item.setOpaque(false);
            item.setForeground(result.getForeground());
         }
         // Copying colors from the default component keeps selection highlighting; each label is
         // non-opaque so the panel background shows through.
         panel.setBackground(result.getBackground());
         panel.setForeground(result.getForeground());
         return panel;
      }
      return result;
   }

}
