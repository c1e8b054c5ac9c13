/*
 * Holds the Java generation settings alongside the shared LanguageOption flags: javadoc flags,
 * three brace styles, default types and operation body, and a build number. It maps them to one
 * XML element whose attributes are named by JavaLanguageOptionKeys. Each setter except
 * setBuildNumber and setUnused sets the inherited dirty flag when it stores a value, and
 * LanguageOption.isModified reports that flag up to TalmeZa. saveProperties writes the nested
 * generate and reverse option children before the attributes, and loadProperties reads the same
 * names back through the same setters.
 */
package codegen.engine;

import app.config2.ProductEnvironment;
import app.xml.XmlElement;

/**
 * Java language Code generation options
 */

public class JavaLanguageOption extends LanguageOption implements JavaLanguageOptionKeys {

	/**
	 * The flags and brace types start at false and 0, and initialize does not reset them. The
	 * default types start at those of the Java code settings (CodeGenPreferences), so an untyped
	 * attribute, operation or parameter of a new project still gets a type.
	 */
	private boolean generateJavadoc;
	private boolean reverseJavadoc;
	private int braceTypeOfClass;
	private int braceTypeOfOperation;
	private int braceTypeOfInnerClass;
	private String defaultAttributeType = "Object"; //$NON-NLS-1$
	private String defaultOperationReturnType = "void"; //$NON-NLS-1$
	private String defaultParameterType = "Object"; //$NON-NLS-1$
	private String defaultOperationBody = "throw new UnsupportedOperationException(\"to be implemented ...\");"; //$NON-NLS-1$
	/**
	 * Starts as null; it only gets a value from setBuildNumber, which is called on both save and
	 * load.
	 */
	private String buildNumber;

	public String getBuildNumber() {
		return buildNumber;
	}

	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public boolean isUnused() {
		return false;
	}

	public void setUnused(boolean value) {
	}

	/**
	 * gets the value of the GenerateJavadoc flag. This flag controls whether javadoc is generated.
	 */
	public boolean isGenerateJavadoc() {
		return generateJavadoc;
	}

	/**
	 * sets the value of the GenerateJavadoc flag
	 */
	public void setGenerateJavadoc(boolean value) {
		generateJavadoc = value;
		dirty = true;
	}

	/**
	 * gets the value of the ReverseJavadoc flag. This flag controls whether reverse engineering includes the javadoc information.
	 */
	public boolean isReverseJavadoc() {
		return reverseJavadoc;
	}

	/**
	 * sets the value of the ReverseJavadoc flag.
	 */
	public void setReverseJavadoc(boolean value) {
		reverseJavadoc = value;
		dirty = true;
	}

	public int getBraceTypeOfClass() {
		return braceTypeOfClass;
	}

	public void setBraceTypeOfClass(int value) {
		braceTypeOfClass = value;
		dirty = true;
	}

	public int getBraceTypeOfOperation() {
		return braceTypeOfOperation;
	}

	public void setBraceTypeOfOperation(int value) {
		braceTypeOfOperation = value;
		dirty = true;
	}

	public int getBraceTypeOfInnerClass() {
		return braceTypeOfInnerClass;
	}

	public void setBraceTypeOfInnerClass(int value) {
		braceTypeOfInnerClass = value;
		dirty = true;
	}

	public String getDefaultAttributeType() {
		return defaultAttributeType;
	}

	/**
	 * Null or blank input is ignored. For example, "  " trims to length 0, becomes null, and
	 * leaves both the current type and the dirty flag unchanged, so an empty attribute in loaded
	 * settings cannot erase the default.
	 */
	public void setDefaultAttributeType(String value) {
		if (value != null && value.trim().length() == 0)
			value = null;
		if (value != null) {
			defaultAttributeType = value;
			dirty = true;
		}
	}

	public String getDefaultOperationReturnType() {
		return defaultOperationReturnType;
	}

	/**
	 * Follows the same rule as setDefaultAttributeType: null or whitespace-only input keeps "void"
	 * or the last stored value.
	 */
	public void setDefaultOperationReturnType(String value) {
		if (value != null && value.trim().length() == 0)
			value = null;
		if (value != null) {
			defaultOperationReturnType = value;
			dirty = true;
		}
	}

	public String getDefaultOperationBody() {
		return defaultOperationBody;
	}

	/**
	 * Unlike the type setters, this one has no blank check, so null or empty text is stored as
	 * given.
	 */
	public void setDefaultOperationBody(String value) {
		defaultOperationBody = value;
		dirty = true;
	}

	public String getDefaultParameterType() {
		return defaultParameterType;
	}

	/**
	 * Follows the same blank-input rule as setDefaultAttributeType.
	 */
	public void setDefaultParameterType(String value) {
		if (value != null && value.trim().length() == 0)
			value = null;
		if (value != null) {
			defaultParameterType = value;
			dirty = true;
		}
	}

