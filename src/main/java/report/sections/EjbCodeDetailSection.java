/*
 * Adds an EJB Class Code Detail subsection that shows the properties of the first Model under the
 * ejbCodeDetail property as a Name/Value table inside a framed table. The return follows the other
 * section builders: false only when properties are excluded, otherwise true. Nothing is written
 * when the property is absent or has no Model child.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

public class EjbCodeDetailSection extends BaseSectionBuilder {

  private static final String EJB_CODE_DETAIL_TITLE = "EJB Class Code Detail";

  /**
   * @see BaseSectionBuilder#fillSection(GenerationContext, XmlElement, CommunicationDiagramSection)
   */
  @Override
  public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
    if (!context.getOptions().isDescriptionIncluded()) {    // write the section element up front when the description option is off
      section.writeElement();
    }
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }

    XmlElement element = ModelFinder.findModelProperty(diagramElement, "ejbCodeDetail");
    if ((element == null) || element.getChildCount("Model") == 0) {
      return true;
    }

    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(EJB_CODE_DETAIL_TITLE));
    FramedTable outertable = new FramedTable(ExportMessages.translate(EJB_CODE_DETAIL_TITLE),   ReportFonts.getInstance().getSmallHeaderFont());

    PropertyTable2 table = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), true);
    // Only the first Model is rendered, and any further ones are ignored.
    XmlElement ejbCodeDetail = element.getChild("Model", 0);
    Iterator iterator = ejbCodeDetail.getChild("ModelProperties", 0).getChildren();
    while (iterator.hasNext()) {
      XmlElement child = (XmlElement) iterator.next();
      String name = child.getAttribute("name");
      String label = ExportMessages.translate(child.getAttribute("displayName"));
      String value = child.getAttribute("value", "");
      // The checks run in order and an earlier match hides later branches. A property with no
      // children and an empty value is dropped before any type-specific handling, and
      // documentation without plain text never reaches the rich-text branch.
      if (("name".equals(name)) || ("modelType".equals(name))) {
        continue; // name and modelType are not needed
      } else if ((child.getChildCount() == 0) && (value.length() == 0)) { // empty
        continue;
      } else if (("documentation".equals(name)) && (child.getAttribute("plainTextValue").length() == 0)) {
        continue; // empty documentation
      } else if ("documentation".equals(name)) {
        table.addLabel(label);
        table.addPlainOrRichText(child, context);
      } else if (("stereotypes".equals(name)) && ((child.getChild("ModelRef", 0) != null))) {
        appendDisplayName(context, child, table);
      } else if (child.getChildCount("ModelRef") == 1 && !child.getName().equals("ModelRefsProperty")) {
        table.addLabel(label);
        table.addElementPlain(context, child.getChild("ModelRef", 0));
      } else if (value.length() > 0) {
        table.addLabel(label);
        table.addText(value);
      }
    }

    table.fitColumns(context.getLayout().getTableWidth());
    outertable.getFrameCell().addElement(table);
    outertable.addFrame();
    subSection.add(outertable);
    return true;
  }

}
