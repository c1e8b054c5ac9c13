/*
 * Holds the C# code generation settings as bean properties and stores them in XML. Each setting
 * has a string key, a private field with its starting value, a setter and a getter. The setter
 * saves the new value and then reports the old and new values through the inherited
 * firePropertyChange. writeTo adds one child element per key to the parent, with the value in a
 * "value" attribute. readFrom looks up the same keys and keeps a field's current value when its
 * element or attribute is absent. readFrom assigns fields directly, so loading raises no change
 * events and skips the association mode check that its setter runs.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Preferences for C# code generation.
 */
public class CodeGenPreferences6 extends XmlBoundBean
{
	/*
	 * The prefix for attribute names.
	 */
	public static final String ATTRIBUTE_PREFIX_KEY = "AttributePrefix";
	
	/**
	 * Starting value for the attribute prefix. readFrom passes the current field as its fallback,
	 * so a document without an AttributePrefix element leaves "_" in place.
	 */
	private String attributePrefix = "_";
	
	/**
	 * Reads the old value before overwriting it so that the change event can carry both values.
	 * Any string, including null, is stored without a check.
	 */
	public void setAttributePrefix(String newValue)
	{
		String oldValue = this.attributePrefix;
		this.attributePrefix = newValue;
		// The key names both the change event and the XML element written by writeTo. Renaming it
		// changes the stored format, and it changes the property name that listeners match on.
		firePropertyChange(ATTRIBUTE_PREFIX_KEY, oldValue, newValue);
	}
	
	public String getAttributePrefix()
	{
		return this.attributePrefix;
	}
	
	/*
	 * The prefix for parameter names.
	 */
	public static final String PARAMETER_PREFIX_KEY = "ParameterPrefix";
	
	/**
	 * Starting parameter prefix. It follows the same fallback rule as the other settings when a
	 * document lacks its key.
	 */
	private String parameterPrefix = "a";
	
	/**
	 * Same pattern as setAttributePrefix: save the old value, assign the new one, then fire the
	 * event. No value is rejected.
	 */
	public void setParameterPrefix(String newValue)
	{
		String oldValue = this.parameterPrefix;
		this.parameterPrefix = newValue;
		firePropertyChange(PARAMETER_PREFIX_KEY, oldValue, newValue);
	}
	
	public String getParameterPrefix()
	{
		return this.parameterPrefix;
	}
	
	/*
	 * The default type for attributes.
	 */
	public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "DefaultAttributeType";
	
	/**
	 * Starting default attribute type. It is a plain string, and this class does no type-name
	 * validation.
	 */
	private String defaultAttributeType = "String";
	
	/**
	 * Stores any string as the default attribute type and announces the change under
	 * DEFAULT_ATTRIBUTE_TYPE_KEY.
	 */
	public void setDefaultAttributeType(String newValue)
	{
		String oldValue = this.defaultAttributeType;
		this.defaultAttributeType = newValue;
		firePropertyChange(DEFAULT_ATTRIBUTE_TYPE_KEY, oldValue, newValue);
	}
	
	public String getDefaultAttributeType()
	{
		return this.defaultAttributeType;
	}
	
	/*
	 * The default return type for operations.
	 */
	public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "DefaultOperationReturnType";
	
	/**
	 * Starting default return type for operations. Like the other string settings, it is set by a
	 * literal here rather than by a named constant.
	 */
	private String defaultOperationReturnType = "void";
	
	/**
	 * Stores the default return type and fires a change event with the old and new strings.
	 */
	public void setDefaultOperationReturnType(String newValue)
	{
		String oldValue = this.defaultOperationReturnType;
		this.defaultOperationReturnType = newValue;
		firePropertyChange(DEFAULT_OPERATION_RETURN_TYPE_KEY, oldValue, newValue);
	}
	
	public String getDefaultOperationReturnType()
	{
		return this.defaultOperationReturnType;
	}
	
	/**
	 * Values this class treats as known for associationImplementation. The default has the same
	 * value as mode 0, so the values that count as known are 0, 1 and 2.
	 */
	public static final byte ASSOCIATION_IMPLEMENTATION_MODE_0 = 0x00;	
	public static final byte ASSOCIATION_IMPLEMENTATION_MODE_1 = 0x01;	
	public static final byte ASSOCIATION_IMPLEMENTATION_MODE_2 = 0x02;	
	public static final byte DEFAULT_ASSOCIATION_IMPLEMENTATION = 0x00;	

