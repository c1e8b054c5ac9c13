package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** UseNameTabForStatesProperties adds the "Use Name Tab for States" option
 *  to the package properties.
 */
public class UseNameTabForStatesProperties extends PackageProperties
{
	/** Creates a UseNameTabForStatesProperties object
	 */
	public UseNameTabForStatesProperties( PropertyPanel parent )
	{
		super(parent);
	}

	private static final String useNameTabLabel = "Use Name Tab for States";

	/**
	 * The Boolean for name tabs is added before the inherited tagged values.
	 */
	@Override
	protected void addTaggedValueProperties(ParentProperty page, PropertyFactory factory)
	{
		factory.createProperty(page, useNameTabLabel, "", "Boolean", new UseNameTabForStatesAccessor(this));
		super.addTaggedValueProperties(page, factory);
	}
}
