/*
 * Applies a sort mode chosen from the menu. The item's action command is parsed as a byte and
 * stored in the project tree options, and then the navigator model is rebuilt. The restore steps
 * sit in a finally block, so they run even when the rebuild throws.
 */
package app.tree6;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram7.TreeState;
import app.settings2.OptionsRegistry;

class SortOptionListener implements ActionListener
{
   final SortMenuListener owner;

   SortOptionListener(SortMenuListener owner)
   {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e)
   {
      OptionsRegistry.getInstance().getProjectTreeOptions().setSortMode(Byte.parseByte(e.getActionCommand()));

      // Keep selection, tree state and scroll position across the refresh
      Object[] newSelected = owner.owner.getSelectedObjects();
      // The expansion state is saved under a temporary TreeState, and the visible rectangle is
      // kept so the view can scroll back to it.
      TreeState tempState = new TreeState("Temp");
      owner.owner.saveState(tempState);
      Rectangle rect = owner.owner.getVisibleRect();

      try
      {
         owner.owner.model.rebuild();
      }
      finally
      {
         owner.owner.selectObjects(newSelected);
         owner.owner.restoreState(tempState);
         owner.owner.scrollRectToVisible(rect);
      }
   }
}
