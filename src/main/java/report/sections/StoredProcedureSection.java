/*
 * Lists a model's Procedure children as a Stored Procedures section and gives each item a
 * signature-style row title. hasItems and getItems select the same Procedure models from the first
 * ChildModels element. getItemRowTitle builds the title from the procedure's own child models.
 * appendProperty hides the name fields that the title already shows and adds a reference to the
 * returned result set.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

/**
 * Stored Procedure section builder.
 */
public class StoredProcedureSection extends ModelSectionBase {

  private static final String STORED_PROCEDURES_TITLE = "Stored Procedures";

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement modelElement) {
    if (!context.getOptions().getContentOptions().isChildModelsIncluded()) {
      return false;
    }
    if (!modelElement.hasChild("ChildModels")) {
      return false;
    }
    Iterator childModels = modelElement.getChild("ChildModels", 0).getChildren("Model");
    while (childModels.hasNext()) {
      XmlElement childModel = (XmlElement) childModels.next();
      if ("Procedure".equals(childModel.getAttribute("modelType"))) {
        return true;
      }
    }
    return false;
  }

  /**
   * @see ModelSectionBase#getItemRowTitle(GenerationContext, XmlElement)
   */
  @Override
  protected String getItemRowTitle(GenerationContext context, XmlElement element) {
    String name = element.getAttribute("name", "");
    StringBuffer params = new StringBuffer();
    XmlElement childModels = element.getChild("ChildModels", 0);
    if (childModels != null) {
      // Every Model child under the procedure's ChildModels is treated as a parameter, in document
      // order.
      for (Iterator iterator = childModels.getChildren("Model"); iterator.hasNext();) {
        XmlElement child = (XmlElement) iterator.next();
        String paramName = child.getAttribute("name", "");
        String paramType = ModelFinder.findModelProperty(child, "typeName").getAttribute("value");
        // A blank typeName leaves only the name, and the comma separator is added only when
        // another parameter follows.
        String paramNT = ((paramType.length() != 0)) ? paramName + " : " + paramType : paramName;
        if (iterator.hasNext()) {
          params.append(paramNT + ", ");
        } else {
          params.append(paramNT);
        }
      }
    }
    StringBuffer title = new StringBuffer();
    title.append(name);
    // For example, a procedure getUser with parameter id of type INT and parameter flag with no
    // type gives "getUser (id : INT, flag)". With no ChildModels it gives "getUser ()".
    title.append(" (" + params + ")");

    return title.toString();
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(STORED_PROCEDURES_TITLE);
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    NodeList2 procedures = new NodeList2();
    // This relies on hasItems having found a ChildModels element, since the first one is read
    // without a null check.
    Iterator childModels = modelElement.getChild("ChildModels", 0).getChildren("Model");
    while (childModels.hasNext()) {
      XmlElement childModel = (XmlElement) childModels.next();
      if ("Procedure".equals(childModel.getAttribute("modelType"))) {
        procedures.add(childModel);
      }
    }
    return procedures.iterator();
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate("Procedure");
  }

  /**
   * @see ModelSectionBase#appendProperty(GenerationContext, XmlElement,
   *      XmlElement, PropertyTable2)
   */
  @Override
  protected boolean appendProperty(GenerationContext context, XmlElement modelElement, XmlElement property, PropertyTable2 table) {
    String name = property.getAttribute("name");
    // name and procedureName are rejected before the base class is asked, so the base never
    // renders them.
    if (name.equals("name") || (name.equals("procedureName"))) {
      return false;
    } else if (super.appendProperty(context, modelElement, property, table)) {
      return true;
    } else if (name.equals("returnResultSet")) {
      // returnResultSet is shown only when it holds a ModelRef; otherwise false reports that
      // nothing was appended.
      XmlElement value = property.getChild("ModelRef", 0);
      if (value == null) {
        return false;
      }
      table.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
      table.addElementPlain(context, value);
      return true;
    } else {
      return false;
    }
  }

}
