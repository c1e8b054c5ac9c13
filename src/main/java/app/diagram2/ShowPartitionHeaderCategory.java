/*
 * Package-diagram property page that puts a "Show Partition Header" string-selection row ahead of
 * the inherited tagged-value rows. The row's value object is built from PartitionHeaderChoice, the
 * current diagram and ActivityDiagramUI.
 */
package app.diagram2;

import app.ui.property.PartitionHeaderChoice;
import app.view.ActivityDiagramUI;
import app.property.ConstructedStringValueProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class ShowPartitionHeaderCategory extends PackageProperties {

	private static final String SHOW_PARTITION_HEADER_KEY = "Show Partition Header";
	
	public ShowPartitionHeaderCategory(PropertyPanel aPanel)
	{
		super(aPanel);
	}
	
	@Override
	protected void addTaggedValueProperties(ParentProperty aParent, PropertyFactory factory) {
		factory.createProperty(aParent,
				SHOW_PARTITION_HEADER_KEY, "", "StringSelection",
				new ConstructedStringValueProperty(PartitionHeaderChoice.class, getDiagram(), ActivityDiagramUI.class));
		// The header row is created before the superclass adds its own rows.
		super.addTaggedValueProperties(aParent,factory);
	}
}
