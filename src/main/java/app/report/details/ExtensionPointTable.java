/*
 * Builds a table for one extension point, using the report's table title and label. It adds one
 * row for each of the point's model properties, in array order. A null property array leaves only
 * the title and label.
 */
package app.report.details;

import app.report.export.ReportContext;
import app.model.ExtensionPointModel;
import app.model.ModelProperty;
import report.table.TableBuilder;

class ExtensionPointTable extends TableBuilder {

	final DiagramLinkElement owner;

	public ExtensionPointTable(DiagramLinkElement owner, ExtensionPointModel pointModel, ReportContext params) {
		super(params.labels.tableTitle, params.labels.tableLabel);
		this.owner = owner;
		ModelProperty[] properties = pointModel.toModelPropertyArray();
		if (properties != null) {
			for (int propI = 0; propI < properties.length; propI++) {
				ModelProperty property = properties[propI];
				super.addModelProperty(pointModel, property, params);
			}
		}
	}
}
