package app.diagram2;

import app.config2.PlatformFlags;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/**
 * Represents diagram properties including a background color, shown in the property editor
 * 
 */
public class BackgroundProperties extends DiagramPropertySource {

	/**
	 * Constructor
	 */
	public BackgroundProperties(final PropertyPanel host) {
		super(host);
	}

	/**
	 * Populates properties
	 * 
	 * @param propertySource
	 *            Property source to hold the property
	 */
	@Override
	protected void populateProperties(final PropertySource propertySource) {
		// Creates a property factory
		final PropertyFactory factory = PropertyFactory.getInstance();
		// Only name, parent model, optional viewpoint, background color and project management
		// rows are shown; no grid or zoom rows.
		factory.createProperty(propertySource, "Name", "", "Name");
		factory.createProperty(propertySource, "Parent model", "", "ConstantString");
		if ( PlatformFlags.viewpointsEnabled ) {
			// Added only when viewpoints are enabled on the platform.
			factory.createProperty(propertySource, "Viewpoint", "", "viewpointProperty", new ViewpointProperty(this, diagram));
		}
		factory.createProperty(propertySource, "Background", "", "Color");

		// Project management rows always come last, after the background color.
		addProjectManagementProperties(propertySource);
	}
}
