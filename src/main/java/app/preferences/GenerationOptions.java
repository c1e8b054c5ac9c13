/*
 * Holds fourteen code-generation settings, six strings and eight flags, in a bean that reports
 * changes and saves itself to XML. Each setter stores the new value and then passes the matching
 * name constant, the old value and the new value to the inherited firePropertyChange. writeTo adds
 * one child per setting, tagged with the same text as its constant and carrying a "value"
 * attribute. readFrom fetches the child at index 0 for each tag and copies that attribute back. A
 * setting whose child is missing keeps its current value, so the field initialisers survive
 * reading partial XML.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class GenerationOptions extends XmlBoundBean
{
    /**
     * Each constant names the property in change events, and the same text is repeated as a
     * literal tag in writeTo and readFrom. A constant and its two literals must be renamed
     * together, or events and stored tags will use different names.
     */
    public static final String INVALID_CHAR_REPLACEMENT = "InvalidCharReplacement";
    public static final String UNNAMED_ATTRIBUTE = "UnnamedAttribute";
    public static final String INDENTATION = "Indentation";
    public static final String ATTRIBUTE_PREFIX = "AttributePrefix";
    public static final String LOCAL_VARIABLE_PREFIX = "LocalVariablePrefix";
    public static final String PARAMETER_PREFIX = "ParameterPrefix";
    public static final String GENERATE_ASSOCIATION_OPERATIONS = "GenerateAssociationOperations";
    public static final String IMPLEMENT_ABSTRACT_OPERATIONS = "ImplementAbstractOperations";
    public static final String GENERATE_UNNAMED_ATTRIBUTE = "GenerateUnnamedAttribute";
    public static final String GENERATE_PACKAGE_DIRECTORY = "GeneratePackageDirectory";
    public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS = "GenerateSimpleCollectionOperations";
    public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS = "GenerateAdditionalCollectionOperations";
    public static final String ALLOW_FROM_LINKED_PROJECT = "AllowFromLinkedProject";
    public static final String GENERATE_DEPENDENCIES = "GenerateDependencies";

    /**
     * These initial values matter only for a fresh instance. readFrom replaces a value only when
     * its tag is present.
     */
    private String invalidCharReplacement = "_";
    /**
     * The ${classname} token is stored and written as plain text. Nothing in this class
     * substitutes it.
     */
    private String unnamedAttribute = "Unnamed_${classname}_";
    /**
     * The literal holds a single tab character, which is saved through setAttribute like any other
     * string.
     */
    private String indentation = "	";
    private String attributePrefix = "_";
    private String localVariablePrefix = "l";
    private String parameterPrefix = "a";
    /**
     * Every flag defaults to true except generateSimpleCollectionOperations and
     * allowFromLinkedProject, which start false.
     */
    private boolean generateAssociationOperations = true;
    private boolean implementAbstractOperations = true;
    private boolean generateUnnamedAttribute = true;
    private boolean generatePackageDirectory = true;
    private boolean generateSimpleCollectionOperations = false;
    private boolean generateAdditionalCollectionOperations = true;
    private boolean allowFromLinkedProject = false;
    private boolean generateDependencies = true;

    /**
     * This pattern is shared by every string setter. The old value is captured first, the field is
     * assigned, and only then is the event fired, so the getter already returns the new value when
     * firePropertyChange runs. Null and unchanged values are not checked here; any filtering is
     * left to firePropertyChange.
     */
    public void setInvalidCharReplacement(String invalidCharReplacement) {
      String oldInvalidCharReplacement = this.invalidCharReplacement;
      this.invalidCharReplacement = invalidCharReplacement;
      firePropertyChange(INVALID_CHAR_REPLACEMENT, oldInvalidCharReplacement, invalidCharReplacement);
    }
    /**
     * Returns the field as stored. It may be null if a caller set null, because no setter guards
     * against it.
     */
    public String getInvalidCharReplacement() { return invalidCharReplacement; }
    public void setUnnamedAttribute(String unnamedAttribute) {
      String oldUnnamedAttribute = this.unnamedAttribute;
      this.unnamedAttribute = unnamedAttribute;
      firePropertyChange(UNNAMED_ATTRIBUTE, oldUnnamedAttribute, unnamedAttribute);
    }
    public String getUnnamedAttribute() { return unnamedAttribute; }
    public void setIndentation(String indentation) {
      String oldIndentation = this.indentation;
      this.indentation = indentation;
      firePropertyChange(INDENTATION, oldIndentation, indentation);
    }
    public String getIndentation() { return indentation; }
    public void setAttributePrefix(String attributePrefix) {
      String oldAttributePrefix = this.attributePrefix;
      this.attributePrefix = attributePrefix;
      firePropertyChange(ATTRIBUTE_PREFIX, oldAttributePrefix, attributePrefix);
    }
    public String getAttributePrefix() { return attributePrefix; }
    public void setLocalVariablePrefix(String localVariablePrefix) {
      String oldLocalVariablePrefix = this.localVariablePrefix;
      this.localVariablePrefix = localVariablePrefix;
      firePropertyChange(LOCAL_VARIABLE_PREFIX, oldLocalVariablePrefix, localVariablePrefix);
    }
    public String getLocalVariablePrefix() { return localVariablePrefix; }
    public void setParameterPrefix(String parameterPrefix) {
      String oldParameterPrefix = this.parameterPrefix;
      this.parameterPrefix = parameterPrefix;
      firePropertyChange(PARAMETER_PREFIX, oldParameterPrefix, parameterPrefix);
    }
    public String getParameterPrefix() { return parameterPrefix; }
    /**
     * The flags are boxed with Boolean.valueOf before being handed to firePropertyChange, just as
     * the string setters pass object values. For example, switching from true to false fires this
     * constant with Boolean.TRUE as the old value and Boolean.FALSE as the new one.
     */
    public void setGenerateAssociationOperations(boolean generateAssociationOperations) {
      boolean oldGenerateAssociationOperations = this.generateAssociationOperations;
      this.generateAssociationOperations = generateAssociationOperations;
      firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS, Boolean.valueOf(oldGenerateAssociationOperations), Boolean.valueOf(generateAssociationOperations));
    }
    public boolean getGenerateAssociationOperations() { return generateAssociationOperations; }
    public void setImplementAbstractOperations(boolean implementAbstractOperations) {
      boolean oldImplementAbstractOperations = this.implementAbstractOperations;
      this.implementAbstractOperations = implementAbstractOperations;
      firePropertyChange(IMPLEMENT_ABSTRACT_OPERATIONS, Boolean.valueOf(oldImplementAbstractOperations), Boolean.valueOf(implementAbstractOperations));
    }
    public boolean getImplementAbstractOperations() { return implementAbstractOperations; }
    public void setGenerateUnnamedAttribute(boolean generateUnnamedAttribute) {
      boolean oldGenerateUnnamedAttribute = this.generateUnnamedAttribute;
      this.generateUnnamedAttribute = generateUnnamedAttribute;
      firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE, Boolean.valueOf(oldGenerateUnnamedAttribute), Boolean.valueOf(generateUnnamedAttribute));
    }
    public boolean getGenerateUnnamedAttribute() { return generateUnnamedAttribute; }
    public void setGeneratePackageDirectory(boolean generatePackageDirectory) {
      boolean oldGeneratePackageDirectory = this.generatePackageDirectory;
      this.generatePackageDirectory = generatePackageDirectory;
      firePropertyChange(GENERATE_PACKAGE_DIRECTORY, Boolean.valueOf(oldGeneratePackageDirectory), Boolean.valueOf(generatePackageDirectory));
    }
    public boolean getGeneratePackageDirectory() { return generatePackageDirectory; }
    public void setGenerateSimpleCollectionOperations(boolean generateSimpleCollectionOperations) {
      boolean oldGenerateSimpleCollectionOperations = this.generateSimpleCollectionOperations;
      this.generateSimpleCollectionOperations = generateSimpleCollectionOperations;
      firePropertyChange(GENERATE_SIMPLE_COLLECTION_OPERATIONS, Boolean.valueOf(oldGenerateSimpleCollectionOperations), Boolean.valueOf(generateSimpleCollectionOperations));
    }
    public boolean getGenerateSimpleCollectionOperations() { return generateSimpleCollectionOperations; }
    public void setGenerateAdditionalCollectionOperations(boolean generateAdditionalCollectionOperations) {
      boolean oldGenerateAdditionalCollectionOperations = this.generateAdditionalCollectionOperations;
      this.generateAdditionalCollectionOperations = generateAdditionalCollectionOperations;
      firePropertyChange(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS, Boolean.valueOf(oldGenerateAdditionalCollectionOperations), Boolean.valueOf(generateAdditionalCollectionOperations));
    }
    public boolean getGenerateAdditionalCollectionOperations() { return generateAdditionalCollectionOperations; }
    public void setAllowFromLinkedProject(boolean allowFromLinkedProject) {
      boolean oldAllowFromLinkedProject = this.allowFromLinkedProject;
      this.allowFromLinkedProject = allowFromLinkedProject;
      firePropertyChange(ALLOW_FROM_LINKED_PROJECT, Boolean.valueOf(oldAllowFromLinkedProject), Boolean.valueOf(allowFromLinkedProject));
    }
    public boolean getAllowFromLinkedProject() { return allowFromLinkedProject; }
    public void setGenerateDependencies(boolean generateDependencies) {
      boolean oldGenerateDependencies = this.generateDependencies;
      this.generateDependencies = generateDependencies;
      firePropertyChange(GENERATE_DEPENDENCIES, Boolean.valueOf(oldGenerateDependencies), Boolean.valueOf(generateDependencies));
    }
    public boolean getGenerateDependencies() { return generateDependencies; }

    /**
     * Children are added in field order, one per setting, and no existing children are looked for
     * or removed first. Writing twice into the same element therefore leaves readFrom with
     * whichever copy getChild returns at index 0.
     */
    @Override
    public void writeTo(XmlElement element) {
      {
          String invalidCharReplacement = this.invalidCharReplacement;
          // String settings go through setAttribute and flags through setBooleanAttribute.
          // readFrom must use the matching getter for each tag, or the stored text will not be
          // read back the same way.
          element.addChild("InvalidCharReplacement").setAttribute("value", invalidCharReplacement);
      }
      {
          String unnamedAttribute = this.unnamedAttribute;
          element.addChild("UnnamedAttribute").setAttribute("value", unnamedAttribute);
      }
      {
          String indentation = this.indentation;
          element.addChild("Indentation").setAttribute("value", indentation);
      }
      {
          String attributePrefix = this.attributePrefix;
          element.addChild("AttributePrefix").setAttribute("value", attributePrefix);
      }
      {
          String localVariablePrefix = this.localVariablePrefix;
          element.addChild("LocalVariablePrefix").setAttribute("value", localVariablePrefix);
      }
      {
          String parameterPrefix = this.parameterPrefix;
          element.addChild("ParameterPrefix").setAttribute("value", parameterPrefix);
      }
      {
          // The flag blocks follow the same layout as the string blocks: one child, named after
          // its constant, with the flag in "value".
          boolean generateAssociationOperations = this.generateAssociationOperations;
          element.addChild("GenerateAssociationOperations").setBooleanAttribute("value", generateAssociationOperations);
      }
      {
          boolean implementAbstractOperations = this.implementAbstractOperations;
          element.addChild("ImplementAbstractOperations").setBooleanAttribute("value", implementAbstractOperations);
      }
      {
          boolean generateUnnamedAttribute = this.generateUnnamedAttribute;
          element.addChild("GenerateUnnamedAttribute").setBooleanAttribute("value", generateUnnamedAttribute);
      }
      {
          boolean generatePackageDirectory = this.generatePackageDirectory;
          element.addChild("GeneratePackageDirectory").setBooleanAttribute("value", generatePackageDirectory);
      }
      {
          boolean generateSimpleCollectionOperations = this.generateSimpleCollectionOperations;
          element.addChild("GenerateSimpleCollectionOperations").setBooleanAttribute("value", generateSimpleCollectionOperations);
      }
      {
          boolean generateAdditionalCollectionOperations = this.generateAdditionalCollectionOperations;
          element.addChild("GenerateAdditionalCollectionOperations").setBooleanAttribute("value", generateAdditionalCollectionOperations);
      }
      {
          boolean allowFromLinkedProject = this.allowFromLinkedProject;
          element.addChild("AllowFromLinkedProject").setBooleanAttribute("value", allowFromLinkedProject);
      }
      {
          boolean generateDependencies = this.generateDependencies;
          // This is the last child written. A new setting must add a block here and a matching
          // block in readFrom, or it will not survive a save and reload.
          element.addChild("GenerateDependencies").setBooleanAttribute("value", generateDependencies);
      }
    }
    /**
     * Fields are assigned directly rather than through the setters, so loading fires no
     * property-change events. Any listener that mirrors these values has to refresh itself after
     * readFrom returns.
     */
    @Override
    public void readFrom(XmlElement element) {
      {
        // Worked case: with no InvalidCharReplacement child, e0 is null, defaultValue stays "_",
        // and the field is reassigned its own value. With such a child, the field takes whatever
        // getAttribute returns.
        String defaultValue = this.invalidCharReplacement;
        XmlElement e0 = element.getChild("InvalidCharReplacement", 0);
        if(e0 != null)
        {
          // The current field is passed as getAttribute's second argument, so the existing value
          // also serves as that call's fallback.
          defaultValue = e0.getAttribute("value", this.invalidCharReplacement);
        }
        // The assignment runs on both branches, so the field is rewritten even when the tag was
        // missing.
        this.invalidCharReplacement = defaultValue;
      }
      {
        String defaultValue = this.unnamedAttribute;
        XmlElement e0 = element.getChild("UnnamedAttribute", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.unnamedAttribute);
        }
        this.unnamedAttribute = defaultValue;
      }
      {
        // A child holding a tab as its value restores the tab; only a missing Indentation child
        // keeps the previous string.
        String defaultValue = this.indentation;
        XmlElement e0 = element.getChild("Indentation", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.indentation);
        }
        this.indentation = defaultValue;
      }
      {
        String defaultValue = this.attributePrefix;
        XmlElement e0 = element.getChild("AttributePrefix", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.attributePrefix);
        }
        this.attributePrefix = defaultValue;
      }
      {
        String defaultValue = this.localVariablePrefix;
        XmlElement e0 = element.getChild("LocalVariablePrefix", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.localVariablePrefix);
        }
        this.localVariablePrefix = defaultValue;
      }
      {
        String defaultValue = this.parameterPrefix;
        XmlElement e0 = element.getChild("ParameterPrefix", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.parameterPrefix);
        }
        this.parameterPrefix = defaultValue;
      }
      {
        // Flags are read with getBooleanAttribute, and the current flag is given as the fallback
        // argument, mirroring setBooleanAttribute in writeTo.
        boolean defaultValue = this.generateAssociationOperations;
        XmlElement e0 = element.getChild("GenerateAssociationOperations", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.generateAssociationOperations);
        }
        this.generateAssociationOperations = defaultValue;
      }
      {
        boolean defaultValue = this.implementAbstractOperations;
        XmlElement e0 = element.getChild("ImplementAbstractOperations", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.implementAbstractOperations);
        }
        this.implementAbstractOperations = defaultValue;
      }
      {
        boolean defaultValue = this.generateUnnamedAttribute;
        XmlElement e0 = element.getChild("GenerateUnnamedAttribute", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.generateUnnamedAttribute);
        }
        this.generateUnnamedAttribute = defaultValue;
      }
      {
        // Same lookup as the other flags. With no GeneratePackageDirectory child, the flag keeps
        // its initial true.
        boolean defaultValue = this.generatePackageDirectory;
        XmlElement e0 = element.getChild("GeneratePackageDirectory", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.generatePackageDirectory);
        }
        this.generatePackageDirectory = defaultValue;
      }
      {
        // This flag starts false, so if its child is missing after loading, it is still false.
        boolean defaultValue = this.generateSimpleCollectionOperations;
        XmlElement e0 = element.getChild("GenerateSimpleCollectionOperations", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.generateSimpleCollectionOperations);
        }
        this.generateSimpleCollectionOperations = defaultValue;
      }
      {
        boolean defaultValue = this.generateAdditionalCollectionOperations;
        XmlElement e0 = element.getChild("GenerateAdditionalCollectionOperations", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.generateAdditionalCollectionOperations);
        }
        this.generateAdditionalCollectionOperations = defaultValue;
      }
      {
        // allowFromLinkedProject also defaults to false, and a missing child leaves it that way.
        boolean defaultValue = this.allowFromLinkedProject;
        XmlElement e0 = element.getChild("AllowFromLinkedProject", 0);
        if(e0 != null)
        {
          defaultValue = e0.getBooleanAttribute("value", this.allowFromLinkedProject);
        }
        this.allowFromLinkedProject = defaultValue;
      }
      {
        boolean defaultValue = this.generateDependencies;
        XmlElement e0 = element.getChild("GenerateDependencies", 0);
        if(e0 != null)
        {
          // Only the child at index 0 is consulted. Any later GenerateDependencies children in the
          // same element are ignored.
          defaultValue = e0.getBooleanAttribute("value", this.generateDependencies);
        }
        this.generateDependencies = defaultValue;
      }
    }
}
