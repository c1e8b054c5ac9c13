package report.sections;

import com.lowagie.text.Section;
import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.report.section2.CommunicationDiagramSection;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

/**
* This class is responsible for outputting the attributes section of the generated report.
* <br> It formats a table with a row for each attribute. This is a simplified table with 2 columns.
*/
public class AttributesSectionHandler extends BaseSectionBuilder
{
  /**
* Fills the attributes subsection of the section with the CRC attributes of the child models.
* @param generationContext the options selected by the user and some common state.
* @param diagramModelElement The model element to create the report entry for.
* @param section the section to write to
* @return false if attributes are not included in the report, otherwise true
*/
  @Override
  public boolean fillSection(final GenerationContext generationContext, final XmlElement diagramModelElement, CommunicationDiagramSection section)
  {
    XmlElement modelTag;
    // The heading is written early unless empty sections are skipped, so it may appear with no
    // table.
    if (!generationContext.getOptions().isSkipEmptySections())
      section.writeElement();
    // Returns false only when attributes are excluded; a missing or empty ChildModels element
    // still returns true.
    if (!generationContext.getOptions().getSectionOptions().isAttributesIncluded())
      return false;
    modelTag = diagramModelElement.getChild("ChildModels", 0);
    if (modelTag == null || modelTag.getChildCount() == 0)
      return true;
    section.writeElement();
    Section subSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(ATTRIBUTES_LABEL));
    FramedTable table = new FramedTable(ExportMessages.translate(ATTRIBUTES_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
    PropertyTable2 propertyTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate(DESCRIPTION_LABEL2), true);
    Iterator attrIt = modelTag.childrenByName("Model");
    while (attrIt.hasNext())
    {
      final XmlElement attribute = (XmlElement)attrIt.next();
      // Only child models of type CRCAttribute become rows; other child models are ignored, so the
      // table may end up with no rows.
      if ("CRCAttribute".equals(attribute.getAttribute("modelType")))
      {
        // Each CRC attribute is assumed to have name and documentation properties; a missing one
        // is not checked here.
        final XmlElement nameTag = ModelFinder.findModelProperty(attribute, "name");
        final XmlElement documentationTag = ModelFinder.findModelProperty(attribute, "documentation");
        propertyTable.addLabel(nameTag.getAttribute("value", ""));
        // The description column shows plain text only, and is empty when there is no plain text
        // value.
        propertyTable.addText(documentationTag.getAttribute("plainTextValue", ""));
      }
    }
    propertyTable.fitColumns(generationContext.getPageLayout().getContentWidth());
    table.getFrameCell().addElement(propertyTable);
    table.addFrame();
    subSection.add(table);
    return true;
  }
  private static final String ATTRIBUTES_LABEL = "Attributes";
  private static final String DESCRIPTION_LABEL2 = "Description";
}
