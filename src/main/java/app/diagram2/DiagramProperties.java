package app.diagram2;

import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.property.ConstructedStringValueProperty;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.ui.property.ConnectionPointStyleChoice;

/**
 * Class DiagramProperties represents the properties of a diagram shown in the property editor
 * 
 */
public class DiagramProperties extends DiagramPropertySource {

	/**
	 * Constructor
	 */
	public DiagramProperties(final PropertyPanel host) {
		super(host);
	}

	/**
	 * Adds basic properties of diagram to the property source
	 * 
	 * @param propertySource
	 *            Property source to add to
	 */
	@Override
	protected void addBasicProperties(final PropertySource propertySource) {
		// Creates a factory object
		final PropertyFactory factory = PropertyFactory.getInstance();

		// Rows are created in the order the editor lists them; the viewpoint row is added only
		// when the platform flag is on, so later rows shift up when it is off.
		factory.createProperty(propertySource, "Name", "", "Name");
		factory.createProperty(propertySource, "Parent model", "", "ConstantString");
		if ( PlatformFlags.viewpointsEnabled ) {
			// The viewpoint row carries its own value holder bound to this source and its diagram
			// rather than using a plain type.
			factory.createProperty(propertySource, "Viewpoint", "", "viewpointProperty", new ViewpointProperty(this, diagram));
		}
		factory.createProperty(propertySource, "Zoom ratio", "", "StringSelection");

		addGridProperties(factory, propertySource);

		factory.createProperty(propertySource, "Connector style", "", "StringSelection");

		// The connection point style row reads its choices from ConnectionPointStyleChoice and
		// binds its value to the current diagram as a Diagram2.
		factory.createProperty(propertySource, "Connection Point Style", "", "StringSelection", new ConstructedStringValueProperty(ConnectionPointStyleChoice.class, getDiagram(), Diagram2.class));

		factory.createProperty(propertySource, "Auto fit shapes size", "", "Boolean");

		factory.createProperty(propertySource, "Model Element Name Alignment", "", "StringSelection", new ModelElementAlignmentProperty(this));
	}

	/**
	 * Adds grid properties to the property source
	 * 
	 * @param factory
	 *            Property factory
	 * @param propertySource
	 *            Property source
	 */
	@Override
	protected void addGridProperties(final PropertyFactory factory, final PropertySource propertySource) {
		// The grid rows hang under a parent group, so the created property must be a
		// ParentProperty or this cast fails.
		final ParentProperty groupProperty = (ParentProperty) factory.createProperty(propertySource, "Grid", "", "Group");

		// Child names carry the "Grid:" prefix to keep them distinct from top-level rows of the
		// same name.
		factory.createProperty(groupProperty, "Grid:Snap to grid", "", "Boolean");
		factory.createProperty(groupProperty, "Grid:Width", "", "IntData");
		factory.createProperty(groupProperty, "Grid:Height", "", "IntData");
	}
}
