/*
 * Holds the Objective-C code generation options as string and boolean values under fixed keys,
 * using the readString, writeString, readBoolean and writeBoolean helpers; each getter in this
 * class names its fallback value. getInstance returns a lazily created shared instance. loadFrom
 * copies all fourteen options in from the registry's Objective-C preferences, and saveTo copies
 * them back out; isCompatibleWith compares the same fourteen between two instances. Adding an
 * option means updating the constructor, loadFrom, saveTo, isCompatibleWith and the panels'
 * loadSettings and saveSettings together.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.IObjectiveC2TemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.CodeGenerationPreferences;
import app.settings2.OptionsRegistry;

/**
 * Uses the allow-from-linked-project accessors without declaring them, so they come from
 * PartialSettings or IObjectiveC2TemplateConstant.
 */
public class ObjectiveC2Settings extends PartialSettings implements IObjectiveC2TemplateConstant {
    private static final long serialVersionUID = -4632237811855629864L;

    /**
     * Created on the first getInstance call and reused by every later call; nothing in this class
     * resets it.
     */
    private static ObjectiveC2Settings sharedInstance = null;

    /**
     * Return shared instance of ObjectiveC2Settings.
     *
     * @return shared instance of ObjectiveC2Settings
     */
    public static ObjectiveC2Settings getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ObjectiveC2Settings();
        }
        return sharedInstance;
    }

    /**
     * Default constructor. Use getInstance to get singleton object.
     */
    protected ObjectiveC2Settings() {
        // Each setter is fed its own getter, so each key read here is written with its current
        // value or the getter's fallback. For example, attribute-prefix gets "_" and indentation
        // gets a tab character.
        setAttributePrefix(getAttributePrefix());
        setParameterPrefix(getParameterPrefix());
        setAllowFromLinkedProject(isAllowFromLinkedProject());
        setIndentation(getIndentation());
        setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
        setUnnamedAttribute(getUnnamedAttribute());
        setInvalidCharReplacement(getInvalidCharReplacement());
        setDefaultAttributeType(getDefaultAttributeType());
        setDefaultParameterType(getDefaultParameterType());
        setDefaultOperationReturnType(getDefaultOperationReturnType());
        setImplementAbstractOperations(isImplementAbstractOperations());
        setLocalVariablePrefix(getLocalVariablePrefix());
        setGenerateDependencies(isGenerateDependencies());
        setDefaultClassTypeNsobject(isDefaultClassTypeNsobject());
    }

    /**
     * Load from the shared code generation preferences.
     *
     * @param registry The options repository registry.
     */
    @Override
    public void loadFrom(OptionsRegistry registry) {
        // All values come from the registry's Objective-C instant-generator options object. The
        // unnamed attribute maps to getUnnamedAttributeName rather than to a getter with a
        // matching name.
        CodeGenerationPreferences prefs = registry.getObjectiveCInstantGeneratorOptions();
        setAttributePrefix(prefs.getAttributePrefix());
        setParameterPrefix(prefs.getParameterPrefix());
        setAllowFromLinkedProject(prefs.getAllowFromLinkedProject());
        setIndentation(prefs.getIndentation());
        setGenerateUnnamedAttribute(prefs.getGenerateUnnamedAttribute());
        setUnnamedAttribute(prefs.getUnnamedAttributeName());
        setInvalidCharReplacement(prefs.getInvalidCharReplacement());
        setDefaultAttributeType(prefs.getDefaultAttributeType());
        setDefaultParameterType(prefs.getDefaultParameterType());
        setDefaultOperationReturnType(prefs.getDefaultOperationReturnType());
        setImplementAbstractOperations(prefs.getImplementAbstractOperations());
        setLocalVariablePrefix(prefs.getLocalVariablePrefix());
        setGenerateDependencies(prefs.getGenerateDependencies());
        setDefaultClassTypeNsobject(prefs.getDefaultClassTypeNsobject());
    }

    /**
     * Save to the shared code generation preferences.
     *
     * @param registry The options repository registry.
     */
    @Override
    public void saveTo(OptionsRegistry registry) {
        // Mirrors loadFrom, writing to the same preferences object in the same order, with
        // setUnnamedAttributeName receiving getUnnamedAttribute.
        CodeGenerationPreferences prefs = registry.getObjectiveCInstantGeneratorOptions();
        prefs.setAttributePrefix(this.getAttributePrefix());
        prefs.setParameterPrefix(this.getParameterPrefix());
        prefs.setAllowFromLinkedProject(this.isAllowFromLinkedProject());
        prefs.setIndentation(this.getIndentation());
        prefs.setGenerateUnnamedAttribute(this.isGenerateUnnamedAttribute());
        prefs.setUnnamedAttributeName(this.getUnnamedAttribute());
        prefs.setInvalidCharReplacement(this.getInvalidCharReplacement());
        prefs.setDefaultAttributeType(this.getDefaultAttributeType());
        prefs.setDefaultParameterType(this.getDefaultParameterType());
        prefs.setDefaultOperationReturnType(this.getDefaultOperationReturnType());
        prefs.setImplementAbstractOperations(this.isImplementAbstractOperations());
        prefs.setLocalVariablePrefix(this.getLocalVariablePrefix());
        prefs.setGenerateDependencies(this.isGenerateDependencies());
        prefs.setDefaultClassTypeNsobject(this.isDefaultClassTypeNsobject());
    }

    /**
     * Set the value of attribute prefix.
     *
     * @param value The value of attribute prefix.
     */
    @Override
    public void setAttributePrefix(String value) {
        // This key must match the one in getAttributePrefix; both use "attribute-prefix".
        this.writeString("attribute-prefix", value);
    }

    /**
     * Return the value of attribute prefix.
     *
     * @return The value of attribute prefix.
     */
    @Override
    public String getAttributePrefix() {
        // The second argument "_" is the fallback handed to readString.
        return this.readString("attribute-prefix", "_");
    }

    /**
     * Set the value of parameter prefix.
     *
     * @param value The value of parameter prefix.
     */
    @Override
    public void setParameterPrefix(String value) {
        this.writeString("parameter-prefix", value);
    }

    /**
     * Return the value of parameter prefix.
     *
     * @return The value of parameter prefix.
     */
    @Override
    public String getParameterPrefix() {
        // The fallback parameter prefix is "a".
        return this.readString("parameter-prefix", "a");
    }

    public void setIndentation(String value) {
        this.writeString("indentation", value);
    }

    /**
     * Indentation is stored as real tab characters; ObjectiveC2SettingsPanel shows each tab as
     * <TAB> and converts the token back on save.
     */
    public String getIndentation() {
        String defaultIndentation = "\t";
        return this.readString("indentation", defaultIndentation);
    }

    public void setGenerateUnnamedAttribute(boolean value) {
        this.writeBoolean("generate-unnamed-attribute", value);
    }

    public boolean isGenerateUnnamedAttribute() {
        // Through the panel's checkbox, this value decides whether the unnamed-attribute field and
        // the Classname button are enabled after loadSettings.
        return this.readBoolean("generate-unnamed-attribute", true);
    }

    public void setUnnamedAttribute(String value) {
        this.writeString("unnamed-attribute", value);
    }

    public String getUnnamedAttribute() {
        // The default name keeps the ${classname} placeholder that ClassnameInsertListener
        // inserts: "Unnamed_${classname}_".
        return this.readString("unnamed-attribute", "Unnamed_${classname}_");
    }

    public void setInvalidCharReplacement(String value) {
        this.writeString("invalid-char-replacement", value);
    }

    public String getInvalidCharReplacement() {
        // The fallback replacement is "_"; the value is stored as given, with no length check
        // here.
        return this.readString("invalid-char-replacement", "_");
    }

    public void setDefaultAttributeType(String value) {
        this.writeString("default-attribute-type", value);
    }

    public String getDefaultAttributeType() {
        // Attribute and parameter types fall back to "Object". The panel checks only these two
        // with ObjectiveC2Utilities.isVoidType, while the return type below falls back to "void".
        return this.readString("default-attribute-type", "Object");
    }

    public void setDefaultParameterType(String value) {
        this.writeString("default-parameter-type", value);
    }

    public String getDefaultParameterType() {
        return this.readString("default-parameter-type", "Object");
    }

    public void setDefaultOperationReturnType(String value) {
        this.writeString("default-operation-return-type", value);
    }

    public String getDefaultOperationReturnType() {
        return this.readString("default-operation-return-type", "void");
    }

    public void setImplementAbstractOperations(boolean value) {
        this.writeBoolean("implement-abstract-operations", value);
    }

    public boolean isImplementAbstractOperations() {
        return this.readBoolean("implement-abstract-operations", true);
    }

    public void setLocalVariablePrefix(String value) {
        this.writeString("local-variable-prefix", value);
    }

    public String getLocalVariablePrefix() {
        return this.readString("local-variable-prefix", "l");
    }

    public void setGenerateDependencies(boolean value) {
        this.writeBoolean("generate-dependencies", value);
    }

    public boolean isGenerateDependencies() {
        return this.readBoolean("generate-dependencies", true);
    }

    public void setDefaultClassTypeNsobject(boolean value) {
        this.writeBoolean("default-class-type-nsobject", value);
    }

    public boolean isDefaultClassTypeNsobject() {
        // Of the boolean options in this class, this is the only one that falls back to false.
        return this.readBoolean("default-class-type-nsobject", false);
    }

    @Override
    public boolean isCompatibleWith(PartialSettings partialSettings) {
        // Returns false for a blank or non-ObjectiveC2Settings argument. Otherwise it compares the
        // fourteen options in the same order as loadFrom and stops at the first difference.
        ObjectiveC2Settings other = null;
        if (ObjectUtil.isBlank((Object) partialSettings)) {
            return false;
        } else if (!(partialSettings instanceof ObjectiveC2Settings)) {
            return false;
        } else {
            other = (ObjectiveC2Settings)partialSettings;
            // Strings are compared with ObjectUtil.equalStrings and booleans with !=. For example,
            // prefixes "_" and "m" make the result false without checking any later option.
            if (!ObjectUtil.equalStrings(this.getAttributePrefix(), other.getAttributePrefix())) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getParameterPrefix(), other.getParameterPrefix())) {
                return false;
            } else if (this.isAllowFromLinkedProject() != other.isAllowFromLinkedProject()) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getIndentation(), other.getIndentation())) {
                return false;
            } else if (this.isGenerateUnnamedAttribute() != other.isGenerateUnnamedAttribute()) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getUnnamedAttribute(), other.getUnnamedAttribute())) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getInvalidCharReplacement(), other.getInvalidCharReplacement())) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getDefaultAttributeType(), other.getDefaultAttributeType())) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getDefaultParameterType(), other.getDefaultParameterType())) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getDefaultOperationReturnType(), other.getDefaultOperationReturnType())) {
                return false;
            } else if (this.isImplementAbstractOperations() != other.isImplementAbstractOperations()) {
                return false;
            } else if (!ObjectUtil.equalStrings(this.getLocalVariablePrefix(), other.getLocalVariablePrefix())) {
                return false;
            } else if (this.isGenerateDependencies() != other.isGenerateDependencies()) {
                return false;
            } else if (this.isDefaultClassTypeNsobject() != other.isDefaultClassTypeNsobject()) {
                return false;
            }

            // Reached only when every comparison above matched.
            return true;
        }
    }
}
