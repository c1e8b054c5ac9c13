/*
 * Combines several tree filters so that a node passes only when every one of them accepts it;
 * TypeFilterModel uses it to join a state filter with a model-type filter.
 */
package app.conflict;

import javax.swing.tree.DefaultMutableTreeNode;

class AndFilter
  extends TreeFilter
{

  final TypeFilterModel model;

  private final TreeFilter[] filters;

  public AndFilter(
    TypeFilterModel model,
    TreeFilter[] filters)
  {
    super(model);

    this.model = model;
    this.filters = filters;
  }

  @Override
  boolean accepts(DefaultMutableTreeNode node)
  {
    int count = filters.length;
    // An empty array accepts everything, and the loop stops at the first filter that rejects.
    for (int i = 0; i < count; i++)
    {
      TreeFilter filter = filters[i];
      if (!filter.accepts(node))
        return false;
    }
    return true;
  }

  @Override
  String typeName()
  {
    return "And";
  }
}
