/*
 * Holds the code-generation settings as one bean. Each setting has a public key string, a starting
 * value and a private field seeded from that value. Its setter records the old value, stores the
 * new one and passes the key with both values to the inherited firePropertyChange. Byte-coded
 * settings then compare the stored value with their listed constants and only log through
 * Logger.error when none matches. writeTo saves each field as a child element named by its key,
 * holding a "value" attribute. readFrom reads those children back under the same keys and keeps
 * the current field wherever a child is absent, so both methods must change together whenever a
 * setting is added or renamed.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Extends XmlBoundBean, which supplies firePropertyChange and the writeTo and readFrom pair
 * overridden below. The class holds only primitive and String fields, so an instance is fully
 * described by the 41 children that writeTo produces.
 */
public class CodeGenPreferences7 extends XmlBoundBean {

  /**
   * Each DEFAULT_ constant seeds the matching field below. Each KEY_ constant is both the property
   * name passed to firePropertyChange and the XML child element name, so changing a KEY_ string
   * changes the event name and also the saved file format.
   */
  public static final String							DEFAULT_ATTRIBUTE_TYPE										= "int";
  public static final String							KEY_DEFAULT_ATTRIBUTE_TYPE								= "DefaultAttributeType";

  /**
   * Starting return type for operations; like the other String defaults it is stored as given, and
   * nothing here checks that it names a real type.
   */
  public static final String							DEFAULT_OPERATION_RETURN_TYPE								= "void";
  public static final String							KEY_DEFAULT_OPERATION_RETURN_TYPE							= "DefaultOperationReturnType";

  /**
   * Same starting text as the attribute default, but kept in a separate field, so setting one
   * leaves the other untouched.
   */
  public static final String							DEFAULT_PARAMETER_TYPE										= "int";
  public static final String							KEY_DEFAULT_PARAMETER_TYPE								= "DefaultParameterType";

  /**
   * Allowed codes for class-brace placement: the setter accepts a value equal to any of these
   * three, so with VALUE_1 and VALUE_3 both 0 the accepted set is {0, 1}; the field starts at
   * VALUE_1.
   */
  public static final byte							 BRACE_ON_CLASS_VALUE_1									   = 0;
  public static final byte							 BRACE_ON_CLASS_VALUE_2									   = 1;
  public static final byte							 BRACE_ON_CLASS_VALUE_3									   = 0;
  /**
   * Key under which the class-brace code is announced and saved; writeTo stores the code widened
   * to short.
   */
  public static final String							KEY_BRACE_ON_CLASS_DECLARATION							= "BraceOnClassDeclaration";

  /**
   * Constructor-brace codes repeat the 0, 1, 0 pattern, so setBraceOnConstructorDeclaration
   * accepts {0, 1}.
   */
  public static final byte							 BRACE_ON_CONSTRUCTOR_VALUE_1								= 0;
  public static final byte							 BRACE_ON_CONSTRUCTOR_VALUE_2								= 1;
  public static final byte							 BRACE_ON_CONSTRUCTOR_VALUE_3								= 0;
  public static final String							KEY_BRACE_ON_CONSTRUCTOR_DECLARATION						= "BraceOnConstructorDeclaration";

  /**
   * Method-brace codes, again 0, 1, 0, so setBraceOnMethodDeclaration accepts {0, 1} and the field
   * starts at 0.
   */
  public static final byte							 BRACE_ON_METHOD_VALUE_1									  = 0;
  public static final byte							 BRACE_ON_METHOD_VALUE_2									  = 1;
  public static final byte							 BRACE_ON_METHOD_VALUE_3									  = 0;
  public static final String							KEY_BRACE_ON_METHOD_DECLARATION							= "BraceOnMethodDeclaration";

  /**
   * Enum-brace codes with the same accepted set {0, 1}.
   */
  public static final byte							 BRACE_ON_ENUM_VALUE_1									   = 0;
  public static final byte							 BRACE_ON_ENUM_VALUE_2									   = 1;
  public static final byte							 BRACE_ON_ENUM_VALUE_3									   = 0;
  public static final String							KEY_BRACE_ON_ENUM_DECLARATION							  = "BraceOnEnumDeclaration";

  /**
   * Annotation-type brace codes; accepted set {0, 1}, starting value 0.
   */
  public static final byte							 BRACE_ON_ANNOTATION_VALUE_1								= 0;
  public static final byte							 BRACE_ON_ANNOTATION_VALUE_2								= 1;
  public static final byte							 BRACE_ON_ANNOTATION_VALUE_3								= 0;
  public static final String							KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION					   = "BraceOnAnnotationTypeDeclaration";

  /**
   * Blank-line counts are shorts with no list of allowed values: their setters store any short,
   * including negatives, without a check. The count before the package declaration starts at 0.
   */
  public static final short							 DEFAULT_LINES_BEFORE_PACKAGE								 = 0;
  public static final String							KEY_LINES_BEFORE_PACKAGE_DECLARATION						   = "LinesBeforePackageDeclaration";

  /**
   * One blank line after the package line by default.
   */
  public static final short							 DEFAULT_LINES_AFTER_PACKAGE								  = 1;
  public static final String							KEY_LINES_AFTER_PACKAGE_DECLARATION						   = "LinesAfterPackageDeclaration";

  /**
   * Default of 1 before the imports; it is stored apart from the after-package count, so the two
   * can differ.
   */
  public static final short							 DEFAULT_LINES_BEFORE_IMPORT								  = 1;
  public static final String							KEY_LINES_BEFORE_IMPORT_DECLARATION						   = "LinesBeforeImportDeclaration";

  public static final short							 DEFAULT_LINES_AFTER_IMPORT								   = 1;
  public static final String							KEY_LINES_AFTER_IMPORT_DECLARATION						   = "LinesAfterImportDeclaration";

  /**
   * Inner types start with 2, the largest of the line-count defaults here.
   */
  public static final short							 DEFAULT_LINES_BEFORE_INNER_TYPE							  = 2;
  public static final String							KEY_LINES_BEFORE_INNER_TYPE_DECLARATION					  = "LinesBeforeInnerTypeDeclaration";

  /**
   * Count before the first declaration, starting at 1.
   */
  public static final short							 DEFAULT_LINES_BEFORE_FIRST								   = 1;
  public static final String							KEY_LINES_BEFORE_FIRST_DECLARATION						   = "LinesBeforeFirstDeclaration";

  /**
   * Count used between declarations of different kinds, starting at 1.
   */
  public static final short							 DEFAULT_LINES_BEFORE_DIFF_KIND								= 1;
  public static final String							KEY_LINES_BEFORE_DIFF_KIND_DECLARATION					   = "LinesBeforeDiffKindDeclaration";

  /**
   * Fields start at 0 blank lines, while methods below start at 1.
   */
  public static final short							 DEFAULT_LINES_BEFORE_FIELD								   = 0;
  public static final String							KEY_LINES_BEFORE_FIELD_DECLARATION						   = "LinesBeforeFieldDeclaration";

  public static final short							 DEFAULT_LINES_BEFORE_METHOD								  = 1;
  public static final String							KEY_LINES_BEFORE_METHOD_DECLARATION						   = "LinesBeforeMethodDeclaration";

  /**
   * Lines in an empty body default to 1.
   */
  public static final short							 DEFAULT_LINES_IN_EMPTY_BODY								  = 1;
  public static final String							KEY_LINES_IN_EMPTY_BODY									  = "LinesInEmptyBody";

  /**
   * Boolean settings pair a default with a key. writeTo stores them through setAttribute with a
   * boolean, and readFrom reads them back through getAttribute with a boolean fallback.
   */
  public static final boolean						   DEFAULT_REMOVE_METHOD_BODY								   = true;
  public static final String							KEY_REMOVE_METHOD_BODY_AFTER_CHANGED_TO_ABSTRACT_METHOD	 = "RemoveMethodBodyAfterChangedToAbstractMethod";

  /**
   * Starts true, while the related qualified-name flag below starts false; the two are independent
   * fields.
   */
  public static final boolean						   DEFAULT_ADD_IMPORT_INSTEAD								   = true;
  public static final String							KEY_ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME					  = "AddImportInsteadOfQualifiedName";

  public static final boolean						   DEFAULT_IMPORT_QUALIFIED_NAME							   = false;
  public static final String							KEY_IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE				 = "ImportQualifiedNameForReferenceType";

  /**
   * Indentation-policy codes 0, 1, 0 give the accepted set {0, 1}; the field starts at VALUE_1.
   */
  public static final byte							 INDENTATION_POLICY_VALUE_1								   = 0;
  public static final byte							 INDENTATION_POLICY_VALUE_2								   = 1;
  public static final byte							 INDENTATION_POLICY_VALUE_3								   = 0;
  public static final String							KEY_INDENTATION_POLICY									 = "IndentationPolicy";

  /**
   * Indentation size is a short starting at 1, with no range check in its setter.
   */
  public static final short							 DEFAULT_INDENTATION_SIZE									 = 1;
  public static final String							KEY_INDENTATION_SIZE										 = "IndentationSize";

  public static final boolean						   DEFAULT_USING_JAVA_GENERICS								  = true;
  /**
   * The key string is shorter than the constant's name. That string, not the constant name,
   * appears in saved XML and in property events.
   */
  public static final String							KEY_USING_JAVA_GENERICS_TO_DEFINE_TYPE_IN_RETURNED_COLLECTION = "UsingJavaGenericsToDefineTypeInReturnedColl";

  /**
   * Collection codes are 0, 1 and 1, so setCollectionType accepts {0, 1}. The field starts at
   * VALUE_2, which is 1, not at VALUE_1.
   */
  public static final byte							 COLLECTION_TYPE_VALUE_1									   = 0;
  public static final byte							 COLLECTION_TYPE_VALUE_2									   = 1;
  public static final byte							 COLLECTION_TYPE_VALUE_3									   = 1;
  public static final String							KEY_COLLECTION_TYPE										   = "CollectionType";

