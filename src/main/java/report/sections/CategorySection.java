/*
 * Shows the string values of an element's "categories" model property, either as a cell in an
 * existing property table through renderCategories or as a separate framed "Categories" subsection
 * through fillSection. Both paths use buildCategoryTable, which makes a one-column table with a
 * text cell for each category whose "value" property holds a StringValue. The two paths differ
 * only in whether that table gets a header.
 */
package report.sections;

import com.lowagie.text.Section;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import app.util.Logger;
import diagram.pdf.DiagramTable;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

import java.util.Iterator;

public class CategorySection extends BaseSectionBuilder {

    private static final String CATEGORIES_LABEL = "Categories";

    public void renderCategories(XmlElement el, PropertyTable2 table) {
        XmlElement categoryModelProperty = ModelFinder.findModelProperty(el, "categories");
        // A missing or childless property adds nothing, so the table never gets a lone Categories
        // label.
        if (categoryModelProperty == null || categoryModelProperty.getChildCount() == 0) {
            return;
        }

        table.addLabel(ExportMessages.translate(CATEGORIES_LABEL));
        DiagramTable categoryTable = buildCategoryTable(categoryModelProperty, false);
        table.addCell(categoryTable);
    }

    @Override
    public boolean fillSection(GenerationContext context, XmlElement el, CommunicationDiagramSection section) {
        // When empty sections are not skipped, the element is written before any check, so it
        // appears even without categories. The method returns false only when details are switched
        // off, and true in every other case.
        if(!context.getOptions().isSkipEmptySections()){
            section.writeElement();
        }
        if (!context.getOptions().getContentOptions().isShowDetails()) {
            return false;
        }

        XmlElement categoryModelProperty = ModelFinder.findModelProperty(el, "categories");
        if (categoryModelProperty == null || categoryModelProperty.getChildCount() == 0) {
            return true;
        }

        // Reached only when at least one category child exists.
        section.writeElement();
        Section categories = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(CATEGORIES_LABEL));
        FramedTable table = new FramedTable(ExportMessages.translate(CATEGORIES_LABEL),
                ReportFonts.getInstance().getSmallHeaderFont());

        // A failure while building the table is logged, and the frame is still added to the
        // subsection afterwards.
        try {
            DiagramTable categoryTable = buildCategoryTable(categoryModelProperty, true);
            table.getFrameCell().addElement(categoryTable);
            table.addFrame();
        } catch (Exception e) {
            Logger.error(e);
        }

        categories.add(table);
        categories.add(SpacerParagraph.newSmallSpacer());
        return true;
    }

    private DiagramTable buildCategoryTable(XmlElement categoryModelProperty, boolean withHeader) {
        // fillSection passes true for a standalone table with a header; renderCategories passes
        // false because the table sits inside a property table cell.
        DiagramTable table = new DiagramTable(new String[]{ExportMessages.translate("Value")}, new float[]{1.0f}, withHeader);
        Iterator categoryModels = categoryModelProperty.getChildren();
        while (categoryModels.hasNext()) {
            XmlElement categoryModel = (XmlElement)categoryModels.next();
            XmlElement valueModelProperty = ModelFinder.findModelProperty(categoryModel, "value");
            // Categories whose "value" property has no StringValue child are left out, so the
            // table can have fewer rows than the property has children.
            XmlElement valueValue = valueModelProperty.getChild("StringValue", 0);
            if (valueValue != null) {
                table.addTextCell(valueValue.getAttributeOrDefault("value", ""));
            }
        }
        return table;
    }

}
