package codegen.engine;

import app.xml.XmlElement;

/**
 * Code generation options for all languages
 */

public class CodeGenerateOptions implements CodeGenOptionKeys {

	/**
	 * The FILE_ACTION values are stored as plain ints in the XML, so their numbers must stay
	 * stable.
	 */
	public static final String TAB_CHARACTER = "\t";
	public static final int FILE_ACTION_PROMPT = 1;
	public static final int FILE_ACTION_BACKUP = 2;
	public static final int FILE_ACTION_NONE = 0;
	static final String CODE_GENERATE_PROP_NAME = "CodeGenerateProp";
	private boolean generateAssociation = true;
	private boolean generateUnnamedAssociationEnds = false;
	private boolean reverseBeforeGeneration = false;
	private boolean generateDependency = false;
	/**
	 * The default for deleted-element handling is a prompt; the backup actions below default to no
	 * action.
	 */
	private int handleTypeOfElementDeleted = FILE_ACTION_PROMPT;
	private boolean useSpaceToReplaceTab = false;
	private int numberOfSpaceForTab = 4;
	private boolean generateSourceFileInRealtimeCodeGen = false;

	public static final int BRACE_STYLE_SAME_LINE = 0;
	public static final int BRACE_STYLE_NEXT_LINE = 1;

	private int updateFileBackupAction = FILE_ACTION_NONE;
	private int deleteFileBackupAction = FILE_ACTION_NONE;
	private int moveFileBackupAction = FILE_ACTION_NONE;

	private LanguageOption language;
	private boolean dirty;

	/**
	 * sets the default backup action used when a file is updated
	 */
	public void setUpdateFileBackupAction(int action) {
		updateFileBackupAction = action;
		dirty = true;
	}

	public int getUpdateFileBackupAction() {
		return updateFileBackupAction;
	}

	public void setMoveFileBackupAction(int action) {
		moveFileBackupAction = action;
		dirty = true;
	}

	public int getMoveFileBackupAction() {
		return moveFileBackupAction;
	}

	public void setDeleteFileBackupAction(int action) {
		deleteFileBackupAction = action;
		dirty = true;
	}

	public int getDeleteFileBackupAction() {
		return deleteFileBackupAction;
	}

	void setDirty(boolean value) {
		dirty = value;
	}

	boolean isDirty() {
		return dirty;
	}

	/**
	 * Also marks the options dirty, so a newly built LanguageOption reports itself as modified.
	 */
	void setLanguage(LanguageOption lan) {
		language = lan;
		dirty = true;
	}

	public LanguageOption getLanguage() {
		return language;
	}

	/**
	 * gets the value of the GenerateAssociation flag. This flag controls whether code related to associations is generated.
	 * 
	 */
	public boolean isGenerateAssociation() {
		return generateAssociation;
	}

	/**
	 * sets the value of the GenerateAssociation flag
	 */
	public void setGenerateAssociation(boolean value) {
		generateAssociation = value;
		dirty = true;
	}

	/**
	 * Ignored; the value is not stored.
	 */
	public void setUnused(boolean value) {
	}

	/**
	 * gets the value of the GenerateDependency flag. This flag controls whether code related to dependencies is generated.
	 */
	public boolean isGenerateDependency() {
		return generateDependency;
	}

	/**
	 * sets the value of the GenerateDependency flag
	 */
	public void setGenerateDependency(boolean value) {
		generateDependency = value;
		dirty = true;
	}

	/**
	 * sets TypeOfElementDeleted
	 */
	public void setTypeOfElementDeleted(int value) {
		handleTypeOfElementDeleted = value;
		dirty = true;
	}

	/**
	 * gets TypeOfElementDeleted
	 */
	public int getTypeOfElementDeleted() {
		return handleTypeOfElementDeleted;
	}

	public void setReverseBeforeGeneration(boolean value) {
		reverseBeforeGeneration = value;
		dirty = true;
	}

	/**
	 * The ReverseBeforeGeneration flag controls whether reverse engineering occurs before code generation
	 * 
	 */
	public boolean isReverseBeforeGeneration() {
		return reverseBeforeGeneration;
	}

	/**
	 * set the number of space characters representing a tab character
	 */
	public void setNumberOfSpaceForTab(int value) {
		numberOfSpaceForTab = value;
		dirty = true;
	}