	@Override
	void initialize() {
		// The LanguageOption constructor calls this before this class's field initializers run, so
		// any field value set here during construction would be overwritten by those initializers.
		getCodeGenerateOptions().reset();
		getCodeReverseOptions().reset();
	}

	@Override
	String getLanguageName() {
		// This name selects the child element under LanguageOption in TalmeZa's saved settings, so
		// renaming it would leave existing Java settings unread.
		return "JavaLanguageOption";
	}

	@Override
	void saveProperties(XmlElement element) {
		// get code generate options
		XmlElement codGen = element.getChild(CodeGenerateOptions.CODE_GENERATE_PROP_NAME, true);
		getCodeGenerateOptions().saveProperties(codGen);

		// get code reverse options
		XmlElement rev = element.getChild(CodeReverseOptions.CODE_REVERSE_PROP_NAME, true);
		getCodeReverseOptions().saveProperties(rev);

		// save values
		element.setBoolean(USE_CODE_GENERATION_AS_DEFAULT, isUseCodeGenerationOptionAsDefault());
		element.setBoolean(USE_CODE_REVERSE_AS_DEFAULT, isUseCodeReverseEngineeringOptionAsDefault());
		element.setBoolean(USE_FILE_UPDATE_AS_DEFAULT, isUseFileUpdateOptionAsDefault());
		element.setString(HEADER_DESCRIPTION, getHeaderDescription());

		element.setBoolean(GENERATE_JAVADOC, isGenerateJavadoc());
		element.setBoolean(REVERSE_JAVADOC, isReverseJavadoc());
		// Saving overwrites buildNumber with ProductEnvironment.LIB_DIR, so the attribute written
		// is that value, not one set or loaded earlier.
		setBuildNumber(ProductEnvironment.LIB_DIR);
		element.setString(BUILD_NUMBER, getBuildNumber());

		element.setInt(BRACE_TYPE_OF_CLASS, getBraceTypeOfClass());
		element.setInt(BRACE_TYPE_OF_OPERATION, getBraceTypeOfOperation());
		element.setInt(BRACE_TYPE_OF_INNER_CLASS, getBraceTypeOfInnerClass());

		element.setString(DEFAULT_ATTRIBUTE_TYPE, getDefaultAttributeType());
		element.setString(DEFAULT_OPERATION_RETURN_TYPE, getDefaultOperationReturnType());
		element.setString(DEFAULT_PARAMETER_TYPE, getDefaultParameterType());

	}

	@Override
	void loadProperties(XmlElement element) {
		// get code generate options
		XmlElement codGen = element.findChild(CodeGenerateOptions.CODE_GENERATE_PROP_NAME, 0);
		if (codGen != null)
			getCodeGenerateOptions().loadProperties(codGen);

		// get code reverse options
		XmlElement rev = element.findChild(CodeReverseOptions.CODE_REVERSE_PROP_NAME, 0);
		if (rev != null)
			getCodeReverseOptions().loadProperties(rev);

		// load
		setUseCodeGenerationOptionAsDefault(element.getBoolean(USE_CODE_GENERATION_AS_DEFAULT));
		setUseCodeReverseEngineeringOptionAsDefault(element.getBoolean(USE_CODE_REVERSE_AS_DEFAULT));
		setUseFileUpdateOptionAsDefault(element.getBoolean(USE_FILE_UPDATE_AS_DEFAULT));
		setHeaderDescription(element.getString(HEADER_DESCRIPTION));

		// Loading goes through the dirty-setting setters, so isModified reports true afterwards
		// until setModified(false) clears it through propagateDirty.
		setGenerateJavadoc(element.getBoolean(GENERATE_JAVADOC));
		setReverseJavadoc(element.getBoolean(REVERSE_JAVADOC));
		// Passes "" as the fallback, so settings without a buildNumber attribute still load.
		setBuildNumber(element.getStringOrDefault(BUILD_NUMBER, "")); //$NON-NLS-1$

		setBraceTypeOfClass(element.getInt(BRACE_TYPE_OF_CLASS));
		setBraceTypeOfOperation(element.getInt(BRACE_TYPE_OF_OPERATION));
		setBraceTypeOfInnerClass(element.getInt(BRACE_TYPE_OF_INNER_CLASS));

		// These go through the guarded setters, so a blank stored type leaves the built-in default
		// in place.
		setDefaultAttributeType(element.getString(DEFAULT_ATTRIBUTE_TYPE));
		setDefaultOperationReturnType(element.getString(DEFAULT_OPERATION_RETURN_TYPE));
		setDefaultParameterType(element.getString(DEFAULT_PARAMETER_TYPE));

	}

	/**
	 * Another name for getDefaultOperationReturnType; both read the same field.
	 */
	public String getDefaultReturnType() {
		return getDefaultOperationReturnType();
	}
}
