/*
 * Keeps the IDL generator's options as key/value entries through PartialSettings'
 * readString/readBoolean and writeString/writeBoolean, with a fallback value passed at each read.
 * One shared instance is created on demand, and its constructor pushes each getter's value back
 * through the matching setter. loadFrom and saveTo copy the same fifteen values between this
 * object and the registry's IDL instant generator options, and isCompatibleWith compares those
 * fifteen values with another instance. A new option has to be added to the constructor, both copy
 * methods and the comparison, or it will not be loaded, saved or compared.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IIdlTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.ModelGeneratorSettings;
import app.settings2.OptionsRegistry;

public class IdlTemplateSettings extends PartialSettings implements IIdlTemplateConstant {
	private static final long serialVersionUID = 1610320237995572310L;
	
	/**
	 * Created lazily by getInstance on its first call and reused afterwards, so every caller of
	 * getInstance shares one set of values.
	 */
	private static IdlTemplateSettings instance;
	public static IdlTemplateSettings getInstance() {
		if (instance == null) {
			instance = new IdlTemplateSettings();
		}
		return instance;
	}
	
	/**
	 * Passes each getter's result to its matching setter, so the fifteen keys are written from
	 * what the getters yield at construction, including fallback values such as "_" for the
	 * attribute prefix.
	 */
	protected IdlTemplateSettings() {
		super();
		setAttributePrefix(getAttributePrefix());
		setParameterPrefix(getParameterPrefix());
		setAllowFromLinkedProject(isAllowFromLinkedProject());
		setIndentation(getIndentation());
		setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		setUnnamedAttribute(getUnnamedAttribute());
		setDefaultAttributeType(getDefaultAttributeType());
		setDefaultParameterType(getDefaultParameterType());
		setDefaultOperationReturnType(getDefaultOperationReturnType());
		setImplementAbstractOperations(isImplementAbstractOperations());
		setGenerateAssociationOperations(isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix(getLocalVariablePrefix());
		setIgnorePackageStereotype(getIgnorePackageStereotype());
	}

	@Override
	public void loadFrom(OptionsRegistry registry) {
		// Overwrites all fifteen keys from the registry's IDL options object; the unnamed
		// attribute comes from getUnnamedAttributeName, not from a getter with the same name as
		// the one here.
		ModelGeneratorSettings settings = registry.getIdlInstantGeneratorOptions();
		setAttributePrefix(settings.getAttributePrefix());
		setParameterPrefix(settings.getParameterPrefix());
		setAllowFromLinkedProject(settings.isAllowFromLinkedProject());
		setIndentation(settings.getIndentation());
		setGenerateUnnamedAttribute(settings.isGenerateUnnamedAttribute());
		setUnnamedAttribute(settings.getUnnamedAttributeName());
		setDefaultAttributeType(settings.getDefaultAttributeType());
		setDefaultParameterType(settings.getDefaultParameterType());
		setDefaultOperationReturnType(settings.getDefaultOperationReturnType());
		setImplementAbstractOperations(settings.isImplementAbstractOperations());
		setGenerateAssociationOperations(settings.isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(settings.isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(settings.isGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix(settings.getLocalVariablePrefix());
		setIgnorePackageStereotype(settings.getIgnorePackageStereotype());
	}

	@Override
	public void saveTo(OptionsRegistry registry) {
		// Mirror of loadFrom, with the same fifteen values in the same order written into the
		// registry's IDL options object; getUnnamedAttribute goes to setUnnamedAttributeName.
		ModelGeneratorSettings settings = registry.getIdlInstantGeneratorOptions();
		settings.setAttributePrefix(getAttributePrefix());
		settings.setParameterPrefix(getParameterPrefix());
		settings.setAllowFromLinkedProject(isAllowFromLinkedProject());
		settings.setIndentation(getIndentation());
		settings.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		settings.setUnnamedAttributeName(getUnnamedAttribute());
		settings.setDefaultAttributeType(getDefaultAttributeType());
		settings.setDefaultParameterType(getDefaultParameterType());
		settings.setDefaultOperationReturnType(getDefaultOperationReturnType());
		settings.setImplementAbstractOperations(isImplementAbstractOperations());
		settings.setGenerateAssociationOperations(isGenerateAssociationOperations());
		settings.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		settings.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		settings.setLocalVariablePrefix(getLocalVariablePrefix());
		settings.setIgnorePackageStereotype(getIgnorePackageStereotype());
	}
	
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
		// The fallback is a single tab character, not spaces.
		return readString("indentation", "\t");
	}
	
	public void setGenerateUnnamedAttribute(boolean enable) {
		writeBoolean("generate-unnamed-attribute", enable);
	}
	
	public boolean isGenerateUnnamedAttribute() {
		return readBoolean("generate-unnamed-attribute", true);
	}
	
	public void setUnnamedAttribute(String value) {
		writeString("unnamed-attribute", value);
	}
	
	public String getUnnamedAttribute() {
		// The fallback embeds ${classname}, the same text JavaSettingsPanel exposes as
		// CLASS_NAME_TOKEN; it is stored as raw text, and nothing in this class substitutes it.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}
	
	public void setDefaultAttributeType(String type){
		writeString("default-attribute-type", type);
	}
	
	public String getDefaultAttributeType(){
		// Attributes and parameters share this fallback type name, while operation return types
		// fall back to void.
		return readString("default-attribute-type", "::CORBA::WStringValue");
	}
	
	public void setDefaultParameterType(String type){
		writeString("default-parameter-type", type);
	}
	
	public String getDefaultParameterType(){
		return readString("default-parameter-type", "::CORBA::WStringValue");
	}
	
	public void setDefaultOperationReturnType(String type){
		writeString("default-operation-return-type", type);
	}
	
	public String getDefaultOperationReturnType(){
		return readString("default-operation-return-type", "void");
	}
	
	public void setImplementAbstractOperations(boolean flag) {
		writeBoolean("implement-abstract-operations", flag);
	}
	
	public boolean isImplementAbstractOperations() {
		return readBoolean("implement-abstract-operations", true);
	}
	
	public void setGenerateAssociationOperations(boolean flag) {
		writeBoolean("generate-association-operations", flag);
	}
	
	public boolean isGenerateAssociationOperations() {
		return readBoolean("generate-association-operations", true);
	}
	
	public void setGenerateSimpleCollectionOperations(boolean flag) {
		writeBoolean("generate-simple-collection-operations", flag);		
	}
	
	public boolean isGenerateSimpleCollectionOperations() {
		// Unlike the other operation flags here, simple collection operations fall back to off.
		return readBoolean("generate-simple-collection-operations", false);
	}
	
	public void setGenerateAdditionalCollectionOperations(boolean flag) {
		writeBoolean("generate-additional-collection-operations", flag);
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
	
	public void setIgnorePackageStereotype(String stName){
		writeString("ignore-package-stereotype", stName);
	}
	
	public String getIgnorePackageStereotype(){
		return readString("ignore-package-stereotype", "");
	}
	
	@Override
	public boolean isCompatibleWith(PartialSettings settings) {
		// A blank argument, as judged by ObjectUtil.isBlank, or any object that is not an
		// IdlTemplateSettings is never compatible.
		if (ObjectUtil.isBlank(settings)) {
			return false;
		}
		if (!(settings instanceof IdlTemplateSettings)) {
			return false;
		}
		IdlTemplateSettings jts = (IdlTemplateSettings) settings;
		// Options are compared in the same order as loadFrom, strings through ObjectUtil.isEqual
		// and booleans with !=, and the first difference returns false; two instances that differ
		// only in indentation, a tab versus two spaces, fail at the indentation check.
		if (!ObjectUtil.isEqual(getAttributePrefix(), jts.getAttributePrefix())) {
			return false;
		}
		if (!ObjectUtil.isEqual(getParameterPrefix(), jts.getParameterPrefix())) {
			return false;
		}
		if (isAllowFromLinkedProject() != jts.isAllowFromLinkedProject()) {
			return false;
		}
		if (!ObjectUtil.isEqual(getIndentation(), jts.getIndentation())) {
			return false;
		}
		if (isGenerateUnnamedAttribute() != jts.isGenerateUnnamedAttribute()) {
			return false;
		}
		if (!ObjectUtil.isEqual(getUnnamedAttribute(), jts.getUnnamedAttribute())) {
			return false;
		}
		if (!ObjectUtil.isEqual(getDefaultAttributeType(), jts
				.getDefaultAttributeType())) {
			return false;
		}
		if (!ObjectUtil.isEqual(getDefaultParameterType(), jts
				.getDefaultParameterType())) {
			return false;
		}
		if (!ObjectUtil.isEqual(getDefaultOperationReturnType(), jts
				.getDefaultOperationReturnType())) {
			return false;
		}
		if (isImplementAbstractOperations() != jts
				.isImplementAbstractOperations()) {
			return false;
		}
		if (isGenerateAssociationOperations() != jts
				.isGenerateAssociationOperations()) {
			return false;
		}
		if (isGenerateSimpleCollectionOperations() != jts
				.isGenerateSimpleCollectionOperations()) {
			return false;
		}
		if (isGenerateAdditionalCollectionOperations() != jts
				.isGenerateAdditionalCollectionOperations()) {
			return false;
		}
		if (!ObjectUtil.isEqual(getLocalVariablePrefix(), jts
				.getLocalVariablePrefix())) {
			return false;
		}
		if(!ObjectUtil.isEqual(getIgnorePackageStereotype(), jts.getIgnorePackageStereotype())){
			return false;
		}
		// Reached only when all fifteen values match.
		return true;
	}
}
