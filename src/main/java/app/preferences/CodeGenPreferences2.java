/*
 * Holds code-generation settings as bean properties. Each is a private field with a built-in
 * default, a getter, and a setter that assigns the value and then calls firePropertyChange with
 * the key constant, the old value and the new value. writeTo turns every field into its own child
 * element named by its key, carrying the value in a "value" attribute, and readFrom looks up those
 * same keys to load them back. A key absent from the input leaves its field at whatever it held
 * before, so loading into a fresh instance fills the gaps with the declared defaults. Only
 * setVersion checks its argument, and it does so only by logging.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class CodeGenPreferences2 extends XmlBoundBean {

  /**
   * Each key is both the property name passed to firePropertyChange and the child element name
   * used by writeTo and readFrom. Renaming one therefore changes the stored XML, and readFrom
   * would no longer find that setting in files written under the old name.
   */
  public static final String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";
  public static final String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";
  public static final String INDENTATION_KEY = "Indentation";
  public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";
  public static final String LOCAL_VARIABLE_PREFIX_KEY = "LocalVariablePrefix";
  public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";
  public static final String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";
  public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
  public static final String DEFAULT_PARAMETER_TYPE_KEY = "DefaultParameterType";
  public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";
  public static final String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";
  public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";

  /**
   * These are the version values setVersion treats as known; any other byte is still stored but
   * reported through Logger.error.
   */
  public static final byte VERSION_ZERO = 0;
  public static final byte VERSION_ONE = 1;
  /**
   * The default is the same byte as VERSION_ONE, so a new instance starts at version 1.
   */
  public static final byte VERSION_DEFAULT = VERSION_ONE;
  public static final String VERSION_KEY = "Version";

  public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";
  public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";
  public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";
  public static final String GENERATE_DEPENDENCIES_KEY = "GenerateDependencies";


  /**
   * These string defaults hold until a setter or readFrom replaces them. readFrom also passes the
   * current value as the attribute fallback, so they survive a load whose element lacks a value
   * attribute.
   */
  private String invalidCharReplacement   = "_";
  /**
   * The ${classname} placeholder is kept verbatim in the field; nothing in this class substitutes
   * it, so whatever consumes the setting must expand it.
   */
  private String unnamedAttribute         = "Unnamed_${classname}_";
  private String indentation              = "\t";
  private String attributePrefix          = "_";
  private String localVariablePrefix      = "l";
  private String parameterPrefix          = "a";

  private boolean generateAssociationOperations   = true;

  private String defaultAttributeType             = "Object";
  private String defaultParameterType             = "Object";
  private String defaultOperationReturnType       = "void";

  private boolean implementAbstractOperations     = true;
  private boolean generateUnnamedAttribute        = true;

  /**
   * Held as a byte, but writeTo stores it with setShortAttribute and readFrom reads it with
   * getIntAttribute and narrows it back, so the stored form is wider than the field.
   */
  private byte version                        = VERSION_DEFAULT;

  private boolean generateSimpleCollectionOperations  = false;
  private boolean generateAdditionalCollectionOperations = true;
  private boolean allowFromLinkedProject          = false;
  private boolean generateDependencies            = true;


  /**
   * Leaves every field at its declared default; readFrom can be called afterwards to overlay saved
   * values.
   */
  public CodeGenPreferences2() {}


  /**
   * The previous value is captured before the assignment so the change event carries both sides.
   * The setter does not reject null or check the string in any way.
   */
  public void setInvalidCharReplacement(String value) {
    String oldValue = invalidCharReplacement;
    invalidCharReplacement = value;
    firePropertyChange(INVALID_CHAR_REPLACEMENT_KEY,oldValue,value);
  }


  public String getInvalidCharReplacement() {
    return invalidCharReplacement;
  }


  public void setUnnamedAttribute(String value) {
    String oldValue = unnamedAttribute;
    unnamedAttribute = value;
    firePropertyChange(UNNAMED_ATTRIBUTE_KEY,oldValue,value);
  }


  public String getUnnamedAttribute() {
    return unnamedAttribute;
  }


  public void setIndentation(String value) {
    String oldValue = indentation;
    indentation = value;
    firePropertyChange(INDENTATION_KEY,oldValue,value);
  }


  public String getIndentation() {
    return indentation;
  }


  public void setAttributePrefix(String value) {
    String oldValue = attributePrefix;
    attributePrefix = value;
    firePropertyChange(ATTRIBUTE_PREFIX_KEY,oldValue,value);
  }


  public String getAttributePrefix() {
    return attributePrefix;
  }


  public void setLocalVariablePrefix(String value) {
    String oldValue = localVariablePrefix;
    localVariablePrefix = value;
    firePropertyChange(LOCAL_VARIABLE_PREFIX_KEY,oldValue,value);
  }


  public String getLocalVariablePrefix() {
    return localVariablePrefix;
  }


  public void setParameterPrefix(String value) {
    String oldValue = parameterPrefix;
    parameterPrefix = value;
    firePropertyChange(PARAMETER_PREFIX_KEY,oldValue,value);
  }


  public String getParameterPrefix() {
    return parameterPrefix;
  }


  /**
   * Boolean setters box both values with Boolean.valueOf because firePropertyChange is called here
   * with object arguments, not primitives.
   */
  public void setGenerateAssociationOperations(boolean value) {
    boolean oldValue = generateAssociationOperations;
    generateAssociationOperations = value;
    firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateAssociationOperations() {
    return generateAssociationOperations;
  }


  public void setDefaultAttributeType(String value) {
    String oldValue = defaultAttributeType;
    defaultAttributeType = value;
    firePropertyChange(DEFAULT_ATTRIBUTE_TYPE_KEY,oldValue,value);
  }


  public String getDefaultAttributeType() {
    return defaultAttributeType;
  }


  public void setDefaultParameterType(String value) {
    String oldValue = defaultParameterType;
    defaultParameterType = value;
    firePropertyChange(DEFAULT_PARAMETER_TYPE_KEY,oldValue,value);
  }


  public String getDefaultParameterType() {
    return defaultParameterType;
  }


  public void setDefaultOperationReturnType(String value) {
    String oldValue = defaultOperationReturnType;
    defaultOperationReturnType = value;
    firePropertyChange(DEFAULT_OPERATION_RETURN_TYPE_KEY,oldValue,value);
  }


  public String getDefaultOperationReturnType() {
    return defaultOperationReturnType;
  }


  public void setImplementAbstractOperations(boolean value) {
    boolean oldValue = implementAbstractOperations;
    implementAbstractOperations = value;
    firePropertyChange(IMPLEMENT_ABSTRACT_OPERATIONS_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getImplementAbstractOperations() {
    return implementAbstractOperations;
  }


  public void setGenerateUnnamedAttribute(boolean value) {
    boolean oldValue = generateUnnamedAttribute;
    generateUnnamedAttribute = value;
    firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateUnnamedAttribute() {
    return generateUnnamedAttribute;
  }


  /**
   * The value is stored and the change event fired before any check runs. An unknown value such as
   * 7 therefore stays in the field and reaches listeners; the check below only reports it through
   * Logger.error.
   */
  public void setVersion(byte value) {
    byte oldValue = version;
    version = value;
    firePropertyChange(VERSION_KEY,new Byte(oldValue),new Byte(value));
    boolean validValue = false;
    // Three separate tests can set the same flag: 0 passes the first, 1 passes the second, and
    // VERSION_DEFAULT, being 1, matches the same value as VERSION_ONE.
    if (VERSION_ZERO == value) {
      validValue = true;
    }
    if (VERSION_ONE == value) {
      validValue = true;
    }
    if (VERSION_DEFAULT == value) {
      validValue = true;
    }
    if (!validValue) {
      // The message combines this object's toString with the key name, which is all it says about
      // which instance and property held the unknown value.
      Logger.error("unknown setting on VPPreference: "+this+"."+VERSION_KEY);
    }
  }


  public byte getVersion() {
    return version;
  }


  public void setGenerateSimpleCollectionOperations(boolean value) {
    boolean oldValue = generateSimpleCollectionOperations;
    generateSimpleCollectionOperations = value;
    firePropertyChange(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateSimpleCollectionOperations() {
    return generateSimpleCollectionOperations;
  }


  public void setGenerateAdditionalCollectionOperations(boolean value) {
    boolean oldValue = generateAdditionalCollectionOperations;
    generateAdditionalCollectionOperations = value;
    firePropertyChange(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateAdditionalCollectionOperations() {
    return generateAdditionalCollectionOperations;
  }


  public void setAllowFromLinkedProject(boolean value) {
    boolean oldValue = allowFromLinkedProject;
    allowFromLinkedProject = value;
    firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getAllowFromLinkedProject() {
    return allowFromLinkedProject;
  }


  public void setGenerateDependencies(boolean value) {
    boolean oldValue = generateDependencies;
    generateDependencies = value;
    firePropertyChange(GENERATE_DEPENDENCIES_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateDependencies() {
    return generateDependencies;
  }


  /**
   * Appends one child per property to xe in a fixed order, each carrying a single "value"
   * attribute. It calls addChild for every key without first looking for an existing child of that
   * name.
   */
  @Override
  public void writeTo(XmlElement xe) {

    String _invalidCharReplacement = invalidCharReplacement;
    // The setting travels only in the "value" attribute; the child element gets no text content.
    XmlElement supChildElement = xe.addChild(INVALID_CHAR_REPLACEMENT_KEY);
    supChildElement.setAttribute("value",_invalidCharReplacement);

    String _unnamedAttribute = unnamedAttribute;
    supChildElement = xe.addChild(UNNAMED_ATTRIBUTE_KEY);
    supChildElement.setAttribute("value",_unnamedAttribute);

    String _indentation = indentation;
    supChildElement = xe.addChild(INDENTATION_KEY);
    supChildElement.setAttribute("value",_indentation);

    String _attributePrefix = attributePrefix;
    supChildElement = xe.addChild(ATTRIBUTE_PREFIX_KEY);
    supChildElement.setAttribute("value",_attributePrefix);

    String _localVariablePrefix = localVariablePrefix;
    supChildElement = xe.addChild(LOCAL_VARIABLE_PREFIX_KEY);
    supChildElement.setAttribute("value",_localVariablePrefix);

    String _parameterPrefix = parameterPrefix;
    supChildElement = xe.addChild(PARAMETER_PREFIX_KEY);
    supChildElement.setAttribute("value",_parameterPrefix);

    // Booleans go through setBooleanAttribute, so their stored text is whatever XmlElement uses
    // for booleans, and readFrom has to read them back with getBooleanAttribute to match.
    boolean _generateAssociationOperations = generateAssociationOperations;
    supChildElement = xe.addChild(GENERATE_ASSOCIATION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateAssociationOperations);

    String _defaultAttributeType = defaultAttributeType;
    supChildElement = xe.addChild(DEFAULT_ATTRIBUTE_TYPE_KEY);
    supChildElement.setAttribute("value",_defaultAttributeType);

    String _defaultParameterType = defaultParameterType;
    supChildElement = xe.addChild(DEFAULT_PARAMETER_TYPE_KEY);
    supChildElement.setAttribute("value",_defaultParameterType);

    String _defaultOperationReturnType = defaultOperationReturnType;
    supChildElement = xe.addChild(DEFAULT_OPERATION_RETURN_TYPE_KEY);
    supChildElement.setAttribute("value",_defaultOperationReturnType);

    boolean _implementAbstractOperations = implementAbstractOperations;
    supChildElement = xe.addChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_implementAbstractOperations);

    boolean _generateUnnamedAttribute = generateUnnamedAttribute;
    supChildElement = xe.addChild(GENERATE_UNNAMED_ATTRIBUTE_KEY);
    supChildElement.setBooleanAttribute("value",_generateUnnamedAttribute);

    // The byte widens to a short for storage, keeping its sign: a version of -1 is written as -1.
    byte _v = version;
    supChildElement = xe.addChild(VERSION_KEY);
    supChildElement.setShortAttribute("value",(short) _v);

    boolean _generateSimpleCollectionOperations = generateSimpleCollectionOperations;
    supChildElement = xe.addChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateSimpleCollectionOperations);

    boolean _generateAdditionalCollectionOperations = generateAdditionalCollectionOperations;
    supChildElement = xe.addChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateAdditionalCollectionOperations);

    boolean _allowFromLinkedProject = allowFromLinkedProject;
    supChildElement = xe.addChild(ALLOW_FROM_LINKED_PROJECT_KEY);
    supChildElement.setBooleanAttribute("value",_allowFromLinkedProject);

    boolean _generateDependencies = generateDependencies;
    supChildElement = xe.addChild(GENERATE_DEPENDENCIES_KEY);
    supChildElement.setBooleanAttribute("value",_generateDependencies);

  }


  /**
   * Loads each key independently, assigning the fields directly without calling
   * firePropertyChange, so no change events come from a load. When a child element is missing, the
   * field keeps its current value. When the child exists but has no value attribute, the current
   * value is passed as the fallback, so a partial file only overrides the settings it contains.
   */
  @Override
  public void readFrom(XmlElement xe) {

    // The temporary starts as the current value, so the assignment after the if leaves the field
    // unchanged when no matching child exists.
    String _invalidCharReplacement = invalidCharReplacement;
    XmlElement supChildElement = xe.getChild(INVALID_CHAR_REPLACEMENT_KEY,0);
    if (null != supChildElement) {
      _invalidCharReplacement = supChildElement.getAttribute("value",invalidCharReplacement);
    }
    invalidCharReplacement = _invalidCharReplacement;

    String _unnamedAttribute = unnamedAttribute;
    supChildElement = xe.getChild(UNNAMED_ATTRIBUTE_KEY,0);
    if (null != supChildElement) {
      _unnamedAttribute = supChildElement.getAttribute("value",unnamedAttribute);
    }
    unnamedAttribute = _unnamedAttribute;

    String _indentation = indentation;
    supChildElement = xe.getChild(INDENTATION_KEY,0);
    if (null != supChildElement) {
      _indentation = supChildElement.getAttribute("value",indentation);
    }
    indentation = _indentation;

    String _attributePrefix = attributePrefix;
    supChildElement = xe.getChild(ATTRIBUTE_PREFIX_KEY,0);
    if (null != supChildElement) {
      _attributePrefix = supChildElement.getAttribute("value",attributePrefix);
    }
    attributePrefix = _attributePrefix;

    String _localVariablePrefix = localVariablePrefix;
    supChildElement = xe.getChild(LOCAL_VARIABLE_PREFIX_KEY,0);
    if (null != supChildElement) {
      _localVariablePrefix = supChildElement.getAttribute("value",localVariablePrefix);
    }
    localVariablePrefix = _localVariablePrefix;

    String _parameterPrefix = parameterPrefix;
    supChildElement = xe.getChild(PARAMETER_PREFIX_KEY,0);
    if (null != supChildElement) {
      _parameterPrefix = supChildElement.getAttribute("value",parameterPrefix);
    }
    parameterPrefix = _parameterPrefix;

    // Boolean keys are read with getBooleanAttribute, again with the current flag as the fallback,
    // mirroring setBooleanAttribute in writeTo.
    boolean _generateAssociationOperations = generateAssociationOperations;
    supChildElement = xe.getChild(GENERATE_ASSOCIATION_OPERATIONS_KEY,0);
    if (null != supChildElement) {
      _generateAssociationOperations = supChildElement.getBooleanAttribute("value",generateAssociationOperations);
    }
    generateAssociationOperations = _generateAssociationOperations;

    String _defaultAttributeType = defaultAttributeType;
    supChildElement = xe.getChild(DEFAULT_ATTRIBUTE_TYPE_KEY,0);
    if (null != supChildElement) {
      _defaultAttributeType = supChildElement.getAttribute("value",defaultAttributeType);
    }
    defaultAttributeType = _defaultAttributeType;

    String _defaultParameterType = defaultParameterType;
    supChildElement = xe.getChild(DEFAULT_PARAMETER_TYPE_KEY,0);
    if (null != supChildElement) {
      _defaultParameterType = supChildElement.getAttribute("value",defaultParameterType);
    }
    defaultParameterType = _defaultParameterType;

    String _defaultOperationReturnType = defaultOperationReturnType;
    supChildElement = xe.getChild(DEFAULT_OPERATION_RETURN_TYPE_KEY,0);
    if (null != supChildElement) {
      _defaultOperationReturnType = supChildElement.getAttribute("value",defaultOperationReturnType);
    }
    defaultOperationReturnType = _defaultOperationReturnType;

    boolean _implementAbstractOperations = implementAbstractOperations;
    supChildElement = xe.getChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY,0);
    if (null != supChildElement) {
      _implementAbstractOperations = supChildElement.getBooleanAttribute("value",implementAbstractOperations);
    }
    implementAbstractOperations = _implementAbstractOperations;

    boolean _generateUnnamedAttribute = generateUnnamedAttribute;
    supChildElement = xe.getChild(GENERATE_UNNAMED_ATTRIBUTE_KEY,0);
    if (null != supChildElement) {
      _generateUnnamedAttribute = supChildElement.getBooleanAttribute("value",generateUnnamedAttribute);
    }
    generateUnnamedAttribute = _generateUnnamedAttribute;

    // The stored number is read as an int and narrowed to a byte without a range check. A file
    // holding 300 yields 44 (300 minus 256), and the load bypasses setVersion's logging of unknown
    // values.
    byte _v = version;
    supChildElement = xe.getChild(VERSION_KEY,0);
    if (null != supChildElement) {
      _v = (byte) supChildElement.getIntAttribute("value",version);
    }
    version = _v;

    boolean _generateSimpleCollectionOperations = generateSimpleCollectionOperations;
    supChildElement = xe.getChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY,0);
    if (null != supChildElement) {
      _generateSimpleCollectionOperations = supChildElement.getBooleanAttribute("value",generateSimpleCollectionOperations);
    }
    generateSimpleCollectionOperations = _generateSimpleCollectionOperations;

    boolean _generateAdditionalCollectionOperations = generateAdditionalCollectionOperations;
    supChildElement = xe.getChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY,0);
    if (null != supChildElement) {
      _generateAdditionalCollectionOperations = supChildElement.getBooleanAttribute("value",generateAdditionalCollectionOperations);
    }
    generateAdditionalCollectionOperations = _generateAdditionalCollectionOperations;

    boolean _allowFromLinkedProject = allowFromLinkedProject;
    supChildElement = xe.getChild(ALLOW_FROM_LINKED_PROJECT_KEY,0);
    if (null != supChildElement) {
      _allowFromLinkedProject = supChildElement.getBooleanAttribute("value",allowFromLinkedProject);
    }
    allowFromLinkedProject = _allowFromLinkedProject;

    // Reading order need not match writeTo's order, because each child is looked up by its own key
    // rather than by position.
    boolean _generateDependencies = generateDependencies;
    supChildElement = xe.getChild(GENERATE_DEPENDENCIES_KEY,0);
    if (null != supChildElement) {
      _generateDependencies = supChildElement.getBooleanAttribute("value",generateDependencies);
    }
    generateDependencies = _generateDependencies;

  }


}
