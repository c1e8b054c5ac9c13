/*
 * Menu item whose label is the translation of a key and which carries a model command and its
 * name, so a menu handler can tell which command was chosen.
 */
package app.gridui;

import javax.swing.JMenuItem;

import app.model.ModelElement3;
import app.i18n.LanguageManager;

public class CommandMenuItem extends JMenuItem {
   private final ModelElement3 command;
   private final String commandName;

   public CommandMenuItem(ModelElement3 command, String commandName, String translationKey) {
      super(LanguageManager.getInstance().translate(translationKey));
      this.command = command;
      this.commandName = commandName;
   }

   public ModelElement3 getCommand() {
      return command;
   }

   public String getCommandName() {
      return commandName;
   }
}
