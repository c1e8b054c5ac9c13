/*
 * Handles the Show View button: when the table has a usable selected requirement, it shows that
 * element's diagram view; otherwise it does nothing.
 */
package app.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class ShowViewAction implements ActionListener
{
   final RequirementTablePanel this$;

   ShowViewAction(RequirementTablePanel thisPtr)
   {
      this$ = thisPtr;
   }
   
   public void actionPerformed(ActionEvent actionEvent)
   {
      ModelElement3 elem = this$.getSelectedRequirement();
      if (elem != null)
      {
         this$.showView(elem);
      }
   }
}
