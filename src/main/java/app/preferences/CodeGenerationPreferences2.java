/*
 * Holds fifteen code generation settings, nine strings and six flags, each paired with its own key
 * constant. Every setter captures the old value, assigns the new one and fires a property change
 * under that key with both values, booleans passed as Boolean.TRUE or Boolean.FALSE. writeTo adds
 * one child per setting named by its key, with the value in a "value" attribute, and readFrom
 * looks up the first child of each name and copies that attribute back into the field. Stored
 * settings are found only by these key names, so the names and the XML stay tied together.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * A data store for properties that influence code generation.
 */
public class CodeGenerationPreferences2 extends XmlBoundBean {

	/**
	 * Each key names both the property change event and the XML child element for its setting, so
	 * renaming a key changes the stored format and previously written children are no longer
	 * matched by readFrom.
	 */
	public final static String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";
	public final static String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";
	public final static String INDENTATION_KEY = "Indentation";
	public final static String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";
	public final static String LOCAL_VARIABLE_PREFIX_KEY = "LocalVariablePrefix";
	public final static String PARAMETER_PREFIX_KEY = "ParameterPrefix";
	public final static String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";
	public final static String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
	public final static String DEFAULT_PARAMETER_TYPE_KEY = "DefaultParameterType";
	public final static String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";
	public final static String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";
	public final static String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";
	public final static String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";
	public final static String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";
	public final static String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";

	/**
	 * These initial values apply to a new instance and survive readFrom for any setting whose
	 * child element is missing.
	 */
	private String invalidCharReplacement = "_";
	
	/**
	 * The ${classname} text is kept as a literal here; nothing in this class substitutes it.
	 */
	private String unnamedAttribute = "Unnamed_${classname}_";
	
	/**
	 * A single tab by default; the setter accepts any string in its place.
	 */
	private String indentation = "\t";
	
	private String attributePrefix = "_";
	
	private String localVariablePrefix = "l";
	
	private String parameterPrefix = "a";
	
	private boolean generateAssociationOperations = true;
	
	/**
	 * The default attribute and parameter types start with the same text but are separate settings
	 * with separate keys, so changing one leaves the other as it was.
	 */
	private String defaultAttributeType = "TObject";
	
	private String defaultParameterType = "TObject";
	
	private String defaultOperationReturnType = "";
	
	private boolean implementAbstractOperations = true;
	
	private boolean generateUnnamedAttribute = true;
	
	/**
	 * Only this flag and allowFromLinkedProject start false; the other four flags start true.
	 */
	private boolean generateSimpleCollectionOperations = false;
	
	private boolean generateAdditionalCollectionOperations = true;
	
	private boolean allowFromLinkedProject = false;
	
	

	public void setInvalidCharReplacement( String newInvalidCharReplacement ) {
		// No check is made on the new value, so null or any string is stored and fired as given.
		String oldInvalidCharReplacement = this.invalidCharReplacement;
		// The field is assigned before the event is fired, so a listener that calls the getter
		// while handling the event sees the new value.
		this.invalidCharReplacement = newInvalidCharReplacement;
		firePropertyChange( INVALID_CHAR_REPLACEMENT_KEY, oldInvalidCharReplacement, newInvalidCharReplacement );
	}
	
	/**
	 * @return String
	 */
	public String getInvalidCharReplacement() {
		return invalidCharReplacement;
	}
	
	public void setUnnamedAttribute( String newUnnamedAttribute ) {
		// The pattern is stored as given, placeholder and all.
		String oldUnnamedAttribute = this.unnamedAttribute;
		this.unnamedAttribute = newUnnamedAttribute;
		firePropertyChange( UNNAMED_ATTRIBUTE_KEY, oldUnnamedAttribute, newUnnamedAttribute );
	}
	
	/**
	 * @return String
	 */
	public String getUnnamedAttribute() {
		return unnamedAttribute;
	}
	
	public void setIndentation( String newIndentation ) {
		// Storing a new indentation only records and announces it; nothing here reformats text.
		String oldIndentation = this.indentation;
		this.indentation = newIndentation;
		firePropertyChange( INDENTATION_KEY, oldIndentation, newIndentation );
	}
	
	/**
	 * @return String
	 */
	public String getIndentation() {
		return indentation;
	}
	
