/*
 * Extends the package property source for data model diagrams. It adds column-display options
 * under Presentation options, and Data Model and Default Schema entries after the basic ones.
 */
package app.diagram2;

import app.diagram.ClassDiagram2;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class DataModelPropertySource extends PackageProperties {

	public DataModelPropertySource(PropertyPanel host) {
		super(host);
	}

	/**
	 * Casts the attached diagram, so a diagram that is not a ClassDiagram2 fails here with a
	 * ClassCastException.
	 */
	final ClassDiagram2 getDataModel() {
		return (ClassDiagram2)getDiagram();
	}	
	
	private ColumnOptionsSection columnOptions = new ColumnOptionsSection(new DiagramColumnOptions(this));
	
	@Override
	protected void addTaggedValueProperties(ParentProperty group, PropertyFactory pf) {
		columnOptions.describeProperties(group, pf);
		super.addTaggedValueProperties(group, pf);
	}

	@Override
	protected void addBasicProperties(PropertySource ps) {
		super.addBasicProperties(ps);
		PropertyFactory pf = PropertyFactory.getInstance();
		pf.createProperty(ps, "Data Model", "", "StringSelection",
			new DataModelProperty(this));
		pf.createProperty(ps, "Default Schema", "", "String",
			new DefaultSchemaProperty(this));
	}
}
