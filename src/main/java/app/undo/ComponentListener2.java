/*
 * Turns label and state changes on one watched button into RenameAction and VisibilityAction
 * entries on the watcher's UndoManager2. Each entry keeps the old and new values so the change can
 * be reversed.
 */
package app.undo;

class ComponentListener2 extends app.ui.handlers.DefaultInputListener
{
   final ComponentWatcher watcher;

   ComponentListener2(ComponentWatcher watcher)
   {
      super();
      this.watcher = watcher;
   }

   @Override
   public void onTextChanged(app.dock.ToolbarButton component, app.dock.ToolItem2 model, String oldValue, String newValue)
   {
      watcher.manager.add(new app.undo.RenameAction(component, model, oldValue, newValue));
   }

   @Override
   public void onStateChanged(app.dock.ToolbarButton component, boolean oldValue, boolean newValue)
   {
      watcher.manager.add(new app.undo.VisibilityAction(component, oldValue, newValue));
   }
}
