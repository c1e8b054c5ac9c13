/*
 * Holds the VB.NET generator settings as one shared key-value object; most getters read a key with
 * a default, and each setter writes through the inherited put methods. loadFrom copies values from
 * the registry's VB.NET preference block into the keys, and saveTo copies them back. The option
 * panels read and write the same keys through these getters and setters. isCompatibleWith compares
 * the stored values of two instances, and the association setting is normalised to 0, 1 or 2
 * whenever it crosses to or from the preferences.
 */
package dotnet.vbnet.options;

import com.vp.instantgenerator.dotnet.DotNetGeneratorOption;

import app.codegen3.PartialSettings;
import app.preferences.CodeGenPreferences4;
import app.settings2.OptionsRegistry;

public class VBNetOptions extends PartialSettings implements DotNetGeneratorOption {
    private static final long serialVersionUID = 4746320971696428737L;

    /**
     * Created lazily on the first getInstance call; the private constructor makes this the only
     * instance, shared by the generator and its panels.
     */
    private static VBNetOptions instance = null;

    public static VBNetOptions getInstance() {
        if (instance == null) {
            instance = new VBNetOptions();
        }

        return instance;
    }

    private VBNetOptions() {
    }

    @Override
    public void loadFrom(OptionsRegistry control) {
        final CodeGenPreferences4 preferences = control.getVbDotNetInstantGeneratorOptions();

        this.setAttributePrefix(preferences.getAttributePrefix());
        this.setParameterPrefix(preferences.getParameterPrefix());
        this.setAllowFromLinkedProject(preferences.isAllowFromLinkedProject());

        this.setDefaultAttributeType(preferences.getDefaultAttributeType());
        this.setDefaultParameterType(preferences.getDefaultParameterType());
        this.setFollowMSNamingConvention(preferences.isFollowMicrosoftNamingConvention());

        // Any stored value other than 1 or 2 becomes 0, e.g. a stored 7 loads as 0 (array), so the
        // panel's combo always receives an index it has.
        switch (preferences.getAssociationImplementation()) {
        case 1:
            this.setAssociationImplementation(1);
            break;
        case 2:
            this.setAssociationImplementation(2);
            break;
        default:
            this.setAssociationImplementation(0);
            break;
        }

        this.setCreateFolderForPackage(preferences.isCreateFolderForPackage());
        this.setGenerateGlobalForNamespace(preferences.isGenerateGlobalForNamespace());
        this.setRootNamespace(preferences.getRootNamespace());
    }

    @Override
    public void saveTo(OptionsRegistry control) {
        final CodeGenPreferences4 preferences = control.getVbDotNetInstantGeneratorOptions();

        preferences.setAttributePrefix(this.getAttributePrefix());
        preferences.setParameterPrefix(this.getParameterPrefix());
        preferences.setAllowFromLinkedProject(this.isAllowFromLinkedProject());

        preferences.setDefaultAttributeType(this.getDefaultAttributeType());
        // Written from getDefaultOperationReturnType, which in this class always returns null.
        preferences.setDefaultFunctionReturnType(this.getDefaultOperationReturnType());
        preferences.setDefaultParameterType(this.getDefaultParameterType());
        preferences.setFollowMicrosoftNamingConvention(this.isFollowingMSNamingConvention());

        // Applies the same mapping on the way out before narrowing to byte, so an int such as 300
        // set through setAssociationImplementation is saved as 0 rather than wrapping to 44.
        switch (this.getAssociationImplementation()) {
        case 1:
            preferences.setAssociationImplementation((byte) 1);
            break;
        case 2:
            preferences.setAssociationImplementation((byte) 2);
            break;
        default:
            preferences.setAssociationImplementation((byte) 0);
            break;
        }

        preferences.setCreateFolderForPackage(this.isCreateFolderForPackage());
        preferences.setGenerateGlobalForNamespace(this.isGenerateGlobalForNamespace());
        preferences.setRootNamespace(this.getRootNamespace());
    }

    /**
     * A value is read back only by a getter that uses the same key constant, so changing a key
     * string makes later reads fall back to the default.
     */
    public static final String ATTRIBUTE_PREFIX_KEY = "attribute-prefix";

    public static final String PARAMETER_PREFIX_KEY = "parameter-prefix";

    public static final String DEFAULT_ATTRIBUTE_TYPE_KEY = "default-attribute-type";
    public static final String DEFAULT_PARAMETER_TYPE_KEY = "default-parameter-type";
    public static final String ASSOCIATION_IMPLEMENTATION_KEY = "association-implmentation";
    public static final String CREATE_FOLDER_FOR_PACKAGE_KEY = "create-folder-for-package";
    public static final String AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY = "auto-implement-abstract-method";
    public static final String FOLLOW_MS_NAMING_CONVENTION_KEY = "follow-ms-naming-convention";
    public static final String GENERATE_GLOBAL_FOR_NAMESPACE_KEY = "generate-global-for-namespace";
    public static final String ROOT_NAMESPACE_KEY = "root-namespace";

