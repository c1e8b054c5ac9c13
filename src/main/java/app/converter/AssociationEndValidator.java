package app.converter;

import app.excel.ConnectorRules;
import app.i18n.LanguageManager;
import v.model.Association2;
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

  public boolean isFromToValid(Connector conn, DiagramElement from, DiagramElement to) {
    // Both casts assume the connector is an Association2; any other connector fails with a
    // ClassCastException.
    return ConnectorRules.canStartLink((Association2) conn, from)
        && ConnectorRules.canEndLink((Association2) conn, to);
  }

  /**
   * The start type must be allowed as a source and the end type as a target; one failing end
   * rejects the pair.
   */
  public boolean isEndAllowed(ModelRelationship rel, Classifier start, Classifier end) {
    return rel.isAllowFrom(start.getModelType()) && rel.isAllowTo(end.getModelType());
  }

  public String getErrorMessage() {
    return LanguageManager.getInstance().translate("Invalid from/to of association class");
  }
}
