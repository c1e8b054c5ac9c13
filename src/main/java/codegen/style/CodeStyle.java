/*
 * Holds the code-generation style settings: default types, brace placement, blank-line counts,
 * indentation, import and getter options, file encoding and code templates. getInstance creates
 * one shared object on first use and fills it from the registry's code-sync preferences through
 * loadFrom, which also registers a StyleChangeListener so later preference edits reach the
 * protected setters. Several settings arrive from the preferences as byte codes and are mapped
 * onto the short constants by overloaded setters, each with its own rule for unknown codes.
 * Indenter and IndentScope read the values through the getters when they lay out generated code.
 */
package codegen.style;

import app.preferences.CodeGenPreferences7;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.signature.TypeReference;
import app.signature.TypeSpec;

public class CodeStyle {
	
	/**
	 * Stays null until the first getInstance call; after that every caller shares this one object,
	 * which the listener keeps up to date.
	 */
	private static CodeStyle instance = null;
	
	public static final boolean DEBUG = false;
	
	public static CodeStyle getInstance() {
		// The first call both creates and loads the object, so loadFrom runs once here; later
		// preference changes arrive through the listener it registers rather than by reloading.
		if (instance == null) {
			instance = new CodeStyle();
			instance.loadFrom(OptionsRegistry.getInstance().getCodeSyncOptions());
		}
		return instance;
	}
	
	/**
	 * Seeds the encoding from the JVM's file.encoding property so the field is set even before
	 * loadFrom; protected, so subclasses can build an instance without going through getInstance.
	 */
	protected CodeStyle() {
		setTextFileEncoding(System.getProperty("file.encoding"));
	}
	
	/**
	 * Copies every preference into this object in one pass and ends by registering a fresh
	 * StyleChangeListener object on the given preferences, so each call adds another listener.
	 */
	public void loadFrom(CodeGenPreferences7 preferences) {
		// Each default type is wrapped in a new TypeReference built from the preference's string.
		this.defaultAttributeType = new TypeReference(preferences.getDefaultAttributeType());
		this.defaultOperationReturnType = new TypeReference(preferences.getDefaultOperationReturnType());
		this.defaultParameterType = new TypeReference(preferences.getDefaultParameterType());
		
		setBraceOnClassDeclaration(preferences.getBraceOnClassDeclaration());
		setBraceOnConstructorDeclaration(preferences.getBraceOnConstructorDeclaration());
		setBraceOnMethodDeclaration(preferences.getBraceOnMethodDeclaration());
		setBraceOnEnumDeclaration(preferences.getBraceOnEnumDeclaration());
		setBraceOnAnnotationTypeDeclaration(preferences.getBraceOnAnnotationTypeDeclaration());
		
		this.linesBeforePackageDeclaration = preferences.getLinesBeforePackageDeclaration();
		this.linesAfterPackageDeclaration = preferences.getLinesAfterPackageDeclaration();
		this.linesBeforeImportDeclaration = preferences.getLinesBeforeImportDeclaration();
		this.linesAfterImportDeclaration = preferences.getLinesAfterImportDeclaration();
		this.linesBeforeInnerTypeDeclaration = preferences.getLinesBeforeInnerTypeDeclaration();
		this.linesBeforeFirstDeclaration = preferences.getLinesBeforeFirstDeclaration();
		this.linesBeforeDiffKindDeclaration = preferences.getLinesBeforeDiffKindDeclaration();
		this.linesBeforeFieldDeclaration = preferences.getLinesBeforeFieldDeclaration();
		this.linesBeforeMethodDeclaration = preferences.getLinesBeforeMethodDeclaration();
		this.linesInEmptyBody = preferences.getLinesInEmptyBody();
		
		this.removeMethodBodyAfterChangedToAbstractMethod = preferences.getRemoveMethodBodyAfterChangedToAbstractMethod();
		
		this.addImportInsteadOfQualifiedName = preferences.getAddImportInsteadOfQualifiedName();
		this.importQualifiedNameForReferenceType = preferences.getImportQualifiedNameForReferenceType();
		this.usingJavaGenericsToDefineTypeInReturnedColl = preferences.getUsingJavaGenericsToDefineTypeInReturnedCollection();
		
		setDataTypeForAssociationCollectionType(preferences.getDataTypeForAssociationCollectionType());
		
		setCollectionType(preferences.getCollectionType());
		
		this.generateAnnotationInCodeConvention = preferences.getGenerateAnnotationInCodeConvention();
		setAccessType(preferences.getGenerateAnnotationOn());
		
		this.autoRealizeInterface = preferences.getAutoRealizeInterface();
		
		// The use-system-default flag and the custom encoding are stored separately; a null or
		// blank custom encoding is replaced by file.encoding and logged, as setTextFileEncoding
		// shows.
		setTextFileEncodingUseSystemDefault(preferences.getTextFileEncodingUseSystemDefault());
		setTextFileEncoding(preferences.getTextFileEncoding());
		
		this.useIsPrefixForReturnBooleanGetters = preferences.getUseIsPrefixForReturnBooleanGetters();
		
		setGeneratePrePostCondition(preferences.getGeneratePreAndPostCondition());
		setReverseGetterSetter(preferences.getReverseGetterSetter());
		
		// Policy and size are applied together because applyIndentation rebuilds the whole indent
		// string from both.
		applyIndentation(preferences.getIndentationPolicy(), preferences.getIndentationSize());
		
		setOperationTemplate(preferences.getOperationTemplate());
		setGetterTemplate(preferences.getGetterTemplate());
		setSetterTemplate(preferences.getSetterTemplate());
		
		// Registered after all values are copied, so the listener only has to deliver changes made
		// from here on.
		preferences.addPropertyChangeListener(new StyleChangeListener(this));
	}
	
	
	/**
	 * Line Separator for this operating system.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Null until loadFrom runs; the getters return whatever TypeReference was last set.
	 */
	private TypeReference defaultAttributeType;
	private TypeReference defaultOperationReturnType;
	private TypeReference defaultParameterType;
	
