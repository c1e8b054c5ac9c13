package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.DiagramCell;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

import java.util.Iterator;

/**
 * Renders the "outputSets" model property as one label row whose value cell stacks a sub-table per
 * output set.
 */
public class OutputSetsReport extends ModelSectionBase {

	private static final String outputSetLabel = "Output Set";
	private static final String outputSetsLabel = "Output Sets";

	/***************************************************************************
	 * Add all of the outputs to the property table. This will include creating
	 * a sub-table for each of the output sets.
	 * @param context		the generation context.
	 * @param outputSets 	the output sets to add to the table.
	 * @param table			the property table to append the information to.
	 **************************************************************************/

	private boolean addOutputs(GenerationContext context,
			XmlElement outputSets, PropertyTable2 table) {

		// An empty outputSets element adds nothing to the table, not even its label, and reports
		// false so the caller can treat the property as unrendered.
		if (outputSets.getChildCount() == 0) {
			return false;
		}

		table.addLabel(ExportMessages.translate(
			outputSets.getAttribute("displayName")));

		// One shared cell collects every output set table, so the parent table gains a single
		// label and a single value cell however many sets there are.
		DiagramCell cell = new NoPaddingCell();

		for (Iterator it = outputSets.iterateChildren(); it.hasNext();) {

			// Process each output set in turn.
			XmlElement output = (XmlElement) it.next();
			String name = output.getAttribute("name", "");
			// An output set with no name, or an empty one, is titled from its model type instead,
			// for example "Unnamed" followed by the translated display model type.
			if (name.length() == 0) {
				name = ExportMessages.translate("Unnamed") + " " +
						ExportMessages.translate(
							output.getAttribute("displayModelType"));
			}

			// create a property table to store the output set properties.
			PropertyTable2 outputTable = new PropertyTable2(name, false);
			// Assumes each output set has a ModelProperties child; its absence would fail here
			// rather than skip the set.
			XmlElement outputProperties = output.getChild("ModelProperties", 0);
			for (Iterator outPropIT = outputProperties.iterateChildren(); outPropIT.hasNext();) {
				XmlElement property = (XmlElement) outPropIT.next();
				String propName = property.getAttribute("name");
				String label = ExportMessages.translate(
					property.getAttribute("displayName"));
				String value = property.getAttribute("value");
				// Documentation is shown only when its plain text is non-empty, but it is rendered
				// through addPlainOrRichText so any rich form is kept.
				if ("documentation".equals(propName) &&
					property.getAttribute("plainTextValue").length() > 0) {
					outputTable.addLabel(label);
					outputTable.addPlainOrRichText(property, context);

				}
				else if (!"documentation".equals(propName) &&
					 !"name".equals(propName) &&
					 !"modelType".equals(propName) &&
					 value.length() > 0) {
					outputTable.addLabel(label);
					outputTable.addText(value);
				}
			}
			// Nested tables are fitted to the page table width scaled by WIDE_WEIGHT, which keeps
			// them inside the parent's value column.
			outputTable.fitColumns(context.getPageLayout().getTableWidth() *
					PropertyTable2.WIDE_WEIGHT);
			cell.addElement(outputTable);
			// The spacer goes after every set, the last one included, to separate the stacked
			// sub-tables.
			cell.addElement(SpacerParagraph.newMediumSpacer());
		}

		table.addCell(cell);
		return true;
	}

	/**************************************************************************
	 * Return a boolean to indicate whether the property has any items to render
	 * in the report.
	 *************************************************************************/

	@Override
	protected boolean hasItems(GenerationContext context, XmlElement property) {
		// With detail features disabled the section is reported empty, whatever the model
		// contains.
		if (!context.getOptions().getFeatures().isDetailEnabled()) {
			return false;
		}
		XmlElement outputSets = ModelFinder.findModelProperty(property, "outputSets");
		return (outputSets != null && outputSets.getChildCount() != 0);
	}

	/**************************************************************************
	 * Return the default title for the property when rendering it in a table.
	 *************************************************************************/

	@Override
	protected String getTitle() {
		return ExportMessages.translate(outputSetsLabel);
	}

	/**************************************************************************
	 * Return a list of all of the items required for the property.  The list
	 * is an iteration over modelDomain XmlElement objects, that build one entry
	 * in the table for each object.  This function should only be called if
	 * hasItems returns true.
	 *************************************************************************/

	@Override
	protected Iterator getItems(XmlElement property) {
		XmlElement outputSets = ModelFinder.findModelProperty(property, "outputSets");
		// Only children named Model are iterated here, while hasItems counts every child, so a
		// non-Model child can make hasItems true with nothing to list.
		return outputSets.iterateChildren("Model");
	}

	/**************************************************************************
	 * Return the localized title representing the properties entries being
	 * supplied to the appendProperty method.
	 *************************************************************************/

	@Override
	protected String getItemTitle() {
		return ExportMessages.translate(outputSetLabel);
	}

	/**************************************************************************
	 * Render the output sets property. This overrides the default behavior
	 * because the property does not have an associated value.
	 **************************************************************************/

	@Override
	protected boolean appendProperty(GenerationContext context, XmlElement model,
			XmlElement property, PropertyTable2 table) {

		// First check the super class to see if we are able to address the
		// property.

		if (super.appendProperty(context, model, property, table)) { return true; }

		// Reached only when the base class did not render the property; only "outputs" is handled
		// beyond it.
		String name = property.getAttribute("name");

		// Check for any of the output set specific properties and render
		// appropriately.
		if ("outputs".equals(name)) {
			return addOutputs(context, property, table);
		}
		else {
			return false;
		}
	}

}
