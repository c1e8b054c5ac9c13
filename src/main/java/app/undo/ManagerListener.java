/*
 * Listens on the root CategoryPane and records category insertions and removals as AddChildAction
 * and RemoveChildAction. A newly inserted category gets a NodeWatcher so its items are tracked,
 * while a removed one has only its own listener unregistered.
 */
package app.undo;

class ManagerListener extends app.ui.handlers.DefaultTreeListener
{
   final UndoManager2 manager;

   ManagerListener(UndoManager2 manager)
   {
      super();
      this.manager = manager;
   }

   @Override
   public void onNodeInserted(app.dock.CategoryPane tree, app.dock.CategoryPanel node, int index)
   {
      manager.add(new AddChildAction(tree, node, index));
      new NodeWatcher(manager.getManager(), node);
   }

   @Override
   public void onNodeRemoved(app.dock.CategoryPane tree, app.dock.CategoryPanel node, int index)
   {
      manager.add(new RemoveChildAction(tree, node, index));
      manager.getManager().unregister(node);
   }
}
