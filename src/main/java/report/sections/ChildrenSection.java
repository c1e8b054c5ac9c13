/*
 * Builds the report sub-section that lists an element's child references in a framed
 * Name/Description table. fillSection checks the compact and children options, then calls
 * addChildSection with the translated title and a ChildFilter. fillChildSection lets callers pass
 * their own title and filter. addChildSection builds the table only when ChildModels has ModelRef
 * children the filter accepts, one row per accepted child.
 */
package report.sections;

import com.lowagie.text.Section;
import pdf.export.GenerationContext;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import app.report.section2.CommunicationDiagramSection;
import app.diagram.state.ExportMessages;
import app.support.NodeFilter;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

import java.util.Iterator;

public class ChildrenSection extends BaseSectionBuilder
  {
    private static final String CHILDREN_TITLE = "Children";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement node, CommunicationDiagramSection diagramSection)
      {
        // Outside compact mode the element is written before the option check, so it appears even
        // when the children section is off.
        if (!context.getOptions().isCompact())
          diagramSection.writeElement();

        // Leave early if this section is turned off.
        if (!context.getOptions().getSectionOptions().isChildrenEnabled()) return false;

        // childFilter is an instance field, so it is already set when this runs, even though it is
        // declared below.
        return addChildSection(context, node, ExportMessages.translate(CHILDREN_TITLE), childFilter, diagramSection);
      }

    private final ChildFilter childFilter = new ChildFilter(this);

    protected boolean addChildSection(GenerationContext context, XmlElement node, String title,
                                      NodeFilter filter, CommunicationDiagramSection diagramSection)
      {
        // Leave early if no such children
        XmlElement children = node.getChild("ChildModels", 0);
        // A missing or empty ChildModels element returns true with nothing added. By contrast, a
        // disabled option or a filter that rejects every child returns false.
        if (children == null || children.childCount() == 0) return true;

        // In case filter present, quickly determine if the section is applicable
        if (filter != null)
          {
            boolean activePresent = false;
            // The pre-scan stops at the first ModelRef the filter accepts. No sub-section or
            // heading is made when no child would get a row.
            Iterator iter = children.childrenNamed("ModelRef");

            while (!activePresent && iter.hasNext())
              {
                XmlElement child = (XmlElement)iter.next();
                if (filter.accepts(child))
                  activePresent = true;
              }
            if (!activePresent)
              return false;
          }

        // The element is written again here once content is certain; in non-compact mode
        // fillSection has already called this.
        diagramSection.writeElement();

        // Create and title the section for this subsection's contents
        Section section = createSubSection(diagramSection.getSection(), title);

        FramedTable table = new FramedTable(title, ReportFonts.getInstance().getSmallHeaderFont());
        PropertyTable2 pt = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Description"), true);

        Iterator iter = children.childrenNamed("ModelRef");
        while (iter.hasNext())
          {
            XmlElement child = (XmlElement)iter.next();

            if (filter == null || filter.accepts(child))
              {

                pt.addElement(context, child);
                // A non-empty documentaiton_plainText attribute gets the documentation cell.
                // Otherwise an empty text cell keeps each row at two cells, name then description.
                String desc = child.getAttributeText("documentaiton_plainText");
                if (desc != null && desc.length() > 0)
                  pt.addDocumentation(child, context);
                else
                  pt.addText("");
              }
          }

        pt.fitColumns(context.getPageLayout().getWidth());
        table.getFrameCell().addElement(pt);
        table.addFrame();
        section.add(table);

        // We made a section.
        return true;
      }

    /**
     * The child section with the given title, of the children the filter accepts (addChildSection).
     */
    protected boolean fillChildSection(GenerationContext context, XmlElement node, String title,
                                       NodeFilter filter, CommunicationDiagramSection diagramSection)
      {
        return addChildSection(context, node, title, filter, diagramSection);
      }
  }
