/*
 * Undoable edit that picks a new order for a DiagramOrder, stores it as the pending order that
 * DiagramOrder.execute applies, and clears the current index; undo drops the pending order and
 * restores the index.
 */
package app.sort;

import java.util.Arrays;
import java.util.List;

import app.diagram4.DiagramOrder;
import app.undo2.EditAction;
import app.util.Logger;

public class SortOrderCommand extends EditAction
{ private final DiagramOrder diagram; 
  private int savedOrder; 
   
  public SortOrderCommand(DiagramOrder n)
  { super(n.toString()); 
    diagram = n; 
  }  

  @Override
  public boolean execute()
  { String[] chosenOrder; 
    String[] original = diagram.getOriginalOrder(); 
    String[] current = diagram.getCurrentOrder(); 
    String[] parsed = diagram.getParsedOrder(); 

    // With no original order, or a current order equal to it, the parsed order is used as it is,
    // even if null.
    if (original == null || diagram.arraysEqual(current,original))
    { chosenOrder = parsed; } 
    else 
    { chosenOrder = new String[original.length]; 
      for (int i = 0; i < original.length; i++) 
      { chosenOrder[i] = original[i]; }
      if (parsed != null) 
      { List parsedOrder = Arrays.asList(parsed); 
        Arrays.sort(chosenOrder,new IndexComparator(this,parsedOrder)); 
      } 
    }  

    diagram.setPendingOrder(chosenOrder); 
    savedOrder = diagram.getCurrentIndex(); 
    diagram.setCurrentIndex(-1); 
    return true; 
  } 

  private void logItems(String[] ss)
  { int n = ss.length; 
    for (int i = 0; i < n; i++) 
    { String ssitem = ss[i]; 
      Logger.logMessage(i + " " + ssitem); 
    } 
  } 

  @Override
  public void undo()
  { diagram.setPendingOrder(null); 
    diagram.setCurrentIndex(savedOrder);
  } 
}
