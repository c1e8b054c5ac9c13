/*
 * Lists an element's CRC responsibility children in a framed table with Name and Collaborator
 * columns under their own sub-section. Each Model child of type CRCResponsibility contributes a
 * label from its name property and text from its collaborator property; other children are
 * skipped.
 */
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

public class ResponsibilitiesSection extends BaseSectionBuilder
  {
    private static final String RESPONSIBILITIES_TITLE = "Responsibilities";
    private static final String COLLABORATOR_TITLE = "Collaborator";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement modelElement,
                               CommunicationDiagramSection diagramSection)
      {
        // Outside compact mode the element is written before the detail option is checked.
        if (!context.getOptions().isCompact())
          diagramSection.writeElement();

        // Leave early if this section is turned off.
        if (!context.getOptions().getSectionOptions().isDetailEnabled()) return false;

        // Get the child model elements.
        XmlElement children = modelElement.getChild("ChildModels", 0);
        // No children returns true with nothing added, while a disabled detail option returns
        // false.
        if (children == null || children.childCount() == 0) return true;

        // This runs before the type scan, so a heading and an empty table still appear when
        // children exist but none is a CRCResponsibility.
        diagramSection.writeElement();

        // Create and title the section for this subsection's contents
        Section section = createSubSection(diagramSection.getSection(), ExportMessages.translate(RESPONSIBILITIES_TITLE));

        FramedTable table = new FramedTable(ExportMessages.translate(RESPONSIBILITIES_TITLE), ReportFonts.getInstance().getSmallHeaderFont());
        PropertyTable2 pt = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate(COLLABORATOR_TITLE), true);

        Iterator iter = children.childrenNamed("Model");
        while (iter.hasNext())
        {
          XmlElement child = (XmlElement)iter.next();
          String s = child.getAttributeText("modelType");
          if (!"CRCResponsibility".equals(s)) continue;

          // Each CRCResponsibility child must carry both a name and a collaborator property,
          // because their results are used directly below.
          XmlElement cname = ModelFinder.findModelProperty(child, "name");
          XmlElement clab = ModelFinder.findModelProperty(child, "collaborator");

          // The empty-string defaults fill in for a property with no value attribute, so the row
          // still has both cells.
          pt.addLabel(cname.getAttribute("value", ""));
          pt.addText(clab.getAttribute("value", ""));
        }

        pt.fitColumns(context.getPageLayout().getWidth());
        table.getFrameCell().addElement(pt);
        table.addFrame();
        section.add(table);

        // We made a section.
        return true;
      }
  }
