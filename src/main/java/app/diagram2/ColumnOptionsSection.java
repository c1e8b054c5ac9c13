/*
 * Builds the column-display group of properties for a data model diagram. One ToggleSettings
 * object backs it all, and each Boolean property reaches that object through this section's
 * options field.
 */
package app.diagram2;

import app.ui.property.ColumnConstraintsChoice;
import app.property.ConstructedStringValueProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;

public class ColumnOptionsSection implements DiagramPropertyNames {
	
	private static final String alignColumnPropertiesLabel = "Align Column Properties";
	private static final String showUniqueConstraintNameLabel = "Show Column Unique Constraint Name";
	private static final String showExtraColumnPropertiesLabel = "Show Extra Column Properties";
	private static final String pointForeignKeyEndLabel = "Point Foreign Key End to Column";
	
	/**
	 * Package-private so the Boolean property classes in this package can read and write it
	 * directly; it is never reassigned after construction.
	 */
	final ToggleSettings options;
	
	public ColumnOptionsSection(ToggleSettings options) {
		this.options = options;
	}

	/**
	 * Adds the entries in display order. The constraint choice takes options.getContext() once,
	 * when this runs, while each Boolean property consults options again on every read and write.
	 */
	public void describeProperties(ParentProperty group, PropertyFactory pf) {
		pf.createProperty(group, "Show column types", "", "Boolean",
			new ShowColumnTypesProperty(this));
		pf.createProperty(group, "Column constraints display option", "", "StringSelection",
				new ConstructedStringValueProperty(ColumnConstraintsChoice.class, options.getContext()));
		pf.createProperty(group, alignColumnPropertiesLabel, "", "Boolean",
			new AlignColumnPropertiesProperty(this));
		pf.createProperty(group, showExtraColumnPropertiesLabel, "", "Boolean",
			new ShowExtraColumnPropertiesProperty(this));
		pf.createProperty(group, showUniqueConstraintNameLabel, "", "Boolean",
			new ShowColumnUniqueConstraintNameProperty(this));
		pf.createProperty(group, pointForeignKeyEndLabel, "", "Boolean",
			new PointForeignKeyEndProperty(this));
	}
}
