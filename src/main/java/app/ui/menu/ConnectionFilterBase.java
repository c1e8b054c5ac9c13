package app.ui.menu;

import app.model.ModelRelationship;
import app.view.DiagramNode;

/**
 * Decides whether a diagram node of the model type may be offered as an end of the relationship.
 */
interface ConnectionFilterBase
{
  boolean accept(ModelRelationship modelRelationship, String sourceModelType,
    DiagramNode targetDiagramNode);
}
