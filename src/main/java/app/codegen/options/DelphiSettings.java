/*
 * Singleton holding the Delphi generator options as keyed strings and booleans in the
 * PartialSettings store. Each getter passes its own default to readString or readBoolean. The
 * constructor writes each getter's result back through its setter, so every key holds a value from
 * the start. loadFrom and saveTo copy the same fifteen values from and to the registry's Delphi
 * generator preferences, and isCompatibleWith compares those fifteen one by one. DelphiGenerator
 * hands out this instance from getSelection, clones it as its template symbol table, and removes
 * originalDocumentation from it after each run.
 */
package app.codegen.options;

import com.vp.instantgenerator.delphi.IDelphiTemplateConstant;

import app.codegen4.ObjectUtil;
import app.codegen3.PartialSettings;
import app.preferences.CodeGenerationPreferences2;
import app.settings2.OptionsRegistry;

public class DelphiSettings extends PartialSettings implements IDelphiTemplateConstant {

	private static final long serialVersionUID = -4632237811855629864L;

	/**
	 * Created by the first getInstance call and then shared by every caller, including
	 * DelphiGenerator.getSelection.
	 */
	private static DelphiSettings instance;

	public static DelphiSettings getInstance() {
		if (null == instance) {
			instance = new DelphiSettings();
		}

		return instance;
	}

	/**
	 * Protected, so outside this package and its subclasses the only route to an instance is
	 * getInstance.
	 */
	protected DelphiSettings() {
		// writes the default values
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
	}

