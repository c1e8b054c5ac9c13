/*
 * Holds the C# generator settings as keyed values in the inherited PartialSettings store, and
 * getInstance hands out one shared instance. Each getter reads its key with a fixed default, and
 * each setter writes that key back. loadFrom and saveTo copy the values between this store and the
 * C# preferences object taken from an OptionsRegistry. isCompatibleWith compares two instances
 * setting by setting. The option panels in this package read and write the same instance through
 * their loadSettings and saveSettings methods.
 */
package v.csharp;

import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;

import app.codegen3.PartialSettings;
import app.preferences.CodeGenPreferences6;
import app.settings2.OptionsRegistry;

public class CSharpGeneratorOption extends PartialSettings implements DotNetGeneratorOption {

	/**
	 * Created on the first getInstance call. CSharpLanguage returns it both as its selection and
	 * as its generator options, so values written through one are seen by the other.
	 */
	private static CSharpGeneratorOption instance;

	private static final long serialVersionUID = -7346193952954440890L;

	/**
	 * Keys under which the settings are read and written. Each getter and setter below uses one of
	 * these constants, so both directions of a setting stay tied to the same string.
	 */
	public static final String ATTRIBUTE_PREFIX_KEY = "attribute-prefix";

	public static final String PARAMETER_PREFIX_KEY = "parameter-prefix";

	public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "default-attribute-type";

	public static final String DEFAULT_PARAMETER_TYPE_KEY = "default-parameter-type";

	public static final String DEFAULT_OPERATION_RETURN_TYPE_KEY = "default-operation-return-type";

	public static final String ASSOCIATION_IMPLEMENTATION_KEY = "association-implmentation";

	public static final String CREATE_FOLDER_FOR_PACKAGE_KEY = "create-folder-for-package";

	public static final String AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY = "auto-implement-abstract-method";

	public static final String FOLLOW_MS_NAMING_CONVENTION_KEY = "follow-ms-naming-convention";

	public static final String GENERATE_GLOBAL_FOR_NAMESPACE_KEY = "generate-global-for-namespace";

	public static final String AUTO_IMPLEMENTED_PROPERTIES_KEY = "auto-implemented-properties";

	public static final String GENERATE_IMPORT_DEPENDENCIES_KEY = "generate-import-dependencies";

	public static final String DOT_NET_4_DEFAULT_VALUE_KEY = "dot-net-4-default-value";
	

