/*
 * Lets the user pick a background color for the diagram, starting from the panel's current
 * background. The choice is applied to the diagram model, not to the panel itself, and only when
 * the selection allows editing.
 */
package app.gridui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class BackgroundColorAction implements ActionListener {
   final DiagramPopupMenu menu;

   BackgroundColorAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getSelection().canEdit()) {
         return;
      }
      LanguageManager l10n = LanguageManager.getInstance();
      Color c = Dialogs.chooseColor(menu.owner,
              l10n.translate("Select Background Color"),
              menu.owner.getBackground()
      );
      // A null result leaves the diagram color as it was.
      if (c != null) {
         menu.owner.getDiagram().setBackgroundColor(c);
      }
   }
}
