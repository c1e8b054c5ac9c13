package report.sections;

import app.diagram.state.ExportMessages;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

/**
 * Renders the "properties" model property as a list with one entry per Model child.
 */
public class PropertiesReport extends ModelSectionBase {

	private static final String propertyLabel = "Property";
	private static final String propertiesLabel = "Properties";

	/**
	 * Used by other sections to embed the properties list as a single label and cell row within
	 * their own tables.
	 */
	public void addProperties(GenerationContext context, XmlElement model,
			PropertyTable2 table) {
		// Honours the same detail-feature and emptiness check as section rendering, so callers
		// need not check first.
		if (!this.hasItems(context, model)) { return; }
		table.addLabel(this.getTitle());
		// Passing false asks buildItems for the items without a header row, suiting an embedded
		// cell.
		table.addCell(this.buildItems(context, model, false));
	}

	/**************************************************************************
	 * Return a boolean to indicate whether the property has any items to render
	 * in the report.
	 *************************************************************************/

	@Override
	protected boolean hasItems(GenerationContext context, XmlElement property) {
		if (!context.getOptions().getFeatures().isDetailEnabled()) {
			return false;
		}
		XmlElement properties = ModelFinder.findModelProperty(property, "properties");
		// Only Model children count, which matches exactly what getItems iterates.
		return (properties != null && properties.countChildren("Model") != 0);
	}

	/**************************************************************************
	 * Return the default title for the property when rendering it in a table.
	 *************************************************************************/

	@Override
	protected String getTitle() {
		return ExportMessages.translate(propertiesLabel);
	}

	/**************************************************************************
	 * Return a list of all of the items required for the property.  The list
	 * is an iteration over modelDomain XmlElement objects, that build one entry
	 * in the table for each object.  This function should only be called if
	 * hasItems returns true.
	 *************************************************************************/

	@Override
	protected Iterator getItems(XmlElement property) {
		XmlElement properties = ModelFinder.findModelProperty(property, "properties");
		return properties.iterateChildren("Model");
	}

	/**************************************************************************
	 * Return the localized title representing the properties entries being
	 * supplied to the appendProperty method.
	 *************************************************************************/

	@Override
	protected String getItemTitle() {
		return ExportMessages.translate(propertyLabel);
	}

}
