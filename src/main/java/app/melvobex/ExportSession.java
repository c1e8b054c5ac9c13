/*
 * Adapts an XmiExporter to ImportHost for one project. importFile records the message log and the
 * file, then passes everything to the owner's runExport. acceptKey and getContext delegate to the
 * owner. The handler is set before the null-file check, so getHandler reflects the latest call
 * even when no export runs. getFile keeps the earlier file in that case.
 */
package app.melvobex;

import java.awt.Component;
import java.io.File;

import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;
import app.message.MessageLog;

class ExportSession implements ImportHost {

	public ExportSession(XmiExporter owner, Project2 diagram) {
		this.owner = owner;
		this.diagram = diagram;
	}

	public void importFile(File file, char type, ImportOptions options,
			String pluginName, String renderMode, int x, BackgroundTask task,
			MessageLog handler) {

		this.handler = handler;
		if (file == null) {
			return;
		}

		this.file = file;

		owner.runExport(diagram, file, type, options, pluginName, renderMode, x, task, handler);

	}

	public boolean acceptKey(Component parent, char importExport) {
		return owner.confirmInvalidRelationships(diagram, parent, importExport);
	}

	public ImportCallback getContext() {
		return owner.getOptions();
	}

	public Project2 getDiagram() {
		return diagram;
	}

	public MessageLog getHandler() {
		return handler;
	}

	public File getFile() {
		return file;
	}

	private XmiExporter owner = null;
	private Project2 diagram;
	private File file;
	private MessageLog handler;



}
