/*
 * Renders the first model held in an element's ormDetail property as an ORM Class Detail
 * subsection containing a framed Name/Value table. fillSection checks the indexed model option,
 * then walks the nested model's properties in order. Each property gets at most one row, in one of
 * these forms: documentation in rich or plain form, stereotype names, a single referenced model
 * shown plainly, or plain text. When empty sections are hidden, the element heading is written
 * first, and it is written again once there is content.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class OrmClassDetailSection extends BaseSectionBuilder {

    private static final String ORM_DETAIL_LABEL = "ORM Class Detail";
    private static final String MAPPED_TABLE_LABEL = "Mapped Table";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection communicationDiagramSection) {

        if (!context.getSettings().isShowEmpty()) {
            communicationDiagramSection.writeElement();
        }

        if (!context.getSettings().getModelOptions().isIndexed()) {
            return false;
        }

        XmlElement ormDetail = ModelFinder.findModelProperty(element, "ormDetail");
        // A missing or empty ormDetail returns true without adding a subsection; only the disabled
        // option returns false.
        if (ormDetail == null || ormDetail.countChildren("Model") == 0) {
            return true;
        }
        communicationDiagramSection.writeElement();
        Section section = createSubSection(communicationDiagramSection.getSection(), ExportMessages.translate(ORM_DETAIL_LABEL));
        FramedTable tbl = new FramedTable(ExportMessages.translate(ORM_DETAIL_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
        PropertyTable2 pt = new PropertyTable2(
            ExportMessages.translate("Name"),
            ExportMessages.translate("Value"),
            true);
        // Only the first Model child is read, and the chained calls expect it to have a
        // ModelProperties child.
        Iterator iterator = ormDetail.getChild("Model", 0).getChild("ModelProperties", 0).getAllChildren();
        while (iterator.hasNext()) {
            XmlElement property = (XmlElement) iterator.next();
            String name = property.getAttribute("name");
            // The tableModel property is labelled Mapped Table rather than with its own display
            // name.
            String displayName = name.equals("tableModel") ? ExportMessages.translate(MAPPED_TABLE_LABEL) : ExportMessages.translate(property.getAttribute("displayName"));
            String value = property.getAttribute("value", "");
            if ("name".equals(name) || "modelType".equals(name)) {
                continue;
            }
            // A property is dropped here only when it has neither children nor a value, so
            // reference properties with an empty value still reach the checks below.
            if (property.getChildCount() == 0 && value.length() == 0) {
                continue;
            }
            if ("documentation".equals(name)
                    && property.getAttribute("plainTextValue").length() == 0) {
                continue;
            }
            if ("documentation".equals(name)) {
                pt.addLabel(displayName);
                pt.addPlainOrRichText(property, context);
                continue;
            }
            // Stereotypes with at least one reference are written by appendDisplayName instead of
            // as a label and value row.
            if ("stereotypes".equals(name) && property.getChild("ModelRef", 0) != null) {
                appendDisplayName(context, property, pt);
                continue;
            }
            // Exactly one ModelRef becomes a plain reference to that model, except in a
            // ModelRefsProperty element, which falls through to the value text. For example, a
            // property with two references and an empty value is skipped.
            if (property.countChildren("ModelRef") == 1 && !property.getTagName().equals("ModelRefsProperty")) {
                pt.addLabel(displayName);
                pt.addElementPlain(context, property.getChild("ModelRef", 0));
                continue;
            }
            if (value.length() <= 0) {
                continue;
            }
            pt.addLabel(displayName);
            pt.addText(value);
        }
        // Fitted to the full page width, whereas inner tables elsewhere are scaled by WIDE_WEIGHT.
        pt.fitColumns(context.getPage().getWidth());
        tbl.getFrameCell().addElement(pt);
        tbl.addFrame();
        section.add(tbl);
        return true;
    }
}
