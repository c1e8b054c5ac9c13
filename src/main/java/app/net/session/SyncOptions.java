/*
 * Holds sixteen numbered boolean options and sixteen named permission flags, each a plain field
 * with its own getter and setter, and copies the numbered options onto other objects.
 * createDefault builds a fresh preset; createAlternate builds a second preset, kept in the shared
 * alternateDefaults, that differs only in option12. copyTo and applyTo overwrite a target's
 * numbered options with this object's values, while applyEnabledTo only ever sets target options
 * to true. None of these methods touches the permission flags, three of which also have second
 * accessor names that delegate to the primary ones.
 */
package app.net.session;

import app2.cdl.SettingsTarget;

/**
 * Implementing SettingsTarget lets one SyncOptions be the target of another's applyTo or
 * applyEnabledTo.
 */
public final class SyncOptions implements SettingsTarget {

	/**
	 * The numbered options start false like any boolean field and change only through their
	 * setters. Their getters use the get prefix, unlike the is prefix of the permission flags.
	 */
	private boolean option1;
	private boolean option2;
	private boolean option3;
	private boolean option4;
	private boolean option5;
	private boolean option6;
	private boolean option7;
	private boolean option8;
	private boolean option9;
	private boolean option10;
	private boolean option11;
	private boolean option12;
	private boolean option13;
	private boolean option14;
	private boolean option15;
	private boolean option16;

	// The granted permissions that PermissionCodec reads from and writes to the server's XML.
	private boolean accessLockedContent;
	private boolean changeProjectOptions;
	private boolean manageReferenceProject;
	private boolean configProjectStereotype;
	private boolean configDefaultTaggedValues;
	private boolean configRequirements;
	private boolean configViewpoints;
	private boolean configProjectManagementLookups;
	private boolean configBusinessRuleKeywords;
	private boolean designPattern;
	private boolean changeDocumentTemplate;
	private boolean configUxStatus;
	private boolean createTag;
	private boolean mergeBranch;
	private boolean createBranch;
	private boolean deleteBranch;

	/**
	 * A new instance has all 32 flags false, so its toString ends with sixteen X characters,
	 * unlike either preset.
	 */
	public SyncOptions() {
		super();
	}

	/**
	 * Each call returns a new instance with option1 and option12 false and options 2 to 11 and 13
	 * to 16 true; the permission flags stay false. Its toString ends with "| XOOOOOOOOOOXOOOO".
	 */
	public static SyncOptions createDefault() {
		SyncOptions options = new SyncOptions();
		options.setOption1(false);
		options.setOption12(false);
		options.setOption2(true);
		options.setOption3(true);
		options.setOption4(true);
		options.setOption5(true);
		options.setOption6(true);
		options.setOption7(true);
		options.setOption8(true);
		options.setOption9(true);
		options.setOption10(true);
		options.setOption11(true);
		options.setOption13(true);
		options.setOption14(true);
		options.setOption15(true);
		options.setOption16(true);
		return options;
	}

	/**
	 * Built once during class initialization and shared by every caller, so a setter call on it
	 * changes the preset for all later readers.
	 */
	public static SyncOptions alternateDefaults = createAlternate();
	/**
	 * Same settings as createDefault except that option12 is true, so its toString ends with "|
	 * XOOOOOOOOOOOOOOO".
	 */
	private static SyncOptions createAlternate() {
		SyncOptions options = new SyncOptions();
		options.setOption1(false);
		options.setOption12(true);
		options.setOption2(true);
		options.setOption3(true);
		options.setOption4(true);
		options.setOption5(true);
		options.setOption6(true);
		options.setOption7(true);
		options.setOption8(true);
		options.setOption9(true);
		options.setOption10(true);
		options.setOption11(true);
		options.setOption13(true);
		options.setOption14(true);
		options.setOption15(true);
		options.setOption16(true);
		return options;
	}

	public void setOption1(boolean option1) {
		this.option1 = option1;
	}

	public boolean getOption1() {
		return option1;
	}

	public void setOption2(boolean option2) {
		this.option2 = option2;
	}

	public boolean getOption2() {
		return option2;
	}

	public void setOption3(boolean option3) {
		this.option3 = option3;
	}

	public boolean getOption3() {
		return option3;
	}

	public void setOption4(boolean option4) {
		this.option4 = option4;
	}

	public boolean getOption4() {
		return option4;
	}

	public void setOption5(boolean option5) {
		this.option5 = option5;
	}

	public boolean getOption5() {
		return option5;
	}

	public void setOption6(boolean option6) {
		this.option6 = option6;
	}

	public boolean getOption6() {
		return option6;
	}

	public void setOption7(boolean option7) {
		this.option7 = option7;
	}

	public boolean getOption7() {
		return option7;
	}

