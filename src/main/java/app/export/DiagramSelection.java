package app.export;

import app.diagram.Diagram2;

/**
 * The diagrams of a project chosen for an export, with the export options they are written
 * with; ProjectExporter writes these alone.
 */
public class DiagramSelection {

	private final Diagram2[] diagrams;
	private final ExportConfig options;

	public DiagramSelection(Diagram2[] diagrams, ExportConfig options) {
		this.diagrams = diagrams;
		this.options = options;
	}

	public Diagram2[] getDiagrams() {
		return diagrams;
	}

	public ExportConfig getOptions() {
		return options;
	}
}
