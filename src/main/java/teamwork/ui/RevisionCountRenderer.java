/*
 * Renders the show-count choices as translated text: zero becomes All, and any other number
 * becomes Last followed by that number, so 20 shows as Last 20.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class RevisionCountRenderer extends DefaultListCellRenderer {
   final RevisionPanel2 panel;

   RevisionCountRenderer(RevisionPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // A value that is not a Number, null included, is shown as an empty string.
      String text = "";
      if(value instanceof Number) {
         switch(((Number)value).intValue()) {
         case 0:
            text = LanguageManager.getInstance().translate("All");
            break;
         default:
            text = LanguageManager.getInstance().translate("Last") + " " + value;
         }
      }

      return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
   }
}
