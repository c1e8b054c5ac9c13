/*
 * Keeps the Objective-C generator options as keyed values in the inherited settings store, through
 * writeString/readString, writeBoolean/readBoolean and writeByte/readByte. Each getter passes a
 * default that is returned when its key holds no value. One shared instance is created on first
 * use, and its constructor writes every option back so that each key holds a value from then on.
 * loadFrom copies each option from the registry's CodeGenerationPreferences into the store, and
 * saveTo copies them the other way. isCompatibleWith compares every option with another instance,
 * one field at a time.
 */
package objectivec.generator;

import com.vp.instantgenerator.objectivec.IObjectiveCTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.CodeGenerationPreferences;
import app.settings2.OptionsRegistry;

public class ObjectiveCOptions extends PartialSettings implements IObjectiveCTemplateConstant {
   
    /**
     * Single shared instance, created by the first getInstance call and returned by every later
     * call.
     */
    private static ObjectiveCOptions instance;
    
    private static final long VERSION_ID = -4632237811855629864L;
    
    /**
     * Everyone who calls this gets the same object, so a loadFrom or a setter call on it is seen
     * by every holder.
     */
    public static ObjectiveCOptions getInstance() {
        if (instance == null) 
            instance = new ObjectiveCOptions();
        return instance;
    }
    
    /**
     * The constructor is protected, so code outside the package and its subclasses reaches the
     * shared object only through getInstance.
     */
    protected ObjectiveCOptions() {
        super();
        // Write every option back so that the defaults are stored.
        setAttributePrefix(getAttributePrefix());
        // Each getter returns the stored value if the store already has one, and otherwise its
        // default. For example, the parameter prefix is written as "a" only when no value was
        // stored for it.
        setParameterPrefix(getParameterPrefix());
        // The allow-from-linked-project accessors are inherited, so their key and default are not
        // set in this class.
        setAllowFromLinkedProject(isAllowFromLinkedProject());
        setIndentation(getIndentation());
        setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
        setUnnamedAttribute(getUnnamedAttribute());
        setInvalidCharReplacement(getInvalidCharReplacement());
        setDefaultAttributeType(getDefaultAttributeType());
        setDefaultParameterType(getDefaultParameterType());
        setDefaultOperationReturnType(getDefaultOperationReturnType());
        setImplementAbstractOperations(isImplementAbstractOperations());
        setGenerateAssociationOperations(isGenerateAssociationOperations());
        setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
        setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
        setLocalVariablePrefix(getLocalVariablePrefix());
        setExplicitTypeInDeclaration(isExplicitTypeInDeclaration());
        setAssociationImplementation(getAssociationImplementation());
        setGenerateDependencies(isGenerateDependencies());
        setDefaultClassTypeNsobject(isDefaultClassTypeNsobject());
    }

    @Override
    public void loadFrom(OptionsRegistry registry) {
        // The preferences object is fetched from the registry each time, and the values are copied
        // in the same order that saveTo writes them back.
        CodeGenerationPreferences options = registry.getObjectiveCInstantGeneratorOptions();
        setAttributePrefix(options.getAttributePrefix());
        setParameterPrefix(options.getParameterPrefix());
        setAllowFromLinkedProject(options.getAllowFromLinkedProject());
        setIndentation(options.getIndentation());
        setGenerateUnnamedAttribute(options.getGenerateUnnamedAttribute());
        // The preferences side names this value UnnamedAttributeName, while this class stores it
        // under the key "unnamed-attribute".
        setUnnamedAttribute(options.getUnnamedAttributeName());
        setInvalidCharReplacement(options.getInvalidCharReplacement());
        setDefaultAttributeType(options.getDefaultAttributeType());
        setDefaultParameterType(options.getDefaultParameterType());
        setDefaultOperationReturnType(options.getDefaultOperationReturnType());
        setImplementAbstractOperations(options.getImplementAbstractOperations());
        setGenerateAssociationOperations(options.getGenerateAssociationOperations());
        setGenerateSimpleCollectionOperations(options.getGenerateSimpleCollectionOperations());
        setGenerateAdditionalCollectionOperations(options.getGenerateAdditionalCollectionOperations());
        setLocalVariablePrefix(options.getLocalVariablePrefix());
        setExplicitTypeInDeclaration(options.getExplicitTypeInDeclaration());
        setAssociationImplementation(options.getAssociationImplementation());
        setGenerateDependencies(options.getGenerateDependencies());
        setDefaultClassTypeNsobject(options.getDefaultClassTypeNsobject());
    }

