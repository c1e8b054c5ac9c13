package cpp.settings;

import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.preferences.CodeGenPreference;
import app.signature.TypeReference;
import app.signature.TypeSpec;

/**
 * The class maintains a group of settings for the current generator engine,
 * including both variable values and template strings.
 * 
 */
public class GeneratorSettings {

    /**
     * The unique instance of generator settings, use singleton pattern.
     */
    private static GeneratorSettings instance = null;

    /**
     * This is a compile-time constant, so any code guarded by it is left out of the build when it
     * is false.
     */
    public static final boolean DEBUG = false;

    /**
     * The method to get the unique instance of generator settings, it is
     * thread-safe since there is synchronization.
     * 
     * @return The unique instance of generator settings.
     */
    public static synchronized GeneratorSettings getInstance() {
        // Creation and loading happen inside the synchronized method, so no caller can see an
        // instance before loadFromOptions has run. Because of this, the first call also registers
        // the change listener exactly once.
        if (instance == null) {
            instance = new GeneratorSettings();
            instance.loadFromOptions(OptionsRegistry.getInstance()
                    .getCppCodeSyncOptions());
        }

        return instance;
    }

    // avoid direct instantiation.
    protected GeneratorSettings() {
        super();
        // The system encoding is set here so the field is not null even before options are loaded.
        // loadFromOptions overwrites it later.
        setTextFileEncoding(System.getProperty("file.encoding")); //$NON-NLS-1$
    }

    /**
     * Load settings from the given {@link CodeGenPreference} object and listen
     * to its later changes.
     * 
     * @param options The options to initial this setting.
     */
    public void loadFromOptions(CodeGenPreference options) {
        // type...
        defaultAttributeType = new TypeReference(
                options.getAttributeType());
        // Each default type is wrapped in a new TypeReference built from the option value taken at
        // load time. Later changes reach these fields only through the listener.
        defaultOperationReturnType = new TypeReference(
                options.getOperationReturnType());
        defaultParameterType = new TypeReference(
                options.getParameterType());

        // indentation...
        setBraceOnClassDeclaration(options.getBraceOnClassDeclaration());
        setBraceOnConstructorDeclaration(options.getBraceOnConstructorDeclaration());
        setBraceOnMethodDeclaration(options.getBraceOnMethodDeclaration());
        setBraceOnEnumDeclaration(options.getBraceOnEnumDeclaration());
        linesBeforeIncludeDirective = options.getLinesBeforeIncludeDirective();
        linesAfterIncludeDirective = options.getLinesAfterIncludeDirective();
        linesBeforeFirstDeclaration = options.getLinesBeforeFirstDeclaration();
        linesBeforeDiffKindDeclaration = options.getLinesBeforeDiffKindDeclaration();
        linesBeforeFieldDeclaration = options.getLinesBeforeFieldDeclaration();
        linesBeforeMethodDeclaration = options.getLinesBeforeMethodDeclaration();
        linesInEmptyBody = options.getLinesInEmptyBody();

        // options...
        removeMethodBodyAfterChangedToAbstractMethod = options
                .isRemoveMethodBodyAfterChangedToAbstractMethod();
        addUsingInsteadOfQualifiedName = options
                .isAddUsingInsteadOfQualifiedName();
        usingQualifiedNameForReferenceType = options
                .isUsingQualifiedNameForReferenceType();
        setDataTypeForAssociationCollectionType(options.getDataTypeForAssociationCollectionType());
        setCollectionType(options.getCollectionType());
        autoRealizeInterface = options.isAutoRealizeInterface();
        setTextFileEncodingUseSystemDefault(options.isTextFileEncodingUseSystemDefault());
        // This runs after the use-system-default flag is set, but it does not depend on that flag.
        // A blank option value falls back to the system encoding inside the setter.
        setTextFileEncoding(options.getTextFileEncoding());
        setUseIsPrefixForReturnBooleanGetters(options.isUseIsPrefixForReturnBooleanGetters());
        // Policy and size are applied together because the indentation string is derived from both
        // of them.
        setIndentation(options.getIndentationPolicy(), options.getIndentationSize());
        setOperationTemplate(options.getOperationTemplate());
        setGetterTemplate(options.getGetterTemplate());
        setSetterTemplate(options.getSetterTemplate());
        setFolderStructureFollowPackage(options.isFolderStructureFollowPackage());
        setHeaderFileExtension(options.getHeaderFileExtension());
        setSourceFileExtension(options.getSourceFileExtension());

        // add listener to sync show changes to settings at runtime...
        options.addPropertyChangeListener(new SettingsChangeListener(this));
    }

