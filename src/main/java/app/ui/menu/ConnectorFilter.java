/*
 * Decides whether a target node is an acceptable end for the dialog's connector, given a
 * relationship type and the source's model type. Unreconnectable shapes and nodes are always
 * refused. Otherwise a null relationship is accepted. A non-null relationship must allow the
 * source type in either direction, and must then pass the junction placement check and the role
 * binding check.
 */
package app.ui.menu;

import app.model.ModelRelationship;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.AlvoTorElement;
import app.connector.RoleBindingConnector;
import app.shape.UnreconnectableShape;
import app.shape.UnreconnectableNode;
import app.view.DiagramNode;

class ConnectorFilter implements ConnectionFilterBase
{
  final ReconnectDialog dialog;

  ConnectorFilter(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean accept(ModelRelationship modelRelationship,
    String sourceModelType, DiagramNode targetDiagramNode)
  {
    // This is true only when there is no relationship; the two branches below override it for
    // unreconnectable targets.
    boolean b = modelRelationship == null;
    if (targetDiagramNode instanceof UnreconnectableShape)
    {
      b = false;
    }
    else if (targetDiagramNode instanceof UnreconnectableNode)
    {
      b = false;
    }
    else if (b == false)
    {
      // Either direction counts, so a relationship that allows the source type only as a target
      // still passes.
      b = modelRelationship.isAllowTo(sourceModelType)
        || modelRelationship.isAllowFrom(sourceModelType);
      // Both kinds of AlvoTor junction must also be placeable against the target's existing
      // incoming and outgoing connectors.
      if (b && isJunctionType(sourceModelType))
      {
        b = dialog.isPlaceable(modelRelationship,
          targetDiagramNode.getFromConnectors())
          && dialog.isPlaceable(modelRelationship,
          targetDiagramNode.getToConnectors());
      }
      // Role bindings are allowed only to AlvoTor elements whose parent is a Collaboration2.
      if (b && dialog.connector instanceof RoleBindingConnector)
      {
        // The result is reset to false, so a target that fails the checks below is refused even if
        // the earlier steps passed.
        b = false;
        ModelElement3 me = targetDiagramNode.getModelElement();
        if (me instanceof AlvoTorElement)
        {
          // A null parent leaves the target refused.
          ModelElement4 parent = me.getParentProxy();
          if (parent != null
            && "Collaboration2".equals(parent
              .getModelType()))
          {
            b = true;
          }
        }
      }
    }

    return b;
  }

  /**
   * Matches only the two exact junction type names; the comparison is case-sensitive.
   */
  private boolean isJunctionType(String modelType)
  {
    return ("AlvoTorJunction".equals(modelType) || "AlvoTorOrJunction"
      .equals(modelType));
  }
}
