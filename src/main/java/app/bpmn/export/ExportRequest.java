/*
 * Holds the choices from the export dialog: the project, the chosen diagrams, the output file, the
 * specific-content flag, the encoding (null for the default) and the parent component. Every field
 * is final, but the diagrams array is stored as passed, not copied.
 */
package app.bpmn.export;

import java.awt.Component;
import java.io.File;

import app.project.Project2;
import app.diagram.BusinessProcessDiagramUI;

public class ExportRequest {

	public final Project2 model;
	public final BusinessProcessDiagramUI elements[];
	public final File file;
	public final boolean includeSpecific;
	public final String specificType;
	public final Component component;
	
	public ExportRequest(Component component, Project2 model, BusinessProcessDiagramUI elements[],
		File file, boolean includeSpecific, String specificType)
	{
		this.component = component;
		this.model = model;
		this.elements = elements;
		this.file = file;
		this.includeSpecific = includeSpecific;
		this.specificType = specificType;
	}
	
}
