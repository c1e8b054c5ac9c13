/*
 * Orders story groups for sheet output by a rank taken from their name: the group named "Diagram"
 * comes first, then names in the preferred collection, then all other groups, and names listed in
 * DiagramExportService.DIAGRAM_TYPES come last.
 */
package app.export7;

import java.util.Collection;
import java.util.Comparator;

import app.model.ModelRegistry;
import app.util.Logger;

class GroupPriorityComparator implements Comparator
{
  final Collection preferredNames;
  final StoryTableExporter owner;
  
  GroupPriorityComparator(StoryTableExporter owner, Collection snames)
  {
    this.owner = owner;
    this.preferredNames = snames;
  }
  
  public int compare(Object o1, Object o2)
  {
    int out = 0;
    try
    {
      StoryGroup g1 = (StoryGroup)o1;
      StoryGroup g2 = (StoryGroup)o2;
      int p1 = priorityOf(g1);
      int p2 = priorityOf(g2);
      // Ranks run from 1 to 4, so the subtraction cannot overflow; a non-StoryGroup argument is
      // logged and the pair counts as equal.
      out = p1 - p2; // less runs first
      return out;
    }
    catch(Exception x)
    {
      Logger.error(x);
    }
    return 0;
  }
  
  private int priorityOf(StoryGroup group)
  {
    int out = 0;
    String name = group.getName();
    boolean diagram = "Diagram".equals(name);
    if(diagram)
    {
      out = 1;
    }
    else if(preferredNames != null && preferredNames.contains(name))
    {
      out = 2;
    }
    // Rank 4 is checked only when no earlier rank applied, so a preferred name that is also a
    // diagram type stays at rank 2.
    if(out == 0 && isDiagramType(name))
    {
      out = 4;
    }
    if(out == 0)
    {
      out = 3;
    }
    return out;
  }
  
  private boolean isDiagramType(String type)
  {
    return java.util.Arrays.asList(DiagramExportService.DIAGRAM_TYPES).contains(type);
  }
}
