package app.ui.menu;

import java.util.HashMap;

/**
 * Searches the connection graph of the reconnect dialog for loops.
 */
public abstract class PathFinderBase
{
  final ReconnectDialog dialog;

  protected PathFinderBase(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  /**
   * Checks if the node lies on a cycle of the graph in the node table.
   */
  public abstract boolean isInCycle(ConnectionNode source, HashMap nodeTable);

  /**
   * Whether the node, where there is one, lies on a loop.
   */
  public boolean hasLoop(ConnectionNode source, HashMap nodeTable)
  {
    return source != null && isInCycle(source, nodeTable);
  }
}
