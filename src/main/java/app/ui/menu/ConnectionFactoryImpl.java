/*
 * Resolves the end nodes of a connector for ConnectionFactory.buildEdge, and handles only
 * containment connectors. Any other connector gives null for both ends, so buildEdge attaches no
 * nodes to it. Before an end node is returned, it is recorded in the factory's rules: included if
 * the rules include the connector, otherwise excluded if they exclude it, otherwise left unmarked.
 */
package app.ui.menu;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.connector.ContainmentConnector;

/**
 * Connection Factory.
 *
 */
public class ConnectionFactoryImpl extends ConnectionFactory
{
  final ReconnectDialog dialog;

  /**
   * Class constructor.
   */
  public ConnectionFactoryImpl(ReconnectDialog dialog, ConnectionRules rules)
  {
    // The superclass constructor stores the rules, so getRules works in findSource and findTarget.
    super(dialog, rules);
    this.dialog = dialog;
  }

  /**
   * Find the source diagram node.
   */
  @Override
  protected DiagramNode findSource(Connector connector)
  {
    if (connector instanceof ContainmentConnector)
    {
      ConnectionRules rules = getRules();
      DiagramNode sourceDiagramNode = connector.getFrom();
      // Inclusion is tested first, so a connector that is both included and excluded marks its
      // node as included.
      if (rules.isIncluded(connector))
      {
        rules.include(sourceDiagramNode);
      }
      else if (rules.isExcluded(connector))
      {
        rules.exclude(sourceDiagramNode);
      }
      return sourceDiagramNode;
    }
    return null;
  }

  /**
   * Find the target diagram node.
   */
  @Override
  protected DiagramNode findTarget(Connector connector)
  {
    if (connector instanceof ContainmentConnector)
    {
      ConnectionRules rules = getRules();
      DiagramNode targetDiagramNode = connector
        .getTo();
      if (rules.isIncluded(connector))
      {
        rules.include(targetDiagramNode);
      }
      else if (rules.isExcluded(connector))
      {
        rules.exclude(targetDiagramNode);
      }
      return targetDiagramNode;
    }
    return null;
  }
}
