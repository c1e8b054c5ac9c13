/*
 * Keeps the ActionScript code-generation options in the PartialSettings key/value store. Each
 * getter reads one key with a fallback, and each setter writes that same key. One shared instance
 * is created lazily by getInstance. Its constructor writes every getter's value straight back
 * through the matching setter, so the store then holds a written value for each listed option.
 * loadFrom and saveTo copy the same options between the store and the registry's
 * CodeGenPreferences2, and isCompatibleWith compares them one by one. Adding an option therefore
 * means touching the constructor, loadFrom, saveTo and isCompatibleWith together.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.IActionScriptTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.CodeGenPreferences2;
import app.settings2.OptionsRegistry;

public class ActionScriptOptions extends PartialSettings implements IActionScriptTemplateConstant {
	private static final long serialVersionUID = 4736749901387750359L;

	/**
	 * Returns the one shared instance and creates it on the first call. A setter called through
	 * any reference is seen by every other caller.
	 */
	public static ActionScriptOptions getInstance() {
		if (instance == null) {
			instance = new ActionScriptOptions();
		}
		return instance;
	}

	/**
	 * Assigned only inside getInstance, and only while it is still null.
	 */
	private static ActionScriptOptions instance = null;

	/**
	 * Each getter yields its stored value or its fallback, and the paired setter writes that value
	 * back. After construction every option below has a written entry, so a new option belongs in
	 * this list as well.
	 */
	protected ActionScriptOptions() {
		super();
		
		// initialize all properties
		setAttributePrefix(getAttributePrefix());
		setParameterPrefix(getParameterPrefix());
		// Inherited option, included so the linked-project flag is written alongside the rest.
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
		setVersion(getVersion());
		setGenerateDependencies(isGenerateDependencies());
	}
	
	/**
	 * Overwrites every option this class keeps with the values from the registry's ActionScript
	 * generator preferences. saveTo is the inverse, so the two methods must name the same options.
	 */
	@Override
	public void loadFrom(OptionsRegistry preferences) {
		// load settings from configuration
		CodeGenPreferences2 codeGenPreferences = preferences.getActionScriptInstantGeneratorOptions();

		setAttributePrefix(codeGenPreferences.getAttributePrefix());
		setParameterPrefix(codeGenPreferences.getParameterPrefix());
		setAllowFromLinkedProject(codeGenPreferences
				.getAllowFromLinkedProject());
		setIndentation(codeGenPreferences.getIndentation());

		setGenerateUnnamedAttribute(codeGenPreferences
				.getGenerateUnnamedAttribute());
		setUnnamedAttribute(codeGenPreferences.getUnnamedAttribute());
		setInvalidCharReplacement(codeGenPreferences
				.getInvalidCharReplacement());
		setDefaultAttributeType(codeGenPreferences.getDefaultAttributeType());
		setDefaultParameterType(codeGenPreferences.getDefaultParameterType());
		setDefaultOperationReturnType(codeGenPreferences
				.getDefaultOperationReturnType());

		setImplementAbstractOperations(codeGenPreferences
				.getImplementAbstractOperations());
		setGenerateAssociationOperations(codeGenPreferences
				.getGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(codeGenPreferences
				.getGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(codeGenPreferences
				.getGenerateAdditionalCollectionOperations());

		setLocalVariablePrefix(codeGenPreferences.getLocalVariablePrefix());
		setVersion(codeGenPreferences.getVersion());
		setGenerateDependencies(codeGenPreferences.getGenerateDependencies());
	}
	
	/**
	 * Writes each option into the same CodeGenPreferences2 object that loadFrom reads from, field
	 * for field.
	 */
	@Override
	public void saveTo(OptionsRegistry preferences) {
		// store settings to configuration
		CodeGenPreferences2 codeGenPreferences = preferences.getActionScriptInstantGeneratorOptions();

		codeGenPreferences.setAttributePrefix(getAttributePrefix());
		codeGenPreferences.setParameterPrefix(getParameterPrefix());
		codeGenPreferences.setAllowFromLinkedProject(isAllowFromLinkedProject());
		codeGenPreferences.setIndentation(getIndentation());

		codeGenPreferences
				.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		codeGenPreferences.setUnnamedAttribute(getUnnamedAttribute());
		codeGenPreferences.setInvalidCharReplacement(getInvalidCharReplacement());
		codeGenPreferences.setDefaultAttributeType(getDefaultAttributeType());
		codeGenPreferences.setDefaultParameterType(getDefaultParameterType());
		codeGenPreferences.setDefaultOperationReturnType(getDefaultOperationReturnType());

		codeGenPreferences.setImplementAbstractOperations(isImplementAbstractOperations());
		codeGenPreferences
				.setGenerateAssociationOperations(isGenerateAssociationOperations());
		codeGenPreferences
				.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		codeGenPreferences
				.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());

		codeGenPreferences.setLocalVariablePrefix(getLocalVariablePrefix());
		codeGenPreferences.setVersion(getVersion());
		codeGenPreferences.setGenerateDependencies(isGenerateDependencies());
	}

	@Override
	public void setAttributePrefix(String attributePrefix) {
		// The key text appears in both the getter and the setter. The two must match exactly, or
		// reads fall back to the default.
		writeString("attribute-prefix", attributePrefix);
	}

	@Override
	public String getAttributePrefix() {
		// When the key has nothing stored, the fallback is a single underscore.
		return readString("attribute-prefix", "_");
	}

	@Override
	public void setParameterPrefix(String parameterPrefix) {
		writeString("parameter-prefix", parameterPrefix);
	}

	@Override
	public String getParameterPrefix() {
		return readString("parameter-prefix", "a");
	}

	public void setIndentation(String indentation) {
		writeString("indentation", indentation);
	}

	public String getIndentation() {
		// The fallback is one tab character.
		return readString("indentation", "\t");
	}

	public void setGenerateUnnamedAttribute(boolean generateUnnamedAttribute) {
		writeBoolean("generate-unnamed-attribute", generateUnnamedAttribute);
	}

	public boolean isGenerateUnnamedAttribute() {
		return readBoolean("generate-unnamed-attribute", true);
	}

	public void setUnnamedAttribute(String unnamedAttribute) {
		writeString("unnamed-attribute", unnamedAttribute);
	}

	public String getUnnamedAttribute() {
		// The fallback contains the ${classname} token, the same text as CLASSNAME_PLACEHOLDER in
		// ActionScriptOptionsPanel2.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}

	public void setInvalidCharReplacement(String invalidCharReplacement) {
		writeString("invalid-char-replacement", invalidCharReplacement);
	}

	public String getInvalidCharReplacement() {
		return readString("invalid-char-replacement", "_");
	}

	public void setDefaultAttributeType(String defaultAttributeType) {
		writeString("default-attribute-type", defaultAttributeType);
	}

	public String getDefaultAttributeType() {
		return readString("default-attribute-type", "Object");
	}

	public void setDefaultParameterType(String defaultParameterType) {
		writeString("default-parameter-type", defaultParameterType);
	}

	public String getDefaultParameterType() {
		return readString("default-parameter-type", "Object");
	}

	public void setDefaultOperationReturnType(String defaultOperationReturnType) {
		writeString("default-operation-return-type", defaultOperationReturnType);
	}

	public String getDefaultOperationReturnType() {
		return readString("default-operation-return-type", "void");
	}

	public void setImplementAbstractOperations(boolean implementAbstractOperations) {
		writeBoolean("implement-abstract-operations", implementAbstractOperations);
	}

	public boolean isImplementAbstractOperations() {
		return readBoolean("implement-abstract-operations", true);
	}

	public void setGenerateAssociationOperations(boolean generateAssociationOperations) {
		writeBoolean("generate-association-operations", generateAssociationOperations);
	}

	public boolean isGenerateAssociationOperations() {
		return readBoolean("generate-association-operations", true);
	}

	public void setGenerateSimpleCollectionOperations(boolean generateSimpleCollectionOperations) {
		writeBoolean("generate-simple-collection-operations", generateSimpleCollectionOperations);
	}

	public boolean isGenerateSimpleCollectionOperations() {
		// This is the only boolean option here whose fallback is false.
		return readBoolean("generate-simple-collection-operations", false);
	}

	public void setGenerateAdditionalCollectionOperations(boolean generateAdditionalCollectionOperations) {
		writeBoolean("generate-additional-collection-operations", generateAdditionalCollectionOperations);
	}

	public boolean isGenerateAdditionalCollectionOperations() {
		return readBoolean("generate-additional-collection-operations", true);
	}

	public void setLocalVariablePrefix(String localVariablePrefix) {
		writeString("local-variable-prefix", localVariablePrefix);
	}

	public String getLocalVariablePrefix() {
		return readString("local-variable-prefix", "l");
	}

	public void setVersion(byte version) {
		// The value is kept as a byte, so it is limited to -128..127; the fallback is 1.
		writeByte("version", version);
	}

	public byte getVersion() {
		return readByte("version", (byte) 1);
	}

	public void setGenerateDependencies(boolean generateDependencies) {
		writeBoolean("generate-dependencies", generateDependencies);
	}

	public boolean isGenerateDependencies() {
		return readBoolean("generate-dependencies", true);
	}

	/**
	 * Returns true only when all seventeen options written by the constructor match, and returns
	 * false for a blank argument or one that is not ActionScriptOptions. Checking stops at the
	 * first difference. For example, two instances that differ only in indentation, "\t" versus
	 * four spaces, return false at the indentation check without reading any later option.
	 */
	@Override
	public boolean isCompatibleWith(PartialSettings options) {
		if (ObjectUtil.isBlank((Object) options)) {
			return false;
		}
		
		if (!(options instanceof ActionScriptOptions)) {
			return false;
		}
		
		ActionScriptOptions other = (ActionScriptOptions) options;
		// String options go through ObjectUtil.equalStrings, while the boolean options and the
		// byte version are compared with !=.
		if (!ObjectUtil.equalStrings(getAttributePrefix(), other
				.getAttributePrefix())) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getParameterPrefix(), other
				.getParameterPrefix())) {
			return false;
		}
		
		if (isAllowFromLinkedProject() != other.isAllowFromLinkedProject()) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getIndentation(), other.getIndentation())) {
			return false;
		}

		if (isGenerateUnnamedAttribute() != other.isGenerateUnnamedAttribute()) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getUnnamedAttribute(), other.getUnnamedAttribute())) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), other.getInvalidCharReplacement())) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getDefaultAttributeType(), other
				.getDefaultAttributeType())) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getDefaultParameterType(), other
				.getDefaultParameterType())) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getDefaultOperationReturnType(), other.getDefaultOperationReturnType())) {
			return false;
		}
		
		if (isImplementAbstractOperations() != other.isImplementAbstractOperations()) {
			return false;
		}
		
		if (isGenerateAssociationOperations() != other.isGenerateAssociationOperations()) {
			return false;
		}
		
		if (isGenerateSimpleCollectionOperations() != other.isGenerateSimpleCollectionOperations()) {
			return false;
		}
		
		if (isGenerateAdditionalCollectionOperations() != other.isGenerateAdditionalCollectionOperations()) {
			return false;
		}
		
		if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), other.getLocalVariablePrefix())) {
			return false;
		}
		
		if (getVersion() != other.getVersion()) {
			return false;
		}
		
		if (isGenerateDependencies() != other.isGenerateDependencies()) {
			return false;
		}
		
		return true;
	}
}
