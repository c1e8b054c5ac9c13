package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The IDL instant generator options: defaults for unnamed types, name prefixes, indentation and
 * which operations are generated.
 */
public class ModelGeneratorSettings extends XmlBoundBean {
    public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
    public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";
    public static final String DEFAULT_PARAMETER_TYPE_KEY = "DefaultParameterType";
    public static final String UNNAMED_ATTRIBUTE_NAME_KEY = "UnnamedAttributeName";
    public static final String GENERATE_UNNAMED_ATTRIBUTE_KEY = "GenerateUnnamedAttribute";
    public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";
    public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";
    public static final String LOCAL_VARIABLE_PREFIX_KEY = "LocalVariablePrefix";
    public static final String INDENTATION_KEY = "Indentation";
    public static final String IGNORE_PACKAGE_STEREOTYPE_KEY = "IgnorePackageStereotype";
    public static final String IMPLEMENT_ABSTRACT_OPERATIONS_KEY = "ImplementAbstractOperations";
    public static final String GENERATE_ASSOCIATION_OPERATIONS_KEY = "GenerateAssociationOperations";
    public static final String GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY = "GenerateSimpleCollectionOperations";
    public static final String GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY = "GenerateAdditionalCollectionOperations";
    public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";

    private String defaultAttributeType = "long";
    private String defaultOperationReturnType = "void";
    private String defaultParameterType = "long";
    private String unnamedAttributeName = "unnamed";
    private boolean generateUnnamedAttribute = true;
    private String attributePrefix = "";
    private String parameterPrefix = "";
    private String localVariablePrefix = "";
    private String indentation = "\t";
    private String ignorePackageStereotype = "";
    private boolean implementAbstractOperations = true;
    private boolean generateAssociationOperations = false;
    private boolean generateSimpleCollectionOperations = false;
    private boolean generateAdditionalCollectionOperations = false;
    private boolean allowFromLinkedProject = false;

    public void setDefaultAttributeType(String value) {
        String old = defaultAttributeType;
        defaultAttributeType = value;
        firePropertyChange(DEFAULT_ATTRIBUTE_TYPE_KEY, old, value);
    }

    public String getDefaultAttributeType() {
        return defaultAttributeType;
    }

    public void setDefaultOperationReturnType(String value) {
        String old = defaultOperationReturnType;
        defaultOperationReturnType = value;
        firePropertyChange(DEFAULT_OPERATION_RETURN_TYPE_KEY, old, value);
    }

    public String getDefaultOperationReturnType() {
        return defaultOperationReturnType;
    }

    public void setDefaultParameterType(String value) {
        String old = defaultParameterType;
        defaultParameterType = value;
        firePropertyChange(DEFAULT_PARAMETER_TYPE_KEY, old, value);
    }

    public String getDefaultParameterType() {
        return defaultParameterType;
    }

    public void setUnnamedAttributeName(String value) {
        String old = unnamedAttributeName;
        unnamedAttributeName = value;
        firePropertyChange(UNNAMED_ATTRIBUTE_NAME_KEY, old, value);
    }

    public String getUnnamedAttributeName() {
        return unnamedAttributeName;
    }

    public void setGenerateUnnamedAttribute(boolean value) {
        boolean old = generateUnnamedAttribute;
        generateUnnamedAttribute = value;
        firePropertyChange(GENERATE_UNNAMED_ATTRIBUTE_KEY, old, value);
    }

    public boolean isGenerateUnnamedAttribute() {
        return generateUnnamedAttribute;
    }

    public void setAttributePrefix(String value) {
        String old = attributePrefix;
        attributePrefix = value;
        firePropertyChange(ATTRIBUTE_PREFIX_KEY, old, value);
    }

    public String getAttributePrefix() {
        return attributePrefix;
    }

    public void setParameterPrefix(String value) {
        String old = parameterPrefix;
        parameterPrefix = value;
        firePropertyChange(PARAMETER_PREFIX_KEY, old, value);
    }

