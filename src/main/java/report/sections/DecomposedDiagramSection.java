/*
 * Extends the model property rendering so that a decomposedDiagramId property is shown as a
 * Decomposed Diagram row holding the referenced element.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import diagram.pdf.DiagramCell;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

public class DecomposedDiagramSection extends ModelPropertiesSection {

  private static final String DECOMPOSED_DIAGRAM_TITLE = "Decomposed Diagram";

  /**
   * @see ModelPropertiesSection#addProperty(GenerationContext, XmlElement, PropertyTable2)
   */
  @Override
  protected boolean addProperty(GenerationContext context, XmlElement element, PropertyTable2 table) {
    // The base rendering wins, and only properties it declines are checked by name.
    if (super.addProperty(context, element, table)) {
      return true;
    } else if ("decomposedDiagramId".equals(element.getAttribute("name", ""))) {
      XmlElement modelRef = element.getChild(0);
      // Without a first child there is nothing to show, so false is returned before any label is
      // added.
      if (modelRef == null) {
        return false;
      }
      table.addLabel(ExportMessages.translate(DECOMPOSED_DIAGRAM_TITLE));
      if (modelRef != null) {
        table.addElementCell(context, modelRef);
      } else {
        table.addCell(new DiagramCell());
      }
      return true;
    } else {
      return false;
    }
  }

}
