package app.search;

import app.command.CommandHandle;
import v.reorder.ReorderModel;
import v.reorder.TableReorderPanel;

/**
 * Table whose reordering runs inside a command and only when permissions allow it.
 */
class RequirementTable extends TableReorderPanel
{
   final RequirementTablePanel this$;

   RequirementTable(RequirementTablePanel thisPtr, ReorderModel model)
   {
      super(model);
      this$ = thisPtr;
   }
   
   /**
    * Moves the selection, wrapped in a command, if permitted.
    * @param delta the amount to move
    * @return true on a successful change; false, otherwise
    */
   @Override
   public boolean moveSelection(int delta)
   {
      boolean result = false;
      if (this$.permissions.isPermitted())
      {
         final CommandHandle commandHandle = this$.createCommand();
         try
         {
            result = super.moveSelection(delta);
            if (result)
            {
               this$.saveOrder();
            }
         }
         finally
         {
            // The command is closed even when the move throws.
            commandHandle.close();
         }
      }
      return result;
   }
}
