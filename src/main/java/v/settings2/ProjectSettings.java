/*
 * Static facade over code-generation options. Each getter and setter reads or writes the
 * GeneralPreferences2 backend once setBackend has supplied one, and otherwise uses private static
 * fields in this class. The three type settings (parameter, return and attribute type) are first
 * routed by the current language. C#, Visual Basic and C++ go to OptionsRegistry's Visual Studio
 * integration options; any other language goes to the backend or the field. All state is static
 * and shared, and values written while no backend is set are not copied into a backend set later.
 * Method names often differ from the backend slot used, so read the body to see which one applies.
 */
package v.settings2;

import app.preferences.GeneralPreferences2;
import app.settings2.OptionsRegistry;

public abstract class ProjectSettings {

	public static char optionA1 = 0x1;

	public static char optionA2 = 0x2;
	
	public static char optionA3 = 0x3;

	public static char optionB1 = 0x1;
	
	public static char optionB2 = 0x2;
	
	public static char optionB3 = 0x3;
	
	public static char optionC1 = 0x1;
	
	public static char optionC2 = 0x2;
	
	public static char optionC3 = 0x3;
	
	public static char defaultVisibilityChar = 0x1;
	
	public static char optionD2 = 0x2;

    /**
     * The private fields are used only while the backend is null; in that state the setters write
     * to them and the getters return them.
     */
    private static char defaultIndentChar = 0x1;

    private static String defaultName = "_unnamed_";
    
    private static String defaultDataType = "int";
    
    private static String defaultReturnType = "void";
    
    private static String defaultCodeTemplate = "int";
    
    private static boolean defaultBackupEnabled = false;
    
    private static boolean defaultAutoSave = true;
    
    private static char defaultTabSize = 0x1;
    
    private static char defaultBodyIndent = 0x3;

	private static final String UML_LANGUAGE = "UML";
	
	private static final String CPP_LANGUAGE = "C++";
	
	private static final String CSHARP_LANGUAGE = "C#";
	
	private static final String VISUAL_BASIC_LANGUAGE = "Visual Basic";
	
	/**
	 * The language must not be null, because the type accessors call equals on it. The default
	 * "UML" matches none of the three names, so type settings go to the backend or the fields.
	 */
	private static String language = UML_LANGUAGE;
	
	/**
	 * This stays null until setBackend is called.
	 */
	private static GeneralPreferences2 generalPreferences;
	
	public static void setLanguage(String language) {
		ProjectSettings.language = language;
	}
	
	public static String getLanguage() {
		return language;
	}

    /** How generated code imports the types it uses (the options' GenerateImport). */
    public static char getImportStyle() {
    	return generalPreferences != null ? generalPreferences.getGenerateImport() : GeneralPreferences2.GENERATE_IMPORT_DEFAULT;
    }

    public static char getBodyIndent() {
    	if (generalPreferences != null) {
    		// Without a backend this setting starts at 3.
    		return generalPreferences.getReverseCodeAttributeTo();
    	} else {
    		return defaultBodyIndent;
    	}
    }

    public static void setBodyIndent(char indent) {
    	if (generalPreferences != null) {
    		generalPreferences.setReverseCodeAttributeTo(indent);
    	} else {
    		defaultBodyIndent = indent;
    	}
    }

    /**
     * LanguageSettings' update policy is read and written through this pair, so it uses the
     * backend's UpdateModelAfterSourceChange slot, and without a backend it uses defaultTabSize
     * (initially 1).
     */
    public static char getTabSize() {
    	if (generalPreferences != null) {
    		return generalPreferences.getUpdateModelAfterSourceChange();
    	} else {
    		return defaultTabSize;
    	}
    }
    
    public static void setTabSize(char tabSize) {
    	if (generalPreferences != null) {
    		generalPreferences.setUpdateModelAfterSourceChange(tabSize);
    	} else {
    		defaultTabSize = tabSize;
    	}
    }

