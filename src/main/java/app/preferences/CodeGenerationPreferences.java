/*
 * Holds the options that steer code generation in one bean: string prefixes and default type
 * names, boolean switches, and a byte that picks between two association implementation codes.
 * Each setter stores the new value and then reports the old and new value under the matching key
 * constant through the inherited firePropertyChange. writeTo stores every field as a child element
 * named by its key, with one "value" attribute. readFrom looks up the same keys, so the key
 * constants are the contract between writing and reading. readFrom assigns fields directly, so
 * loading never reports property changes, and a missing element leaves its field as it was.
 */
package app.preferences;

import app.xml.XmlElement;
import app.base2.XmlBoundBean;
import app.util.Logger;

public class CodeGenerationPreferences extends XmlBoundBean {

    /**
     * Each key string is used both as the event property name and as the XML element name.
     * Changing one means elements written earlier are no longer found, and readFrom keeps the
     * field at its current value.
     */
    public static final String invalidCharReplacementKey = "InvalidCharReplacement";

    /**
     * The key text differs from the field it names, unnamedAttributeName, so search by this
     * constant rather than by the field name.
     */
    public static final String unnamedAttributeKey = "UnnamedAttribute";

    public static final String indentationKey = "Indentation";

    public static final String attributePrefixKey = "AttributePrefix";

    public static final String parameterPrefixKey = "ParameterPrefix";

    public static final String localVariablePrefixKey = "LocalVariablePrefix";

    public static final String generateAssociationOperationsKey = "GenerateAssociationOperations";

    public static final String implementAbstractOperationsKey = "ImplementAbstractOperations";

    public static final String defaultAttributeTypeKey = "DefaultAttributeType";

    public static final String defaultParameterTypeKey = "DefaultParameterType";

    public static final String defaultOperationReturnTypeKey = "DefaultOperationReturnType";

    public static final String generateUnnamedAttributeKey = "GenerateUnnamedAttribute";

    public static final String generateSimpleCollectionOperationsKey = "GenerateSimpleCollectionOperations";

    public static final String generateAdditionalCollectionOperationsKey = "GenerateAdditionalCollectionOperations";

    public static final String explicitTypeInDeclarationKey = "ExplicitTypeInDeclaration";

    /**
     * These are the two accepted association implementation codes; setAssociationImplementation
     * logs any other byte but still keeps it.
     */
    public static final byte associationImplementationFirst = 0;

    public static final byte associationImplementationSecond = 1;

    /**
     * This equals associationImplementationFirst, but the instance initializer assigns
     * associationImplementationFirst directly, so changing this constant alone does not change the
     * starting field value.
     */
    public static final byte defaultAssociationImplementation = associationImplementationFirst;

    public static final String associationImplementationKey = "AssociationImplementation";

    /**
     * LinkedProjectPreferences uses the same key text for its own copy of this flag; each class
     * keeps its own field.
     */
    public static final String allowFromLinkedProjectKey = "AllowFromLinkedProject";

    public static final String generateDependenciesKey = "GenerateDependencies";

    public static final String defaultClassTypeNsobjectKey = "DefaultClassTypeNsobject";

    private String invalidCharReplacement;

    private String unnamedAttributeName;

    private String indentation;

    private String attributePrefix;

    private String parameterPrefix;

    private String localVariablePrefix;

    private boolean generateAssociationOperations;

    private boolean implementAbstractOperations;

    private String defaultAttributeType;

    private String defaultParameterType;

    private String defaultOperationReturnType;

    private boolean generateUnnamedAttribute;

    private boolean generateSimpleCollectionOperations;

    private boolean generateAdditionalCollectionOperations;

    private boolean explicitTypeInDeclaration;

    private byte associationImplementation;

    private boolean allowFromLinkedProject;

    private boolean generateDependencies;

    private boolean defaultClassTypeNsobject;

