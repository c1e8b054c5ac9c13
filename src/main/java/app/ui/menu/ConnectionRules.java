package app.ui.menu;

import java.util.HashSet;
import java.util.Set;

/**
 * Connection rules: the elements a reconnect touches. Those at a "to" end are included, those at
 * a "from" end excluded; a factory passes a connector's state on to its ends.
 */
public class ConnectionRules
{
  private final Set included = new HashSet();
  private final Set excluded = new HashSet();

  final ReconnectDialog dialog;

  public ConnectionRules(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void addTo(Object element)
  {
    include(element);
  }

  public void addFrom(Object element)
  {
    exclude(element);
  }

  public void include(Object element)
  {
    if (element != null)
    {
      included.add(element);
    }
  }

  public void exclude(Object element)
  {
    if (element != null)
    {
      excluded.add(element);
    }
  }

  public boolean isIncluded(Object element)
  {
    return included.contains(element);
  }

  public boolean isExcluded(Object element)
  {
    return excluded.contains(element);
  }
}