    /**
     * This maps to the backend's RemoveModelAccordingToCode flag; without a backend it starts as
     * true.
     */
    public static boolean isAutoSave() {
    	if (generalPreferences != null) {
    		return generalPreferences.isRemoveModelAccordingToCode();
    	} else {
    		return defaultAutoSave;
    	}
    }

    public static void setAutoSave(boolean autoSave) {
    	if (generalPreferences != null) {
    		generalPreferences.setRemoveModelAccordingToCode(autoSave);
    	} else {
    		defaultAutoSave = autoSave;
    	}
    }

    /**
     * This maps to the backend's ReverseBeforeGenerate flag; without a backend it starts as false.
     */
    public static boolean isBackupEnabled() {
    	if (generalPreferences != null) {
    		return generalPreferences.isReverseBeforeGenerate();
    	} else {
    		return defaultBackupEnabled;
    	}
    }

    public static void setBackupEnabled(boolean backupEnabled) {
    	if (generalPreferences != null) {
    		generalPreferences.setReverseBeforeGenerate(backupEnabled);
    	} else {
    		defaultBackupEnabled = backupEnabled;
    	}
    }

    /**
     * The language check comes before the backend check. With language "C#", the Visual Studio C#
     * parameter type is returned whether or not a backend is set. With "UML" and no backend, "int"
     * is returned.
     */
    public static String getCodeTemplate() {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCSharpUnnamedParameterType();
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getVbUnnamedParameterType();
    	} else if (language.equals(CPP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCppUnnamedParameterType();
    	}
    	
    	if (generalPreferences != null) {
    		return generalPreferences.getUnnamedParameterType();
    	} else {
    		return defaultCodeTemplate;
    	}
    }
    
    /**
     * For the three listed languages, only the Visual Studio options change; neither the backend
     * nor defaultCodeTemplate is touched.
     */
    public static void setCodeTemplate(String codeTemplate) {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCSharpUnnamedParameterType(codeTemplate);
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setVbUnnamedParameterType(codeTemplate);
    	} else if (language.equals(CPP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCppUnnamedParameterType(codeTemplate);
    	} else if (generalPreferences != null) {
    		generalPreferences.setUnnamedParameterType(codeTemplate);
    	} else {
    		defaultCodeTemplate = codeTemplate;
    	}
    }
    
    /**
     * This follows the same routing as getCodeTemplate; with no backend and a non-listed language,
     * the fallback is "void".
     */
    public static String getReturnType() {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCSharpUnnamedOperationReturnType();
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getVbUnnamedOperationReturnType();
    	} else if (language.equals(CPP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCppUnnamedOperationReturnType();
    	}

    	if (generalPreferences != null) {
    		return generalPreferences.getUnnamedOperationReturnType();
    	} else {
    		return defaultReturnType;
    	}
    }
    
    public static void setReturnType(String returnType) {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCSharpUnnamedOperationReturnType(returnType);
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setVbUnnamedOperationReturnType(returnType);
    	} else if (language.equals(CPP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCppUnnamedOperationReturnType(returnType);
    	} else if (generalPreferences != null) {
    		generalPreferences.setUnnamedOperationReturnType(returnType);
    	} else {
    		defaultReturnType = returnType;
    	}
    }
    
    /**
     * This follows the same routing; with no backend and a non-listed language, the fallback is
     * "int".
     */
    public static String getDataType() {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCSharpUnnamedAttributeType();
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getVbUnnamedAttributeType();
    	} else if (language.equals(CPP_LANGUAGE)) {
    		return OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().getCppUnnamedAttributeType();
    	}
    	
