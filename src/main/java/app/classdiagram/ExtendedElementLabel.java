package app.classdiagram;

import javax.swing.Icon;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Provides string representation of a model element
 * together with its visibility icon.
 */
final class ExtendedElementLabel extends LabelWidthCalculator
{
	/**
	 * Initializes the instance with the values used to build its text.
	 * 
	 * @param candidate
	 *           element to be added to compartment as an item
	 * @param onlyName
	 *           if true only the name is evaluated
	 * @param displayTypeInfo
	 *           if true type information is evaluated
	 * @param projection
	 *           gives type information
	 * @param fullyQualified
	 *           if true the element is shown with qualified name
	 * @param isClassifier
	 *           if true visibility prefix is shown
	 * @param determineParameters
	 *           if true multiplicity is shown
	 * @param restOfFirstLine
	 *           if true initial value is displayed
	 * @param isOperation2
	 *           if true default value is displayed
	 * @param isEnumLiteral
	 *           if true inherited elements are shown
	 * @param overrideInheritance
	 *           if true the owner is shown
	 */
	ExtendedElementLabel(ModelElement3 candidate, boolean onlyName, boolean displayTypeInfo, Diagram2 projection, boolean fullyQualified, boolean isClassifier, boolean determineParameters, boolean restOfFirstLine, boolean isOperation2, boolean isEnumLiteral, boolean overrideInheritance)
	{
		super();
		element = candidate;
		showName = onlyName;
		// The parameter names do not match the fields: isClassifier sets visibility,
		// determineParameters sets multiplicity, restOfFirstLine sets initial, isOperation2 sets
		// default, isEnumLiteral sets inherited and overrideInheritance sets owner.
		hasType = displayTypeInfo;
		typeInfo = projection;
		fullName = fullyQualified;
		showVisibility = isClassifier;
		showMultiplicity = determineParameters;
		showInitial = restOfFirstLine;
		showDefault = isOperation2;
		showInherited = isEnumLiteral;
		showOwner = overrideInheritance;
	}

	/**
	 * Returns the corresponding icon for this element.
	 * This will be the visibility icon.
	 */
	@Override
	protected Icon getIcon()
	{
		return AttributeElement.visibilityIcon(element.getModelPropertyAsStringSelection("visibility"));
	}

	/**
	 * Returns the textual representation of this element.
	 */
	@Override
	protected String getText()
	{
		// When hasType is false, -1 is passed in place of the type flag and typeInfo is not read.
		return app.base.ModelFacade.getInstance().getElementFacade().formatElement(element, showName, hasType ? CompartmentPane.getTypeFlag(typeInfo) : -1, fullName, showVisibility, fullName, showMultiplicity, true, showInitial, null, showDefault, showInherited, showOwner);
	}

	/**
	 * The element to be measured.
	 */
	final ModelElement3 element;

	/**
	 * Indicates whether only the simple name of the element can be returned.
	 */
	final boolean showName;

	/**
	 * Indicates whether type info is relevant.
	 */
	final boolean hasType;

	/**
	 * Gives type information.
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
	 * Indicates whether multiplicity has to be displayed.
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

	/**
	 * Indicates whether inherited elements are contained.
	 */
	final boolean showInherited;

	/**
	 * Indicates whether the owner is displayed.
	 */
	final boolean showOwner;
}
