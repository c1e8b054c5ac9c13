/*
 * Imports a PowerDesigner data architecture file into an existing project. importPowerDesigner
 * takes the file, mode and id-merge choice from a dialog and starts a PowerDesignerImportTask,
 * whose execute calls runPowerDesignerImport. That method reads the file into an ObjectIndex,
 * merges it through a ModelSynchronizer with an IdMapping, stores the mapping and returns the
 * marked symbols. cancelAndWait shares the CancelToken and running flag with it, so another thread
 * can stop the import and wait for it.
 */
package app.importer5;

import java.awt.Component;
import java.io.File;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import importdialog2.ImportDialog;
import importdialog2.ImportTarget;
import app.report2.LogicalModelReader;
import app.report2.ObjectIndex;
import app.report2.ReportBuilder;
import app.sync8.CancelToken;
import app.sync8.ModelSynchronizer;
import app.model.NicknameTable;
import app.model.EditState;
import app.mapping.IdMapping;
import app.importer.ImportCallback;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.diagram.Diagram2;
import app.util.Logger;

public class PowerDesignerImporter {

	public static void importPowerDesigner(Component parent, Project2 targetProject, ImportCallback importCallback) {
		final ImportTarget target = ImportDialog.importPowerDesigner(parent, targetProject.getRepository());
		
		if (target.getFile() != null) {
			final Object[] val_parms = Logger.startAction();
			final java.io.File sourceFile = target.getFile();
			final int importMode = target.getOption();
			final boolean mergeIds = target.isAutoFit();
			BackgroundTask importTask = new PowerDesignerImportTask(targetProject, importCallback, sourceFile, importMode, mergeIds);
			importTask.setTitle("Power Designer Data Architecture Importer");
			importTask.setStyle(1);
			importTask.setProgress(0);
			TaskRunner.run(parent, importTask);
			Logger.endAction("Import PowerDesigner DataArchitect", val_parms);
		}
	}

	private CancelToken cancelFlag = new CancelToken();
	/**
	 * Guarded by this object's monitor and true while runPowerDesignerImport runs, so
	 * cancelAndWait waits only during an import.
	 */
	private boolean running;
	private final ImportCallback log;
	
	PowerDesignerImporter(ImportCallback importCallback) {
		this.log = importCallback;
	}

	/**
	 * Blocks until runPowerDesignerImport signals completion; calling it when no import runs
	 * returns at once.
	 */
	final synchronized void cancelAndWait() {
		cancelFlag.cancel();
		try {
			// wait releases the monitor, so the finally block of runPowerDesignerImport can clear
			// running and call notifyAll.
			while (running) {
				wait();
			}
		} catch (InterruptedException ie) {
			Logger.logException(ie);
		}
	}