	public void setAttributePrefix( String newAttributePrefix ) {
		// The three prefix setters follow the same steps: capture old, assign, fire under their
		// own key, with no check on the string.
		String oldAttributePrefix = this.attributePrefix;
		this.attributePrefix = newAttributePrefix;
		firePropertyChange( ATTRIBUTE_PREFIX_KEY, oldAttributePrefix, newAttributePrefix );
	}
	
	/**
	 * @return String
	 */
	public String getAttributePrefix() {
		return attributePrefix;
	}
	
	public void setLocalVariablePrefix( String newLocalVariablePrefix ) {
		String oldLocalVariablePrefix = this.localVariablePrefix;
		this.localVariablePrefix = newLocalVariablePrefix;
		firePropertyChange( LOCAL_VARIABLE_PREFIX_KEY, oldLocalVariablePrefix, newLocalVariablePrefix );
	}
	
	/**
	 * @return String
	 */
	public String getLocalVariablePrefix() {
		return localVariablePrefix;
	}
	
	public void setParameterPrefix( String newParameterPrefix ) {
		String oldParameterPrefix = this.parameterPrefix;
		this.parameterPrefix = newParameterPrefix;
		firePropertyChange( PARAMETER_PREFIX_KEY, oldParameterPrefix, newParameterPrefix );
	}
	
	/**
	 * @return String
	 */
	public String getParameterPrefix() {
		return parameterPrefix;
	}
	
