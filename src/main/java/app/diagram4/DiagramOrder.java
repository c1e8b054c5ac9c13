/*
 * Checks at construction how a diagram's element order compares with two others. The element set's
 * link ids are the current order, its group ids are the original order, and ShapeSorter's names
 * from the archive's diagram are the parsed order. Depending on which comparisons mismatch, it
 * records a reorder index, runs a SortOrderCommand at once, drops the parsed order or marks the
 * diagram preordered. The sort and restore commands read these orders and set the current index
 * and pending order; execute writes any pending order back to the set as node ids.
 */
package app.diagram4;

import java.util.Arrays;
import java.util.List;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProvider;
import app.checkin.ShapeSorter;
import app.model7.Command;
import app.sort.RestoreOrderCommand;
import app.sort.SortOrderCommand;
import app.undo2.EditAction;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.Logger;

/*
  Diagram order calculations. 
*/

public class DiagramOrder implements Command
{ private final ArchiveWriter context; 
  private boolean dirty = false; 
  private boolean disabled = false; 
  private String[] originalOrder;
  private String[] parsedOrder; // model order
  private String[] currentOrder;
  private String[] pendingOrder;
  private final DiagramElementSet orderSource; 
  private SortOrderCommand sortCommand; 
  private RestoreOrderCommand restoreCommand; 
  private int currentIndex = -1; 
  private int maxOrder; 
  private boolean preordered = false; 
  private final boolean locked; 

  public DiagramOrder(ModelElement2[] elems, 
                      ArchiveWriter aw, 
                      DiagramElementSet des,
                      boolean lock) 
  { context = aw; 
    orderSource = des; 
    locked = lock; 

    currentOrder = des.getLinkIds();

    originalOrder = des.getGroupIds();

    ModelProvider model = 
       new ModelProvider(aw);
    DiagramModel diagram = 
      model.getDiagram(); 
    
    // Without a diagram parsedOrder stays null, which isOutOfOrder and hasChanges treat as
    // imposing no order.
    if (diagram != null)
    { ShapeSorter ss = new ShapeSorter(); 
      parsedOrder = 
        ss.getSortedNames(diagram); 
    } 
    else 
    { parsedOrder = null; }
    
    // max starts at 1 and takes each new element's ordinal and each existing element's revision.
    // The first loop stops at a new element in group 'U' and the second at an existing one, so max
    // covers both scanned prefixes.
    int max = 1; 
    boolean isnew = false; 
    boolean accepted = false; 
    
    int elemsLength = elems.length;

    for (int i = 0; i < elemsLength; i++) 
    { ModelElement2 elem = elems[i];
      if (elem.isNew())
      { max = Math.max(max,elem.getOrdinal()); 
        if (elem.getGroup() == 'U')
        { isnew = true; 
          break; 
        } 
      } 
      else 
      { max = Math.max(max,elem.getRevision()); }
    } 

    for (int i = 0; i < elemsLength; i++) 
    { ModelElement2 elem = elems[i];
      if (elem.isNew())
      { max = Math.max(max,elem.getOrdinal()); }
      else
      { max = Math.max(max,elem.getRevision());
        if (elem.getGroup() == 'U')
        { accepted = true; 
          break; 
        } 
      } 
    } 

    boolean currentOutOfOrder = 
      isOutOfOrder(currentOrder, parsedOrder);
    boolean originalOutOfOrder = 
      isOutOfOrder(currentOrder, originalOrder); 
    
    // A mismatch with both orders keeps the order for manual reordering; a parsed mismatch alone
    // is sorted at once; an original mismatch alone drops parsedOrder; a match with parsed marks
    // it preordered; anything else is sorted.
    if (currentOutOfOrder && originalOutOfOrder)
    { setCurrentIndex(max); 
      maxOrder = max;
    } 
    else if (currentOutOfOrder)
    { EditAction cmd = getSortCommand(true);  
      // The command only stores its chosen order as pending and leaves currentIndex at -1; the
      // element set changes only when execute runs.
      cmd.execute();
    } 
    else if (originalOutOfOrder)
    { parsedOrder = null; } 
    else if (arraysEqual(currentOrder,parsedOrder))
    { preordered = true; } 
    else 
    { EditAction cmd = getSortCommand(true); 
      cmd.execute();
    } 
  } 