    /**
     * This is read once when the class is initialised and reflects the line separator of the
     * platform at that time.
     */
    public static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    // the default types to create model elements...
    private TypeReference defaultAttributeType;
    private TypeReference defaultOperationReturnType;
    private TypeReference defaultParameterType;

    /**
     * Default value that brace place in the next line.
     * 
     * @see #braceOnClassDeclaration
     * @see #braceOnConstructorDeclaration
     * @see #braceOnMethodDeclaration
     */
    public final static short BRACE_NEXT_LINE = 0;
    /**
     * Brace place in the same line with last token of declaration, the header,
     * e.g. a new block.
     * 
     * @see #braceOnClassDeclaration
     * @see #braceOnConstructorDeclaration
     * @see #braceOnMethodDeclaration
     */
    public final static short BRACE_SAME_LINE = 1;

    /**
     * The value to indicate collection type kind zero.
     * 
     * @see #getCollectionType()
     */
    public final static short KIND_ZERO = 0;

    /**
     * The value to indicate collection type kind one.
     * 
     * @see #getCollectionType()
     */
    public final static short KIND_ONE = 1;

    /**
     * The value to indicate collection type kind two.
     * 
     * @see #getCollectionType()
     */
    public final static short KIND_TWO = 2;

    // default indentation String.
    private String indentationString = "\t";

    // variable for braces...
    /**
     * Whether to place the beginning brace of a class declaration in the
     * same/next line.
     */
    private short braceOnClassDeclaration = BRACE_NEXT_LINE;

    /**
     * Whether to place the beginning brace of a constructor declaration in the
     * same/next line.
     */
    private short braceOnConstructorDeclaration = BRACE_NEXT_LINE;
    
    /**
     * Whether to place the beginning brace of a method declaration in the
     * same/next line.
     */
    private short braceOnMethodDeclaration = BRACE_NEXT_LINE;
    
    /**
     * Whether to place the beginning brace of an enumeration declaration in the
     * same/next line.
     */
    private short braceOnEnumDeclaration = BRACE_NEXT_LINE;

    // string formatting template for operation, getter, setter
    private String operationTemplate = "";
    private String getterTemplate = "";
    private String setterTemplate = "";
    
    // file extension for header(h/hh/hpp) and source(c/cpp)
    private String headerFileExtension = ".h";
    private String sourceFileExtension = ".cpp";

    // accessor, mutator
    /**
     * @return the braceOnConstructorDeclaration
     */
    public short getBraceOnConstructorDeclaration() {
        return braceOnConstructorDeclaration;
    }

    /**
     * @param value the braceOnConstructorDeclaration to set
     * @see #braceOnConstructorDeclaration
     */
    protected void setBraceOnConstructorDeclaration(short value) {
        this.braceOnConstructorDeclaration = value;
    }

    /**
     * @param value the braceOnConstructorDeclaration to set
     * @see #braceOnConstructorDeclaration
     */
    protected void setBraceOnConstructorDeclaration(byte value) {
        // Byte values other than 0 and 1 are ignored, so the previous setting stays in place. The
        // short overload stores any value as it is.
        if (value == 0)
            this.braceOnConstructorDeclaration = BRACE_NEXT_LINE;
        else if (value == 1)
            this.braceOnConstructorDeclaration = BRACE_SAME_LINE;
    }