	public void setGenerateAssociationOperations( boolean newGenerateAssociationOperations ) {
		// The old flag is captured before assignment so the event carries both states, for example
		// old TRUE and new FALSE when turning this off.
		boolean oldGenerateAssociationOperations = this.generateAssociationOperations;
		this.generateAssociationOperations = newGenerateAssociationOperations;
		// Booleans are passed as the shared Boolean.TRUE and Boolean.FALSE constants rather than
		// new objects.
		firePropertyChange( GENERATE_ASSOCIATION_OPERATIONS_KEY, oldGenerateAssociationOperations ? Boolean.TRUE : Boolean.FALSE, newGenerateAssociationOperations ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getGenerateAssociationOperations() {
		return generateAssociationOperations;
	}
	
	public void setDefaultAttributeType( String newDefaultAttributeType ) {
		// Changing this does not touch defaultParameterType even though both start as the same
		// text.
		String oldDefaultAttributeType = this.defaultAttributeType;
		this.defaultAttributeType = newDefaultAttributeType;
		firePropertyChange( DEFAULT_ATTRIBUTE_TYPE_KEY, oldDefaultAttributeType, newDefaultAttributeType );
	}
	
	/**
	 * @return String
	 */
	public String getDefaultAttributeType() {
		return defaultAttributeType;
	}
	
	public void setDefaultParameterType( String newDefaultParameterType ) {
		String oldDefaultParameterType = this.defaultParameterType;
		this.defaultParameterType = newDefaultParameterType;
		firePropertyChange( DEFAULT_PARAMETER_TYPE_KEY, oldDefaultParameterType, newDefaultParameterType );
	}
	
	/**
	 * @return String
	 */
	public String getDefaultParameterType() {
		return defaultParameterType;
	}

	public void setDefaultOperationReturnType( String newDefaultOperationReturnType ) {
		String oldDefaultOperationReturnType = this.defaultOperationReturnType;
		this.defaultOperationReturnType = newDefaultOperationReturnType;
		firePropertyChange( DEFAULT_OPERATION_RETURN_TYPE_KEY, oldDefaultOperationReturnType, newDefaultOperationReturnType );
	}
	
	/**
	 * @return String
	 */
	public String getDefaultOperationReturnType() {
		return defaultOperationReturnType;
	}

	public void setImplementAbstractOperations( boolean newImplementAbstractOperations ) {
		// Like the other flag setters, no event suppression happens here; whether an unchanged
		// value reaches listeners is left to firePropertyChange.
		boolean oldImplementAbstractOperations = this.implementAbstractOperations;
		this.implementAbstractOperations = newImplementAbstractOperations;
		firePropertyChange( IMPLEMENT_ABSTRACT_OPERATIONS_KEY, oldImplementAbstractOperations ? Boolean.TRUE : Boolean.FALSE, newImplementAbstractOperations ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getImplementAbstractOperations() {
		return implementAbstractOperations;
	}

	public void setGenerateUnnamedAttribute( boolean newGenerateUnnamedAttribute ) {
		boolean oldGenerateUnnamedAttribute = this.generateUnnamedAttribute;
		this.generateUnnamedAttribute = newGenerateUnnamedAttribute;
		firePropertyChange( GENERATE_UNNAMED_ATTRIBUTE_KEY, oldGenerateUnnamedAttribute ? Boolean.TRUE : Boolean.FALSE, newGenerateUnnamedAttribute ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getGenerateUnnamedAttribute() {
		return generateUnnamedAttribute;
	}

	public void setGenerateSimpleCollectionOperations( boolean newGenerateSimpleCollectionOperations ) {
		boolean oldGenerateSimpleCollectionOperations = this.generateSimpleCollectionOperations;
		this.generateSimpleCollectionOperations = newGenerateSimpleCollectionOperations;
		firePropertyChange( GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, oldGenerateSimpleCollectionOperations ? Boolean.TRUE : Boolean.FALSE, newGenerateSimpleCollectionOperations ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getGenerateSimpleCollectionOperations() {
		return generateSimpleCollectionOperations;
	}

	public void setGenerateAdditionalCollectionOperations( boolean newGenerateAdditionalCollectionOperations ) {
		boolean oldGenerateAdditionalCollectionOperations = this.generateAdditionalCollectionOperations;
		this.generateAdditionalCollectionOperations = newGenerateAdditionalCollectionOperations;
		firePropertyChange( GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, oldGenerateAdditionalCollectionOperations ? Boolean.TRUE : Boolean.FALSE, newGenerateAdditionalCollectionOperations ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getGenerateAdditionalCollectionOperations() {
		return generateAdditionalCollectionOperations;
	}

	public void setAllowFromLinkedProject( boolean newAllowFromLinkedProject ) {
		// Last of the fifteen settings; a new setting needs a key constant, a field, a setter that
		// fires under that key, and matching steps in both writeTo and readFrom, or it will not
		// survive a write and read.
		boolean oldAllowFromLinkedProject = this.allowFromLinkedProject;
		this.allowFromLinkedProject = newAllowFromLinkedProject;
		firePropertyChange( ALLOW_FROM_LINKED_PROJECT_KEY, oldAllowFromLinkedProject ? Boolean.TRUE : Boolean.FALSE, newAllowFromLinkedProject ? Boolean.TRUE : Boolean.FALSE );
	}
	
	/**
	 * @return boolean
	 */
	public boolean getAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	
	/**
	 * @see XmlBoundBean#writeTo(XmlElement)
	 */
	@Override
	public void writeTo( XmlElement xmlElement ) {
		// Settings are written in field order, each as a new child appended to xmlElement. The
		// element is not cleared first, so writing twice into the same element leaves two children
		// per key, and readFrom then takes only the first one, index 0.
		XmlElement childElement;
		
		// The local copy holds the same field value; it is what goes into the attribute.
		String invalidCharReplacementVal = invalidCharReplacement;
		childElement = xmlElement.addChild( INVALID_CHAR_REPLACEMENT_KEY );
		childElement.setAttribute( "value", invalidCharReplacementVal );
		
		String unnamedAttributeVal = unnamedAttribute;
		childElement = xmlElement.addChild( UNNAMED_ATTRIBUTE_KEY );
		childElement.setAttribute( "value", unnamedAttributeVal );
		
		String indentationVal = indentation;
		childElement = xmlElement.addChild( INDENTATION_KEY );
		childElement.setAttribute( "value", indentationVal );
		
		String attributePrefixVal = attributePrefix;
		childElement = xmlElement.addChild( ATTRIBUTE_PREFIX_KEY );
		childElement.setAttribute( "value", attributePrefixVal );
		
		String localVariablePrefixVal = localVariablePrefix;
		childElement = xmlElement.addChild( LOCAL_VARIABLE_PREFIX_KEY );
		childElement.setAttribute( "value", localVariablePrefixVal );
		
		String parameterPrefixVal = parameterPrefix;
		childElement = xmlElement.addChild( PARAMETER_PREFIX_KEY );
		childElement.setAttribute( "value", parameterPrefixVal );
		
		// Flags go through the boolean overload of setAttribute, chosen by the type of the second
		// argument, while strings use the String overload.
		boolean generateAssociationOperationsVal = generateAssociationOperations;
		childElement = xmlElement.addChild( GENERATE_ASSOCIATION_OPERATIONS_KEY );
		childElement.setAttribute( "value", generateAssociationOperationsVal );
		
		String defaultAttributeTypeVal = defaultAttributeType;
		childElement = xmlElement.addChild( DEFAULT_ATTRIBUTE_TYPE_KEY );
		childElement.setAttribute( "value", defaultAttributeTypeVal );
		
		String defaultParameterTypeVal = defaultParameterType;
		childElement = xmlElement.addChild( DEFAULT_PARAMETER_TYPE_KEY );
		childElement.setAttribute( "value", defaultParameterTypeVal );
		
		String defaultOperationReturnTypeVal = defaultOperationReturnType;
		childElement = xmlElement.addChild( DEFAULT_OPERATION_RETURN_TYPE_KEY );
		childElement.setAttribute( "value", defaultOperationReturnTypeVal );
		
		boolean implementAbstractOperationsVal = implementAbstractOperations;
		childElement = xmlElement.addChild( IMPLEMENT_ABSTRACT_OPERATIONS_KEY );
		childElement.setAttribute( "value", implementAbstractOperationsVal );
		
		boolean generateUnnamedAttributeVal = generateUnnamedAttribute;
		childElement = xmlElement.addChild( GENERATE_UNNAMED_ATTRIBUTE_KEY );
		childElement.setAttribute( "value", generateUnnamedAttributeVal );
		
		boolean generateSimpleCollectionOperationsVal = generateSimpleCollectionOperations;
		childElement = xmlElement.addChild( GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY );
		childElement.setAttribute( "value", generateSimpleCollectionOperationsVal );
		
		boolean generateAdditionalCollectionOperationsVal = generateAdditionalCollectionOperations;
		childElement = xmlElement.addChild( GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY );
		childElement.setAttribute( "value", generateAdditionalCollectionOperationsVal );
		
		boolean allowFromLinkedProjectVal = allowFromLinkedProject;
		childElement = xmlElement.addChild( ALLOW_FROM_LINKED_PROJECT_KEY );
		// Nothing follows the last setting, so the element ends with AllowFromLinkedProject.
		childElement.setAttribute( "value", allowFromLinkedProjectVal );
		
	}


	@Override
	public void readFrom( XmlElement xmlElement ) {
		// Only these fifteen children are read; children with other names are ignored, and their
		// order does not matter because each is found by name.
		XmlElement childElement;
		
		// Each setting starts from its current value. Example: an element holding only an
		// Indentation child with value "  " changes indentation to two spaces and leaves the other
		// fourteen settings as they were.
		String invalidCharReplacementVal = invalidCharReplacement;
		// getChild with index 0 takes the first child of that name, matching the single child
		// writeTo adds per key.
		if ( null != ( childElement = xmlElement.getChild( INVALID_CHAR_REPLACEMENT_KEY, 0 ) ) ) {
			// The current field value is passed as the second argument of the read, alongside the
			// attribute name.
			invalidCharReplacementVal = childElement.getAttribute( "value", invalidCharReplacement );
		}
		// Fields are set directly, not through the setters, so loading values fires no property
		// change and no listener is told of them.
		invalidCharReplacement = invalidCharReplacementVal;
		
		String unnamedAttributeVal = unnamedAttribute;
		if ( null != ( childElement = xmlElement.getChild( UNNAMED_ATTRIBUTE_KEY, 0 ) ) ) {
			unnamedAttributeVal = childElement.getAttribute( "value", unnamedAttribute );
		}
		unnamedAttribute = unnamedAttributeVal;
		
		String indentationVal = indentation;
		if ( null != ( childElement = xmlElement.getChild( INDENTATION_KEY, 0 ) ) ) {
			indentationVal = childElement.getAttribute( "value", indentation );
		}
		indentation = indentationVal;
		
		String attributePrefixVal = attributePrefix;
		if ( null != ( childElement = xmlElement.getChild( ATTRIBUTE_PREFIX_KEY, 0 ) ) ) {
			attributePrefixVal = childElement.getAttribute( "value", attributePrefix );
		}
		attributePrefix = attributePrefixVal;
		
		String localVariablePrefixVal = localVariablePrefix;
		if ( null != ( childElement = xmlElement.getChild( LOCAL_VARIABLE_PREFIX_KEY, 0 ) ) ) {
			localVariablePrefixVal = childElement.getAttribute( "value", localVariablePrefix );
		}
		localVariablePrefix = localVariablePrefixVal;
		
		String parameterPrefixVal = parameterPrefix;
		if ( null != ( childElement = xmlElement.getChild( PARAMETER_PREFIX_KEY, 0 ) ) ) {
			parameterPrefixVal = childElement.getAttribute( "value", parameterPrefix );
		}
		parameterPrefix = parameterPrefixVal;
		
		// Flags are read through the boolean overload of getAttribute, chosen by passing the
		// boolean field as the second argument.
		boolean generateAssociationOperationsVal = generateAssociationOperations;
		if ( null != ( childElement = xmlElement.getChild( GENERATE_ASSOCIATION_OPERATIONS_KEY, 0 ) ) ) {
			generateAssociationOperationsVal = childElement.getAttribute( "value", generateAssociationOperations );
		}
		generateAssociationOperations = generateAssociationOperationsVal;
		
		String defaultAttributeTypeVal = defaultAttributeType;
		if ( null != ( childElement = xmlElement.getChild( DEFAULT_ATTRIBUTE_TYPE_KEY, 0 ) ) ) {
			defaultAttributeTypeVal = childElement.getAttribute( "value", defaultAttributeType );
		}
		defaultAttributeType = defaultAttributeTypeVal;
		
		String defaultParameterTypeVal = defaultParameterType;
		if ( null != ( childElement = xmlElement.getChild( DEFAULT_PARAMETER_TYPE_KEY, 0 ) ) ) {
			defaultParameterTypeVal = childElement.getAttribute( "value", defaultParameterType );
		}
		defaultParameterType = defaultParameterTypeVal;
		
		String defaultOperationReturnTypeVal = defaultOperationReturnType;
		if ( null != ( childElement = xmlElement.getChild( DEFAULT_OPERATION_RETURN_TYPE_KEY, 0 ) ) ) {
			defaultOperationReturnTypeVal = childElement.getAttribute( "value", defaultOperationReturnType );
		}
		defaultOperationReturnType = defaultOperationReturnTypeVal;
		
		boolean implementAbstractOperationsVal = implementAbstractOperations;
		if ( null != ( childElement = xmlElement.getChild( IMPLEMENT_ABSTRACT_OPERATIONS_KEY, 0 ) ) ) {
			implementAbstractOperationsVal = childElement.getAttribute( "value", implementAbstractOperations );
		}
		implementAbstractOperations = implementAbstractOperationsVal;

		boolean generateUnnamedAttributeVal = generateUnnamedAttribute;
		if ( null != ( childElement = xmlElement.getChild( GENERATE_UNNAMED_ATTRIBUTE_KEY, 0 ) ) ) {
			generateUnnamedAttributeVal = childElement.getAttribute( "value", generateUnnamedAttribute );
		}
		generateUnnamedAttribute = generateUnnamedAttributeVal;

		boolean generateSimpleCollectionOperationsVal = generateSimpleCollectionOperations;
		if ( null != ( childElement = xmlElement.getChild( GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, 0 ) ) ) {
			generateSimpleCollectionOperationsVal = childElement.getAttribute( "value", generateSimpleCollectionOperations );
		}
		generateSimpleCollectionOperations = generateSimpleCollectionOperationsVal;

		boolean generateAdditionalCollectionOperationsVal = generateAdditionalCollectionOperations;
		if ( null != ( childElement = xmlElement.getChild( GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, 0 ) ) ) {
			generateAdditionalCollectionOperationsVal = childElement.getAttribute( "value", generateAdditionalCollectionOperations );
		}
		generateAdditionalCollectionOperations = generateAdditionalCollectionOperationsVal;

		boolean allowFromLinkedProjectVal = allowFromLinkedProject;
		if ( null != ( childElement = xmlElement.getChild( ALLOW_FROM_LINKED_PROJECT_KEY, 0 ) ) ) {
			allowFromLinkedProjectVal = childElement.getAttribute( "value", allowFromLinkedProject );
		}
		allowFromLinkedProject = allowFromLinkedProjectVal;
		
	}
	
}
