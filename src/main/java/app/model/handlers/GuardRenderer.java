/*
 * Adds a nested Name/Value table for a transition's "guard" property to the standard property
 * list. writeProperty lets the parent writer try first and calls buildGuard only when the parent
 * returns false. buildGuard reads the first Model inside the guard and writes its properties,
 * dropping modelType, name and empty documentation. The nested table is added only when at least
 * one row resulted.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;

public class GuardRenderer extends PropertyListWriter {

	public GuardRenderer() {
	}

    @Override
	protected boolean writeProperty(HtmlReportContext context, XmlElement modelProperty, Table2 table) {
        // The parent writer gets first claim, so a property it handled is not written a second
        // time.
        if (super.writeProperty(context, modelProperty, table))
            return true;

        String propertyName = modelProperty.getAttributeOrDefault("name", "");
        if ("guard".equals(propertyName)) {
            return buildGuard(context, modelProperty, table);
        }
        return false;
    }

    private boolean buildGuard(HtmlReportContext context, XmlElement modelProperty, Table2 table) {
		XmlElement propertyList = modelProperty.getChild("Model", 0);
		if (propertyList == null) return false;

		// skip guard models without model properties
		int modelPropValueCount = propertyList.countChildren("ModelProperties");
		// Besides skipping guards that have no properties, this check makes sure the
		// getChild("ModelProperties", 0) lookup below finds an element.
		if (modelPropValueCount == 0) return false;

		String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));

		int childCount = 0;
		// childCount counts only the property rows actually written; the header row is not
		// counted.
		Table2 nestedTable = new Table2(true);
		TableBuilder.addTwoHeaderCells(nestedTable, ReportStrings.NAME, ReportStrings.VALUE, false);

		Iterator<XmlElement> it = propertyList.getChild("ModelProperties", 0).getChildren();
		while (it.hasNext()) {
			XmlElement propValue = it.next();
			String propName = propValue.getAttributeOrDefault("name", "");
			String propLabel = ExportMessages.translate(propValue.getAttribute("displayName"));
			String propHtml = propValue.getAttributeOrDefault("value", "");

			// Example: if a guard model holds only name, modelType and a documentation with empty
			// plain text, all three are skipped. childCount stays 0, nothing is added and false is
			// returned.
			if (propName.equals("modelType") || propName.equals("name")) {
				continue;
			}
			else if ("documentation".equals(propName) && propValue.getAttribute("plainTextValue").length() == 0) {
				continue;
			}

			if ("documentation".equals(propName)) {
				TableBuilder.addDiagramElementRow(nestedTable, propLabel, propValue, context);
				++childCount;
			}
			else if (propHtml.length() != 0) {
				TableBuilder.addEscapedTextRow(nestedTable, propLabel, propHtml);
				++childCount;
			}
		}

		// only add the nested table if at least one row was rendered
		if (childCount > 0) {
			TableBuilder.addBlankRow(nestedTable);
			TableBuilder.addNestedTableRow(table, label, nestedTable);
			return true;
		}
		return false;
    }

}
