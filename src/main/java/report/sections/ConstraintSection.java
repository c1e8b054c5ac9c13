/*
 * Renders constraints in two ways: as a standalone item section through the ModelSectionBase
 * hooks, or, through writeConstraint, as one label-and-cell row inside another table. Both paths
 * read the Model children of the constraints property under the properties content option.
 * appendProperty adds a rendering for a constraint's specification value on top of whatever the
 * base class handles.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

public class ConstraintSection extends ModelSectionBase {

  private static final String CONSTRAINT_TITLE = "Constraint";

  private static final String CONSTRAINTS_TITLE = "Constraints";

  private static final String CONSTRAINTS_KEY = "constraints";
  
  private static final String SPECIFICATION_KEY = "specification";

  private static final String VALUE_KEY = "value";
  
  
  public void writeConstraint(GenerationContext context, XmlElement element, PropertyTable2 table) {

    // Returning early keeps the caller's table from getting a Constraints label with nothing
    // beside it.
    if (!hasItems(context, element)) {
      return;
    }

    table.addLabel(getTitle());
    table.addCell(buildItems(context, element, false));
  }

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement element) {
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }
    XmlElement constraints = ModelFinder.findModelProperty(element, CONSTRAINTS_KEY);
    return (constraints != null && constraints.getChildCount("Model") != 0);
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(CONSTRAINTS_TITLE);
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    XmlElement constraints = ModelFinder.findModelProperty(modelElement, CONSTRAINTS_KEY);
    return constraints.getChildren("Model");
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate(CONSTRAINT_TITLE);
  }

  /**
   * @see ModelSectionBase#appendProperty(GenerationContext, XmlElement, XmlElement, PropertyTable2)
   */
  @Override
  protected boolean appendProperty(GenerationContext context, XmlElement modelElement, XmlElement property, PropertyTable2 table) {
    // The base rendering is tried first, so specification handling applies only to properties the
    // base class declined.
    boolean wasAppended = super.appendProperty(context, modelElement, property, table);
    if (!wasAppended) {
      String propertyName = property.getAttribute("name");
      String displayName = property.getAttribute("displayName");
      // Only a specification with a Model child is considered, and only the value property of the
      // first such Model is read.
      if (SPECIFICATION_KEY.equals(propertyName) && property.getChildCount("Model") > 0) {
        XmlElement valueProp = ModelFinder.findModelProperty(property.getChild("Model", 0), VALUE_KEY);
        if (valueProp != null) {
          // The first child of the value property decides the rendering. A ModelRef becomes a
          // reference, and a StringValue becomes its value attribute as text. Anything else, or no
          // child, leaves wasAppended false and writes nothing.
          XmlElement modelRef = valueProp.getChild(0);
          if (modelRef != null && modelRef.getName().equals("ModelRef")) {
            table.addLabel(ExportMessages.translate(displayName));
            table.addElementPlain(context, modelRef);
            wasAppended = true;
          } else if (modelRef != null && modelRef.getName().equals("StringValue")) {
            table.addLabel(ExportMessages.translate(displayName));
            table.addText(modelRef.getAttribute("value"));
            wasAppended = true;
          }
        }
      }
    }
    return wasAppended;
  }
  
}
