/*
 * Starts undo tracking for a button group and everything already in it. The constructor registers
 * a ContainerListener for the group, then walks its current buttons and creates a ContainerWatcher
 * for each nested group and a ComponentWatcher for each other button. In this way the whole
 * subtree is covered to any depth.
 */
package app.undo;

import java.util.Iterator;

public class ContainerWatcher
{
   private UndoManager2 manager;
   private app.dock.ToolbarButtonGroup container;

   public ContainerWatcher(UndoManager2 manager, app.dock.ToolbarButtonGroup container)
   {
      this.manager = manager;
      this.container = container;

      ContainerListener listener = new ContainerListener(this);
      getManager().register(container, listener);

      // Nested groups get their own watcher, plain buttons a component watcher.
      for (Iterator i = container.getButtons(); i.hasNext(); )
      {
         app.dock.ToolbarButton button = (app.dock.ToolbarButton)i.next();
         if (button instanceof app.dock.ToolbarButtonGroup)
            new ContainerWatcher(getManager(), (app.dock.ToolbarButtonGroup)button);
         else
            new ComponentWatcher(getManager(), button);
      }
   }

   public UndoManager2 getManager()
   {
      return manager;
   }

   public app.dock.ToolbarButtonGroup getContainer()
   {
      return container;
   }
}