	/**
	 * Builds the instance lazily on the first call; every later call returns that same object.
	 */
	public static CSharpGeneratorOption getInstance() {
		if (instance == null) {
			instance = new CSharpGeneratorOption();
		}

		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CSharpGeneratorOption() {
	}

	@Override
	public void loadFrom(OptionsRegistry registry) {
		CodeGenPreferences6 options = registry.getCSharpInstantGeneratorOptions();

		this.setAttributePrefix(options.getAttributePrefix());
		this.setParameterPrefix(options.getParameterPrefix());
		this.setAllowFromLinkedProject(options.getAllowFromLinkedProject());
		this.setDefaultAttributeType(options.getDefaultAttributeType());
		this.setDefaultParameterType(options.getDefaultParameterType());
		this.setDefaultOperationReturnType(options.getDefaultOperationReturnType());
		this.setFollowingMSNamingConvention(options.getFollowMicrosoftNamingConvention());
		// Narrows the stored association choice to 0, 1 or 2. Values 1 and 2 pass through, and
		// anything else (for example 7) becomes 0. This matches the three entries of
		// CSharpOptionsPanel.associationTypes.
		switch (options.getAssociationImplementation()) {
		case 1:
			this.setAssociationImplementation(1);
			break;
		case 2:
			this.setAssociationImplementation(2);
			break;
		default:
			this.setAssociationImplementation(0);
		}

		this.setCreateFolderForPackage(options.getCreateFolderForPackage());

		this.setGenerateGlobalForNamespace(options.getGenerateGlobalForNamespace());

		this.setAutoImplementedProperties(options.getAutoImplementedProperties());
		this.setGenerateImportDependencies(options.getGenerateDependencies());
		this.setDotNet4DefaultValue(options.getDotNet4DefaultValue());
	}

	@Override
	public void saveTo(OptionsRegistry registry) {
		CodeGenPreferences6 options = registry.getCSharpInstantGeneratorOptions();

		options.setAttributePrefix(this.getAttributePrefix());
		options.setParameterPrefix(this.getParameterPrefix());
		options.setAllowFromLinkedProject(this.isAllowFromLinkedProject());
		options.setDefaultAttributeType(this.getDefaultAttributeType());
		options.setDefaultParameterType(this.getDefaultParameterType());
		options.setDefaultOperationReturnType(this.getDefaultOperationReturnType());
		options.setFollowMicrosoftNamingConvention(this.isFollowingMSNamingConvention());
		// Applies the same narrowing as loadFrom, then casts to the byte that the preferences
		// setter takes; a held value of 3 is written as 0.
		switch (this.getAssociationImplementation()) {
		case 1:
			options.setAssociationImplementation((byte) 1);
			break;
		case 2:
			options.setAssociationImplementation((byte) 2);
			break;
		default:
			options.setAssociationImplementation((byte) 0);
		}
		options.setCreateFolderForPackage(this.isCreateFolderForPackage());
		options.setGenerateGlobalForNamespace(this.isGenerateGlobalForNamespace());
		options.setAutoImplementedProperties(this.isAutoImplementedProperties());
		options.setGenerateDependencies(this.isGenerateImportDependencies());
		options.setDotNet4DefaultValue(this.isDotNet4DefaultValue());
	}

	/**
	 * The default passed to readInt is 0, the first association entry.
	 */
	public int getAssociationImplementation() {
		return readInt(ASSOCIATION_IMPLEMENTATION_KEY, 0);
	}

	/**
	 * Has no range check, so any int is stored and returned by the getter; only loadFrom and
	 * saveTo narrow the value to 0, 1 or 2.
	 */
	public void setAssociationImplementation(int addType) {
		writeInt(ASSOCIATION_IMPLEMENTATION_KEY, addType);
	}

	@Override
	public String getAttributePrefix() {
		return readString(ATTRIBUTE_PREFIX_KEY, "_");
	}

	@Override
	public void setAttributePrefix(String attributePrefix) {
		writeString(ATTRIBUTE_PREFIX_KEY, attributePrefix);
	}

	/**
	 * The default types are "string" for attributes, "object" for parameters and "void" for
	 * operation returns.
	 */
	public String getDefaultAttributeType() {
		return readString(DEFAULT_ATTRIBUTE_TYPE_KEY, "string");
	}

	public void setDefaultAttributeType(String value) {
		writeString(DEFAULT_ATTRIBUTE_TYPE_KEY, value);
	}

	public String getDefaultOperationReturnType() {
		return readString(DEFAULT_OPERATION_RETURN_TYPE_KEY, "void");
	}

	public void setDefaultOperationReturnType(String value) {
		writeString(DEFAULT_OPERATION_RETURN_TYPE_KEY, value);
	}

	@Override
	public String getParameterPrefix() {
		return readString(PARAMETER_PREFIX_KEY, "a");
	}

	@Override
	public void setParameterPrefix(String parameterPrefix) {
		writeString(PARAMETER_PREFIX_KEY, parameterPrefix);
	}

	/**
	 * Defaults to true, as does the naming convention flag; every other boolean setting here
	 * defaults to false.
	 */
	public boolean isAutoImplementAbstractMethod() {
		return readBoolean(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, true);
	}

	public void setAutoImplementAbstractMethod(boolean value) {
		writeBoolean(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, value);
	}

	public boolean isCreateFolderForPackage() {
		return readBoolean(CREATE_FOLDER_FOR_PACKAGE_KEY, false);
	}

	public void setCreateFolderForPackage(boolean value) {
		writeBoolean(CREATE_FOLDER_FOR_PACKAGE_KEY, value);
	}

	public boolean isFollowingMSNamingConvention() {
		return readBoolean(FOLLOW_MS_NAMING_CONVENTION_KEY, true);
	}

	public void setFollowingMSNamingConvention(boolean value) {
		writeBoolean(FOLLOW_MS_NAMING_CONVENTION_KEY, value);
	}

	public void setGenerateGlobalForNamespace(boolean value) {
		writeBoolean(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, value);
	}

	public boolean isGenerateGlobalForNamespace() {
		return readBoolean(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, false);
	}

	public void setAutoImplementedProperties(boolean value) {
		writeBoolean(AUTO_IMPLEMENTED_PROPERTIES_KEY, value);
	}

	public boolean isAutoImplementedProperties() {
		return readBoolean(AUTO_IMPLEMENTED_PROPERTIES_KEY, false);
	}

	public void setGenerateImportDependencies(boolean value) {
		writeBoolean(GENERATE_IMPORT_DEPENDENCIES_KEY, value);
	}

	public boolean isGenerateImportDependencies() {
		return readBoolean(GENERATE_IMPORT_DEPENDENCIES_KEY, false);
	}

	public void setDotNet4DefaultValue(boolean value) {
		writeBoolean(DOT_NET_4_DEFAULT_VALUE_KEY, value);
	}

	public boolean isDotNet4DefaultValue() {
		return readBoolean(DOT_NET_4_DEFAULT_VALUE_KEY, false);
	}

	@Override
	public boolean isCompatibleWith(PartialSettings selection) {
		if (!(selection instanceof CSharpGeneratorOption)) {
			return false;
		}
		CSharpGeneratorOption option = (CSharpGeneratorOption) selection;
		boolean compatible = true;

		// The non-short-circuit & still evaluates every getter on both sides. Because == binds
		// tighter than &, each boolean line reads as compatible & (a == b). One differing setting,
		// such as an attribute prefix of "_" against "m_", makes the whole result false.
		compatible = compatible & this.getAttributePrefix().equals(option.getAttributePrefix());
		compatible = compatible & this.getParameterPrefix().equals(option.getParameterPrefix());
		compatible = compatible & this.isAllowFromLinkedProject() == option.isAllowFromLinkedProject();
		compatible = compatible & this.getDefaultAttributeType().equals(option.getDefaultAttributeType());
		compatible = compatible & this.getDefaultParameterType().equals(option.getDefaultParameterType());
		compatible = compatible & this.getDefaultOperationReturnType().equals(option.getDefaultOperationReturnType());
		compatible = compatible & this.getAssociationImplementation() == option.getAssociationImplementation();
		compatible = compatible & this.isCreateFolderForPackage() == option.isCreateFolderForPackage();
		compatible = compatible & this.isFollowingMSNamingConvention() == option.isFollowingMSNamingConvention();
		compatible = compatible & this.isGenerateGlobalForNamespace() == option.isGenerateGlobalForNamespace();
		compatible = compatible & this.isAutoImplementedProperties() == option.isAutoImplementedProperties();
		compatible = compatible & this.isGenerateImportDependencies() == option.isGenerateImportDependencies();
		compatible = compatible & this.isDotNet4DefaultValue() == option.isDotNet4DefaultValue();

		return compatible;
	}

	public String getDefaultParameterType() {
		return readString(DEFAULT_PARAMETER_TYPE_KEY, "object");
	}

	public void setDefaultParameterType(String value) {
		writeString(DEFAULT_PARAMETER_TYPE_KEY, value);
	}

}
