/*
 * Lets ModelPropertiesSection try each property first and then renders a "type" property itself as
 * a labelled nested Name/Value table. The table is built from the first Model child's
 * ModelProperties through addModelProperty. That method drops empty documentation, shows modelType
 * as the model's translated display type and writes any other non-empty value.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

public class TypeReport  extends ModelPropertiesSection {

	@Override
	protected boolean addProperty(GenerationContext context,
		XmlElement property, PropertyTable2 table) {

		// First check the super class for various properties.
		if (super.addProperty(context, property, table)) { return true; }

		// Any property that the superclass declines and that is not "type" returns false, leaving
		// the table unchanged.
		if ("type".equals(property.getAttribute("name"))) {
			return this.addModelTypeSection(context, property, table);
		}
		else { return false; }
	}

	private boolean addModelTypeSection(GenerationContext context, XmlElement property,
			PropertyTable2 table) {
		// Without a Model child nothing is added, not even the label, and false tells the caller
		// the property was not rendered.
		if (property.countChildren("Model") == 0) {
			return false;
		}
		table.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
		PropertyTable2 typeTable = new PropertyTable2(
			ExportMessages.translate("Name"),
			ExportMessages.translate("Value"), false);
		XmlElement model = property.getChild("Model", 0);
		XmlElement modelProperties = model.getChild("ModelProperties", 0);
		for (Iterator it = modelProperties.iterateChildren(); it.hasNext();) {
			this.addModelProperty(context, model, (XmlElement) it.next(),
				typeTable);
		}
		typeTable.fitColumns(context.getPageLayout().getTableWidth() *
				PropertyTable2.WIDE_WEIGHT);
		table.addCell(typeTable);
		return true;
	}

	/***************************************************************************
	 * Add the property to the type property table.
	 **************************************************************************/

	private void addModelProperty(GenerationContext context, XmlElement model,
				XmlElement prop, PropertyTable2 table) {
		String name = prop.getAttribute("name", "");
		String label = ExportMessages.translate(prop.getAttribute("displayName"));
		String value = prop.getAttribute("value", "");

		// Documentation whose plain text is empty adds no row at all; non-empty documentation is
		// rendered as plain or rich text.
		if ("documentation".equals(name) &&
			prop.getAttribute("plainTextValue").length() == 0) {}
		else if ("documentation".equals(name)) {
			table.addLabel(label);
			table.addPlainOrRichText(prop, context);
		}
		else if (name.equals("modelType")) {
			// The modelType property's own value is ignored; the row shows the enclosing model's
			// translated displayModelType instead.
			table.addLabel(label);
			table.addText(ExportMessages.translate(
					model.getAttribute("displayModelType")));
		}
		else if (value.length() != 0) {
			// Any other property with an empty value produces no row and no label.
			table.addLabel(label);
			table.addText(value);
		}
	}


}
