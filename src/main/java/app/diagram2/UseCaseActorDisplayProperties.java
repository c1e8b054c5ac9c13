package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** UseCaseActorDisplayProperties adds the use case and actor display options
 *  to the package properties.
 */
public class UseCaseActorDisplayProperties extends PackageProperties
{
	/** Creates a UseCaseActorDisplayProperties object
	 */
	public UseCaseActorDisplayProperties( PropertyPanel parent )
	{
		super(parent);
	}
	
	/**
	 * The use case option comes first, then the actor option, both ahead of the inherited tagged
	 * values.
	 */
	@Override
	protected void addTaggedValueProperties(ParentProperty page, PropertyFactory factory)
	{
		factory.createProperty(page, "Use Case Display Option", "", "StringSelection", new UseCaseDisplayAccessor(this));
		factory.createProperty(page, "Actor Display Option", "", "StringSelection", new ActorDisplayAccessor(this));
		super.addTaggedValueProperties(page, factory);
	}
}
