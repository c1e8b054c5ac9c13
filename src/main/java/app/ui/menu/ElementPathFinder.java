package app.ui.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Finds whether a classifier reaches itself through the relationships of the model graph.
 */
class ElementPathFinder extends ElementPathFinderBase
{
  ElementPathFinder(ReconnectDialog dialog)
  {
    super(dialog);
  }

  public boolean isInCycle(ElementNode source, HashMap nodeTable)
  {
    return reaches(source, source, new ArrayList());
  }

  private boolean reaches(ElementNode from, ElementNode target, List visited)
  {
    Iterator i = from.outgoing();
    while (i.hasNext())
    {
      RelationshipNode edge = (RelationshipNode) i.next();
      if (!visited.contains(edge))
      {
        visited.add(edge);
        ElementNode next = edge.getTarget();
        if (next == target || (next != null && reaches(next, target, visited)))
        {
          return true;
        }
      }
    }
    return false;
  }
}