	/**
	 * One level of indentation; IndentScope.buildIndent repeats it once per depth, so with the
	 * default tab a depth of 2 gives two tabs.
	 */
	private String indentString = "\t";
	
	/**
	 * SAME_LINE and NEXT_LINE are the brace-placement values, INDENT_TAB and INDENT_SPACE the
	 * policies applyIndentation compares against, and the GENERATE_ constants the levels used by
	 * the pre/post-condition, collection and reverse getter/setter settings.
	 */
	public static final short SAME_LINE = 0;
	public static final short NEXT_LINE = 1;
	public static final short INDENT_TAB = 0;
	public static final short INDENT_SPACE = 1;
	public static final short GENERATE_NONE = 0;
	public static final short GENERATE_ONE = 1;
	public static final short GENERATE_TWO = 2;
	
	
	
	private boolean trimTrailingSpace = true;
	private boolean sortImports = true;
	private boolean wrapLines = true;
	
	/**
	 * Every brace setting starts as SAME_LINE until loadFrom or the listener changes it; Indenter
	 * treats any value other than NEXT_LINE as a single space.
	 */
	private short braceOnClassDeclaration = SAME_LINE;
	private short braceOnConstructorDeclaration = SAME_LINE;
	private short braceOnMethodDeclaration = SAME_LINE;
	private short braceOnEnumDeclaration = SAME_LINE;
	private short braceOnAnnotationTypeDeclaration = SAME_LINE;
	
	
	/**
	 * Templates start empty and are replaced, with no check, by loadFrom or the listener.
	 */
	private String operationTemplate = "";
	private String getterTemplate = "";
	private String setterTemplate = "";
	
	public short getBraceOnConstructorDeclaration() {
		return braceOnConstructorDeclaration;
	}
	
	/**
	 * The short overload stores its value unchecked, so it can hold codes outside SAME_LINE and
	 * NEXT_LINE.
	 */
	protected void setBraceOnConstructorDeclaration(short value) {
		braceOnConstructorDeclaration = value;
	}
	
	/**
	 * Maps a preference byte onto the brace constants: 0 becomes SAME_LINE, 1 becomes NEXT_LINE,
	 * and any other byte, say 7, leaves the current setting untouched.
	 */
	protected void setBraceOnConstructorDeclaration(byte value) {
		if (value == 0) {
			this.braceOnConstructorDeclaration = SAME_LINE;
		}
		else if (value == 1) {
			this.braceOnConstructorDeclaration = NEXT_LINE;
		}
	}
	
