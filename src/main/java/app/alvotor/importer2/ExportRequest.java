/*
 * Immutable result of the export dialog, holding the target version and file plus one source.
 */
package app.alvotor.importer2;

import java.io.File;

import alvotor.mapping.AlvoTorVersion;
import app.diagram.AlvoTorDiagramUI;
import app.model.ModelFolder;

/**
 * Each constructor sets exactly one source form: the whole project with both arrays null, a
 * diagram array, or a model folder. Consumers can therefore branch on wholeProject first and then
 * on which field is non-null.
 */
public class ExportRequest {
	public final AlvoTorVersion version;
	public final File file;
	public final boolean wholeProject;
	public final AlvoTorDiagramUI[] diagrams;
	public final ModelFolder model;
	
	public ExportRequest(AlvoTorVersion version, File file){
		this.version = version;
		this.file = file;
		this.wholeProject = true;
		this.diagrams = null;
		this.model = null;
	}

	public ExportRequest(AlvoTorVersion version, File file, AlvoTorDiagramUI[] diagrams){
		this.version = version;
		this.file = file;
		this.wholeProject = false;
		this.diagrams = diagrams;
		this.model = null;
	}
	
	public ExportRequest(AlvoTorVersion version, File file, ModelFolder model){
		this.version = version;
		this.file = file;
		this.wholeProject = false;
		this.diagrams = null;
		this.model = model;
	}
}
