/*
 * Builds a command bar with the given title, sets the initial mode, side and index of its docking
 * context, then adds one button per action in array order and returns the bar as a dockable bar.
 */
package app.ui.toolbar;

import app.startpage.AltaLix;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarContext;

import javax.swing.Action;

/**
 * Factory for creating a dockable command bar from a set of actions.
 */
public class DockableBarFactory
{
   // ================================================================================
   // Factory methods
   // ================================================================================
   public static DockableBar createDockableBar(AltaLix parent, Action[] actions, String title) {
      CommandBar toolBar = new CommandBar(title);
      DockableBarContext context = toolBar.getContext();
      context.setInitMode(3);
      context.setInitSide(1);
      context.setInitIndex(1);

      // Each action becomes a bar button in array order, so an empty array gives a bar with no
      // buttons.
      for (int i = 0, count = actions.length; i < count; i++) {
         Action action = actions[i];
         toolBar.add(action);
      }

      return toolBar;
   }
}
