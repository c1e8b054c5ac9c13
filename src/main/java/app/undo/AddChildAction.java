/*
 * Records that a child was inserted into the root pane, a category panel or a button group, so
 * undo removes it and redo inserts it again at the recorded index. Each constructor sets exactly
 * one parent, and both methods take the branch for whichever parent is non-null.
 */
package app.undo;

public class AddChildAction extends UndoableAction
{
   private Object child;
   private int index;

   public AddChildAction(app.dock.CategoryPane root, Object child, int index)
   {
      setRoot(root);

      this.child = child;
      this.index = index;
   }

   public AddChildAction(app.dock.CategoryPanel node, Object child, int index)
   {
      setNode(node);

      this.child = child;
      this.index = index;
   }

   public AddChildAction(app.dock.ToolbarButtonGroup container, Object child, int index)
   {
      setContainer(container);

      this.child = child;
      this.index = index;
   }

   @Override
   protected void doRedo()
   {
      // Root children must be CategoryPanel and all other children ToolbarButton; a child of
      // another type fails the cast with ClassCastException.
      if (getRoot() != null)
         getRoot().insertCategory((app.dock.CategoryPanel)child, index);
      else if (getNode() != null)
         getNode().insertItem((app.dock.ToolbarButton)child, index);
      else if (getContainer() != null)
         getContainer().insertItem((app.dock.ToolbarButton)child, index);
   }

   @Override
   protected void doUndo()
   {
      if (getRoot() != null)
         getRoot().removeCategory((app.dock.CategoryPanel)child);
      else if (getNode() != null)
         getNode().removeItem((app.dock.ToolbarButton)child);
      else if (getContainer() != null)
         getContainer().removeButton((app.dock.ToolbarButton)child);
   }
}
