/*
 * Holds a set of naming and generation options as one bean: string prefixes, default type names
 * and component names, plus boolean switches. Each option has a field default, a setter that calls
 * firePropertyChange under its public key, and a getter. writeTo stores every option as a child
 * element carrying a "value" attribute. readFrom looks up the same element names and overwrites a
 * field only where an element exists, so an option missing from stored XML keeps the value the
 * bean already holds. Except for UseNewOptions, the element names are literal strings equal to the
 * key constants, so renaming a constant changes the event name but not the stored name.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class GenerationSettings extends XmlBoundBean {
    /**
     * Starting value for the useNewOptions field declared further down.
     */
    public static final boolean useNewOptionsDefault = false;
    /**
     * Used both as the property name for change events and, unlike every other key here, as the
     * XML element name in writeTo and readFrom.
     */
    public static final String useNewOptionsKey = "UseNewOptions";

    /**
     * Property name passed by setAttributePrefix; writeTo and readFrom spell the matching element
     * name out as the same literal text, and the keys below follow that pattern.
     */
    public static final String attributePrefixKey = "AttributePrefix";

    public static final String parameterPrefixKey = "ParameterPrefix";

    public static final String defaultAttributeTypeKey = "DefaultAttributeType";

    public static final String defaultParameterTypeKey = "DefaultParameterType";

    public static final String accessingTypeNameKey = "AccessingTypeName";

    public static final String internalTypeNameKey = "InternalTypeName";

    public static final String privateComponentNameKey = "PrivateComponentName";

    public static final String generateThisParameterKey = "GenerateThisParameter";

    public static final String thisParameterNameKey = "ThisParameterName";

    public static final String generateAccessingTypeKey = "GenerateAccessingType";

    public static final String allowFromLinkedProjectKey = "AllowFromLinkedProject";

    public static final String generateDependenciesKey = "GenerateDependencies";

    /**
     * Field defaults apply to a new bean and survive readFrom for any option whose element is
     * absent; with no AttributePrefix element, attributePrefix stays "f".
     */
    private String attributePrefix = "f";

    private String parameterPrefix = "a";

    private String defaultAttributeType = "String";

    private String defaultParameterType = "String";

    private String accessingTypeName = "Pointer";

    private String internalTypeName = "Object";

    private String privateComponentName = "PrivateComponent";

    private boolean generateThisParameter = true;

    private String thisParameterName = "This";

    private boolean generateAccessingType = true;

    /**
     * Of the boolean options, only this one and useNewOptions start off false.
     */
    private boolean allowFromLinkedProject = false;

    private boolean generateDependencies = true;

    public GenerationSettings() {
        super();
    }

    /**
     * Captures the old value before assigning so the event can report both; every setter below
     * repeats these three steps. No null or empty check is made, so the string is stored exactly
     * as given.
     */
    public void setAttributePrefix(String o) {
        String old = this.attributePrefix;
        this.attributePrefix = o;
        firePropertyChange(attributePrefixKey, old, o);
    }

    public String getAttributePrefix() {
        return this.attributePrefix;
    }

    public void setParameterPrefix(String o) {
        String old = this.parameterPrefix;
        this.parameterPrefix = o;
        firePropertyChange(parameterPrefixKey, old, o);
    }

    public String getParameterPrefix() {
        return this.parameterPrefix;
    }

    public void setDefaultAttributeType(String o) {
        String old = this.defaultAttributeType;
        this.defaultAttributeType = o;
        firePropertyChange(defaultAttributeTypeKey, old, o);
    }

    public String getDefaultAttributeType() {
        return this.defaultAttributeType;
    }

    public void setDefaultParameterType(String o) {
        String old = this.defaultParameterType;
        this.defaultParameterType = o;
        firePropertyChange(defaultParameterTypeKey, old, o);
    }

    public String getDefaultParameterType() {
        return this.defaultParameterType;
    }

    public void setAccessingTypeName(String o) {
        String old = this.accessingTypeName;
        this.accessingTypeName = o;
        firePropertyChange(accessingTypeNameKey, old, o);
    }

    public String getAccessingTypeName() {
        return this.accessingTypeName;
    }

    public void setInternalTypeName(String o) {
        String old = this.internalTypeName;
        this.internalTypeName = o;
        firePropertyChange(internalTypeNameKey, old, o);
    }

    public String getInternalTypeName() {
        return this.internalTypeName;
    }

    public void setPrivateComponentName(String o) {
        String old = this.privateComponentName;
        this.privateComponentName = o;
        firePropertyChange(privateComponentNameKey, old, o);
    }

    public String getPrivateComponentName() {
        return this.privateComponentName;
    }

    /**
     * Boolean setters pass the primitive old and new values to firePropertyChange, while
     * setUseNewOptions boxes them with Boolean.valueOf.
     */
    public void setGenerateThisParameter(boolean b) {
        boolean old = this.generateThisParameter;
        this.generateThisParameter = b;
        firePropertyChange(generateThisParameterKey, old, b);
    }

    public boolean isGenerateThisParameter() {
        return this.generateThisParameter;
    }

    public void setThisParameterName(String o) {
        String old = this.thisParameterName;
        this.thisParameterName = o;
        firePropertyChange(thisParameterNameKey, old, o);
    }

    public String getThisParameterName() {
        return this.thisParameterName;
    }

    public void setGenerateAccessingType(boolean b) {
        boolean old = this.generateAccessingType;
        this.generateAccessingType = b;
        firePropertyChange(generateAccessingTypeKey, old, b);
    }

    public boolean isGenerateAccessingType() {
        return this.generateAccessingType;
    }

    public void setAllowFromLinkedProject(boolean b) {
        boolean old = this.allowFromLinkedProject;
        this.allowFromLinkedProject = b;
        firePropertyChange(allowFromLinkedProjectKey, old, b);
    }

    public boolean isAllowFromLinkedProject() {
        return this.allowFromLinkedProject;
    }

    public void setGenerateDependencies(boolean b) {
        boolean old = this.generateDependencies;
        this.generateDependencies = b;
        firePropertyChange(generateDependenciesKey, old, b);
    }

    public boolean isGenerateDependencies() {
        return this.generateDependencies;
    }

    /**
     * Declared after the accessors but still initialised with the other fields before the
     * constructor body runs. It has a setter but no getter in this class, so its value leaves the
     * bean only through change events and writeTo.
     */
    private boolean useNewOptions = useNewOptionsDefault;

    public void setUseNewOptions(boolean useNewOptions) {
        boolean oldValue = this.useNewOptions;
        this.useNewOptions = useNewOptions;
        firePropertyChange(useNewOptionsKey, Boolean.valueOf(oldValue), Boolean.valueOf(useNewOptions));
    }


    /**
     * Appends one child per option to element, in a fixed order that starts with UseNewOptions,
     * each holding the current value in its "value" attribute; for a new bean the AttributePrefix
     * child gets "f".
     */
    @Override
    public void writeTo(XmlElement element) {
		// The only option added with addChild and named by its key constant; readFrom fetches it
		// back with the matching getChild.
		element.addChild(useNewOptionsKey).setAttribute("value", useNewOptions);
        // The remaining options go through addElement with literal names that readFrom must match
        // exactly, or their values will not be restored.
        XmlElement e = null;
        String v = attributePrefix;
        e = element.addElement("AttributePrefix");
        e.setAttribute("value", v);
        v = parameterPrefix;
        e = element.addElement("ParameterPrefix");
        e.setAttribute("value", v);
        v = defaultAttributeType;
        e = element.addElement("DefaultAttributeType");
        e.setAttribute("value", v);
        v = defaultParameterType;
        e = element.addElement("DefaultParameterType");
        e.setAttribute("value", v);
        v = accessingTypeName;
        e = element.addElement("AccessingTypeName");
        e.setAttribute("value", v);
        v = internalTypeName;
        e = element.addElement("InternalTypeName");
        e.setAttribute("value", v);
        v = privateComponentName;
        e = element.addElement("PrivateComponentName");
        e.setAttribute("value", v);
        // Boolean options move to the vb temporary, so the boolean form of setAttribute is used
        // for them.
        boolean vb = generateThisParameter;
        e = element.addElement("GenerateThisParameter");
        e.setAttribute("value", vb);
        v = thisParameterName;
        e = element.addElement("ThisParameterName");
        e.setAttribute("value", v);
        vb = generateAccessingType;
        e = element.addElement("GenerateAccessingType");
        e.setAttribute("value", vb);
        vb = allowFromLinkedProject;
        e = element.addElement("AllowFromLinkedProject");
        e.setAttribute("value", vb);
        vb = generateDependencies;
        e = element.addElement("GenerateDependencies");
        e.setAttribute("value", vb);
    }

    /**
     * For each option it takes the first element of that name (index 0); if found, it reads the
     * "value" attribute with the current field as fallback. Fields are assigned directly, so no
     * property change events fire while reading.
     */
    @Override
    public void readFrom(XmlElement element) {
		XmlElement el;
		// Looked up with getChild to pair with the addChild used in writeTo.
		el = element.getChild(useNewOptionsKey, 0);
		if (el != null)
			useNewOptions = el.getAttribute("value", useNewOptions);
        XmlElement e = null;
        // v starts as the current value, so the assignment after the if leaves the field unchanged
        // when the element is missing.
        String v = attributePrefix;
        e = element.getElement("AttributePrefix", 0);
        if (e != null) {
            v = e.getAttribute("value", attributePrefix);
        }
        attributePrefix = v;
        v = parameterPrefix;
        e = element.getElement("ParameterPrefix", 0);
        if (e != null) {
            v = e.getAttribute("value", parameterPrefix);
        }
        parameterPrefix = v;
        v = defaultAttributeType;
        e = element.getElement("DefaultAttributeType", 0);
        if (e != null) {
            v = e.getAttribute("value", defaultAttributeType);
        }
        defaultAttributeType = v;
        v = defaultParameterType;
        e = element.getElement("DefaultParameterType", 0);
        if (e != null) {
            v = e.getAttribute("value", defaultParameterType);
        }
        defaultParameterType = v;
        v = accessingTypeName;
        e = element.getElement("AccessingTypeName", 0);
        if (e != null) {
            v = e.getAttribute("value", accessingTypeName);
        }
        accessingTypeName = v;
        v = internalTypeName;
        e = element.getElement("InternalTypeName", 0);
        if (e != null) {
            v = e.getAttribute("value", internalTypeName);
        }
        internalTypeName = v;
        v = privateComponentName;
        e = element.getElement("PrivateComponentName", 0);
        if (e != null) {
            v = e.getAttribute("value", privateComponentName);
        }
        privateComponentName = v;
        // Boolean options follow the same pattern through vb; the boolean fallback argument
        // selects the boolean getAttribute overload.
        boolean vb = generateThisParameter;
        e = element.getElement("GenerateThisParameter", 0);
        if (e != null) {
            vb = e.getAttribute("value", generateThisParameter);
        }
        generateThisParameter = vb;
        v = thisParameterName;
        e = element.getElement("ThisParameterName", 0);
        if (e != null) {
            v = e.getAttribute("value", thisParameterName);
        }
        thisParameterName = v;
        vb = generateAccessingType;
        e = element.getElement("GenerateAccessingType", 0);
        if (e != null) {
            vb = e.getAttribute("value", generateAccessingType);
        }
        generateAccessingType = vb;
        vb = allowFromLinkedProject;
        e = element.getElement("AllowFromLinkedProject", 0);
        if (e != null) {
            vb = e.getAttribute("value", allowFromLinkedProject);
        }
        allowFromLinkedProject = vb;
        vb = generateDependencies;
        e = element.getElement("GenerateDependencies", 0);
        if (e != null) {
            vb = e.getAttribute("value", generateDependencies);
        }
        // generateDependencies is read last, matching its last place in writeTo.
        generateDependencies = vb;
    }

}
