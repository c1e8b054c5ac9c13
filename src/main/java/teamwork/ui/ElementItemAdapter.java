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
    // the node holds the element as the change tree's item of it: its id, name and type
    NamedElement element = (NamedElement)item;
    app.model.RuleB rule = new app.model.RuleB(element.getId());
    rule.setName(element.getName());
    rule.setType(element.getModelType());
    node.setElement(rule);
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