    {
        // The instance initializer runs before any constructor body, so a new bean holds these
        // values, and readFrom keeps them for every element it does not find.
        invalidCharReplacement = "_";
        // The ${classname} placeholder is stored literally; nothing in this class replaces it.
        unnamedAttributeName = "Unnamed_${classname}_";
        // The default is a single tab character, kept unless an Indentation element is read.
        indentation = "\t";
        attributePrefix = "_";
        parameterPrefix = "a";
        localVariablePrefix = "l";
        generateAssociationOperations = true;
        implementAbstractOperations = true;
        // Attributes and parameters share one default type name, while operations default to void.
        defaultAttributeType = "NSObject";
        defaultParameterType = "NSObject";
        defaultOperationReturnType = "void";
        generateUnnamedAttribute = true;
        // Simple collection operations start off and additional ones start on; nothing here ties
        // the two switches together or makes them exclusive.
        generateSimpleCollectionOperations = false;
        generateAdditionalCollectionOperations = true;
        explicitTypeInDeclaration = false;
        // The field starts at code 0, the first of the two accepted association codes.
        associationImplementation = associationImplementationFirst;
        allowFromLinkedProject = false;
        generateDependencies = true;
        defaultClassTypeNsobject = false;
    }

    /**
     * The value is not checked, so null or empty strings are stored and reported like any other
     * value.
     */
    public void setInvalidCharReplacement(String value) {
        String oldValue = invalidCharReplacement;
        invalidCharReplacement = value;
        // The event fires after the field is updated, so a listener that calls the getter sees the
        // new value.
        firePropertyChange(invalidCharReplacementKey, oldValue, value);
    }

    public String getInvalidCharReplacement() {
        return this.invalidCharReplacement;
    }

    /**
     * The change is reported under unnamedAttributeKey, whose text differs from the field name.
     */
    public void setUnnamedAttributeName(String value) {
        String oldValue = unnamedAttributeName;
        unnamedAttributeName = value;
        firePropertyChange(unnamedAttributeKey, oldValue, value);
    }

    public String getUnnamedAttributeName() {
        return this.unnamedAttributeName;
    }

    public void setIndentation(String value) {
        String oldValue = indentation;
        indentation = value;
        firePropertyChange(indentationKey, oldValue, value);
    }

    public String getIndentation() {
        return this.indentation;
    }

    /**
     * Prefixes are not checked; for example, setting "" removes the prefix value entirely, and
     * that empty string is also what writeTo saves.
     */
    public void setAttributePrefix(String value) {
        String oldValue = attributePrefix;
        attributePrefix = value;
        firePropertyChange(attributePrefixKey, oldValue, value);
    }

    public String getAttributePrefix() {
        return this.attributePrefix;
    }

    public void setParameterPrefix(String value) {
        String oldValue = parameterPrefix;
        parameterPrefix = value;
        firePropertyChange(parameterPrefixKey, oldValue, value);
    }

    public String getParameterPrefix() {
        return this.parameterPrefix;
    }

    public void setLocalVariablePrefix(String value) {
        String oldValue = localVariablePrefix;
        localVariablePrefix = value;
        firePropertyChange(localVariablePrefixKey, oldValue, value);
    }

    public String getLocalVariablePrefix() {
        return this.localVariablePrefix;
    }