    // 0 = array, 1 = ArrayList, 2 = generic List
    public int getAssociationImplementation() {
        // Returns 0 when the key was never written.
        return this.getInt(ASSOCIATION_IMPLEMENTATION_KEY, 0);
    }

    public void setAssociationImplementation(int associationImplementation) {
        this.putInt(ASSOCIATION_IMPLEMENTATION_KEY, associationImplementation);
    }

    @Override
    public String getAttributePrefix() {
        // When keys are unset, the defaults are "_" for the attribute prefix, "a" for the
        // parameter prefix, "String" for the default attribute type and "Object" for the default
        // parameter type.
        return this.getString(ATTRIBUTE_PREFIX_KEY, "_");
    }

    @Override
    public void setAttributePrefix(String prefix) {
        this.putString(ATTRIBUTE_PREFIX_KEY, prefix);
    }

    public String getDefaultAttributeType() {
        return this.getString(DEFAULT_ATTRIBUTE_TYPE_KEY, "String");
    }

    public void setDefaultAttributeType(String type) {
        this.putString(DEFAULT_ATTRIBUTE_TYPE_KEY, type);
    }

    @Override
    public String getParameterPrefix() {
        return this.getString(PARAMETER_PREFIX_KEY, "a");
    }

    @Override
    public void setParameterPrefix(String prefix) {
        this.putString(PARAMETER_PREFIX_KEY, prefix);
    }

    public boolean isAutoImplementAbstractMethod() {
        // Defaults to true when unset.
        return this.getBoolean(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, true);
    }

    public void setAutoImplementAbstractMethod(boolean value) {
        this.putBoolean(AUTO_IMPLEMENT_ABSTRACT_METHOD_KEY, value);
    }

    public boolean isCreateFolderForPackage() {
        return this.getBoolean(CREATE_FOLDER_FOR_PACKAGE_KEY, false);
    }

    public void setCreateFolderForPackage(boolean createFolderForPackage) {
        this.putBoolean(CREATE_FOLDER_FOR_PACKAGE_KEY, createFolderForPackage);
    }

    public void setGenerateGlobalForNamespace(boolean generateGlobal) {
        this.putBoolean(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, generateGlobal);
    }

    public boolean isGenerateGlobalForNamespace() {
        return this.getBoolean(GENERATE_GLOBAL_FOR_NAMESPACE_KEY, false);
    }

    public void setRootNamespace(String rootNamespace) {
        this.putString(ROOT_NAMESPACE_KEY, rootNamespace);
    }

    public String getRootNamespace() {
        return this.getString(ROOT_NAMESPACE_KEY, "");
    }

    @Override
    public boolean isCompatibleWith(PartialSettings settings) {
        if (!(settings instanceof VBNetOptions)) {
            return false;
        }

        final VBNetOptions options = (VBNetOptions) settings;

        boolean result = true;

        result &= this.getAttributePrefix().equals(options.getAttributePrefix());
        result &= this.getParameterPrefix().equals(options.getParameterPrefix());
        result &= this.isAllowFromLinkedProject() == options.isAllowFromLinkedProject();
        result &= this.getDefaultAttributeType().equals(options.getDefaultAttributeType());
        // Appending "" turns a null return type into the string "null", so equals can be called
        // even when both sides return null: "null".equals("null") is true.
        result &= (this.getDefaultOperationReturnType() + "").equals(options.getDefaultOperationReturnType() + "");
        result &= this.getDefaultParameterType().equals(options.getDefaultParameterType());
        result &= this.getAssociationImplementation() == options.getAssociationImplementation();
        result &= this.isCreateFolderForPackage() == options.isCreateFolderForPackage();
        result &= this.isFollowingMSNamingConvention() == options.isFollowingMSNamingConvention();
        result &= this.isGenerateGlobalForNamespace() == options.isGenerateGlobalForNamespace();
        result &= this.getRootNamespace().equals(options.getRootNamespace());

        return result;
    }

    public boolean isFollowingMSNamingConvention() {
        // Defaults to true, so on first use both panels show the prefix fields disabled.
        return this.getBoolean(FOLLOW_MS_NAMING_CONVENTION_KEY, true);
    }

    public void setFollowMSNamingConvention(boolean value) {
        this.putBoolean(FOLLOW_MS_NAMING_CONVENTION_KEY, value);
    }

    public String getDefaultOperationReturnType() {
        // Always null; this class has no key or setter for the operation return type.
        return null;
    }

    public String getDefaultParameterType() {
        return this.getString(DEFAULT_PARAMETER_TYPE_KEY, "Object");
    }

    public void setDefaultParameterType(String defaultParameterType) {
        this.putString(DEFAULT_PARAMETER_TYPE_KEY, defaultParameterType);
    }

    public boolean isAutoImplementedProperties() {
        // Fixed at false, with no key or setter backing it.
        return false;
    }

    public boolean isDotNet4DefaultValue() {
        // Also fixed at false, with no key or setter backing it.
        return false;
    }
}
