/*
 * Properties table in which each property named at construction is shown as a nested table of the
 * model element it points to. Every other property goes to the superclass's handling.
 */
package app.report.layout;

import java.util.Collection;
import java.util.HashSet;

import app.doc.tables.ElementDetails;
import app.doc.tables.ModelPropertiesTable;
import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.TableBuilder;

/**
* A special element based on element metaModel properties
**/
public class PropertyListElement extends ElementDetails {

	private final Collection<String> propertyNames;

	/**
	 * Create an instance of Property only report element
	 */
	public PropertyListElement(ReportContext context, String... propertyNames) {
		super(context);

		// The names go into a set, so duplicates collapse; a null array leaves the set empty and
		// every property falls through to the superclass.
		this.propertyNames = new HashSet<String>();
		if(propertyNames != null) {
			for(String name : propertyNames)
				this.propertyNames.add(name);
			}
	}

	/**
	 * Builds the nested table for one property; subclasses can override it to vary the table by
	 * property name.
	 */
	protected ModelPropertiesTable createPropertyElement(
		String propertyName,
		ModelElement3 propElement,
		ReportContext context
	) {
		ModelPropertiesTable element = new ModelPropertiesTable(propElement, context);

		return element;
	}

	@Override
	protected boolean writeExtraProperty(
		ModelElement3 element,
		ModelProperty mp,
		TableBuilder table,
		ReportContext context
	) {
		String propertyName = mp.getName();

		// A listed name returns true even when it resolves to no element, so the superclass never
		// sees it; a row with the localized label is added only when an element is found.
		if(element != null && propertyNames.contains(propertyName)) {
			ModelElement3 mdlElement = element.getModelPropertyAsMetaModelElement(propertyName);

			if(mdlElement != null) {
				String label = ElementText.localizeLabel(propertyName);
				ModelPropertiesTable component = createPropertyElement(propertyName, mdlElement, context);
				table.addComponentRow(label, component);
				}

			return true;
			}

		return super.writeExtraProperty(element, mp, table, context);
	}

}
