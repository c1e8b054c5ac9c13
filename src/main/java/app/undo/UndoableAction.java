/*
 * Base class for recorded edits. It holds the single target a subclass constructor sets (root
 * pane, category, group or button) and guards doUndo() and doRedo() with a state flag. Because
 * redo() runs only from UNDO_STATE and undo() only from REDO_STATE, a repeated call does nothing.
 * For example, undo(), undo(), redo() runs doUndo once and doRedo once.
 */
package app.undo;

public abstract class UndoableAction implements app.undo.Undoable
{
   // A new action has already been performed, so it starts in the redone state.
   private String state = REDO_STATE;
   private app.dock.CategoryPane root;
   private app.dock.CategoryPanel node;
   private app.dock.ToolbarButtonGroup container;
   private app.dock.ToolbarButton component;

   protected void setRoot(app.dock.CategoryPane root)
   {
      this.root = root;
   }

   protected app.dock.CategoryPane getRoot()
   {
      return root;
   }

   protected void setNode(app.dock.CategoryPanel node)
   {
      this.node = node;
   }

   protected app.dock.CategoryPanel getNode()
   {
      return node;
   }

   protected void setContainer(app.dock.ToolbarButtonGroup container)
   {
      this.container = container;
   }

   protected app.dock.ToolbarButtonGroup getContainer()
   {
      return container;
   }

   protected void setComponent(app.dock.ToolbarButton component)
   {
      this.component = component;
   }

   protected app.dock.ToolbarButton getComponent()
   {
      return component;
   }

   protected abstract void doRedo();

   public void redo()
   {
      if (getState().equals(UNDO_STATE))
      {
         doRedo();
         state = REDO_STATE;
      }
   }

   protected abstract void doUndo();

   /**
    * The state flips only after doUndo() returns, so an exception thrown there leaves the action
    * in the redone state.
    */
   public void undo()
   {
      if (getState().equals(REDO_STATE))
      {
         doUndo();
         state = UNDO_STATE;
      }
   }

   public String getState()
   {
      return state;
   }
}
