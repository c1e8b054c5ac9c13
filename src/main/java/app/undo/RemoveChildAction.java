/*
 * Records that a child was removed from the root pane, a category panel or a button group; redo
 * removes it again and undo reinserts it. Each constructor sets exactly one parent, and that
 * parent decides which branch both methods take.
 */
package app.undo;

public class RemoveChildAction extends UndoableAction
{
   private Object child;
   private int index;

   public RemoveChildAction(app.dock.CategoryPane root, Object child, int index)
   {
      setRoot(root);

      this.child = child;
      this.index = index;
   }

   public RemoveChildAction(app.dock.CategoryPanel node, Object child, int index)
   {
      setNode(node);

      this.child = child;
      this.index = index;
   }

   public RemoveChildAction(app.dock.ToolbarButtonGroup container, Object child, int index)
   {
      setContainer(container);

      this.child = child;
      this.index = index;
   }

   @Override
   protected void doRedo()
   {
      if (getRoot() != null)
         getRoot().removeCategory((app.dock.CategoryPanel)child);
      else if (getNode() != null)
         getNode().removeItem((app.dock.ToolbarButton)child);
      else if (getContainer() != null)
         getContainer().removeButton((app.dock.ToolbarButton)child);
   }

   @Override
   protected void doUndo()
   {
      // The child goes back with the index captured when the removal was recorded, not with its
      // current position.
      if (getRoot() != null)
         getRoot().insertCategory((app.dock.CategoryPanel)child, index);
      else if (getNode() != null)
         getNode().insertItem((app.dock.ToolbarButton)child, index);
      else if (getContainer() != null)
         getContainer().insertItem((app.dock.ToolbarButton)child, index);
   }
}
