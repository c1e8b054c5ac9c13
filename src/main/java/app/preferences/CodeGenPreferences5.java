/*
 * Holds the code-generation settings as strings, flags and two byte options, each with a starting
 * value set at construction, and copies them to and from an XML element. Every setter stores the
 * new value and then calls the inherited firePropertyChange with the old and new value under a key
 * constant. writeTo and readFrom use those same constants as child element names, and each child
 * carries its value in a "value" attribute. readFrom assigns fields directly, so loading fires no
 * change events and runs none of the option checks done by the two byte setters. A setting absent
 * from the XML keeps whatever value its field held before the read, so reading into a new object
 * leaves missing settings at their starting values.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Subclass of XmlBoundBean that supplies the writeTo and readFrom overrides. The fields below are
 * only stored, announced and serialized here; nothing in this class uses them to produce code.
 */
public class CodeGenPreferences5 extends XmlBoundBean {
    /**
     * Starting text of defaultBody. The {class} and {operation} markers are kept verbatim and
     * never replaced in this class. The \n escape is a real newline, so the saved attribute value
     * spans two lines.
     */
    public static final String defaultBodyDefault = "// TODO - implement {class}::{operation}\nthrow \"Not yet implemented\";";
    /**
     * Names both the change event fired by setDefaultBody and the XML child that writeTo and
     * readFrom use for defaultBody.
     */
    public static final String defaultBodyKey = "DefaultBody";

	/**
	 * Each KEY_ constant serves twice: as the property name passed to firePropertyChange and as
	 * the XML child element name in writeTo and readFrom. Renaming one therefore changes the saved
	 * format as well, and a file written under the old name falls back to the current field value
	 * for that setting.
	 */
	public static final String	KEY_INVALID_CHAR_REPLACEMENT					= "InvalidCharReplacement";
	/**
	 * Used for unnamedAttributeTemplate, a string setting. The boolean generateUnnamedAttribute
	 * has its own key, KEY_GENERATE_UNNAMED_ATTRIBUTE.
	 */
	public static final String	KEY_UNNAMED_ATTRIBUTE							= "UnnamedAttribute";
	public static final String	KEY_INDENTATION									= "Indentation";
	public static final String	KEY_ATTRIBUTE_PREFIX							= "AttributePrefix";
	public static final String	KEY_LOCAL_VARIABLE_PREFIX						= "LocalVariablePrefix";
	public static final String	KEY_PARAMETER_PREFIX							= "ParameterPrefix";
	
	
	
	public static final String KEY_JAVA_TEMPLATE = "JavaTemplate";
	
	public static final String KEY_GENERATE_ASSOCIATION_OPERATIONS = "GenerateAssociationOperations";
	
	/**
	 * Values that setAssociationImplementation accepts without logging. The field is a byte in
	 * memory and is saved as a short attribute.
	 */
	public static final byte ASSOCIATION_OPTION_0 = 0;
	
	public static final byte ASSOCIATION_OPTION_1 = 1;
	/**
	 * Equals ASSOCIATION_OPTION_0, so setAssociationImplementation accepts just 0 and 1. The field
	 * also starts at ASSOCIATION_OPTION_0, the same number.
	 */
	public static final byte ASSOCIATION_DEFAULT = 0;
	public static final String KEY_ASSOCIATION_IMPLEMENTATION = "AssociationImplementation";
		
	
	public static final String KEY_CPP_TEMPLATE = "CPPTemplate";
			
	
	public static final String KEY_DEFAULT_ATTRIBUTE_TYPE = "DefaultAttributeType";
	public static final String KEY_DEFAULT_PARAMETER_TYPE = "DefaultParameterType";
	public static final String KEY_DEFAULT_OPERATION_RETURN_TYPE = "DefaultOperationReturnType";
	public static final String KEY_IMPLEMENT_ABSTRACT_OPERATIONS = "ImplementAbstractOperations";
	
	
	public static final String KEY_GENERATE_UNNAMED_ATTRIBUTE = "GenerateUnnamedAttribute";

	/**
	 * Values that setStandard accepts without logging.
	 */
	public static final byte STANDARD_OPTION_0 = 0;
	
	public static final byte STANDARD_OPTION_1 = 1;
	
	/**
	 * Equals STANDARD_OPTION_1, so standard starts at 1 and the accepted set is still 0 and 1.
	 */
	public static final byte STANDARD_DEFAULT = 1;
	public static final String KEY_STANDARD = "Standard";
	
	public static final String KEY_POINTER_FOR_COMPOSITION = "PointerForComposition";
	public static final String KEY_GENERATE_SIMPLE_COLLECTION_OPERATIONS = "GenerateSimpleCollectionOperations";
	public static final String KEY_GENERATE_ADDITIONAL_COLLECTION_OPERATIONS = "GenerateAdditionalCollectionOperations";
	public static final String KEY_FORCE_FIRST_ATTRIBUTE_CHARACTER_TO_LOWER_CASE = "ForceFirstAttributeCharacterToLowerCase";
	public static final String KEY_FOLDER_STRUCTURE_FOLLOW_PACKAGE = "FolderStructureFollowPackage";
	public static final String KEY_ALLOW_FROM_LINKED_PROJECT = "AllowFromLinkedProject";
	public static final String KEY_FORCE_FIRST_OPERATION_CHARACTER_TO_LOWER_CASE = "ForceFirstOperationCharacterToLowerCase";
	public static final String KEY_FORCE_FIRST_PARAMETER_CHARACTER_TO_LOWER_CASE = "ForceFirstParameterCharacterToLowerCase";
	public static final String KEY_GROUP_BY_VISIBILITY = "GroupByVisibility";
	
