/*
 * Holds a documentation-shown flag in three forms, current, default (initially true) and saved,
 * plus a page number, a selected page and two change marks. hasChanged and needsRestore compare
 * the flags, using the saved one only when a page is selected, and writeOptions stores the current
 * flag in XML.
 */
package app.report.model;

import app.report.actions.DocumentationToggle;
import app.xml.XmlElement;

public class ReportOptions {
	private boolean documentationShown;
	private boolean shownByDefault = true;
	private boolean savedDocumentation;
	private int pageNumber;
	private int selectedPage = -1;
	private boolean textChanged = false;
	private boolean optionsChanged = false;
	private DocumentationToggle documentationAction;

	public void setPageNumber(int value) {
		pageNumber = value;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Stores the selected page; -1 means no page is selected.
	 */
	public void setPageSelection(int value) {
		selectedPage = value;
	}

	public int getPageSelection() {
		return selectedPage;
	}

	public void setDocumentationShown(boolean value) {
		documentationShown = value;
	}

	public boolean getDocumentationShown() {
		return documentationShown;
	}

	public void setSavedDocumentation(boolean value) {
		savedDocumentation = value;
	}

	public boolean getSavedDocumentation() {
		return savedDocumentation;
	}

	public void setShownByDefault(boolean value) {
		shownByDefault = value;
	}

	public boolean getShownByDefault() {
		return shownByDefault;
	}

	/**
	 * Example: current false and default true give true whatever the saved flag or selected page.
	 */
	public boolean hasChanged() {
		return documentationShown != shownByDefault
				|| hasSelectedPage() && documentationShown != savedDocumentation;
	}

	/**
	 * Either change mark, such as the one DocumentationToggle.execute sets, holds back the
	 * restore.
	 */
	public boolean needsRestore() {
		// Without a selected page, this returns false.
		return hasSelectedPage() && !textChanged && !optionsChanged && documentationShown != savedDocumentation;
	}

	public boolean hasSelectedPage() {
		return selectedPage != -1;
	}

	public void setTextChanged(boolean value) {
		textChanged = value;
	}

	public boolean getTextChanged() {
		return textChanged;
	}

	public void setOptionsChanged(boolean value) {
		optionsChanged = value;
	}

	public boolean getOptionsChanged() {
		return optionsChanged;
	}

	/**
	 * create=true replaces the cached toggle with a new one on these options; false returns the
	 * cached one, which is null until first created.
	 */
	public DocumentationToggle documentationAction(boolean create) {
		if (create) {
			documentationAction = new DocumentationToggle(this);
		}
		return documentationAction;
	}

	/**
	 * Reuses an existing element or adds one, so repeated calls update the same element with the
	 * latest current flag.
	 */
	public void writeOptions(XmlElement xoptions) {
		XmlElement xdoc = xoptions.getChild("basicInformationShowsDocumentation", 0);
		if (xdoc == null) {
			xdoc = xoptions.addElement("basicInformationShowsDocumentation");
		}
		xdoc.setBooleanAttribute("value", getDocumentationShown());
	}
}
