package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/** ShowAttributesProperties provides and manages a property page specific to a 
 *  requirement diagram.
 */
public class ShowAttributesProperties extends PackageProperties
{
	/** Creates a ShowAttributesProperties object
	 */
	public ShowAttributesProperties( PropertyPanel parent )
	{
		super(parent);
	}

	private static final String showAttributesLabel = "Show Attributes";

	/**
	 * The "Show Attributes" choice is created before the inherited tagged values, so it heads the
	 * page. This assumes the diagram is a RequirementDiagramUI.
	 */
	@Override
	protected void addTaggedValueProperties(ParentProperty page, PropertyFactory factory)
	{
		factory.createProperty(page, showAttributesLabel, "", "StringSelection", new ShowAttributesAccessor(this));
		super.addTaggedValueProperties(page, factory);
	}
}
