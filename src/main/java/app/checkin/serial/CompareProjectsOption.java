package app.checkin.serial;

import app.checkin.MappingHandler;

public class CompareProjectsOption {

	/**
	 * Wybrana opcja
	 */
	private MappingHandler selection;
	
	/**
	 * @return wybrana opcja
	 */
	public MappingHandler getSelection() {
		return selection;
	}

	/**
	 * Ustawia wybraną opcję.
	 * @param selection wybrana opcja
	 */
	public void setSelection(MappingHandler selection) {
		this.selection = selection;
	}
	
	/**
	 * Null when nothing is selected; otherwise the selection's label serves as the diagram id.
	 */
	public String getDiagramId() {
		return selection != null ? selection.getLabel() : null;
	}

	/** The file to compare against in place of the server's base revision, when the caller has one. */
	private java.io.File baseFile;

	public java.io.File getBaseFile() {
		return baseFile;
	}

	public void setBaseFile(java.io.File baseFile) {
		this.baseFile = baseFile;
	}
}
