/*
 * Connection rule for association-class ends: a link is allowed only when its start may begin it
 * and its end may finish it. The check runs either on diagram elements through ConnectorRules or
 * on model types through the relationship.
 */
package app.converter;

import app.excel.ConnectorRules;
import app.i18n.LanguageManager;
import app.model.Classifier;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.diagram.DiagramElement;

/**
 * Check the starting and ending points of a connection.
 *
 */
class AssociationEndValidator implements ConnectionRule {

  final AssociationEndHandler owner;

  AssociationEndValidator(AssociationEndHandler owner) {
    this.owner = owner;
  }

  /**
   * Both checks must pass; && skips the end check when the start check fails.
   */
  public boolean isAllowed(Connector conn, DiagramElement from, DiagramElement to) {
    return ConnectorRules.canStartLink(conn, from)
        && ConnectorRules.canEndLink(conn, to);
  }

  public boolean isAllowed(ModelRelationship rel, Classifier start, Classifier end) {
    return rel.isAllowFrom(start.getModelType()) && rel.isAllowTo(end.getModelType());
  }

  public String getDescription() {
    return LanguageManager.getInstance().translate("Invalid from/to of association class");
  }
}
