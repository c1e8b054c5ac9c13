/*
 * Holds the C++ generation settings on top of the shared LanguageOption flags: brace style,
 * automatic includes, and default attribute, return and parameter types. saveProperties nests the
 * shared generate and reverse options as child elements and stores everything else as attributes
 * of the same element. loadProperties reads that same layout back through the setters. initialize
 * restores the defaults and is called both by the LanguageOption constructor and by TalmeZa.reset.
 */
package codegen.engine;

import app.xml.XmlElement;

public class CppLanguageOption extends LanguageOption {
	/**
	 * Starts at 1, the same value as LanguageOption.BRACE_TYPE_NEXT_LINE. These initializers run
	 * after the superclass constructor has already called initialize, so they must agree with the
	 * values that initialize sets.
	 */
	private int typeOfBraceGeneration = 1;
	private boolean automaticIncludeGeneration = true;
	private String defaultAttributeType = "int";
	private String defaultOperationReturnType = "int";
	private String defaultParameterType = "int";

	public int getTypeOfBraceGeneration() {
		return typeOfBraceGeneration;
	}

	public void setTypeOfBraceGeneration(int value) {
		typeOfBraceGeneration = value;
	}

	public boolean isAutomaticIncludeGeneration() {
		return automaticIncludeGeneration;
	}

	public void setAutomaticIncludeGeneration(boolean automaticIncludeGeneration) {
		this.automaticIncludeGeneration = automaticIncludeGeneration;
	}

	public String getDefaultAttributeType() {
		return defaultAttributeType;
	}

	public void setDefaultAttributeType(String defaultAttributeType) {
		this.defaultAttributeType = defaultAttributeType;
	}

	public String getDefaultOperationReturnType() {
		return defaultOperationReturnType;
	}

	public void setDefaultOperationReturnType(String defaultOperationReturnType) {
		this.defaultOperationReturnType = defaultOperationReturnType;
	}

	public String getDefaultParameterType() {
		return defaultParameterType;
	}

	public void setDefaultParameterType(String defaultParameterType) {
		this.defaultParameterType = defaultParameterType;
	}

	@Override
	void initialize() {
		// Restores the three as-default flags and the C++ fields, but leaves headerDescription as
		// it is.
		getCodeGenerateOptions().reset();
		getCodeReverseOptions().reset();
		setTypeOfBraceGeneration(1);
		setUseCodeGenerationOptionAsDefault(false);
		setUseCodeReverseEngineeringOptionAsDefault(false);
		setUseFileUpdateOptionAsDefault(false);
		setAutomaticIncludeGeneration(true);
		setDefaultAttributeType("int");
		setDefaultOperationReturnType("int");
		setDefaultParameterType("int");
	}

	@Override
	String getLanguageName() {
		// The returned text names this language's child element under LanguageOption in
		// TalmeZa.saveOptions and loadOptions. Changing it would stop previously saved C++
		// settings from being found.
		return "CppLanguageOption";
	}

	@Override
	void saveProperties(XmlElement element) {
		// get code generate options
		XmlElement codGen = element.getChild(CodeGenerateOptions.CODE_GENERATE_PROP_NAME, true);
		// Saving passes true to getChild while loading uses findChild with a null check, so
		// reading still works when the nested element is absent.
		getCodeGenerateOptions().saveProperties(codGen);

		// get code reverse options
		XmlElement rev = element.getChild(CodeReverseOptions.CODE_REVERSE_PROP_NAME, true);
		getCodeReverseOptions().saveProperties(rev);

		// save values
		element.setBoolean("useCodeGenerationOptionAsDefault", isUseCodeGenerationOptionAsDefault());
		element.setBoolean("useCodeReverseEngineeringOptionAsDefault", isUseCodeReverseEngineeringOptionAsDefault());
		element.setBoolean("useFileUpdateOptionAsDefault", isUseFileUpdateOptionAsDefault());
		// These attribute names are the same strings as the JavaLanguageOptionKeys constants, so
		// both languages store the shared LanguageOption values under identical names.
		element.setString("headerDescription", getHeaderDescription());
		element.setInt("typeOfBraceGeneration", getTypeOfBraceGeneration());
		element.setBoolean("automaticIncludeGeneration", isAutomaticIncludeGeneration());
		element.setString("defaultAttributeType", getDefaultAttributeType());
		element.setString("defaultOperationReturnType", getDefaultOperationReturnType());
		element.setString("defaultParameterType", getDefaultParameterType());
	}

	@Override
	void loadProperties(XmlElement element) {
		XmlElement codGen = element.findChild(CodeGenerateOptions.CODE_GENERATE_PROP_NAME, 0);
		// If this child is missing, the nested options keep their current values instead of
		// failing the whole load.
		if (codGen != null)
			getCodeGenerateOptions().loadProperties(codGen);

		// get code reverse options
		XmlElement rev = element.findChild(CodeReverseOptions.CODE_REVERSE_PROP_NAME, 0);
		if (rev != null)
			getCodeReverseOptions().loadProperties(rev);

		// load
		setUseCodeGenerationOptionAsDefault(element.getBoolean("useCodeGenerationOptionAsDefault"));
		setUseCodeReverseEngineeringOptionAsDefault(element.getBoolean("useCodeReverseEngineeringOptionAsDefault"));
		setUseFileUpdateOptionAsDefault(element.getBoolean("useFileUpdateOptionAsDefault"));
		setHeaderDescription(element.getString("headerDescription"));
		// Brace style is stored as a plain int, so whatever number the file holds is taken without
		// a range check.
		setTypeOfBraceGeneration(element.getInt("typeOfBraceGeneration"));
		setAutomaticIncludeGeneration(element.getBoolean("automaticIncludeGeneration"));
		setDefaultAttributeType(element.getString("defaultAttributeType"));
		setDefaultOperationReturnType(element.getString("defaultOperationReturnType"));
		setDefaultParameterType(element.getString("defaultParameterType"));

	}
}
