/*
 * Records a visibility flag change on a category, group or button, and sets the old or new value
 * again on undo or redo. The constructor used decides which single target is set, and both methods
 * apply the value through the first non-null branch.
 */
package app.undo;

public class VisibilityAction extends UndoableAction
{
   private boolean oldVisible;
   private boolean newVisible;

   public VisibilityAction(app.dock.CategoryPanel node, boolean oldVisible, boolean newVisible)
   {
      setNode(node);

      this.oldVisible = oldVisible;
      this.newVisible = newVisible;
   }

   public VisibilityAction(app.dock.ToolbarButtonGroup container, boolean oldVisible, boolean newVisible)
   {
      setContainer(container);
      this.oldVisible = oldVisible;
      this.newVisible = newVisible;
   }

   public VisibilityAction(app.dock.ToolbarButton component, boolean oldVisible, boolean newVisible)
   {
      setComponent(component);

      this.oldVisible = oldVisible;
      this.newVisible = newVisible;
   }

   @Override
   public void doRedo()
   {
      // With no target set, for example when null was passed to a constructor, neither method
      // changes anything.
      if (getNode() != null)
         getNode().setVisible(newVisible);
      else if (getContainer() != null)
         getContainer().setVisible(newVisible);
      else if (getComponent() != null)
         getComponent().setVisible(newVisible);
   }

   @Override
   public void doUndo()
   {
      if (getNode() != null)
         getNode().setVisible(oldVisible);
      else if (getContainer() != null)
         getContainer().setVisible(oldVisible);
      else if (getComponent() != null)
         getComponent().setVisible(oldVisible);
   }
}
