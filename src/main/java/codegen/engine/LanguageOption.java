package codegen.engine;

import app.xml.XmlElement;

/**
 * Language specific options (abstract class)
 */
public abstract class LanguageOption {

	public static final int BRACE_TYPE_SAME_LINE = 0;
	public static final int BRACE_TYPE_NEXT_LINE = 1;
	public static final int BRACE_TYPE_ALTERNATE = 2;
	static final String LANGUAGE_OPTION_NAME = "LanguageOption";

	private boolean useCodeGenerationOptionAsDefault = false;
	private boolean useCodeReverseEngineeringOptionAsDefault = false;
	private boolean useFileUpdateOptionAsDefault = false;
	private String headerDescription;
	private final CodeGenerateOptions codeGenerateOptions = new CodeGenerateOptions();
	private final CodeReverseOptions codeReverseOptions;
	private TalmeZa engine;
	protected boolean dirty;

	/**
	 * Calls the abstract initialize before the subclass constructor runs. Overrides see their own
	 * fields uninitialized, and those fields' initializers then overwrite any value initialize
	 * set.
	 */
	protected LanguageOption() {
		codeGenerateOptions.setLanguage(this);
		codeReverseOptions = new CodeReverseOptions();
		codeReverseOptions.setLanguage(this);

		initialize();
	}

	public void setEngine(TalmeZa engine) {
		this.engine = engine;
		dirty = true;
	}

	public TalmeZa getEngine() {
		return engine;
	}

	/**
	 * gets the CodeGenerateOptions object.
	 */
	public CodeGenerateOptions getCodeGenerateOptions() {
		return codeGenerateOptions;
	}

	/**
	 * gets the CodeReverseOptions object.
	 */
	public CodeReverseOptions getCodeReverseOptions() {
		return codeReverseOptions;
	}

	/**
	 * gets the HeaderDescription.
	 */
	public String getHeaderDescription() {
		return headerDescription;
	}

	/**
	 * sets the HeaderDescription text.
	 */
	public void setHeaderDescription(String v) {
		headerDescription = v;
		dirty = true;
	}

	/**
	 * gets the value of the UseCodeGenerationOptionAsDefault flag.
	 */
	public boolean isUseCodeGenerationOptionAsDefault() {
		return useCodeGenerationOptionAsDefault;
	}

	/**
	 * sets the UseCodeGenerationOptionAsDefault flag.
	 */
	public void setUseCodeGenerationOptionAsDefault(boolean v) {
		useCodeGenerationOptionAsDefault = v;
		dirty = true;
	}

	/**
	 * gets the value of the UseCodeReverseEngineeringOptionAsDefault flag.
	 */
	public boolean isUseCodeReverseEngineeringOptionAsDefault() {
		return useCodeReverseEngineeringOptionAsDefault;
	}

	/**
	 * sets the value of the UseCodeReverseEngineeringOptionAsDefault flag.
	 */
	public void setUseCodeReverseEngineeringOptionAsDefault(boolean v) {
		useCodeReverseEngineeringOptionAsDefault = v;
		dirty = true;
	}

	/**
	 * gets the value of the UseFileUpdateOptionAsDefault flag.
	 */
	public boolean isUseFileUpdateOptionAsDefault() {
		return useFileUpdateOptionAsDefault;
	}

	/**
	 * sets the value of the UseFileUpdateOptionAsDefault flag.
	 */
	public void setUseFileUpdateOptionAsDefault(boolean v) {
		useFileUpdateOptionAsDefault = v;
		dirty = true;
	}

	abstract void initialize();

	/**
	 * Sets the same flag on this option and on both of its option objects.
	 */
	void propagateDirty(boolean newValue) {
		dirty = newValue;
		codeGenerateOptions.setDirty(newValue);
		codeReverseOptions.setDirty(newValue);
	}

	/**
	 * True if this option or either of its option objects has been changed since the flags were
	 * last cleared.
	 */
	boolean isModified() {
		return dirty // LanguageOption
				|| codeGenerateOptions.isDirty() // CodeGenerateOptions
				|| codeReverseOptions.isDirty(); // CodeReverseOptions
	}

	abstract String getLanguageName();

	/**
	 * language specific saving
	 */
	abstract void saveProperties(XmlElement element);

	/**
	 * language specific reading
	 */
	abstract void loadProperties(XmlElement element);

}
