/*
 * Handles the Add button: it opens the panel's add dialog over that button, then reloads the rows
 * and the button state.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddAction implements ActionListener
{
   final RequirementTablePanel this$;

   AddAction(RequirementTablePanel thisPtr)
   {
      this$ = thisPtr;
   }
   
   public void actionPerformed(ActionEvent actionEvent)
   {
      this$.addItems(this$.addButton);
      this$.refreshToolbar();
   }
}
