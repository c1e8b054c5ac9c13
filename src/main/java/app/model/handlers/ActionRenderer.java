/*
 * Adds a nested Name/Value table for an action's "actionType" and "returnValue" properties to the
 * standard property list. writeProperty gives the parent writer the first chance at each property
 * and turns to buildModelDetails only when the parent returns false. buildModelDetails needs a
 * "Model" child that holds a "ModelProperties" list, and it passes each entry of that list to
 * addProperty. addProperty then picks the kind of row to write for that entry.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;

/**
 * Renders the specialized sections for an action element.
 *
 */
public class ActionRenderer extends PropertyListWriter {


	@Override
	protected boolean writeProperty(HtmlReportContext context, XmlElement modelProperty, Table2 table) {
		// The parent writer gets first claim, so a property it already wrote is not written a
		// second time here.
		if (super.writeProperty(context, modelProperty, table))
			return true;

		String propertyName = modelProperty.getAttributeOrDefault("name", "");
		if ("actionType".equals(propertyName) || "returnValue".equals(propertyName)) {
			return buildModelDetails(context, modelProperty, table);
		}
		return false;
	}


	/**
	 * Returns false and adds nothing when the property has no Model child or the first Model lacks
	 * ModelProperties. Otherwise it adds one nested row, titled by the translated displayName, and
	 * returns true even if no inner rows were written.
	 */
	private boolean buildModelDetails(HtmlReportContext context, XmlElement node, Table2 parent) {

		// Ensure that this is the correct type of properties that holds the data we need for the next step
		if (node.countChildren("Model") == 0) return false;

		String name = ExportMessages.translate(node.getAttribute("displayName"));

		Table2 child = new Table2(false);
		TableBuilder.addTwoHeaderCells(child, ReportStrings.NAME, ReportStrings.VALUE,  false);

		// Only the first Model child is read; any further Model children are ignored.
		XmlElement model = node.getChild("Model", 0);
		XmlElement subSet = model.getChild("ModelProperties", 0);
		if (subSet == null) return false;
		Iterator<XmlElement> it = subSet.getChildren();
		while (it.hasNext()) {
			XmlElement modelProperty = it.next();

			// The owning model is passed along because the modelType row reads displayModelType
			// from the model, not from the property.
			addProperty(context, model, modelProperty, child);
		}
		TableBuilder.addBlankRow(child);
		TableBuilder.addNestedTableRow(parent, name, child);

		return true;
	}


	/**
	 * Writes at most one row, taken from the first branch that matches; a property that matches no
	 * branch adds nothing.
	 */
	private void addProperty(HtmlReportContext context, XmlElement modelRef, XmlElement node, Table2 parent) {

		String propertyName = node.getAttributeOrDefault("name", "");
		String label = ExportMessages.translate(node.getAttribute("displayName"));
		String value = node.getAttributeOrDefault("value", "");


		// Documentation with empty plain text ends in this empty branch, so the next branch only
		// ever sees documentation that has text.
		if ("documentation".equals(propertyName) && node.getAttribute("plainTextValue").length() == 0) {
			// documentation without text is skipped
		}
		else if ("documentation".equals(propertyName)) {
			TableBuilder.addDiagramElementRow(parent, label, node, context);
		}
		else if (propertyName.equals("modelType")) {
			TableBuilder.addEscapedTextRow(parent, label, ExportMessages.translate(modelRef.getAttribute("displayModelType")));
		}
		else if (value.length() != 0) {
			TableBuilder.addEscapedTextRow(parent, label, value);
		}
		else if ("ordering".equals(propertyName) && node.countChildren("Model") > 0) {
			XmlElement nameRef = node.getChild("Model", 0);
			XmlElement modelName = ModelFinder.findModelProperty(nameRef, "name");
			StringBuffer text = new StringBuffer();
			text.append(ReportStrings.TYPE + ": " + ExportMessages.translate(nameRef.getAttribute("displayModelType")));
			if (modelName != null) {
				String nm = modelName.getAttribute("value");
				if (nm.length() > 0) {
					text.append("\n" + ReportStrings.NAME + ": " +  nm);
				}
			}

			TableBuilder.addEscapedTextRow(parent, label, text.toString());
		}

	}

}
