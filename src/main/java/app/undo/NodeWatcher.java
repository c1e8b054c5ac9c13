/*
 * Starts undo tracking for one category panel. The constructor registers a NodeListener for it,
 * then creates a watcher for each item already present: a ContainerWatcher for groups, which
 * recurses further, and a ComponentWatcher for other buttons.
 */
package app.undo;

import java.util.Iterator;

public class NodeWatcher
{
   private UndoManager2 manager;
   private app.dock.CategoryPanel node;

   public NodeWatcher(UndoManager2 manager, app.dock.CategoryPanel node)
   {
      this.manager = manager;
      this.node = node;

      NodeListener listener = new NodeListener(this);
      getManager().register(node, listener);

      for (Iterator i = node.itemIterator(); i.hasNext(); )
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

   public app.dock.CategoryPanel getNode()
   {
      return node;
   }
}
