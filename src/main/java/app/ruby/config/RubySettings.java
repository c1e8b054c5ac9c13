/*
 * Holds the Ruby generator options as keyed values in the PartialSettings base through setString
 * and setBoolean, with each getter supplying a fallback value. getInstance hands out one shared
 * object, created on first use. loadFrom and saveTo copy each option between this object and the
 * Ruby preferences held by an OptionsRegistry, and isCompatibleWith compares two objects option by
 * option. The linked-project flag is used through accessors not defined here.
 */
package app.ruby.config;

import com.vp.instantgenerator.ruby.IRubyTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.CodeGenPreferences3;
import app.settings2.OptionsRegistry;

/**
 * Encapsulates the parameters for the Ruby code generator.
 */
@SuppressWarnings("serial")
public class RubySettings extends PartialSettings implements IRubyTemplateConstant {
	private static final long serialVersionUID = -6852706133747983372L;

	/**
	 * Created on the first call and returned unchanged on later calls.
	 */
	public static RubySettings getInstance() {
		if (instance == null)
			instance = new RubySettings();
		return instance;
	}

	/**
	 * Passes each getter's result to its matching setter, so every option key is written once
	 * during construction with the value its getter yields, which for a fresh object involves the
	 * fallbacks given in the getters below.
	 */
	protected RubySettings() {
		setAttributePrefix(getAttributePrefix());
		setParameterPrefix(getParameterPrefix());
		setAllowFromLinkedProject(isAllowFromLinkedProject());
		setIndentation(getIndentation());
		setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		setUnnamedAttribute(getUnnamedAttribute());
		setInvalidCharReplacement(getInvalidCharReplacement());
		setImplementAbstractOperations(isImplementAbstractOperations());
		setGenerateAssociationOperations(isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix(getLocalVariablePrefix());
		setGenerateDependencies(isGenerateDependencies());
	}

	/**
	 * Loads the state of this object from a registry.
	 */
	@Override
	public void loadFrom(OptionsRegistry registry) {
		// Reads from the same preferences object that saveTo writes, so saving then loading brings
		// back each of the thirteen options listed.
		CodeGenPreferences3 pref = registry.getRubyInstantGeneratorOptions();

		setAttributePrefix(pref.getAttributePrefix());
		setParameterPrefix(pref.getParameterPrefix());
		setAllowFromLinkedProject(pref.isAllowFromLinkedProject());
		setIndentation(pref.getIndentation());
		setGenerateUnnamedAttribute(pref.isGenerateUnnamedAttribute());
		setUnnamedAttribute(pref.getUnnamedAttribute());
		setInvalidCharReplacement(pref.getInvalidCharReplacement());
		setImplementAbstractOperations(pref.isImplementAbstractOperations());
		setGenerateAssociationOperations(pref.isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(pref.isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(pref
				.isGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix(pref.getLocalVariablePrefix());
		setGenerateDependencies(pref.isGenerateDependencies());
	}

	/**
	 * Saves the values in this object to a registry.
	 */
	@Override
	public void saveTo(OptionsRegistry registry) {
		// Writes options in the same order loadFrom reads them; an option added to one method also
		// needs adding to the other and to isCompatibleWith.
		CodeGenPreferences3 pref = registry.getRubyInstantGeneratorOptions();

		pref.setAttributePrefix(getAttributePrefix());
		pref.setParameterPrefix(getParameterPrefix());
		pref.setAllowFromLinkedProject(isAllowFromLinkedProject());
		pref.setIndentation(getIndentation());
		pref.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		pref.setUnnamedAttribute(getUnnamedAttribute());
		pref.setInvalidCharReplacement(getInvalidCharReplacement());
		pref.setImplementAbstractOperations(isImplementAbstractOperations());
		pref.setGenerateAssociationOperations(isGenerateAssociationOperations());
		pref
				.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		pref
				.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		pref.setLocalVariablePrefix(getLocalVariablePrefix());
		pref.setGenerateDependencies(isGenerateDependencies());
	}

	/**
	 * Sets the attribute-prefix setting
	 */
	@Override
	public void setAttributePrefix(String prefix) {
		// Key strings are shared between each setter and its getter; changing one without the
		// other splits the option.
		setString("attribute-prefix", prefix);
	}
	
	/**
	 * Gets the attribute-prefix setting
	 */
	@Override
	public String getAttributePrefix() {
		// "_" is the fallback passed for this key.
		return getString("attribute-prefix", "_");
	}

	/**
	 * Sets the parameter-prefix setting
	 */
	@Override
	public void setParameterPrefix(String prefix) {
		setString("parameter-prefix", prefix);
	}
	
	/**
	 * Gets the parameter-prefix setting
	 */
	@Override
	public String getParameterPrefix() {
		// "a" is the fallback passed for this key.
		return getString("parameter-prefix", "a");
	}

	/**
	 * Sets the indentation setting
	 * @param indentation indent text 
	 */
	public void setIndentation(String indentation) {
		setString("indentation", indentation);
	}
	
	/**
	 * Gets the indentation setting
	 */
	public String getIndentation() {
		// A single tab character is the fallback indentation; RubyDefaultPanel shows it as its tab
		// marker.
		return getString("indentation", "\t");
	}

	/**
	 * Sets the generate-unnamed-attribute setting
	 * @param genFlag generate flag 
	 */
	public void setGenerateUnnamedAttribute(boolean genFlag) {
		setBoolean("generate-unnamed-attribute", genFlag);
	}
	
	/**
	 * Gets the generate-unnamed-attribute setting
	 */
	public boolean isGenerateUnnamedAttribute() {
		// Unnamed-attribute generation is on by default.
		return getBoolean("generate-unnamed-attribute", true);
	}

	/**
	 * Sets the unnamed-attribute setting
	 * @param name unnamed attribute name 
	 */
	public void setUnnamedAttribute(String name) {
		setString("unnamed-attribute", name);
	}

	/**
	 * Gets the unnamed-attribute setting
	 */
	public String getUnnamedAttribute() {
		// The default name embeds the same placeholder RubyDefaultPanel.CLASSNAME_TEXT inserts.
		return getString("unnamed-attribute", "Unnamed_${classname}_");
	}

	/**
	 * Sets the invalid-char-replacement setting 
	 * @param replacement invalid char replacement 
	 */
	public void setInvalidCharReplacement(String replacement) {
		setString("invalid-char-replacement", replacement);
	}
	
	/**
	 * Gets the invalid-char-replacement setting
	 */
	public String getInvalidCharReplacement() {
		// "_" is the fallback replacement text.
		return getString("invalid-char-replacement", "_");
	}

	/**
	 * Sets the implement-abstract-operations setting
	 */
	public void setImplementAbstractOperations(boolean implement) {
		setBoolean("implement-abstract-operations", implement);
	}

	/**
	 * Gets the implement-abstract-operations setting
	 */
	public boolean isImplementAbstractOperations() {
		// Implementing abstract operations is on by default.
		return getBoolean("implement-abstract-operations", true);
	}

	public void setGenerateAssociationOperations(boolean generate) {
		setBoolean("generate-association-operations", generate);
	}

	public boolean isGenerateAssociationOperations() {
		// Association operations are on by default.
		return getBoolean("generate-association-operations", true);
	}

	public void setGenerateSimpleCollectionOperations(boolean generate) {
		setBoolean("generate-simple-collection-operations", generate);
	}

	public boolean isGenerateSimpleCollectionOperations() {
		// Unlike the other operation flags here, simple collection operations default to off.
		return getBoolean("generate-simple-collection-operations", false);
	}

	public void setGenerateAdditionalCollectionOperations(boolean generate) {
		setBoolean("generate-additional-collection-operations", generate);
	}

	public boolean isGenerateAdditionalCollectionOperations() {
		// Additional collection operations are on by default.
		return getBoolean("generate-additional-collection-operations", true);
	}

	public void setLocalVariablePrefix(String prefix) {
		setString("local-variable-prefix", prefix);
	}

	public String getLocalVariablePrefix() {
		// "l" is the fallback local-variable prefix.
		return getString("local-variable-prefix", "l");
	}

	public void setGenerateDependencies(boolean generate) {
		setBoolean("generate-dependencies", generate);
	}

	public boolean isGenerateDependencies() {
		// Dependency generation is on by default.
		return getBoolean("generate-dependencies", true);
	}

	/**
	 * Checks whether the given settings hold the same values as this object.
	 */
	@Override
	public boolean isCompatibleWith(PartialSettings obj) {
		// A blank argument, checked through ObjectUtil.isBlank, is never compatible.
		if (ObjectUtil.isBlank(obj))
			return false;

		// Not same class
		if (!(obj instanceof RubySettings))
			return false;

		// Safe after the instanceof check above, so any subclass of RubySettings also passes.
		RubySettings ruby = (RubySettings) obj;

		// Strings are compared with ObjectUtil.equalStrings and booleans with !=; the first
		// mismatch returns false, so all thirteen options must match for true.
		if (!ObjectUtil.equalStrings(getAttributePrefix(), ruby.getAttributePrefix()))
			return false;

		if (!ObjectUtil.equalStrings(getParameterPrefix(), ruby.getParameterPrefix()))
			return false;
		
		if (isAllowFromLinkedProject() != ruby.isAllowFromLinkedProject())
			return false;

		if (!ObjectUtil.equalStrings(getIndentation(), ruby.getIndentation()))
			return false;

		if (isGenerateUnnamedAttribute() != ruby.isGenerateUnnamedAttribute())
			return false;

		if (!ObjectUtil.equalStrings(getUnnamedAttribute(), ruby.getUnnamedAttribute()))
			return false;

		if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), ruby
				.getInvalidCharReplacement()))
			return false;

		if (isImplementAbstractOperations() != ruby.isImplementAbstractOperations())
			return false;

		if (isGenerateAssociationOperations() != ruby.isGenerateAssociationOperations())
			return false;

		if (isGenerateSimpleCollectionOperations() != ruby
				.isGenerateSimpleCollectionOperations())
			return false;

		if (isGenerateAdditionalCollectionOperations() != ruby
				.isGenerateAdditionalCollectionOperations())
			return false;

		if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), ruby.getLocalVariablePrefix()))
			return false;

		if (isGenerateDependencies() != ruby.isGenerateDependencies())
			return false;

		return true;
	}

	/**
	 * Shared object behind getInstance; null until its first call.
	 */
	private static RubySettings instance;
}
