package app.melvobex;

import java.awt.Component;
import java.io.File;

import app.importer.ImportCallback;
import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;

/**
 * What the XMI export dialog and its task run the export through: the project it is for, the
 * callback told of the run, the check that the project may be exported in a format, and the export
 * itself.
 */
public interface ImportHost {

	void importFile(File file, char format, ImportOptions options, String encoding, String nickname,
			int mode, BackgroundTask task, MessageLog log);

	boolean acceptKey(Component parent, char format);

	ImportCallback getContext();

	Project2 getDiagram();
}