    @Override
    public void saveTo(OptionsRegistry registry) {
        // Writes the same 19 options that loadFrom reads, so a saveTo followed by a loadFrom on
        // the same registry gives back the current values.
        CodeGenerationPreferences options = registry.getObjectiveCInstantGeneratorOptions();
        options.setAttributePrefix(getAttributePrefix());
        options.setParameterPrefix(getParameterPrefix());
        options.setAllowFromLinkedProject(isAllowFromLinkedProject());
        options.setIndentation(getIndentation());
        options.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
        options.setUnnamedAttributeName(getUnnamedAttribute());
        options.setInvalidCharReplacement(getInvalidCharReplacement());
        options.setDefaultAttributeType(getDefaultAttributeType());
        options.setDefaultParameterType(getDefaultParameterType());
        options.setDefaultOperationReturnType(getDefaultOperationReturnType());
        options.setImplementAbstractOperations(isImplementAbstractOperations());
        options.setGenerateAssociationOperations(isGenerateAssociationOperations());
        options.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
        options.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
        options.setLocalVariablePrefix(getLocalVariablePrefix());
        options.setExplicitTypeInDeclaration(isExplicitTypeInDeclaration());
        options.setAssociationImplementation(getAssociationImplementation());
        options.setGenerateDependencies(isGenerateDependencies());
        options.setDefaultClassTypeNsobject(isDefaultClassTypeNsobject());
    }
    
    /**
     * Each setter and its getter must use the same key string. If only one of them is changed, the
     * value that is written is never read back, and the getter keeps returning its default.
     */
    @Override
    public void setAttributePrefix(String prefix) {
        writeString("attribute-prefix", prefix);
    }
    
    @Override
    public String getAttributePrefix() {
        return readString("attribute-prefix", "_");
    }
    
    @Override
    public void setParameterPrefix(String prefix) {
        writeString("parameter-prefix", prefix);
    }
    
    @Override
    public String getParameterPrefix() {
        return readString("parameter-prefix", "a");
    }
    
    public void setIndentation(String indentation) {
        writeString("indentation", indentation);
    }
    
    public String getIndentation() {
        // The default is a single tab character, not spaces.
        return readString("indentation", "\t");
    }
    
    public void setGenerateUnnamedAttribute(boolean generate) {
        writeBoolean("generate-unnamed-attribute", generate);
    }
    
    public boolean isGenerateUnnamedAttribute() {
        return readBoolean("generate-unnamed-attribute", true);
    }
    
    public void setUnnamedAttribute(String name) {
        writeString("unnamed-attribute", name);
    }
    
    public String getUnnamedAttribute() {
        // The default includes the ${classname} token, which is the same string as
        // CLASSNAME_PLACEHOLDER in the options panel.
        return readString("unnamed-attribute", "Unnamed_${classname}_");
    }
    
    public void setInvalidCharReplacement(String replacement) {
        writeString("invalid-char-replacement", replacement);
    }
    
    public String getInvalidCharReplacement() {
        return readString("invalid-char-replacement", "_");
    }
    
    public void setDefaultAttributeType(String type) {
        writeString("default-attribute-type", type);
    }
    
    public String getDefaultAttributeType() {
        // Attribute and parameter types share the same default of "Object", but they are stored
        // under separate keys and can be set apart.
        return readString("default-attribute-type", "Object");
    }
    
    public void setDefaultParameterType(String type) {
        writeString("default-parameter-type", type);
    }
    
    public String getDefaultParameterType() {
        return readString("default-parameter-type", "Object");
    }
    
    public void setDefaultOperationReturnType(String type) {
        writeString("default-operation-return-type", type);
    }
    
    public String getDefaultOperationReturnType() {
        return readString("default-operation-return-type", "void");
    }
    
    public void setImplementAbstractOperations(boolean generate) {
        writeBoolean("implement-abstract-operations", generate);
    }
    
    public boolean isImplementAbstractOperations() {
        return readBoolean("implement-abstract-operations", true);
    }
    
    public void setGenerateAssociationOperations(boolean generate) {
        writeBoolean("generate-association-operations", generate);
    }
    
    public boolean isGenerateAssociationOperations() {
        return readBoolean("generate-association-operations", true);
    }

    public void setGenerateSimpleCollectionOperations(boolean generate) {
        writeBoolean("generate-simple-collection-operations", generate);
    }
    