    /**
     * @return the braceOnMethodDeclaration
     */
    public short getBraceOnMethodDeclaration() {
        return braceOnMethodDeclaration;
    }

    /**
     * @param value the braceOnMethodDeclaration to set
     * @see #braceOnMethodDeclaration
     */
    protected void setBraceOnMethodDeclaration(short value) {
        this.braceOnMethodDeclaration = value;
    }

    /**
     * @param value the braceOnMethodDeclaration to set
     * @see #braceOnMethodDeclaration
     */
    protected void setBraceOnMethodDeclaration(byte value) {
        // As with the constructor brace, only 0 and 1 change the field; any other byte leaves it
        // unchanged.
        if (value == 0)
            this.braceOnMethodDeclaration = BRACE_NEXT_LINE;
        else if (value == 1)
            this.braceOnMethodDeclaration = BRACE_SAME_LINE;
    }

    /**
     * @return the braceOnEnumDeclaration
     */
    public short getBraceOnEnumDeclaration() {
        return braceOnEnumDeclaration;
    }

    /**
     * @param value the braceOnEnumDeclaration to set
     * @see #braceOnEnumDeclaration
     */
    protected void setBraceOnEnumDeclaration(short value) {
        this.braceOnEnumDeclaration = value;
    }

    /**
     * @param value the braceOnEnumDeclaration to set
     * @see #braceOnEnumDeclaration
     */
    protected void setBraceOnEnumDeclaration(byte value) {
        // Only 0 and 1 are mapped; any other byte keeps the current enum brace placement.
        if (value == 0)
            this.braceOnEnumDeclaration = BRACE_NEXT_LINE;
        else if (value == 1)
            this.braceOnEnumDeclaration = BRACE_SAME_LINE;
    }

    /**
     * @return the braceOnClassDeclaration
     */
    public short getBraceOnClassDeclaration() {
        return braceOnClassDeclaration;
    }

    /**
     * @param value the braceOnClassDeclaration to set
     */
    protected void setBraceOnClassDeclaration(short value) {
        this.braceOnClassDeclaration = value;
    }

    /**
     * @param value the braceOnClassDeclaration to set
     */
    protected void setBraceOnClassDeclaration(byte value) {
        // Only 0 and 1 are mapped; any other byte keeps the current class brace placement.
        if (value == 0)
            this.braceOnClassDeclaration = BRACE_NEXT_LINE;
        else if (value == 1)
            this.braceOnClassDeclaration = BRACE_SAME_LINE;
    }

    // variable for formatting, how many empty lines to insert.
    private short linesBeforeIncludeDirective = 1;
    private short linesAfterIncludeDirective = 1;
    private short linesBeforeFirstDeclaration = 1;
    private short linesBeforeDiffKindDeclaration = 2;
    private short linesBeforeFieldDeclaration = 1;
    private short linesBeforeMethodDeclaration = 1;
    private short linesInEmptyBody = 1;

    /**
     * @return The linesInEmptyBody
     */
    public short getLinesInEmptyBody() {
        return linesInEmptyBody;
    }

    /**
     * @param value The value to set as linesInEmptyBody, control how many empty 
     *            lines should be added in empty body, for instance class, method
     *            body.
     */
    protected void setLinesInEmptyBody(short value) {
        this.linesInEmptyBody = value;
    }
    
    /**
     * @param value the linesBeforeDiffKindDeclaration to set
     */
    protected void setLinesBeforeDiffKindDeclaration(short value) {
        this.linesBeforeDiffKindDeclaration = value;
    }

    /**
     * @return the linesBeforeDiffKindDeclaration
     */
    public short getLinesBeforeDiffKindDeclaration() {
        return linesBeforeDiffKindDeclaration;
    }

    /**
     * @param value the linesBeforeFieldDeclaration to set
     */
    protected void setLinesBeforeFieldDeclaration(short value) {
        this.linesBeforeFieldDeclaration = value;
    }

