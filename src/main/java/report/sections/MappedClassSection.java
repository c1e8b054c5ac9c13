/*
 * Shows a classModel property that holds a model reference as a Mapped Class row, and leaves every
 * other property to the inherited rendering.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

/**
 * Mapped Class section builder.
 */
public class MappedClassSection extends ModelPropertiesSection {

  private static final String MAPPED_CLASS_TITLE = "Mapped Class";

  /**
   * @see ModelPropertiesSection#addProperty(GenerationContext, XmlElement, PropertyTable2)
   */
  @Override
  protected boolean addProperty(GenerationContext context, XmlElement element, PropertyTable2 table) {
    String name = element.getAttribute("name", "");
    // This runs before the base class, so the base never renders a classModel property that has a
    // ModelRef; only its first ModelRef is shown.
    if (element != null && (name.equals("classModel")) && element.getChildCount("ModelRef") > 0) {
      table.addLabel(ExportMessages.translate(MAPPED_CLASS_TITLE));
      table.addElementPlain(context, element.getChild("ModelRef", 0));
      return true;
    }
    return super.addProperty(context, element, table);
  }

}
