/*
 * Undoable edit that sets a DiagramOrder's current index to -1, which makes canReorder false, and
 * restores the saved index on undo.
 */
package app.sort;

import app.diagram4.DiagramOrder;
import app.undo2.EditAction;

public class RestoreOrderCommand extends EditAction
{ private final DiagramOrder diagram; 
  private int savedOrder; 
   
  public RestoreOrderCommand(DiagramOrder n)
  { super(n.toString()); 
    diagram = n; 
  }  

  @Override
  public boolean execute()
  { savedOrder = diagram.getCurrentIndex(); 
    diagram.setCurrentIndex(-1); 
    return true; 
  } 

  @Override
  public void undo()
  { diagram.setCurrentIndex(savedOrder); } 
}
