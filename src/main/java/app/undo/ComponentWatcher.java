/*
 * Starts undo tracking for one plain button: construction registers a ComponentListener2 with the
 * manager, which replaces any listener the manager already held for that button.
 */
package app.undo;

public class ComponentWatcher
{
   UndoManager2 manager;
   private app.dock.ToolbarButton component;

   public ComponentWatcher(UndoManager2 manager, app.dock.ToolbarButton component)
   {
      this.manager = manager;
      this.component = component;

      ComponentListener2 listener = new ComponentListener2(this);
      manager.register(component, listener);
   }

   public app.dock.ToolbarButton getComponent()
   {
      return component;
   }
}
