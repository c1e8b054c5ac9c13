package model.mapper;

import app.diagram.importer.ElementImporter;
import app.diagram.importer.ImportContext;
import app.model.AssociationEnd3;
import app.model.Column;
import app.model.ModelElement3;
import app.model.Visibility;
import app.model14.Element2;
import app.model14.PackageNode;
import diagram.util.DiagramHelper;

/**
 * This class maps attribute data to model element
 * data.
 */
public class AttributeMapper extends ElementImporter {
  @Override
  protected void doImport(ImportContext context) {
  }

  /**
   * This determines the kind of attribute being imported
   * and creates an element of that kind. For a plain attribute
   * the 'type', 'typeModifier' and 'visibility' properties are set,
   * and the 'scope' property when the attribute is flagged.
   * @param context The importer context.
   * @return The new model element.
   */
  @Override
  protected ModelElement3 createElement(ImportContext context) {
    PackageNode attribute = getElement();
    
    // The 'guid' value selects the element kind: "column" gives a database column, "enum" an
    // enumeration literal, anything else a plain attribute.
    if ("column".equals(attribute.getGuid())) {
      Column ret = (Column)context.createForPackage("DBColumn", attribute);
      // Empty notes are skipped so an existing value on the column is not replaced by an empty
      // string.
      if (attribute.getNotes() != null && attribute.getNotes().length() > 0)
        ret.setNotes(attribute.getNotes());

      return ret;
    } else if ("enum".equals(attribute.getGuid())) {
      return context.createForPackage("EnumerationLiteral", attribute);
    } else {
      // The result can be null, so every property setter below is guarded.
      AssociationEnd3 ret = (AssociationEnd3)context.createForPackage("Attribute", attribute);
      if (ret != null) {
        // The notes text is split into type and modifier, so "int*" gives type "int" and modifier
        // "*".
        DiagramHelper.setTypeAndModifier(ret, attribute.getNotes(), "type", "typeModifier");
      if (attribute.isAbstract())
        ret.setModelPropertyAsStringSelection("scope", Visibility.DEFAULT.getValue());
        // The status text is lowercased before it is stored as the visibility.
        DiagramHelper.setVisibility(ret, attribute.getStatus());
      }

      return ret;
    }
  }

  /**
   * This connects the attributes, if necessary, to the
   * appropriate type.
   * @param context The importer context.
   */
  @Override
  protected void finishImport(ImportContext context) {
    ModelElement3 attribute = getCreatedElement();
    PackageNode pkg = getElement();

    // Only plain attributes carry a 'type' property; columns and enumeration literals are left as
    // created.
    if (attribute instanceof AssociationEnd3) {
      Element2 classifier = pkg.getClassifier();
      if (classifier != null) {
        // The type is linked only when the classifier resolves to an element already created by
        // this import.
        ModelElement3 type = context.resolveElement(classifier);
        if (type != null)
          attribute.setModelPropertyAsTextMetaModelElement("type", type);
      }
    }
  }
}