  /**
   * Fully qualified collection type name held as text; it is stored, written and read back as a
   * plain string.
   */
  public static final String							DEFAULT_DATA_TYPE_FOR_ASSOCIATION								= "java.util.Collection";
  public static final String							KEY_DATA_TYPE_FOR_ASSOCIATION_COLLECTION_TYPE				  = "DataTypeForAssociationCollectionType";

  /**
   * Annotation-generation codes 0, 1, 0, so the accepted set is {0, 1}.
   */
  public static final byte							 GENERATE_ANNOTATION_ON_VALUE_1							  = 0;
  public static final byte							 GENERATE_ANNOTATION_ON_VALUE_2							  = 1;
  public static final byte							 GENERATE_ANNOTATION_ON_VALUE_3							  = 0;
  public static final String							KEY_GENERATE_ANNOTATION_ON								  = "GenerateAnnotationOn";

  public static final boolean						   DEFAULT_GENERATE_ANNOTATION_IN_CODE_CONVENTION			   = true;
  /**
   * The key text is spelled differently from the constant name. Saved files use the text, so
   * changing it would stop files written with it from loading this setting, since readFrom keeps
   * the current value when the child is absent.
   */
  public static final String							KEY_GENERATE_ANNOTATION_IN_CODE_CONVENTION				   = "GenerateAnnotationInCodeConventation";

  /**
   * Date-mapping codes 0, 1, 2, 3 and 0 give the accepted set {0, 1, 2, 3}; the field starts at
   * VALUE_1, which is 0.
   */
  public static final byte							 MAPPING_TYPE_FOR_DATE_VALUE_1							   = 0;
  public static final byte							 MAPPING_TYPE_FOR_DATE_VALUE_2							   = 1;
  public static final byte							 MAPPING_TYPE_FOR_DATE_VALUE_3							   = 2;
  public static final byte							 MAPPING_TYPE_FOR_DATE_VALUE_4							   = 3;
  public static final byte							 MAPPING_TYPE_FOR_DATE_VALUE_5							   = 0;
  public static final String							KEY_MAPPING_TYPE_FOR_DATE								  = "MappingTypeForDate";

  /**
   * Starts true; it has only the is-form accessor below, with no get-prefixed alias.
   */
  public static final boolean						   DEFAULT_REVERSE_INTERFACE_GETTER_SETTER					   = true;
  public static final String							KEY_REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION		   = "ReverseInterfaceGetterSetterAsAssociation";

  public static final boolean						   DEFAULT_AUTO_REALIZE_INTERFACE							   = false;
  public static final String							KEY_AUTO_REALIZE_INTERFACE								   = "AutoRealizeInterface";

  /**
   * Whether the system default encoding is used. It is stored independently of textFileEncoding
   * below, so turning this on leaves the named encoding in place.
   */
  public static final boolean						   DEFAULT_TEXT_FILE_ENCODING_USE_SYSTEM						= true;
  public static final String							KEY_TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT				   = "TextFileEncodingUseSystemDefault";

  /**
   * UTF-8 is the starting named encoding; nothing in this class checks that a stored name is a
   * supported charset.
   */
  public static final String							DEFAULT_TEXT_FILE_ENCODING								   = "UTF-8";
  public static final String							KEY_TEXT_FILE_ENCODING									   = "TextFileEncoding";

  /**
   * Sync codes 0, 1, 2 and 0 give the accepted set {0, 1, 2}; the field starts at VALUE_4, which
   * is 0.
   */
  public static final byte							 SYNC_UPDATED_OPERATIONS_VALUE_1							  = 0;
  public static final byte							 SYNC_UPDATED_OPERATIONS_VALUE_2							  = 1;
  public static final byte							 SYNC_UPDATED_OPERATIONS_VALUE_3							  = 2;
  public static final byte							 SYNC_UPDATED_OPERATIONS_VALUE_4							  = 0;
  public static final String							KEY_SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES				   = "SyncUpdatedOperationsToSubClasses";

  public static final boolean						   DEFAULT_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS			= true;
  public static final String							KEY_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS				= "UseIsPrefixForReturnBooleanGetters";

  /**
   * Starts false and, like the reverse-interface flag, has only the is-form accessor.
   */
  public static final boolean						   DEFAULT_COMMIT_CODE_SYNCHRONIZATION_PATHS					= false;
  public static final String							KEY_COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING				= "CommitCodeSynchronizationPathsSetting";

  /**
   * Pre- and post-condition codes 0, 1, 2, 0, so the accepted set is {0, 1, 2} and the field
   * starts at VALUE_4, which is 0.
   */
  public static final byte							 GENERATE_PRE_AND_POST_CONDITION_VALUE_1					 = 0;
  public static final byte							 GENERATE_PRE_AND_POST_CONDITION_VALUE_2					 = 1;
  public static final byte							 GENERATE_PRE_AND_POST_CONDITION_VALUE_3					 = 2;
  public static final byte							 GENERATE_PRE_AND_POST_CONDITION_VALUE_4					 = 0;
  public static final String							KEY_GENERATE_PRE_AND_POST_CONDITION						   = "GeneratePreAndPostCondition";

  /**
   * Body template with placeholders in braces and an embedded newline; this class stores and saves
   * the text verbatim and performs no substitution.
   */
  public static final String							DEFAULT_OPERATION_TEMPLATE									= "// TODO - implement {class}.{operation}\nthrow new UnsupportedOperationException();";
  public static final String							KEY_OPERATION_TEMPLATE									  = "OperationTemplate";

  /**
   * Getter template with one brace placeholder, kept as plain text like the operation template.
   */
  public static final String							DEFAULT_GETTER_TEMPLATE										= "return this.{attribute};";
  public static final String							KEY_GETTER_TEMPLATE										  = "GetterTemplate";

  /**
   * Setter template with two brace placeholders; this class never checks that the placeholders are
   * present.
   */
  public static final String							DEFAULT_SETTER_TEMPLATE										= "this.{attribute} = {parameter};";
  public static final String							KEY_SETTER_TEMPLATE										  = "SetterTemplate";

  /**
   * Reverse getter/setter codes 0, 1, 0 give the accepted set {0, 1}.
   */
  public static final byte							 REVERSE_GETTER_SETTER_VALUE_1								= 0;
  public static final byte							 REVERSE_GETTER_SETTER_VALUE_2								= 1;
  public static final byte							 REVERSE_GETTER_SETTER_VALUE_3								= 0;
  public static final String							KEY_REVERSE_GETTER_SETTER									= "ReverseGetterSetter";

  /**
   * Each field starts from its DEFAULT_ or chosen VALUE_ constant. A new instance, or one whose
   * readFrom finds no matching children, therefore holds these starting values.
   */
  private String										defaultAttributeType										= DEFAULT_ATTRIBUTE_TYPE;
  private String										defaultOperationReturnType									= DEFAULT_OPERATION_RETURN_TYPE;
  private String										defaultParameterType										= DEFAULT_PARAMETER_TYPE;

  /**
   * Brace codes are bytes; their setters log unknown codes, but readFrom assigns them without that
   * check.
   */
  private byte										  braceOnClassDeclaration									  = BRACE_ON_CLASS_VALUE_1;
  private byte										  braceOnConstructorDeclaration								= BRACE_ON_CONSTRUCTOR_VALUE_1;
  private byte										  braceOnMethodDeclaration									   = BRACE_ON_METHOD_VALUE_1;
  private byte										  braceOnEnumDeclaration										= BRACE_ON_ENUM_VALUE_1;
  private byte										  braceOnAnnotationTypeDeclaration							  = BRACE_ON_ANNOTATION_VALUE_1;

  /**
   * Line counts are shorts written and read through short overloads, so no cast is needed in
   * either direction.
   */
  private short										 linesBeforePackageDeclaration								  = DEFAULT_LINES_BEFORE_PACKAGE;
  private short										 linesAfterPackageDeclaration								   = DEFAULT_LINES_AFTER_PACKAGE;
  private short										 linesBeforeImportDeclaration								  = DEFAULT_LINES_BEFORE_IMPORT;
  private short										 linesAfterImportDeclaration								   = DEFAULT_LINES_AFTER_IMPORT;
  private short										 linesBeforeInnerTypeDeclaration							  = DEFAULT_LINES_BEFORE_INNER_TYPE;
  private short										 linesBeforeFirstDeclaration								  = DEFAULT_LINES_BEFORE_FIRST;
  private short										 linesBeforeDiffKindDeclaration								  = DEFAULT_LINES_BEFORE_DIFF_KIND;
  private short										 linesBeforeFieldDeclaration									= DEFAULT_LINES_BEFORE_FIELD;
  private short										 linesBeforeMethodDeclaration								  = DEFAULT_LINES_BEFORE_METHOD;
  private short										 linesInEmptyBody											 = DEFAULT_LINES_IN_EMPTY_BODY;

  /**
   * Flags fed from the boolean defaults; each has a setter that fires with primitive booleans.
   */
  private boolean									   removeMethodBodyAfterChangedToAbstractMethod				   = DEFAULT_REMOVE_METHOD_BODY;
  private boolean									   addImportInsteadOfQualifiedName							   = DEFAULT_ADD_IMPORT_INSTEAD;
  private boolean									   importQualifiedNameForReferenceType						   = DEFAULT_IMPORT_QUALIFIED_NAME;

  /**
   * The policy is a checked byte code, while the size beside it is an unchecked short.
   */
  private byte										  indentationPolicy											= INDENTATION_POLICY_VALUE_1;
  private short										 indentationSize											  = DEFAULT_INDENTATION_SIZE;

  private boolean									   usingJavaGenericsToDefineTypeInReturnedCollection		   = DEFAULT_USING_JAVA_GENERICS;
  /**
   * Starts at 1 through VALUE_2, unlike most other byte codes here, which start at their first
   * constant.
   */
  private byte										  collectionType											   = COLLECTION_TYPE_VALUE_2;
  private String										dataTypeForAssociationCollectionType						  = DEFAULT_DATA_TYPE_FOR_ASSOCIATION;

