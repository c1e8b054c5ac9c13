/*
 * Writes an EJB code detail section as a name/value table of the properties of the first model
 * inside the ejbCodeDetail property. Each property is either skipped or turned into one row,
 * depending on its name and content. The checks run in a fixed order, so a documentation or
 * stereotypes entry never falls through to the generic reference or text rows.
 */
package app.model.handlers;

import v.nodes.ItemHeaderWriter;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import app.diagram.state.ExportMessages;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * Writes the EJB code details of an element.
 */
@Deprecated
public class EjbCodeElement extends ElementHandler {

    @Override
    public boolean doProcess(
            HtmlReportContext context, XmlElement ele, ItemHeaderWriter writer) {
        if (!context.getProject().getFeatures().showModelDetails()) {
            return false;
        }

        XmlElement collectionEle = ModelFinder.findModelProperty(ele,
            "ejbCodeDetail");

        // A missing or model-free ejbCodeDetail property ends processing with true and nothing
        // written, not even the item header.
        if ((collectionEle == null) || (collectionEle.countChildren("Model") == 0)) {
            return true;
        }

        writer.write();
        HtmlWriter html = context.getIndexWriter();
        HeadingWriter.writeHeading(html, ReportStrings.EJB_CODE_DETAIL);
        Table2 table = new Table2(true);
        TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME,
            ReportStrings.VALUE, true);

        // Only the first Model child is described, and further models in the property are not
        // shown.
        XmlElement detailsEle = collectionEle
            .getChild("Model", 0);

        XmlElement modelProperty = detailsEle.getChild(
            "ModelProperties", 0);
        Iterator cursor = modelProperty.getChildren();

        while (cursor.hasNext()) {
            XmlElement entry = (XmlElement) cursor.next();
            String name = entry.getAttribute("name");
            String displayName = ExportMessages.translate(entry
                .getAttribute("displayName"));
            String value = entry.getAttributeOrDefault("value",
                "");

            // Skipped entries are name and modelType, entries with neither children nor value, and
            // documentation without plain text.
            if ("name".equals(name) || "modelType".equals(name)
                    || ((entry.getChildCount() == 0) && (value.length() == 0))
                    || ("documentation".equals(name) && (entry
                        .getAttribute("plainTextValue").length() == 0))) {
                continue;
            }

            if ("documentation".equals(name)) {
                TableBuilder
                    .addValueRow(table, displayName, entry, context);
            } else if ("stereotypes".equals(name)
                    && (entry.getChild("ModelRef",
                        0) != null)) {
                TableBuilder.addStereotypeRow(table, displayName, entry,
                    context.getProject().getStereotypeOptions());
            } else if (entry.countChildren("ModelRef") == 1
                    && !entry.getTagName().equals(
                        "ModelRefsProperty")) {
                XmlElement refEle = entry
                    .getChild("ModelRef", 0);
                TableBuilder.addIndexedRow(table, displayName, refEle,
                    context, 1);
            } else if (value.length() > 0) {
                TableBuilder.addEscapedTextRow(table, displayName, value);
            }
        }

        TableBuilder.addBlankRow(table);
        TableRenderer cellRenderer = new TableRenderer(html);
        cellRenderer.writeTable(table);

        return true;
    }

}