	public short getBraceOnMethodDeclaration() {
		return braceOnMethodDeclaration;
	}
	
	protected void setBraceOnMethodDeclaration(short value) {
		braceOnMethodDeclaration = value;
	}
	
	/**
	 * Same mapping: 0 to SAME_LINE, 1 to NEXT_LINE, any other byte ignored.
	 */
	protected void setBraceOnMethodDeclaration(byte value) {
		if (value == 0) {
			this.braceOnMethodDeclaration = SAME_LINE;
		}
		else if (value == 1) {
			this.braceOnMethodDeclaration = NEXT_LINE;
		}
	}
	
	public short getBraceOnEnumDeclaration() {
		return braceOnEnumDeclaration;
	}
	
	protected void setBraceOnEnumDeclaration(short value) {
		braceOnEnumDeclaration = value;
	}
	
	/**
	 * Same 0/1 mapping; other bytes keep the current value.
	 */
	protected void setBraceOnEnumDeclaration(byte value) {
		if (value == 0) {
			this.braceOnEnumDeclaration = SAME_LINE;
		}
		else if (value == 1) {
			this.braceOnEnumDeclaration = NEXT_LINE;
		}
	}
	
	public short getBraceOnAnnotationTypeDeclaration() {
		return braceOnAnnotationTypeDeclaration;
	}
	
	protected void setBraceOnAnnotationTypeDeclaration(short value) {
		braceOnAnnotationTypeDeclaration = value;
	}
	
	/**
	 * Same 0/1 mapping; other bytes keep the current value.
	 */
	protected void setBraceOnAnnotationTypeDeclaration(byte value) {
		if (value == 0) {
			this.braceOnAnnotationTypeDeclaration = SAME_LINE;
		}
		else if (value == 1) {
			this.braceOnAnnotationTypeDeclaration = NEXT_LINE;
		}
	}
	
	public short getBraceOnClassDeclaration() {
		return braceOnClassDeclaration;
	}
	
	protected void setBraceOnClassDeclaration(short value) {
		braceOnClassDeclaration = value;
	}
	
	/**
	 * Same 0/1 mapping; other bytes keep the current value.
	 */
	protected void setBraceOnClassDeclaration(byte value) {
		if (value == 0) {
			this.braceOnClassDeclaration = SAME_LINE;
		}
		else if (value == 1) {
			this.braceOnClassDeclaration = NEXT_LINE;
		}
	}
	
	/**
	 * Blank-line counts start at these defaults; Indenter turns them into runs of line separators,
	 * usually adding one and subtracting blank lines already present in the source.
	 */
	private short linesBeforePackageDeclaration = 0;
	private short linesAfterPackageDeclaration = 1;
	
	private short linesBeforeImportDeclaration = 1;
	private short linesAfterImportDeclaration = 1;
	
	private short linesBeforeFirstDeclaration = 1;
	private short linesBeforeDiffKindDeclaration = 2;
	
	private short linesBeforeFieldDeclaration = 1;
	private short linesBeforeMethodDeclaration = 1;
	private short linesBeforeInnerTypeDeclaration = 2;
	private short linesInEmptyBody = 1;
	
	public short getLinesInEmptyBody() {
		return linesInEmptyBody;
	}
	
	protected void setLinesInEmptyBody(short value) {
		linesInEmptyBody = value;
	}
	
	public short getLinesBeforeInnerTypeDeclaration() {
		return linesBeforeInnerTypeDeclaration;
	}
	
	protected void setLinesBeforeInnerTypeDeclaration(short value) {
		linesBeforeInnerTypeDeclaration = value;
	}
	
	protected void setLinesBeforeDiffKindDeclaration(short value) {
		linesBeforeDiffKindDeclaration = value;
	}
	
	public short getLinesBeforeDiffKindDeclaration() {
		return linesBeforeDiffKindDeclaration;
	}
	
	protected void setLinesBeforeFieldDeclaration(short value) {
		this.linesBeforeFieldDeclaration = value;
	}
	
