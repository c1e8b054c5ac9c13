package app.diagram2;

import app.config2.PlatformFlags;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** PackageNameProperties provides and manages a diagram property page
 *  with name, parent model and viewpoint.
 */
public class PackageNameProperties extends DiagramPropertySource
{
	/** Creates a PackageNameProperties object
	 */
	public PackageNameProperties( PropertyPanel parent )
	{
		super(parent);
	}

	/** Initializes this PackageNameProperties with property descriptions.
	 *  @param host the PropertySource that receives the property descriptions.
	 */
	@Override
	protected void populateProperties( PropertySource host )
	{
		PropertyFactory factory = PropertyFactory.getInstance();

		// Add Name property
		factory.createProperty(host, "Name", "", "Name");
		
		// Add Parent model property
		factory.createProperty(host, "Parent model", "", "ConstantString");
		
		// Add Viewpoint property, for setting the diagram's viewpoint
		if ( PlatformFlags.viewpointsEnabled )
		{
			// The viewpoint property exists only when the platform flag is on.
			factory.createProperty(host, "Viewpoint", "", "viewpointProperty", new ViewpointProperty(this, diagram));
		}

		// Project management items always come last, after the name, parent model and optional
		// viewpoint.
		addProjectManagementProperties(host);
	}
}
