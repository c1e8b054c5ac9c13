/*
 * Holds the XSD generator options as named entries in the PartialSettings store. Each entry is
 * read with a fallback value and written through a typed setter. One shared instance is created
 * lazily. loadFrom and saveTo copy all eleven options between it and the project preferences
 * reached through an OptionsRegistry, and isCompatibleWith compares two option sets value by
 * value. The constructor, loadFrom, saveTo and isCompatibleWith each list the same eleven options,
 * so a new option belongs in all four and in the settings panels.
 */
package app.xsd.generator;

import com.vp.instantgenerator.xsd.IXsdTemplateConstant;

import app.settings2.OptionsRegistry;
import app.preferences.ProjectPreferences;
import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;

public class XsdGeneratorOptions extends PartialSettings implements IXsdTemplateConstant  {
	
	private static final long serialVersionUID = -4632237811855629864L;
	/**
	 * Created on the first getInstance call and returned unchanged on every later call.
	 */
	private static XsdGeneratorOptions instance;
	
	public static XsdGeneratorOptions getInstance() {
		if (instance == null) {
			instance = new XsdGeneratorOptions();
		}
		return instance;
	}
	
	/**
	 * Writes each option's current value straight back through its setter, so every entry is
	 * stored explicitly. Each entry holds the fallback passed to its read when nothing was stored
	 * yet.
	 */
	protected XsdGeneratorOptions() {
		super();
		setAllowFromLinkedProject(isAllowFromLinkedProject());
		setIndentation(getIndentation());
		setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		setUnnamedAttribute(getUnnamedAttribute());
		setInvalidCharReplacement(getInvalidCharReplacement());
		setDefaultAttributeType(getDefaultAttributeType());
		setNamespace(getNamespace());
		setNamespacePrefix(getNamespacePrefix());
		setGenerateCompositeElementWhenPossible(isGenerateCompositeElementWhenPossible());
		setDefaultOrderIndicator(getDefaultOrderIndicator());
		setSorting(getSorting());
	}

	/**
	 * Overwrites every option with the project's value; nothing here merges with or checks the
	 * incoming values.
	 */
	@Override
	public void loadFrom(OptionsRegistry registry) {
		ProjectPreferences projectPreferences = registry.getProjectPreferences();
		setAllowFromLinkedProject(projectPreferences.isAllowFromLinkedProject());
		setIndentation(projectPreferences.getIndentation());
		setGenerateUnnamedAttribute(projectPreferences.isGenerateUnnamedAttribute());
		setUnnamedAttribute(projectPreferences.getUnnamedAttribute());
		setInvalidCharReplacement(projectPreferences.getInvalidCharReplacement());
		setDefaultAttributeType(projectPreferences.getDefaultAttributeType());
		setNamespace(projectPreferences.getNamespace());
		setNamespacePrefix(projectPreferences.getNamespacePrefix());
		setGenerateCompositeElementWhenPossible(projectPreferences.isGenerateCompositeElementWhenPossible());
		setDefaultOrderIndicator(projectPreferences.getDefaultOrderIndicator());
		setSorting(projectPreferences.getSorting());
	}
	

	/**
	 * Mirror of loadFrom that pushes all eleven current values into the project preferences.
	 */
	@Override
	public void saveTo(OptionsRegistry registry) {
		ProjectPreferences projectPreferences = registry.getProjectPreferences();
		projectPreferences.setAllowFromLinkedProject(isAllowFromLinkedProject());
		projectPreferences.setIndentation(getIndentation());
		projectPreferences.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		projectPreferences.setUnnamedAttribute(getUnnamedAttribute());
		projectPreferences.setInvalidCharReplacement(getInvalidCharReplacement());
		projectPreferences.setDefaultAttributeType(getDefaultAttributeType());
		projectPreferences.setNamespace(getNamespace());
		projectPreferences.setNamespacePrefix(getNamespacePrefix());
		projectPreferences.setGenerateCompositeElementWhenPossible(isGenerateCompositeElementWhenPossible());
		projectPreferences.setDefaultOrderIndicator(getDefaultOrderIndicator());
		projectPreferences.setSorting(getSorting());
	}
	