	public short getLinesBeforeFieldDeclaration() {
		return linesBeforeFieldDeclaration;
	}
	
	protected void setLinesBeforeMethodDeclaration(short value) {
		linesBeforeMethodDeclaration = value;
	}
	
	public short getLinesBeforeMethodDeclaration() {
		return linesBeforeMethodDeclaration;
	}
	
	protected void setLinesBeforeFirstDeclaration(short value) {
		linesBeforeFirstDeclaration = value;
	}
	
	public short getLinesBeforeFirstDeclaration() {
		return linesBeforeFirstDeclaration;
	}
	
	public short getLinesBeforePackageDeclaration() {
		return linesBeforePackageDeclaration;
	}
	
	protected void setLinesBeforePackageDeclaration(short value) {
		linesBeforePackageDeclaration = value;
	}
	
	public short getLinesAfterPackageDeclaration() {
		return linesAfterPackageDeclaration;
	}
	
	protected void setLinesAfterPackageDeclaration(short value) {
		linesAfterPackageDeclaration = value;
	}
	
	public short getLinesBeforeImportDeclaration() {
		return linesBeforeImportDeclaration;
	}
	
	protected void setLinesBeforeImportDeclaration(short value) {
		linesBeforeImportDeclaration = value;
	}
	
	public short getLinesAfterImportDeclaration() {
		return linesAfterImportDeclaration;
	}
	
	protected void setLinesAfterImportDeclaration(short value) {
		linesAfterImportDeclaration = value;
	}
	
	private boolean generateGetters = true;
	private boolean generateSetters = true;
	private boolean generateJavadoc = true;
	private boolean generateEquals = true;
	
	private boolean removeMethodBodyAfterChangedToAbstractMethod = true;
	
	private boolean addImportInsteadOfQualifiedName = true;
	private boolean importQualifiedNameForReferenceType = false;
	
	public TypeReference getDefaultAttributeType(){
		return defaultAttributeType;
	}
	
	protected void setDefaultAttributeType(TypeReference value){
		this.defaultAttributeType = value;
	}
	
	public TypeReference getDefaultOperationReturnType(){
		return defaultOperationReturnType;
	}
	
	protected void setDefaultOperationReturnType(TypeReference value){
		this.defaultOperationReturnType = value;
	}
	
	public TypeReference getDefaultParameterType(){
		return defaultParameterType;
	}
	
	protected void setDefaultParameterType(TypeReference value){
		this.defaultParameterType = value;
	}
	
	public String getIndentString() {
		return indentString;
	}
	
	protected void setIndentString(String value) {
		this.indentString = value;
	}
	
	/**
	 * Builds size copies of one character: INDENT_TAB gives tabs and INDENT_SPACE spaces, so
	 * policy 1 with size 4 yields four spaces. ch stays 0 for any other policy, which skips the
	 * rebuild and keeps the previous indent string; a size of 0 or less yields an empty string.
	 */
	protected void applyIndentation(byte policy, short size) {
		int ch = 0;
		if (policy == INDENT_TAB) {
			ch = '\t';
		}
		else if (policy == INDENT_SPACE) {
			ch = ' ';
		}
		if (ch != 0) {//else, do nothing
			StringBuffer buff = new StringBuffer();
			for (int i=0; i<size; i++) {
				buff.append((char)ch);
			}
			this.setIndentString(buff.toString());
		}
	}
	
	public boolean getRemoveMethodBodyAfterChangedToAbstractMethod() {
		return removeMethodBodyAfterChangedToAbstractMethod;
	}
	
	protected void setRemoveMethodBodyAfterChangedToAbstractMethod(boolean value) {
		this.removeMethodBodyAfterChangedToAbstractMethod = value;
	}
	
	public boolean getAddImportInsteadOfQualifiedName() {
		return addImportInsteadOfQualifiedName;
	}
	
	protected void setAddImportInsteadOfQualifiedName(boolean value) {
		addImportInsteadOfQualifiedName = value;
	}
	
	public boolean getImportQualifiedNameForReferenceType() {
		return importQualifiedNameForReferenceType;
	}
	
