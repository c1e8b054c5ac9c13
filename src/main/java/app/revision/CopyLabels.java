/*
 * Holds the mode-specific strings that CreateBranchDialog.createLabels fills in, so that the
 * dialog, its renderer and its messages can read the tag or branch wording from one place.
 */
package app.revision;

class CopyLabels {
	/**
	 * Caption and mnemonic for the target field's label.
	 */
	private String labelText;
	private char mnemonic;
	/**
	 * Caption of the check box that puts the target under the standard folder.
	 */
	private String defaultFolder;
	private String createLabel;

	/**
	 * Repository folder that updateTargetFromUrl appends to the base it finds, "branches" or
	 * "tags".
	 */
	private String folderName;
	/**
	 * Goes into the "Please enter ... name." error and into the name label.
	 */
	private String typeName;
	/**
	 * Texts that ActionCellRenderer shows in place of the three action keys.
	 */
	private String checkoutLabel;
	private String startLabel;
	private String stayLabel;
	final CreateBranchDialog owner;

	CopyLabels(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public String getStayLabel() {
		return stayLabel;
	}

	public void setStayLabel(String stayLabel) {
		this.stayLabel  = stayLabel;
	}

	public String getLabelText() {
		return labelText;
	}

	public String getCheckoutLabel() {
		return checkoutLabel;
	}

	public String getStartLabel() {
		return startLabel;
	}

	public String getCreateLabel() {
		return createLabel;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getDefaultFolder() {
		return defaultFolder;
	}

	public char getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(char mnemonic) {
		this.mnemonic = mnemonic;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}
	public void setDefaultFolder(String folderName) {
		this.defaultFolder = folderName;
	}
	public void setCreateLabel(String createLabel) {
		this.createLabel = createLabel;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setCheckoutLabel(String checkoutLabel) {
		this.checkoutLabel = checkoutLabel;
	}
	public void setStartLabel(String startLabel) {
		this.startLabel = startLabel;
	}
}
