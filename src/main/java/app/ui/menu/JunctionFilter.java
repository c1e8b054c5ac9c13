/*
 * Decides whether a target node may take the dialog's connector. Unreconnectable shapes and nodes
 * are refused, and a null relationship is accepted. Otherwise the relationship must allow the
 * source type in either direction.
 */
package app.ui.menu;

import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRelationship;
import app.connector.RoleBindingConnector;
import app.shape.UnreconnectableShape;
import app.shape.UnreconnectableNode;
import app.view.DiagramNode;

/**
 * Like ConnectorFilter, but only plain AlvoTorJunction gets the placement check, and role
 * bindings need AssociationEnd3 targets.
 */
class JunctionFilter implements ConnectionFilterBase
{
  final ReconnectDialog dialog;

  JunctionFilter(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean accept(ModelRelationship modelRelationship,
    String sourceModelType, DiagramNode targetDiagramNode)
  {
    // This is true only for a null relationship, which then skips the relationship checks below.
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
      // Either direction is enough, so a type allowed only as a source still passes.
      b = modelRelationship.isAllowFrom(sourceModelType)
        || modelRelationship.isAllowTo(sourceModelType);
      if (b && "AlvoTorJunction".equals(sourceModelType))
      {
        b = dialog.isPlaceable(modelRelationship,
          targetDiagramNode.getFromConnectors())
          && dialog.isPlaceable(modelRelationship,
          targetDiagramNode.getToConnectors());
      }
      if (b && dialog.connector instanceof RoleBindingConnector)
      {
        // The result is reset to false, so any target that fails the parent checks below is
        // refused, even after passing the earlier steps.
        b = false;
        ModelElement3 me = targetDiagramNode.getModelElement();
        if (me instanceof AssociationEnd3)
        {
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
}
