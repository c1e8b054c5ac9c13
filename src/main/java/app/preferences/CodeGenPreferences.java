/*
 * Holds code-generation options as a bean that is saved to XML: name prefixes and templates,
 * default type names, byte option codes for version, association implementation and condition
 * generation, many boolean switches, and a template for generated method bodies. Each setter
 * stores its value and then calls the inherited firePropertyChange under its key string. The three
 * byte setters then log any code outside their option set, but they keep it. writeTo adds one
 * child element per setting holding a "value" attribute, and readFrom reads them back, leaving a
 * field unchanged when its child is absent. Loading assigns fields directly, so it fires no events
 * and runs no range checks.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class CodeGenPreferences extends XmlBoundBean {
    /**
     * A method-body template containing {class} and {operation} tokens and a newline between its
     * two statements; nothing in this class fills in the tokens. It only seeds the defaultBody
     * field, and writeTo saves the current defaultBody rather than this constant.
     */
    public static final String defaultBodyDefault = "// TODO - implement {class}.{operation}\nthrow new UnsupportedOperationException();";
    /**
     * The element name for the body template. Unlike the other settings, it is written with
     * addChild and setAttribute and read with getAttribute, not with the typed string calls.
     */
    public static final String defaultBodyKey = "DefaultBody";

    /**
     * This key belongs to the charReplacement field, which the accessors expose as
     * InvalidCharReplacement; the field name and the key text differ.
     */
    public static final String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";

    /**
     * This key is for the unnamedAttributeName string template, not for the
     * GENERATE_UNNAMED_ATTRIBUTE_KEY boolean; the two are separate settings with separate fields.
     */
    public static final String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";

    public static final String INDENTATION_KEY = "Indentation";

    public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";

    public static final String LOCAL_VARIABLE_PREFIX_KEY = "LocalVariablePrefix";

    public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";

    /**
     * The version codes are 0 and 1. VERSION_DEFAULT_OPTION is 1, the same value the constructor
     * gives the field.
     */
    public static final byte VERSION_OPTION_0 = 0;

    public static final byte VERSION_OPTION_1 = 1;

    public static final byte VERSION_DEFAULT_OPTION = VERSION_OPTION_1;

    public static final String VERSION_KEY = "Version";

    public static final String JAVA_TEMPLATE_KEY = "JavaTemplate";

    /**
     * There are eight association codes, 0 through 7, and setAssociationImplementation accepts
     * exactly these; DEFAULT is the same value as OPTION_0.
     */
    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_0 = 0;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_1 = 1;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_2 = 2;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_3 = 3;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_4 = 4;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_5 = 5;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_6 = 6;

    public static final byte ASSOCIATION_IMPLEMENTATION_OPTION_7 = 7;

    public static final byte ASSOCIATION_IMPLEMENTATION_DEFAULT = ASSOCIATION_IMPLEMENTATION_OPTION_0;

    public static final String ASSOCIATION_IMPLEMENTATION_KEY = "AssociationImplementation";

    public static final String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";

    public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";

    public static final String DEFAULT_PARAMETER_TYPE_KEY = "DefaultParameterType";

    /**
     * The text "DefaultOperationReturnType" is also a key in CodeFormatPreferences. The two beans
     * keep separate fields, and each writes into whatever element it is handed.
     */
    public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";

    public static final String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";

    public static final String GENERATE_ANT_BUILD_FILE_KEY = "GenerateAntBuildFile";

    public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";

    public static final String FOLLOW_CONVENTION_KEY = "FollowConvention";

    public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";

    public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";

    public static final String GENERATE_HASHCODE_EQUALS_OPERATIONS_KEY = "GenerateHashCodeAndEqualsOperations";

    public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";

    /**
     * There are three condition codes, 0 to 2, and no DEFAULT constant. The constructor starts at
     * OPTION_0, and setConditionGeneration passes only these three.
     */
    public static final byte CONDITION_GENERATION_OPTION_0 = 0;

    public static final byte CONDITION_GENERATION_OPTION_1 = 1;

    public static final byte CONDITION_GENERATION_OPTION_2 = 2;

    public static final String CONDITION_GENERATION_KEY = "ConditionGeneration";

    public static final String IMPORT_FULLY_QUALIFIED_KEY = "ImportFullyQualified";

    public static final String GENERATE_DEPENDENCIES_KEY = "GenerateDependencies";

    /**
     * Stored under INVALID_CHAR_REPLACEMENT_KEY; its default is "_", and the setter accepts any
     * string.
     */
    private String charReplacement;

    /**
     * Its default holds a ${classname} token, which is stored and saved as plain text with no
     * expansion here.
     */
    private String unnamedAttributeName;

    /**
     * The default is a single tab character; any string, including an empty one, is accepted and
     * saved.
     */
    private String indentation;

    private String attributePrefix;

    private String localVariablePrefix;

    private String parameterPrefix;

    /**
     * The byte-code fields (version, associationImplementation, conditionGeneration) can hold
     * values outside their option sets, because the setters only log such values and readFrom
     * never checks.
     */
    private byte version;

    private boolean javaTemplate;

    private byte associationImplementation;

    private boolean generateAssociationOperations;

    private String defaultAttributeType;

    private String defaultParameterType;

    private String defaultOperationReturnType;

    private boolean implementAbstractOperations;

    private boolean generateAntBuildFile;

    private boolean generateUnnamedAttribute;

    private boolean followConvention;

    private boolean generateSimpleCollectionOperations;

    private boolean generateAdditionalCollectionOperations;

    private boolean generateHashCodeAndEqualsOperations;

    private boolean allowFromLinkedProject;

    private byte conditionGeneration;

    private boolean importFullyQualified;

    private boolean generateDependencies;

    /**
     * Sets every field except defaultBody, which its own initializer has already set. Here the
     * default attribute and parameter types are "Object", while CodeFormatPreferences starts its
     * own type fields at "int".
     */
    public CodeGenPreferences() {
        charReplacement = "_";
        unnamedAttributeName = "Unnamed_${classname}_";
        indentation = "\t";
        attributePrefix = "_";
        localVariablePrefix = "l";
        parameterPrefix = "a";
        version = VERSION_OPTION_1;
        javaTemplate = true;
        associationImplementation = ASSOCIATION_IMPLEMENTATION_OPTION_0;
        generateAssociationOperations = true;
        defaultAttributeType = "Object";
        defaultParameterType = "Object";
        defaultOperationReturnType = "void";
        implementAbstractOperations = true;
        generateAntBuildFile = true;
        generateUnnamedAttribute = true;
        followConvention = true;
        generateSimpleCollectionOperations = false;
        generateAdditionalCollectionOperations = true;
        generateHashCodeAndEqualsOperations = false;
        allowFromLinkedProject = false;
        conditionGeneration = CONDITION_GENERATION_OPTION_0;
        importFullyQualified = true;
        generateDependencies = true;
    }

    /**
     * Each string setter stores the value with no null or empty check and fires the change with
     * the old and new values under its key.
     */
    public void setInvalidCharReplacement(String v) {
        String oldValue = charReplacement;
        charReplacement = v;
        firePropertyChange(INVALID_CHAR_REPLACEMENT_KEY, oldValue, charReplacement);
    }

    public String getInvalidCharReplacement() {
        return charReplacement;
    }

    public void setUnnamedAttributeName(String v) {
        String oldValue = unnamedAttributeName;
        unnamedAttributeName = v;
        firePropertyChange(UNNAMED_ATTRIBUTE_KEY, oldValue, unnamedAttributeName);
    }

    public String getUnnamedAttributeName() {
        return unnamedAttributeName;
    }

    public void setIndentation(String v) {
        String oldValue = indentation;
        indentation = v;
        firePropertyChange(INDENTATION_KEY, oldValue, indentation);
    }

    public String getIndentation() {
        return indentation;
    }

    public void setAttributePrefix(String v) {
        String oldValue = attributePrefix;
        attributePrefix = v;
        firePropertyChange(ATTRIBUTE_PREFIX_KEY, oldValue, attributePrefix);
    }

    public String getAttributePrefix() {
        return attributePrefix;
    }

    public void setLocalVariablePrefix(String v) {
        String oldValue = localVariablePrefix;
        localVariablePrefix = v;
        firePropertyChange(LOCAL_VARIABLE_PREFIX_KEY, oldValue, localVariablePrefix);
    }

    public String getLocalVariablePrefix() {
        return localVariablePrefix;
    }

    public void setParameterPrefix(String v) {
        String oldValue = parameterPrefix;
        parameterPrefix = v;
        firePropertyChange(PARAMETER_PREFIX_KEY, oldValue, parameterPrefix);
    }

    public String getParameterPrefix() {
        return parameterPrefix;
    }

    /**
     * Stores and notifies before checking, so codes 0 and 1 pass silently. Example: on a fresh
     * bean, setVersion((byte)2) keeps 2, fires the change from 1 to 2, then logs the
     * unknown-setting error naming Version.
     */
    public void setVersion(byte v) {
        byte oldValue = version;
        version = v;
        firePropertyChange(VERSION_KEY, new Byte(oldValue), new Byte(version));
        boolean valueFound = false;
        if (VERSION_OPTION_0 == version) valueFound = true;
        if (VERSION_OPTION_1 == version) valueFound = true;
        if (VERSION_DEFAULT_OPTION == version) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".Version");
    }

    public byte getVersion() {
        return version;
    }

    /**
     * The boolean setters wrap the old and new values with Boolean.valueOf and fire under their
     * key; no value is rejected.
     */
    public void setJavaTemplate(boolean v) {
        boolean oldValue = javaTemplate;
        javaTemplate = v;
        firePropertyChange(JAVA_TEMPLATE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(javaTemplate));
    }

    public boolean isJavaTemplate() {
        return javaTemplate;
    }

    /**
     * Accepts 0 to 7 without logging. setAssociationImplementation((byte)8) still stores 8 and
     * fires the change, then logs an error naming AssociationImplementation.
     */
    public void setAssociationImplementation(byte v) {
        byte oldValue = associationImplementation;
        associationImplementation = v;
        firePropertyChange(ASSOCIATION_IMPLEMENTATION_KEY, new Byte(oldValue), new Byte(associationImplementation));
        boolean valueFound = false;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_0 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_1 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_2 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_3 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_4 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_5 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_6 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_OPTION_7 == associationImplementation) valueFound = true;
        if (ASSOCIATION_IMPLEMENTATION_DEFAULT == associationImplementation) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".AssociationImplementation");
    }

    public byte getAssociationImplementation() {
        return associationImplementation;
    }

    public void setGenerateAssociationOperations(boolean v) {
        boolean oldValue = generateAssociationOperations;
        generateAssociationOperations = v;
        firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateAssociationOperations));
    }

    public boolean isGenerateAssociationOperations() {
        return generateAssociationOperations;
    }

    public void setDefaultAttributeType(String v) {
        String oldValue = defaultAttributeType;
        defaultAttributeType = v;
        firePropertyChange(DEFAULT_ATTRIBUTE_TYPE_KEY, oldValue, defaultAttributeType);
    }

    public String getDefaultAttributeType() {
        return defaultAttributeType;
    }

    public void setDefaultParameterType(String v) {
        String oldValue = defaultParameterType;
        defaultParameterType = v;
        firePropertyChange(DEFAULT_PARAMETER_TYPE_KEY, oldValue, defaultParameterType);
    }

    public String getDefaultParameterType() {
        return defaultParameterType;
    }

    public void setDefaultOperationReturnType(String v) {
        String oldValue = defaultOperationReturnType;
        defaultOperationReturnType = v;
        firePropertyChange(DEFAULT_OPERATION_RETURN_TYPE_KEY, oldValue, defaultOperationReturnType);
    }

    public String getDefaultOperationReturnType() {
        return defaultOperationReturnType;
    }

    public void setImplementAbstractOperations(boolean v) {
        boolean oldValue = implementAbstractOperations;
        implementAbstractOperations = v;
        firePropertyChange(IMPLEMENT_ABSTRACT_OPERATIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(implementAbstractOperations));
    }

    public boolean isImplementAbstractOperations() {
        return implementAbstractOperations;
    }

    public void setGenerateAntBuildFile(boolean v) {
        boolean oldValue = generateAntBuildFile;
        generateAntBuildFile = v;
        firePropertyChange(GENERATE_ANT_BUILD_FILE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateAntBuildFile));
    }

    public boolean isGenerateAntBuildFile() {
        return generateAntBuildFile;
    }

    public void setGenerateUnnamedAttribute(boolean v) {
        boolean oldValue = generateUnnamedAttribute;
        generateUnnamedAttribute = v;
        firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateUnnamedAttribute));
    }

    public boolean isGenerateUnnamedAttribute() {
        return generateUnnamedAttribute;
    }

    public void setFollowConvention(boolean v) {
        boolean oldValue = followConvention;
        followConvention = v;
        firePropertyChange(FOLLOW_CONVENTION_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(followConvention));
    }

    public boolean isFollowConvention() {
        return followConvention;
    }

    public void setGenerateSimpleCollectionOperations(boolean v) {
        boolean oldValue = generateSimpleCollectionOperations;
        generateSimpleCollectionOperations = v;
        firePropertyChange(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateSimpleCollectionOperations));
    }

    public boolean isGenerateSimpleCollectionOperations() {
        return generateSimpleCollectionOperations;
    }

    public void setGenerateAdditionalCollectionOperations(boolean v) {
        boolean oldValue = generateAdditionalCollectionOperations;
        generateAdditionalCollectionOperations = v;
        firePropertyChange(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateAdditionalCollectionOperations));
    }

    public boolean isGenerateAdditionalCollectionOperations() {
        return generateAdditionalCollectionOperations;
    }

    public void setGenerateHashCodeAndEqualsOperations(boolean v) {
        boolean oldValue = generateHashCodeAndEqualsOperations;
        generateHashCodeAndEqualsOperations = v;
        firePropertyChange(GENERATE_HASHCODE_EQUALS_OPERATIONS_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateHashCodeAndEqualsOperations));
    }

    public boolean isGenerateHashCodeAndEqualsOperations() {
        return generateHashCodeAndEqualsOperations;
    }

    public void setAllowFromLinkedProject(boolean v) {
        boolean oldValue = allowFromLinkedProject;
        allowFromLinkedProject = v;
        firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(allowFromLinkedProject));
    }

    public boolean isAllowFromLinkedProject() {
        return allowFromLinkedProject;
    }

    /**
     * Only codes 0, 1 and 2 pass. A code of 3 is still stored and announced, and only then logged.
     */
    public void setConditionGeneration(byte v) {
        byte oldValue = conditionGeneration;
        conditionGeneration = v;
        firePropertyChange(CONDITION_GENERATION_KEY, new Byte(oldValue), new Byte(conditionGeneration));
        boolean valueFound = false;
        if (CONDITION_GENERATION_OPTION_0 == conditionGeneration) valueFound = true;
        if (CONDITION_GENERATION_OPTION_1 == conditionGeneration) valueFound = true;
        if (CONDITION_GENERATION_OPTION_2 == conditionGeneration) valueFound = true;
        if (!valueFound) Logger.error("unknown setting on VPPreference: " + this + ".ConditionGeneration");
    }

    public byte getConditionGeneration() {
        return conditionGeneration;
    }

    public void setImportFullyQualified(boolean v) {
        boolean oldValue = importFullyQualified;
        importFullyQualified = v;
        firePropertyChange(IMPORT_FULLY_QUALIFIED_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(importFullyQualified));
    }

    public boolean isImportFullyQualified() {
        return importFullyQualified;
    }

    public void setGenerateDependencies(boolean v) {
        boolean oldValue = generateDependencies;
        generateDependencies = v;
        firePropertyChange(GENERATE_DEPENDENCIES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(generateDependencies));
    }

    public boolean isGenerateDependencies() {
        return generateDependencies;
    }

    /**
     * Declared after the methods, but instance initializers run before the constructor body, so
     * every new instance starts with defaultBodyDefault.
     */
    private String defaultBody = defaultBodyDefault;

    /**
     * The parameter shadows the field, so "this." marks the field. The event's new value is the
     * parameter, which at that moment equals the field.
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
     * Writes the body template first, then one createChild element per remaining setting, each
     * with a "value" attribute typed per field: string, short for byte codes, boolean for flags.
     * readFrom fetches each key by name and index 0, so each setting here needs a matching read
     * with the same key and type.
     */
    @Override
    public void writeTo(XmlElement workingElement) {
		// Uses addChild and setAttribute rather than createChild and setStringAttribute, and
		// readFrom pairs this with getAttribute; changing one call without the other would stop
		// the body template from round-tripping.
		workingElement.addChild(defaultBodyKey).setAttribute("value", defaultBody);
        String currentValue;
        XmlElement currentElement;
        currentValue = charReplacement;
        currentElement = workingElement.createChild(INVALID_CHAR_REPLACEMENT_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = unnamedAttributeName;
        currentElement = workingElement.createChild(UNNAMED_ATTRIBUTE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = indentation;
        currentElement = workingElement.createChild(INDENTATION_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = attributePrefix;
        currentElement = workingElement.createChild(ATTRIBUTE_PREFIX_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = localVariablePrefix;
        currentElement = workingElement.createChild(LOCAL_VARIABLE_PREFIX_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = parameterPrefix;
        currentElement = workingElement.createChild(PARAMETER_PREFIX_KEY);
        currentElement.setStringAttribute("value", currentValue);
        byte currentByteValue;
        currentByteValue = version;
        currentElement = workingElement.createChild(VERSION_KEY);
        // A byte widened to a short keeps its value, so version 1 is written as 1 and association
        // code 7 as 7.
        currentElement.setShortAttribute("value", (short)currentByteValue);
        boolean currentBooleanValue;
        currentBooleanValue = javaTemplate;
        currentElement = workingElement.createChild(JAVA_TEMPLATE_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentByteValue = associationImplementation;
        currentElement = workingElement.createChild(ASSOCIATION_IMPLEMENTATION_KEY);
        currentElement.setShortAttribute("value", (short)currentByteValue);
        currentBooleanValue = generateAssociationOperations;
        currentElement = workingElement.createChild(GENERATE_ASSOCIATION_OPERATIONS_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentValue = defaultAttributeType;
        currentElement = workingElement.createChild(DEFAULT_ATTRIBUTE_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = defaultParameterType;
        currentElement = workingElement.createChild(DEFAULT_PARAMETER_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentValue = defaultOperationReturnType;
        currentElement = workingElement.createChild(DEFAULT_OPERATION_RETURN_TYPE_KEY);
        currentElement.setStringAttribute("value", currentValue);
        currentBooleanValue = implementAbstractOperations;
        currentElement = workingElement.createChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateAntBuildFile;
        currentElement = workingElement.createChild(GENERATE_ANT_BUILD_FILE_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateUnnamedAttribute;
        currentElement = workingElement.createChild(GENERATE_UNNAMED_ATTRIBUTE_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = followConvention;
        currentElement = workingElement.createChild(FOLLOW_CONVENTION_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateSimpleCollectionOperations;
        currentElement = workingElement.createChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateAdditionalCollectionOperations;
        currentElement = workingElement.createChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateHashCodeAndEqualsOperations;
        currentElement = workingElement.createChild(GENERATE_HASHCODE_EQUALS_OPERATIONS_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = allowFromLinkedProject;
        currentElement = workingElement.createChild(ALLOW_FROM_LINKED_PROJECT_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentByteValue = conditionGeneration;
        currentElement = workingElement.createChild(CONDITION_GENERATION_KEY);
        currentElement.setShortAttribute("value", (short)currentByteValue);
        currentBooleanValue = importFullyQualified;
        currentElement = workingElement.createChild(IMPORT_FULLY_QUALIFIED_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
        currentBooleanValue = generateDependencies;
        currentElement = workingElement.createChild(GENERATE_DEPENDENCIES_KEY);
        currentElement.setBooleanAttribute("value", currentBooleanValue);
    }

    /**
     * Reads the body template first, then each setting by key at index 0, passing the current
     * field as the fallback. A missing child leaves the field unchanged. Fields are assigned
     * directly, so no firePropertyChange calls happen and no code is range-checked during loading.
     */
    @Override
    public void readFrom(XmlElement workingElement) {
		XmlElement el;
		el = workingElement.getChild(defaultBodyKey, 0);
		// Without a body element, defaultBody keeps its current value, which for a fresh instance
		// is defaultBodyDefault.
		if (el != null)
			defaultBody = el.getAttribute("value", defaultBody);
        String currentValue;
        XmlElement currentElement;
        currentValue = charReplacement;
        currentElement = workingElement.getChild(INVALID_CHAR_REPLACEMENT_KEY, 0);
        // Each string follows the same pattern: start from the field, override it only if the
        // child exists, then assign the result back.
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", charReplacement);
        charReplacement = currentValue;
        currentValue = unnamedAttributeName;
        currentElement = workingElement.getChild(UNNAMED_ATTRIBUTE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", unnamedAttributeName);
        unnamedAttributeName = currentValue;
        currentValue = indentation;
        currentElement = workingElement.getChild(INDENTATION_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", indentation);
        indentation = currentValue;
        currentValue = attributePrefix;
        currentElement = workingElement.getChild(ATTRIBUTE_PREFIX_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", attributePrefix);
        attributePrefix = currentValue;
        currentValue = localVariablePrefix;
        currentElement = workingElement.getChild(LOCAL_VARIABLE_PREFIX_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", localVariablePrefix);
        localVariablePrefix = currentValue;
        currentValue = parameterPrefix;
        currentElement = workingElement.getChild(PARAMETER_PREFIX_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", parameterPrefix);
        parameterPrefix = currentValue;
        byte currentByteValue;
        currentByteValue = version;
        currentElement = workingElement.getChild(VERSION_KEY, 0);
        // The narrowing cast keeps the low 8 bits: a saved 1 reads as 1, and a saved 257 would
        // also read as 1.
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", version);
        version = currentByteValue;
        boolean currentBooleanValue;
        currentBooleanValue = javaTemplate;
        currentElement = workingElement.getChild(JAVA_TEMPLATE_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", javaTemplate);
        javaTemplate = currentBooleanValue;
        currentByteValue = associationImplementation;
        currentElement = workingElement.getChild(ASSOCIATION_IMPLEMENTATION_KEY, 0);
        // An association code outside 0 to 7 in the file is kept here with no log line, because
        // the setter and its check are bypassed.
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", associationImplementation);
        associationImplementation = currentByteValue;
        currentBooleanValue = generateAssociationOperations;
        currentElement = workingElement.getChild(GENERATE_ASSOCIATION_OPERATIONS_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateAssociationOperations);
        generateAssociationOperations = currentBooleanValue;
        currentValue = defaultAttributeType;
        currentElement = workingElement.getChild(DEFAULT_ATTRIBUTE_TYPE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultAttributeType);
        defaultAttributeType = currentValue;
        currentValue = defaultParameterType;
        currentElement = workingElement.getChild(DEFAULT_PARAMETER_TYPE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultParameterType);
        defaultParameterType = currentValue;
        currentValue = defaultOperationReturnType;
        currentElement = workingElement.getChild(DEFAULT_OPERATION_RETURN_TYPE_KEY, 0);
        if (currentElement != null) currentValue = currentElement.getStringAttribute("value", defaultOperationReturnType);
        defaultOperationReturnType = currentValue;
        currentBooleanValue = implementAbstractOperations;
        currentElement = workingElement.getChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", implementAbstractOperations);
        implementAbstractOperations = currentBooleanValue;
        currentBooleanValue = generateAntBuildFile;
        currentElement = workingElement.getChild(GENERATE_ANT_BUILD_FILE_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateAntBuildFile);
        generateAntBuildFile = currentBooleanValue;
        currentBooleanValue = generateUnnamedAttribute;
        currentElement = workingElement.getChild(GENERATE_UNNAMED_ATTRIBUTE_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateUnnamedAttribute);
        generateUnnamedAttribute = currentBooleanValue;
        currentBooleanValue = followConvention;
        currentElement = workingElement.getChild(FOLLOW_CONVENTION_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", followConvention);
        followConvention = currentBooleanValue;
        currentBooleanValue = generateSimpleCollectionOperations;
        currentElement = workingElement.getChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateSimpleCollectionOperations);
        generateSimpleCollectionOperations = currentBooleanValue;
        currentBooleanValue = generateAdditionalCollectionOperations;
        currentElement = workingElement.getChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateAdditionalCollectionOperations);
        generateAdditionalCollectionOperations = currentBooleanValue;
        currentBooleanValue = generateHashCodeAndEqualsOperations;
        currentElement = workingElement.getChild(GENERATE_HASHCODE_EQUALS_OPERATIONS_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateHashCodeAndEqualsOperations);
        generateHashCodeAndEqualsOperations = currentBooleanValue;
        currentBooleanValue = allowFromLinkedProject;
        currentElement = workingElement.getChild(ALLOW_FROM_LINKED_PROJECT_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", allowFromLinkedProject);
        allowFromLinkedProject = currentBooleanValue;
        currentByteValue = conditionGeneration;
        currentElement = workingElement.getChild(CONDITION_GENERATION_KEY, 0);
        // Condition codes are narrowed the same way, with no check against the 0 to 2 options.
        if (currentElement != null) currentByteValue = (byte)currentElement.getShortAttribute("value", conditionGeneration);
        conditionGeneration = currentByteValue;
        currentBooleanValue = importFullyQualified;
        currentElement = workingElement.getChild(IMPORT_FULLY_QUALIFIED_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", importFullyQualified);
        importFullyQualified = currentBooleanValue;
        currentBooleanValue = generateDependencies;
        currentElement = workingElement.getChild(GENERATE_DEPENDENCIES_KEY, 0);
        if (currentElement != null) currentBooleanValue = currentElement.getBooleanAttribute("value", generateDependencies);
        // generateDependencies is read last. Adding a setting means adding a field default in the
        // constructor, a block in writeTo and a block here, all using the same key and attribute
        // type.
        generateDependencies = currentBooleanValue;
    }
}
