package app.cplusplus.generator;

import com.vp.instantgenerator.cplusplus.ICPlusPlusTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.settings2.OptionsRegistry;
import app.preferences.CodeGenPreferences5;

/**
 * CppTemplateSettings contains options for C++ Instant Generator.
 */
public class CppTemplateSettings extends PartialSettings implements
        ICPlusPlusTemplateConstant {
    /**
     * This is <code>CppTemplateSettings</code> class's singleton instance.
     */
    private static CppTemplateSettings instance;

    /**
     * Returns CppTemplateSettings instance.
     * 
     * @return the CppTemplateSettings instance
     */
    public static CppTemplateSettings getInstance() {
        // Lazy and unsynchronised. Concurrent first calls from different threads could create two
        // instances.
        if (instance == null) {
            instance = new CppTemplateSettings();
        }

        return instance;
    }

    /*
     * Constructs a default <code> CppTemplateSettings </code>.
     */
    protected CppTemplateSettings() {
        // Writes each getter's value back through its setter. A key with no stored value therefore
        // gets its default persisted. The list must stay in step with loadFrom, saveTo and
        // isCompatibleWith.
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
        setGenerateAssociationOperations(isGenerateAssociationOperations());
        setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
        setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
        setLocalVariablePrefix(getLocalVariablePrefix());
        setHeaderFileExtension(getHeaderFileExtension());
        setSourceFileExtension(getSourceFileExtension());
        setAssociationImplementation(getAssociationImplementation());
        setStandard(getStandard());
        setCPlusPlusTemplate(isCPlusPlusTemplate());
        setPointerForComposition(isPointerForComposition());
        setForceFirstAttributeCharacterToLowerCase(isForceFirstAttributeCharacterToLowerCase());
        setForceFirstOperationCharacterToLowerCase(isForceFirstOperationCharacterToLowerCase());
        setForceFirstParameterCharacterToLowerCase(isForceFirstParameterCharacterToLowerCase());
        setFolderStructureFollowPackage(isFolderStructureFollowPackage());
        setGroupByVisibility(isGroupByVisibility());
        setGenerateDependencies(isGenerateDependencies());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadFrom(OptionsRegistry registry) {
        // Copies every option from the registry's C++ generator preferences. An option added here
        // must also be added to the constructor, saveTo and isCompatibleWith.
        CodeGenPreferences5 source = registry
                .getCppInstantGeneratorOptions();

        setAttributePrefix(source.getAttributePrefix());
        setParameterPrefix(source.getParameterPrefix());
        setAllowFromLinkedProject(source.isAllowFromLinkedProject());
        setIndentation(source.getIndentation());
        setGenerateUnnamedAttribute(source.isGenerateUnnamedAttribute());
        // The registry names this value the unnamed attribute template. It maps onto the
        // "unnamed-attribute" key.
        setUnnamedAttribute(source.getUnnamedAttributeTemplate());
        setInvalidCharReplacement(source.getInvalidCharReplacement());
        setDefaultAttributeType(source.getDefaultAttributeType());
        setDefaultParameterType(source.getDefaultParameterType());
        setDefaultOperationReturnType(source.getDefaultOperationReturnType());
        setImplementAbstractOperations(source.isImplementAbstractOperations());
        setGenerateAssociationOperations(source.getGenerateAssociationOperations());
        setGenerateSimpleCollectionOperations(source.isGenerateSimpleCollectionOperations());
        setGenerateAdditionalCollectionOperations(source.isGenerateAdditionalCollectionOperations());
        setLocalVariablePrefix(source.getLocalVariablePrefix());
        setHeaderFileExtension(source.getHeaderFileExtension());
        setSourceFileExtension(source.getSourceFileExtension());
        setAssociationImplementation(source.getAssociationImplementation());
        setStandard(source.getStandard());
        // The registry method is isCppTemplate, while the local property is CPlusPlusTemplate.
        setCPlusPlusTemplate(source.isCppTemplate());
        setPointerForComposition(source.isPointerForComposition());
        setForceFirstAttributeCharacterToLowerCase(source.isForceFirstAttributeCharacterToLowerCase());
        setForceFirstOperationCharacterToLowerCase(source.isForceFirstOperationCharacterToLowerCase());
        setForceFirstParameterCharacterToLowerCase(source.isForceFirstParameterCharacterToLowerCase());
        setFolderStructureFollowPackage(source.isFolderStructureFollowPackage());
        setGroupByVisibility(source.isGroupByVisibility());
        setGenerateDependencies(source.isGenerateDependencies());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveTo(OptionsRegistry registry) {
        // The mirror of loadFrom. Each option read there must be written here, or its changes are
        // lost on save.
        CodeGenPreferences5 destination = registry
                .getCppInstantGeneratorOptions();

        destination.setAttributePrefix(getAttributePrefix());
        destination.setParameterPrefix(getParameterPrefix());
        destination.setAllowFromLinkedProject(isAllowFromLinkedProject());
        destination.setIndentation(getIndentation());
        destination.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
        destination.setUnnamedAttributeTemplate(getUnnamedAttribute());
        destination.setInvalidCharReplacement(getInvalidCharReplacement());
        destination.setDefaultAttributeType(getDefaultAttributeType());
        destination.setDefaultParameterType(getDefaultParameterType());
        destination.setDefaultOperationReturnType(getDefaultOperationReturnType());
        destination.setImplementAbstractOperations(isImplementAbstractOperations());
        destination.setGenerateAssociationOperations(isGenerateAssociationOperations());
        destination.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
        destination.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
        destination.setLocalVariablePrefix(getLocalVariablePrefix());
        destination.setHeaderFileExtension(getHeaderFileExtension());
        destination.setSourceFileExtension(getSourceFileExtension());
        destination.setAssociationImplementation(getAssociationImplementation());
        destination.setStandard(getStandard());
        destination.setCppTemplate(isCPlusPlusTemplate());
        destination.setPointerForComposition(isPointerForComposition());
        destination.setForceFirstAttributeCharacterToLowerCase(isForceFirstAttributeCharacterToLowerCase());
        destination.setForceFirstOperationCharacterToLowerCase(isForceFirstOperationCharacterToLowerCase());
        destination.setForceFirstParameterCharacterToLowerCase(isForceFirstParameterCharacterToLowerCase());
        destination.setFolderStructureFollowPackage(isFolderStructureFollowPackage());
        destination.setGroupByVisibility(isGroupByVisibility());
        destination.setGenerateDependencies(isGenerateDependencies());
    }

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -4632237811855629864L;

    // ----------------------------------------------------------------------
    //
    // Property accessors
    //
    // ----------------------------------------------------------------------

    /**
     * Sets the attribute prefix.
     * 
     * @param prefix
     *            the attribute prefix
     */
    @Override
    public void setAttributePrefix(String prefix) {
        writeString("attribute-prefix", prefix);
    }

    /**
     * Returns the attribute prefix.
     * 
     * @return the attribute prefix.
     */
    @Override
    public String getAttributePrefix() {
        // The default prefix is "_" when the key has never been written.
        return readString("attribute-prefix", "_");
    }

    /**
     * Sets the parameter prefix.
     * 
     * @param prefix
     *            the parameter prefix
     */
    @Override
    public void setParameterPrefix(String prefix) {
        writeString("parameter-prefix", prefix);
    }

    /**
     * Returns the parameter prefix.
     * 
     * @return the parameter prefix
     */
    @Override
    public String getParameterPrefix() {
        // Parameters default to the prefix "a".
        return readString("parameter-prefix", "a");
    }

    /**
     * Sets the indentation.
     * 
     * @param indentation
     *            the indentation
     */
    public void setIndentation(String indentation) {
        writeString("indentation", indentation);
    }

    /**
     * Returns the indentation.
     * 
     * @return the indentation
     */
    public String getIndentation() {
        // The default is a real tab character. The panel's TAB_TOKEN is the field's text form of
        // it.
        return readString("indentation", "\t");
    }

    /**
     * Sets if the unnamed attribute will be generated.
     * 
     * @param set
     *            the set to <code>true</code> to generate unnamed attribute
     */
    public void setGenerateUnnamedAttribute(boolean set) {
        writeBoolean("generate-unnamed-attribute", set);
    }

    /**
     * Returns if the unnamed attribute will be generated.
     * 
     * @return <code>true</code> when generate unnamed attribute
     */
    public boolean isGenerateUnnamedAttribute() {
        return readBoolean("generate-unnamed-attribute",
                true);
    }

    /**
     * Sets the unnamed attribute template.
     * 
     * @param template
     *            the template
     */
    public void setUnnamedAttribute(String template) {
        writeString("unnamed-attribute", template);
    }

    /**
     * Returns the unnamed attribute template.
     * 
     * @return the unnamed attribute template
     */
    public String getUnnamedAttribute() {
        // The default contains the class name token. The class name token in CppSettingsPanel must
        // stay identical for insertion to match.
        return readString("unnamed-attribute", "Unnamed_${classname}_");
    }

    /**
     * Sets the invalid character replacement.
     * 
     * @param replacement
     *            the invalid character replacement
     */
    public void setInvalidCharReplacement(String replacement) {
        writeString("invalid-char-replacement", replacement);
    }

    /**
     * Gets the invalid character replacement.
     * 
     * @return the invalid character replacement
     */
    public String getInvalidCharReplacement() {
        return readString("invalid-char-replacement",
                "_");
    }

    /**
     * Sets the default attribute type.
     * 
     * @param defaultType
     *            the default attribute type
     */
    public void setDefaultAttributeType(String defaultType) {
        writeString("default-attribute-type", defaultType);
    }

    /**
     * Returns the default attribute type.
     * 
     * @return the default attribute type
     */
    public String getDefaultAttributeType() {
        // Defaults to "string". The attribute type focus listener refuses void types for this
        // field.
        return readString("default-attribute-type", "string");
    }

    /**
     * Sets the default parameter type.
     * 
     * @param defaultType
     *            the default parameter type
     */
    public void setDefaultParameterType(String defaultType) {
        writeString("default-parameter-type", defaultType);
    }

    /**
     * Returns the default parameter type.
     * 
     * @return the default parameter type
     */
    public String getDefaultParameterType() {
        return readString("default-parameter-type", "string");
    }

    /**
     * Sets the default operation return type.
     * 
     * @param defaultReturnType
     *            the default operation return type
     */
    public void setDefaultOperationReturnType(String defaultReturnType) {
        writeString("default-operation-return-type", defaultReturnType);
    }

    /**
     * Returns the default operation return type.
     * 
     * @return the default operation return type
     */
    public String getDefaultOperationReturnType() {
        // A return type may default to void, unlike attribute and parameter types.
        return readString("default-operation-return-type",
                "void");
    }

    /**
     * Sets the option to implement abstract operation.
     * 
     * @param set
     *            the set to <code>true</code> when implement abstract
     *            operation
     */
    public void setImplementAbstractOperations(boolean set) {
        writeBoolean("implement-abstract-operations", set);
    }

    /**
     * Returns <code>true</code> when implement abstract operation.
     * 
     * @return <code>true</code> when implement abstract operation.
     */
    public boolean isImplementAbstractOperations() {
        return readBoolean("implement-abstract-operations",
                true);
    }

    /**
     * Sets option to generate association operation.
     * 
     * @param set
     *            the set to <code>true</code> when generate association
     *            operation
     */
    public void setGenerateAssociationOperations(boolean set) {
        writeBoolean("generate-association-operations", set);
    }

    /**
     * Returns <code>true</code> when generate association operation.
     * 
     * @return <code>true</code> when generate association operation
     */
    public boolean isGenerateAssociationOperations() {
        return readBoolean("generate-association-operations",
                true);
    }

    /**
     * Sets option to generate simple collection operation.
     * 
     * @param set
     *            the set to <code>true</code> when generate simple collection
     *            operation
     */
    public void setGenerateSimpleCollectionOperations(boolean set) {
        writeBoolean("generate-simple-collection-operations", set);
    }

    /**
     * Returns <code>true</code> when generate simple collection operation.
     * 
     * @return <code>true</code> when generate simple collection operation
     */
    public boolean isGenerateSimpleCollectionOperations() {
        // This is the only collection operation flag that defaults to false.
        return readBoolean("generate-simple-collection-operations",
                false);
    }

    /**
     * Sets option to generate additional collection operation.
     * 
     * @param set
     *            the set to <code>true</code> to generate additional
     *            collection operation.
     */
    public void setGenerateAdditionalCollectionOperations(boolean set) {
        writeBoolean("generate-additional-collection-operations", set);
    }

    /**
     * Returns <code>true</code> when generate additional collection operation.
     * 
     * @return <code>true</code> when generate additional collection operation
     */
    public boolean isGenerateAdditionalCollectionOperations() {
        return readBoolean("generate-additional-collection-operations",
                true);
    }

    /**
     * Sets the local variable prefix.
     * 
     * @param prefix
     *            the local variable prefix
     */
    public void setLocalVariablePrefix(String prefix) {
        writeString("local-variable-prefix", prefix);
    }

    /**
     * Returns the local variable prefix.
     * 
     * @return the local variable prefix
     */
    public String getLocalVariablePrefix() {
        return readString("local-variable-prefix", "l");
    }

    /**
     * Sets the header file extension.
     * 
     * @param extension
     *            the header file extension
     */
    public void setHeaderFileExtension(String extension) {
        writeString("header-file-extension", extension);
    }

    /**
     * Returns the header file extension.
     * 
     * @return the header file extension
     */
    public String getHeaderFileExtension() {
        return readString("header-file-extension", ".h");
    }

    /**
     * Sets the source file extension.
     * 
     * @param extension
     *            the source file extension
     */
    public void setSourceFileExtension(String extension) {
        writeString("source-file-extension", extension);
    }

    /**
     * Returns the source file extension.
     * 
     * @return the source file extension
     */
    public String getSourceFileExtension() {
        return readString("source-file-extension", ".cpp");
    }

    /**
     * Sets the association implementation.
     * 
     * @param implementation
     *            the association implementation
     */
    public void setAssociationImplementation(byte implementation) {
        // The stored byte is used as the association combo index: 0 is Vector and 1 is Array.
        // Out-of-range values make the panel's setSelectedIndex fail.
        writeByte("association-implementation", implementation);
    }

    /**
     * Returns the association implementation.
     * 
     * @return the association implementation
     */
    public byte getAssociationImplementation() {
        // The default is 0, the first combo entry.
        return readByte("association-implementation",
                (byte) 0);
    }

    /**
     * Sets the standard.
     * 
     * @param value
     *            the standard
     */
    public void setStandard(byte value) {
        writeByte("standard", value);
    }

    /**
     * Returns the standard.
     * 
     * @return the standard
     */
    public byte getStandard() {
        // Defaults to 1. Other values are not interpreted here.
        return readByte("standard", (byte) 1);
    }

    /**
     * Sets if it use C++ template.
     * 
     * @param set
     *            the set to <code>true</code> to use C++ template
     */
    public void setCPlusPlusTemplate(boolean set) {
        writeBoolean("c-plus-plus-template", set);
    }

    /**
     * Returns if it use C++ template.
     * 
     * @return <code>true</code> when use C++ template
     */
    public boolean isCPlusPlusTemplate() {
        return readBoolean("c-plus-plus-template", true);
    }

    /**
     * Sets if it use pointer for composition.
     * 
     * @param set
     *            the set to <code>true</code> for using pointer for
     *            composition
     */
    public void setPointerForComposition(boolean set) {
        writeBoolean("pointer-for-composition", set);
    }

    /**
     * Returns <code>true</code> when using pointer for composition.
     * 
     * @return <code>true</code> when using pointer for composition
     */
    public boolean isPointerForComposition() {
        return readBoolean("pointer-for-composition", true);
    }

    /**
     * Sets force first attribute character to lower case option.
     * 
     * @param set
     *            the set to <code>true</code> to force first attribute
     *            character to lower case
     */
    public void setForceFirstAttributeCharacterToLowerCase(boolean set) {
        writeBoolean("force-first-attribute-character-to-lower-case", set);
    }

    /**
     * Returns <code>true</code> when it use force first attribute character to
     * lower case option.
     * 
     * @return <code>true</code> when it use force first attribute character
     *         to lower case option
     */
    public boolean isForceFirstAttributeCharacterToLowerCase() {
        return readBoolean("force-first-attribute-character-to-lower-case",
                true);
    }

    /**
     * Sets force first operation character to lower case option.
     * 
     * @param set
     *            the set to <code>true</code> to force first operation
     *            character to lower case
     */
    public void setForceFirstOperationCharacterToLowerCase(boolean set) {
        writeBoolean("force-first-operation-character-to-lower-case", set);
    }

    /**
     * Returns <code>true</code> when it use force first operation character
     * to lower case option.
     * 
     * @return <code>true</code> when it use force first operation character
     *         to lower case option
     */
    public boolean isForceFirstOperationCharacterToLowerCase() {
        return readBoolean("force-first-operation-character-to-lower-case",
                true);
    }

    /**
     * Sets force first parameter character to lower case option.
     * 
     * @param set
     *            the set to <code>true</code> to force first parameter
     *            character to lower case
     */
    public void setForceFirstParameterCharacterToLowerCase(boolean set) {
        writeBoolean("force-first-parameter-character-to-lower-case", set);
    }

    /**
     * Returns <code>true</code> when it use force first parameter character
     * to lower case option.
     * 
     * @return <code>true</code> when it use force first parameter character
     *         to lower case option
     */
    public boolean isForceFirstParameterCharacterToLowerCase() {
        return readBoolean("force-first-parameter-character-to-lower-case",
                true);
    }
    
    /**
     * Sets if it use folder structure follow package.
     * 
     * @param set
     *            the set to <code>true</code> to use folder structure follow
     *            package
     */
    public void setFolderStructureFollowPackage(boolean set) {
        writeBoolean("folder-structure-follow-package", set);
    }

    /**
     * Returns <code>true</code> when it use folder structure follow package.
     * 
     * @return <code>true</code> when it use folder structure follow package
     */
    public boolean isFolderStructureFollowPackage() {
        // Defaults to false, so output is not arranged by package unless enabled.
        return readBoolean("folder-structure-follow-package", false);
    }
        
    /**
     * Sets if it use group by visibility.
     * 
     * @param set
     *            the set to <code>true</code> to use group by visibility
     */
    public void setGroupByVisibility(boolean set) {
        writeBoolean("group-by-visibility", set);
    }

    /**
     * Returns <code>true</code> when it use group by visibility.
     * 
     * @return <code>true</code> when it use group by visibility
     */
    public boolean isGroupByVisibility() {
        return readBoolean("group-by-visibility", false);
    }
    
    
    /**
     * Sets if it use generate dependencies.
     * 
     * @param set
     *            the set to <code>true</code> to use generate dependencies
     */
    public void setGenerateDependencies(boolean set) {
        writeBoolean("generate-dependencies", set);
    }

    /**
     * Returns <code>true</code> when it use generate dependencies.
     * 
     * @return <code>true</code> when it use generate dependencies
     */
    public boolean isGenerateDependencies() {
        // Dependencies are generated by default.
        return readBoolean("generate-dependencies", true);
    }

    // ----------------------------------------------------------------------
    //
    // Implementation of PartialSettings
    //
    // ----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCompatibleWith(PartialSettings others) {
        // Check null
        if (ObjectUtil.isBlank(others)) {
            // Two settings are compatible only when both are of this type and every option is
            // equal. Any one difference returns false.
            return false;
        }

        // Check object
        if (!(others instanceof CppTemplateSettings)) {
            // A subclass instance also passes this check.
            return false;
        }

        // Cast to the settings type
        CppTemplateSettings option = (CppTemplateSettings) others;

        // Check attribute prefix
        if (!ObjectUtil.equalStrings(getAttributePrefix(), option
                .getAttributePrefix())) {
            // equalStrings decides how null and empty values compare.
            return false;
        }

        // Check parameter prefix
        if (!ObjectUtil.equalStrings(getParameterPrefix(), option
                .getParameterPrefix())) {
            return false;
        }

        // Check allow classes from linked project
        if (isAllowFromLinkedProject() != option.isAllowFromLinkedProject()) {
            // The linked-project flag is compared here though its accessors are inherited.
            return false;
        }

        // Check indentation
        if (!ObjectUtil.equalStrings(getIndentation(), option.getIndentation())) {
            return false;
        }

        // Check generate unnamed attribute
        if (isGenerateUnnamedAttribute() != option.isGenerateUnnamedAttribute()) {
            return false;
        }

        // Check unnamed attribute template
        if (!ObjectUtil.equalStrings(getUnnamedAttribute(), option
                .getUnnamedAttribute())) {
            return false;
        }

        // Check invalid character replacement
        if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), option
                .getInvalidCharReplacement())) {
            return false;
        }

        // Check default attribute type
        if (!ObjectUtil.equalStrings(getDefaultAttributeType(), option
                .getDefaultAttributeType())) {
            return false;
        }

        // Check default parameter type
        if (!ObjectUtil.equalStrings(getDefaultParameterType(), option
                .getDefaultParameterType())) {
            return false;
        }

        // Check default operation return type
        if (!ObjectUtil.equalStrings(getDefaultOperationReturnType(), option
                .getDefaultOperationReturnType())) {
            return false;
        }

        // Check implement abstract
        if (isImplementAbstractOperations() != option
                .isImplementAbstractOperations()) {
            return false;
        }

        // Check generate association operations
        if (isGenerateAssociationOperations() != option
                .isGenerateAssociationOperations()) {
            return false;
        }

        // Check generate simple collection operations
        if (isGenerateSimpleCollectionOperations() != option
                .isGenerateSimpleCollectionOperations()) {
            return false;
        }

        // Check generate additional collection operations
        if (isGenerateAdditionalCollectionOperations() != option
                .isGenerateAdditionalCollectionOperations()) {
            return false;
        }

        // Check local variable prefix
        if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), option
                .getLocalVariablePrefix())) {
            return false;
        }

        // Check header file extension
        if (!ObjectUtil.equalStrings(getHeaderFileExtension(), option
                .getHeaderFileExtension())) {
            return false;
        }

        // Check source file extension
        if (!ObjectUtil.equalStrings(getSourceFileExtension(), option
                .getSourceFileExtension())) {
            return false;
        }

        // Check association implementation
        if (getAssociationImplementation() != option
                .getAssociationImplementation()) {
            return false;
        }

        // Check standard
        if (getStandard() != option.getStandard()) {
            return false;
        }

        // Check C++ template
        if (isCPlusPlusTemplate() != option.isCPlusPlusTemplate()) {
            return false;
        }

        // Check pointer for composition
        if (isPointerForComposition() != option.isPointerForComposition()) {
            return false;
        }

        // Check force first attribute character to lower case
        if (isForceFirstAttributeCharacterToLowerCase() != option
                .isForceFirstAttributeCharacterToLowerCase()) {
            return false;
        }

        // Check force first operation character to lower case
        if (isForceFirstOperationCharacterToLowerCase() != option
                .isForceFirstOperationCharacterToLowerCase()) {
            return false;
        }

        // Check force first parameter character to lower case
        if (isForceFirstParameterCharacterToLowerCase() != option
                .isForceFirstParameterCharacterToLowerCase()) {
            return false;
        }
        
        // Check group by visibility
        if (isGroupByVisibility() != option
                .isGroupByVisibility()) {
            return false;
        }

        // Check folder structure follow package
        if (isFolderStructureFollowPackage() != option
                .isFolderStructureFollowPackage()) {
            return false;
        }
        
        // Check Generate Dependencies
        if (isGenerateDependencies() != option
                .isGenerateDependencies()) {
            return false;
        }
                
        // Every option written by saveTo has been matched. Each new option needs its own check
        // above.
        return true;
    }
}