	/*
	 * The implementation used for an association connection.
	 */
	public static final String ASSOCIATION_IMPLEMENTATION_KEY = "AssociationImplementation";
	
	/**
	 * Starts at 0, the same value as DEFAULT_ASSOCIATION_IMPLEMENTATION. The field is written with
	 * its own literal, so changing the constant alone does not change this starting value.
	 */
	private byte associationImplementation = 0;
	
	/**
	 * Unlike the plain setters, this one checks the new value, but only after storing it and
	 * firing the event. An unknown value such as 5 is still kept and announced, and the only other
	 * effect is one log line.
	 */
	public void setAssociationImplementation(byte newValue)
	{
		byte oldValue = this.associationImplementation;
		this.associationImplementation = newValue;
		// The primitive bytes are boxed because the change event takes objects for its old and new
		// values.
		firePropertyChange(ASSOCIATION_IMPLEMENTATION_KEY, new Byte(oldValue), new Byte(newValue));

		// known becomes true if newValue equals any of the listed constants. Otherwise it stays
		// false, for example for 3 or -1.
		boolean known = false;
		if (ASSOCIATION_IMPLEMENTATION_MODE_0 == newValue) known = true;
		if (ASSOCIATION_IMPLEMENTATION_MODE_1 == newValue) known = true;
		if (ASSOCIATION_IMPLEMENTATION_MODE_2 == newValue) known = true;
		if (DEFAULT_ASSOCIATION_IMPLEMENTATION == newValue) known = true;
		
		// The message is built by string concatenation, so it includes this object's toString
		// along with the key.
		if (!known) Logger.log("unknown setting on VPPreference: " + this + "." + ASSOCIATION_IMPLEMENTATION_KEY);
	}
	
	public byte getAssociationImplementation()
	{
		return this.associationImplementation;
	}
	
	/*
	 * If true, a folder is created for each package.
	 */
	public static final String CREATE_FOLDER_FOR_PACKAGE_KEY = "CreateFolderForPackage";
	
	/**
	 * Off at start. A document that lacks this key keeps it off after readFrom on a new instance.
	 */
	private boolean createFolderForPackage = false;
	