	public static final String KEY_GENERATE_DEPENDENCIES = "GenerateDependencies";
	
	/**
	 * Starting value for headerFileExtension, written with its leading dot. The field keeps
	 * whatever string is later set, with or without a dot.
	 */
	public static final String HEADER_FILE_EXTENSION_DEFAULT = ".h";
	public static final String KEY_HEADER_FILE_EXTENSION = "HeaderFileExtension";
	
	public static final String SOURCE_FILE_EXTENSION_DEFAULT = ".cpp";
	public static final String KEY_SOURCE_FILE_EXTENSION = "SourceFileExtension";
	/**
	 * These starting values are what a new instance holds, and what readFrom leaves in place for
	 * any setting whose XML child is missing.
	 */
	private String invalidCharReplacement = "_";
	/**
	 * The ${classname} text stays literal here; this class stores and saves the template without
	 * substituting anything into it.
	 */
	private String unnamedAttributeTemplate = "Unnamed_${classname}_";
	/**
	 * A single tab character, saved through setStringAttribute like the other string settings.
	 */
	private String indentation = "\t";
	private String attributePrefix = "_";
	private String localVariablePrefix = "l";
	private String parameterPrefix = "a";
	private boolean javaTemplate = true;
	private boolean generateAssociationOperations = true;
	/**
	 * Meant to hold one of the ASSOCIATION_ values, but the setter and readFrom both accept any
	 * byte, so getters may see other numbers.
	 */
	private byte associationImplementation = ASSOCIATION_OPTION_0;
	private boolean cppTemplate = true;
	private String defaultAttributeType = "string";
	private String defaultParameterType = "string";
	private String defaultOperationReturnType = "void";
	private boolean implementAbstractOperations = true;
	private boolean generateUnnamedAttribute = true;
	private byte standard = STANDARD_DEFAULT;
	private boolean pointerForComposition = true;
	/**
	 * Starts false while generateAdditionalCollectionOperations starts true. The two flags are
	 * stored independently, and nothing here keeps them consistent with each other.
	 */
	private boolean generateSimpleCollectionOperations = false;
	private boolean generateAdditionalCollectionOperations = true;
	private boolean forceFirstAttributeCharacterToLowerCase = true;
	private boolean folderStructureFollowPackage = false;
	private boolean allowFromLinkedProject = false;
	private boolean forceFirstOperationCharacterToLowerCase = true;
	private boolean forceFirstParameterCharacterToLowerCase = true;
	private boolean groupByVisibility = false;
	private boolean generateDependencies = true;
	private String headerFileExtension = HEADER_FILE_EXTENSION_DEFAULT;
	private String sourceFileExtension = SOURCE_FILE_EXTENSION_DEFAULT;
	
	
	

	
	/**
	 * Every setter follows one pattern: capture the previous value, assign, then report the
	 * change. The old value must be read before the assignment, or listeners would receive the new
	 * value as both old and new. No null or empty check is made, so whatever string arrives is
	 * stored and later written out by writeTo.
	 */
	public void setInvalidCharReplacement(String value) {
		String oldValue = invalidCharReplacement;
		invalidCharReplacement = value;
		firePropertyChange(KEY_INVALID_CHAR_REPLACEMENT, oldValue, value);
	}
	
	public String getInvalidCharReplacement() {
		return invalidCharReplacement;
	}

	/**
	 * Fires under KEY_UNNAMED_ATTRIBUTE, so a listener filtering by property name must match that
	 * key and not a name spelled after the field.
	 */
	public void setUnnamedAttributeTemplate(String value) {
		String oldValue = unnamedAttributeTemplate;
		unnamedAttributeTemplate = value;
		firePropertyChange(KEY_UNNAMED_ATTRIBUTE, oldValue, value);
	}
	
	public String getUnnamedAttributeTemplate() {
		return unnamedAttributeTemplate;
	}

	public void setIndentation(String value) {
		String oldValue = indentation;
		indentation = value;
		firePropertyChange(KEY_INDENTATION, oldValue, value);
	}
	
	public String getIndentation() {
		return indentation;
	}

	public void setAttributePrefix(String value) {
		String oldValue = attributePrefix;
		attributePrefix = value;
		firePropertyChange(KEY_ATTRIBUTE_PREFIX, oldValue, value);
	}
	
	public String getAttributePrefix() {
		return attributePrefix;
	}

	public void setLocalVariablePrefix(String value) {
		String oldValue = localVariablePrefix;
		localVariablePrefix = value;
		firePropertyChange(KEY_LOCAL_VARIABLE_PREFIX, oldValue, value);
	}
	
	public String getLocalVariablePrefix() {
		return localVariablePrefix;
	}

	public void setParameterPrefix(String value) {
		String oldValue = parameterPrefix;
		parameterPrefix = value;
		firePropertyChange(KEY_PARAMETER_PREFIX, oldValue, value);
	}
	
	public String getParameterPrefix() {
		return parameterPrefix;
	}

	/**
	 * Uses the boolean overload of firePropertyChange. The getter for this flag is
	 * getJavaTemplate, and generateAssociationOperations also uses a get prefix, while the later
	 * flags use is, so callers must use each name exactly as declared.
	 */
	public void setJavaTemplate(boolean value) {
		boolean oldValue = javaTemplate;
		javaTemplate = value;
		firePropertyChange(KEY_JAVA_TEMPLATE, oldValue, value);
	}	
	
