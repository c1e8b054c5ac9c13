/*
 * Names the XML attributes that hold code-synchronization preferences. SettingsAdapter writes each
 * key as an attribute of the CodeSyncOptions element, taking the value from the matching
 * CodeGenPreferences7 getter. It reads the key back into the matching setter, with the in-memory
 * value as the default. The string values are what ends up in saved configuration. Changing one
 * leaves earlier saved values of that option unread, and the current setting is then kept.
 */
package app.melvobex;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant.
 */
interface CodeSyncOptionKeys {

	String DEFAULT_ATTRIBUTE_TYPE = "defaultAttributeType";

	String DEFAULT_OPERATION_RETURN_TYPE = "defaultOperationReturnType";

	String DEFAULT_PARAMETER_TYPE = "defaultParameterType";

	/**
	 * Each brace and line-count key is read and written through the read/write overload that
	 * matches the type of its preference getter.
	 */
	String BRACE_ON_CLASS_DECLARATION = "braceOnClassDeclaration";

	String BRACE_ON_CONSTRUCTOR_DECLARATION = "braceOnConstructorDeclaration";

	String BRACE_ON_METHOD_DECLARATION = "braceOnMethodDeclaration";

	String BRACE_ON_ENUM_DECLARATION = "braceOnEnumDeclaration";

	String BRACE_ON_ANNOTATION_TYPE_DECLARATION = "braceOnAnnotationTypeDeclaration";

	String LINES_BEFORE_PACKAGE_DECLARATION = "linesBeforePackageDeclaration";

	String LINES_AFTER_PACKAGE_DECLARATION = "linesAfterPackageDeclaration";

	String LINES_BEFORE_IMPORT_DECLARATION = "linesBeforeImportDeclaration";

	String LINES_AFTER_IMPORT_DECLARATION = "linesAfterImportDeclaration";

	String LINES_BEFORE_INNER_TYPE_DECLARATION = "linesBeforeInnerTypeDeclaration";

	String LINES_BEFORE_FIRST_DECLARATION = "linesBeforeFirstDeclaration";

	String LINES_BEFORE_DIFF_KIND_DECLARATION = "linesBeforeDiffKindDeclaration";

	String LINES_BEFORE_FIELD_DECLARATION = "linesBeforeFieldDeclaration";

	String LINES_BEFORE_METHOD_DECLARATION = "linesBeforeMethodDeclaration";

	String LINES_IN_EMPTY_BODY = "linesInEmptyBody";

	/**
	 * The stored string is longer than the constant's name, and the stored string is the one that
	 * has to stay stable.
	 */
	String REMOVE_METHOD_BODY_AFTER_ABSTRACT = "removeMethodBodyAfterChangedToAbstractMethod";

	String ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME = "addImportInsteadOfQualifiedName";

	String IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE = "importQualifiedNameForReferenceType";

	String INDENTATION_POLICY = "indentationPolicy";

	String INDENTATION_SIZE = "indentationSize";

	/**
	 * Here too the stored text ("using…") differs from the constant name, and only the text
	 * matters on disk.
	 */
	String USE_JAVA_GENERICS_IN_RETURNED_COLLECTION = "usingJavaGenericsToDefineTypeInReturnedCollection";

	String COLLECTION_TYPE = "collectionType";

	String DATA_TYPE_FOR_ASSOCIATION_COLLECTION = "dataTypeForAssociationCollectionType";

	String GENERATE_ANNOTATION_ON = "generateAnnotationOn";

	String GENERATE_ANNOTATION_IN_CODE_CONVENTION = "generateAnnotationInCodeConvention";

	String REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION = "reverseInterfaceGetterSetterAsAssociation";

	String AUTO_REALIZE_INTERFACE = "autoRealizeInterface";

	String TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT = "textFileEncodingUseSystemDefault";

	String TEXT_FILE_ENCODING = "textFileEncoding";

	String SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES = "syncUpdatedOperationsToSubClasses";

	String USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS = "useIsPrefixForReturnBooleanGetters";

	String COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING = "commitCodeSynchronizationPathsSetting";

	String GENERATE_PRE_AND_POST_CONDITION = "generatePreAndPostCondition";

	String OPERATION_TEMPLATE = "operationTemplate";

	String GETTER_TEMPLATE = "getterTemplate";

	String SETTER_TEMPLATE = "setterTemplate";

	String REVERSE_GETTER_SETTER = "reverseGetterSetter";

}
