/*
 * Sends association-class rows commented "from" or "to" to updateRelation with an
 * AssociationEndValidator for the end check; all other rows use the inherited update.
 */
package app.converter;

import app.markup.ModelTypeConfig;
import app.model.ModelRepository2;

/**
 * Validates the from/to ends of an association class.
 *
 */
public class AssociationEndHandler extends ModelElementImporter {

  @Override
  protected void updateProperty(ModelTypeConfig node, ModelRepository2 rep) {
    String comment = node.getComment();
    if ("from".equals(comment) || "to".equals(comment)) {
      updateRelation(node, new AssociationEndValidator(this));
    } else {
      super.updateProperty(node, rep);
    }
  }
}