	@Override
	public void loadFrom(OptionsRegistry registry) {
		// Every preference value overwrites the stored one. No setter here reads another key, so
		// the order of the calls has no effect.
		CodeGenerationPreferences2 preferences = registry.getDelphiInstantGeneratorOptions();

		setAttributePrefix(preferences.getAttributePrefix());
		setParameterPrefix(preferences.getParameterPrefix());

		setAllowFromLinkedProject(preferences.getAllowFromLinkedProject());

		setIndentation(preferences.getIndentation());

		setGenerateUnnamedAttribute(preferences.getGenerateUnnamedAttribute());
		setUnnamedAttribute(preferences.getUnnamedAttribute());
		setInvalidCharReplacement(preferences.getInvalidCharReplacement());

		setDefaultAttributeType(preferences.getDefaultAttributeType());
		setDefaultParameterType(preferences.getDefaultParameterType());
		setDefaultOperationReturnType(preferences.getDefaultOperationReturnType());

		setImplementAbstractOperations(preferences.getImplementAbstractOperations());

		setGenerateAssociationOperations(preferences.getGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(preferences.getGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(preferences.getGenerateAdditionalCollectionOperations());

		setLocalVariablePrefix(preferences.getLocalVariablePrefix());
	}

	@Override
	public void saveTo(OptionsRegistry registry) {
		// Mirror of loadFrom, copying the same fifteen values in the same order into the
		// preferences.
		CodeGenerationPreferences2 preferences = registry.getDelphiInstantGeneratorOptions();

		preferences.setAttributePrefix(getAttributePrefix());
		preferences.setParameterPrefix(getParameterPrefix());

		preferences.setAllowFromLinkedProject(isAllowFromLinkedProject());

		preferences.setIndentation(getIndentation());

		preferences.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		preferences.setUnnamedAttribute(getUnnamedAttribute());
		preferences.setInvalidCharReplacement(getInvalidCharReplacement());

		preferences.setDefaultAttributeType(getDefaultAttributeType());
		preferences.setDefaultParameterType(getDefaultParameterType());
		preferences.setDefaultOperationReturnType(getDefaultOperationReturnType());

		preferences.setImplementAbstractOperations(isImplementAbstractOperations());

		preferences.setGenerateAssociationOperations(isGenerateAssociationOperations());
		preferences.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		preferences.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());

		preferences.setLocalVariablePrefix(getLocalVariablePrefix());
	}

	// getter/setter

	@Override
	public void setAttributePrefix(String text) {
		writeString("attribute-prefix", text);
	}

	@Override
	public String getAttributePrefix() {
		return readString("attribute-prefix", "_");
	}

	@Override
	public void setParameterPrefix(String text) {
		writeString("parameter-prefix", text);
	}

	@Override
	public String getParameterPrefix() {
		return readString("parameter-prefix", "a");
	}

	public void setIndentation(String text) {
		writeString("indentation", text);
	}

	public String getIndentation() {
		// The default indentation is one tab, which the options panel shows as <TAB>.
		return readString("indentation", "\t");
	}

	public void setGenerateUnnamedAttribute(boolean enabled) {
		writeBoolean("generate-unnamed-attribute", enabled);
	}

	public boolean isGenerateUnnamedAttribute() {
		return readBoolean("generate-unnamed-attribute", true);
	}

	public void setUnnamedAttribute(String text) {
		writeString("unnamed-attribute", text);
	}

	public String getUnnamedAttribute() {
		// The default contains ${classname}, the same token the Classname button inserts.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}

	public void setInvalidCharReplacement(String text) {
		writeString("invalid-char-replacement", text);
	}

	public String getInvalidCharReplacement() {
		return readString("invalid-char-replacement", "_");
	}

	public void setDefaultAttributeType(String value) {
		writeString("default-attribute-type", value);
	}

	public String getDefaultAttributeType() {
		return readString("default-attribute-type", "TObject");
	}

	public void setDefaultParameterType(String value) {
		writeString("default-parameter-type", value);
	}

	public String getDefaultParameterType() {
		return readString("default-parameter-type", "TObject");
	}

	public void setDefaultOperationReturnType(String value) {
		writeString("default-operation-return-type", value);
	}

	public String getDefaultOperationReturnType() {
		// The only string option here whose default is empty.
		return readString("default-operation-return-type", "");
	}

	public void setImplementAbstractOperations(boolean enabled) {
		writeBoolean("implement-abstract-operations", enabled);
	}

	public boolean isImplementAbstractOperations() {
		return readBoolean("implement-abstract-operations", true);
	}

	public void setGenerateAssociationOperations(boolean enabled) {
		writeBoolean("generate-association-operations", enabled);
	}

	public boolean isGenerateAssociationOperations() {
		return readBoolean("generate-association-operations", true);
	}

	public void setGenerateSimpleCollectionOperations(boolean enabled) {
		writeBoolean("generate-simple-collection-operations", enabled);
	}

	public boolean isGenerateSimpleCollectionOperations() {
		// The only boolean here whose default is false.
		return readBoolean("generate-simple-collection-operations", false);
	}

	public void setGenerateAdditionalCollectionOperations(boolean enabled) {
		writeBoolean("generate-additional-collection-operations", enabled);
	}

	public boolean isGenerateAdditionalCollectionOperations() {
		return readBoolean("generate-additional-collection-operations",
				true);
	}

	public void setLocalVariablePrefix(String localVariablePrefix) {
		writeString("local-variable-prefix", localVariablePrefix);
	}

	public String getLocalVariablePrefix() {
		return readString("local-variable-prefix", "l");
	}

	@Override
	public boolean isCompatibleWith(PartialSettings partialSettings) {
		// A blank or non-Delphi argument is never compatible.
		if (ObjectUtil.isBlank(partialSettings)) {
			return false;
		}

		if (!(partialSettings instanceof DelphiSettings)) {
			return false;
		}

		// Compatibility requires all fifteen values to match. The first difference returns false,
		// so the checks after it do not run.
		DelphiSettings objectJall = (DelphiSettings) partialSettings;
		// Every string value is compared with ObjectUtil.equalStrings, while booleans use !=.
		if (!ObjectUtil.equalStrings(getAttributePrefix(), objectJall.getAttributePrefix())) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getParameterPrefix(), objectJall.getParameterPrefix())) {
			return false;
		}
		if (isAllowFromLinkedProject() != objectJall.isAllowFromLinkedProject()) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getIndentation(), objectJall.getIndentation())) {
			return false;
		}
		if (isGenerateUnnamedAttribute() != objectJall.isGenerateUnnamedAttribute()) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getUnnamedAttribute(), objectJall.getUnnamedAttribute())) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), objectJall.getInvalidCharReplacement())) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getDefaultAttributeType(), objectJall.getDefaultAttributeType())) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getDefaultParameterType(), objectJall.getDefaultParameterType())) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getDefaultOperationReturnType(), objectJall.getDefaultOperationReturnType())) {
			return false;
		}
		if (isImplementAbstractOperations() != objectJall.isImplementAbstractOperations()) {
			return false;
		}
		if (isGenerateAssociationOperations() != objectJall.isGenerateAssociationOperations()) {
			return false;
		}
		if (isGenerateSimpleCollectionOperations() != objectJall.isGenerateSimpleCollectionOperations()) {
			return false;
		}
		if (isGenerateAdditionalCollectionOperations() != objectJall.isGenerateAdditionalCollectionOperations()) {
			return false;
		}
		if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), objectJall.getLocalVariablePrefix())) {
			return false;
		}

			// Reached only when every value matched.
			return true;
		}

}