	public boolean getJavaTemplate() {
		return javaTemplate;
	}

	public void setGenerateAssociationOperations(boolean value) {
		boolean oldValue = generateAssociationOperations;
		generateAssociationOperations = value;
		firePropertyChange(KEY_GENERATE_ASSOCIATION_OPERATIONS, oldValue, value);
	}	
	
	public boolean getGenerateAssociationOperations() {
		return generateAssociationOperations;
	}

	/**
	 * Stores and announces the value before checking it, so an unknown value such as 2 is still
	 * kept and reported to listeners. The check afterwards only writes to the log.
	 */
	public void setAssociationImplementation(byte value) {
		byte oldValue = associationImplementation;
		associationImplementation = value;
		// The bytes are boxed explicitly into Byte objects, so the event carries the old and new
		// option numbers as objects.
		firePropertyChange(KEY_ASSOCIATION_IMPLEMENTATION, new Byte(oldValue), new Byte(value));
		// warn when the value matches none of the known options
		int valid = 0;
		// valid becomes 1 if any of the three constants matches. Because ASSOCIATION_DEFAULT is 0,
		// the third test matches exactly when the first does. Example: value 1 matches
		// ASSOCIATION_OPTION_1, valid becomes 1, and nothing is logged.
		if (ASSOCIATION_OPTION_0 == value) {
			valid = 1;
		}
		if (ASSOCIATION_OPTION_1 == value) {
			valid = 1;
		}
		if (ASSOCIATION_DEFAULT == value) {
			valid = 1;
		}
		// Reached only when nothing matched, e.g. value 5 or -1. The message names this object
		// through its toString plus the setting name, and the field keeps the unknown value.
		if (valid == 0) {
			Logger.error("unknown setting on VPPreference: " + this + ".AssociationImplementation");
		}
	}
	
	/**
	 * Returns the stored byte even if it matches no ASSOCIATION_ constant, because neither the
	 * setter nor readFrom rejects such values.
	 */
	public byte getAssociationImplementation() {
		return associationImplementation;
	}

	public void setCppTemplate(boolean value) {
		boolean oldValue = cppTemplate;
		cppTemplate = value;
		firePropertyChange(KEY_CPP_TEMPLATE, oldValue, value);
	}
	
	public boolean isCppTemplate() {
		return cppTemplate;
	}

	public void setDefaultAttributeType(String value) {
		String oldValue = defaultAttributeType;
		defaultAttributeType = value;
		firePropertyChange(KEY_DEFAULT_ATTRIBUTE_TYPE, oldValue, value);
	}
	
	public String getDefaultAttributeType() {
		return defaultAttributeType;
	}

	public void setDefaultParameterType(String value) {
		String oldValue = defaultParameterType;
		defaultParameterType = value;
		firePropertyChange(KEY_DEFAULT_PARAMETER_TYPE, oldValue, value);
	}
	
	public String getDefaultParameterType() {
		return defaultParameterType;
	}

	public void setDefaultOperationReturnType(String value) {
		String oldValue = defaultOperationReturnType;
		defaultOperationReturnType = value;
		firePropertyChange(KEY_DEFAULT_OPERATION_RETURN_TYPE, oldValue, value);
	}
	
	public String getDefaultOperationReturnType() {
		return defaultOperationReturnType;
	}

	public void setImplementAbstractOperations(boolean value) {
		boolean oldValue = implementAbstractOperations;
		implementAbstractOperations = value;
		firePropertyChange(KEY_IMPLEMENT_ABSTRACT_OPERATIONS, oldValue, value);
	}
	
	public boolean isImplementAbstractOperations() {
		return implementAbstractOperations;
	}

	public void setGenerateUnnamedAttribute(boolean value) {
		boolean oldValue = generateUnnamedAttribute;
		generateUnnamedAttribute = value;
		firePropertyChange(KEY_GENERATE_UNNAMED_ATTRIBUTE, oldValue, value);
	}
	
	public boolean isGenerateUnnamedAttribute() {
		return generateUnnamedAttribute;
	}

	/**
	 * Same store, announce, then check order as setAssociationImplementation, tested against the
	 * STANDARD_ constants.
	 */
	public void setStandard(byte value) {
		byte oldValue = standard;
		standard = value;
		firePropertyChange(KEY_STANDARD, new Byte(oldValue), new Byte(value));
		// warn when the value matches none of the known options
		int valid = 0;
		if (STANDARD_OPTION_0 == value) {
			valid = 1;
		}
		if (STANDARD_OPTION_1 == value) {
			valid = 1;
		}
		// STANDARD_DEFAULT is 1, the same as STANDARD_OPTION_1, so this test matches exactly when
		// the previous one did.
		if (STANDARD_DEFAULT == value) {
			valid = 1;
		}
		// Example: setStandard((byte) 2) on an object holding 1 sets standard to 2, fires the
		// change with Byte 1 and Byte 2, then logs this error. The value stays 2 afterwards.
		if (valid == 0) {
			Logger.error("unknown setting on VPPreference: " + this + ".Standard");
		}
	}
	
	public byte getStandard() {
		return standard;
	}

	public void setPointerForComposition(boolean value) {
		boolean oldValue = pointerForComposition;
		pointerForComposition = value;
		firePropertyChange(KEY_POINTER_FOR_COMPOSITION, oldValue, value);
	}
	
	public boolean isPointerForComposition() {
		return pointerForComposition;
	}

