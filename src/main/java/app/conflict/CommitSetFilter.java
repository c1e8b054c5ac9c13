/*
 * Server-side Commit filter that matches action nodes carrying a change with at least one action;
 * a node without a change never matches.
 */
package app.conflict;

import merge.ActionNode;

class CommitSetFilter
  extends NamedFilter
{

  final ServerFilterModel model;

  CommitSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Commit";
  }

  public boolean matches(ActionNode node)
  {
    return (node.getChange() != null) && (node.getChange().hasActions());
  }
}
