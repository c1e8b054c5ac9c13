package teamwork.ui;

import app.model.NamedElement;

/**
 * Tree adapter whose item objects are expected to be NamedElement; any other type makes the casts
 * throw ClassCastException.
 */
class ElementItemAdapter implements CompareNodeAdapter
{
  final ProjectViewPanel owner;

  ElementItemAdapter(ProjectViewPanel owner)
  {
    this.owner = owner;
  }


  public void attach(CompareNode node, Object item)
  {
    node.setElement((NamedElement)item);
  }


  public String getName(Object item)
  {
    return ((NamedElement)item).getName();
  }


  /**
   * The item's own sort key is used, not its name.
   */
  public String getSortKey(Object item)
  {
    return ((NamedElement)item).getSortKey();
  }
}