	public void setGenerateSimpleCollectionOperations(boolean value) {
		boolean oldValue = generateSimpleCollectionOperations;
		generateSimpleCollectionOperations = value;
		firePropertyChange(KEY_GENERATE_SIMPLE_COLLECTION_OPERATIONS, oldValue, value);
	}
	
	public boolean isGenerateSimpleCollectionOperations() {
		return generateSimpleCollectionOperations;
	}

	public void setGenerateAdditionalCollectionOperations(boolean value) {
		boolean oldValue = generateAdditionalCollectionOperations;
		generateAdditionalCollectionOperations = value;
		firePropertyChange(KEY_GENERATE_ADDITIONAL_COLLECTION_OPERATIONS, oldValue, value);
	}
	
	public boolean isGenerateAdditionalCollectionOperations() {
		return generateAdditionalCollectionOperations;
	}

	/**
	 * Only stores the flag; no lowercasing of names happens in this class.
	 */
	public void setForceFirstAttributeCharacterToLowerCase(boolean value) {
		boolean oldValue = forceFirstAttributeCharacterToLowerCase;
		forceFirstAttributeCharacterToLowerCase = value;
		firePropertyChange(KEY_FORCE_FIRST_ATTRIBUTE_CHARACTER_TO_LOWER_CASE, oldValue, value);
	}
	
	public boolean isForceFirstAttributeCharacterToLowerCase() {
		return forceFirstAttributeCharacterToLowerCase;
	}

	public void setFolderStructureFollowPackage(boolean value) {
		boolean oldValue = folderStructureFollowPackage;
		folderStructureFollowPackage = value;
		firePropertyChange(KEY_FOLDER_STRUCTURE_FOLLOW_PACKAGE, oldValue, value);
	}
	
	public boolean isFolderStructureFollowPackage() {
		return folderStructureFollowPackage;
	}

	public void setAllowFromLinkedProject(boolean value) {
		boolean oldValue = allowFromLinkedProject;
		allowFromLinkedProject = value;
		firePropertyChange(KEY_ALLOW_FROM_LINKED_PROJECT, oldValue, value);
	}
	
	public boolean isAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	public void setForceFirstOperationCharacterToLowerCase(boolean value) {
		boolean oldValue = forceFirstOperationCharacterToLowerCase;
		forceFirstOperationCharacterToLowerCase = value;
		firePropertyChange(KEY_FORCE_FIRST_OPERATION_CHARACTER_TO_LOWER_CASE, oldValue, value);
	}
	
	public boolean isForceFirstOperationCharacterToLowerCase() {
		return forceFirstOperationCharacterToLowerCase;
	}

	public void setForceFirstParameterCharacterToLowerCase(boolean value) {
		boolean oldValue = forceFirstParameterCharacterToLowerCase;
		forceFirstParameterCharacterToLowerCase = value;
		firePropertyChange(KEY_FORCE_FIRST_PARAMETER_CHARACTER_TO_LOWER_CASE, oldValue, value);
	}
	
	public boolean isForceFirstParameterCharacterToLowerCase() {
		return forceFirstParameterCharacterToLowerCase;
	}

	public void setGroupByVisibility(boolean value) {
		boolean oldValue = groupByVisibility;
		groupByVisibility = value;
		firePropertyChange(KEY_GROUP_BY_VISIBILITY, oldValue, value);
	}
	
	public boolean isGroupByVisibility() {
		return groupByVisibility;
	}

	public void setGenerateDependencies(boolean value) {
		boolean oldValue = generateDependencies;
		generateDependencies = value;
		firePropertyChange(KEY_GENERATE_DEPENDENCIES, oldValue, value);
	}
	
	public boolean isGenerateDependencies() {
		return generateDependencies;
	}

	/**
	 * Stored as given. Nothing here adds or checks a leading dot, so a value of "h" is saved and
	 * returned without one.
	 */
	public void setHeaderFileExtension(String value) {
		String oldValue = headerFileExtension;
		headerFileExtension = value;
		firePropertyChange(KEY_HEADER_FILE_EXTENSION, oldValue, value);
	}
	
	public String getHeaderFileExtension() {
		return headerFileExtension;
	}

	/**
	 * Same pattern as setHeaderFileExtension; the field starts at SOURCE_FILE_EXTENSION_DEFAULT.
	 */
	public void setSourceFileExtension(String value) {
		String oldValue = sourceFileExtension;
		sourceFileExtension = value;
		firePropertyChange(KEY_SOURCE_FILE_EXTENSION, oldValue, value);
	}
	
	public String getSourceFileExtension() {
		return sourceFileExtension;
	}
    /**
     * Declared after the methods but still set when the object is built, since field initializers
     * run at construction wherever they appear. It starts as defaultBodyDefault.
     */
    private String defaultBody = defaultBodyDefault;

    /**
     * Same capture, assign and fire pattern as the other setters, under defaultBodyKey. The
     * parameter shadows the field, which is why this.defaultBody is used.
     */
    public void setDefaultBody(String defaultBody) {
        String oldValue = this.defaultBody;
        this.defaultBody = defaultBody;
        firePropertyChange(defaultBodyKey, oldValue, defaultBody);
    }

    public String getDefaultBody() {
        return defaultBody;
    }