    public String getParameterPrefix() {
        return parameterPrefix;
    }

    public void setLocalVariablePrefix(String value) {
        String old = localVariablePrefix;
        localVariablePrefix = value;
        firePropertyChange(LOCAL_VARIABLE_PREFIX_KEY, old, value);
    }

    public String getLocalVariablePrefix() {
        return localVariablePrefix;
    }

    public void setIndentation(String value) {
        String old = indentation;
        indentation = value;
        firePropertyChange(INDENTATION_KEY, old, value);
    }

    public String getIndentation() {
        return indentation;
    }

    public void setIgnorePackageStereotype(String value) {
        String old = ignorePackageStereotype;
        ignorePackageStereotype = value;
        firePropertyChange(IGNORE_PACKAGE_STEREOTYPE_KEY, old, value);
    }

    public String getIgnorePackageStereotype() {
        return ignorePackageStereotype;
    }

    public void setImplementAbstractOperations(boolean value) {
        boolean old = implementAbstractOperations;
        implementAbstractOperations = value;
        firePropertyChange(IMPLEMENT_ABSTRACT_OPERATIONS_KEY, old, value);
    }

    public boolean isImplementAbstractOperations() {
        return implementAbstractOperations;
    }

    public void setGenerateAssociationOperations(boolean value) {
        boolean old = generateAssociationOperations;
        generateAssociationOperations = value;
        firePropertyChange(GENERATE_ASSOCIATION_OPERATIONS_KEY, old, value);
    }

    public boolean isGenerateAssociationOperations() {
        return generateAssociationOperations;
    }

    public void setGenerateSimpleCollectionOperations(boolean value) {
        boolean old = generateSimpleCollectionOperations;
        generateSimpleCollectionOperations = value;
        firePropertyChange(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, old, value);
    }

    public boolean isGenerateSimpleCollectionOperations() {
        return generateSimpleCollectionOperations;
    }

    public void setGenerateAdditionalCollectionOperations(boolean value) {
        boolean old = generateAdditionalCollectionOperations;
        generateAdditionalCollectionOperations = value;
        firePropertyChange(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, old, value);
    }

    public boolean isGenerateAdditionalCollectionOperations() {
        return generateAdditionalCollectionOperations;
    }

