/*
 * Writes attribute-end values on import. The unique row updates or creates the end's multiplicity
 * detail. setPropertyValue turns aggregation text into a code and rebuilds the type from the type
 * and typeModifier rows together.
 */
package app.converter;

import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.AssociationEnd3;
import app.model.AttributeModel;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.Multiplicity;

/** Change property values. */
public class AttributeValueWriter extends ModelElementImporter {

  @Override
  protected void updateProperty(ModelTypeConfig n, ModelRepository2 rep) {
    if ("unique".equals(n.getComment())) {
      AssociationEnd3 end = (AssociationEnd3) n.getOwner().getModelElement();
      boolean isUnique = ModelUtil.isYes(n.getName());
      Multiplicity mult = end.getOrdering();
      // An existing detail always takes the new flag. A missing one is created only for a
      // non-unique value, because the reader already treats a missing detail as unique.
      if (mult != null) {
        mult.setUnique(isUnique);
      } else {
        if (!isUnique) {
          mult = (Multiplicity) end.getModelRepository().createElement("Multiplicity");
          end.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", mult);
          mult.setUnique(false);
        }
      }
    } else {
      super.updateProperty(n, rep);
    }
  }

  @Override
  protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig n) {
    String pName = property.getName();
    if ("aggregation".equals(pName)) {
      int k = ModelUtil.aggregationKindCode(value);
      ((AttributeModel) property).setValue(k);
    } else if ("type".equals(pName)) {
      Node2 owner = n.getOwner();
      AssociationEnd3 aEnd = (AssociationEnd3) owner.getModelElement();

      String typeName;
      // Type name and modifier come from sibling rows when present, else from the end's current
      // values, so a sheet with only one of them keeps the other.
      ModelTypeConfig eNode = owner.findProperty("type");
      if (eNode == null) {
        typeName = aEnd.getTypeName();
      } else {
        typeName = eNode.getName();
      }

      String typeModifier;
      eNode = owner.findProperty("typeModifier");
      if (eNode == null) {
        typeModifier = aEnd.getTypeModifier();
      } else {
        typeModifier = eNode.getName();
      }

      // A null type name becomes empty before setTypeProperty, while typeModifier may still be
      // null.
      if (typeName == null) {
        typeName = "";
      }
      TemplateUtil.setTypeProperty(aEnd, typeName, typeModifier);
    } else {
      super.setPropertyValue(value, property, n);
    }
  }
}
