/*
 * Writes a framed "IO Rules" subsection that lists the string value of each child of an element's
 * "ioRules" property in a one-column table with a header. Like the other section builders, it
 * writes the element up front when empty sections are kept. It returns false when details are
 * switched off and true otherwise, creating the subsection only when the property has children.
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

import java.util.Iterator;

public class IoRulesSection extends BaseSectionBuilder {

    private static final String IO_RULES_LABEL = "IO Rules";

    @Override
    public boolean fillSection(GenerationContext context, XmlElement el, CommunicationDiagramSection section) {
        if(!context.getOptions().isSkipEmptySections()){
            section.writeElement();
        }
        if (!context.getOptions().getContentOptions().isShowDetails()) {
            return false;
        }

        XmlElement ioRuleModelProperty = ModelFinder.findModelProperty(el, "ioRules");
        // A missing or childless ioRules property returns true without a subsection, so no empty
        // frame appears.
        if (ioRuleModelProperty == null || ioRuleModelProperty.getChildCount() == 0) {
            return true;
        }

        section.writeElement();

        Section ioRules = BaseSectionBuilder.createSubSection(section.getSection(), ExportMessages.translate(IO_RULES_LABEL));
        FramedTable table = new FramedTable(ExportMessages.translate(IO_RULES_LABEL),
                ReportFonts.getInstance().getSmallHeaderFont());

        // A failure inside building is logged; the table is added to the subsection only when
        // every step before it finished.
        try {

            DiagramTable ioTable = new DiagramTable(
                    new String[]{
                            ExportMessages.translate("Value")
                    },
                    new float[]{
                            1.0f
                    }, true);
            // Every child is examined whatever its node name, and each one is searched for a
            // "value" model property.
            Iterator ioRuleModels = ioRuleModelProperty.getChildren();
            while (ioRuleModels.hasNext()) {
                XmlElement ioRuleModel = (XmlElement)ioRuleModels.next();
                XmlElement valueModelProperty = ModelFinder.findModelProperty(ioRuleModel, "value");
                // Rules without a "value" property, or that are not StringValue, are left out.
                XmlElement stringValue = valueModelProperty == null ? null : valueModelProperty.getChild("StringValue", 0);
                if (stringValue != null) {
                    // A StringValue without a value attribute adds an empty row instead of being
                    // skipped.
                    ioTable.addTextCell(stringValue.getAttributeOrDefault("value", ""));
                }
            }
            table.getFrameCell().addElement(ioTable);
            table.addFrame();
            ioRules.add(table);

        } catch (Exception e) {
            Logger.error(e);
        }

        return true;
    }

}
