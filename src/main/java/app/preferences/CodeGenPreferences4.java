/*
 * Holds code-generation preferences as fields with defaults, each with a setter that stores the
 * new value and passes the old and new value to firePropertyChange under a string key. writeTo
 * saves each field as a child element named by its key, with the value in a "value" attribute, and
 * readFrom reads the same children back. readFrom assigns the fields directly rather than calling
 * the setters, so loading fires no change events and runs no option check. A key whose child is
 * missing leaves its field at the current value.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public class CodeGenPreferences4 extends XmlBoundBean {

	public CodeGenPreferences4() {
		super();
	}

	// AttributePrefix Key
	public static final String AttributePrefixKey = "AttributePrefix";

	/**
	 * Starts as "_"; this is what writeTo saves until a setter or readFrom replaces it.
	 */
	private String attributePrefix = "_";

	/**
	 * The old value is captured before the assignment so the change event can carry both old and
	 * new; there is no null or content check, so any string given is stored.
	 */
	public void setAttributePrefix(String value) {
		String old = attributePrefix;
		this.attributePrefix = value;
		firePropertyChange(AttributePrefixKey, old, value);
	}

	public String getAttributePrefix() {
		return attributePrefix;
	}

	// ParameterPrefix Key
	public static final String ParameterPrefixKey = "ParameterPrefix";

	private String parameterPrefix = "a";

	public void setParameterPrefix(String value) {
		String old = parameterPrefix;
		this.parameterPrefix = value;
		firePropertyChange(ParameterPrefixKey, old, value);
	}

	public String getParameterPrefix() {
		return parameterPrefix;
	}

	// DefaultAttributeType Key
	public static final String DefaultAttributeTypeKey = "DefaultAttributeType";

	private String defaultAttributeType = "String";

	public void setDefaultAttributeType(String value) {
		String old = defaultAttributeType;
		this.defaultAttributeType = value;
		firePropertyChange(DefaultAttributeTypeKey, old, value);
	}

	public String getDefaultAttributeType() {
		return defaultAttributeType;
	}

	// DefaultFunctionReturnType Key
	public static final String DefaultFunctionReturnTypeKey = "DefaultFunctionReturnType";

	private String defaultFunctionReturnType = "void";

	public void setDefaultFunctionReturnType(String value) {
		String old = defaultFunctionReturnType;
		this.defaultFunctionReturnType = value;
		firePropertyChange(DefaultFunctionReturnTypeKey, old, value);
	}

	public String getDefaultFunctionReturnType() {
		return defaultFunctionReturnType;
	}

	// AssociationImplementation Key
	public static final byte AssociationImplementationNone = 0;
	public static final byte AssociationImplementationOne = 1;
	public static final byte AssociationImplementationTwo = 2;
	/**
	 * The default is the None option, 0, so a fresh instance reports 0 until a setter or readFrom
	 * changes it.
	 */
	public static final byte DefaultAssociationImplementation = AssociationImplementationNone;
	public static final String AssociationImplementationKey = "AssociationImplementation";
	

	private byte associationImplementation = DefaultAssociationImplementation;

	/**
	 * Stores and announces the value first and validates afterwards: the accepted values are 0, 1
	 * and 2, and any other byte, for example 5, is still kept and only produces an error log line.
	 */
	public void setAssociationImplementation(byte value) {
		byte old = associationImplementation;
		this.associationImplementation = value;
		// The bytes are boxed because the change event carries objects, not primitives.
		firePropertyChange(AssociationImplementationKey, new Byte(old), new Byte(value));
		// b becomes true when value equals any option constant; the default test matches the same
		// 0 as the None test, so it accepts nothing new.
		boolean b = false;
		if (AssociationImplementationNone == value)
			b = true;
		if (AssociationImplementationOne == value)
			b = true;
		if (AssociationImplementationTwo == value)
			b = true;
		if (DefaultAssociationImplementation == value)
			b = true;
		if (!b) {

			// The message names this object through its toString and the key, but not the rejected
			// value itself.
			Logger.error("unknown setting on VPPreference: " + this + "." + AssociationImplementationKey);
		}

	}

	public byte getAssociationImplementation() {
		return associationImplementation;
	}

	// CreateFolderForPackage Key
	public static final String CreateFolderForPackageKey = "CreateFolderForPackage";

	private boolean createFolderForPackage = false;

	public void setCreateFolderForPackage(boolean value) {
		boolean old = createFolderForPackage;
		this.createFolderForPackage = value;
		firePropertyChange(CreateFolderForPackageKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean isCreateFolderForPackage() {
		return createFolderForPackage;
	}

	// AutoImplementAbstractMethod Key
	public static final String AutoImplementAbstractMethodKey = "AutoImplementAbstractMethod";
	public static final boolean DefaultAutoImplementAbstractMethod = true;

	private boolean autoImplementAbstractMethod = DefaultAutoImplementAbstractMethod;

	public void setAutoImplementAbstractMethod(boolean value) {
		boolean old = autoImplementAbstractMethod;
		this.autoImplementAbstractMethod = value;
		firePropertyChange(AutoImplementAbstractMethodKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getAutoImplementAbstractMethod() {
		return autoImplementAbstractMethod;
	}

	// FollowMicrosoftNamingConvention Key
	public static final String FollowMicrosoftNamingConventionKey = "FollowMicrosoftNamingConvention";

	private boolean followMicrosoftNamingConvention = true;

	public void setFollowMicrosoftNamingConvention(boolean value) {
		boolean old = followMicrosoftNamingConvention;
		this.followMicrosoftNamingConvention = value;
		firePropertyChange(FollowMicrosoftNamingConventionKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean isFollowMicrosoftNamingConvention() {
		return followMicrosoftNamingConvention;
	}

	// DefaultParameterType Key
	public static final String ObjectTypeName = "object";
	public static final String DefaultParameterTypeKey = "DefaultParameterType";

	/**
	 * Starts as ObjectTypeName, so the lower-case "object" is the default parameter type until it
	 * is changed.
	 */
	private String defaultParameterType = ObjectTypeName;

	public void setDefaultParameterType(String value) {
		String old = defaultParameterType;
		this.defaultParameterType = value;
		firePropertyChange(DefaultParameterTypeKey, old, value);
	}

	public String getDefaultParameterType() {
		return defaultParameterType;
	}

	// GenerateGlobalForNamespace Key
	public static final String GenerateGlobalForNamespaceKey = "GenerateGlobalForNamespace";

	private boolean generateGlobalForNamespace = false;

	public void setGenerateGlobalForNamespace(boolean value) {
		boolean old = generateGlobalForNamespace;
		this.generateGlobalForNamespace = value;
		firePropertyChange(GenerateGlobalForNamespaceKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean isGenerateGlobalForNamespace() {
		return generateGlobalForNamespace;
	}

	// RootNamespace Key
	public static final String RootNamespaceKey = "RootNamespace";

	private String rootNamespace = "";

	public void setRootNamespace(String value) {
		String old = rootNamespace;
		this.rootNamespace = value;
		firePropertyChange(RootNamespaceKey, old, value);
	}

	public String getRootNamespace() {
		return rootNamespace;
	}

	// AllowFromLinkedProject Key
	public static final String AllowFromLinkedProjectKey = "AllowFromLinkedProject";

	private boolean allowFromLinkedProject = false;

	public void setAllowFromLinkedProject(boolean value) {
		boolean old = allowFromLinkedProject;
		this.allowFromLinkedProject = value;
		firePropertyChange(AllowFromLinkedProjectKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean isAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	/**
	 * Adds one child per setting under the given element, in declaration order, each holding its
	 * value in a "value" attribute; every setting is written whatever its current value.
	 */
	@Override
	public void writeTo(XmlElement element) {
		// AttributePrefix
		String attributePrefix_ = attributePrefix;
		XmlElement AttributePrefixElement = element.createChild(AttributePrefixKey);
		// The attribute name "value" must match what readFrom passes to the matching get call, or
		// a saved setting cannot be found on load.
		AttributePrefixElement.setStringAttribute("value", attributePrefix_);
		// ParameterPrefix
		String parameterPrefix_ = parameterPrefix;
		XmlElement ParameterPrefixElement = element.createChild(ParameterPrefixKey);
		ParameterPrefixElement.setStringAttribute("value", parameterPrefix_);
		// DefaultAttributeType
		String defaultAttributeType_ = defaultAttributeType;
		XmlElement DefaultAttributeTypeElement = element.createChild(DefaultAttributeTypeKey);
		DefaultAttributeTypeElement.setStringAttribute("value", defaultAttributeType_);
		// DefaultFunctionReturnType
		String defaultFunctionReturnType_ = defaultFunctionReturnType;
		XmlElement DefaultFunctionReturnTypeElement = element.createChild(DefaultFunctionReturnTypeKey);
		DefaultFunctionReturnTypeElement.setStringAttribute("value", defaultFunctionReturnType_);
		// associationImplementation
		byte associationImplementation_ = associationImplementation;
		XmlElement AssociationImplementationElement = element.createChild(AssociationImplementationKey);
		// The byte is widened to short for storage; readFrom reads it back with getIntAttribute
		// and casts to byte, so a stored 2 round-trips as 2.
		AssociationImplementationElement.setShortAttribute("value", (short) associationImplementation_);
		// CreateFolderForPackage
		boolean createFolderForPackage_ = createFolderForPackage;
		XmlElement CreateFolderForPackageElement = element.createChild(CreateFolderForPackageKey);
		CreateFolderForPackageElement.setBooleanAttribute("value", createFolderForPackage_);
		// AutoImplementAbstractMethod
		boolean autoImplementAbstractMethod_ = autoImplementAbstractMethod;
		XmlElement AutoImplementAbstractMethodElement = element.createChild(AutoImplementAbstractMethodKey);
		AutoImplementAbstractMethodElement.setBooleanAttribute("value", autoImplementAbstractMethod_);
		// FollowMicrosoftNamingConvention
		boolean followMicrosoftNamingConvention_ = followMicrosoftNamingConvention;
		XmlElement FollowMicrosoftNamingConventionElement = element.createChild(FollowMicrosoftNamingConventionKey);
		FollowMicrosoftNamingConventionElement.setBooleanAttribute("value", followMicrosoftNamingConvention_);
		// DefaultParameterType
		String defaultParameterType_ = defaultParameterType;
		XmlElement DefaultParameterTypeElement = element.createChild(DefaultParameterTypeKey);
		DefaultParameterTypeElement.setStringAttribute("value", defaultParameterType_);
		// GenerateGlobalForNamespace
		boolean generateGlobalForNamespace_ = generateGlobalForNamespace;
		XmlElement GenerateGlobalForNamespaceElement = element.createChild(GenerateGlobalForNamespaceKey);
		GenerateGlobalForNamespaceElement.setBooleanAttribute("value", generateGlobalForNamespace_);
		// RootNamespace
		String rootNamespace_ = rootNamespace;
		XmlElement RootNamespaceElement = element.createChild(RootNamespaceKey);
		RootNamespaceElement.setStringAttribute("value", rootNamespace_);
		// AllowFromLinkedProject
		boolean allowFromLinkedProject_ = allowFromLinkedProject;
		XmlElement AllowFromLinkedProjectElement = element.createChild(AllowFromLinkedProjectKey);
		AllowFromLinkedProjectElement.setBooleanAttribute("value", allowFromLinkedProject_);
	}

	/**
	 * For each key it asks for the child at index 0; when that child exists the "value" attribute
	 * is read with the current field as the fallback argument, and when it is missing the local
	 * copy keeps the current value.
	 */
	@Override
	public void readFrom(XmlElement element) {
		// AttributePrefix
		String attributePrefix_ = attributePrefix;
		XmlElement AttributePrefixElement = element.getChild(AttributePrefixKey, 0);
		if (AttributePrefixElement != null) {
			// The current field is passed as the fallback argument of getStringAttribute.
			attributePrefix_ = AttributePrefixElement.getStringAttribute("value", attributePrefix);
		}
		// Because the local copy starts from the field, this assignment leaves the field unchanged
		// when the child was missing.
		attributePrefix = attributePrefix_;
		// ParameterPrefix
		String parameterPrefix_ = parameterPrefix;
		XmlElement ParameterPrefixElement = element.getChild(ParameterPrefixKey, 0);
		if (ParameterPrefixElement != null) {
			parameterPrefix_ = ParameterPrefixElement.getStringAttribute("value", parameterPrefix);
		}
		parameterPrefix = parameterPrefix_;
		// DefaultAttributeType
		String defaultAttributeType_ = defaultAttributeType;
		XmlElement DefaultAttributeTypeElement = element.getChild(DefaultAttributeTypeKey, 0);
		if (DefaultAttributeTypeElement != null) {
			defaultAttributeType_ = DefaultAttributeTypeElement.getStringAttribute("value", defaultAttributeType);
		}
		defaultAttributeType = defaultAttributeType_;
		// DefaultFunctionReturnType
		String defaultFunctionReturnType_ = defaultFunctionReturnType;
		XmlElement DefaultFunctionReturnTypeElement = element.getChild(DefaultFunctionReturnTypeKey, 0);
		if (DefaultFunctionReturnTypeElement != null) {
			defaultFunctionReturnType_ = DefaultFunctionReturnTypeElement.getStringAttribute("value", defaultFunctionReturnType);
		}
		defaultFunctionReturnType = defaultFunctionReturnType_;
		// associationImplementation
		byte associationImplementation_ = associationImplementation;
		XmlElement AssociationImplementationElement = element.getChild(AssociationImplementationKey, 0);
		if (AssociationImplementationElement != null) {
			// The int is cast to byte, keeping only its low 8 bits: a stored 300 would load as 44.
			// A value outside 0 to 2 is kept here without the log line that
			// setAssociationImplementation writes.
			associationImplementation_ = (byte) AssociationImplementationElement.getIntAttribute("value", associationImplementation);
		}
		associationImplementation = associationImplementation_;
		// CreateFolderForPackage
		boolean createFolderForPackage_ = createFolderForPackage;
		XmlElement CreateFolderForPackageElement = element.getChild(CreateFolderForPackageKey, 0);
		if (CreateFolderForPackageElement != null) {
			createFolderForPackage_ = CreateFolderForPackageElement.getBooleanAttribute("value", createFolderForPackage);
		}
		createFolderForPackage = createFolderForPackage_;
		// AutoImplementAbstractMethod
		boolean autoImplementAbstractMethod_ = autoImplementAbstractMethod;
		XmlElement AutoImplementAbstractMethodElement = element.getChild(AutoImplementAbstractMethodKey, 0);
		if (AutoImplementAbstractMethodElement != null) {
			autoImplementAbstractMethod_ = AutoImplementAbstractMethodElement.getBooleanAttribute("value", autoImplementAbstractMethod);
		}
		autoImplementAbstractMethod = autoImplementAbstractMethod_;
		// FollowMicrosoftNamingConvention
		boolean followMicrosoftNamingConvention_ = followMicrosoftNamingConvention;
		XmlElement FollowMicrosoftNamingConventionElement = element.getChild(FollowMicrosoftNamingConventionKey, 0);
		if (FollowMicrosoftNamingConventionElement != null) {
			followMicrosoftNamingConvention_ = FollowMicrosoftNamingConventionElement.getBooleanAttribute("value", followMicrosoftNamingConvention);
		}
		followMicrosoftNamingConvention = followMicrosoftNamingConvention_;
		// DefaultParameterType
		String defaultParameterType_ = defaultParameterType;
		XmlElement DefaultParameterTypeElement = element.getChild(DefaultParameterTypeKey, 0);
		if (DefaultParameterTypeElement != null) {
			defaultParameterType_ = DefaultParameterTypeElement.getStringAttribute("value", defaultParameterType);
		}
		defaultParameterType = defaultParameterType_;
		// GenerateGlobalForNamespace
		boolean generateGlobalForNamespace_ = generateGlobalForNamespace;
		XmlElement GenerateGlobalForNamespaceElement = element.getChild(GenerateGlobalForNamespaceKey, 0);
		if (GenerateGlobalForNamespaceElement != null) {
			generateGlobalForNamespace_ = GenerateGlobalForNamespaceElement.getBooleanAttribute("value", generateGlobalForNamespace);
		}
		generateGlobalForNamespace = generateGlobalForNamespace_;
		// RootNamespace
		String rootNamespace_ = rootNamespace;
		XmlElement RootNamespaceElement = element.getChild(RootNamespaceKey, 0);
		if (RootNamespaceElement != null) {
			rootNamespace_ = RootNamespaceElement.getStringAttribute("value", rootNamespace);
		}
		rootNamespace = rootNamespace_;
		// AllowFromLinkedProject
		boolean allowFromLinkedProject_ = allowFromLinkedProject;
		XmlElement AllowFromLinkedProjectElement = element.getChild(AllowFromLinkedProjectKey, 0);
		if (AllowFromLinkedProjectElement != null) {
			allowFromLinkedProject_ = AllowFromLinkedProjectElement.getBooleanAttribute("value", allowFromLinkedProject);
		}
		// After the last assignment every field holds either its loaded value or the value it had
		// before the call; no change event has been fired for any of them.
		allowFromLinkedProject = allowFromLinkedProject_;
	}

}