    public boolean isGenerateSimpleCollectionOperations() {
        // Of the collection options, only simple collection operations default to off.
        return readBoolean("generate-simple-collection-operations", false);
    }
    
    public void setGenerateAdditionalCollectionOperations(boolean generate) {
        writeBoolean("generate-additional-collection-operations", generate);
    }
    
    public boolean isGenerateAdditionalCollectionOperations() {
        return readBoolean("generate-additional-collection-operations", true);
    }
    
    public void setLocalVariablePrefix(String prefix) {
        writeString("local-variable-prefix", prefix);
    }
    
    public String getLocalVariablePrefix() {
        return readString("local-variable-prefix", "l");
    }
    
    public void setExplicitTypeInDeclaration(boolean labeled) {
        writeBoolean("explicit-type-in-declaration", labeled);
    }
    
    public boolean isExplicitTypeInDeclaration() {
        return readBoolean("explicit-type-in-declaration", false);
    }
    
    /**
     * The byte is used by the options panel as a combo-box index: 0 selects "Array" and 1 selects
     * "NSMutableArray".
     */
    public void setAssociationImplementation(byte implementation) {
        writeByte("association-implementation", implementation);
    }
    
    public byte getAssociationImplementation() {
        // The default 0 selects the first combo entry.
        return readByte("association-implementation", (byte) 0);
    }
    
    public void setGenerateDependencies(boolean generate) {
        writeBoolean("generate-dependencies", generate);
    }
    
    public boolean isGenerateDependencies() {
        return readBoolean("generate-dependencies", true);
    }

    public void setDefaultClassTypeNsobject(boolean nsobject) {
        writeBoolean("default-class-type-nsobject", nsobject);
    }
    
    public boolean isDefaultClassTypeNsobject() {
        return readBoolean("default-class-type-nsobject", false);
    }
    
    /**
     * Returns false for a blank argument, for one that is not an ObjectiveCOptions, or as soon as
     * any option differs. Strings are compared with ObjectUtil.equalStrings, and booleans and the
     * byte with !=. Because both sides read through the getters, two instances that store nothing
     * for a key still match on that key's default.
     */
    @Override
    public boolean isCompatibleWith(PartialSettings settings) {
        if (ObjectUtil.isBlank(settings)) return false;
        // A subclass instance passes this check and is then compared on these options only.
        if (!(settings instanceof ObjectiveCOptions)) return false;
        ObjectiveCOptions options = (ObjectiveCOptions)settings;
        if (!ObjectUtil.equalStrings(getAttributePrefix(), options.getAttributePrefix())) return false;
        if (!ObjectUtil.equalStrings(getParameterPrefix(), options.getParameterPrefix())) return false;
        if (isAllowFromLinkedProject() != options.isAllowFromLinkedProject()) return false;
        if (!ObjectUtil.equalStrings(getIndentation(), options.getIndentation())) return false;
        if (isGenerateUnnamedAttribute() != options.isGenerateUnnamedAttribute()) return false;
        if (!ObjectUtil.equalStrings(getUnnamedAttribute(), options.getUnnamedAttribute())) return false;
        if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), options.getInvalidCharReplacement())) return false;
        if (!ObjectUtil.equalStrings(getDefaultAttributeType(), options.getDefaultAttributeType())) return false;
        if (!ObjectUtil.equalStrings(getDefaultParameterType(), options.getDefaultParameterType())) return false;
        if (!ObjectUtil.equalStrings(getDefaultOperationReturnType(), options.getDefaultOperationReturnType())) return false;
        if (isImplementAbstractOperations() != options.isImplementAbstractOperations()) return false;
        if (isGenerateAssociationOperations() != options.isGenerateAssociationOperations()) return false;
        if (isGenerateSimpleCollectionOperations() != options.isGenerateSimpleCollectionOperations()) return false;
        if (isGenerateAdditionalCollectionOperations() != options.isGenerateAdditionalCollectionOperations()) return false;
        if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), options.getLocalVariablePrefix())) return false;
        if (isExplicitTypeInDeclaration() != options.isExplicitTypeInDeclaration()) return false;
        if (getAssociationImplementation() != options.getAssociationImplementation()) return false;
        if (isGenerateDependencies() != options.isGenerateDependencies()) return false;
        if (isDefaultClassTypeNsobject() != options.isDefaultClassTypeNsobject()) return false;
        // The only way to get true is for all 19 options to match.
        return true;
    }

}