    /**
     * Booleans are passed to the event as the shared Boolean.TRUE or Boolean.FALSE constants. For
     * example, changing true to false reports TRUE as old and FALSE as new.
     */
    public void setGenerateAssociationOperations(boolean value) {
        boolean oldValue = generateAssociationOperations;
        generateAssociationOperations = value;
        firePropertyChange(generateAssociationOperationsKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateAssociationOperations() {
        return this.generateAssociationOperations;
    }

    public void setImplementAbstractOperations(boolean value) {
        boolean oldValue = implementAbstractOperations;
        implementAbstractOperations = value;
        firePropertyChange(implementAbstractOperationsKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getImplementAbstractOperations() {
        return this.implementAbstractOperations;
    }

    /**
     * Default type names are free text; nothing here checks that they name an existing type.
     */
    public void setDefaultAttributeType(String value) {
        String oldValue = defaultAttributeType;
        defaultAttributeType = value;
        firePropertyChange(defaultAttributeTypeKey, oldValue, value);
    }

    public String getDefaultAttributeType() {
        return this.defaultAttributeType;
    }

    public void setDefaultParameterType(String value) {
        String oldValue = defaultParameterType;
        defaultParameterType = value;
        firePropertyChange(defaultParameterTypeKey, oldValue, value);
    }

    public String getDefaultParameterType() {
        return this.defaultParameterType;
    }

    public void setDefaultOperationReturnType(String value) {
        String oldValue = defaultOperationReturnType;
        defaultOperationReturnType = value;
        firePropertyChange(defaultOperationReturnTypeKey, oldValue, value);
    }

    public String getDefaultOperationReturnType() {
        return this.defaultOperationReturnType;
    }

    /**
     * This switch is stored and loaded separately from the unnamedAttributeName template; setting
     * one leaves the other alone.
     */
    public void setGenerateUnnamedAttribute(boolean value) {
        boolean oldValue = generateUnnamedAttribute;
        generateUnnamedAttribute = value;
        firePropertyChange(generateUnnamedAttributeKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateUnnamedAttribute() {
        return this.generateUnnamedAttribute;
    }

    public void setGenerateSimpleCollectionOperations(boolean value) {
        boolean oldValue = generateSimpleCollectionOperations;
        generateSimpleCollectionOperations = value;
        firePropertyChange(generateSimpleCollectionOperationsKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateSimpleCollectionOperations() {
        return this.generateSimpleCollectionOperations;
    }

    public void setGenerateAdditionalCollectionOperations(boolean value) {
        boolean oldValue = generateAdditionalCollectionOperations;
        generateAdditionalCollectionOperations = value;
        firePropertyChange(generateAdditionalCollectionOperationsKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateAdditionalCollectionOperations() {
        return this.generateAdditionalCollectionOperations;
    }

    public void setExplicitTypeInDeclaration(boolean value) {
        boolean oldValue = explicitTypeInDeclaration;
        explicitTypeInDeclaration = value;
        firePropertyChange(explicitTypeInDeclarationKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getExplicitTypeInDeclaration() {
        return this.explicitTypeInDeclaration;
    }

    /**
     * The value is stored and reported before it is checked. An unknown code such as 5 is kept and
     * fires an event, and only then is it logged.
     */
    public void setAssociationImplementation(byte value) {
        byte oldValue = associationImplementation;
        associationImplementation = value;
        firePropertyChange(associationImplementationKey, new Byte(oldValue), new Byte(value));
        // The value counts as valid only if it equals associationImplementationFirst or
        // associationImplementationSecond. For example, 0 and 1 pass, while 2 leads to a log
        // entry.
        boolean validValue = false;
        if (associationImplementationFirst == value) {
            validValue = true;
        }
        if (associationImplementationSecond == value) {
            validValue = true;
        }
        if (associationImplementationFirst == value) {
            validValue = true;
        }
        if (!validValue) {
            // The message names this object through its toString and the property. Nothing is
            // thrown, so callers get no signal beyond the log entry.
            Logger.log("unknown setting on VPPreference: " + this + ".AssociationImplementation");
        }
    }

    /**
     * This can return a code other than the two accepted ones, because neither this setter nor
     * readFrom rejects them.
     */
    public byte getAssociationImplementation() {
        return this.associationImplementation;
    }

    /**
     * This flag is separate from the one in LinkedProjectPreferences with the same key text;
     * setting it here only changes this field.
     */
    public void setAllowFromLinkedProject(boolean value) {
        boolean oldValue = allowFromLinkedProject;
        allowFromLinkedProject = value;
        firePropertyChange(allowFromLinkedProjectKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getAllowFromLinkedProject() {
        return this.allowFromLinkedProject;
    }

    public void setGenerateDependencies(boolean value) {
        boolean oldValue = generateDependencies;
        generateDependencies = value;
        firePropertyChange(generateDependenciesKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getGenerateDependencies() {
        return this.generateDependencies;
    }

    public void setDefaultClassTypeNsobject(boolean value) {
        boolean oldValue = defaultClassTypeNsobject;
        defaultClassTypeNsobject = value;
        firePropertyChange(defaultClassTypeNsobjectKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getDefaultClassTypeNsobject() {
        return this.defaultClassTypeNsobject;
    }

    // bean life cycle

    @Override
    public void writeTo(XmlElement out) {
        {
            // Strings are written as they are held. The order of these blocks sets the order of
            // the child elements, but readFrom fetches each one by its key.
            String value = invalidCharReplacement;
            XmlElement bean = out.createChild(invalidCharReplacementKey);
            bean.setAttribute("value", value);
        }
        {
            String value = unnamedAttributeName;
            XmlElement bean = out.createChild(unnamedAttributeKey);
            bean.setAttribute("value", value);
        }
        {
            String value = indentation;
            XmlElement bean = out.createChild(indentationKey);
            bean.setAttribute("value", value);
        }
        {
            String value = attributePrefix;
            XmlElement bean = out.createChild(attributePrefixKey);
            bean.setAttribute("value", value);
        }
        {
            String value = parameterPrefix;
            XmlElement bean = out.createChild(parameterPrefixKey);
            bean.setAttribute("value", value);
        }
        {
            String value = localVariablePrefix;
            XmlElement bean = out.createChild(localVariablePrefixKey);
            bean.setAttribute("value", value);
        }
        {
            // Booleans use the boolean overload of setAttribute and come back through the matching
            // getAttribute overload in readFrom.
            boolean value = generateAssociationOperations;
            XmlElement bean = out.createChild(generateAssociationOperationsKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = implementAbstractOperations;
            XmlElement bean = out.createChild(implementAbstractOperationsKey);
            bean.setAttribute("value", value);
        }
        {
            // All three default type names are written even when they still hold their initial
            // values.
            String value = defaultAttributeType;
            XmlElement bean = out.createChild(defaultAttributeTypeKey);
            bean.setAttribute("value", value);
        }
        {
            String value = defaultParameterType;
            XmlElement bean = out.createChild(defaultParameterTypeKey);
            bean.setAttribute("value", value);
        }
        {
            String value = defaultOperationReturnType;
            XmlElement bean = out.createChild(defaultOperationReturnTypeKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = generateUnnamedAttribute;
            XmlElement bean = out.createChild(generateUnnamedAttributeKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = generateSimpleCollectionOperations;
            XmlElement bean = out.createChild(generateSimpleCollectionOperationsKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = generateAdditionalCollectionOperations;
            XmlElement bean = out.createChild(generateAdditionalCollectionOperationsKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = explicitTypeInDeclaration;
            XmlElement bean = out.createChild(explicitTypeInDeclarationKey);
            bean.setAttribute("value", value);
        }
        {
            // The byte is widened to short for setAttribute and read back through getIntAttribute,
            // then narrowed again. For example, code 1 is written as 1 and read back as (byte) 1.
            byte value = associationImplementation;
            XmlElement bean = out.createChild(associationImplementationKey);
            bean.setAttribute("value", (short) value);
        }
        {
            boolean value = allowFromLinkedProject;
            XmlElement bean = out.createChild(allowFromLinkedProjectKey);
            bean.setAttribute("value", value);
        }
        {
            boolean value = generateDependencies;
            XmlElement bean = out.createChild(generateDependenciesKey);
            bean.setAttribute("value", value);
        }
        {
            // This is the last element written, and it mirrors the final block of readFrom.
            boolean value = defaultClassTypeNsobject;
            XmlElement bean = out.createChild(defaultClassTypeNsobjectKey);
            bean.setAttribute("value", value);
        }
    }

    @Override
    public void readFrom(XmlElement in) {
        {
            String value = invalidCharReplacement;
            // Each block starts from the current field value and also passes it as the fallback to
            // getAttribute, so a missing element leaves the field unchanged. Only the child at
            // index 0 under the key is read.
            XmlElement bean = in.getChild(invalidCharReplacementKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", invalidCharReplacement);
            }
            // The assignment is unconditional but changes nothing when no element was found,
            // because value still holds the old field value.
            invalidCharReplacement = value;
        }
        {
            String value = unnamedAttributeName;
            // This reads the UnnamedAttribute element, the same name writeTo used for
            // unnamedAttributeName.
            XmlElement bean = in.getChild(unnamedAttributeKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", unnamedAttributeName);
            }
            unnamedAttributeName = value;
        }
        {
            String value = indentation;
            XmlElement bean = in.getChild(indentationKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", indentation);
            }
            indentation = value;
        }
        {
            String value = attributePrefix;
            XmlElement bean = in.getChild(attributePrefixKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", attributePrefix);
            }
            attributePrefix = value;
        }
        {
            String value = parameterPrefix;
            XmlElement bean = in.getChild(parameterPrefixKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", parameterPrefix);
            }
            parameterPrefix = value;
        }
        {
            String value = localVariablePrefix;
            XmlElement bean = in.getChild(localVariablePrefixKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", localVariablePrefix);
            }
            localVariablePrefix = value;
        }
        {
            boolean value = generateAssociationOperations;
            XmlElement bean = in.getChild(generateAssociationOperationsKey, 0);
            if (bean != null) {
                // The fallback is the flag's current value, not its initial default, so a second
                // readFrom call keeps what the first one loaded.
                value = bean.getAttribute("value", generateAssociationOperations);
            }
            generateAssociationOperations = value;
        }
        {
            boolean value = implementAbstractOperations;
            XmlElement bean = in.getChild(implementAbstractOperationsKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", implementAbstractOperations);
            }
            implementAbstractOperations = value;
        }
        {
            // Type names are read back as plain strings with no check against known types.
            String value = defaultAttributeType;
            XmlElement bean = in.getChild(defaultAttributeTypeKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", defaultAttributeType);
            }
            defaultAttributeType = value;
        }
        {
            String value = defaultParameterType;
            XmlElement bean = in.getChild(defaultParameterTypeKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", defaultParameterType);
            }
            defaultParameterType = value;
        }
        {
            String value = defaultOperationReturnType;
            XmlElement bean = in.getChild(defaultOperationReturnTypeKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", defaultOperationReturnType);
            }
            defaultOperationReturnType = value;
        }
        {
            boolean value = generateUnnamedAttribute;
            XmlElement bean = in.getChild(generateUnnamedAttributeKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", generateUnnamedAttribute);
            }
            generateUnnamedAttribute = value;
        }
        {
            boolean value = generateSimpleCollectionOperations;
            XmlElement bean = in.getChild(generateSimpleCollectionOperationsKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", generateSimpleCollectionOperations);
            }
            generateSimpleCollectionOperations = value;
        }
        {
            boolean value = generateAdditionalCollectionOperations;
            XmlElement bean = in.getChild(generateAdditionalCollectionOperationsKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", generateAdditionalCollectionOperations);
            }
            generateAdditionalCollectionOperations = value;
        }
        {
            boolean value = explicitTypeInDeclaration;
            XmlElement bean = in.getChild(explicitTypeInDeclarationKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", explicitTypeInDeclaration);
            }
            explicitTypeInDeclaration = value;
        }
        {
            byte value = associationImplementation;
            XmlElement bean = in.getChild(associationImplementationKey, 0);
            if (bean != null) {
                // getIntAttribute returns an int that is cast to byte, so an out-of-range number
                // in the file wraps around. For example, 300 becomes 44, because 300 - 256 = 44.
                value = (byte) bean.getIntAttribute("value", associationImplementation);
            }
            // The field is assigned directly, so unlike setAssociationImplementation no event
            // fires and unknown codes are not logged.
            associationImplementation = value;
        }
        {
            boolean value = allowFromLinkedProject;
            XmlElement bean = in.getChild(allowFromLinkedProjectKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", allowFromLinkedProject);
            }
            allowFromLinkedProject = value;
        }
        {
            boolean value = generateDependencies;
            XmlElement bean = in.getChild(generateDependenciesKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", generateDependencies);
            }
            generateDependencies = value;
        }
        {
            boolean value = defaultClassTypeNsobject;
            XmlElement bean = in.getChild(defaultClassTypeNsobjectKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", defaultClassTypeNsobject);
            }
            // This is the last field read. When readFrom returns, no listener has been told of any
            // loaded value; only the setters report changes.
            defaultClassTypeNsobject = value;
        }
    }
}
