/*
 * Records undo entries for one category panel: header text changes become RenameAction, flag
 * changes become VisibilityAction, and inserted or removed items become AddChildAction or
 * RemoveChildAction. An inserted item is watched at once, with a ContainerWatcher for a group and
 * a ComponentWatcher otherwise. A removed item loses only its own registered listener.
 */
package app.undo;

class NodeListener extends app.ui.handlers.DefaultContainerListener
{
   final NodeWatcher watcher;

   NodeListener(NodeWatcher watcher)
   {
      super();
      this.watcher = watcher;
   }

   @Override
   public void onPropertyChanged(app.dock.CategoryPanel node, String oldValue, String newValue)
   {
      watcher.getManager().add(new app.undo.RenameAction(node, oldValue, newValue));
   }

   @Override
   public void onChildInserted(app.dock.CategoryPanel parent, app.dock.ToolbarButton component, int index)
   {
      watcher.getManager().add(new app.undo.AddChildAction(parent, component, index));

      if (component instanceof app.dock.ToolbarButtonGroup)
         new ContainerWatcher(watcher.getManager(), (app.dock.ToolbarButtonGroup)component);
      else
         new ComponentWatcher(watcher.getManager(), component);
   }

   @Override
   public void onChildRemoved(app.dock.CategoryPanel parent, app.dock.ToolbarButton component, int index)
   {
      watcher.getManager().add(new app.undo.RemoveChildAction(parent, component, index));
      watcher.getManager().unregister(component);
   }

   @Override
   public void onFlagChanged(app.dock.CategoryPanel node, boolean oldValue, boolean newValue)
   {
      watcher.getManager().add(new app.undo.VisibilityAction(node, oldValue, newValue));
   }
}
