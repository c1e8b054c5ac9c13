/*
 * Adds a Covered LifeLines subsection that lists each entry of a model's coveredLifeLines property
 * in a two-column Name/Description table wrapped in a framed table. The result is false only when
 * properties are excluded from the report. An absent or empty property returns true without adding
 * output.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Covered lifelines section builder class.
 */
public class CoveredLifelinesSection extends BaseSectionBuilder {

  private static final String COVERED_LIFELINES_TITLE = "Covered LifeLines";

  /**
   * @see BaseSectionBuilder#fillSection(GenerationContext, XmlElement,
   *      CommunicationDiagramSection)
   */
  @Override
  public boolean fillSection(GenerationContext context, XmlElement diagramElement, CommunicationDiagramSection section) {
    if (!context.getOptions().isDescriptionIncluded()) {    // write the section element up front when the description option is off
      section.writeElement();
    }
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }
    XmlElement coveredLifelines = ModelFinder.findModelProperty(diagramElement, "coveredLifeLines");
    if (coveredLifelines == null || coveredLifelines.getChildCount() == 0) {
      return true;
    }

    section.writeElement();
    Section coveredLifelineSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(COVERED_LIFELINES_TITLE));
    PropertyTable2 tableColumn = null;
    FramedTable outertable = new FramedTable(ExportMessages.translate(COVERED_LIFELINES_TITLE), ReportFonts.getInstance().getSmallHeaderFont());
    try {
      tableColumn = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Description"), true);
      Iterator coveredLifeLineElements = coveredLifelines.getChildren();
      String doc;
      while (coveredLifeLineElements.hasNext()) {
        XmlElement coveredLifelineElement = (XmlElement) coveredLifeLineElements.next();
        // Each entry adds its element cell and then either its documentation or empty text, so the
        // Description column is filled even for entries without documentation.
        tableColumn.addElement(context, coveredLifelineElement);
        doc = coveredLifelineElement.getAttribute("documentaiton_plainText", (String) null);
        if (doc != null && doc.length() > 0) {
          tableColumn.addDocumentation(coveredLifelineElement, context);
        } else
          tableColumn.addText("");
      }
      outertable.getFrameCell().addElement(tableColumn);
      outertable.addFrame();
      coveredLifelineSection.add(outertable);
    } catch (Exception ex) {
      Logger.error(ex);
    }
    return true;
  }

}