	public void setOption8(boolean option8) {
		this.option8 = option8;
	}

	public boolean getOption8() {
		return option8;
	}

	public void setOption9(boolean option9) {
		this.option9 = option9;
	}

	public boolean getOption9() {
		return option9;
	}

	public void setOption10(boolean option10) {
		this.option10 = option10;
	}

	public boolean getOption10() {
		return option10;
	}

	public void setOption11(boolean option11) {
		this.option11 = option11;
	}

	public boolean getOption11() {
		return option11;
	}

	public void setOption12(boolean option12) {
		this.option12 = option12;
	}

	public boolean getOption12() {
		return option12;
	}

	public void setOption13(boolean option13) {
		this.option13 = option13;
	}

	public boolean getOption13() {
		return option13;
	}

	public void setOption14(boolean option14) {
		this.option14 = option14;
	}

	public boolean getOption14() {
		return option14;
	}

	public void setOption15(boolean option15) {
		this.option15 = option15;
	}

	public boolean getOption15() {
		return option15;
	}

	public void setOption16(boolean option16) {
		this.option16 = option16;
	}

	public boolean getOption16() {
		return option16;
	}

	/**
	 * The permission setters below only store the value; no method in this class copies permission
	 * flags between instances.
	 */
	public void setAccessLockedContent(boolean accessLockedContent) {
		this.accessLockedContent = accessLockedContent;
	}

	public boolean isAccessLockedContent() {
		return accessLockedContent;
	}

	public void setChangeProjectOptions(boolean changeProjectOptions) {
		this.changeProjectOptions = changeProjectOptions;
	}

	public boolean isChangeProjectOptions() {
		return changeProjectOptions;
	}

	public void setManageReferenceProject(boolean manageReferenceProject) {
		this.manageReferenceProject = manageReferenceProject;
	}

	public boolean isManageReferenceProject() {
		return manageReferenceProject;
	}

	public void setConfigProjectStereotype(boolean configProjectStereotype) {
		this.configProjectStereotype = configProjectStereotype;
	}

	public boolean isConfigProjectStereotype() {
		return configProjectStereotype;
	}

	public void setConfigDefaultTaggedValues(boolean configDefaultTaggedValues) {
		this.configDefaultTaggedValues = configDefaultTaggedValues;
	}

	public boolean isConfigDefaultTaggedValues() {
		return configDefaultTaggedValues;
	}

	public void setConfigRequirements(boolean configRequirements) {
		this.configRequirements = configRequirements;
	}

	public boolean isConfigRequirements() {
		return configRequirements;
	}

	public void setConfigViewpoints(boolean configViewpoints) {
		this.configViewpoints = configViewpoints;
	}

	public boolean isConfigViewpoints() {
		return configViewpoints;
	}

	public void setConfigProjectManagementLookups(boolean configProjectManagementLookups) {
		this.configProjectManagementLookups = configProjectManagementLookups;
	}

	public boolean isConfigProjectManagementLookups() {
		return configProjectManagementLookups;
	}

	public void setConfigBusinessRuleKeywords(boolean configBusinessRuleKeywords) {
		this.configBusinessRuleKeywords = configBusinessRuleKeywords;
	}

	public boolean isConfigBusinessRuleKeywords() {
		return configBusinessRuleKeywords;
	}

	public void setDesignPattern(boolean designPattern) {
		this.designPattern = designPattern;
	}

	public boolean isDesignPattern() {
		return designPattern;
	}

	public void setChangeDocumentTemplate(boolean changeDocumentTemplate) {
		this.changeDocumentTemplate = changeDocumentTemplate;
	}

	public boolean isChangeDocumentTemplate() {
		return changeDocumentTemplate;
	}

	public void setCreateTag(boolean createTag) {
		this.createTag = createTag;
	}

	public boolean isCreateTag() {
		return createTag;
	}

	public void setMergeBranch(boolean mergeBranch) {
		this.mergeBranch = mergeBranch;
	}

	public boolean isMergeBranch() {
		return mergeBranch;
	}

	public void setCreateBranch(boolean createBranch) {
		this.createBranch = createBranch;
	}

	public boolean isCreateBranch() {
		return createBranch;
	}

	public void setDeleteBranch(boolean deleteBranch) {
		this.deleteBranch = deleteBranch;
	}

	public boolean isDeleteBranch() {
		return deleteBranch;
	}