    /**
     * @return the linesBeforeFieldDeclaration
     */
    public short getLinesBeforeFieldDeclaration() {
        return linesBeforeFieldDeclaration;
    }

    /**
     * @param value the linesBeforeMethodDeclaration to set
     */
    protected void setLinesBeforeMethodDeclaration(short value) {
        this.linesBeforeMethodDeclaration = value;
    }

    /**
     * @return the linesBeforeMethodDeclaration
     */
    public short getLinesBeforeMethodDeclaration() {
        return linesBeforeMethodDeclaration;
    }

    /**
     * @param value the linesBeforeFirstDeclaration to set
     */
    protected void setLinesBeforeFirstDeclaration(short value) {
        this.linesBeforeFirstDeclaration = value;
    }

    /**
     * @return the linesBeforeFirstDeclaration
     */
    public short getLinesBeforeFirstDeclaration() {
        return linesBeforeFirstDeclaration;
    }

    /**
     * @return the linesBeforeIncludeDirective
     */
    public short getLinesBeforeIncludeDirective() {
        return linesBeforeIncludeDirective;
    }

    /**
     * @param linesBeforeIncludeDirective the linesBeforeIncludeDirective to set
     */
    protected void setLinesBeforeIncludeDirective(short linesBeforeIncludeDirective) {
        this.linesBeforeIncludeDirective = linesBeforeIncludeDirective;
    }

    /**
     * @return the linesAfterIncludeDirective
     */
    public short getLinesAfterIncludeDirective() {
        return linesAfterIncludeDirective;
    }

    /**
     * @param linesAfterIncludeDirective the linesAfterIncludeDirective to set
     */
    protected void setLinesAfterIncludeDirective(short linesAfterIncludeDirective) {
        this.linesAfterIncludeDirective = linesAfterIncludeDirective;
    }

    // boolean flags for other generation options.
    private boolean removeMethodBodyAfterChangedToAbstractMethod = true;
    private boolean addUsingInsteadOfQualifiedName = true;
    private boolean usingQualifiedNameForReferenceType = false;

    /**
     * @return the defaultAttributeType
     */
    public TypeReference getDefaultAttributeType() {
        return defaultAttributeType;
    }

    /**
     * @param value the defaultAttributeType to set
     */
    protected void setDefaultAttributeType(TypeReference value) {
        this.defaultAttributeType = value;
    }

    /**
     * @return the defaultOperationReturnType
     */
    public TypeReference getDefaultOperationReturnType() {
        return defaultOperationReturnType;
    }

    /**
     * @param value the defaultOperationReturnType to set
     */
    protected void setDefaultOperationReturnType(TypeReference value) {
        defaultOperationReturnType = value;
    }

    /**
     * @return the defaultParameterType
     */
    public TypeReference getDefaultParameterType() {
        return defaultParameterType;
    }

    /**
     * @param value the defaultParameterType to set
     */
    protected void setDefaultParameterType(TypeReference value) {
        this.defaultParameterType = value;
    }

    /**
     * @return Returns the indentationString.
     */
    public String getIndentationString() {
        return indentationString;
    }

    /**
     * @param value The indentationString to set.
     */
    protected void setIndentationString(String value) {
        this.indentationString = value;
    }
    
    /**
     * Set indentation.
     * 
     * @param policy The indentation policy, 0 for Tab or 1 for Space.
     * @param size The number of indentation characters.
     */
    protected void setIndentation(byte policy, short size) {
        // Zero marks an unrecognised policy. In that case the current indentation string is kept
        // and size is not used.
        int indentChar = 0;
        if (policy == 0) {
            indentChar = '\t';
        } else if (policy == 1) {
            indentChar = ' ';
        } 
        
        if (indentChar != 0) {
            StringBuffer buf = new StringBuffer();
            // A size of zero or less gives an empty indentation string, which means buildIndent
            // produces no indentation at any depth. For example, policy 1 with size 4 gives four
            // spaces.
            for (int i = 0; i < size; i++)
                buf.append((char) indentChar);
            setIndentationString(buf.toString());
        }
    }

