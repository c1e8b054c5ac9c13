/*
 * Server-side filter that matches a node when any of its member filters matches. Members are
 * checked in array order with an early exit, and an empty array never matches.
 */
package app.conflict;

import merge.ActionNode;

class OrFilter
  extends NamedFilter
{

  final ServerFilterModel parentModel;

  private final NamedFilter[] filters;

  public OrFilter(
    ServerFilterModel parentModel,
    NamedFilter[] filters)
  {
    super(parentModel);

    this.parentModel = parentModel;
    this.filters = filters;
  }

  public boolean matches(ActionNode node)
  {
    int fcnt = filters.length;
    for (int i = 0; i < fcnt; i++)
      if (filters[i].matches(node))
        return true;
    return false;
  }

  @Override
  protected String name()
  {
    return "Or";
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equal only to another OrFilter with the same name and the same member filters, compared
    // pairwise in order through sameArrays.
    if ((super.equals(obj)) && ((obj instanceof OrFilter)))
    {
      OrFilter f = (OrFilter) obj;
      NamedFilter[] ff = f.filters;
      return parentModel.sameArrays(ff, filters);
    }
    return false;
  }
}
