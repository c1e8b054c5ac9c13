/*
 * Server-side Update from Server filter that matches action nodes whose entry exists and has
 * attributes; a missing entry never matches.
 */
package app.conflict;

import merge.ActionNode;

class UpdateFromServerSetFilter
  extends NamedFilter
{

  final ServerFilterModel model;

  UpdateFromServerSetFilter(ServerFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  public String name()
  {
    return "Update from Server";
  }

  public boolean matches(ActionNode node)
  {
    return (node.getEntry() != null) && (node.getEntry().hasAttributes());
  }
}
