package app.ui.menu;

import java.util.HashMap;

/**
 * Searches the model graph of the reconnect dialog for loops.
 */
abstract class ElementPathFinderBase
{
  final ReconnectDialog dialog;

  protected ElementPathFinderBase(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public abstract boolean isInCycle(ElementNode source, HashMap nodeTable);

  public boolean hasLoop(ElementNode source, HashMap nodeTable)
  {
    return source != null && isInCycle(source, nodeTable);
  }
}
