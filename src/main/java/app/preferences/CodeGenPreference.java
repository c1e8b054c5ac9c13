/*
 * Holds code-generation settings (file extensions, default type names, brace styles, blank-line
 * counts, flags, indentation, collection type, encoding and body templates) in one bean whose
 * fields start at their *_DEFAULT constants. Each setter stores the new value and calls
 * firePropertyChange under the field's *_KEY constant; byte-coded settings then check the value
 * against their numbered constants and log an error on a mismatch, nothing more. writeTo emits one
 * child element per setting, named by that key and holding a "value" attribute. readFrom looks up
 * the same keys and keeps the current value for any key it doesn't find.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public class CodeGenPreference extends XmlBoundBean {

    /**
     * Instance fields may use the static defaults declared further down because static fields are
     * initialised when the class loads, before any instance exists, so every new bean starts with
     * all settings at their defaults.
     */
    private String headerFileExtension = HEADER_EXTENSION_DEFAULT;
    /**
     * Extensions and type names are free strings; no setter checks for null, empty text or a
     * leading dot, and writeTo passes them to setAttribute as they are.
     */
    private String sourceFileExtension = SOURCE_EXTENSION_DEFAULT;
    private String attributeType = ATTRIBUTE_TYPE_DEFAULT;
    private String operationReturnType = OPERATION_RETURN_TYPE_DEFAULT;
    private String parameterType = PARAMETER_TYPE_DEFAULT;
    /**
     * Brace settings are byte codes; the shown code defines only 0 and 1 for each, and the
     * matching setters log an error for any other value but still keep it.
     */
    private byte braceOnClassDeclaration = BRACE_CLASS_DEFAULT;
    private byte braceOnConstructorDeclaration = BRACE_CONSTRUCTOR_DEFAULT;
    private byte braceOnMethodDeclaration = BRACE_METHOD_DEFAULT;
    private byte braceOnEnumDeclaration = BRACE_ENUM_DEFAULT;
    /**
     * Blank-line counts are shorts with no range check, so a negative count is stored, announced
     * and written exactly as given.
     */
    private short linesBeforeIncludeDirective = LINES_INCLUDE_BEFORE_DEFAULT;
    private short linesAfterIncludeDirective = LINES_INCLUDE_AFTER_DEFAULT;
    private short linesBeforeFirstDeclaration = LINES_FIRST_DECLARATION_DEFAULT;
    private short linesBeforeDiffKindDeclaration = LINES_DIFF_KIND_DEFAULT;
    private short linesBeforeFieldDeclaration = LINES_FIELD_DEFAULT;
    private short linesBeforeMethodDeclaration = LINES_METHOD_DEFAULT;
    private short linesInEmptyBody = LINES_EMPTY_BODY_DEFAULT;
    /**
     * These flags are independent of each other: setting one never changes another, even where
     * their names suggest related behaviour.
     */
    private boolean removeMethodBodyAfterChangedToAbstractMethod = REMOVE_BODY_DEFAULT;
    private boolean addUsingInsteadOfQualifiedName = ADD_USING_DEFAULT;
    private boolean usingQualifiedNameForReferenceType = QUALIFIED_NAME_DEFAULT;
    /**
     * The indentation policy is a byte code checked like the brace codes, while the indentation
     * size beside it is a plain short with no check.
     */
    private byte indentationPolicy = INDENTATION_POLICY_DEFAULT;
    private short indentationSize = INDENTATION_SIZE_DEFAULT;
    /**
     * The collection type is a byte code checked against COLLECTION_TYPE_0 and _1; the association
     * data type below is a separate free string and is not tied to it by any code here.
     */
    private byte collectionType = COLLECTION_TYPE_DEFAULT;
    private String dataTypeForAssociationCollectionType = ASSOCIATION_COLLECTION_DEFAULT;
    private boolean autoRealizeInterface = AUTO_REALIZE_DEFAULT;
    /**
     * The system-default flag and the encoding name are kept side by side; setting the flag leaves
     * textFileEncoding untouched, and both are always written and read.
     */
    private boolean textFileEncodingUseSystemDefault = ENCODING_SYSTEM_DEFAULT;
    private String textFileEncoding = ENCODING_DEFAULT;
    private boolean useIsPrefixForReturnBooleanGetters = IS_PREFIX_DEFAULT;
    /**
     * Template strings carry placeholders in braces such as {class}, {operation}, {attribute} and
     * {parameter}; this class stores and writes them verbatim and performs no substitution.
     */
    private String operationTemplate = OPERATION_TEMPLATE_DEFAULT;
    private String getterTemplate = GETTER_TEMPLATE_DEFAULT;
    private String setterTemplate = SETTER_TEMPLATE_DEFAULT;
    private boolean folderStructureFollowPackage = FOLDER_STRUCTURE_DEFAULT;
    /**
     * Each setting pairs a *_DEFAULT constant, its field's starting value, with a *_KEY constant
     * used both as the property name for firePropertyChange and as the XML child element name, so
     * changing a key string stops readFrom from finding values written under the old one.
     */
    public static final String HEADER_EXTENSION_DEFAULT = ".h";
    public static final String HEADER_FILE_EXTENSION_KEY = "HeaderFileExtension";
    public static final String SOURCE_EXTENSION_DEFAULT = ".cpp";
    public static final String SOURCE_FILE_EXTENSION_KEY = "SourceFileExtension";
    public static final String ATTRIBUTE_TYPE_DEFAULT = "int";
    public static final String ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
    public static final String OPERATION_RETURN_TYPE_DEFAULT = "void";
    public static final String OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";
    public static final String PARAMETER_TYPE_DEFAULT = "int";
    public static final String PARAMETER_TYPE_KEY = "DefaultParameterType";
    /**
     * For each byte-coded setting the _0 and _1 constants are the values its setter accepts
     * without logging, and the default is one of them.
     */
    public static final byte BRACE_CLASS_STYLE_0 = 0;
    public static final byte BRACE_CLASS_STYLE_1 = 1;
    public static final byte BRACE_CLASS_DEFAULT = BRACE_CLASS_STYLE_0;
    public static final String BRACE_CLASS_KEY = "BraceOnClassDeclaration";
    public static final byte BRACE_CONSTRUCTOR_STYLE_0 = 0;
    public static final byte BRACE_CONSTRUCTOR_STYLE_1 = 1;
    public static final byte BRACE_CONSTRUCTOR_DEFAULT = BRACE_CONSTRUCTOR_STYLE_0;
    public static final String BRACE_CONSTRUCTOR_KEY = "BraceOnConstructorDeclaration";
    public static final byte BRACE_METHOD_STYLE_0 = 0;
    public static final byte BRACE_METHOD_STYLE_1 = 1;
    public static final byte BRACE_METHOD_DEFAULT = BRACE_METHOD_STYLE_0;
    public static final String BRACE_METHOD_KEY = "BraceOnMethodDeclaration";
    public static final byte BRACE_ENUM_STYLE_0 = 0;
    public static final byte BRACE_ENUM_STYLE_1 = 1;
    public static final byte BRACE_ENUM_DEFAULT = BRACE_ENUM_STYLE_0;
    public static final String BRACE_ENUM_KEY = "BraceOnEnumDeclaration";
    /**
     * Default blank-line counts are 0 before include directives and before field declarations, and
     * 1 for the other spacing settings, including the empty body.
     */
    public static final short LINES_INCLUDE_BEFORE_DEFAULT = 0;
    public static final String LINES_INCLUDE_BEFORE_KEY = "LinesBeforeIncludeDirective";
    public static final short LINES_INCLUDE_AFTER_DEFAULT = 1;
    public static final String LINES_INCLUDE_AFTER_KEY = "LinesAfterIncludeDirective";
    public static final short LINES_FIRST_DECLARATION_DEFAULT = 1;
    public static final String LINES_FIRST_DECLARATION_KEY = "LinesBeforeFirstDeclaration";
    public static final short LINES_DIFF_KIND_DEFAULT = 1;
    public static final String LINES_DIFF_KIND_KEY = "LinesBeforeDiffKindDeclaration";
    public static final short LINES_FIELD_DEFAULT = 0;
    public static final String LINES_FIELD_KEY = "LinesBeforeFieldDeclaration";
    public static final short LINES_METHOD_DEFAULT = 1;
    public static final String LINES_METHOD_KEY = "LinesBeforeMethodDeclaration";
    public static final short LINES_EMPTY_BODY_DEFAULT = 1;
    public static final String LINES_EMPTY_BODY_KEY = "LinesInEmptyBody";
    /**
     * Two of these three flags default to true; only the qualified-name flag starts false.
     */
    public static final boolean REMOVE_BODY_DEFAULT = true;
    public static final String REMOVE_BODY_KEY = "RemoveMethodBodyAfterChangedToAbstractMethod";
    public static final boolean ADD_USING_DEFAULT = true;
    public static final String ADD_USING_KEY = "AddUsingInsteadOfQualifiedName";
    public static final boolean QUALIFIED_NAME_DEFAULT = false;
    public static final String QUALIFIED_NAME_KEY = "UsingQualifiedNameForReferenceType";
    /**
     * The indentation policy codes follow the same 0/1 scheme as the brace styles and also default
     * to 0.
     */
    public static final byte INDENTATION_POLICY_0 = 0;
    public static final byte INDENTATION_POLICY_1 = 1;
    public static final byte INDENTATION_POLICY_DEFAULT = INDENTATION_POLICY_0;
    public static final String INDENTATION_POLICY_KEY = "IndentationPolicy";
    /**
     * The indentation size default is a count of 1; nothing here says whether it counts spaces,
     * tabs or levels.
     */
    public static final short INDENTATION_SIZE_DEFAULT = 1;
    public static final String INDENTATION_SIZE_KEY = "IndentationSize";
    public static final byte COLLECTION_TYPE_0 = 0;
    public static final byte COLLECTION_TYPE_1 = 1;
    /**
     * Unlike the brace and indentation codes, collection type defaults to its 1 constant rather
     * than 0.
     */
    public static final byte COLLECTION_TYPE_DEFAULT = COLLECTION_TYPE_1;
    public static final String COLLECTION_TYPE_KEY = "CollectionType";
    public static final String ASSOCIATION_COLLECTION_DEFAULT = "std::vector";
    public static final String ASSOCIATION_COLLECTION_KEY = "DataTypeForAssociationCollectionType";
    /**
     * Interface auto-realisation and folder-per-package layout both default to false.
     */
    public static final boolean AUTO_REALIZE_DEFAULT = false;
    public static final String AUTO_REALIZE_KEY = "AutoRealizeInterface";
    /**
     * Using the system default defaults to true, so the "UTF-8" name below is stored but paired
     * with a flag that starts on; this class never chooses between the two.
     */
    public static final boolean ENCODING_SYSTEM_DEFAULT = true;
    public static final String ENCODING_SYSTEM_DEFAULT_KEY = "TextFileEncodingUseSystemDefault";
    public static final String ENCODING_DEFAULT = "UTF-8";
    public static final String ENCODING_KEY = "TextFileEncoding";
    public static final boolean IS_PREFIX_DEFAULT = true;
    public static final String IS_PREFIX_KEY = "UseIsPrefixForReturnBooleanGetters";
    /**
     * The operation template default spans two lines through the embedded \n and carries {class}
     * and {operation} placeholders.
     */
    public static final String OPERATION_TEMPLATE_DEFAULT = "// TODO - implement {class}::{operation}\nthrow \"Not yet implemented\";";
    public static final String OPERATION_TEMPLATE_KEY = "OperationTemplate";
    /**
     * The getter and setter defaults use {attribute}, and the setter also uses {parameter}.
     */
    public static final String GETTER_TEMPLATE_DEFAULT = "return this->{attribute};";
    public static final String GETTER_TEMPLATE_KEY = "GetterTemplate";
    public static final String SETTER_TEMPLATE_DEFAULT = "this->{attribute} = {parameter};";
    public static final String SETTER_TEMPLATE_KEY = "SetterTemplate";
    public static final boolean FOLDER_STRUCTURE_DEFAULT = false;
    public static final String FOLDER_STRUCTURE_KEY = "FolderStructureFollowPackage";


    /**
     * Every String setter follows this pattern: keep the old value, assign, then fire a change
     * under the matching key with old and new values. No null or empty check is made, so a null
     * extension is stored, announced and later handed to setAttribute by writeTo.
     */
    public void setHeaderFileExtension(String value) {
        String oldValue = headerFileExtension;
        headerFileExtension = value;
        firePropertyChange(HEADER_FILE_EXTENSION_KEY, oldValue, value);
    }

    public String getHeaderFileExtension() {
        return headerFileExtension;
    }

    /**
     * Same store-then-fire pattern as the header extension, keyed by SOURCE_FILE_EXTENSION_KEY.
     */
    public void setSourceFileExtension(String value) {
        String oldValue = sourceFileExtension;
        sourceFileExtension = value;
        firePropertyChange(SOURCE_FILE_EXTENSION_KEY, oldValue, value);
    }

    public String getSourceFileExtension() {
        return sourceFileExtension;
    }

    /**
     * The three default-type setters accept any text, including names that aren't valid types;
     * nothing is parsed here.
     */
    public void setAttributeType(String value) {
        String oldValue = attributeType;
        attributeType = value;
        firePropertyChange(ATTRIBUTE_TYPE_KEY, oldValue, value);
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setOperationReturnType(String value) {
        String oldValue = operationReturnType;
        operationReturnType = value;
        firePropertyChange(OPERATION_RETURN_TYPE_KEY, oldValue, value);
    }

    public String getOperationReturnType() {
        return operationReturnType;
    }

    public void setParameterType(String value) {
        String oldValue = parameterType;
        parameterType = value;
        firePropertyChange(PARAMETER_TYPE_KEY, oldValue, value);
    }

    public String getParameterType() {
        return parameterType;
    }

    /**
     * Stores and announces the value before checking it, so listeners see even an unknown code;
     * validity only decides whether an error is logged, and the field keeps the value either way.
     * From a fresh bean, setBraceOnClassDeclaration((byte) 2) stores 2, fires 0 → 2, then logs
     * because 2 matches neither style constant.
     */
    public void setBraceOnClassDeclaration(byte value) {
        byte oldValue = braceOnClassDeclaration;
        braceOnClassDeclaration = value;
        firePropertyChange(BRACE_CLASS_KEY, new Byte(oldValue), new Byte(value));
        // valid becomes true when the value equals either style constant; the tests are
        // independent ifs, so their order has no effect on the outcome.
        boolean valid = false;
        if (BRACE_CLASS_STYLE_0 == value) {
            valid = true;
        }
        if (BRACE_CLASS_STYLE_1 == value) {
            valid = true;
        }
        if (BRACE_CLASS_STYLE_0 == value) {
            valid = true;
        }
        // The message concatenates this, so the bean's toString output appears in the log,
        // followed by the key of the setting that got the unknown code.
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + BRACE_CLASS_KEY);
    }

    public byte getBraceOnClassDeclaration() {
        return braceOnClassDeclaration;
    }

    /**
     * Same store, fire, then check sequence as the class brace setter, using the constructor brace
     * constants and key.
     */
    public void setBraceOnConstructorDeclaration(byte value) {
        byte oldValue = braceOnConstructorDeclaration;
        braceOnConstructorDeclaration = value;
        firePropertyChange(BRACE_CONSTRUCTOR_KEY, new Byte(oldValue), new Byte(value));
        boolean valid = false;
        if (BRACE_CONSTRUCTOR_STYLE_0 == value) {
            valid = true;
        }
        if (BRACE_CONSTRUCTOR_STYLE_1 == value) {
            valid = true;
        }
        if (BRACE_CONSTRUCTOR_STYLE_0 == value) {
            valid = true;
        }
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + BRACE_CONSTRUCTOR_KEY);
    }

    public byte getBraceOnConstructorDeclaration() {
        return braceOnConstructorDeclaration;
    }

    /**
     * Same store, fire, then check sequence, using the method brace constants and key; an unknown
     * code is kept and only logged.
     */
    public void setBraceOnMethodDeclaration(byte value) {
        byte oldValue = braceOnMethodDeclaration;
        braceOnMethodDeclaration = value;
        firePropertyChange(BRACE_METHOD_KEY, new Byte(oldValue), new Byte(value));
        boolean valid = false;
        if (BRACE_METHOD_STYLE_0 == value) {
            valid = true;
        }
        if (BRACE_METHOD_STYLE_1 == value) {
            valid = true;
        }
        if (BRACE_METHOD_STYLE_0 == value) {
            valid = true;
        }
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + BRACE_METHOD_KEY);
    }

    public byte getBraceOnMethodDeclaration() {
        return braceOnMethodDeclaration;
    }

    /**
     * Same store, fire, then check sequence for enum braces; a value such as -1 fires the change
     * and then logs under BRACE_ENUM_KEY.
     */
    public void setBraceOnEnumDeclaration(byte value) {
        byte oldValue = braceOnEnumDeclaration;
        braceOnEnumDeclaration = value;
        firePropertyChange(BRACE_ENUM_KEY, new Byte(oldValue), new Byte(value));
        boolean valid = false;
        if (BRACE_ENUM_STYLE_0 == value) {
            valid = true;
        }
        if (BRACE_ENUM_STYLE_1 == value) {
            valid = true;
        }
        if (BRACE_ENUM_STYLE_0 == value) {
            valid = true;
        }
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + BRACE_ENUM_KEY);
    }

    public byte getBraceOnEnumDeclaration() {
        return braceOnEnumDeclaration;
    }

    /**
     * Short setters box both values with new Short before firing and apply no range limit; a value
     * such as -1 is stored, announced and later written unchanged.
     */
    public void setLinesBeforeIncludeDirective(short value) {
        short oldValue = linesBeforeIncludeDirective;
        linesBeforeIncludeDirective = value;
        firePropertyChange(LINES_INCLUDE_BEFORE_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesBeforeIncludeDirective() {
        return linesBeforeIncludeDirective;
    }

    public void setLinesAfterIncludeDirective(short value) {
        short oldValue = linesAfterIncludeDirective;
        linesAfterIncludeDirective = value;
        firePropertyChange(LINES_INCLUDE_AFTER_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesAfterIncludeDirective() {
        return linesAfterIncludeDirective;
    }

    /**
     * As with the other line counts, zero is a legal stored value here and is written as 0 by
     * writeTo.
     */
    public void setLinesBeforeFirstDeclaration(short value) {
        short oldValue = linesBeforeFirstDeclaration;
        linesBeforeFirstDeclaration = value;
        firePropertyChange(LINES_FIRST_DECLARATION_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesBeforeFirstDeclaration() {
        return linesBeforeFirstDeclaration;
    }

    public void setLinesBeforeDiffKindDeclaration(short value) {
        short oldValue = linesBeforeDiffKindDeclaration;
        linesBeforeDiffKindDeclaration = value;
        firePropertyChange(LINES_DIFF_KIND_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesBeforeDiffKindDeclaration() {
        return linesBeforeDiffKindDeclaration;
    }

    public void setLinesBeforeFieldDeclaration(short value) {
        short oldValue = linesBeforeFieldDeclaration;
        linesBeforeFieldDeclaration = value;
        firePropertyChange(LINES_FIELD_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesBeforeFieldDeclaration() {
        return linesBeforeFieldDeclaration;
    }

    public void setLinesBeforeMethodDeclaration(short value) {
        short oldValue = linesBeforeMethodDeclaration;
        linesBeforeMethodDeclaration = value;
        firePropertyChange(LINES_METHOD_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesBeforeMethodDeclaration() {
        return linesBeforeMethodDeclaration;
    }

    /**
     * The empty-body count has no lower bound either; whatever is set here is what readFrom and
     * writeTo round-trip.
     */
    public void setLinesInEmptyBody(short value) {
        short oldValue = linesInEmptyBody;
        linesInEmptyBody = value;
        firePropertyChange(LINES_EMPTY_BODY_KEY, new Short(oldValue), new Short(value));
    }

    public short getLinesInEmptyBody() {
        return linesInEmptyBody;
    }

    /**
     * Boolean setters box through Boolean.valueOf and have no validation branch, since both values
     * are meaningful.
     */
    public void setRemoveMethodBodyAfterChangedToAbstractMethod(boolean value) {
        boolean oldValue = removeMethodBodyAfterChangedToAbstractMethod;
        removeMethodBodyAfterChangedToAbstractMethod = value;
        firePropertyChange(REMOVE_BODY_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isRemoveMethodBodyAfterChangedToAbstractMethod() {
        return removeMethodBodyAfterChangedToAbstractMethod;
    }

    public void setAddUsingInsteadOfQualifiedName(boolean value) {
        boolean oldValue = addUsingInsteadOfQualifiedName;
        addUsingInsteadOfQualifiedName = value;
        firePropertyChange(ADD_USING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isAddUsingInsteadOfQualifiedName() {
        return addUsingInsteadOfQualifiedName;
    }

    /**
     * Changing this flag does not touch addUsingInsteadOfQualifiedName; the two are set, announced
     * and saved separately.
     */
    public void setUsingQualifiedNameForReferenceType(boolean value) {
        boolean oldValue = usingQualifiedNameForReferenceType;
        usingQualifiedNameForReferenceType = value;
        firePropertyChange(QUALIFIED_NAME_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isUsingQualifiedNameForReferenceType() {
        return usingQualifiedNameForReferenceType;
    }

    /**
     * Same store, fire, then check sequence as the brace setters, against INDENTATION_POLICY_0 and
     * _1.
     */
    public void setIndentationPolicy(byte value) {
        byte oldValue = indentationPolicy;
        indentationPolicy = value;
        firePropertyChange(INDENTATION_POLICY_KEY, new Byte(oldValue), new Byte(value));
        boolean valid = false;
        if (INDENTATION_POLICY_0 == value) {
            valid = true;
        }
        if (INDENTATION_POLICY_1 == value) {
            valid = true;
        }
        if (INDENTATION_POLICY_0 == value) {
            valid = true;
        }
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + INDENTATION_POLICY_KEY);
    }

    public byte getIndentationPolicy() {
        return indentationPolicy;
    }

    /**
     * The size is not checked against the policy or for range; zero or negative sizes are stored
     * and announced as given.
     */
    public void setIndentationSize(short value) {
        short oldValue = indentationSize;
        indentationSize = value;
        firePropertyChange(INDENTATION_SIZE_KEY, new Short(oldValue), new Short(value));
    }

    public short getIndentationSize() {
        return indentationSize;
    }

    /**
     * Accepts 0 and 1 silently; any other code is stored and announced first, then reported
     * through Logger.error, exactly as for the brace settings.
     */
    public void setCollectionType(byte value) {
        byte oldValue = collectionType;
        collectionType = value;
        firePropertyChange(COLLECTION_TYPE_KEY, new Byte(oldValue), new Byte(value));
        boolean valid = false;
        if (COLLECTION_TYPE_0 == value) {
            valid = true;
        }
        if (COLLECTION_TYPE_1 == value) {
            valid = true;
        }
        if (COLLECTION_TYPE_1 == value) {
            valid = true;
        }
        if (!valid) Logger.error("unknown setting on VPPreference: " + this + "." + COLLECTION_TYPE_KEY);
    }

    public byte getCollectionType() {
        return collectionType;
    }

    /**
     * The association data type is a free string; the default "std::vector" is only a starting
     * value and is not checked against collectionType.
     */
    public void setDataTypeForAssociationCollectionType(String value) {
        String oldValue = dataTypeForAssociationCollectionType;
        dataTypeForAssociationCollectionType = value;
        firePropertyChange(ASSOCIATION_COLLECTION_KEY, oldValue, value);
    }

    public String getDataTypeForAssociationCollectionType() {
        return dataTypeForAssociationCollectionType;
    }

    public void setAutoRealizeInterface(boolean value) {
        boolean oldValue = autoRealizeInterface;
        autoRealizeInterface = value;
        firePropertyChange(AUTO_REALIZE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isAutoRealizeInterface() {
        return autoRealizeInterface;
    }

    /**
     * Turning the system-default flag on or off fires its own change only; textFileEncoding keeps
     * its value and fires nothing.
     */
    public void setTextFileEncodingUseSystemDefault(boolean value) {
        boolean oldValue = textFileEncodingUseSystemDefault;
        textFileEncodingUseSystemDefault = value;
        firePropertyChange(ENCODING_SYSTEM_DEFAULT_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isTextFileEncodingUseSystemDefault() {
        return textFileEncodingUseSystemDefault;
    }

    /**
     * The encoding name is not checked as a charset name here; any string, including an unknown
     * one, is stored and announced.
     */
    public void setTextFileEncoding(String value) {
        String oldValue = textFileEncoding;
        textFileEncoding = value;
        firePropertyChange(ENCODING_KEY, oldValue, value);
    }

    public String getTextFileEncoding() {
        return textFileEncoding;
    }

    public void setUseIsPrefixForReturnBooleanGetters(boolean value) {
        boolean oldValue = useIsPrefixForReturnBooleanGetters;
        useIsPrefixForReturnBooleanGetters = value;
        firePropertyChange(IS_PREFIX_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isUseIsPrefixForReturnBooleanGetters() {
        return useIsPrefixForReturnBooleanGetters;
    }

    /**
     * Template setters store the text verbatim, line breaks and placeholders included, and fire
     * under the template's key.
     */
    public void setOperationTemplate(String value) {
        String oldValue = operationTemplate;
        operationTemplate = value;
        firePropertyChange(OPERATION_TEMPLATE_KEY, oldValue, value);
    }

    public String getOperationTemplate() {
        return operationTemplate;
    }

    public void setGetterTemplate(String value) {
        String oldValue = getterTemplate;
        getterTemplate = value;
        firePropertyChange(GETTER_TEMPLATE_KEY, oldValue, value);
    }

    public String getGetterTemplate() {
        return getterTemplate;
    }

    public void setSetterTemplate(String value) {
        String oldValue = setterTemplate;
        setterTemplate = value;
        firePropertyChange(SETTER_TEMPLATE_KEY, oldValue, value);
    }

    public String getSetterTemplate() {
        return setterTemplate;
    }

    /**
     * Last setter; like the other flags it fires even when the new value equals the old one as far
     * as this method is concerned, leaving any filtering to firePropertyChange.
     */
    public void setFolderStructureFollowPackage(boolean value) {
        boolean oldValue = folderStructureFollowPackage;
        folderStructureFollowPackage = value;
        firePropertyChange(FOLDER_STRUCTURE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isFolderStructureFollowPackage() {
        return folderStructureFollowPackage;
    }


    /**
     * Writes every setting as a child of node, named by its key, with the value in attribute
     * "value". It calls createChild once per key and does not look for existing children of node
     * first.
     */
    @Override
    public void writeTo(XmlElement node) {
        // Each value is copied into a local of the same name, shadowing the field, and written
        // next; keys are written in the same order that readFrom reads them.
        String headerFileExtension = this.headerFileExtension;
        node.createChild(HEADER_FILE_EXTENSION_KEY).setAttribute("value", headerFileExtension);
        String sourceFileExtension = this.sourceFileExtension;
        node.createChild(SOURCE_FILE_EXTENSION_KEY).setAttribute("value", sourceFileExtension);
        String attributeType = this.attributeType;
        node.createChild(ATTRIBUTE_TYPE_KEY).setAttribute("value", attributeType);
        String operationReturnType = this.operationReturnType;
        node.createChild(OPERATION_RETURN_TYPE_KEY).setAttribute("value", operationReturnType);
        String parameterType = this.parameterType;
        node.createChild(PARAMETER_TYPE_KEY).setAttribute("value", parameterType);
        byte braceOnClassDeclaration = this.braceOnClassDeclaration;
        // Byte codes are widened to short for setAttribute, keeping their sign: a brace style of 1
        // is written as 1 and a stored -1 as -1. readFrom reads them back with getIntAttribute and
        // narrows to byte.
        node.createChild(BRACE_CLASS_KEY).setAttribute("value", (short) braceOnClassDeclaration);
        byte braceOnConstructorDeclaration = this.braceOnConstructorDeclaration;
        node.createChild(BRACE_CONSTRUCTOR_KEY).setAttribute("value", (short) braceOnConstructorDeclaration);
        byte braceOnMethodDeclaration = this.braceOnMethodDeclaration;
        node.createChild(BRACE_METHOD_KEY).setAttribute("value", (short) braceOnMethodDeclaration);
        byte braceOnEnumDeclaration = this.braceOnEnumDeclaration;
        node.createChild(BRACE_ENUM_KEY).setAttribute("value", (short) braceOnEnumDeclaration);
        short linesBeforeIncludeDirective = this.linesBeforeIncludeDirective;
        // Short counts go to setAttribute directly, with no widening or cast.
        node.createChild(LINES_INCLUDE_BEFORE_KEY).setAttribute("value", linesBeforeIncludeDirective);
        short linesAfterIncludeDirective = this.linesAfterIncludeDirective;
        node.createChild(LINES_INCLUDE_AFTER_KEY).setAttribute("value", linesAfterIncludeDirective);
        short linesBeforeFirstDeclaration = this.linesBeforeFirstDeclaration;
        node.createChild(LINES_FIRST_DECLARATION_KEY).setAttribute("value", linesBeforeFirstDeclaration);
        short linesBeforeDiffKindDeclaration = this.linesBeforeDiffKindDeclaration;
        node.createChild(LINES_DIFF_KIND_KEY).setAttribute("value", linesBeforeDiffKindDeclaration);
        short linesBeforeFieldDeclaration = this.linesBeforeFieldDeclaration;
        node.createChild(LINES_FIELD_KEY).setAttribute("value", linesBeforeFieldDeclaration);
        short linesBeforeMethodDeclaration = this.linesBeforeMethodDeclaration;
        node.createChild(LINES_METHOD_KEY).setAttribute("value", linesBeforeMethodDeclaration);
        short linesInEmptyBody = this.linesInEmptyBody;
        node.createChild(LINES_EMPTY_BODY_KEY).setAttribute("value", linesInEmptyBody);
        boolean removeMethodBodyAfterChangedToAbstractMethod = this.removeMethodBodyAfterChangedToAbstractMethod;
        // Booleans use the boolean setAttribute overload, the same one BlockWrapPreference uses
        // for its flag.
        node.createChild(REMOVE_BODY_KEY).setAttribute("value", removeMethodBodyAfterChangedToAbstractMethod);
        boolean addUsingInsteadOfQualifiedName = this.addUsingInsteadOfQualifiedName;
        node.createChild(ADD_USING_KEY).setAttribute("value", addUsingInsteadOfQualifiedName);
        boolean usingQualifiedNameForReferenceType = this.usingQualifiedNameForReferenceType;
        node.createChild(QUALIFIED_NAME_KEY).setAttribute("value", usingQualifiedNameForReferenceType);
        byte indentationPolicy = this.indentationPolicy;
        // Indentation policy and collection type are byte codes and get the same short widening as
        // the brace styles; indentationSize between them is already a short.
        node.createChild(INDENTATION_POLICY_KEY).setAttribute("value", (short) indentationPolicy);
        short indentationSize = this.indentationSize;
        node.createChild(INDENTATION_SIZE_KEY).setAttribute("value", indentationSize);
        byte collectionType = this.collectionType;
        node.createChild(COLLECTION_TYPE_KEY).setAttribute("value", (short) collectionType);
        String dataTypeForAssociationCollectionType = this.dataTypeForAssociationCollectionType;
        node.createChild(ASSOCIATION_COLLECTION_KEY).setAttribute("value", dataTypeForAssociationCollectionType);
        boolean autoRealizeInterface = this.autoRealizeInterface;
        node.createChild(AUTO_REALIZE_KEY).setAttribute("value", autoRealizeInterface);
        boolean textFileEncodingUseSystemDefault = this.textFileEncodingUseSystemDefault;
        node.createChild(ENCODING_SYSTEM_DEFAULT_KEY).setAttribute("value", textFileEncodingUseSystemDefault);
        String textFileEncoding = this.textFileEncoding;
        node.createChild(ENCODING_KEY).setAttribute("value", textFileEncoding);
        boolean useIsPrefixForReturnBooleanGetters = this.useIsPrefixForReturnBooleanGetters;
        node.createChild(IS_PREFIX_KEY).setAttribute("value", useIsPrefixForReturnBooleanGetters);
        String operationTemplate = this.operationTemplate;
        // The templates are written as attribute text exactly as stored, including the newline
        // inside the default operation template.
        node.createChild(OPERATION_TEMPLATE_KEY).setAttribute("value", operationTemplate);
        String getterTemplate = this.getterTemplate;
        node.createChild(GETTER_TEMPLATE_KEY).setAttribute("value", getterTemplate);
        String setterTemplate = this.setterTemplate;
        node.createChild(SETTER_TEMPLATE_KEY).setAttribute("value", setterTemplate);
        boolean folderStructureFollowPackage = this.folderStructureFollowPackage;
        node.createChild(FOLDER_STRUCTURE_KEY).setAttribute("value", folderStructureFollowPackage);
    }

    /**
     * Restores each setting from the child element named by its key. For every key the local
     * starts at the current field value, is replaced only when getChild finds an element, and is
     * then assigned back; the current value is also the default passed to getAttribute. Fields are
     * assigned directly, not through the setters, so no property change is fired and no byte code
     * is validated or logged.
     */
    @Override
    public void readFrom(XmlElement node) {
        String headerFileExtension = this.headerFileExtension;
        // The same variable e is reused for every lookup; each getChild result replaces the
        // previous one before it is tested, so a found element for one key can't leak into the
        // next.
        XmlElement e = node.getChild(HEADER_FILE_EXTENSION_KEY, 0);
        if (e != null) {
            headerFileExtension = e.getAttribute("value", this.headerFileExtension);
        }
        this.headerFileExtension = headerFileExtension;
        String sourceFileExtension = this.sourceFileExtension;
        e = node.getChild(SOURCE_FILE_EXTENSION_KEY, 0);
        if (e != null) {
            sourceFileExtension = e.getAttribute("value", this.sourceFileExtension);
        }
        this.sourceFileExtension = sourceFileExtension;
        String attributeType = this.attributeType;
        e = node.getChild(ATTRIBUTE_TYPE_KEY, 0);
        if (e != null) {
            attributeType = e.getAttribute("value", this.attributeType);
        }
        this.attributeType = attributeType;
        String operationReturnType = this.operationReturnType;
        e = node.getChild(OPERATION_RETURN_TYPE_KEY, 0);
        if (e != null) {
            operationReturnType = e.getAttribute("value", this.operationReturnType);
        }
        this.operationReturnType = operationReturnType;
        String parameterType = this.parameterType;
        e = node.getChild(PARAMETER_TYPE_KEY, 0);
        if (e != null) {
            parameterType = e.getAttribute("value", this.parameterType);
        }
        this.parameterType = parameterType;
        byte braceOnClassDeclaration = this.braceOnClassDeclaration;
        e = node.getChild(BRACE_CLASS_KEY, 0);
        if (e != null) {
            // getIntAttribute returns an int that is cast to byte, keeping only the low 8 bits: a
            // stored 1 reads back as 1, but a stored 300 would become 44 (300 − 256). The fallback
            // is the byte field widened to int.
            braceOnClassDeclaration = (byte) e.getIntAttribute("value", this.braceOnClassDeclaration);
        }
        this.braceOnClassDeclaration = braceOnClassDeclaration;
        byte braceOnConstructorDeclaration = this.braceOnConstructorDeclaration;
        e = node.getChild(BRACE_CONSTRUCTOR_KEY, 0);
        if (e != null) {
            // Same int read and byte narrowing as the class brace style; an out-of-range code in
            // the file is accepted without any log.
            braceOnConstructorDeclaration = (byte) e.getIntAttribute("value", this.braceOnConstructorDeclaration);
        }
        this.braceOnConstructorDeclaration = braceOnConstructorDeclaration;
        byte braceOnMethodDeclaration = this.braceOnMethodDeclaration;
        e = node.getChild(BRACE_METHOD_KEY, 0);
        if (e != null) {
            braceOnMethodDeclaration = (byte) e.getIntAttribute("value", this.braceOnMethodDeclaration);
        }
        this.braceOnMethodDeclaration = braceOnMethodDeclaration;
        byte braceOnEnumDeclaration = this.braceOnEnumDeclaration;
        e = node.getChild(BRACE_ENUM_KEY, 0);
        if (e != null) {
            braceOnEnumDeclaration = (byte) e.getIntAttribute("value", this.braceOnEnumDeclaration);
        }
        this.braceOnEnumDeclaration = braceOnEnumDeclaration;
        short linesBeforeIncludeDirective = this.linesBeforeIncludeDirective;
        e = node.getChild(LINES_INCLUDE_BEFORE_KEY, 0);
        if (e != null) {
            // Short settings use a getAttribute overload whose default is the short field, so the
            // result assigns to a short with no cast.
            linesBeforeIncludeDirective = e.getAttribute("value", this.linesBeforeIncludeDirective);
        }
        this.linesBeforeIncludeDirective = linesBeforeIncludeDirective;
        short linesAfterIncludeDirective = this.linesAfterIncludeDirective;
        e = node.getChild(LINES_INCLUDE_AFTER_KEY, 0);
        if (e != null) {
            linesAfterIncludeDirective = e.getAttribute("value", this.linesAfterIncludeDirective);
        }
        this.linesAfterIncludeDirective = linesAfterIncludeDirective;
        short linesBeforeFirstDeclaration = this.linesBeforeFirstDeclaration;
        e = node.getChild(LINES_FIRST_DECLARATION_KEY, 0);
        if (e != null) {
            linesBeforeFirstDeclaration = e.getAttribute("value", this.linesBeforeFirstDeclaration);
        }
        this.linesBeforeFirstDeclaration = linesBeforeFirstDeclaration;
        short linesBeforeDiffKindDeclaration = this.linesBeforeDiffKindDeclaration;
        e = node.getChild(LINES_DIFF_KIND_KEY, 0);
        if (e != null) {
            linesBeforeDiffKindDeclaration = e.getAttribute("value", this.linesBeforeDiffKindDeclaration);
        }
        this.linesBeforeDiffKindDeclaration = linesBeforeDiffKindDeclaration;
        short linesBeforeFieldDeclaration = this.linesBeforeFieldDeclaration;
        e = node.getChild(LINES_FIELD_KEY, 0);
        if (e != null) {
            linesBeforeFieldDeclaration = e.getAttribute("value", this.linesBeforeFieldDeclaration);
        }
        this.linesBeforeFieldDeclaration = linesBeforeFieldDeclaration;
        short linesBeforeMethodDeclaration = this.linesBeforeMethodDeclaration;
        e = node.getChild(LINES_METHOD_KEY, 0);
        if (e != null) {
            linesBeforeMethodDeclaration = e.getAttribute("value", this.linesBeforeMethodDeclaration);
        }
        this.linesBeforeMethodDeclaration = linesBeforeMethodDeclaration;
        short linesInEmptyBody = this.linesInEmptyBody;
        e = node.getChild(LINES_EMPTY_BODY_KEY, 0);
        if (e != null) {
            linesInEmptyBody = e.getAttribute("value", this.linesInEmptyBody);
        }
        this.linesInEmptyBody = linesInEmptyBody;
        boolean removeMethodBodyAfterChangedToAbstractMethod = this.removeMethodBodyAfterChangedToAbstractMethod;
        e = node.getChild(REMOVE_BODY_KEY, 0);
        if (e != null) {
            // Booleans read through the boolean getAttribute overload, with the current flag as
            // the default.
            removeMethodBodyAfterChangedToAbstractMethod = e.getAttribute("value", this.removeMethodBodyAfterChangedToAbstractMethod);
        }
        this.removeMethodBodyAfterChangedToAbstractMethod = removeMethodBodyAfterChangedToAbstractMethod;
        boolean addUsingInsteadOfQualifiedName = this.addUsingInsteadOfQualifiedName;
        e = node.getChild(ADD_USING_KEY, 0);
        if (e != null) {
            addUsingInsteadOfQualifiedName = e.getAttribute("value", this.addUsingInsteadOfQualifiedName);
        }
        this.addUsingInsteadOfQualifiedName = addUsingInsteadOfQualifiedName;
        boolean usingQualifiedNameForReferenceType = this.usingQualifiedNameForReferenceType;
        e = node.getChild(QUALIFIED_NAME_KEY, 0);
        if (e != null) {
            usingQualifiedNameForReferenceType = e.getAttribute("value", this.usingQualifiedNameForReferenceType);
        }
        this.usingQualifiedNameForReferenceType = usingQualifiedNameForReferenceType;
        byte indentationPolicy = this.indentationPolicy;
        e = node.getChild(INDENTATION_POLICY_KEY, 0);
        if (e != null) {
            // The indentation policy is narrowed to byte like the brace styles and is not checked
            // against INDENTATION_POLICY_0 or _1.
            indentationPolicy = (byte) e.getIntAttribute("value", this.indentationPolicy);
        }
        this.indentationPolicy = indentationPolicy;
        short indentationSize = this.indentationSize;
        e = node.getChild(INDENTATION_SIZE_KEY, 0);
        if (e != null) {
            // indentationSize reads as a plain short, so a stored 0 or negative size is restored
            // unchanged.
            indentationSize = e.getAttribute("value", this.indentationSize);
        }
        this.indentationSize = indentationSize;
        byte collectionType = this.collectionType;
        e = node.getChild(COLLECTION_TYPE_KEY, 0);
        if (e != null) {
            // Same narrowing as the other codes; a stored 2 is taken silently, since validation
            // lives only in setCollectionType.
            collectionType = (byte) e.getIntAttribute("value", this.collectionType);
        }
        this.collectionType = collectionType;
        String dataTypeForAssociationCollectionType = this.dataTypeForAssociationCollectionType;
        e = node.getChild(ASSOCIATION_COLLECTION_KEY, 0);
        if (e != null) {
            dataTypeForAssociationCollectionType = e.getAttribute("value", this.dataTypeForAssociationCollectionType);
        }
        this.dataTypeForAssociationCollectionType = dataTypeForAssociationCollectionType;
        boolean autoRealizeInterface = this.autoRealizeInterface;
        e = node.getChild(AUTO_REALIZE_KEY, 0);
        if (e != null) {
            autoRealizeInterface = e.getAttribute("value", this.autoRealizeInterface);
        }
        this.autoRealizeInterface = autoRealizeInterface;
        boolean textFileEncodingUseSystemDefault = this.textFileEncodingUseSystemDefault;
        e = node.getChild(ENCODING_SYSTEM_DEFAULT_KEY, 0);
        if (e != null) {
            // The system-default flag and the encoding name are restored independently; a file
            // holding only one of them leaves the other at its current value.
            textFileEncodingUseSystemDefault = e.getAttribute("value", this.textFileEncodingUseSystemDefault);
        }
        this.textFileEncodingUseSystemDefault = textFileEncodingUseSystemDefault;
        String textFileEncoding = this.textFileEncoding;
        e = node.getChild(ENCODING_KEY, 0);
        if (e != null) {
            textFileEncoding = e.getAttribute("value", this.textFileEncoding);
        }
        this.textFileEncoding = textFileEncoding;
        boolean useIsPrefixForReturnBooleanGetters = this.useIsPrefixForReturnBooleanGetters;
        e = node.getChild(IS_PREFIX_KEY, 0);
        if (e != null) {
            useIsPrefixForReturnBooleanGetters = e.getAttribute("value", this.useIsPrefixForReturnBooleanGetters);
        }
        this.useIsPrefixForReturnBooleanGetters = useIsPrefixForReturnBooleanGetters;
        String operationTemplate = this.operationTemplate;
        e = node.getChild(OPERATION_TEMPLATE_KEY, 0);
        if (e != null) {
            // Templates come back as whatever text the attribute holds, with the current template
            // as the default.
            operationTemplate = e.getAttribute("value", this.operationTemplate);
        }
        this.operationTemplate = operationTemplate;
        String getterTemplate = this.getterTemplate;
        e = node.getChild(GETTER_TEMPLATE_KEY, 0);
        if (e != null) {
            getterTemplate = e.getAttribute("value", this.getterTemplate);
        }
        this.getterTemplate = getterTemplate;
        String setterTemplate = this.setterTemplate;
        e = node.getChild(SETTER_TEMPLATE_KEY, 0);
        if (e != null) {
            setterTemplate = e.getAttribute("value", this.setterTemplate);
        }
        this.setterTemplate = setterTemplate;
        boolean folderStructureFollowPackage = this.folderStructureFollowPackage;
        e = node.getChild(FOLDER_STRUCTURE_KEY, 0);
        if (e != null) {
            // The last key read; after this assignment every field holds either its value from
            // node or the value it had before the call.
            folderStructureFollowPackage = e.getAttribute("value", this.folderStructureFollowPackage);
        }
        this.folderStructureFollowPackage = folderStructureFollowPackage;
    }

}
