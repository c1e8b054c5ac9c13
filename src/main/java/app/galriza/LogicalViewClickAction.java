/*
 * Click handler for the logical-view button; it resets the owner's selected editor to its default.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogicalViewClickAction implements ActionListener
{
   final LogicalViewButton owner;

   LogicalViewClickAction(LogicalViewButton owner)
   {
	  this.owner = owner;
   }

   public void actionPerformed(ActionEvent e)
   {
	  // Relies on the button being enabled only while selectedModel is non-null.
	  owner.selectedModel.resetToDefault();
   }
}
