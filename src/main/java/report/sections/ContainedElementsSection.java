/*
 * Lists the diagram elements held inside the shape linked to a model element, in a framed
 * "Contained Elements" subsection with Name and Description columns. fillSection reads the
 * DiagramElementRef children under the linked object's ChildShapes. For each child it writes a
 * detailed element cell and then either the child's documentation or an empty cell, so every row
 * keeps both cells.
 */
package report.sections;

import com.lowagie.text.Section;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class ContainedElementsSection extends BaseSectionBuilder {

    private static final String CONTAINED_ELEMENTS_LABEL = "Contained Elements";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement el, CommunicationDiagramSection section) {
        // As in the other sections, the element is written up front when empty sections are kept;
        // the later writeElement applies when content was found.
        if(!context.getOptions().isSkipEmptySections()){
            section.writeElement();
        }
        if (!context.getOptions().getContentOptions().isShowContainedElements()) {
            return false;
        }

        // The linked object is cast to XmlElement; when there is none, or it has no ChildShapes,
        // the method returns true without creating a subsection.
        XmlElement container = (XmlElement) el.getLinkedObject();
        if ((container == null) || !container.hasChild("ChildShapes")) {
            return true;
        }

        Iterator children = container.getChild("ChildShapes", 0).getChildrenNamed("DiagramElementRef");
        // The iterator is checked before the subsection is created, so a container without element
        // references never gets an empty frame.
        if (!children.hasNext()) {
            return true;
        }
        section.writeElement();
        Section containedSection = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(CONTAINED_ELEMENTS_LABEL));
        FramedTable table = new FramedTable(ExportMessages.translate(CONTAINED_ELEMENTS_LABEL),
                ReportFonts.getInstance().getSmallHeaderFont());

	    PropertyTable2 subTable = new PropertyTable2(
	            ExportMessages.translate("Name"),
	            ExportMessages.translate("Description"),
	            true);

        while (children.hasNext()) {
            XmlElement child = (XmlElement) children.next();
            String model = child.getAttribute("model");
            String name = child.getAttribute("name");
            String modelType = child.getAttribute("modelType");
            String displayModelType = child.getAttribute("displayModelType");
	        subTable.addDetailedElement(context, model, name, modelType, displayModelType, null, null);
            // The documentation text is read from this exact attribute name; when it is absent or
            // empty, the Description cell is left blank.
            String documentation = child.getAttributeOrDefault("documentaiton_plainText", (String)null);
            if (documentation != null && documentation.length() > 0) {
	            subTable.addDocumentation(child, context);
            } else {
	            // The empty text keeps the two-column pairing, so the next child's name lands in
	            // the Name column.
	            subTable.addText("");
            }
        }
	    // The table uses the full content width, unlike the nested tables in other sections that
	    // scale it by WIDE_WEIGHT.
	    subTable.fitColumns(context.getPageLayout().getContentWidth());
	    table.getFrameCell().addElement(subTable);
        table.addFrame();

        containedSection.add(table);

        return true;
    }

    @Override
    protected boolean shouldAlwaysRender() {
        return true;
    }
}
