/*
 * Runs one PowerDesigner import as a background task, carrying the import mode and id-merge choice
 * from the dialog through to PowerDesignerImporter. execute locks the project's session around the
 * import, unlocks it in a finally block, and posts any returned diagrams to the Swing event thread
 * through a PowerDesignerResultsApplier.
 */
package app.importer5;

import app.importer.ImportCallback;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.task.BackgroundTask;
import app.diagram.Diagram2;
import app.util.Logger;

final class PowerDesignerImportTask extends BackgroundTask {

	final Project2 project;
	final ImportCallback log;
	final java.io.File file;
	final int importMode;
	final boolean mergeIds;
	
	private final PowerDesignerImporter importer;

	PowerDesignerImportTask(Project2 project, ImportCallback importCallback, java.io.File file, int importMode, boolean mergeIds) {
		this.project = project;
		this.log = importCallback;
		this.file = file;	
		// Made here, so a cancel before execute reaches the import is still seen by it.
		this.importer = new PowerDesignerImporter(importCallback);
		this.importMode = importMode;
		this.mergeIds = mergeIds;
	}
	
	@Override
	public synchronized void execute() {
		begin();

		Session session = project.getSession();
		Diagram2[] diagrams = null;
		try {
			// Lock failures are only logged; the import still runs and unlock is still tried.
			if (session != null) {
				try {
					TransactionHelper.prepare(session);
					session.lock();
				} catch (Exception x) {
					Logger.logException(x);
				}
			}
			diagrams = importer.runPowerDesignerImport(file, project, this, importMode, mergeIds);
		} finally {
			if (session != null) {
				try {
					session.unlock();
				} catch (Exception x) {
					Logger.logException(x);
				}
			}
		}
		finish();
		
		if (diagrams != null && diagrams.length > 0 ) {
			javax.swing.SwingUtilities.invokeLater(new PowerDesignerResultsApplier(this, diagrams));
		}
		
	}

	@Override
	public void cancel() {
		importer.cancelAndWait();
		notifyCancel();
	}

}
