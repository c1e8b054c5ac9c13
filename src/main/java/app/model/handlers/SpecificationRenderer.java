package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import v.modelsearch.ModelFinder;

/**
 * Renders a model's specification property.
 *
 * <p>The "value" property of the specification model holds either a model reference,
 * rendered as a reference row, or a string value, rendered as text.
 */
public class SpecificationRenderer extends PropertyListWriter {

	private static final String SPECIFICATION_KEY = "specification";

	@Override
	protected boolean writeProperty(HtmlReportContext context, XmlElement modelProperty, Table2 table) {
		// Properties handled by the base writer never reach the specification handling.
		if (super.writeProperty(context, modelProperty, table))
			return true;

		String propName = modelProperty.getAttributeOrDefault("name", "");
		String displayName = modelProperty.getAttributeOrDefault("displayName", "");
		if (SPECIFICATION_KEY.equals(propName)) {
			XmlElement child = modelProperty.getChild("Model", 0);
			if (child == null) return false;
			// The specification model should contain a "value" property; without it nothing is rendered.
			child = ModelFinder.findModelProperty(child, "value");
			if (child == null) return false;
			if (child.getChild("ModelRef", 0) != null) {

				XmlElement modelRef = child.getChild("ModelRef", 0);
				TableBuilder.addIndexedRow(table, ExportMessages.translate(displayName), modelRef, context, 1);
			}
			else if (child.getChild("StringValue", 0) != null) {
				child = child.getChild("StringValue", 0);
				TableBuilder.addEscapedTextRow(table, ExportMessages.translate(displayName), child.getAttribute("value"));
			}
			// This returns true even when the value holds neither a ModelRef nor a StringValue, so
			// nothing is rendered but the property is still treated as handled.
			return true;
		}

		return false;
	}
}