  private byte										  generateAnnotationOn										 = GENERATE_ANNOTATION_ON_VALUE_1;
  private boolean									   generateAnnotationInCodeConvention						   = DEFAULT_GENERATE_ANNOTATION_IN_CODE_CONVENTION;

  /**
   * Starts at 0; the setter checks against five constants.
   */
  private byte										  mappingTypeForDate										   = MAPPING_TYPE_FOR_DATE_VALUE_1;

  private boolean									   reverseInterfaceGetterSetterAsAssociation					= DEFAULT_REVERSE_INTERFACE_GETTER_SETTER;
  private boolean									   autoRealizeInterface										   = DEFAULT_AUTO_REALIZE_INTERFACE;

  /**
   * The flag and the named encoding are saved as two separate children and are read back
   * separately.
   */
  private boolean									   textFileEncodingUseSystemDefault							   = DEFAULT_TEXT_FILE_ENCODING_USE_SYSTEM;
  private String										textFileEncoding											 = DEFAULT_TEXT_FILE_ENCODING;

  /**
   * Starts at VALUE_4, which is 0, the same number as VALUE_1.
   */
  private byte										  syncUpdatedOperationsToSubClasses							  = SYNC_UPDATED_OPERATIONS_VALUE_4;

  private boolean									   useIsPrefixForReturnBooleanGetters						   = DEFAULT_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS;
  private boolean									   commitCodeSynchronizationPathsSetting						= DEFAULT_COMMIT_CODE_SYNCHRONIZATION_PATHS;

  /**
   * Also starts at VALUE_4, which is 0.
   */
  private byte										  generatePreAndPostCondition								   = GENERATE_PRE_AND_POST_CONDITION_VALUE_4;

  /**
   * Templates start as the DEFAULT_ texts and are replaced whole by their setters or by readFrom.
   */
  private String										operationTemplate											= DEFAULT_OPERATION_TEMPLATE;

  private String										getterTemplate												= DEFAULT_GETTER_TEMPLATE;

  private String										setterTemplate												= DEFAULT_SETTER_TEMPLATE;

  /**
   * Last field written and read; it starts at 0.
   */
  private byte										  reverseGetterSetter										  = REVERSE_GETTER_SETTER_VALUE_1;

  /**
   * String setters store null or any text without a check, then call firePropertyChange with the
   * previous and new text. The call is made even when old and new are equal; what listeners see
   * then depends on the inherited method.
   */
  public void setDefaultAttributeType(String s) {
	// The old value is read before the assignment; reading it afterwards would pass the new value
	// as both old and new.
	String OLD_VALUE = defaultAttributeType;
	defaultAttributeType = s;
	firePropertyChange(KEY_DEFAULT_ATTRIBUTE_TYPE, OLD_VALUE, s);
  }

  public String getDefaultAttributeType() {
	return defaultAttributeType;
  }

  /**
   * Same store-then-fire order as setDefaultAttributeType, under the return-type key.
   */
  public void setDefaultOperationReturnType(String s) {
	String OLD_VALUE = defaultOperationReturnType;
	defaultOperationReturnType = s;
	firePropertyChange(KEY_DEFAULT_OPERATION_RETURN_TYPE, OLD_VALUE, s);
  }

  public String getDefaultOperationReturnType() {
	return defaultOperationReturnType;
  }

  /**
   * Fires under the parameter-type key; the attribute-type field is not touched.
   */
  public void setDefaultParameterType(String s) {
	String OLD_VALUE = defaultParameterType;
	defaultParameterType = s;
	firePropertyChange(KEY_DEFAULT_PARAMETER_TYPE, OLD_VALUE, s);
  }

  public String getDefaultParameterType() {
	return defaultParameterType;
  }