	/**
	 * get the number of space characters to represent a tab character
	 */
	public int getNumberOfSpaceForTab() {
		return numberOfSpaceForTab;
	}

	/**
	 * The UseSpaceToReplaceTab determines whether tab characters should be replaced by a number of space characters
	 */
	public void setUseSpaceToReplaceTab(boolean value) {
		useSpaceToReplaceTab = value;
		dirty = true;
	}

	/**
	 * The UseSpaceToReplaceTab flag determines whether TAB characters should be replaced by a number of space characters
	 */
	public boolean isUseSpaceToReplaceTab() {
		return useSpaceToReplaceTab;
	}

	public boolean isUnused() {
		return false;
	}

	/**
	 * Setting the current value again is ignored and does not mark the options dirty. Listeners
	 * are notified only when the flag turns on, and only if an engine is reachable through the
	 * language.
	 */
	public void setGenerateSourceFileInRealtimeCodeGen(boolean b) {
		if (generateSourceFileInRealtimeCodeGen == b)
			return;
		boolean oldValue = generateSourceFileInRealtimeCodeGen;
		generateSourceFileInRealtimeCodeGen = b;
		dirty = true;

		// notify
		if (b && language != null) {
			TalmeZa x = language.getEngine();
			if (x != null)
				x.notifyPropertyChanged(GENERATE_SOURCE_IN_REALTIME,
						new Boolean(oldValue), new Boolean(b));
		}
	}

	/**
	 * Does nothing, so initialize leaves these values as they are.
	 */
	void reset() {
	}

	void saveProperties(XmlElement element) {
		// save values
		element.setBoolean(GENERATE_ASSOCIATION, isGenerateAssociation());
		element.setBoolean(GENERATE_DEPENDENCY, isGenerateDependency());
		element.setBoolean(REVERSE_BEFORE_GENERATION, isReverseBeforeGeneration());
		element.setInt(HANDLE_TYPE_OF_ELEMENT_DELETED, getTypeOfElementDeleted());
		element.setBoolean(USE_SPACE_TO_REPLACE_TAB, isUseSpaceToReplaceTab());
		element.setInt(NUMBER_OF_SPACE_FOR_TAB, getNumberOfSpaceForTab());
		element.setBoolean(GENERATE_SOURCE_IN_REALTIME, isGenerateSourceFileInRealtimeCodeGen());

		element.setInt(DEFAULT_UPDATE_FILE_BACKUP_ACTION, getUpdateFileBackupAction());
		element.setInt(DEFAULT_MOVE_FILE_BACKUP_ACTION, getMoveFileBackupAction());
		element.setInt(DEFAULT_DELETE_FILE_BACKUP_ACTION, getDeleteFileBackupAction());
	}

	/**
	 * Every key is read unconditionally through the setters, so after loading the options are
	 * always dirty. A missing key gets whatever default XmlElement returns.
	 */
	void loadProperties(XmlElement element) {
		setGenerateAssociation(element.getBoolean(GENERATE_ASSOCIATION));
		setGenerateDependency(element.getBoolean(GENERATE_DEPENDENCY));
		setReverseBeforeGeneration(element.getBoolean(REVERSE_BEFORE_GENERATION));
		setTypeOfElementDeleted(element.getInt(HANDLE_TYPE_OF_ELEMENT_DELETED));
		setUseSpaceToReplaceTab(element.getBoolean(USE_SPACE_TO_REPLACE_TAB));
		setNumberOfSpaceForTab(element.getInt(NUMBER_OF_SPACE_FOR_TAB));
		setGenerateSourceFileInRealtimeCodeGen(element.getBoolean(GENERATE_SOURCE_IN_REALTIME));

		setUpdateFileBackupAction(element.getInt(DEFAULT_UPDATE_FILE_BACKUP_ACTION));
		setMoveFileBackupAction(element.getInt(DEFAULT_MOVE_FILE_BACKUP_ACTION));
		setDeleteFileBackupAction(element.getInt(DEFAULT_DELETE_FILE_BACKUP_ACTION));

	}

	public boolean isGenerateSourceFileInRealtimeCodeGen() {
		return generateSourceFileInRealtimeCodeGen;
	}

}
