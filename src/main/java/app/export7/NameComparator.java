/*
 * Sorts story nodes by name in natural string order; a failure while comparing, such as a null
 * name, is logged and the pair counts as equal.
 */
package app.export7;

import java.util.Comparator;

import app.util.Logger;

class NameComparator implements Comparator
{
  final StoryTableExporter owner;
  
  NameComparator(StoryTableExporter owner)
  {
    this.owner = owner;
  }
  
  public int compareNames(StoryNode n1, StoryNode n2)
  {
    int out = 0;
    try
    {
      String s1 = n1.getName();
      String s2 = n2.getName();
      out = s1.compareTo(s2);
      return out;
    }
    catch(Exception x)
    {
      Logger.error(x);
    }
    return 0;
  }
  
  public int compare(Object o1, Object o2)
  {
    // The casts sit outside the try in compareNames, so a non-StoryNode argument throws
    // ClassCastException to the caller.
    StoryNode n1 = (StoryNode)o1;
    StoryNode n2 = (StoryNode)o2;
    return compareNames(n1, n2);
  }
}
