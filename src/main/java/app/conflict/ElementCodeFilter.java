/*
 * Base for server-side filters keyed by single-character codes. A subclass lists its codes, and
 * matches() checks them first against the node's change actions and then against its entry
 * attributes.
 */
package app.conflict;

import app.checkin.serial.TwFileValue;
import app.filetree2.VersionedItem;
import merge.ActionNode;

abstract class ElementCodeFilter
  extends NamedFilter
{

  final ServerFilterModel parentModel;

  ElementCodeFilter(ServerFilterModel parentModel)
  {
    super(parentModel);

    this.parentModel = parentModel;
  }

  protected abstract char[] elementCodes();

  public boolean matches(ActionNode node)
  {
    char[] codes = elementCodes();
    VersionedItem it = node.getChange();
    if ((it != null) && (it.hasAnyAction(codes)))
      return true;
    TwFileValue en = node.getEntry();
    if ((en != null) && (en.containsAnyAttribute(codes)))
      return true;
    // A node with neither a change nor an entry never matches.
    return false;
  }
}
