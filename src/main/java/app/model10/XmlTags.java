/*
 * Constant element and attribute names for the project XML that ProjectXmlWriter produces. The
 * writer refers to these constants instead of literal strings, so changing a value here changes
 * the tags and attributes in every file saved afterwards.
 */
package app.model10;

public interface XmlTags 
  {
  /**
   * Element names. Project is added under the document root with a single RootPackage child, and
   * the other elements nest below that, following the model tree.
   */
  public static final String PROJECT_TAG = "Project"; 
  public static final String ROOT_PACKAGE_TAG = "RootPackage"; 
  public static final String PACKAGE_TAG = "Package"; 
  public static final String CLASS_TAG = "Class"; 
  public static final String FIELD_TAG = "Field"; 
  public static final String METHOD_TAG = "Method"; 
  public static final String PARAMETER_TAG = "Parameter"; 
  public static final String TEMPLATE_PARAMETER_TAG = "TemplateParameter"; 
  public static final String PROPERTY_PARAMETER_TAG = "PropertyParameter";
  public static final String DELEGATE_TAG = "Delegate";
  public static final String EXTEND_TYPE_TAG = "ExtendType"; 
  public static final String IMPLEMENT_TYPE_TAG = "ImplementType"; 
  public static final String FIELD_TYPE_TAG = "FieldType";
  public static final String METHOD_TYPE_TAG = "MethodType"; 
  public static final String PARAMETER_TYPE_TAG = "ParameterType"; 
  public static final String PROPERTY_TYPE_TAG = "PropertyType";
  public static final String DELEGATE_TYPE_TAG = "DelegateType"; 
  
  /**
   * Attribute names. On Project, name holds the project's kind. On Field, setter and getter hold
   * the read-only and enabled flags rather than any accessor text.
   */
  public static final String ID_ATTR = "id"; 
  public static final String NAME_ATTR = "name"; 
  public static final String FULL_NAME_ATTR = "fullName"; 
  public static final String MODIFIER_ATTR = "modifier"; 
  public static final String DOT_NET_CODE_MODIFIER_ATTR = "dotNetCodeModifier"; 
  public static final String TYPE_MODIFIER_ATTR = "typeModifier"; 
  public static final String STEREOTYPE_ATTR = "stereotype"; 
  public static final String ENUM_TYPE_ATTR = "enumType"; 
  public static final String INDEX_ATTR = "index"; 
  public static final String VALUE_ATTR = "value"; 
  public static final String DEFAULT_VALUE_ATTR = "defaultValue"; 
  public static final String SETTER_ATTR = "setter"; 
  public static final String GETTER_ATTR = "getter"; 
  public static final String INDEXER_TYPE_ATTR = "indexerType"; 
  public static final String TYPEDEF_DEFINITION_ATTR = "typedefDefinition"; 
  public static final String TYPEDEF_TYPE_MODIFIER_ATTR = "typedefTypeModifier"; 
  public static final String COMMENT_ATTR = "comment";
  public static final String RETURN_TYPE_COMMENT_ATTR = "returnTypeComment";
  public static final String SYNCH_STATE_ATTR = "synchState";
  public static final String IS_DELEGATE_INFO_ATTR = "isDelegateInfo";
  public static final String PATH_ATTR = "path";
  }
