/*
 * Undoable edit that calls setAdditionsOnly(true) on execute and setAdditionsOnly(false) on undo.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class FlagCommand extends EditAction
{ private ModelElement2 target; 

  public FlagCommand(ModelElement2 m)
  { super(m.getName()); 
    target = m;
  } 

  @Override
  public boolean execute()
  { target.setAdditionsOnly(true); 
    return true;
  } 

  @Override
  public void undo()
  { target.setAdditionsOnly(false); } 
}
