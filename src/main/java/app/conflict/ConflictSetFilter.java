/*
 * Server-side Conflict filter that matches action nodes whose record exists and has a nonzero
 * conflict count; a missing record never matches.
 */
package app.conflict;

import merge.ActionNode;

class ConflictSetFilter
  extends NamedFilter
{

  final ServerFilterModel model;

  ConflictSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Conflict";
  }

  public boolean matches(ActionNode node)
  {
    return (node.getRecord() != null) && (node.getRecord().getConflictCount() != 0);
  }
}
