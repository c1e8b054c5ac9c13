package app.classdiagram;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Provides string representation of a model element.
 */
final class ElementLabel extends LabelRowCounter
{
	/**
	 * Initializes the instance with the values used to build its label.
	 * 
	 * @param component
	 *           element to be added to compartment as an item
	 * @param onlyName
	 *           if true only the name is evaluated
	 * @param context
	 *           gives type information
	 * @param fullyQualified
	 *           if true the element is shown with qualified name
	 * @param visibility
	 *           if true visibility prefix is shown
	 * @param multiplicity
	 *           if true multiplicity is shown
	 * @param preservedInitial
	 *           if true initial value is displayed
	 * @param defaultParameter
	 *           if true default value is displayed
	 */
	ElementLabel(ModelElement3 component, boolean onlyName, Diagram2 context, boolean fullyQualified, boolean visibility, boolean multiplicity, boolean preservedInitial, boolean defaultParameter)
	{
		super();
		element = component;
		nameOnly = onlyName;
		typeInfo = context;
		fullName = fullyQualified;
		showVisibility = visibility;
		showMultiplicity = multiplicity;
		showInitial = preservedInitial;
		showDefault = defaultParameter;
	}

	/**
	 * Returns the formatted label of the element.
	 */
	@Override
	protected String getLabel()
	{
		// fullName is passed in two argument positions; showVisibility and showMultiplicity go in
		// as given.
		return app.base.ModelFacade.getInstance().getElementFacade().formatElement(element, nameOnly, CompartmentPane.getTypeFlag(typeInfo), fullName, showVisibility, fullName, showMultiplicity, true, showInitial, null, showDefault);
	}

	/**
	 * The element to be measured.
	 */
	final ModelElement3 element;

	/**
	 * Indicates whether only the simple name of the element can be returned.
	 */
	final boolean nameOnly;

	/**
	 * Contains type information if element has elementtype.
	 */
	final Diagram2 typeInfo;

	/**
	 * Indicates whether namespace should be shown.
	 */
	final boolean fullName;

	/**
	 * Indicates whether visibility must be shown.
	 */
	final boolean showVisibility;

	/**
	 * Indicates whether multplicity has to be displayed.
	 */
	final boolean showMultiplicity;

	/**
	 * Is true if initial value must be shown.
	 */
	final boolean showInitial;

	/**
	 * Indicates whether default must be displayed.
	 */
	final boolean showDefault;
}