  /**
   * Stores, fires, then checks: because the check comes last, an unknown code is still stored and
   * announced, and failing only writes one Logger.error line. Example: 1 equals VALUE_2, so
   * nothing is logged; 5 equals none of 0, 1, 0, so 5 is kept and the error is logged.
   */
  public void setBraceOnClassDeclaration(byte b) {
	byte OLD_VALUE = braceOnClassDeclaration;
	braceOnClassDeclaration = b;
	// Both bytes are boxed into Byte objects, so listeners receive Byte values rather than
	// Integer.
	firePropertyChange(KEY_BRACE_ON_CLASS_DECLARATION, new Byte(OLD_VALUE), new Byte(b));
	// checked starts false and each |= ORs in one comparison, so it ends true if any constant
	// equals b; all three comparisons always run.
	boolean checked = false;
	checked |= (BRACE_ON_CLASS_VALUE_1 == b);
	checked |= (BRACE_ON_CLASS_VALUE_2 == b);
	checked |= (BRACE_ON_CLASS_VALUE_3 == b);
	if (!checked) {
	  // Concatenating this uses the object's toString, followed by the key, so the line identifies
	  // both the instance and the setting.
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_BRACE_ON_CLASS_DECLARATION);
	}
  }

  public byte getBraceOnClassDeclaration() {
	return braceOnClassDeclaration;
  }

  /**
   * Same store, fire, check order as the class-brace setter, against the constructor codes; for
   * example 2 is stored, fired and then logged as unknown.
   */
  public void setBraceOnConstructorDeclaration(byte b) {
	byte OLD_VALUE = braceOnConstructorDeclaration;
	braceOnConstructorDeclaration = b;
	firePropertyChange(KEY_BRACE_ON_CONSTRUCTOR_DECLARATION, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (BRACE_ON_CONSTRUCTOR_VALUE_1 == b);
	checked |= (BRACE_ON_CONSTRUCTOR_VALUE_2 == b);
	checked |= (BRACE_ON_CONSTRUCTOR_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_BRACE_ON_CONSTRUCTOR_DECLARATION);
	}
  }

  public byte getBraceOnConstructorDeclaration() {
	return braceOnConstructorDeclaration;
  }

  /**
   * Method-brace codes are checked after the event, so a listener already sees an unknown code
   * before it is logged.
   */
  public void setBraceOnMethodDeclaration(byte b) {
	byte OLD_VALUE = braceOnMethodDeclaration;
	braceOnMethodDeclaration = b;
	firePropertyChange(KEY_BRACE_ON_METHOD_DECLARATION, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (BRACE_ON_METHOD_VALUE_1 == b);
	checked |= (BRACE_ON_METHOD_VALUE_2 == b);
	checked |= (BRACE_ON_METHOD_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_BRACE_ON_METHOD_DECLARATION);
	}
  }

  public byte getBraceOnMethodDeclaration() {
	return braceOnMethodDeclaration;
  }

  /**
   * Enum-brace setter with the same accepted set {0, 1}; -1 would be stored, fired and logged.
   */
  public void setBraceOnEnumDeclaration(byte b) {
	byte OLD_VALUE = braceOnEnumDeclaration;
	braceOnEnumDeclaration = b;
	firePropertyChange(KEY_BRACE_ON_ENUM_DECLARATION, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (BRACE_ON_ENUM_VALUE_1 == b);
	checked |= (BRACE_ON_ENUM_VALUE_2 == b);
	checked |= (BRACE_ON_ENUM_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_BRACE_ON_ENUM_DECLARATION);
	}
  }

  public byte getBraceOnEnumDeclaration() {
	return braceOnEnumDeclaration;
  }

  /**
   * Annotation-type brace setter; the log line names KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION so
   * the failing setting can be told apart.
   */
  public void setBraceOnAnnotationTypeDeclaration(byte b) {
	byte OLD_VALUE = braceOnAnnotationTypeDeclaration;
	braceOnAnnotationTypeDeclaration = b;
	firePropertyChange(KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (BRACE_ON_ANNOTATION_VALUE_1 == b);
	checked |= (BRACE_ON_ANNOTATION_VALUE_2 == b);
	checked |= (BRACE_ON_ANNOTATION_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION);
	}
  }

  public byte getBraceOnAnnotationTypeDeclaration() {
	return braceOnAnnotationTypeDeclaration;
  }

  /**
   * Blank-line setters wrap the shorts in Short objects for the event and, unlike the byte-coded
   * setters, perform no value check, so -1 or 500 is kept silently.
   */
  public void setLinesBeforePackageDeclaration(short s) {
	short OLD_VALUE = linesBeforePackageDeclaration;
	linesBeforePackageDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_PACKAGE_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforePackageDeclaration() {
	return linesBeforePackageDeclaration;
  }

  /**
   * No lower bound is enforced; 0 is kept as given, like any other short.
   */
  public void setLinesAfterPackageDeclaration(short s) {
	short OLD_VALUE = linesAfterPackageDeclaration;
	linesAfterPackageDeclaration = s;
	firePropertyChange(KEY_LINES_AFTER_PACKAGE_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesAfterPackageDeclaration() {
	return linesAfterPackageDeclaration;
  }

  public void setLinesBeforeImportDeclaration(short s) {
	short OLD_VALUE = linesBeforeImportDeclaration;
	linesBeforeImportDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_IMPORT_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeImportDeclaration() {
	return linesBeforeImportDeclaration;
  }

  public void setLinesAfterImportDeclaration(short s) {
	short OLD_VALUE = linesAfterImportDeclaration;
	linesAfterImportDeclaration = s;
	firePropertyChange(KEY_LINES_AFTER_IMPORT_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesAfterImportDeclaration() {
	return linesAfterImportDeclaration;
  }

  /**
   * Accepts any short; the default of 2 is restored only by a readFrom that lacks this child on a
   * fresh instance.
   */
  public void setLinesBeforeInnerTypeDeclaration(short s) {
	short OLD_VALUE = linesBeforeInnerTypeDeclaration;
	linesBeforeInnerTypeDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_INNER_TYPE_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeInnerTypeDeclaration() {
	return linesBeforeInnerTypeDeclaration;
  }

  public void setLinesBeforeFirstDeclaration(short s) {
	short OLD_VALUE = linesBeforeFirstDeclaration;
	linesBeforeFirstDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_FIRST_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeFirstDeclaration() {
	return linesBeforeFirstDeclaration;
  }

  /**
   * Count between declarations of different kinds; stored and fired without checking.
   */
  public void setLinesBeforeDiffKindDeclaration(short s) {
	short OLD_VALUE = linesBeforeDiffKindDeclaration;
	linesBeforeDiffKindDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_DIFF_KIND_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeDiffKindDeclaration() {
	return linesBeforeDiffKindDeclaration;
  }

  public void setLinesBeforeFieldDeclaration(short s) {
	short OLD_VALUE = linesBeforeFieldDeclaration;
	linesBeforeFieldDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_FIELD_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeFieldDeclaration() {
	return linesBeforeFieldDeclaration;
  }

  public void setLinesBeforeMethodDeclaration(short s) {
	short OLD_VALUE = linesBeforeMethodDeclaration;
	linesBeforeMethodDeclaration = s;
	firePropertyChange(KEY_LINES_BEFORE_METHOD_DECLARATION, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesBeforeMethodDeclaration() {
	return linesBeforeMethodDeclaration;
  }

  /**
   * Any short is accepted, including 0 for no blank line at all.
   */
  public void setLinesInEmptyBody(short s) {
	short OLD_VALUE = linesInEmptyBody;
	linesInEmptyBody = s;
	firePropertyChange(KEY_LINES_IN_EMPTY_BODY, new Short(OLD_VALUE), new Short(s));
  }

  public short getLinesInEmptyBody() {
	return linesInEmptyBody;
  }

  /**
   * Booleans go to firePropertyChange as primitives, while the byte and short setters box
   * explicitly into Byte and Short.
   */
  public void setRemoveMethodBodyAfterChangedToAbstractMethod(boolean b) {
	boolean OLD_VALUE = removeMethodBodyAfterChangedToAbstractMethod;
	removeMethodBodyAfterChangedToAbstractMethod = b;
	firePropertyChange(KEY_REMOVE_METHOD_BODY_AFTER_CHANGED_TO_ABSTRACT_METHOD, OLD_VALUE, b);
  }

  public boolean isRemoveMethodBodyAfterChangedToAbstractMethod() {
	return removeMethodBodyAfterChangedToAbstractMethod;
  }

  /**
   * A get-prefixed alias that goes through the is-form, so a subclass overriding
   * isRemoveMethodBodyAfterChangedToAbstractMethod changes both results.
   */
  public boolean getRemoveMethodBodyAfterChangedToAbstractMethod() {
	return isRemoveMethodBodyAfterChangedToAbstractMethod();
  }

  public void setAddImportInsteadOfQualifiedName(boolean b) {
	boolean OLD_VALUE = addImportInsteadOfQualifiedName;
	addImportInsteadOfQualifiedName = b;
	firePropertyChange(KEY_ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME, OLD_VALUE, b);
  }

  public boolean isAddImportInsteadOfQualifiedName() {
	return addImportInsteadOfQualifiedName;
  }

  /**
   * Alias routed through isAddImportInsteadOfQualifiedName rather than the field.
   */
  public boolean getAddImportInsteadOfQualifiedName() {
	return isAddImportInsteadOfQualifiedName();
  }

  public void setImportQualifiedNameForReferenceType(boolean b) {
	boolean OLD_VALUE = importQualifiedNameForReferenceType;
	importQualifiedNameForReferenceType = b;
	firePropertyChange(KEY_IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE, OLD_VALUE, b);
  }

  public boolean isImportQualifiedNameForReferenceType() {
	return importQualifiedNameForReferenceType;
  }

  /**
   * Alias through the is-form, so both accessors always agree.
   */
  public boolean getImportQualifiedNameForReferenceType() {
	return isImportQualifiedNameForReferenceType();
  }

  /**
   * Indentation-policy setter; a code outside {0, 1} is stored and fired first and only then
   * logged.
   */
  public void setIndentationPolicy(byte b) {
	byte OLD_VALUE = indentationPolicy;
	indentationPolicy = b;
	firePropertyChange(KEY_INDENTATION_POLICY, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (INDENTATION_POLICY_VALUE_1 == b);
	checked |= (INDENTATION_POLICY_VALUE_2 == b);
	checked |= (INDENTATION_POLICY_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_INDENTATION_POLICY);
	}
  }

  public byte getIndentationPolicy() {
	return indentationPolicy;
  }

  /**
   * Indentation size has no check, so 0 or a negative size is stored and fired like any other
   * short.
   */
  public void setIndentationSize(short s) {
	short OLD_VALUE = indentationSize;
	indentationSize = s;
	firePropertyChange(KEY_INDENTATION_SIZE, new Short(OLD_VALUE), new Short(s));
  }

  public short getIndentationSize() {
	return indentationSize;
  }

  public void setUsingJavaGenericsToDefineTypeInReturnedCollection(boolean b) {
	boolean OLD_VALUE = usingJavaGenericsToDefineTypeInReturnedCollection;
	usingJavaGenericsToDefineTypeInReturnedCollection = b;
	firePropertyChange(KEY_USING_JAVA_GENERICS_TO_DEFINE_TYPE_IN_RETURNED_COLLECTION, OLD_VALUE, b);
  }

  public boolean isUsingJavaGenericsToDefineTypeInReturnedCollection() {
	return usingJavaGenericsToDefineTypeInReturnedCollection;
  }

  /**
   * The same flag is also exposed as isCollectionTemplated below, which goes through this is-form.
   */
  public boolean getUsingJavaGenericsToDefineTypeInReturnedCollection() {
	return isUsingJavaGenericsToDefineTypeInReturnedCollection();
  }

  /**
   * The accepted set is {0, 1} because VALUE_2 and VALUE_3 are both 1. Setting 2 compares 0, 1 and
   * 1, finds no match and logs, after 2 has already been stored and fired.
   */
  public void setCollectionType(byte b) {
	byte OLD_VALUE = collectionType;
	collectionType = b;
	firePropertyChange(KEY_COLLECTION_TYPE, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (COLLECTION_TYPE_VALUE_1 == b);
	checked |= (COLLECTION_TYPE_VALUE_2 == b);
	checked |= (COLLECTION_TYPE_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_COLLECTION_TYPE);
	}
  }

  public byte getCollectionType() {
	return collectionType;
  }

  /**
   * Holds the collection type name as free text; the byte collectionType is a separate setting and
   * is not changed here.
   */
  public void setDataTypeForAssociationCollectionType(String s) {
	String OLD_VALUE = dataTypeForAssociationCollectionType;
	dataTypeForAssociationCollectionType = s;
	firePropertyChange(KEY_DATA_TYPE_FOR_ASSOCIATION_COLLECTION_TYPE, OLD_VALUE, s);
  }

  public String getDataTypeForAssociationCollectionType() {
	return dataTypeForAssociationCollectionType;
  }

  /** The collection type, as the accessors of many-valued association ends read it: 0 for an array. */
  public byte getCollectionKind() {
	// Delegates through the public getter rather than the field, so an override of
	// getCollectionType also changes this result.
	return getCollectionType();
  }

  /**
   * Another name for the association collection type text, returned exactly as stored, including
   * null if a caller set null.
   */
  public String getCollectionTypeName() {
	return getDataTypeForAssociationCollectionType();
  }

  /**
   * Reports the generics flag under another name; it is true on a fresh instance because the field
   * starts from DEFAULT_USING_JAVA_GENERICS.
   */
  public boolean isCollectionTemplated() {
	return isUsingJavaGenericsToDefineTypeInReturnedCollection();
  }

  /**
   * Annotation-generation setter; accepted set {0, 1}, checked only after the event.
   */
  public void setGenerateAnnotationOn(byte b) {
	byte OLD_VALUE = generateAnnotationOn;
	generateAnnotationOn = b;
	firePropertyChange(KEY_GENERATE_ANNOTATION_ON, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (GENERATE_ANNOTATION_ON_VALUE_1 == b);
	checked |= (GENERATE_ANNOTATION_ON_VALUE_2 == b);
	checked |= (GENERATE_ANNOTATION_ON_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_GENERATE_ANNOTATION_ON);
	}
  }

  public byte getGenerateAnnotationOn() {
	return generateAnnotationOn;
  }

  /**
   * Fires under the key whose stored text differs in spelling from the constant name.
   */
  public void setGenerateAnnotationInCodeConvention(boolean b) {
	boolean OLD_VALUE = generateAnnotationInCodeConvention;
	generateAnnotationInCodeConvention = b;
	firePropertyChange(KEY_GENERATE_ANNOTATION_IN_CODE_CONVENTION, OLD_VALUE, b);
  }

  public boolean isGenerateAnnotationInCodeConvention() {
	return generateAnnotationInCodeConvention;
  }

  public boolean getGenerateAnnotationInCodeConvention() {
	return isGenerateAnnotationInCodeConvention();
  }

  /**
   * Five comparisons here; with VALUE_5 repeating 0 the accepted set is {0, 1, 2, 3}. Example: 3
   * equals VALUE_4 and passes; 4 matches nothing and is logged, though it stays stored.
   */
  public void setMappingTypeForDate(byte b) {
	byte OLD_VALUE = mappingTypeForDate;
	mappingTypeForDate = b;
	firePropertyChange(KEY_MAPPING_TYPE_FOR_DATE, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (MAPPING_TYPE_FOR_DATE_VALUE_1 == b);
	checked |= (MAPPING_TYPE_FOR_DATE_VALUE_2 == b);
	checked |= (MAPPING_TYPE_FOR_DATE_VALUE_3 == b);
	checked |= (MAPPING_TYPE_FOR_DATE_VALUE_4 == b);
	checked |= (MAPPING_TYPE_FOR_DATE_VALUE_5 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_MAPPING_TYPE_FOR_DATE);
	}
  }

  public byte getMappingTypeForDate() {
	return mappingTypeForDate;
  }

  /**
   * Only the is-form getter follows this setter.
   */
  public void setReverseInterfaceGetterSetterAsAssociation(boolean b) {
	boolean OLD_VALUE = reverseInterfaceGetterSetterAsAssociation;
	reverseInterfaceGetterSetterAsAssociation = b;
	firePropertyChange(KEY_REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION, OLD_VALUE, b);
  }

  public boolean isReverseInterfaceGetterSetterAsAssociation() {
	return reverseInterfaceGetterSetterAsAssociation;
  }

  public void setAutoRealizeInterface(boolean b) {
	boolean OLD_VALUE = autoRealizeInterface;
	autoRealizeInterface = b;
	firePropertyChange(KEY_AUTO_REALIZE_INTERFACE, OLD_VALUE, b);
  }

  public boolean isAutoRealizeInterface() {
	return autoRealizeInterface;
  }

  public boolean getAutoRealizeInterface() {
	return isAutoRealizeInterface();
  }

  /**
   * Changing this flag leaves textFileEncoding as it was; the two settings fire separate events.
   */
  public void setTextFileEncodingUseSystemDefault(boolean b) {
	boolean OLD_VALUE = textFileEncodingUseSystemDefault;
	textFileEncodingUseSystemDefault = b;
	firePropertyChange(KEY_TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT, OLD_VALUE, b);
  }

  public boolean isTextFileEncodingUseSystemDefault() {
	return textFileEncodingUseSystemDefault;
  }

  public boolean getTextFileEncodingUseSystemDefault() {
	return isTextFileEncodingUseSystemDefault();
  }

  /**
   * Any name, or null, is stored; nothing here checks it against the available charsets.
   */
  public void setTextFileEncoding(String s) {
	String OLD_VALUE = textFileEncoding;
	textFileEncoding = s;
	firePropertyChange(KEY_TEXT_FILE_ENCODING, OLD_VALUE, s);
  }

  public String getTextFileEncoding() {
	return textFileEncoding;
  }

  /**
   * Accepted set {0, 1, 2}; for example 3 is stored, fired and then logged as unknown.
   */
  public void setSyncUpdatedOperationsToSubClasses(byte b) {
	byte OLD_VALUE = syncUpdatedOperationsToSubClasses;
	syncUpdatedOperationsToSubClasses = b;
	firePropertyChange(KEY_SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (SYNC_UPDATED_OPERATIONS_VALUE_1 == b);
	checked |= (SYNC_UPDATED_OPERATIONS_VALUE_2 == b);
	checked |= (SYNC_UPDATED_OPERATIONS_VALUE_3 == b);
	checked |= (SYNC_UPDATED_OPERATIONS_VALUE_4 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES);
	}
  }

  public byte getSyncUpdatedOperationsToSubClasses() {
	return syncUpdatedOperationsToSubClasses;
  }

  /**
   * Flag with both is- and get-prefixed accessors, the get-form routed through the is-form.
   */
  public void setUseIsPrefixForReturnBooleanGetters(boolean b) {
	boolean OLD_VALUE = useIsPrefixForReturnBooleanGetters;
	useIsPrefixForReturnBooleanGetters = b;
	firePropertyChange(KEY_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS, OLD_VALUE, b);
  }

  public boolean isUseIsPrefixForReturnBooleanGetters() {
	return useIsPrefixForReturnBooleanGetters;
  }

  public boolean getUseIsPrefixForReturnBooleanGetters() {
	return isUseIsPrefixForReturnBooleanGetters();
  }

  /**
   * Fires under the commit-paths key; only isCommitCodeSynchronizationPathsSetting reads it back.
   */
  public void setCommitCodeSynchronizationPathsSetting(boolean b) {
	boolean OLD_VALUE = commitCodeSynchronizationPathsSetting;
	commitCodeSynchronizationPathsSetting = b;
	firePropertyChange(KEY_COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING, OLD_VALUE, b);
  }

  public boolean isCommitCodeSynchronizationPathsSetting() {
	return commitCodeSynchronizationPathsSetting;
  }

  /**
   * Pre- and post-condition setter; accepted set {0, 1, 2}, so 3 or -1 is stored, fired and
   * logged.
   */
  public void setGeneratePreAndPostCondition(byte b) {
	byte OLD_VALUE = generatePreAndPostCondition;
	generatePreAndPostCondition = b;
	firePropertyChange(KEY_GENERATE_PRE_AND_POST_CONDITION, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (GENERATE_PRE_AND_POST_CONDITION_VALUE_1 == b);
	checked |= (GENERATE_PRE_AND_POST_CONDITION_VALUE_2 == b);
	checked |= (GENERATE_PRE_AND_POST_CONDITION_VALUE_3 == b);
	checked |= (GENERATE_PRE_AND_POST_CONDITION_VALUE_4 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_GENERATE_PRE_AND_POST_CONDITION);
	}
  }

  public byte getGeneratePreAndPostCondition() {
	return generatePreAndPostCondition;
  }

  /**
   * The text is stored verbatim. writeTo later saves it in a single attribute, so a multi-line
   * template such as the default travels as one attribute value.
   */
  public void setOperationTemplate(String s) {
	String OLD_VALUE = operationTemplate;
	operationTemplate = s;
	firePropertyChange(KEY_OPERATION_TEMPLATE, OLD_VALUE, s);
  }

  public String getOperationTemplate() {
	return operationTemplate;
  }

  /**
   * Replaces the getter template whole; placeholders are not checked.
   */
  public void setGetterTemplate(String s) {
	String OLD_VALUE = getterTemplate;
	getterTemplate = s;
	firePropertyChange(KEY_GETTER_TEMPLATE, OLD_VALUE, s);
  }

  public String getGetterTemplate() {
	return getterTemplate;
  }

  /**
   * Replaces the setter template whole, with no check on its two placeholders.
   */
  public void setSetterTemplate(String s) {
	String OLD_VALUE = setterTemplate;
	setterTemplate = s;
	firePropertyChange(KEY_SETTER_TEMPLATE, OLD_VALUE, s);
  }

  public String getSetterTemplate() {
	return setterTemplate;
  }

  /**
   * Reverse getter/setter setter; a code outside {0, 1} is stored, fired and logged.
   */
  public void setReverseGetterSetter(byte b) {
	byte OLD_VALUE = reverseGetterSetter;
	reverseGetterSetter = b;
	firePropertyChange(KEY_REVERSE_GETTER_SETTER, new Byte(OLD_VALUE), new Byte(b));
	boolean checked = false;
	checked |= (REVERSE_GETTER_SETTER_VALUE_1 == b);
	checked |= (REVERSE_GETTER_SETTER_VALUE_2 == b);
	checked |= (REVERSE_GETTER_SETTER_VALUE_3 == b);
	if (!checked) {
	  Logger.error("unknown setting on VPPreference: " + this + "." + KEY_REVERSE_GETTER_SETTER);
	}
  }

  public byte getReverseGetterSetter() {
	return reverseGetterSetter;
  }

  /**
   * Appends one child per setting, 41 in all, to the given element, each named by its KEY_ string
   * with the value in a "value" attribute. The method only adds children and removes none, so
   * calling it twice on the same element calls addChild twice for every key. Children are written
   * in field order, while readFrom looks each one up by name.
   */
  @Override
  public void writeTo(XmlElement xml) {

	// Each field is first copied to a local of the same name, which shadows the field for the rest
	// of the method; the write then uses that local.
	String defaultAttributeType = this.defaultAttributeType;
	xml.addChild(KEY_DEFAULT_ATTRIBUTE_TYPE)
		.setAttribute("value", defaultAttributeType);

	String defaultOperationReturnType = this.defaultOperationReturnType;
	xml.addChild(KEY_DEFAULT_OPERATION_RETURN_TYPE)
		.setAttribute("value", defaultOperationReturnType);

	String defaultParameterType = this.defaultParameterType;
	xml.addChild(KEY_DEFAULT_PARAMETER_TYPE)
		.setAttribute("value", defaultParameterType);

	// Byte codes are widened to short before setAttribute, so the short overload is used. Widening
	// keeps the sign: byte -1 is written as -1.
	byte braceOnClassDeclaration = this.braceOnClassDeclaration;
	xml.addChild(KEY_BRACE_ON_CLASS_DECLARATION)
		.setAttribute("value", (short) braceOnClassDeclaration);

	byte braceOnConstructorDeclaration = this.braceOnConstructorDeclaration;
	xml.addChild(KEY_BRACE_ON_CONSTRUCTOR_DECLARATION)
		.setAttribute("value", (short) braceOnConstructorDeclaration);

	byte braceOnMethodDeclaration = this.braceOnMethodDeclaration;
	xml.addChild(KEY_BRACE_ON_METHOD_DECLARATION)
		.setAttribute("value", (short) braceOnMethodDeclaration);

	byte braceOnEnumDeclaration = this.braceOnEnumDeclaration;
	xml.addChild(KEY_BRACE_ON_ENUM_DECLARATION)
		.setAttribute("value", (short) braceOnEnumDeclaration);

	byte braceOnAnnotationTypeDeclaration = this.braceOnAnnotationTypeDeclaration;
	xml.addChild(KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION)
		.setAttribute("value", (short) braceOnAnnotationTypeDeclaration);

	// Line counts already are shorts and are passed without a cast.
	short linesBeforePackageDeclaration = this.linesBeforePackageDeclaration;
	xml.addChild(KEY_LINES_BEFORE_PACKAGE_DECLARATION)
		.setAttribute("value", linesBeforePackageDeclaration);

	short linesAfterPackageDeclaration = this.linesAfterPackageDeclaration;
	xml.addChild(KEY_LINES_AFTER_PACKAGE_DECLARATION)
		.setAttribute("value", linesAfterPackageDeclaration);

	short linesBeforeImportDeclaration = this.linesBeforeImportDeclaration;
	xml.addChild(KEY_LINES_BEFORE_IMPORT_DECLARATION)
		.setAttribute("value", linesBeforeImportDeclaration);

	short linesAfterImportDeclaration = this.linesAfterImportDeclaration;
	xml.addChild(KEY_LINES_AFTER_IMPORT_DECLARATION)
		.setAttribute("value", linesAfterImportDeclaration);

	short linesBeforeInnerTypeDeclaration = this.linesBeforeInnerTypeDeclaration;
	xml.addChild(KEY_LINES_BEFORE_INNER_TYPE_DECLARATION)
		.setAttribute("value", linesBeforeInnerTypeDeclaration);

	short linesBeforeFirstDeclaration = this.linesBeforeFirstDeclaration;
	xml.addChild(KEY_LINES_BEFORE_FIRST_DECLARATION)
		.setAttribute("value", linesBeforeFirstDeclaration);

	short linesBeforeDiffKindDeclaration = this.linesBeforeDiffKindDeclaration;
	xml.addChild(KEY_LINES_BEFORE_DIFF_KIND_DECLARATION)
		.setAttribute("value", linesBeforeDiffKindDeclaration);

	short linesBeforeFieldDeclaration = this.linesBeforeFieldDeclaration;
	xml.addChild(KEY_LINES_BEFORE_FIELD_DECLARATION)
		.setAttribute("value", linesBeforeFieldDeclaration);

	short linesBeforeMethodDeclaration = this.linesBeforeMethodDeclaration;
	xml.addChild(KEY_LINES_BEFORE_METHOD_DECLARATION)
		.setAttribute("value", linesBeforeMethodDeclaration);

	short linesInEmptyBody = this.linesInEmptyBody;
	xml.addChild(KEY_LINES_IN_EMPTY_BODY)
		.setAttribute("value", linesInEmptyBody);

	// Booleans go to the boolean setAttribute overload, matching the boolean getAttribute used by
	// readFrom.
	boolean removeMethodBodyAfterChangedToAbstractMethod = this.removeMethodBodyAfterChangedToAbstractMethod;

	xml.addChild(KEY_REMOVE_METHOD_BODY_AFTER_CHANGED_TO_ABSTRACT_METHOD)
		.setAttribute("value", removeMethodBodyAfterChangedToAbstractMethod);

	boolean addImportInsteadOfQualifiedName = this.addImportInsteadOfQualifiedName;

	xml.addChild(KEY_ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME)
		.setAttribute("value", addImportInsteadOfQualifiedName);

	boolean importQualifiedNameForReferenceType = this.importQualifiedNameForReferenceType;

	xml.addChild(KEY_IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE)
		.setAttribute("value", importQualifiedNameForReferenceType);

	// The policy code is widened to short like the brace codes, while the size below is already a
	// short.
	byte indentationPolicy = this.indentationPolicy;
	xml.addChild(KEY_INDENTATION_POLICY)
		.setAttribute("value", (short) indentationPolicy);

	short indentationSize = this.indentationSize;
	xml.addChild(KEY_INDENTATION_SIZE)
		.setAttribute("value", indentationSize);

	boolean usingJavaGenericsToDefineTypeInReturnedCollection = this.usingJavaGenericsToDefineTypeInReturnedCollection;

	xml.addChild(KEY_USING_JAVA_GENERICS_TO_DEFINE_TYPE_IN_RETURNED_COLLECTION)
		.setAttribute("value", usingJavaGenericsToDefineTypeInReturnedCollection);

	// collectionType is a byte widened to short; for a fresh instance this writes 1.
	byte collectionType = this.collectionType;
	xml.addChild(KEY_COLLECTION_TYPE)
		.setAttribute("value", (short) collectionType);

	// The String may be null if a caller set null; it is passed to setAttribute unchanged.
	String dataTypeForAssociationCollectionType = this.dataTypeForAssociationCollectionType;
	xml.addChild(KEY_DATA_TYPE_FOR_ASSOCIATION_COLLECTION_TYPE)
		.setAttribute("value", dataTypeForAssociationCollectionType);

	byte generateAnnotationOn = this.generateAnnotationOn;
	xml.addChild(KEY_GENERATE_ANNOTATION_ON)
		.setAttribute("value", (short) generateAnnotationOn);

	boolean generateAnnotationInCodeConvention = this.generateAnnotationInCodeConvention;

	xml.addChild(KEY_GENERATE_ANNOTATION_IN_CODE_CONVENTION)
		.setAttribute("value", generateAnnotationInCodeConvention);

	// Any stored code is written, including one the setter logged as unknown, since the setter
	// kept it.
	byte mappingTypeForDate = this.mappingTypeForDate;
	xml.addChild(KEY_MAPPING_TYPE_FOR_DATE)
		.setAttribute("value", (short) mappingTypeForDate);

	boolean reverseInterfaceGetterSetterAsAssociation = this.reverseInterfaceGetterSetterAsAssociation;

	xml.addChild(KEY_REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION)
		.setAttribute("value", reverseInterfaceGetterSetterAsAssociation);

	boolean autoRealizeInterface = this.autoRealizeInterface;
	xml.addChild(KEY_AUTO_REALIZE_INTERFACE)
		.setAttribute("value", autoRealizeInterface);

	boolean textFileEncodingUseSystemDefault = this.textFileEncodingUseSystemDefault;

	xml.addChild(KEY_TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT)
		.setAttribute("value", textFileEncodingUseSystemDefault);

	// The encoding name is written even when the use-system-default flag is true, so both survive
	// a save and load.
	String textFileEncoding = this.textFileEncoding;
	xml.addChild(KEY_TEXT_FILE_ENCODING)
		.setAttribute("value", textFileEncoding);

	// The sync code is widened to short; 0 is written for a fresh instance.
	byte syncUpdatedOperationsToSubClasses = this.syncUpdatedOperationsToSubClasses;
	xml.addChild(KEY_SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES)
		.setAttribute("value", (short) syncUpdatedOperationsToSubClasses);

	boolean useIsPrefixForReturnBooleanGetters = this.useIsPrefixForReturnBooleanGetters;
	xml.addChild(KEY_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS)
		.setAttribute("value", useIsPrefixForReturnBooleanGetters);

	boolean commitCodeSynchronizationPathsSetting = this.commitCodeSynchronizationPathsSetting;
	xml.addChild(KEY_COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING)
		.setAttribute("value", commitCodeSynchronizationPathsSetting);

	byte generatePreAndPostCondition = this.generatePreAndPostCondition;
	xml.addChild(KEY_GENERATE_PRE_AND_POST_CONDITION)
		.setAttribute("value", (short) generatePreAndPostCondition);

	// Template text is written as one attribute value, embedded newline included.
	String operationTemplate = this.operationTemplate;
	xml.addChild(KEY_OPERATION_TEMPLATE)
		.setAttribute("value", operationTemplate);

	String getterTemplate = this.getterTemplate;
	xml.addChild(KEY_GETTER_TEMPLATE)
		.setAttribute("value", getterTemplate);

	String setterTemplate = this.setterTemplate;
	xml.addChild(KEY_SETTER_TEMPLATE)
		.setAttribute("value", setterTemplate);

	// Last child written; readFrom reads this key last as well.
	byte reverseGetterSetter = this.reverseGetterSetter;
	xml.addChild(KEY_REVERSE_GETTER_SETTER)
		.setAttribute("value", (short) reverseGetterSetter);

  }

  /**
   * Reads each setting from the child at index 0 under its key and keeps the current field when
   * that child is absent. Fields are assigned directly, not through the setters, so loading fires
   * no property change and logs no unknown codes. Settings are handled one after another with no
   * rollback, so an exception in a later step leaves the earlier fields already updated.
   */
  @Override
  public void readFrom(XmlElement xml) {

	// Seeds the local with the current field, so it serves both as the fallback passed to
	// getAttribute and as the value kept when the element is missing.
	String defaultAttributeType = this.defaultAttributeType;

	// getChild with index 0 asks for the first child under this key; a null result means the key
	// is absent and the field keeps its value.
	XmlElement defaultAttributeTypeElement = xml.getChild(KEY_DEFAULT_ATTRIBUTE_TYPE, 0);
	if (defaultAttributeTypeElement != null) {
	  defaultAttributeType = defaultAttributeTypeElement.getAttribute("value", defaultAttributeType);
	}
	// The assignment runs whether or not the child was found; with no child it writes back the
	// value that was already there.
	this.defaultAttributeType = defaultAttributeType;

	String defaultOperationReturnType = this.defaultOperationReturnType;

	XmlElement defaultOperationReturnTypeElement = xml.getChild(KEY_DEFAULT_OPERATION_RETURN_TYPE, 0);
	if (defaultOperationReturnTypeElement != null) {
	  defaultOperationReturnType = defaultOperationReturnTypeElement.getAttribute("value", defaultOperationReturnType);
	}
	this.defaultOperationReturnType = defaultOperationReturnType;

	String defaultParameterType = this.defaultParameterType;

	XmlElement defaultParameterTypeElement = xml.getChild(KEY_DEFAULT_PARAMETER_TYPE, 0);
	if (defaultParameterTypeElement != null) {
	  defaultParameterType = defaultParameterTypeElement.getAttribute("value", defaultParameterType);
	}
	this.defaultParameterType = defaultParameterType;

	byte braceOnClassDeclaration = this.braceOnClassDeclaration;

	XmlElement braceOnClassDeclarationElement = xml.getChild(KEY_BRACE_ON_CLASS_DECLARATION, 0);
	if (braceOnClassDeclarationElement != null) {
	  // Byte codes come back through getIntAttribute and are narrowed by a cast: 1 stays 1, but
	  // 300 becomes 44, since only the low eight bits survive. No allowed-value check is made
	  // here.
	  braceOnClassDeclaration = (byte) braceOnClassDeclarationElement.getIntAttribute("value", braceOnClassDeclaration);
	}
	this.braceOnClassDeclaration = braceOnClassDeclaration;

	byte braceOnConstructorDeclaration = this.braceOnConstructorDeclaration;

	XmlElement braceOnConstructorDeclarationElement = xml.getChild(KEY_BRACE_ON_CONSTRUCTOR_DECLARATION, 0);
	if (braceOnConstructorDeclarationElement != null) {
	  braceOnConstructorDeclaration = (byte) braceOnConstructorDeclarationElement.getIntAttribute("value", braceOnConstructorDeclaration);
	}
	this.braceOnConstructorDeclaration = braceOnConstructorDeclaration;

	byte braceOnMethodDeclaration = this.braceOnMethodDeclaration;

	XmlElement braceOnMethodDeclarationElement = xml.getChild(KEY_BRACE_ON_METHOD_DECLARATION, 0);
	if (braceOnMethodDeclarationElement != null) {
	  braceOnMethodDeclaration = (byte) braceOnMethodDeclarationElement.getIntAttribute("value", braceOnMethodDeclaration);
	}
	this.braceOnMethodDeclaration = braceOnMethodDeclaration;

	byte braceOnEnumDeclaration = this.braceOnEnumDeclaration;

	XmlElement braceOnEnumDeclarationElement = xml.getChild(KEY_BRACE_ON_ENUM_DECLARATION, 0);
	if (braceOnEnumDeclarationElement != null) {
	  braceOnEnumDeclaration = (byte) braceOnEnumDeclarationElement.getIntAttribute("value", braceOnEnumDeclaration);
	}
	this.braceOnEnumDeclaration = braceOnEnumDeclaration;

	byte braceOnAnnotationTypeDeclaration = this.braceOnAnnotationTypeDeclaration;

	XmlElement braceOnAnnotationTypeDeclarationElement = xml.getChild(KEY_BRACE_ON_ANNOTATION_TYPE_DECLARATION, 0);
	if (braceOnAnnotationTypeDeclarationElement != null) {
	  braceOnAnnotationTypeDeclaration = (byte) braceOnAnnotationTypeDeclarationElement.getIntAttribute("value", braceOnAnnotationTypeDeclaration);
	}
	this.braceOnAnnotationTypeDeclaration = braceOnAnnotationTypeDeclaration;

	short linesBeforePackageDeclaration = this.linesBeforePackageDeclaration;

	XmlElement linesBeforePackageDeclarationElement = xml.getChild(KEY_LINES_BEFORE_PACKAGE_DECLARATION, 0);
	if (linesBeforePackageDeclarationElement != null) {
	  // Line counts use the getAttribute overload with a short fallback, so the result goes
	  // straight into the short local without a cast.
	  linesBeforePackageDeclaration = linesBeforePackageDeclarationElement.getAttribute("value", linesBeforePackageDeclaration);
	}
	this.linesBeforePackageDeclaration = linesBeforePackageDeclaration;

	short linesAfterPackageDeclaration = this.linesAfterPackageDeclaration;

	XmlElement linesAfterPackageDeclarationElement = xml.getChild(KEY_LINES_AFTER_PACKAGE_DECLARATION, 0);
	if (linesAfterPackageDeclarationElement != null) {
	  linesAfterPackageDeclaration = linesAfterPackageDeclarationElement.getAttribute("value", linesAfterPackageDeclaration);
	}
	this.linesAfterPackageDeclaration = linesAfterPackageDeclaration;

	short linesBeforeImportDeclaration = this.linesBeforeImportDeclaration;

	XmlElement linesBeforeImportDeclarationElement = xml.getChild(KEY_LINES_BEFORE_IMPORT_DECLARATION, 0);
	if (linesBeforeImportDeclarationElement != null) {
	  linesBeforeImportDeclaration = linesBeforeImportDeclarationElement.getAttribute("value", linesBeforeImportDeclaration);
	}
	this.linesBeforeImportDeclaration = linesBeforeImportDeclaration;

	short linesAfterImportDeclaration = this.linesAfterImportDeclaration;

	XmlElement linesAfterImportDeclarationElement = xml.getChild(KEY_LINES_AFTER_IMPORT_DECLARATION, 0);
	if (linesAfterImportDeclarationElement != null) {
	  linesAfterImportDeclaration = linesAfterImportDeclarationElement.getAttribute("value", linesAfterImportDeclaration);
	}
	this.linesAfterImportDeclaration = linesAfterImportDeclaration;

	short linesBeforeInnerTypeDeclaration = this.linesBeforeInnerTypeDeclaration;

	XmlElement linesBeforeInnerTypeDeclarationElement = xml.getChild(KEY_LINES_BEFORE_INNER_TYPE_DECLARATION, 0);
	if (linesBeforeInnerTypeDeclarationElement != null) {
	  linesBeforeInnerTypeDeclaration = linesBeforeInnerTypeDeclarationElement.getAttribute("value", linesBeforeInnerTypeDeclaration);
	}
	this.linesBeforeInnerTypeDeclaration = linesBeforeInnerTypeDeclaration;

	short linesBeforeFirstDeclaration = this.linesBeforeFirstDeclaration;

	XmlElement linesBeforeFirstDeclarationElement = xml.getChild(KEY_LINES_BEFORE_FIRST_DECLARATION, 0);
	if (linesBeforeFirstDeclarationElement != null) {
	  linesBeforeFirstDeclaration = linesBeforeFirstDeclarationElement.getAttribute("value", linesBeforeFirstDeclaration);
	}
	this.linesBeforeFirstDeclaration = linesBeforeFirstDeclaration;

	short linesBeforeDiffKindDeclaration = this.linesBeforeDiffKindDeclaration;

	XmlElement linesBeforeDiffKindDeclarationElement = xml.getChild(KEY_LINES_BEFORE_DIFF_KIND_DECLARATION, 0);
	if (linesBeforeDiffKindDeclarationElement != null) {
	  linesBeforeDiffKindDeclaration = linesBeforeDiffKindDeclarationElement.getAttribute("value", linesBeforeDiffKindDeclaration);
	}
	this.linesBeforeDiffKindDeclaration = linesBeforeDiffKindDeclaration;

	short linesBeforeFieldDeclaration = this.linesBeforeFieldDeclaration;

	XmlElement linesBeforeFieldDeclarationElement = xml.getChild(KEY_LINES_BEFORE_FIELD_DECLARATION, 0);
	if (linesBeforeFieldDeclarationElement != null) {
	  linesBeforeFieldDeclaration = linesBeforeFieldDeclarationElement.getAttribute("value", linesBeforeFieldDeclaration);
	}
	this.linesBeforeFieldDeclaration = linesBeforeFieldDeclaration;

	short linesBeforeMethodDeclaration = this.linesBeforeMethodDeclaration;

	XmlElement linesBeforeMethodDeclarationElement = xml.getChild(KEY_LINES_BEFORE_METHOD_DECLARATION, 0);
	if (linesBeforeMethodDeclarationElement != null) {
	  linesBeforeMethodDeclaration = linesBeforeMethodDeclarationElement.getAttribute("value", linesBeforeMethodDeclaration);
	}
	this.linesBeforeMethodDeclaration = linesBeforeMethodDeclaration;

	short linesInEmptyBody = this.linesInEmptyBody;

	XmlElement linesInEmptyBodyElement = xml.getChild(KEY_LINES_IN_EMPTY_BODY, 0);
	if (linesInEmptyBodyElement != null) {
	  // Like the other counts, a stored value is taken as read, with no range check, so 0 or a
	  // negative count loads unchanged.
	  linesInEmptyBody = linesInEmptyBodyElement.getAttribute("value", linesInEmptyBody);
	}
	this.linesInEmptyBody = linesInEmptyBody;

	boolean removeMethodBodyAfterChangedToAbstractMethod = this.removeMethodBodyAfterChangedToAbstractMethod;

	XmlElement removeMethodBodyAfterChangedToAbstractMethodElement = xml.getChild(KEY_REMOVE_METHOD_BODY_AFTER_CHANGED_TO_ABSTRACT_METHOD, 0);
	if (removeMethodBodyAfterChangedToAbstractMethodElement != null) {
	  // Boolean settings use the boolean getAttribute overload with the current flag as fallback.
	  removeMethodBodyAfterChangedToAbstractMethod = removeMethodBodyAfterChangedToAbstractMethodElement.getAttribute("value", removeMethodBodyAfterChangedToAbstractMethod);
	}
	this.removeMethodBodyAfterChangedToAbstractMethod = removeMethodBodyAfterChangedToAbstractMethod;

	boolean addImportInsteadOfQualifiedName = this.addImportInsteadOfQualifiedName;

	XmlElement addImportInsteadOfQualifiedNameElement = xml.getChild(KEY_ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME, 0);
	if (addImportInsteadOfQualifiedNameElement != null) {
	  addImportInsteadOfQualifiedName = addImportInsteadOfQualifiedNameElement.getAttribute("value", addImportInsteadOfQualifiedName);
	}
	this.addImportInsteadOfQualifiedName = addImportInsteadOfQualifiedName;

	boolean importQualifiedNameForReferenceType = this.importQualifiedNameForReferenceType;

	XmlElement importQualifiedNameForReferenceTypeElement = xml.getChild(KEY_IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE, 0);
	if (importQualifiedNameForReferenceTypeElement != null) {
	  importQualifiedNameForReferenceType = importQualifiedNameForReferenceTypeElement.getAttribute("value", importQualifiedNameForReferenceType);
	}
	this.importQualifiedNameForReferenceType = importQualifiedNameForReferenceType;

	byte indentationPolicy = this.indentationPolicy;

	XmlElement indentationPolicyElement = xml.getChild(KEY_INDENTATION_POLICY, 0);
	if (indentationPolicyElement != null) {
	  // The policy goes through the int read and the byte cast, like the brace codes.
	  indentationPolicy = (byte) indentationPolicyElement.getIntAttribute("value", indentationPolicy);
	}
	this.indentationPolicy = indentationPolicy;

	short indentationSize = this.indentationSize;

	XmlElement indentationSizeElement = xml.getChild(KEY_INDENTATION_SIZE, 0);
	if (indentationSizeElement != null) {
	  // The size uses the short overload; any short value is accepted.
	  indentationSize = indentationSizeElement.getAttribute("value", indentationSize);
	}
	this.indentationSize = indentationSize;

	boolean usingJavaGenericsToDefineTypeInReturnedCollection = this.usingJavaGenericsToDefineTypeInReturnedCollection;

	// Looked up under the key string ending in Coll, the same text writeTo used.
	XmlElement usingJavaGenericsToDefineTypeInReturnedCollectionElement = xml
		.getChild(KEY_USING_JAVA_GENERICS_TO_DEFINE_TYPE_IN_RETURNED_COLLECTION, 0);
	if (usingJavaGenericsToDefineTypeInReturnedCollectionElement != null) {
	  usingJavaGenericsToDefineTypeInReturnedCollection = usingJavaGenericsToDefineTypeInReturnedCollectionElement.getAttribute("value", usingJavaGenericsToDefineTypeInReturnedCollection);
	}
	this.usingJavaGenericsToDefineTypeInReturnedCollection = usingJavaGenericsToDefineTypeInReturnedCollection;

	byte collectionType = this.collectionType;

	XmlElement collectionTypeElement = xml.getChild(KEY_COLLECTION_TYPE, 0);
	if (collectionTypeElement != null) {
	  // A missing element keeps collectionType at its current value, which for a fresh instance is
	  // 1 from VALUE_2.
	  collectionType = (byte) collectionTypeElement.getIntAttribute("value", collectionType);
	}
	this.collectionType = collectionType;

	String dataTypeForAssociationCollectionType = this.dataTypeForAssociationCollectionType;

	XmlElement dataTypeForAssociationCollectionTypeElement = xml.getChild(KEY_DATA_TYPE_FOR_ASSOCIATION_COLLECTION_TYPE, 0);
	if (dataTypeForAssociationCollectionTypeElement != null) {
	  // Loaded as plain text; an absent child leaves the current name, for a fresh instance the
	  // DEFAULT_DATA_TYPE_FOR_ASSOCIATION text.
	  dataTypeForAssociationCollectionType = dataTypeForAssociationCollectionTypeElement.getAttribute("value", dataTypeForAssociationCollectionType);
	}
	this.dataTypeForAssociationCollectionType = dataTypeForAssociationCollectionType;

	byte generateAnnotationOn = this.generateAnnotationOn;

	XmlElement generateAnnotationOnElement = xml.getChild(KEY_GENERATE_ANNOTATION_ON, 0);
	if (generateAnnotationOnElement != null) {
	  generateAnnotationOn = (byte) generateAnnotationOnElement.getIntAttribute("value", generateAnnotationOn);
	}
	this.generateAnnotationOn = generateAnnotationOn;

	boolean generateAnnotationInCodeConvention = this.generateAnnotationInCodeConvention;

	XmlElement generateAnnotationInCodeConventionElement = xml.getChild(KEY_GENERATE_ANNOTATION_IN_CODE_CONVENTION, 0);
	if (generateAnnotationInCodeConventionElement != null) {
	  generateAnnotationInCodeConvention = generateAnnotationInCodeConventionElement.getAttribute("value", generateAnnotationInCodeConvention);
	}
	this.generateAnnotationInCodeConvention = generateAnnotationInCodeConvention;

	byte mappingTypeForDate = this.mappingTypeForDate;

	XmlElement mappingTypeForDateElement = xml.getChild(KEY_MAPPING_TYPE_FOR_DATE, 0);
	if (mappingTypeForDateElement != null) {
	  // A saved 3 reads back as 3; any int outside -128 to 127 wraps during the byte cast instead
	  // of being rejected.
	  mappingTypeForDate = (byte) mappingTypeForDateElement.getIntAttribute("value", mappingTypeForDate);
	}
	this.mappingTypeForDate = mappingTypeForDate;

	boolean reverseInterfaceGetterSetterAsAssociation = this.reverseInterfaceGetterSetterAsAssociation;

	XmlElement reverseInterfaceGetterSetterAsAssociationElement = xml.getChild(KEY_REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION, 0);
	if (reverseInterfaceGetterSetterAsAssociationElement != null) {
	  reverseInterfaceGetterSetterAsAssociation = reverseInterfaceGetterSetterAsAssociationElement.getAttribute("value", reverseInterfaceGetterSetterAsAssociation);
	}
	this.reverseInterfaceGetterSetterAsAssociation = reverseInterfaceGetterSetterAsAssociation;

	boolean autoRealizeInterface = this.autoRealizeInterface;

	XmlElement autoRealizeInterfaceElement = xml.getChild(KEY_AUTO_REALIZE_INTERFACE, 0);
	if (autoRealizeInterfaceElement != null) {
	  autoRealizeInterface = autoRealizeInterfaceElement.getAttribute("value", autoRealizeInterface);
	}
	this.autoRealizeInterface = autoRealizeInterface;

	boolean textFileEncodingUseSystemDefault = this.textFileEncodingUseSystemDefault;

	XmlElement textFileEncodingUseSystemDefaultElement = xml.getChild(KEY_TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT, 0);
	if (textFileEncodingUseSystemDefaultElement != null) {
	  // The flag and the encoding name below are read separately, so a file holding only one of
	  // them leaves the other unchanged.
	  textFileEncodingUseSystemDefault = textFileEncodingUseSystemDefaultElement.getAttribute("value", textFileEncodingUseSystemDefault);
	}
	this.textFileEncodingUseSystemDefault = textFileEncodingUseSystemDefault;

	String textFileEncoding = this.textFileEncoding;

	XmlElement textFileEncodingElement = xml.getChild(KEY_TEXT_FILE_ENCODING, 0);
	if (textFileEncodingElement != null) {
	  // Encoding text is loaded without checking that it names a usable charset.
	  textFileEncoding = textFileEncodingElement.getAttribute("value", textFileEncoding);
	}
	this.textFileEncoding = textFileEncoding;

	byte syncUpdatedOperationsToSubClasses = this.syncUpdatedOperationsToSubClasses;

	XmlElement syncUpdatedOperationsToSubClassesElement = xml.getChild(KEY_SYNC_UPDATED_OPERATIONS_TO_SUB_CLASSES, 0);
	if (syncUpdatedOperationsToSubClassesElement != null) {
	  // Narrowed to byte like the other codes; a loaded code outside {0, 1, 2} raises no log.
	  syncUpdatedOperationsToSubClasses = (byte) syncUpdatedOperationsToSubClassesElement.getIntAttribute("value", syncUpdatedOperationsToSubClasses);
	}
	this.syncUpdatedOperationsToSubClasses = syncUpdatedOperationsToSubClasses;

	boolean useIsPrefixForReturnBooleanGetters = this.useIsPrefixForReturnBooleanGetters;

	XmlElement useIsPrefixForReturnBooleanGettersElement = xml.getChild(KEY_USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS, 0);
	if (useIsPrefixForReturnBooleanGettersElement != null) {
	  useIsPrefixForReturnBooleanGetters = useIsPrefixForReturnBooleanGettersElement.getAttribute("value", useIsPrefixForReturnBooleanGetters);
	}
	this.useIsPrefixForReturnBooleanGetters = useIsPrefixForReturnBooleanGetters;

	boolean commitCodeSynchronizationPathsSetting = this.commitCodeSynchronizationPathsSetting;

	XmlElement commitCodeSynchronizationPathsSettingElement = xml.getChild(KEY_COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING, 0);
	if (commitCodeSynchronizationPathsSettingElement != null) {
	  commitCodeSynchronizationPathsSetting = commitCodeSynchronizationPathsSettingElement.getAttribute("value", commitCodeSynchronizationPathsSetting);
	}
	this.commitCodeSynchronizationPathsSetting = commitCodeSynchronizationPathsSetting;

	byte generatePreAndPostCondition = this.generatePreAndPostCondition;

	XmlElement generatePreAndPostConditionElement = xml.getChild(KEY_GENERATE_PRE_AND_POST_CONDITION, 0);
	if (generatePreAndPostConditionElement != null) {
	  // Narrowed from int to byte; loading 2 keeps 2.
	  generatePreAndPostCondition = (byte) generatePreAndPostConditionElement.getIntAttribute("value", generatePreAndPostCondition);
	}
	this.generatePreAndPostCondition = generatePreAndPostCondition;

	String operationTemplate = this.operationTemplate;

	XmlElement operationTemplateElement = xml.getChild(KEY_OPERATION_TEMPLATE, 0);
	if (operationTemplateElement != null) {
	  // The fallback is the current template, not DEFAULT_OPERATION_TEMPLATE, so a second readFrom
	  // with no such element keeps the text loaded earlier.
	  operationTemplate = operationTemplateElement.getAttribute("value", operationTemplate);
	}
	this.operationTemplate = operationTemplate;

	String getterTemplate = this.getterTemplate;

	XmlElement getterTemplateElement = xml.getChild(KEY_GETTER_TEMPLATE, 0);
	if (getterTemplateElement != null) {
	  // Getter template read back from the same single attribute writeTo used.
	  getterTemplate = getterTemplateElement.getAttribute("value", getterTemplate);
	}
	this.getterTemplate = getterTemplate;

	String setterTemplate = this.setterTemplate;

	XmlElement setterTemplateElement = xml.getChild(KEY_SETTER_TEMPLATE, 0);
	if (setterTemplateElement != null) {
	  // Setter template restored whole; its placeholders are not checked.
	  setterTemplate = setterTemplateElement.getAttribute("value", setterTemplate);
	}
	this.setterTemplate = setterTemplate;

	byte reverseGetterSetter = this.reverseGetterSetter;

	XmlElement reverseGetterSetterElement = xml.getChild(KEY_REVERSE_GETTER_SETTER, 0);
	if (reverseGetterSetterElement != null) {
	  // Last setting read; like the other byte codes it is narrowed from int and left unchecked.
	  reverseGetterSetter = (byte) reverseGetterSetterElement.getIntAttribute("value", reverseGetterSetter);
	}
	this.reverseGetterSetter = reverseGetterSetter;

  }

}