	/**
	 * Writes all sixteen numbered options of env, false values included, so env ends up matching
	 * this object on those options. Its permission flags are left as they were, and a null env
	 * throws on the first setter.
	 */
	public void copyTo(SyncOptions env) {

		env.setOption1(this.getOption1());
		env.setOption2(this.getOption2());
		env.setOption3(this.getOption3());
		env.setOption4(this.getOption4());
		env.setOption5(this.getOption5());
		env.setOption6(this.getOption6());
		env.setOption7(this.getOption7());
		env.setOption8(this.getOption8());
		env.setOption9(this.getOption9());
		env.setOption10(this.getOption10());
		env.setOption11(this.getOption11());
		env.setOption12(this.getOption12());
		env.setOption13(this.getOption13());
		env.setOption14(this.getOption14());
		env.setOption15(this.getOption15());
		env.setOption16(this.getOption16());

	}

	/**
	 * Makes the same sixteen writes as copyTo, but through the SettingsTarget interface, so any
	 * implementation can receive them.
	 */
	public void applyTo(SettingsTarget env) {
		env.setOption1(this.getOption1());
		env.setOption2(this.getOption2());
		env.setOption3(this.getOption3());
		env.setOption4(this.getOption4());
		env.setOption5(this.getOption5());
		env.setOption6(this.getOption6());
		env.setOption7(this.getOption7());
		env.setOption8(this.getOption8());
		env.setOption9(this.getOption9());
		env.setOption10(this.getOption10());
		env.setOption11(this.getOption11());
		env.setOption12(this.getOption12());
		env.setOption13(this.getOption13());
		env.setOption14(this.getOption14());
		env.setOption15(this.getOption15());
		env.setOption16(this.getOption16());
	}

	/**
	 * Never clears an option on env: a true here sets the option, and a false leaves env's value.
	 * With this option3 false and env option3 true, env keeps true; with this option5 true and env
	 * option5 false, env becomes true.
	 */
	public void applyEnabledTo(SettingsTarget env) {
		if (this.getOption1()) {
			env.setOption1(true);
		}
		if (this.getOption2()) {
			env.setOption2(true);
		}
		if (this.getOption3()) {
			env.setOption3(true);
		}
		if (this.getOption4()) {
			env.setOption4(true);
		}
		if (this.getOption5()) {
			env.setOption5(true);
		}
		if (this.getOption6()) {
			env.setOption6(true);
		}
		if (this.getOption7()) {
			env.setOption7(true);
		}
		if (this.getOption8()) {
			env.setOption8(true);
		}
		if (this.getOption9()) {
			env.setOption9(true);
		}
		if (this.getOption11()) {
			env.setOption11(true);
		}
		if (this.getOption12()) {
			env.setOption12(true);
		}
		if (this.getOption13()) {
			env.setOption13(true);
		}
		if (this.getOption14()) {
			env.setOption14(true);
		}
		if (this.getOption15()) {
			env.setOption15(true);
		}
		if (this.getOption16()) {
			env.setOption16(true);
		}
	}

	/**
	 * Starts with Object's class-name-and-hash text, then adds one character per numbered option
	 * in order 1 to 16, O for true and X for false. Permission flags are not shown.
	 */
	@Override
	public String toString() {
		return super.toString() + " | " +
				(option1 ? "O" : "X") +
				(option2 ? "O" : "X") +
				(option3 ? "O" : "X") +
				(option4 ? "O" : "X") +
				(option5 ? "O" : "X") +
				(option6 ? "O" : "X") +
				(option7 ? "O" : "X") +
				(option8 ? "O" : "X") +
				(option9 ? "O" : "X") +
				(option10 ? "O" : "X") +
				(option11 ? "O" : "X") +
				(option12 ? "O" : "X") +
				(option13 ? "O" : "X") +
				(option14 ? "O" : "X") +
				(option15 ? "O" : "X") +
				(option16 ? "O" : "X") + 
				"";	
	}

	/**
	 * Second name for setAccessLockedContent; it writes the same field, and
	 * isAllowAccessLockedContent likewise reads it.
	 */
	public void setAllowAccessLockedContent(boolean accessLockedContent) {
		setAccessLockedContent(accessLockedContent);
	}

	public boolean isAllowAccessLockedContent() {
		return isAccessLockedContent();
	}

	/**
	 * Second name for setChangeDocumentTemplate; it writes the same field, and isChangeDocTemplate
	 * reads it.
	 */
	public void setChangeDocTemplate(boolean changeDocumentTemplate) {
		setChangeDocumentTemplate(changeDocumentTemplate);
	}

	public boolean isChangeDocTemplate() {
		return isChangeDocumentTemplate();
	}

	/** The right to configure the UeXceler statuses. */
	public void setConfigUxStatus(boolean configUxStatus) {
		this.configUxStatus = configUxStatus;
	}

	public boolean isConfigUxStatus() {
		return configUxStatus;
	}

	/**
	 * Second name for setConfigUxStatus; it writes the same configUxStatus field.
	 */
	public void setConfigUeXcelerStatus(boolean configUxStatus) {
		setConfigUxStatus(configUxStatus);
	}
}
