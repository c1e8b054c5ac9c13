package app.diagram11;

import app.actions.ActionRouter;
import app2.commands.MenuCommand;
import app.action.MenuEntry;

/**
 * Source builder with permissions for "Change to User Input" menu items.
 */
final class ChangeToUserInputMenu extends SourcePopupBuilder
{
   /**
	* Create a menu builder for the specified menu entries.
	* 
	* @param entries
	*  the menu item descriptions
	*/
   ChangeToUserInputMenu(final MenuEntry... entries) {
	   super(entries);
   }

   @Override
   protected boolean isHidden(MenuEntry entry) {
	   if(entry instanceof MenuCommand) {
		   final MenuCommand command = (MenuCommand) entry;
		   // Only the "changeToUserInput" entry is gated; it is hidden unless the router holds a
		   // true value for that key, and null counts as false.
		   if("changeToUserInput".equals(command.key)) {
			   Boolean b = (Boolean) ActionRouter.getInstance().getValue("changeToUserInput");
			   if((b == null) || !b.booleanValue()) {
				   return true;
			   }
		   }
	   }
	   
	   // Entries that are not gated here fall back to the base rule for hiding.
	   return super.isHidden(entry);
   }
}
