/*
 * Holds a group name and the list of story nodes in it; the list is stored by reference, so adding
 * to the list that was passed in changes the group.
 */
package app.export7;

import java.util.List;

class StoryGroup
{
  private String name;
  
  private List children;
  
  final StoryTableExporter owner;
  
  public StoryGroup(StoryTableExporter owner, String name, List children)
  {
    this.owner    = owner;
    this.children = children;
    this.name     = name;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public List getChildren()
  {
    return this.children;
  }
  
  public void setChildren(List children)
  {
    this.children = children;
  }
}
