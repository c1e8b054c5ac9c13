/*
 * Records a rename of a category header or of a button's label, and swaps between the old and new
 * text on undo and redo. For a category the header text is set directly. For a group or button the
 * label goes through its state model, and only while that model is still the same object that was
 * captured with the event.
 */
package app.undo;

public class RenameAction extends UndoableAction
{
   private app.dock.ToolItem2 target;
   private String oldName;
   private String newName;

   public RenameAction(app.dock.CategoryPanel node, String oldName, String newName)
   {
      setNode(node);

      this.oldName = oldName;
      this.newName = newName;
   }

   public RenameAction(app.dock.ToolbarButtonGroup container, app.dock.ToolItem2 target, String oldName, String newName)
   {
      setContainer(container);

      this.target = target;
      this.oldName = oldName;
      this.newName = newName;
   }

   public RenameAction(app.dock.ToolbarButton component, app.dock.ToolItem2 target, String oldName, String newName)
   {
      setComponent(component);

      this.target = target;
      this.oldName = oldName;
      this.newName = newName;
   }

   // Labels are only changed while the element still uses the recorded model.
   @Override
   public void doRedo()
   {
      // Branches are tried in the order node, container, component. If the element's state model
      // is no longer the same object as target, no branch matches and nothing changes, for example
      // when getStateModel() now returns a new model object.
      if (getNode() != null)
         getNode().setHeaderText(newName);
      else if ((getContainer() != null) && (getContainer().getStateModel() == target))
         getContainer().getStateModel().setLabel(newName);
      else if ((getComponent() != null) && (getComponent().getStateModel() == target))
         getComponent().getStateModel().setLabel(newName);
   }

   @Override
   public void doUndo()
   {
      if (getNode() != null)
         getNode().setHeaderText(oldName);
      else if ((getContainer() != null) && (getContainer().getStateModel() == target))
         getContainer().getStateModel().setLabel(oldName);
      else if ((getComponent() != null) && (getComponent().getStateModel() == target))
         getComponent().getStateModel().setLabel(oldName);
   }
}
