/*
 * Filter for the commit tree that accepts every node, shown as "All" through TreeFilter's
 * translated toString.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

class AllFilter
  extends TreeFilter
{

  final TypeFilterModel model;

  AllFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public boolean accepts(DefaultMutableTreeNode node)
  {
    return true;
  }

  @Override
  public String typeName()
  {
    return "All";
  }
}