	public void setCreateFolderForPackage(boolean newValue)
	{
		boolean oldValue = this.createFolderForPackage;
		this.createFolderForPackage = newValue;
		firePropertyChange(CREATE_FOLDER_FOR_PACKAGE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getCreateFolderForPackage()
	{
		return this.createFolderForPackage;
	}
	
	/*
	 * If true, abstract methods are implemented automatically.
	 */
	public static final String AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY = "AutoImplementAbstractMethod";
	
	/**
	 * Default for automatic abstract-method implementation. The field below uses its own literal
	 * true rather than this constant, so the two must be kept equal by hand.
	 */
	public static final boolean DEFAULT_AUTO_IMPLEMENT_ABSTRACT_METHOD = true;
	
	/**
	 * Starts true, matching DEFAULT_AUTO_IMPLEMENT_ABSTRACT_METHOD by value only.
	 */
	private boolean autoImplementAbstractMethod = true;
	
	/**
	 * Boolean setters box the old and new values with Boolean.valueOf before firing the event.
	 */
	public void setAutoImplementAbstractMethod(boolean newValue)
	{
		boolean oldValue = this.autoImplementAbstractMethod;
		this.autoImplementAbstractMethod = newValue;
		firePropertyChange(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getAutoImplementAbstractMethod()
	{
		return this.autoImplementAbstractMethod;
	}
	
	/*
	 * If true, generated names follow the Microsoft naming convention.
	 */
	public static final String FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY = "FollowMicrosoftNamingConvention";
	
	/**
	 * On at start. A loaded document turns it off only if it holds the key with a false value.
	 */
	private boolean followMicrosoftNamingConvention = true;
	
	public void setFollowMicrosoftNamingConvention(boolean newValue)
	{
		boolean oldValue = this.followMicrosoftNamingConvention;
		this.followMicrosoftNamingConvention = newValue;
		firePropertyChange(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getFollowMicrosoftNamingConvention()
	{
		return this.followMicrosoftNamingConvention;
	}
	
	/*
	 * The default type for parameters.
	 */
	public static final String DEFAULT_PARAMETER_TYPE_NAME = "object";
	
	public static final String DEFAULT_PARAMETER_TYPE_KEY = "DefaultParameterType";
	
	/**
	 * Starts from DEFAULT_PARAMETER_TYPE_NAME, unlike the other string settings, which start from
	 * literals.
	 */
	private String defaultParameterType = DEFAULT_PARAMETER_TYPE_NAME;
	
	/**
	 * Stores any string, including null, as the default parameter type and fires the change under
	 * DEFAULT_PARAMETER_TYPE_KEY.
	 */
	public void setDefaultParameterType(String newValue)
	{
		String oldValue = this.defaultParameterType;
		this.defaultParameterType = newValue;
		firePropertyChange(DEFAULT_PARAMETER_TYPE_KEY, oldValue, newValue);
	}
	
	public String getDefaultParameterType()
	{
		return this.defaultParameterType;
	}
	
	/*
	 * Whether "global" is generated for namespaces.
	 */
	public static final String GENERATE_GLOBAL_FOR_NAMESPACE_KEY = "GenerateGlobalForNamespace";
	
	/**
	 * Off at start, and it is persisted under GENERATE_GLOBAL_FOR_NAMESPACE_KEY.
	 */
	private boolean generateGlobalForNamespace = false;
	
	public void setGenerateGlobalForNamespace(boolean newValue)
	{
		boolean oldValue = this.generateGlobalForNamespace;
		this.generateGlobalForNamespace = newValue;
		firePropertyChange(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getGenerateGlobalForNamespace()
	{
		return this.generateGlobalForNamespace;
	}
	
	/*
	 * If true, attributes are generated as auto-implemented properties.
	 */
	public static final String AUTO_IMPLEMENTED_PROPERTIES_KEY = "AutoImplementedProperties";
	
	/**
	 * Off at start, and it is persisted under AUTO_IMPLEMENTED_PROPERTIES_KEY.
	 */
	private boolean autoImplementedProperties = false;
	
	public void setAutoImplementedProperties(boolean newValue)
	{
		boolean oldValue = this.autoImplementedProperties;
		this.autoImplementedProperties = newValue;
		firePropertyChange(AUTO_IMPLEMENTED_PROPERTIES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getAutoImplementedProperties()
	{
		return this.autoImplementedProperties;
	}
	
	/*
	 * Whether elements from linked projects are allowed.
	 */
	public static final String ALLOW_FROM_LINKED_PROJECT_KEY = "AllowFromLinkedProject";
	
	/**
	 * Off at start, and it is persisted under ALLOW_FROM_LINKED_PROJECT_KEY.
	 */
	private boolean allowFromLinkedProject = false;
	
	public void setAllowFromLinkedProject(boolean newValue)
	{
		boolean oldValue = this.allowFromLinkedProject;
		this.allowFromLinkedProject = newValue;
		firePropertyChange(ALLOW_FROM_LINKED_PROJECT_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getAllowFromLinkedProject()
	{
		return this.allowFromLinkedProject;
	}
	
	/*
	 * If true (default), dependencies are generated.
	 */
	public static final String GENERATE_DEPENDENCIES_KEY = "GenerateDependencies";
	
	/**
	 * On at start. The comment above its key also marks true as the default.
	 */
	private boolean generateDependencies = true;
	
	public void setGenerateDependencies(boolean newValue)
	{
		boolean oldValue = this.generateDependencies;
		this.generateDependencies = newValue;
		firePropertyChange(GENERATE_DEPENDENCIES_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getGenerateDependencies()
	{
		return this.generateDependencies;
	}
	
	/*
	 * Whether .NET 4 default values are used.
	 */
	public static final String DOT_NET4_DEFAULT_VALUE_KEY = "DotNet4DefaultValue";
	
	/**
	 * Off at start, and it is persisted under DOT_NET4_DEFAULT_VALUE_KEY.
	 */
	private boolean dotNet4DefaultValue = false;
	
	public void setDotNet4DefaultValue(boolean newValue)
	{
		boolean oldValue = this.dotNet4DefaultValue;
		this.dotNet4DefaultValue = newValue;
		firePropertyChange(DOT_NET4_DEFAULT_VALUE_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	
	public boolean getDotNet4DefaultValue()
	{
		return this.dotNet4DefaultValue;
	}
	
	/**
	 * Appends one child per setting in a fixed order, each named by its key and holding its value
	 * in a "value" attribute. It only adds children and never replaces them. Calling it twice on
	 * the same parent leaves two children per key, and readFrom would then use only the first.
	 */
	@Override
	public void writeTo(XmlElement parent)
	{
		// One variable is reused for each child element in turn, because every setting is written
		// in its own short step.
		XmlElement element;
		
		// Each field is copied to a local first. The value written is the one the field holds when
		// its step runs.
		String attributePrefix = this.attributePrefix;
		element = parent.addChild(ATTRIBUTE_PREFIX_KEY);
		element.setAttribute("value", attributePrefix);

		String parameterPrefix = this.parameterPrefix;
		element = parent.addChild(PARAMETER_PREFIX_KEY);
		element.setAttribute("value", parameterPrefix);

		String defaultAttributeType = this.defaultAttributeType;
		element = parent.addChild(DEFAULT_ATTRIBUTE_TYPE_KEY);
		element.setAttribute("value", defaultAttributeType);

		String defaultOperationReturnType = this.defaultOperationReturnType;
		element = parent.addChild(DEFAULT_OPERATION_RETURN_TYPE_KEY);
		element.setAttribute("value", defaultOperationReturnType);

		byte associationImplementation = this.associationImplementation;
		element = parent.addChild(ASSOCIATION_IMPLEMENTATION_KEY);
		// The byte is widened to short before it is written. For the known modes 0 to 2 the stored
		// number is unchanged, and since widening keeps the sign, -1 is written as -1.
		element.setAttribute("value", (short) associationImplementation);

		boolean createFolderForPackage = this.createFolderForPackage;
		element = parent.addChild(CREATE_FOLDER_FOR_PACKAGE_KEY);
		// Boolean settings go through the setAttribute overload that takes a boolean, chosen by
		// the argument's static type.
		element.setAttribute("value", createFolderForPackage);

		boolean autoImplementAbstractMethod = this.autoImplementAbstractMethod;
		element = parent.addChild(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY);
		element.setAttribute("value", autoImplementAbstractMethod);

		boolean followMicrosoftNamingConvention = this.followMicrosoftNamingConvention;
		element = parent.addChild(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY);
		element.setAttribute("value", followMicrosoftNamingConvention);

		String defaultParameterType = this.defaultParameterType;
		element = parent.addChild(DEFAULT_PARAMETER_TYPE_KEY);
		element.setAttribute("value", defaultParameterType);

		boolean generateGlobalForNamespace = this.generateGlobalForNamespace;
		element = parent.addChild(GENERATE_GLOBAL_FOR_NAMESPACE_KEY);
		element.setAttribute("value", generateGlobalForNamespace);

		boolean autoImplementedProperties = this.autoImplementedProperties;
		element = parent.addChild(AUTO_IMPLEMENTED_PROPERTIES_KEY);
		element.setAttribute("value", autoImplementedProperties);

		boolean allowFromLinkedProject = this.allowFromLinkedProject;
		element = parent.addChild(ALLOW_FROM_LINKED_PROJECT_KEY);
		element.setAttribute("value", allowFromLinkedProject);

		boolean generateDependencies = this.generateDependencies;
		element = parent.addChild(GENERATE_DEPENDENCIES_KEY);
		element.setAttribute("value", generateDependencies);

		boolean dotNet4DefaultValue = this.dotNet4DefaultValue;
		element = parent.addChild(DOT_NET4_DEFAULT_VALUE_KEY);
		element.setAttribute("value", dotNet4DefaultValue);

	}
	
	/**
	 * Reads each key from the first child with that name (index 0). The current field value is
	 * kept when the element is absent and is also passed as the attribute default. A partial
	 * document therefore changes only the settings it contains, and on a new instance the gaps
	 * keep their starting values.
	 */
	@Override
	public void readFrom(XmlElement parent)
	{
		XmlElement element;
		
		String attributePrefix = this.attributePrefix;
		// Looks up only the first matching child, so any later duplicates with the same name are
		// ignored.
		element = parent.getChild(ATTRIBUTE_PREFIX_KEY, 0);
		// If the element exists but has no "value" attribute, the fallback argument returns the
		// current prefix, so the field is left as it was.
		if (null != element) attributePrefix = element.getAttribute("value", this.attributePrefix);
		// Assigned directly rather than through the setter, so no change event fires during
		// loading.
		this.attributePrefix = attributePrefix;

		String parameterPrefix = this.parameterPrefix;
		element = parent.getChild(PARAMETER_PREFIX_KEY, 0);
		if (null != element) parameterPrefix = element.getAttribute("value", this.parameterPrefix);
		this.parameterPrefix = parameterPrefix;

		String defaultAttributeType = this.defaultAttributeType;
		element = parent.getChild(DEFAULT_ATTRIBUTE_TYPE_KEY, 0);
		if (null != element) defaultAttributeType = element.getAttribute("value", this.defaultAttributeType);
		this.defaultAttributeType = defaultAttributeType;

		String defaultOperationReturnType = this.defaultOperationReturnType;
		element = parent.getChild(DEFAULT_OPERATION_RETURN_TYPE_KEY, 0);
		if (null != element) defaultOperationReturnType = element.getAttribute("value", this.defaultOperationReturnType);
		this.defaultOperationReturnType = defaultOperationReturnType;

		byte associationImplementation = this.associationImplementation;
		element = parent.getChild(ASSOCIATION_IMPLEMENTATION_KEY, 0);
		// Read as an int and narrowed by a cast, so values outside the byte range wrap around: a
		// stored 300 becomes 44 and 200 becomes -56. The result is not checked against the known
		// modes, unlike in setAssociationImplementation.
		if (null != element) associationImplementation = (byte) element.getIntAttribute("value", this.associationImplementation);
		// Direct assignment again, so loading an unknown mode stores it without the log line.
		this.associationImplementation = associationImplementation;

		boolean createFolderForPackage = this.createFolderForPackage;
		element = parent.getChild(CREATE_FOLDER_FOR_PACKAGE_KEY, 0);
		// The fallback passed here is the current boolean, so it also picks the boolean overload
		// of getAttribute.
		if (null != element) createFolderForPackage = element.getAttribute("value", this.createFolderForPackage);
		this.createFolderForPackage = createFolderForPackage;

		boolean autoImplementAbstractMethod = this.autoImplementAbstractMethod;
		element = parent.getChild(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, 0);
		if (null != element) autoImplementAbstractMethod = element.getAttribute("value", this.autoImplementAbstractMethod);
		this.autoImplementAbstractMethod = autoImplementAbstractMethod;

		boolean followMicrosoftNamingConvention = this.followMicrosoftNamingConvention;
		element = parent.getChild(FOLLOW_MICROSOFT_NAMING_CONVENTION_KEY, 0);
		if (null != element) followMicrosoftNamingConvention = element.getAttribute("value", this.followMicrosoftNamingConvention);
		this.followMicrosoftNamingConvention = followMicrosoftNamingConvention;

		String defaultParameterType = this.defaultParameterType;
		element = parent.getChild(DEFAULT_PARAMETER_TYPE_KEY, 0);
		// The string fallback chooses the string overload, so the stored text is taken as it is.
		if (null != element) defaultParameterType = element.getAttribute("value", this.defaultParameterType);
		this.defaultParameterType = defaultParameterType;

		boolean generateGlobalForNamespace = this.generateGlobalForNamespace;
		element = parent.getChild(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, 0);
		if (null != element) generateGlobalForNamespace = element.getAttribute("value", this.generateGlobalForNamespace);
		this.generateGlobalForNamespace = generateGlobalForNamespace;

		boolean autoImplementedProperties = this.autoImplementedProperties;
		element = parent.getChild(AUTO_IMPLEMENTED_PROPERTIES_KEY, 0);
		if (null != element) autoImplementedProperties = element.getAttribute("value", this.autoImplementedProperties);
		this.autoImplementedProperties = autoImplementedProperties;

		boolean allowFromLinkedProject = this.allowFromLinkedProject;
		element = parent.getChild(ALLOW_FROM_LINKED_PROJECT_KEY, 0);
		if (null != element) allowFromLinkedProject = element.getAttribute("value", this.allowFromLinkedProject);
		this.allowFromLinkedProject = allowFromLinkedProject;

		boolean generateDependencies = this.generateDependencies;
		element = parent.getChild(GENERATE_DEPENDENCIES_KEY, 0);
		if (null != element) generateDependencies = element.getAttribute("value", this.generateDependencies);
		this.generateDependencies = generateDependencies;

		boolean dotNet4DefaultValue = this.dotNet4DefaultValue;
		element = parent.getChild(DOT_NET4_DEFAULT_VALUE_KEY, 0);
		if (null != element) dotNet4DefaultValue = element.getAttribute("value", this.dotNet4DefaultValue);
		this.dotNet4DefaultValue = dotNet4DefaultValue;

	}
	
}
