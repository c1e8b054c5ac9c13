/*
 * Renders an element's classifiers property as a framed Name/Description table in its own
 * sub-section. The property is found with ModelFinder, and each ModelRef under it becomes one row
 * holding the referenced element and either its documentation or an empty cell.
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

public class ClassifiersSection extends BaseSectionBuilder
  {
    private static final String CLASSIFIERS_TITLE = "Classifiers";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement node, CommunicationDiagramSection diagramSection)
      {
        // In non-compact mode the element is written before the option check, so it shows even
        // when this section is off.
        if (!context.getOptions().isCompact())
          diagramSection.writeElement();

        // Leave early if this section is turned off.
        if (!context.getOptions().getSectionOptions().isClassifiersEnabled()) return false;

        // Pick up the value of the classifiers property (containing its model refs)
        XmlElement prop = ModelFinder.findModelProperty(node, "classifiers");
        // A missing or childless classifiers property returns false, so no heading is made for an
        // element without classifiers.
        if (prop == null || prop.childCount() == 0) return false;

        // The element is written again here once the table is certain; in non-compact mode this is
        // a second call.
        diagramSection.writeElement();

        // Create and title the section for this subsection's contents
        Section section = createSubSection(diagramSection.getSection(), ExportMessages.translate(CLASSIFIERS_TITLE));

        FramedTable table = new FramedTable(ExportMessages.translate(CLASSIFIERS_TITLE), ReportFonts.getInstance().getSmallHeaderFont());
        PropertyTable2 pt = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Description"), true);

        Iterator iter = prop.childrenNamed("ModelRef");
        while (iter.hasNext())
          {
            XmlElement child = (XmlElement)iter.next();

            pt.addElement(context, child);

            // The null default covers a missing attribute. A missing or empty description still
            // adds an empty cell, so every row has both columns.
            String desc = child.getAttribute("documentaiton_plainText", null);
            if (desc != null && desc.length() > 0)
              pt.addDocumentation(child, context);
            else
              pt.addText("");
          }

        pt.fitColumns(context.getPageLayout().getWidth());
        table.getFrameCell().addElement(pt);
        table.addFrame();
        section.add(table);

        // We made a section.
        return true;
      }
  }
