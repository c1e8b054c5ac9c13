/*
 * Holds Python code-generation settings as bean properties. Each is a private field with a
 * default, a getter, and a setter that assigns the value and then calls firePropertyChange with
 * the key, the old value and the new value. writeTo emits one child element per property, named by
 * its key constant, with the value in a "value" attribute. readFrom fetches each of those children
 * by the same key and keeps the current field value when a child or its attribute is missing. Keys
 * shared with CodeGenPreferences2 are spelled identically, and only setConstructor checks its
 * argument, by logging.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

public class PythonGenPreferences extends XmlBoundBean {

  /**
   * Key constants double as event property names and XML element names, so renaming one stops
   * readFrom from finding values saved under the old name.
   */
  public static final String INVALID_CHAR_REPLACEMENT_KEY = "InvalidCharReplacement";
  public static final String UNNAMED_ATTRIBUTE_KEY = "UnnamedAttribute";
  public static final String INDENTATION_KEY = "Indentation";
  public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";
  public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";
  public static final String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";
  public static final String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";
  public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";

  public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";
  public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";

  /**
   * These are the constructor values setConstructor treats as known. CONSTRUCTOR_DEFAULT is the
   * same byte as CONSTRUCTOR_ZERO, so new instances start at 0.
   */
  public static final byte CONSTRUCTOR_ZERO = 0;
  public static final byte CONSTRUCTOR_ONE = 1;
  public static final byte CONSTRUCTOR_DEFAULT = CONSTRUCTOR_ZERO;
  public static final String CONSTRUCTOR_KEY = "Constructor";

  /**
   * Unlike the constructor setting, version has no named set of known values, and setVersion
   * accepts any byte.
   */
  public static final String VERSION_KEY = "Version";

  public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";
  public static final String INSTALLATION_PATH_KEY = "InstallationPath";
  public static final String GENERATE_DEPENDENCIES_KEY = "GenerateDependencies";


  private String invalidCharReplacement   = "_";
  private String unnamedAttribute         = "Unnamed_${classname}_";
  private String indentation              = "\t";
  private String attributePrefix          = "_";
  private String parameterPrefix          = "a";

  private boolean generateAssociationOperations = true;
  private boolean implementAbstractOperations   = true;
  private boolean generateUnnamedAttribute      = true;

  private boolean generateSimpleCollectionOperations      = false;
  private boolean generateAdditionalCollectionOperations  = true;

  /**
   * Byte-typed settings are written with setShortAttribute and read with getIntAttribute, then
   * narrowed back to a byte.
   */
  private byte constructor                        = CONSTRUCTOR_DEFAULT;
  private boolean allowFromLinkedProject          = false;
  /**
   * Default interpreter line; it is stored and written as plain text, with no check on its form in
   * the setter or in readFrom.
   */
  private String installationPath                 = "#!/usr/bin/python";
  /**
   * Starts at 1 through a literal rather than through a named constant.
   */
  private byte version                            = 1;
  private boolean generateDependencies            = true;


  /**
   * Fields keep their declared defaults until setters or readFrom change them.
   */
  public PythonGenPreferences() {}


  /**
   * Captures the previous value before assigning so the change event can report both. Null and any
   * other string are accepted without checks.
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


  public void setParameterPrefix(String value) {
    String oldValue = parameterPrefix;
    parameterPrefix = value;
    firePropertyChange(PARAMETER_PREFIX_KEY,oldValue,value);
  }


  public String getParameterPrefix() {
    return parameterPrefix;
  }


  /**
   * Boolean values are boxed with Boolean.valueOf because firePropertyChange is given object
   * arguments here.
   */
  public void setGenerateAssociationOperations(boolean value) {
    boolean oldValue = generateAssociationOperations;
    generateAssociationOperations = value;
    firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getGenerateAssociationOperations() {
    return generateAssociationOperations;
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


  /**
   * Assigns and fires first, then validates. A value such as 2 stays stored and reaches listeners,
   * and only triggers Logger.error.
   */
  public void setConstructor(byte value) {
    byte oldValue = constructor;
    constructor = value;
    firePropertyChange(CONSTRUCTOR_KEY,new Byte(oldValue),new Byte(value));
    boolean validValue = false;
    // Accepts 0 and 1. The CONSTRUCTOR_DEFAULT test matches 0 again, since it is the same byte as
    // CONSTRUCTOR_ZERO.
    if (CONSTRUCTOR_ZERO == value) {
      validValue = true;
    }
    if (CONSTRUCTOR_ONE == value) {
      validValue = true;
    }
    if (CONSTRUCTOR_DEFAULT == value) {
      validValue = true;
    }
    if (!validValue) {
      Logger.error("unknown setting on VPPreference: "+this+"."+CONSTRUCTOR_KEY);
    }
  }


  public byte getConstructor() {
    return constructor;
  }


  public void setAllowFromLinkedProject(boolean value) {
    boolean oldValue = allowFromLinkedProject;
    allowFromLinkedProject = value;
    firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY,Boolean.valueOf(oldValue),Boolean.valueOf(value));
  }


  public boolean getAllowFromLinkedProject() {
    return allowFromLinkedProject;
  }


  public void setInstallationPath(String value) {
    String oldValue = installationPath;
    installationPath = value;
    firePropertyChange(INSTALLATION_PATH_KEY,oldValue,value);
  }


  public String getInstallationPath() {
    return installationPath;
  }


  /**
   * Unlike setConstructor, there is no comparison against known values and no logging; any byte is
   * stored and announced.
   */
  public void setVersion(byte value) {
    byte oldValue = version;
    version = value;
    firePropertyChange(VERSION_KEY,new Byte(oldValue),new Byte(value));
  }


  public byte getVersion() {
    return version;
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
   * Writes the children in a fixed order with addChild and does not look for existing children of
   * the same name first.
   */
  @Override
  public void writeTo(XmlElement xe) {

    String _invalidCharReplacement = invalidCharReplacement;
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

    String _parameterPrefix = parameterPrefix;
    supChildElement = xe.addChild(PARAMETER_PREFIX_KEY);
    supChildElement.setAttribute("value",_parameterPrefix);

    boolean _generateAssociationOperations = generateAssociationOperations;
    supChildElement = xe.addChild(GENERATE_ASSOCIATION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateAssociationOperations);

    boolean _implementAbstractOperations = implementAbstractOperations;
    supChildElement = xe.addChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_implementAbstractOperations);

    boolean _generateUnnamedAttribute = generateUnnamedAttribute;
    supChildElement = xe.addChild(GENERATE_UNNAMED_ATTRIBUTE_KEY);
    supChildElement.setBooleanAttribute("value",_generateUnnamedAttribute);

    boolean _generateSimpleCollectionOperations = generateSimpleCollectionOperations;
    supChildElement = xe.addChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateSimpleCollectionOperations);

    boolean _generateAdditionalCollectionOperations = generateAdditionalCollectionOperations;
    supChildElement = xe.addChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY);
    supChildElement.setBooleanAttribute("value",_generateAdditionalCollectionOperations);

    // The byte widens to a short and keeps its sign, so -1 is written as -1.
    byte _constructor = constructor;
    supChildElement = xe.addChild(CONSTRUCTOR_KEY);
    supChildElement.setShortAttribute("value",(short) _constructor);

    boolean _allowFromLinkedProject = allowFromLinkedProject;
    supChildElement = xe.addChild(ALLOW_FROM_LINKED_PROJECT_KEY);
    supChildElement.setBooleanAttribute("value",_allowFromLinkedProject);

    // The interpreter line goes into the attribute verbatim, like the other strings, so any
    // characters in it reach the XML as they are.
    String _installationPath = installationPath;
    supChildElement = xe.addChild(INSTALLATION_PATH_KEY);
    supChildElement.setAttribute("value",_installationPath);

    byte _v = version;
    supChildElement = xe.addChild(VERSION_KEY);
    supChildElement.setShortAttribute("value",(short) _v);

    boolean _generateDependencies = generateDependencies;
    supChildElement = xe.addChild(GENERATE_DEPENDENCIES_KEY);
    supChildElement.setBooleanAttribute("value",_generateDependencies);

  }


  /**
   * Fields are assigned directly, so no change events fire during a load. Each key is optional: a
   * missing child or attribute leaves the field as it was, because the current value is also the
   * attribute fallback.
   */
  @Override
  public void readFrom(XmlElement xe) {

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

    String _parameterPrefix = parameterPrefix;
    supChildElement = xe.getChild(PARAMETER_PREFIX_KEY,0);
    if (null != supChildElement) {
      _parameterPrefix = supChildElement.getAttribute("value",parameterPrefix);
    }
    parameterPrefix = _parameterPrefix;

    boolean _generateAssociationOperations = generateAssociationOperations;
    supChildElement = xe.getChild(GENERATE_ASSOCIATION_OPERATIONS_KEY,0);
    if (null != supChildElement) {
      _generateAssociationOperations = supChildElement.getBooleanAttribute("value",generateAssociationOperations);
    }
    generateAssociationOperations = _generateAssociationOperations;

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

    byte _constructor = constructor;
    supChildElement = xe.getChild(CONSTRUCTOR_KEY,0);
    if (null != supChildElement) {
      // Narrowed from an int without validation, so a file holding 257 yields 1 and skips
      // setConstructor's logging.
      _constructor = (byte) supChildElement.getIntAttribute("value",constructor);
    }
    constructor = _constructor;

    boolean _allowFromLinkedProject = allowFromLinkedProject;
    supChildElement = xe.getChild(ALLOW_FROM_LINKED_PROJECT_KEY,0);
    if (null != supChildElement) {
      _allowFromLinkedProject = supChildElement.getBooleanAttribute("value",allowFromLinkedProject);
    }
    allowFromLinkedProject = _allowFromLinkedProject;

    String _installationPath = installationPath;
    supChildElement = xe.getChild(INSTALLATION_PATH_KEY,0);
    if (null != supChildElement) {
      _installationPath = supChildElement.getAttribute("value",installationPath);
    }
    installationPath = _installationPath;

    byte _v = version;
    supChildElement = xe.getChild(VERSION_KEY,0);
    if (null != supChildElement) {
      // Narrowed the same way as the constructor setting: only the low byte of the int is kept, so
      // 300 becomes 44.
      _v = (byte) supChildElement.getIntAttribute("value",version);
    }
    version = _v;

    boolean _generateDependencies = generateDependencies;
    supChildElement = xe.getChild(GENERATE_DEPENDENCIES_KEY,0);
    if (null != supChildElement) {
      _generateDependencies = supChildElement.getBooleanAttribute("value",generateDependencies);
    }
    generateDependencies = _generateDependencies;

  }


}
