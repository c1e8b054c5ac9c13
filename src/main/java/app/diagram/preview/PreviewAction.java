/*
 * Swing action that switches a PreviewPopup to its preview card. Its translated name and
 * description and its icon are static, built once when the class loads. The constructor stores
 * them under the standard Action keys and uses the description for both the tooltip and the long
 * text.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class PreviewAction extends AbstractAction
{
   public static final String actionCommand = "ShowPreview";
   public static final String name = LanguageManager.getInstance().translate("Preview");
   public static final String description = LanguageManager.getInstance().translate("Show Preview");
   public static final Icon icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/ViewSmall.gif");

   private PreviewPopup view;
   public PreviewAction(PreviewPopup view)
   {
      this.view = view;
      putValue(Action.NAME, name);
      putValue(Action.ACTION_COMMAND_KEY, actionCommand);
      putValue(Action.SMALL_ICON, icon);
      putValue(Action.LONG_DESCRIPTION, description);
      putValue(Action.SHORT_DESCRIPTION, description);
   }

   public void actionPerformed(ActionEvent e)
   {
     view.showCard("preview");
   }
}