	/**
	 * Adds one child per setting to element, named by its key, with the value in a "value"
	 * attribute. defaultBody comes first and the rest follow in field order. Only the attribute
	 * setter differs by field type, which sets how readFrom must read each one back.
	 */
	@Override
	public void writeTo(XmlElement element) {
		// defaultBody goes through the plain setAttribute, unlike every other string setting,
		// which uses setStringAttribute. readFrom reads it back with the matching getAttribute.
		element.addChild(defaultBodyKey).setAttribute("value", defaultBody);
		// Each setting is copied into a local and written with the typed setter matching its
		// field: strings through setStringAttribute and flags through setBooleanAttribute.
		String invalidCharReplacementValue = invalidCharReplacement;
		element.addChild(CodeGenPreferences5.KEY_INVALID_CHAR_REPLACEMENT).setStringAttribute("value", invalidCharReplacementValue);
		String unnamedAttributeTemplateValue = unnamedAttributeTemplate;
		element.addChild(CodeGenPreferences5.KEY_UNNAMED_ATTRIBUTE).setStringAttribute("value", unnamedAttributeTemplateValue);
		String indentationValue = indentation;
		element.addChild(CodeGenPreferences5.KEY_INDENTATION).setStringAttribute("value", indentationValue);
		String attributePrefixValue = attributePrefix;
		element.addChild(CodeGenPreferences5.KEY_ATTRIBUTE_PREFIX).setStringAttribute("value", attributePrefixValue);
		String localVariablePrefixValue = localVariablePrefix;
		element.addChild(CodeGenPreferences5.KEY_LOCAL_VARIABLE_PREFIX).setStringAttribute("value", localVariablePrefixValue);
		String parameterPrefixValue = parameterPrefix;
		element.addChild(CodeGenPreferences5.KEY_PARAMETER_PREFIX).setStringAttribute("value", parameterPrefixValue);
		boolean javaTemplateValue = javaTemplate;
		element.addChild(CodeGenPreferences5.KEY_JAVA_TEMPLATE).setBooleanAttribute("value", javaTemplateValue);
		boolean generateAssociationOperationsValue = generateAssociationOperations;
		element.addChild(CodeGenPreferences5.KEY_GENERATE_ASSOCIATION_OPERATIONS).setBooleanAttribute("value", generateAssociationOperationsValue);
		byte associationImplementationValue = associationImplementation;
		// The byte is widened to short for storage. Widening keeps the sign, so -1 is written as
		// -1 and 1 as 1.
		element.addChild(CodeGenPreferences5.KEY_ASSOCIATION_IMPLEMENTATION).setShortAttribute("value", (short) associationImplementationValue);
		boolean cppTemplateValue = cppTemplate;
		element.addChild(CodeGenPreferences5.KEY_CPP_TEMPLATE).setBooleanAttribute("value", cppTemplateValue);
		String defaultAttributeTypeValue = defaultAttributeType;
		element.addChild(CodeGenPreferences5.KEY_DEFAULT_ATTRIBUTE_TYPE).setStringAttribute("value", defaultAttributeTypeValue);
		String defaultParameterTypeValue = defaultParameterType;
		element.addChild(CodeGenPreferences5.KEY_DEFAULT_PARAMETER_TYPE).setStringAttribute("value", defaultParameterTypeValue);
		String defaultOperationReturnTypeValue = defaultOperationReturnType;
		element.addChild(CodeGenPreferences5.KEY_DEFAULT_OPERATION_RETURN_TYPE).setStringAttribute("value", defaultOperationReturnTypeValue);
		boolean implementAbstractOperationsValue = implementAbstractOperations;
		element.addChild(CodeGenPreferences5.KEY_IMPLEMENT_ABSTRACT_OPERATIONS).setBooleanAttribute("value", implementAbstractOperationsValue);
		boolean generateUnnamedAttributeValue = generateUnnamedAttribute;
		element.addChild(CodeGenPreferences5.KEY_GENERATE_UNNAMED_ATTRIBUTE).setBooleanAttribute("value", generateUnnamedAttributeValue);
		byte standardValue = standard;
		// Same short encoding as associationImplementation; readFrom narrows it back with a byte
		// cast.
		element.addChild(CodeGenPreferences5.KEY_STANDARD).setShortAttribute("value", (short) standardValue);
		boolean pointerForCompositionValue = pointerForComposition;
		element.addChild(CodeGenPreferences5.KEY_POINTER_FOR_COMPOSITION).setBooleanAttribute("value", pointerForCompositionValue);
		boolean generateSimpleCollectionOperationsValue = generateSimpleCollectionOperations;
		element.addChild(CodeGenPreferences5.KEY_GENERATE_SIMPLE_COLLECTION_OPERATIONS).setBooleanAttribute("value", generateSimpleCollectionOperationsValue);
		boolean generateAdditionalCollectionOperationsValue = generateAdditionalCollectionOperations;
		element.addChild(CodeGenPreferences5.KEY_GENERATE_ADDITIONAL_COLLECTION_OPERATIONS).setBooleanAttribute("value", generateAdditionalCollectionOperationsValue);
		boolean forceFirstAttributeCharacterToLowerCaseValue = forceFirstAttributeCharacterToLowerCase;
		element.addChild(CodeGenPreferences5.KEY_FORCE_FIRST_ATTRIBUTE_CHARACTER_TO_LOWER_CASE).setBooleanAttribute("value", forceFirstAttributeCharacterToLowerCaseValue);
		boolean folderStructureFollowPackageValue = folderStructureFollowPackage;
		element.addChild(CodeGenPreferences5.KEY_FOLDER_STRUCTURE_FOLLOW_PACKAGE).setBooleanAttribute("value", folderStructureFollowPackageValue);
		boolean allowFromLinkedProjectValue = allowFromLinkedProject;
		element.addChild(CodeGenPreferences5.KEY_ALLOW_FROM_LINKED_PROJECT).setBooleanAttribute("value", allowFromLinkedProjectValue);
		boolean forceFirstOperationCharacterToLowerCaseValue = forceFirstOperationCharacterToLowerCase;
		element.addChild(CodeGenPreferences5.KEY_FORCE_FIRST_OPERATION_CHARACTER_TO_LOWER_CASE).setBooleanAttribute("value", forceFirstOperationCharacterToLowerCaseValue);
		boolean forceFirstParameterCharacterToLowerCaseValue = forceFirstParameterCharacterToLowerCase;
		element.addChild(CodeGenPreferences5.KEY_FORCE_FIRST_PARAMETER_CHARACTER_TO_LOWER_CASE).setBooleanAttribute("value", forceFirstParameterCharacterToLowerCaseValue);
		boolean groupByVisibilityValue = groupByVisibility;
		element.addChild(CodeGenPreferences5.KEY_GROUP_BY_VISIBILITY).setBooleanAttribute("value", groupByVisibilityValue);
		boolean generateDependenciesValue = generateDependencies;
		element.addChild(CodeGenPreferences5.KEY_GENERATE_DEPENDENCIES).setBooleanAttribute("value", generateDependenciesValue);
		String headerFileExtensionValue = headerFileExtension;
		element.addChild(CodeGenPreferences5.KEY_HEADER_FILE_EXTENSION).setStringAttribute("value", headerFileExtensionValue);
		String sourceFileExtensionValue = sourceFileExtension;
		// Last child written. readFrom looks each child up by its key, so the order of children is
		// not what pairs values with fields.
		element.addChild(CodeGenPreferences5.KEY_SOURCE_FILE_EXTENSION).setStringAttribute("value", sourceFileExtensionValue);
	}
	
