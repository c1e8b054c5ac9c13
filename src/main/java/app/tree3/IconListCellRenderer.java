/*
 * List cell renderer that shows a Sheet as its text, with an icon looked up from its description
 * through IconProvider. Values of any other type render as the default renderer draws them, with
 * no icon.
 */
package app.tree3;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import app.project.IconProvider;
import v.form.Sheet;

class IconListCellRenderer extends DefaultListCellRenderer {
   final ImportSelectionDialog owner;
   IconListCellRenderer(ImportSelectionDialog v) {owner=v;}
   public Component getListCellRendererComponent(
         JList list, Object value, int index, 
         boolean isSelected, boolean cellHasFocus) {
      ImageIcon icon = null;
      if (value instanceof Sheet) {
         Sheet sheet = (Sheet) value;
         // The Sheet is replaced by its text before delegating, so the default renderer displays
         // that string rather than the Sheet's toString.
         value = sheet.getText();
         String name = sheet.getDescription();
         if (name != null)
            icon = IconProvider.getInstance().getIcon(name);
      }
      Component comp = super.getListCellRendererComponent(
            list, value, index, isSelected, cellHasFocus);
      // Set after the superclass call, which resets the icon; a null here clears any icon left
      // from an earlier cell on this reused component.
      setIcon(icon);
      return comp;
   }
}
