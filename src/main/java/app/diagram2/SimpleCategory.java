/*
 * Package-diagram property page with nothing of its own; its single override only delegates, so it
 * shows exactly the PackageProperties rows.
 */
package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

public class SimpleCategory extends PackageProperties {

	public SimpleCategory(PropertyPanel aPanel) {
		super(aPanel);
	}
	
	@Override
	protected void addTaggedValueProperties(ParentProperty aParent, PropertyFactory factory) {
		super.addTaggedValueProperties(aParent,factory);
	}
}
