/*
 * Holds the settings for script generation: the same six strings and seven of the flags found in
 * GenerationOptions, plus an installationPath string, but no generatePackageDirectory flag.
 * Setters assign the field first and then call the inherited firePropertyChange with the name
 * constant and the old and new values. writeTo stores each setting as a child tagged with its
 * constant's text and carrying a "value" attribute. readFrom reads the first child of each tag
 * back, keeping the current value when the tag is missing.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class ScriptGenerationOptions extends XmlBoundBean
{
    /**
     * Each constant is both the change-event name and, repeated as a literal, the XML tag. The two
     * copies have to change together.
     */
    public static final String INVALID_CHAR_REPLACEMENT = "InvalidCharReplacement";
    public static final String UNNAMED_ATTRIBUTE = "UnnamedAttribute";
    public static final String INDENTATION = "Indentation";
    public static final String ATTRIBUTE_PREFIX = "AttributePrefix";
    public static final String LOCAL_VARIABLE_PREFIX = "LocalVariablePrefix";
    public static final String PARAMETER_PREFIX = "ParameterPrefix";
    public static final String GENERATE_ASSOCIATION_OPERATIONS = "GenerateAssociationOperations";
    public static final String IMPLEMENT_ABSTRACT_OPERATIONS = "ImplementAbstractOperations";
    public static final String INSTALLATION_PATH = "InstallationPath";
    public static final String GENERATE_UNNAMED_ATTRIBUTE = "GenerateUnnamedAttribute";
    public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS = "GenerateSimpleCollectionOperations";
    public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS = "GenerateAdditionalCollectionOperations";
    public static final String ALLOW_FROM_LINKED_PROJECT = "AllowFromLinkedProject";
    public static final String GENERATE_DEPENDENCIES = "GenerateDependencies";

    /**
     * Initial values apply to a new instance. After readFrom, any setting whose tag was absent
     * still holds the value given here.
     */
    private String invalidCharReplacement = "_";
    /**
     * The ${classname} token is kept literally; no code in this class replaces it.
     */
    private String unnamedAttribute = "Unnamed_${classname}_";
    /**
     * The literal contains one tab character, which is saved and reloaded as an ordinary string
     * attribute.
     */
    private String indentation = "	";
    private String attributePrefix = "_";
    private String localVariablePrefix = "l";
    private String parameterPrefix = "a";
    private boolean generateAssociationOperations = true;
    private boolean implementAbstractOperations = true;
    /**
     * The default is a plain string that is written and read exactly like the other string
     * settings. Its child sits between ImplementAbstractOperations and GenerateUnnamedAttribute in
     * the written output.
     */
    private String installationPath = "##!/usr/local/bin/perl -l";
    private boolean generateUnnamedAttribute = true;
    /**
     * Only this flag and allowFromLinkedProject start false; the other flags start true.
     */
    private boolean generateSimpleCollectionOperations = false;
    private boolean generateAdditionalCollectionOperations = true;
    private boolean allowFromLinkedProject = false;
    private boolean generateDependencies = true;

    /**
     * The old value is saved before the assignment, so the event reports both values while the
     * field already holds the new one. Neither null nor an unchanged value is rejected before
     * firePropertyChange is called.
     */
    public void setInvalidCharReplacement(String invalidCharReplacement) {
      String oldInvalidCharReplacement = this.invalidCharReplacement;
      this.invalidCharReplacement = invalidCharReplacement;
      firePropertyChange(INVALID_CHAR_REPLACEMENT, oldInvalidCharReplacement, invalidCharReplacement);
    }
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
     * Flags are boxed with Boolean.valueOf for the event. For example, setting false over true
     * reports Boolean.TRUE as the old value and Boolean.FALSE as the new one.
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
    /**
     * Uses the same pattern as the other string setters, under the INSTALLATION_PATH constant, so
     * listeners see the path change like any other setting.
     */
    public void setInstallationPath(String installationPath) {
      String oldInstallationPath = this.installationPath;
      this.installationPath = installationPath;
      firePropertyChange(INSTALLATION_PATH, oldInstallationPath, installationPath);
    }
    public String getInstallationPath() { return installationPath; }
    public void setGenerateUnnamedAttribute(boolean generateUnnamedAttribute) {
      boolean oldGenerateUnnamedAttribute = this.generateUnnamedAttribute;
      this.generateUnnamedAttribute = generateUnnamedAttribute;
      firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE, Boolean.valueOf(oldGenerateUnnamedAttribute), Boolean.valueOf(generateUnnamedAttribute));
    }
    public boolean getGenerateUnnamedAttribute() { return generateUnnamedAttribute; }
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
     * One child is added per setting in field order, and existing children are neither searched
     * for nor cleared first. readFrom only looks at index 0 of each tag, so writing twice to one
     * element leaves that index to decide which copy is read.
     */
    @Override
    public void writeTo(XmlElement element) {
      {
          String invalidCharReplacement = this.invalidCharReplacement;
          // Strings are stored with setAttribute and flags with setBooleanAttribute, and readFrom
          // pairs each one with the matching getter.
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
          boolean generateAssociationOperations = this.generateAssociationOperations;
          element.addChild("GenerateAssociationOperations").setBooleanAttribute("value", generateAssociationOperations);
      }
      {
          boolean implementAbstractOperations = this.implementAbstractOperations;
          element.addChild("ImplementAbstractOperations").setBooleanAttribute("value", implementAbstractOperations);
      }
      {
          String installationPath = this.installationPath;
          // installationPath is stored as a string attribute, unlike the flags around it, so
          // readFrom reads it back with getAttribute.
          element.addChild("InstallationPath").setAttribute("value", installationPath);
      }
      {
          boolean generateUnnamedAttribute = this.generateUnnamedAttribute;
          element.addChild("GenerateUnnamedAttribute").setBooleanAttribute("value", generateUnnamedAttribute);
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
          // This is the last child written. A new setting needs a block here and a matching block
          // in readFrom to survive a round trip.
          element.addChild("GenerateDependencies").setBooleanAttribute("value", generateDependencies);
      }
    }
    /**
     * Fields are set directly, not through the setters, so loading sends no change events.
     * Listeners must re-read the getters after readFrom.
     */
    @Override
    public void readFrom(XmlElement element) {
      {
        // Worked case: with no InvalidCharReplacement child, e0 is null and the field is rewritten
        // with its own value "_". With the child present, the field takes getAttribute's result.
        String defaultValue = this.invalidCharReplacement;
        XmlElement e0 = element.getChild("InvalidCharReplacement", 0);
        if(e0 != null)
        {
          // The current value goes in as getAttribute's second argument, the fallback for that
          // call.
          defaultValue = e0.getAttribute("value", this.invalidCharReplacement);
        }
        // The assignment happens whether or not the tag was found, which leaves the field
        // unchanged in the missing case.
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
        // The flag blocks use getBooleanAttribute with the current flag as the fallback argument,
        // mirroring setBooleanAttribute in writeTo.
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
        // Read with getAttribute like the other strings. A missing InstallationPath child keeps
        // the current path, such as the initial default.
        String defaultValue = this.installationPath;
        XmlElement e0 = element.getChild("InstallationPath", 0);
        if(e0 != null)
        {
          defaultValue = e0.getAttribute("value", this.installationPath);
        }
        this.installationPath = defaultValue;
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
        // This flag starts false, so it stays false when its child is absent.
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
        // Like the flag above, allowFromLinkedProject defaults to false, and a missing child
        // leaves it that way.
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
          // Only the first GenerateDependencies child is read; any later duplicates in the element
          // have no effect.
          defaultValue = e0.getBooleanAttribute("value", this.generateDependencies);
        }
        this.generateDependencies = defaultValue;
      }
    }
}