	/**
	 * Loads every setting from the children of element, one key at a time. Fields are assigned
	 * directly, so no change events fire and the option checks of setAssociationImplementation and
	 * setStandard do not run. Call it on the object whose current values should serve as
	 * fallbacks, because a missing child leaves a field as it was.
	 */
	@Override
	public void readFrom(XmlElement element) {
		XmlElement el;
		// defaultBody is assigned inside the if. This is a shorter form of the local-variable
		// pattern used for the other settings and has the same effect.
		el = element.getChild(defaultBodyKey, 0);
		if (el != null)
			defaultBody = el.getAttribute("value", defaultBody);
		// Each setting starts its local from the current field, replaces it only if the child
		// exists, then writes it back. The current field is also the default passed to the
		// attribute read, so a child without a value attribute changes nothing. Example: with no
		// InvalidCharReplacement child, a new object keeps "_".
		String invalidCharReplacementValue = invalidCharReplacement;
		XmlElement invalidCharReplacementElement = element.getChild(CodeGenPreferences5.KEY_INVALID_CHAR_REPLACEMENT,0);
		if (invalidCharReplacementElement != null) {
			invalidCharReplacementValue = invalidCharReplacementElement.getStringAttribute("value", invalidCharReplacement);
		}
		invalidCharReplacement = invalidCharReplacementValue;
		String unnamedAttributeTemplateValue = unnamedAttributeTemplate;
		XmlElement unnamedAttributeTemplateElement = element.getChild(CodeGenPreferences5.KEY_UNNAMED_ATTRIBUTE,0);
		if (unnamedAttributeTemplateElement != null) {
			unnamedAttributeTemplateValue = unnamedAttributeTemplateElement.getStringAttribute("value", unnamedAttributeTemplate);
		}
		unnamedAttributeTemplate = unnamedAttributeTemplateValue;
		String indentationValue = indentation;
		XmlElement indentationElement = element.getChild(CodeGenPreferences5.KEY_INDENTATION,0);
		if (indentationElement != null) {
			indentationValue = indentationElement.getStringAttribute("value", indentation);
		}
		indentation = indentationValue;
		String attributePrefixValue = attributePrefix;
		XmlElement attributePrefixElement = element.getChild(CodeGenPreferences5.KEY_ATTRIBUTE_PREFIX,0);
		if (attributePrefixElement != null) {
			attributePrefixValue = attributePrefixElement.getStringAttribute("value", attributePrefix);
		}
		attributePrefix = attributePrefixValue;
		String localVariablePrefixValue = localVariablePrefix;
		XmlElement localVariablePrefixElement = element.getChild(CodeGenPreferences5.KEY_LOCAL_VARIABLE_PREFIX,0);
		if (localVariablePrefixElement != null) {
			localVariablePrefixValue = localVariablePrefixElement.getStringAttribute("value", localVariablePrefix);
		}
		localVariablePrefix = localVariablePrefixValue;
		String parameterPrefixValue = parameterPrefix;
		XmlElement parameterPrefixElement = element.getChild(CodeGenPreferences5.KEY_PARAMETER_PREFIX,0);
		if (parameterPrefixElement != null) {
			parameterPrefixValue = parameterPrefixElement.getStringAttribute("value", parameterPrefix);
		}
		parameterPrefix = parameterPrefixValue;
		boolean javaTemplateValue = javaTemplate;
		XmlElement javaTemplateElement = element.getChild(CodeGenPreferences5.KEY_JAVA_TEMPLATE,0);
		if (javaTemplateElement != null) {
			// getBooleanAttribute falls back to the field's current value, so a flag missing from
			// the file keeps its present state rather than turning false.
			javaTemplateValue = javaTemplateElement.getBooleanAttribute("value", javaTemplate);
		}
		javaTemplate = javaTemplateValue;
		boolean generateAssociationOperationsValue = generateAssociationOperations;
		XmlElement generateAssociationOperationsElement = element.getChild(CodeGenPreferences5.KEY_GENERATE_ASSOCIATION_OPERATIONS,0);
		if (generateAssociationOperationsElement != null) {
			generateAssociationOperationsValue = generateAssociationOperationsElement.getBooleanAttribute("value", generateAssociationOperations);
		}
		generateAssociationOperations = generateAssociationOperationsValue;
		byte associationImplementationValue = associationImplementation;
		XmlElement associationImplementationElement = element.getChild(CodeGenPreferences5.KEY_ASSOCIATION_IMPLEMENTATION,0);
		if (associationImplementationElement != null) {
			// getShortAttribute returns a short, and the cast narrows it to a byte by keeping only
			// its low eight bits. A saved 1 loads as 1, but a saved 300 loads as 44 (300 minus
			// 256), and nothing flags either. The fallback is the current byte, widened to a short
			// for the call.
			associationImplementationValue = (byte) associationImplementationElement.getShortAttribute("value", associationImplementation);
		}
		associationImplementation = associationImplementationValue;
		boolean cppTemplateValue = cppTemplate;
		XmlElement cppTemplateElement = element.getChild(CodeGenPreferences5.KEY_CPP_TEMPLATE,0);
		if (cppTemplateElement != null) {
			cppTemplateValue = cppTemplateElement.getBooleanAttribute("value", cppTemplate);
		}
		cppTemplate = cppTemplateValue;
		String defaultAttributeTypeValue = defaultAttributeType;
		XmlElement defaultAttributeTypeElement = element.getChild(CodeGenPreferences5.KEY_DEFAULT_ATTRIBUTE_TYPE,0);
		if (defaultAttributeTypeElement != null) {
			defaultAttributeTypeValue = defaultAttributeTypeElement.getStringAttribute("value", defaultAttributeType);
		}
		defaultAttributeType = defaultAttributeTypeValue;
		String defaultParameterTypeValue = defaultParameterType;
		XmlElement defaultParameterTypeElement = element.getChild(CodeGenPreferences5.KEY_DEFAULT_PARAMETER_TYPE,0);
		if (defaultParameterTypeElement != null) {
			defaultParameterTypeValue = defaultParameterTypeElement.getStringAttribute("value", defaultParameterType);
		}
		defaultParameterType = defaultParameterTypeValue;
		String defaultOperationReturnTypeValue = defaultOperationReturnType;
		XmlElement defaultOperationReturnTypeElement = element.getChild(CodeGenPreferences5.KEY_DEFAULT_OPERATION_RETURN_TYPE,0);
		if (defaultOperationReturnTypeElement != null) {
			defaultOperationReturnTypeValue = defaultOperationReturnTypeElement.getStringAttribute("value", defaultOperationReturnType);
		}
		defaultOperationReturnType = defaultOperationReturnTypeValue;
		boolean implementAbstractOperationsValue = implementAbstractOperations;
		XmlElement implementAbstractOperationsElement = element.getChild(CodeGenPreferences5.KEY_IMPLEMENT_ABSTRACT_OPERATIONS,0);
		if (implementAbstractOperationsElement != null) {
			implementAbstractOperationsValue = implementAbstractOperationsElement.getBooleanAttribute("value", implementAbstractOperations);
		}
		implementAbstractOperations = implementAbstractOperationsValue;
		boolean generateUnnamedAttributeValue = generateUnnamedAttribute;
		XmlElement generateUnnamedAttributeElement = element.getChild(CodeGenPreferences5.KEY_GENERATE_UNNAMED_ATTRIBUTE,0);
		if (generateUnnamedAttributeElement != null) {
			generateUnnamedAttributeValue = generateUnnamedAttributeElement.getBooleanAttribute("value", generateUnnamedAttribute);
		}
		generateUnnamedAttribute = generateUnnamedAttributeValue;
		byte standardValue = standard;
		XmlElement standardElement = element.getChild(CodeGenPreferences5.KEY_STANDARD,0);
		if (standardElement != null) {
			// Narrowed the same way as associationImplementation. A value outside 0 and 1 is
			// stored here without the error that setStandard would log.
			standardValue = (byte) standardElement.getShortAttribute("value", standard);
		}
		standard = standardValue;
		boolean pointerForCompositionValue = pointerForComposition;
		XmlElement pointerForCompositionElement = element.getChild(CodeGenPreferences5.KEY_POINTER_FOR_COMPOSITION,0);
		if (pointerForCompositionElement != null) {
			pointerForCompositionValue = pointerForCompositionElement.getBooleanAttribute("value", pointerForComposition);
		}
		pointerForComposition = pointerForCompositionValue;
		boolean generateSimpleCollectionOperationsValue = generateSimpleCollectionOperations;
		XmlElement generateSimpleCollectionOperationsElement = element.getChild(CodeGenPreferences5.KEY_GENERATE_SIMPLE_COLLECTION_OPERATIONS,0);
		if (generateSimpleCollectionOperationsElement != null) {
			generateSimpleCollectionOperationsValue = generateSimpleCollectionOperationsElement.getBooleanAttribute("value", generateSimpleCollectionOperations);
		}
		generateSimpleCollectionOperations = generateSimpleCollectionOperationsValue;
		boolean generateAdditionalCollectionOperationsValue = generateAdditionalCollectionOperations;
		XmlElement generateAdditionalCollectionOperationsElement = element.getChild(CodeGenPreferences5.KEY_GENERATE_ADDITIONAL_COLLECTION_OPERATIONS,0);
		if (generateAdditionalCollectionOperationsElement != null) {
			generateAdditionalCollectionOperationsValue = generateAdditionalCollectionOperationsElement.getBooleanAttribute("value", generateAdditionalCollectionOperations);
		}
		generateAdditionalCollectionOperations = generateAdditionalCollectionOperationsValue;
		boolean forceFirstAttributeCharacterToLowerCaseValue = forceFirstAttributeCharacterToLowerCase;
		XmlElement forceFirstAttributeCharacterToLowerCaseElement = element.getChild(CodeGenPreferences5.KEY_FORCE_FIRST_ATTRIBUTE_CHARACTER_TO_LOWER_CASE,0);
		if (forceFirstAttributeCharacterToLowerCaseElement != null) {
			forceFirstAttributeCharacterToLowerCaseValue = forceFirstAttributeCharacterToLowerCaseElement.getBooleanAttribute("value", forceFirstAttributeCharacterToLowerCase);
		}
		forceFirstAttributeCharacterToLowerCase = forceFirstAttributeCharacterToLowerCaseValue;
		boolean folderStructureFollowPackageValue = folderStructureFollowPackage;
		XmlElement folderStructureFollowPackageElement = element.getChild(CodeGenPreferences5.KEY_FOLDER_STRUCTURE_FOLLOW_PACKAGE,0);
		if (folderStructureFollowPackageElement != null) {
			folderStructureFollowPackageValue = folderStructureFollowPackageElement.getBooleanAttribute("value", folderStructureFollowPackage);
		}
		folderStructureFollowPackage = folderStructureFollowPackageValue;
		boolean allowFromLinkedProjectValue = allowFromLinkedProject;
		XmlElement allowFromLinkedProjectElement = element.getChild(CodeGenPreferences5.KEY_ALLOW_FROM_LINKED_PROJECT,0);
		if (allowFromLinkedProjectElement != null) {
			allowFromLinkedProjectValue = allowFromLinkedProjectElement.getBooleanAttribute("value", allowFromLinkedProject);
		}
		allowFromLinkedProject = allowFromLinkedProjectValue;
		boolean forceFirstOperationCharacterToLowerCaseValue = forceFirstOperationCharacterToLowerCase;
		XmlElement forceFirstOperationCharacterToLowerCaseElement = element.getChild(CodeGenPreferences5.KEY_FORCE_FIRST_OPERATION_CHARACTER_TO_LOWER_CASE,0);
		if (forceFirstOperationCharacterToLowerCaseElement != null) {
			forceFirstOperationCharacterToLowerCaseValue = forceFirstOperationCharacterToLowerCaseElement.getBooleanAttribute("value", forceFirstOperationCharacterToLowerCase);
		}
		forceFirstOperationCharacterToLowerCase = forceFirstOperationCharacterToLowerCaseValue;
		boolean forceFirstParameterCharacterToLowerCaseValue = forceFirstParameterCharacterToLowerCase;
		XmlElement forceFirstParameterCharacterToLowerCaseElement = element.getChild(CodeGenPreferences5.KEY_FORCE_FIRST_PARAMETER_CHARACTER_TO_LOWER_CASE,0);
		if (forceFirstParameterCharacterToLowerCaseElement != null) {
			forceFirstParameterCharacterToLowerCaseValue = forceFirstParameterCharacterToLowerCaseElement.getBooleanAttribute("value", forceFirstParameterCharacterToLowerCase);
		}
		forceFirstParameterCharacterToLowerCase = forceFirstParameterCharacterToLowerCaseValue;
		boolean groupByVisibilityValue = groupByVisibility;
		XmlElement groupByVisibilityElement = element.getChild(CodeGenPreferences5.KEY_GROUP_BY_VISIBILITY,0);
		if (groupByVisibilityElement != null) {
			groupByVisibilityValue = groupByVisibilityElement.getBooleanAttribute("value", groupByVisibility);
		}
		groupByVisibility = groupByVisibilityValue;
		boolean generateDependenciesValue = generateDependencies;
		XmlElement generateDependenciesElement = element.getChild(CodeGenPreferences5.KEY_GENERATE_DEPENDENCIES,0);
		if (generateDependenciesElement != null) {
			generateDependenciesValue = generateDependenciesElement.getBooleanAttribute("value", generateDependencies);
		}
		generateDependencies = generateDependenciesValue;
		String headerFileExtensionValue = headerFileExtension;
		XmlElement headerFileExtensionElement = element.getChild(CodeGenPreferences5.KEY_HEADER_FILE_EXTENSION,0);
		if (headerFileExtensionElement != null) {
			headerFileExtensionValue = headerFileExtensionElement.getStringAttribute("value", headerFileExtension);
		}
		headerFileExtension = headerFileExtensionValue;
		String sourceFileExtensionValue = sourceFileExtension;
		XmlElement sourceFileExtensionElement = element.getChild(CodeGenPreferences5.KEY_SOURCE_FILE_EXTENSION,0);
		if (sourceFileExtensionElement != null) {
			sourceFileExtensionValue = sourceFileExtensionElement.getStringAttribute("value", sourceFileExtension);
		}
		// Last setting read. Every field now holds either the XML value or its earlier value, and
		// since nothing was announced, a listener learns of a load only if something else notifies
		// it.
		sourceFileExtension = sourceFileExtensionValue;
	}
	
}