	/**
	 * Setter and getter share the "indentation" key; each option pair below follows the same rule
	 * of one key for both directions.
	 */
	public void setIndentation(String value) {
		writeString("indentation", value);
	}
	
	public String getIndentation() {
		// Falls back to a single tab, which both settings panels display as "<TAB>".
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
		// The fallback embeds the same ${classname} placeholder that the panels' Classname buttons
		// insert.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}
	
	public void setInvalidCharReplacement(String value) {
		writeString("invalid-char-replacement", value);
	}
	
	public String getInvalidCharReplacement() {
		return readString("invalid-char-replacement", "_");
	}

	public void setDefaultAttributeType(String value) {
		writeString("default-attribute-type", value);
	}
	
	public String getDefaultAttributeType() {
		return readString("default-attribute-type", "string");
	}
	
	public void setNamespace(String value) {
		writeString("namespace", value);
	}
	
	public String getNamespace() {
		// The fallback is exactly the placeholder that the Project Name buttons insert.
		return readString("namespace", "${project-name}");
	}
	
	public void setNamespacePrefix(String value) {
		writeString("namespace-prefix", value);
	}
	
	public String getNamespacePrefix() {
		// An empty fallback means no prefix unless one is set.
		return readString("namespace-prefix", "");
	}
	
	public void setGenerateCompositeElementWhenPossible(boolean value) {
		writeBoolean("generate-composite-element-when-possible", value);
	}
	
	public boolean isGenerateCompositeElementWhenPossible() {
		return readBoolean("generate-composite-element-when-possible", false);
	}
	
	public void setDefaultOrderIndicator(byte value) {
		writeByte("default-order-indicator", value);
	}
	
	public byte getDefaultOrderIndicator() {
		// XsdSettingsPanel uses this value directly as its order combo index: 0 is All, 1 Choice,
		// 2 Sequence.
		return readByte("default-order-indicator", (byte)0);
	}
	
	public void setSorting(byte value) {
		writeByte("sorting", value);
	}
	
	public byte getSorting() {
		// Also a combo index in XsdSettingsPanel: 0 is Creation Sequence and 1 is Alphabetical.
		return readByte("sorting", (byte)0);
	}

	/**
	 * Returns false for whatever ObjectUtil.isBlank rejects and for any other settings type,
	 * before any option is read.
	 */
	@Override
	public boolean isCompatibleWith(PartialSettings other) {
		if (ObjectUtil.isBlank(other)) return false;
		if (!(other instanceof XsdGeneratorOptions)) return false;
		XsdGeneratorOptions otherOptions = (XsdGeneratorOptions)other;

		// The checks cover the same eleven options as loadFrom and stop at the first difference.
		// Strings go through ObjectUtil.equalStrings and the rest through ==, so two sets that
		// differ only in sorting return false.
		if (isAllowFromLinkedProject() != otherOptions.isAllowFromLinkedProject()) return false;
		if (!ObjectUtil.equalStrings(getIndentation(), otherOptions.getIndentation())) return false;
		if (isGenerateUnnamedAttribute() != otherOptions.isGenerateUnnamedAttribute()) return false;
		if (!ObjectUtil.equalStrings(getUnnamedAttribute(), otherOptions.getUnnamedAttribute())) return false;
		if (!ObjectUtil.equalStrings(getInvalidCharReplacement(), otherOptions.getInvalidCharReplacement())) return false;
		if (!ObjectUtil.equalStrings(getDefaultAttributeType(), otherOptions.getDefaultAttributeType())) return false;
		if (!ObjectUtil.equalStrings(getNamespace(), otherOptions.getNamespace())) return false;
		if (!ObjectUtil.equalStrings(getNamespacePrefix(), otherOptions.getNamespacePrefix())) return false;
		if (isGenerateCompositeElementWhenPossible() != otherOptions.isGenerateCompositeElementWhenPossible()) return false;
		if (getDefaultOrderIndicator() != otherOptions.getDefaultOrderIndicator()) return false;
		if (getSorting() != otherOptions.getSorting()) return false;
		
		// Reached only when all eleven options match.
		return true;
	}

}