	protected void setImportQualifiedNameForReferenceType(boolean value) {
		importQualifiedNameForReferenceType = value;
	}
	
	private boolean usingJavaGenericsToDefineTypeInReturnedColl = true;
	private boolean generateAnnotationInCodeConvention = true;
	private boolean autoRealizeInterface = false;
	
	private short generatePrePostCondition = GENERATE_NONE;
	
	private boolean textFileEncodingUseSystemDefault = true;
	private String textFileEncoding;
	
	private boolean useIsPrefixForReturnBooleanGetters = true;
	
	public boolean getUsingJavaGenericsToDefineTypeInReturnedColl() {
		return usingJavaGenericsToDefineTypeInReturnedColl;
	}
	
	protected void setUsingJavaGenericsToDefineTypeInReturnedColl(boolean value) {
		this.usingJavaGenericsToDefineTypeInReturnedColl = value;
	}
	
	public short getCollectionKind() {
		return collectionKind;
	}
	
	protected void setCollectionKind(short value) {
		collectionKind = value;
	}
	
	/**
	 * Starts at GENERATE_NONE and changes only through setCollectionKind.
	 */
	private short collectionKind = CodeStyle.GENERATE_NONE;
	
	public short getCollectionType() {
		return collectionType;
	}
	
	public void setCollectionType(short value) {
		collectionType = value;
	}
	
	/**
	 * Maps the preference byte the other way round from reverseGetterSetter: 0 becomes
	 * GENERATE_ONE and 1 becomes GENERATE_NONE, while any other byte keeps the current value.
	 */
	public void setCollectionType(byte value) {
		if (value == 0) {
			collectionType = GENERATE_ONE;
		}
		else if (value == 1) {
			collectionType = GENERATE_NONE;
		}
	}
	
	private short collectionType = GENERATE_NONE;
	
	public short getReverseGetterSetter() {
		return reverseGetterSetter;
	}
	
	public void setReverseGetterSetter(short value) {
		reverseGetterSetter = value;
	}
	
	/**
	 * 0 becomes GENERATE_NONE and 1 GENERATE_ONE; other bytes keep the current value.
	 */
	public void setReverseGetterSetter(byte value) {
		if (value == 0) {
			reverseGetterSetter = GENERATE_NONE;
		}
		else if (value == 1) {
			reverseGetterSetter = GENERATE_ONE;
		}
	}
	
	private short reverseGetterSetter = GENERATE_NONE;
	
	/**
	 * Starts property-based; setAccessType(byte) replaces it only for codes 0 and 1.
	 */
	private AccessType accessType = AccessType.PROPERTY_BASED;

	/** Whether a to-many relation annotation leaves out its targetEntity member. */
	private boolean omitTargetEntity = false;

	public boolean omitsTargetEntity() {
		return omitTargetEntity;
	}
	
	public AccessType getAccessType() {
		return accessType;
	}
	
	protected void setAccessType(AccessType value) {
		this.accessType = value;
	}
	
	/**
	 * 0 selects PROPERTY_BASED and 1 FIELD_BASED; any other code is logged as an error and the
	 * previous access type stays.
	 */
	protected void setAccessType(byte value) {
		switch (value) {
		case 0:
			setAccessType(AccessType.PROPERTY_BASED);
			break;
		case 1:
			setAccessType(AccessType.FIELD_BASED);
			break;
		default:
			Logger.error("unsupported value on EJB Persistent Access Type: " + value);
			break;
		}
	}
	
	public boolean getGenerateAnnotationInCodeConvention() {
		return generateAnnotationInCodeConvention;
	}
	
	protected void setGenerateAnnotationInCodeConvention(boolean value) {
		this.generateAnnotationInCodeConvention = value;
	}
	
	/**
	 * Whether the annotation style of an existing entity is taken from its members' code (on) rather
	 * than from getGenerateAnnotationInCodeConvention alone.
	 */
	private boolean detectAnnotations = true;

	public boolean isDetectAnnotations() {
		return detectAnnotations;
	}

	protected void setDetectAnnotations(boolean value) {
		detectAnnotations = value;
	}

	public boolean getAutoRealizeInterface() {
		return autoRealizeInterface;
	}
	