  /**
   * Null arrays count as empty, so null equals a zero-length array; a null entry in o2s throws
   * inside the try, which is logged and reported as unequal.
   */
  public boolean arraysEqual(String[] o1s, String[] o2s)
  { try { int sz1 = 0; 
          if (o1s != null) 
          { sz1 = o1s.length; } 

          int sz2 = 0; 
          if (o2s != null)
          { sz2 = o2s.length; } 

          if (sz1 != sz2) 
          { return false; } 

          for (int i = 0; i < sz1; i++) 
          { String s1 = o1s[i]; 
            String s2 = o2s[i]; 
            if (s2.equals(s1)) 
            { } 
            else 
            { return false; } 
          } 
          return true; 
        } 
        catch (Exception e) 
        { Logger.logError(e); 
          return false; 
        } 
  }  

  /**
   * Looks up each seq1 name in seq2 and returns true once the index drops. A name missing from
   * seq2 gives -1, so seq1 [a,x] against seq2 [a,b] is out of order, as is [b,a].
   */
  private boolean isOutOfOrder(String[] seq1,
                               String[] seq2)
  { if (seq1 == null || seq2 == null)
    { return false; } 
    List orderList = Arrays.asList(seq2); 
    int prevIndex = -1; 
    for (String s1 : seq1)
    { int ind = orderList.indexOf(s1); 
      if (ind < prevIndex)
      { return true; }
      prevIndex = ind;
    } 
    return false; 
  }

  public int getMaxOrder()
  { return maxOrder; } 

  public int getCurrentIndex()
  { return currentIndex; } 

  public void setCurrentIndex(int ci)
  { currentIndex = ci; } 

  public String getDisplayName()
  { return "Diagram Order"; } 

  public boolean isEnabled()
  { return !disabled; } 

  /**
   * With no current order there are changes only if a parsed order exists; with no parsed order
   * there are none.
   */
  public boolean hasChanges()
  { if (currentOrder == null)
    { if (parsedOrder == null) 
      { return false; } 
      return true; 
    } 
    else if (parsedOrder == null)
    { return false; }

    return !arraysEqual(currentOrder,parsedOrder);   
  } 

  public boolean canReorder()
  { if (currentIndex == -1 || locked) 
    { return false; } 
    return true; 
  }
         
  /**
   * Does nothing unless a pending order is set; SortOrderCommand's undo clears it again.
   */
  public void execute()
  { if (pendingOrder != null)
    { orderSource.setNodeIds(pendingOrder); } 
  } 

  /**
   * Passing true replaces the cached command with a new one; false returns the cached one, which
   * is null before the first true call.
   */
  public EditAction getRestoreCommand(boolean ok) 
  { if (ok) 
    { restoreCommand = new RestoreOrderCommand(this); } 
    return restoreCommand; 
  } 

  public EditAction getSortCommand(boolean ok) 
  { if (ok) 
    { sortCommand = new SortOrderCommand(this); } 
    return sortCommand; 
  } 

  public void setDirty(boolean d) 
  { dirty = d; }
  
  public void setDisabled(boolean d) 
  { disabled = d; } 
  
  public boolean isDirty()
  { return dirty; } 

  public boolean isDisabled()
  { return disabled; } 

  public String[] getOriginalOrder()
  { return originalOrder; } 

  public String[] getParsedOrder()
  { return parsedOrder; } 

  public String[] getCurrentOrder()
  { return currentOrder; } 

  public String[] getPendingOrder()
  { return pendingOrder; } 

  public void setPendingOrder(String[] po)
  { pendingOrder = po; } 

  public boolean isPreordered()
  { return preordered; } 
}