    // accessors and mutators for extended boolean options.
    /**
     * @return the removeMethodBodyAfterChangedToAbstractMethod
     */
    public boolean isRemoveMethodBodyAfterChangedToAbstractMethod() {
        return removeMethodBodyAfterChangedToAbstractMethod;
    }

    /**
     * @param value the removeMethodBodyAfterChangedToAbstractMethod to set
     */
    protected void setRemoveMethodBodyAfterChangedToAbstractMethod(boolean value) {
        this.removeMethodBodyAfterChangedToAbstractMethod = value;
    }

    /**
     * @return the addUsingInsteadOfQualifiedName
     */
    public boolean isAddUsingInsteadOfQualifiedName() {
        return addUsingInsteadOfQualifiedName;
    }

    /**
     * @param value the addUsingInsteadOfQualifiedName to set
     */
    protected void setAddUsingInsteadOfQualifiedName(boolean value) {
        this.addUsingInsteadOfQualifiedName = value;
    }

    /**
     * @return the usingQualifiedNameForReferenceType
     */
    public boolean isUsingQualifiedNameForReferenceType() {
        return usingQualifiedNameForReferenceType;
    }

    /**
     * @param value the usingQualifiedNameForReferenceType to set
     */
    protected void setUsingQualifiedNameForReferenceType(boolean value) {
        this.usingQualifiedNameForReferenceType = value;
    }

    // get data type for collection type of navigable one end of associations
    private TypeSpec dataTypeForAssociationCollectionType;

    /**
     * @return the dataTypeForAssociationCollectionType.
     * @see #setDataTypeForAssociationCollectionType(TypeSpec)
     */
    public TypeSpec getDataTypeForAssociationCollectionType() {
        return dataTypeForAssociationCollectionType;
    }

    /**
     * @param value the dataTypeForAssociationCollectionType to set
     */
    protected void setDataTypeForAssociationCollectionType(TypeSpec value) {
        this.dataTypeForAssociationCollectionType = value;
    }

    /**
     * Set the dataTypeForAssociationCollectionType from a qualified name, the
     * simple name is the part after the last dot.
     * 
     * @param value the qualified name of the data type
     */
    protected void setDataTypeForAssociationCollectionType(String value) {
        String name = value;
        String qualifiedName = value;
        // The simple name is the part after the last dot, while the qualified name keeps the full
        // input. For example, "std.vector" gives the name "vector". A name with no dot, or with a
        // dot only at position 0, is used whole. A null value throws here.
        int lastIndexOf = name.lastIndexOf(".");
        if (lastIndexOf > 0) {
            name = name.substring(lastIndexOf + 1);
        }
        this.dataTypeForAssociationCollectionType = new TypeSpec(name, qualifiedName);
    }

    // Collection type.
    private short collectionType = KIND_ZERO;

    /**
     * @return if short value is zero, return KIND_ZERO, if 1, return KIND_ONE
     */
    public short getCollectionType() {
        return collectionType;
    }

    /**
     * @param value the value to set, should be zero or one.
     */
    public void setCollectionType(short value) {
        this.collectionType = value;
    }

    public void setCollectionType(byte value) {
        // Byte 0 is stored as KIND_ONE and byte 1 as KIND_ZERO. Any other byte leaves the current
        // value unchanged.
        if (value == 0)
            this.collectionType = KIND_ONE;
        else if (value == 1)
            this.collectionType = KIND_ZERO;
    }

    // auto realize interface
    private boolean autoRealizeInterface = false;

    /**
     * @return The autoRealizeInterface.
     */
    public boolean isAutoRealizeInterface() {
        return autoRealizeInterface;
    }

    /**
     * @param autoRealizeInterface The autoRealizeInterface to set.
     */
    protected void setAutoRealizeInterface(boolean autoRealizeInterface) {
        this.autoRealizeInterface = autoRealizeInterface;
    }
    