	protected void setAutoRealizeInterface(boolean value) {
		autoRealizeInterface = value;
	}
	
	public short getGeneratePrePostCondition() {
		return generatePrePostCondition;
	}
	
	protected void setGeneratePrePostCondition(short value) {
		this.generatePrePostCondition = value;
	}
	
	/**
	 * Unlike the other byte setters, an unknown code is not ignored: 1 and 2 map to GENERATE_ONE
	 * and GENERATE_TWO, and anything else, such as 0 or 3, resets to GENERATE_NONE.
	 */
	protected void setGeneratePrePostCondition(byte value) {
		switch (value) {
		case 1:
			setGeneratePrePostCondition(GENERATE_ONE);
			break;
		case 2:
			setGeneratePrePostCondition(GENERATE_TWO);
			break;
		default:
			setGeneratePrePostCondition(GENERATE_NONE);
			break;
		}
	}
	
	public boolean getTextFileEncodingUseSystemDefault() {
		return textFileEncodingUseSystemDefault;
	}
	
	protected void setTextFileEncodingUseSystemDefault(boolean value) {
		this.textFileEncodingUseSystemDefault = value;
	}
	
	public String getTextFileEncoding() {
		return textFileEncoding;
	}
	
	/**
	 * A null or whitespace-only value is logged and replaced with the JVM's file.encoding, so the
	 * field falls back to whatever that property holds.
	 */
	protected void setTextFileEncoding(String value) {
		if (value == null || value.trim().length()==0) {
			Logger.error("Fail to set custom file encoding.");
			value = System.getProperty("file.encoding");
		}
		this.textFileEncoding = value;
	}
	
	public boolean getUseIsPrefixForReturnBooleanGetters() {
		return useIsPrefixForReturnBooleanGetters;
	}
	
	public void setUseIsPrefixForReturnBooleanGetters(boolean value) {
		this.useIsPrefixForReturnBooleanGetters = value;
	}
	
	public String getOperationTemplate() {
		return operationTemplate;
	}

	/**
	 * Templates are stored as passed, null included; no validation happens here.
	 */
	protected void setOperationTemplate(String operationTemplate) {
		this.operationTemplate = operationTemplate;
	}
	
	public String getGetterTemplate() {
		return getterTemplate;
	}

	protected void setGetterTemplate(String getterTemplate) {
		this.getterTemplate = getterTemplate;
	}

	public String getSetterTemplate() {
		return setterTemplate;
	}

	protected void setSetterTemplate(String setterTemplate) {
		this.setterTemplate = setterTemplate;
	}

	private TypeSpec dataTypeForAssociationCollectionType = KnownTypes.defaultType;
	
	public TypeSpec getDataTypeForAssociationCollectionType() {
		return dataTypeForAssociationCollectionType;
	}
	
	/**
	 * The TypeSpec overload stores the value as given; the String overload below resolves a name
	 * into one first.
	 */
	protected void setDataTypeForAssociationCollectionType(TypeSpec value) {
		dataTypeForAssociationCollectionType = value;
	}
	
	/**
	 * Looks the name up in KnownTypes.allTypes and takes the first entry whose getName equals it;
	 * the found==null test in the loop condition stops the scan at that match. With no match it
	 * builds a new TypeSpec whose simple name is the part after the last dot and whose qualified
	 * name is the whole string, so java.util.LinkedList gives LinkedList and java.util.LinkedList.
	 */
	protected void setDataTypeForAssociationCollectionType(String value) {
		TypeSpec found = null;
		int len = KnownTypes.allTypes.length;
		for (int i=0; i<len && found==null; i++) {
			TypeSpec cur = KnownTypes.allTypes[i];
			if (cur.getName().equals(value)) {
				found = cur;
			}
		}
		if (found == null) {
			String name = value;
			String qualifiedName = value;
			// Because index must be above 0, a string with no dot, or with its only dot in front,
			// keeps the whole value as its simple name.
			int index = name.lastIndexOf(".");
			if (index > 0) {
				name = name.substring(index + 1);
			}
			found = new TypeSpec(name, qualifiedName);
		}
		setDataTypeForAssociationCollectionType(found);
	}
}