    public void setAllowFromLinkedProject(boolean value) {
        boolean old = allowFromLinkedProject;
        allowFromLinkedProject = value;
        firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY, old, value);
    }

    public boolean isAllowFromLinkedProject() {
        return allowFromLinkedProject;
    }

    @Override
    public void writeTo(XmlElement xml) {
        if (defaultAttributeType != null) {
            xml.addChild(DEFAULT_ATTRIBUTE_TYPE_KEY).setAttribute("value", defaultAttributeType);
        }
        if (defaultOperationReturnType != null) {
            xml.addChild(DEFAULT_OPERATION_RETURN_TYPE_KEY).setAttribute("value", defaultOperationReturnType);
        }
        if (defaultParameterType != null) {
            xml.addChild(DEFAULT_PARAMETER_TYPE_KEY).setAttribute("value", defaultParameterType);
        }
        if (unnamedAttributeName != null) {
            xml.addChild(UNNAMED_ATTRIBUTE_NAME_KEY).setAttribute("value", unnamedAttributeName);
        }
        xml.addChild(GENERATE_UNNAMED_ATTRIBUTE_KEY).setAttribute("value", generateUnnamedAttribute);
        if (attributePrefix != null) {
            xml.addChild(ATTRIBUTE_PREFIX_KEY).setAttribute("value", attributePrefix);
        }
        if (parameterPrefix != null) {
            xml.addChild(PARAMETER_PREFIX_KEY).setAttribute("value", parameterPrefix);
        }
        if (localVariablePrefix != null) {
            xml.addChild(LOCAL_VARIABLE_PREFIX_KEY).setAttribute("value", localVariablePrefix);
        }
        if (indentation != null) {
            xml.addChild(INDENTATION_KEY).setAttribute("value", indentation);
        }
        if (ignorePackageStereotype != null) {
            xml.addChild(IGNORE_PACKAGE_STEREOTYPE_KEY).setAttribute("value", ignorePackageStereotype);
        }
        xml.addChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY).setAttribute("value", implementAbstractOperations);
        xml.addChild(GENERATE_ASSOCIATION_OPERATIONS_KEY).setAttribute("value", generateAssociationOperations);
        xml.addChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY).setAttribute("value", generateSimpleCollectionOperations);
        xml.addChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY).setAttribute("value", generateAdditionalCollectionOperations);
        xml.addChild(ALLOW_FROM_LINKED_PROJECT_KEY).setAttribute("value", allowFromLinkedProject);
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(DEFAULT_ATTRIBUTE_TYPE_KEY, 0);
        if (el != null) {
            defaultAttributeType = el.getAttribute("value", defaultAttributeType);
        }
        el = xml.getChild(DEFAULT_OPERATION_RETURN_TYPE_KEY, 0);
        if (el != null) {
            defaultOperationReturnType = el.getAttribute("value", defaultOperationReturnType);
        }
        el = xml.getChild(DEFAULT_PARAMETER_TYPE_KEY, 0);
        if (el != null) {
            defaultParameterType = el.getAttribute("value", defaultParameterType);
        }
        el = xml.getChild(UNNAMED_ATTRIBUTE_NAME_KEY, 0);
        if (el != null) {
            unnamedAttributeName = el.getAttribute("value", unnamedAttributeName);
        }
        el = xml.getChild(GENERATE_UNNAMED_ATTRIBUTE_KEY, 0);
        if (el != null) {
            generateUnnamedAttribute = el.getAttribute("value", generateUnnamedAttribute);
        }
        el = xml.getChild(ATTRIBUTE_PREFIX_KEY, 0);
        if (el != null) {
            attributePrefix = el.getAttribute("value", attributePrefix);
        }
        el = xml.getChild(PARAMETER_PREFIX_KEY, 0);
        if (el != null) {
            parameterPrefix = el.getAttribute("value", parameterPrefix);
        }
        el = xml.getChild(LOCAL_VARIABLE_PREFIX_KEY, 0);
        if (el != null) {
            localVariablePrefix = el.getAttribute("value", localVariablePrefix);
        }
        el = xml.getChild(INDENTATION_KEY, 0);
        if (el != null) {
            indentation = el.getAttribute("value", indentation);
        }
        el = xml.getChild(IGNORE_PACKAGE_STEREOTYPE_KEY, 0);
        if (el != null) {
            ignorePackageStereotype = el.getAttribute("value", ignorePackageStereotype);
        }
        el = xml.getChild(IMPLEMENT_ABSTRACT_OPERATIONS_KEY, 0);
        if (el != null) {
            implementAbstractOperations = el.getAttribute("value", implementAbstractOperations);
        }
        el = xml.getChild(GENERATE_ASSOCIATION_OPERATIONS_KEY, 0);
        if (el != null) {
            generateAssociationOperations = el.getAttribute("value", generateAssociationOperations);
        }
        el = xml.getChild(GENERATE_SIMPLE_COLLECTION_OPERATIONS_KEY, 0);
        if (el != null) {
            generateSimpleCollectionOperations = el.getAttribute("value", generateSimpleCollectionOperations);
        }
        el = xml.getChild(GENERATE_ADDITIONAL_COLLECTION_OPERATIONS_KEY, 0);
        if (el != null) {
            generateAdditionalCollectionOperations = el.getAttribute("value", generateAdditionalCollectionOperations);
        }
        el = xml.getChild(ALLOW_FROM_LINKED_PROJECT_KEY, 0);
        if (el != null) {
            allowFromLinkedProject = el.getAttribute("value", allowFromLinkedProject);
        }
    }
}
