/*
 * Attribute names under which JavaLanguageOption stores its values. The first four match the
 * literals CppLanguageOption uses for the shared LanguageOption values. Renaming a key stops
 * existing saved settings from loading into that field.
 */
package codegen.engine;

/**
 * Configuration keys
 * 
 */

public interface JavaLanguageOptionKeys {
	String USE_CODE_GENERATION_AS_DEFAULT = "useCodeGenerationOptionAsDefault";
	String USE_CODE_REVERSE_AS_DEFAULT = "useCodeReverseEngineeringOptionAsDefault";
	String USE_FILE_UPDATE_AS_DEFAULT = "useFileUpdateOptionAsDefault";
	String HEADER_DESCRIPTION = "headerDescription";

	String GENERATE_JAVADOC = "generateJavadoc";
	String REVERSE_JAVADOC = "reverseJavadoc";

	String BRACE_TYPE_OF_CLASS = "braceTypeOfClass";
	String BRACE_TYPE_OF_OPERATION = "braceTypeOfOperation";
	String BRACE_TYPE_OF_INNER_CLASS = "braceTypeOfInnerClass";

	String DEFAULT_ATTRIBUTE_TYPE = "defaultAttributeType";
	String DEFAULT_OPERATION_RETURN_TYPE = "defaultOperationReturnType";
	String DEFAULT_PARAMETER_TYPE = "defaultParameterType";
	String BUILD_NUMBER = "buildNumber";
}
