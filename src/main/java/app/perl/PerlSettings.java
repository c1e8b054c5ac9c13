/*
 * Stores the Perl code generator's options as keyed string and boolean entries through the
 * inherited readString/writeString and readBoolean/writeBoolean helpers, with each getter
 * supplying its own default. getInstance creates one shared instance on first use and returns it
 * afterwards. loadFrom and saveTo copy the options between this object and the registry's Perl
 * instant-generator options. isCompatibleWith compares two settings objects one option at a time.
 * A new option must be added to the constructor, loadFrom, saveTo and isCompatibleWith alike;
 * otherwise it is left out of default storage, registry transfer or comparison.
 */
package app.perl;

import com.vp.instantgenerator.perl.IPerlTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.ScriptGenerationOptions;
import app.settings2.OptionsRegistry;

public class PerlSettings extends PartialSettings implements IPerlTemplateConstant {
	private static final long serialVersionUID = -4632237811855629864L;
	
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller reads and
	 * changes this same object.
	 */
	private static PerlSettings sInstance;
	
	public static PerlSettings getInstance() {
		if (sInstance == null) {
			sInstance = new PerlSettings();
		}
		
		return sInstance;
	}
	
	/**
	 * Protected so that outside callers use getInstance. While a key has nothing stored, its
	 * getter returns the literal default, and the setter then writes that default.
	 */
	protected PerlSettings() {
		// write every value back so each key is stored with its default
		setAttributePrefix		(getAttributePrefix());
		setParameterPrefix		(getParameterPrefix());
		setAllowFromLinkedProject		(isAllowFromLinkedProject());
		setIndentation			(getIndentation());
		setGenerateUnnamedAttribute			(isGenerateUnnamedAttribute());
		setUnnamedAttribute				(getUnnamedAttribute());
		setInvalidCharReplacement		(getInvalidCharReplacement());
		setImplementAbstractOperations			(isImplementAbstractOperations());
		setGenerateAssociationOperations	(isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations		(isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations			(isGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix	(getLocalVariablePrefix());
		setInstallationPath		(getInstallationPath());
		setGenerateDependencies(isGenerateDependencies());
	}
	
	@Override
	public void loadFrom(OptionsRegistry registry) {
		// Overwrites each option with the registry's value, which replaces the defaults written by
		// the constructor and any earlier edits.
		ScriptGenerationOptions options = registry.getPerlInstantGeneratorOptions();
		
		setAttributePrefix		(options.getAttributePrefix());
		setParameterPrefix		(options.getParameterPrefix());
		setAllowFromLinkedProject		(options.getAllowFromLinkedProject());
		setIndentation			(options.getIndentation());
		setGenerateUnnamedAttribute			(options.getGenerateUnnamedAttribute());
		setUnnamedAttribute				(options.getUnnamedAttribute());
		setInvalidCharReplacement		(options.getInvalidCharReplacement());
		setImplementAbstractOperations			(options.getImplementAbstractOperations());
		setGenerateAssociationOperations	(options.getGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations		(options.getGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations			(options.getGenerateAdditionalCollectionOperations());
		setLocalVariablePrefix	(options.getLocalVariablePrefix());
		setInstallationPath		(options.getInstallationPath());
		setGenerateDependencies(options.getGenerateDependencies());
	}
	
	@Override
	public void saveTo(OptionsRegistry registry) {
		// The reverse of loadFrom: every current value, defaults included, is pushed into the same
		// registry options object, so a later loadFrom restores it.
		ScriptGenerationOptions options = registry.getPerlInstantGeneratorOptions();
		
		options.setAttributePrefix		(getAttributePrefix());
		options.setParameterPrefix		(getParameterPrefix());
		options.setAllowFromLinkedProject		(isAllowFromLinkedProject());
		options.setIndentation			(getIndentation());
		options.setGenerateUnnamedAttribute			(isGenerateUnnamedAttribute());
		options.setUnnamedAttribute				(getUnnamedAttribute());
		options.setInvalidCharReplacement		(getInvalidCharReplacement());
		options.setImplementAbstractOperations			(isImplementAbstractOperations());
		options.setGenerateAssociationOperations	(isGenerateAssociationOperations());
		options.setGenerateSimpleCollectionOperations		(isGenerateSimpleCollectionOperations());
		options.setGenerateAdditionalCollectionOperations			(isGenerateAdditionalCollectionOperations());
		options.setLocalVariablePrefix	(getLocalVariablePrefix());
		options.setInstallationPath		(getInstallationPath());
		options.setGenerateDependencies(isGenerateDependencies());
	}
	
	//#region Settings
	@Override
	public void setAttributePrefix(String value) {
		writeString("attribute-prefix", value);
	}
	
	/**
	 * Each getter returns the entry stored under its key, or the second argument when none is
	 * stored. A getter and its setter must use exactly the same key string; if they differ, the
	 * getter keeps returning its default.
	 */
	@Override
	public String getAttributePrefix() {
		return readString("attribute-prefix", "_");
	}
	
	@Override
	public void setParameterPrefix(String value) {
		writeString("parameter-prefix", value);
	}
	
	@Override
	public String getParameterPrefix() {
		return readString("parameter-prefix", "a");
	}
	
	public void setIndentation(String value) {
		writeString("indentation", value);
	}
	
	public String getIndentation() {
		// The default is one tab character. The PHP settings panel shows tabs as a <TAB>
		// placeholder, but the Perl panel never edits this value.
		return readString("indentation", "\t");
	}
	
	public void setGenerateUnnamedAttribute(boolean value) {
		writeBoolean("generate-unnamed-attribute", value);
	}
	
	public boolean isGenerateUnnamedAttribute() {
		return readBoolean("generate-unnamed-attribute", true);
	}
	
	public void setUnnamedAttribute(String value) {
		writeString("unnamed-attribute", value);
	}
	
	public String getUnnamedAttribute() {
		// The default contains the same ${classname} text as the panels' CLASSNAME_PLACEHOLDER
		// constant.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}
	
	public void setInvalidCharReplacement(String value) {
		writeString("invalid-char-replacement", value);
	}
	
	public String getInvalidCharReplacement() {
		return readString("invalid-char-replacement", "_");
	}
	
	public void setImplementAbstractOperations(boolean value) {
		writeBoolean("implement-abstract-operations", value);
	}
	
	public boolean isImplementAbstractOperations() {
		return readBoolean("implement-abstract-operations", true);
	}
	
	public void setGenerateAssociationOperations(boolean value) {
		writeBoolean("generate-association-operations", value);
	}
	
	public boolean isGenerateAssociationOperations() {
		return readBoolean("generate-association-operations", true);
	}
	
	public void setGenerateSimpleCollectionOperations(boolean value) {
		writeBoolean("generate-simple-collection-operations", value);
	}
	
	public boolean isGenerateSimpleCollectionOperations() {
		// Simple collection operations default to false, unlike the other operation flags, which
		// default to true.
		return readBoolean("generate-simple-collection-operations", false);
	}
	
	public void setGenerateAdditionalCollectionOperations(boolean value) {
		writeBoolean("generate-additional-collection-operations", value);
	}
	
	public boolean isGenerateAdditionalCollectionOperations() {
		return readBoolean("generate-additional-collection-operations", true);
	}
	
	public void setLocalVariablePrefix(String value) {
		writeString("local-variable-prefix", value);
	}
	
	public String getLocalVariablePrefix() {
		return readString("local-variable-prefix", "l");
	}
	
	public void setInstallationPath(String value) {
		writeString("installation-path", value);
	}
	
	public String getInstallationPath() {
		// The default is a complete interpreter line beginning with #!, not only a directory, so
		// any replacement value has to keep that form.
		return readString("installation-path", "#!/usr/local/bin/perl -l");
	}
	
	public void setGenerateDependencies(boolean value) {
		writeBoolean("generate-dependencies", value);
	}
	
	public boolean isGenerateDependencies() {
		return readBoolean("generate-dependencies", true);
	}
	//#endregion
	
	@Override
	public boolean isCompatibleWith(PartialSettings that) {
		// A blank argument or one that is not a PerlSettings is never compatible. After that, the
		// first option whose values differ returns false. Strings are compared through
		// ObjectUtil.equalStrings and booleans with !=. The result is true only when all fourteen
		// options agree.
		if (ObjectUtil.isBlank(that)) return false;
		if (!(that instanceof PerlSettings)) return false;
		PerlSettings other = (PerlSettings) that;
		
		if (!ObjectUtil.equalStrings(getAttributePrefix(), other.getAttributePrefix())) return false;
		if (!ObjectUtil.equalStrings(getParameterPrefix(), other.getParameterPrefix())) return false;
		if (isAllowFromLinkedProject() != other.isAllowFromLinkedProject()) return false;
		if (!ObjectUtil.equalStrings(getIndentation(), other.getIndentation())) return false;
		if (isGenerateUnnamedAttribute() != other.isGenerateUnnamedAttribute()) return false;
		if (!ObjectUtil.equalStrings(getUnnamedAttribute(), other.getUnnamedAttribute())) return false;
		if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), other.getInvalidCharReplacement())) return false;
		if (isImplementAbstractOperations() != other.isImplementAbstractOperations()) return false;
		if (isGenerateAssociationOperations() != other.isGenerateAssociationOperations()) return false;
		if (isGenerateSimpleCollectionOperations() != other.isGenerateSimpleCollectionOperations()) return false;
		if (isGenerateAdditionalCollectionOperations() != other.isGenerateAdditionalCollectionOperations()) return false;
		if (!ObjectUtil.equalStrings(getLocalVariablePrefix(), other.getLocalVariablePrefix())) return false;
		if (!ObjectUtil.equalStrings(getInstallationPath(), other.getInstallationPath())) return false;
		if (isGenerateDependencies() != other.isGenerateDependencies()) return false;
		
		return true;
	}
}