    /**
     * This flag is stored separately from the encoding, and setTextFileEncoding does not consult
     * it.
     */
    private boolean textFileEncodingUseSystemDefault = true;
    
    private String textFileEncoding;
    
    public boolean isTextFileEncodingUseSystemDefault() {
        return textFileEncodingUseSystemDefault;
    }
    
    protected void setTextFileEncodingUseSystemDefault(boolean value) {
        this.textFileEncodingUseSystemDefault = value;
    }

    public String getTextFileEncoding() {
        return textFileEncoding;
    }

    // falls back to the system file encoding when the value is blank.
    protected void setTextFileEncoding(String value) {
        // A null or whitespace-only value is logged and replaced by the system encoding, so after
        // this setter runs the field holds either the given value or the system default.
        if (value == null || value.trim().length() == 0) {
            Logger.error("Fail to set custom file encoding.");
            value = System.getProperty("file.encoding"); //$NON-NLS-1$
        }
        
        this.textFileEncoding = value;
    }
    
    // to add is prefix for return boolean getter's name.
    private boolean useIsPrefixForReturnBooleanGetters = true;

    /**
     * Whether to use "is" prefix for boolean getter.
     * @return Returns the useIsPrefixForReturnBooleanGetters.
     */
    public boolean isUseIsPrefixForReturnBooleanGetters() {
        return useIsPrefixForReturnBooleanGetters;
    }

    /**
     * @param value The value to set.
     */
    public void setUseIsPrefixForReturnBooleanGetters(boolean value) {
        this.useIsPrefixForReturnBooleanGetters = value;
    }

    /**
     * Get the operation template string for formatting.
     * @return The operation template string.
     */
    public String getOperationTemplate() {
        return operationTemplate;
    }

    /**
     * @param value The template string to set.
     */
    protected void setOperationTemplate(String value) {
        this.operationTemplate = value;
    }

    /**
     * Get the getter template string for formatting.
     * @return The getter template string.
     */
    public String getGetterTemplate() {
        return getterTemplate;
    }

    /**
     * @param value the getterTemplate to set
     */
    protected void setGetterTemplate(String value) {
        this.getterTemplate = value;
    }

    /**
     * Get the setter template string.
     * @return the setterTemplate
     */
    public String getSetterTemplate() {
        return setterTemplate;
    }

    /**
     * @param value the setterTemplate to set
     */
    protected void setSetterTemplate(String value) {
        this.setterTemplate = value;
    }
    
    // folder structure follow package structure of model elements or not.
    private boolean folderStructureFollowPackage = false;

    /**
     * @param value the folderStructureFollowPackage to set
     */
    protected void setFolderStructureFollowPackage(boolean value) {
        this.folderStructureFollowPackage = value;
    }

    /**
     * Specify whether folder structure follow package structure of model elements.
     * @return The folderStructureFollowPackage.
     */
    public boolean isFolderStructureFollowPackage() {
        return folderStructureFollowPackage;
    }

    /**
     * Get the file extension for header file.
     * @return the file extension for header file.
     */
    public String getHeaderFileExtension() {
        return headerFileExtension;
    }

    /**
     * Set the file extension for header file.
     * @param value the value to set.
     */
    public void setHeaderFileExtension(String value) {
        this.headerFileExtension = value;
    }

    /**
     * Get the file extension for source file.
     * @return the file extension for source file.
     */
    public String getSourceFileExtension() {
        return sourceFileExtension;
    }

    /**
     * Set the file extension for source file.
     * @param value the value to set.
     */
    public void setSourceFileExtension(String value) {
        this.sourceFileExtension = value;
    }
    

    /** How a many-valued end is written: 0 in the collection template type, 1 as an array. */
    public short getContainerMode() {
        return getCollectionType();
    }

    public TypeSpec getDefaultContainerType() {
        return getDataTypeForAssociationCollectionType();
    }
}
