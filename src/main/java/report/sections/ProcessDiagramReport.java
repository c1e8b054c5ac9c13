package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

/**
 * Extends the model properties section for process diagrams, covering loop type, diagram id and
 * transaction properties.
 */
public class ProcessDiagramReport extends ModelPropertiesSection {


	private static final String processDiagramLabel = "Process Diagram";
	private static final String typeLabel = "Type";

	/**************************************************************************
	 * Render the diagram properties as an entry in the process diagram type
	 * section.  If this method does not render the property, it returns
	 * false.  This method will always call the super class method first, to
	 * see if it can render the property.
	 *
	 * @param context context the generation context to map the domain elements
	 * to.
	 * @param property the property to append the entry from.
	 * @param table the property table to add the property entry to.
	 *
	 * @returns true if the property was appended successfully.
	 *************************************************************************/

	@Override
	protected boolean addProperty(GenerationContext context,
				   XmlElement property, PropertyTable2 table) {
		// First check the super class for various properties.
		if (super.addProperty(context, property, table)) { return true; }
		// These cases are consulted only after the base class declines the property.
		String name = property.getAttribute("name");
		if ("loopType".equals(name)) {
			return addLoopType(context, property, table);
		} else if ("diagramId".equals(name)) {
			return this.addDiagramReference(context, property, table);
		}
		else if ("transaction".equals(name)) {
			return addTransaction(context, property, table);
		}
		else {
			return false;
		}
	}

	/***************************************************************************
	 * Add the loop type properties in a two-column format to the parent table.
	 **************************************************************************/

	private boolean addLoopType(GenerationContext context, XmlElement property,
			PropertyTable2 table) {
		if (property.countChildren("Model") == 0) { return false; }
		table.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
		// Loop type sub-properties are rendered via addDiagramProperty, modelType included, which
		// shows the loop model's display type.
		PropertyTable2 flowTable = new PropertyTable2(
				ExportMessages.translate("Name"),
				ExportMessages.translate("Value"), false);
		XmlElement model = property.getChild("Model", 0);
		XmlElement modelProperties = model.getChild("ModelProperties", 0);
		for (Iterator iT = modelProperties.iterateChildren(); iT.hasNext();) {
			addDiagramProperty(context, model, (XmlElement) iT.next(), flowTable);
		}
		flowTable.fitColumns(context.getPageLayout().getTableWidth() *
				PropertyTable2.WIDE_WEIGHT);
		table.addCell(flowTable);
		return true;
	}

	/***************************************************************************
	 * Add the transaction properties in a two-column format to the parent table.
	 **************************************************************************/

	private boolean addTransaction(GenerationContext context, XmlElement property,
			PropertyTable2 table) {
		if (property.countChildren("Model") == 0) { return false; }
		table.addLabel(ExportMessages.translate(property.getAttribute("displayName")));
		PropertyTable2 flowTable = new PropertyTable2(
				ExportMessages.translate("Name"),
				ExportMessages.translate("Value"), false);
		XmlElement model = property.getChild("Model", 0);
		XmlElement modelProperties = model.getChild("ModelProperties", 0);
		for (Iterator iT = modelProperties.iterateChildren(); iT.hasNext();) {
			XmlElement mProp = (XmlElement) iT.next();
			// Transactions skip modelType, so no type row appears, unlike loop types.
			if ("modelType".equals(mProp.getAttribute("name"))) {
				continue;
			}
			addDiagramProperty(context, model, mProp, flowTable);
		}
		flowTable.fitColumns(context.getPageLayout().getTableWidth() *
				PropertyTable2.WIDE_WEIGHT);
		table.addCell(flowTable);
		return true;
	}

	/**************************************************************************
	 * If the diagramId property has a child, add the process diagram label
	 * and the reference to the diagram.
	 **************************************************************************/

	public boolean addDiagramReference(GenerationContext context, XmlElement property, PropertyTable2 table) {
		// The label is added only when there is a child, so when there is no child nothing
		// is added and false is returned.
		// Takes the first child of any element name, not only a ModelRef.
		XmlElement modelRef = property.getChild(0);
		if (modelRef != null) {
			table.addLabel(ExportMessages.translate(processDiagramLabel));
			table.addElementCell(context, modelRef);
		}
		else { return false; }
		return true;
	}


	/**************************************************************************
	 * Render the passed model property information as a row in the
	 * supplied property table.
	 *************************************************************************/

	private void addDiagramProperty(GenerationContext context,
				XmlElement model, XmlElement prop, PropertyTable2 table) {
		String name = prop.getAttribute("name", "");
		String label = ExportMessages.translate(prop.getAttribute("displayName"));
		String value = prop.getAttribute("value", "");
		// Empty documentation is swallowed here so it never reaches the value branch.
		if ("documentation".equals(name) &&
			prop.getAttribute("plainTextValue").length() == 0) {}
		else if ("documentation".equals(name)) {
			table.addLabel(label);
			table.addPlainOrRichText(prop, context);
		}
		else if (name.equals("modelType")) {
			table.addLabel(label);
			table.addText(ExportMessages.translate(
					model.getAttribute("displayModelType")));
		}
		else if (value.length() != 0) {
			table.addLabel(label);
			table.addText(value);
		}
		else if ("ordering".equals(name) && prop.countChildren("Model") > 0) {
			XmlElement rModel = prop.getChild("Model", 0);
			XmlElement nameProperty = ModelFinder.findModelProperty(rModel, "name");
			StringBuffer orderText = new StringBuffer();
			// Builds two lines such as "Type: Sequence", followed by "Name: X" on a new line when
			// the ordering model has a non-empty name.
			orderText.append(ExportMessages.translate(typeLabel) + ": " +
					ExportMessages.translate(rModel.getAttribute("displayModelType")));
			if (nameProperty != null) {
				String pName = nameProperty.getAttribute("value");
				if (pName.length() > 0) {
					orderText.append("\n" + ExportMessages.translate("Name") + ": " + pName);
				}
			}
			table.addLabel(label);
			table.addText(orderText.toString());
		}
	}
}