    	if (generalPreferences != null) {
    		return generalPreferences.getUnnamedAttributeType();
    	} else {
    		return defaultDataType;
    	}
    }
    
    public static void setDataType(String dataType) {
    	String language = getLanguage();
    	if (language.equals(CSHARP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCSharpUnnamedAttributeType(dataType);
    	} else if (language.equals(VISUAL_BASIC_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setVbUnnamedAttributeType(dataType);
    	} else if (language.equals(CPP_LANGUAGE)) {
    		OptionsRegistry.getInstance().getVisualStudioIntegrationOptions().setCppUnnamedAttributeType(dataType);
    	} else if (generalPreferences != null) {
    		generalPreferences.setUnnamedAttributeType(dataType);
    	} else {
    		defaultDataType = dataType;
    	}
    }
    
    /**
     * Without a backend, the name is "_unnamed_" until setDefaultName changes it.
     */
    public static String getDefaultName() {
    	if (generalPreferences != null) {
    		return generalPreferences.getUnnamedElementName();
    	} else {
    		return defaultName;
    	}
    }
    
    public static void setDefaultName(String defaultName) {
    	if (generalPreferences != null) {
    		generalPreferences.setUnnamedElementName(defaultName);
    	} else {
    		ProjectSettings.defaultName = defaultName;
    	}
    }
    
    /**
     * This pair uses the same GenerateImport slot as getImportStyle, so with a backend set both
     * return the same value. Without a backend, getImportStyle returns GeneralPreferences2's
     * default while this returns defaultIndentChar (1).
     */
    public static char getIndentChar() {
    	if (generalPreferences != null) {
    		return generalPreferences.getGenerateImport();
    	} else {
    		return defaultIndentChar;
    	}
    }

    public static void setIndentChar(char indentChar) {
    	if (generalPreferences != null) {
    		 generalPreferences.setGenerateImport(indentChar);
    	} else {
    		defaultIndentChar = indentChar;
    	}
    }

	/**
	 * Passing null switches back to the private fields, which still hold whatever was last written
	 * while no backend was set.
	 */
	public static void setBackend(GeneralPreferences2 backend) {
		generalPreferences = backend;
	}
    
    /**
     * This is seeded once from defaultVisibilityChar during class initialization, which runs in
     * textual order, so it starts at 1. Later changes to defaultVisibilityChar do not affect it.
     */
    private static char visibilityChar = defaultVisibilityChar;
    
    public static char getVisibilityChar() {
    	if (generalPreferences != null) {
    		// With a backend set, the visibility char is stored in the backend's deletion-of-model slot.
    		return generalPreferences.getDeletionOfModel();
    	} else {
    		return visibilityChar;
    	}
    }
    
    /**
     * With a backend set, the value goes to the backend's DeletionOfModel slot, which is the slot
     * getVisibilityChar and getMode read.
     */
    public static void setVisibilityChar(char visibility) {
    	if (generalPreferences != null) {
    		generalPreferences.setDeletionOfModel(visibility);
    	} else {
    		visibilityChar = visibility;
    	}
    }

    // Values of the model deletion setting (getVisibilityChar): 1 removes code whose model element
    // is gone, 2 merges a single changed model element into a single new code element.
    public static final char DEFAULT_VISIBILITY = 0x1;
    /**
     * MODE_DEFAULT is an alias with value 1, and expectedVisibility is an alias of
     * MERGE_VISIBILITY with value 2.
     */
    public static final char MODE_DEFAULT = DEFAULT_VISIBILITY;
    public static final char MERGE_VISIBILITY = 0x2;
    public static final char expectedVisibility = MERGE_VISIBILITY;

    // Values of the reverse code attribute setting (getBodyIndent): 1 keeps fields as attributes
    // only, 2 as associations only, 3 as both.
    public static final char NONE = 0x1;
    /**
     * MODE_SKIP_MODEL has the same value 1 as NONE, so a comparison cannot tell the two apart.
     */
    public static final char MODE_SKIP_MODEL = 0x1;
    public static final char MODE_SKIP_CODE = 0x2;

    /**
     * This returns the same DeletionOfModel value as getVisibilityChar.
     */
    public static char getMode() {
        return getVisibilityChar();
    }

    /**
     * These three methods are aliases, so they follow the same language routing as the type
     * accessors above.
     */
    public static String getDefaultParameterType() {
        return getCodeTemplate();
    }

    public static String getDefaultReturnType() {
        return getReturnType();
    }

    public static String getDefaultFieldType() {
        return getDataType();
    }
}
