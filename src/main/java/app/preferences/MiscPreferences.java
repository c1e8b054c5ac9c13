/*
 * Holds five on/off flags, each true by default, whose setters pass the old and new value to
 * firePropertyChange under the flag's key. writeTo saves each flag as a child element named by its
 * key with a "value" attribute. readFrom reads them back into the fields directly, keeping the
 * current value for any key whose child is missing and firing no events. isEnabled and setEnabled
 * are a second way to reach the CommitSkipUeXceler flag.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

public class MiscPreferences extends XmlBoundBean {

	public MiscPreferences() {
		super();
	}

	// CreateORMClassInDefaultPackage Key
	public static final String CreateORMClassInDefaultPackageKey = "CreateORMClassInDefaultPackage";

	/**
	 * All five flags start true, so a new instance reads true for each until a setter or readFrom
	 * changes it.
	 */
	private boolean createORMClassInDefaultPackage = true;

	public void setCreateORMClassInDefaultPackage(boolean value) {
		boolean old = createORMClassInDefaultPackage;
		this.createORMClassInDefaultPackage = value;
		firePropertyChange(CreateORMClassInDefaultPackageKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getCreateORMClassInDefaultPackage() {
		return createORMClassInDefaultPackage;
	}

	// TextualAnalysisInvalidHighlight Key
	public static final String TextualAnalysisInvalidHighlightKey = "TextualAnalysisInvalidHighlight";

	private boolean textualAnalysisInvalidHighlight = true;

	public void setTextualAnalysisInvalidHighlight(boolean value) {
		boolean old = textualAnalysisInvalidHighlight;
		this.textualAnalysisInvalidHighlight = value;
		firePropertyChange(TextualAnalysisInvalidHighlightKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getTextualAnalysisInvalidHighlight() {
		return textualAnalysisInvalidHighlight;
	}

	// EditUserIdTakeLongTimeForCheckUnique Key
	public static final String EditUserIdTakeLongTimeForCheckUniqueKey = "EditUserIdTakeLongTimeForCheckUnique";

	private boolean editUserIdTakeLongTimeForCheckUnique = true;

	public void setEditUserIdTakeLongTimeForCheckUnique(boolean value) {
		boolean old = editUserIdTakeLongTimeForCheckUnique;
		this.editUserIdTakeLongTimeForCheckUnique = value;
		firePropertyChange(EditUserIdTakeLongTimeForCheckUniqueKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getEditUserIdTakeLongTimeForCheckUnique() {
		return editUserIdTakeLongTimeForCheckUnique;
	}

	// UeXcelerUnableToCommit Key
	public static final String UeXcelerUnableToCommitKey = "UeXcelerUnableToCommit";

	private boolean ueXcelerUnableToCommit = true;

	public void setUeXcelerUnableToCommit(boolean value) {
		boolean old = ueXcelerUnableToCommit;
		this.ueXcelerUnableToCommit = value;
		firePropertyChange(UeXcelerUnableToCommitKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getUeXcelerUnableToCommit() {
		return ueXcelerUnableToCommit;
	}

	// CommitSkipUeXceler Key
	public static final String CommitSkipUeXcelerKey = "CommitSkipUeXceler";

	private boolean commitSkipUeXceler = true;

	public void setCommitSkipUeXceler(boolean value) {
		boolean old = commitSkipUeXceler;
		this.commitSkipUeXceler = value;
		firePropertyChange(CommitSkipUeXcelerKey, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean getCommitSkipUeXceler() {
		return commitSkipUeXceler;
	}

	/** The warning, before a commit, that changes made in UeXceler are left out is shown. */
	public boolean isEnabled() {
		return getCommitSkipUeXceler();
	}

	/**
	 * Goes through setCommitSkipUeXceler, so the change event is fired under
	 * CommitSkipUeXcelerKey, not under a separate enabled key.
	 */
	public void setEnabled(boolean value) {
		setCommitSkipUeXceler(value);
	}

	/**
	 * Writes the flags in declaration order; every flag is written each time, so a saved element
	 * carries a child for each of the five keys.
	 */
	@Override
	public void writeTo(XmlElement element) {
		// CreateORMClassInDefaultPackage
		boolean createORMClassInDefaultPackage_ = this.createORMClassInDefaultPackage;
		XmlElement CreateORMClassInDefaultPackageElement = element
				.createChild(CreateORMClassInDefaultPackageKey);
		CreateORMClassInDefaultPackageElement.setBooleanAttribute("value",
				createORMClassInDefaultPackage_);
		// TextualAnalysisInvalidHighlight
		boolean textualAnalysisInvalidHighlight_ = this.textualAnalysisInvalidHighlight;
		XmlElement TextualAnalysisInvalidHighlightElement = element
				.createChild(TextualAnalysisInvalidHighlightKey);
		TextualAnalysisInvalidHighlightElement.setBooleanAttribute("value",
				textualAnalysisInvalidHighlight_);
		// EditUserIdTakeLongTimeForCheckUnique
		boolean editUserIdTakeLongTimeForCheckUnique_ = this.editUserIdTakeLongTimeForCheckUnique;
		XmlElement EditUserIdTakeLongTimeForCheckUniqueElement = element
				.createChild(EditUserIdTakeLongTimeForCheckUniqueKey);
		EditUserIdTakeLongTimeForCheckUniqueElement.setBooleanAttribute("value",
				editUserIdTakeLongTimeForCheckUnique_);
		// UeXcelerUnableToCommit
		boolean ueXcelerUnableToCommit_ = this.ueXcelerUnableToCommit;
		XmlElement UeXcelerUnableToCommitElement = element
				.createChild(UeXcelerUnableToCommitKey);
		UeXcelerUnableToCommitElement.setBooleanAttribute("value", ueXcelerUnableToCommit_);
		// CommitSkipUeXceler
		boolean commitSkipUeXceler_ = this.commitSkipUeXceler;
		XmlElement CommitSkipUeXcelerElement = element
				.createChild(CommitSkipUeXcelerKey);
		CommitSkipUeXcelerElement.setBooleanAttribute("value", commitSkipUeXceler_);
	}

	/**
	 * Reads the child at index 0 for each key, passing the current field value as the fallback to
	 * getBooleanAttribute; a missing child leaves the field unchanged. Since the fields are set
	 * directly, no change event is fired on load.
	 */
	@Override
	public void readFrom(XmlElement element) {
		// CreateORMClassInDefaultPackage
		boolean createORMClassInDefaultPackage_ = createORMClassInDefaultPackage;
		XmlElement CreateORMClassInDefaultPackageElement = element
				.getChild(CreateORMClassInDefaultPackageKey, 0);
		if (CreateORMClassInDefaultPackageElement != null) {
			createORMClassInDefaultPackage_ = CreateORMClassInDefaultPackageElement
					.getBooleanAttribute("value", createORMClassInDefaultPackage);
		}
		createORMClassInDefaultPackage = createORMClassInDefaultPackage_;
		// TextualAnalysisInvalidHighlight
		boolean textualAnalysisInvalidHighlight_ = textualAnalysisInvalidHighlight;
		XmlElement TextualAnalysisInvalidHighlightElement = element
				.getChild(TextualAnalysisInvalidHighlightKey, 0);
		if (TextualAnalysisInvalidHighlightElement != null) {
			textualAnalysisInvalidHighlight_ = TextualAnalysisInvalidHighlightElement
					.getBooleanAttribute("value", textualAnalysisInvalidHighlight);
		}
		textualAnalysisInvalidHighlight = textualAnalysisInvalidHighlight_;
		// EditUserIdTakeLongTimeForCheckUnique
		boolean editUserIdTakeLongTimeForCheckUnique_ = editUserIdTakeLongTimeForCheckUnique;
		XmlElement EditUserIdTakeLongTimeForCheckUniqueElement = element
				.getChild(EditUserIdTakeLongTimeForCheckUniqueKey, 0);
		if (EditUserIdTakeLongTimeForCheckUniqueElement != null) {
			editUserIdTakeLongTimeForCheckUnique_ = EditUserIdTakeLongTimeForCheckUniqueElement
					.getBooleanAttribute("value", editUserIdTakeLongTimeForCheckUnique);
		}
		editUserIdTakeLongTimeForCheckUnique = editUserIdTakeLongTimeForCheckUnique_;
		// UeXcelerUnableToCommit
		boolean ueXcelerUnableToCommit_ = ueXcelerUnableToCommit;
		XmlElement UeXcelerUnableToCommitElement = element
				.getChild(UeXcelerUnableToCommitKey, 0);
		if (UeXcelerUnableToCommitElement != null) {
			ueXcelerUnableToCommit_ = UeXcelerUnableToCommitElement.getBooleanAttribute("value",
					ueXcelerUnableToCommit);
		}
		ueXcelerUnableToCommit = ueXcelerUnableToCommit_;
		// CommitSkipUeXceler
		boolean commitSkipUeXceler_ = commitSkipUeXceler;
		XmlElement CommitSkipUeXcelerElement = element.getChild(CommitSkipUeXcelerKey,
				0);
		if (CommitSkipUeXcelerElement != null) {
			commitSkipUeXceler_ = CommitSkipUeXcelerElement.getBooleanAttribute("value",
					commitSkipUeXceler);
		}
		// A value loaded here is what isEnabled returns next, since both read commitSkipUeXceler.
		commitSkipUeXceler = commitSkipUeXceler_;
	}

}