	final Diagram2[] runPowerDesignerImport(File fileToImport, Project2 targetProject, BackgroundTask task, int importMode, boolean mergeIds) {
		Diagram2[] result = null;
		synchronized (this) {
			running = true;
		}
		// The import flag is cleared in the finally block only if this call was the one that set
		// it.
		boolean wasEiffel = EditState.isImporting();
		try {
			if (!wasEiffel) {
				EditState.setImporting(true);
			}
			try {
				// Project updates stay off during the import and are restored to their earlier
				// value in the finally block, even after an exception or an early return on
				// cancel.
				boolean deferredUpdate = targetProject.isUpdateEnabled();
				try {
					targetProject.setUpdateEnabled(false);
					final IdMapping idMapping = new IdMapping("caseImporter/pdm/importedIds");
					ReportBuilder reportBuilder = new ReportBuilder(targetProject.getRepository());
					try {
						boolean wfeWasBusy = false;
						// In mode 2 a user name that is null, empty or "Realname" becomes "Power
						// Designer", which is added to the nickname table unless getNames already
						// lists it; for example an empty name becomes "Power Designer" and is
						// added only when absent. The synchronizer is then marked busy.
						if(importMode==2){
							String wfeName = targetProject.getRepository().getUserName();
							if (wfeName==null || wfeName.length()==0 || "Realname".equals(wfeName)){
								wfeName = "Power Designer";
								NicknameTable dus = targetProject.getRepository().getUserNames();
								boolean contains = true;
								String[] dw = dus.getNames();
								if(dw!=null){
									for (String str : dw) {
										if(wfeName.equals(str)){
											contains = false;
											break;
										}
									}
								}
								if(contains){
									dus.addName(wfeName);
								}
							}
							targetProject.getRepository().setUserName(wfeName);
							wfeWasBusy = true;
						}		
						// 1 build a source model based on the input file
							task.setStatus("Initializing...");
							LogicalModelReader loader = new LogicalModelReader(reportBuilder, importMode, mergeIds);
							ObjectIndex objectIndex = loader.readModel(fileToImport);
						
						if (objectIndex != null) {
							// 2 attempt to synchronize project & model
								ModelSynchronizer synchronizer = new ModelSynchronizer(targetProject, idMapping, reportBuilder, task.getParentComponent());
								synchronizer.setBusy(wfeWasBusy);
								synchronizer.addSchema(objectIndex);
								synchronizer.processModel(task, objectIndex, cancelFlag);

							// a cancelled import leaves the id mapping unsaved
							if (cancelFlag.isCancelled()) {
								return null;
							}
							synchronizer.finishProcessing(task, cancelFlag);
							if (cancelFlag.isCancelled()) {
								return null;
							}
							// 3 add imported items to diagrams
							synchronizer.refreshSymbols();
							// An import that produced no messages still gets a completion note, so
							// the report shown is not empty.
							if(reportBuilder.size()==0){
								reportBuilder.addInfo(LanguageManager.getInstance().translate("Power Designer Data Architecture Importing Completed."));
							}
							result = synchronizer.getMarkedSymbols();
						} else {
							// An unreadable file is reported through the message log rather than a
							// dialog, and result stays null.
							String msg = LanguageManager.getInstance().formatOne("The file is not a valid Power Designer Data Architecture Project's PDM file, or it is a not supported version by {0}.", ProductEnvironment.getProductDisplayName());
							reportBuilder.addMessage(null, msg);
						}
					} finally {
						// Runs after success, an early return on cancel, or an exception, so the
						// collected messages are shown in each case.
						MessageLog messageLog = reportBuilder.build();
						if (log != null) {
							ImportLogger.show(task.getParentComponent(), messageLog, log, targetProject, "powerdesignerimporter.DataArchitecture.log", LanguageManager.getInstance().translate("Power Designer Data Architecture Importer"));
						} else {
							// Without a callback messages go to the logger by level: 1 info, 2
							// error, 4 warning, others as plain lines.
							LogMessage[] logMessages = messageLog.getMessages();
							if (logMessages != null) {
								for (LogMessage logMessage : logMessages) {
								    switch (logMessage.getLevel()) {
								    case 1:
								        Logger.info(logMessage.getText());
								        break;
								    case 2:
								        Logger.error(logMessage.getText());
								        break;
								    case 4:
								        Logger.warning(logMessage.getText());
								        break;
								    default:
								        Logger.log(logMessage.getText());
								        break;
								    }
								}
							}
						}
					}
					// An exception thrown above skips this store as well, while the update setting
					// is still restored.
					idMapping.store(targetProject);
				} finally {
					targetProject.setUpdateEnabled(deferredUpdate);
				}
			} catch (Exception e) {
				// Exceptions are logged, not rethrown; the import flag and running flag are still
				// reset below.
				Logger.logException(e);
			}
		} finally {
			if (!wasEiffel) {
				EditState.setImporting(false);
			}
			try {
				synchronized (this) {
					running = false;
					this.notifyAll();
				}
			} catch (Exception x) {
				Logger.logException(x);
			}
		}
		return result;
	}

}
