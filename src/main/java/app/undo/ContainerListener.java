/*
 * Records undo entries for changes inside a button group: inserted and removed buttons become
 * AddChildAction and RemoveChildAction, and label and state changes become RenameAction and
 * VisibilityAction. An insertion also starts watching the new button, recursively for a nested
 * group, so later edits inside it are recorded too.
 */
package app.undo;

class ContainerListener extends app.ui.handlers.DefaultItemListener
{
   final ContainerWatcher watcher;

   ContainerListener(ContainerWatcher watcher)
   {
      super();
      this.watcher = watcher;
   }

   @Override
   public void onItemInserted(app.dock.ToolbarButtonGroup parent, app.dock.ToolbarButton component, int index)
   {
      watcher.getManager().add(new app.undo.AddChildAction(parent, component, index));

      if (component instanceof app.dock.ToolbarButtonGroup)
         new ContainerWatcher(watcher.getManager(), (app.dock.ToolbarButtonGroup)component);
      else
         new ComponentWatcher(watcher.getManager(), component);
   }

   @Override
   public void onItemRemoved(app.dock.ToolbarButtonGroup parent, app.dock.ToolbarButton component, int index)
   {
      watcher.getManager().add(new app.undo.RemoveChildAction(parent, component, index));
      // Only the listener on the removed button itself leaves the manager's registry; watchers on
      // buttons nested inside a removed group stay registered.
      watcher.getManager().unregister(component);
   }

   @Override
   public void onTextChanged(app.dock.ToolbarButton component, app.dock.ToolItem2 model, String oldValue, String newValue)
   {
      // component has static type ToolbarButton, so the ToolbarButton constructor is chosen even
      // when the button is a group.
      watcher.getManager().add(new app.undo.RenameAction(component, model, oldValue, newValue));
   }

   @Override
   public void onStateChanged(app.dock.ToolbarButton component, boolean oldValue, boolean newValue)
   {
      watcher.getManager().add(new app.undo.VisibilityAction(component, oldValue, newValue));
   }
}
