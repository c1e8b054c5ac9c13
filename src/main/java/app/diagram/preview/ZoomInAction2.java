/*
 * Swing action for the zoom-in tool; triggering it calls zoomIn on the PreviewPopup it was built
 * with. The translated name and description and the icon are static fields set once at class load.
 * The constructor stores them under the standard Action keys, with the description as tooltip and
 * long text.
 */
package app.diagram.preview;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ZoomInAction2 extends AbstractAction
{
   public static final String actionCommand = "ZoomInState";
   public static final String name = LanguageManager.getInstance().translate("Zoom In");
   public static final String description = LanguageManager.getInstance().translate("Zoom In Tool");
   public static final Icon icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomInSmall.gif");

   private PreviewPopup view;

   public ZoomInAction2(PreviewPopup view)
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
     view.zoomIn();
   }
}
