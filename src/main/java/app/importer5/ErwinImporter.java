/*
 * Lets a user pick an ERwin file and imports it into a project on a background task.
 * chooseAndImport builds an ErwinImportTask, whose execute calls runErwinImport; that loads the
 * file into an ObjectIndex, merges it into the project through a ModelSynchronizer and returns the
 * symbols it marked. A shared CancelToken and the running flag link runErwinImport to
 * cancelAndWait, which another thread can call. main and OutputPathListener give a standalone
 * window that imports into a new project and saves it.
 */
package app.importer5;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import importdialog2.ImportDialog;
import app.report2.ErwinModelLoader;
import app.report2.ObjectIndex;
import app.report2.ReportBuilder;
import app.sync8.CancelToken;
import app.sync8.ModelSynchronizer;
import app.dialog.Dialogs;
import app.model.EditState;
import app.importer.ImportCallback;
import app.messages.ImportLogger;
import app.report.LogMessage;
import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.diagram.Diagram2;
import app.util.Logger;

public class ErwinImporter {

	public static void main(String[] args) {
		Logger.setEnabled(true);
		javax.swing.JFrame owner = new javax.swing.JFrame();
		owner.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		javax.swing.JButton b = new javax.swing.JButton("Convert ERwin to VPP");
		b.addActionListener(new OutputPathListener(owner));
		owner.getContentPane().add(b);
		owner.setBounds(200,200, 200, 200);
		owner.setVisible(true);
	}

	/**
	 * Imports into a fresh project, then saves that project to r.
	 */
	public static void importFile(File r, java.awt.Component parent) {
		Project2 targetProject = new Project2();
		ErwinImporter.importProject(parent, targetProject);
		targetProject.saveAs(r, null);
	}

	public static void importProject(Component parent, Project2 targetProject) {
		ErwinImporter.chooseAndImport(parent, targetProject, null);
	}

	public static void chooseAndImport(Component parent, Project2 targetProject, ImportCallback importCallback) {
		final File sourceFile = ImportDialog.importErwin(parent);
		// A null file, such as from a dismissed chooser, starts nothing.
		if (sourceFile != null) {
			final Object[] val_parms = Logger.startAction();
			BackgroundTask importTask = new ErwinImportTask(targetProject, importCallback, sourceFile);
			importTask.setTitle("ERwin Importer");
			importTask.setStyle(1);
			importTask.setProgress(0);
			TaskRunner.run(parent, importTask);
			Logger.endAction("Import ERwin Project", val_parms);
		}
	}

	/**
	 * Set by cancelAndWait and checked between the synchronizer's steps; nothing here clears it
	 * once set.
	 */
	private CancelToken cancelFlag = new CancelToken();
	/**
	 * Guarded by this object's monitor and true while runErwinImport works, so cancelAndWait knows
	 * whether to wait.
	 */
	private boolean running;
	private final ImportCallback log;
	
	ErwinImporter(ImportCallback importCallback) {
		this.log = importCallback;
	}

	/**
	 * Blocks until runErwinImport calls notifyAll in its finally block; calling this while no
	 * import runs returns at once.
	 */
	final synchronized void cancelAndWait() {
		cancelFlag.cancel();
		try {
			// wait releases the monitor, which lets runErwinImport enter its synchronized block to
			// clear running and call notifyAll.
			while (running) {
				wait();
			}
		} catch (InterruptedException ie) {
			Logger.logException(ie);
		}
	}

	Diagram2[] runErwinImport(File fileToImport, Project2 targetProject, BackgroundTask task) {
		Diagram2[] result = null;
		synchronized (this) {
			running = true;
		}
		// Remembers whether the import flag was already set, so the finally block clears it only
		// if this call set it.
		boolean wasEiffel = EditState.isImporting();
		try {
			if (!wasEiffel) {
				EditState.setImporting(true);
			}
			try {
				ReportBuilder reportBuilder = new ReportBuilder(targetProject.getRepository());
				try {
					// 1 build a source model based on the input file
						task.setStatus("Initializing...");
						ErwinModelLoader loader = new ErwinModelLoader(reportBuilder);
						ObjectIndex objectIndex = loader.loadModel(fileToImport);
					
					if (objectIndex != null) {
						// 2 attempt to synchronize project & model
							ModelSynchronizer synchronizer = new ModelSynchronizer(targetProject, null, reportBuilder, task.getParentComponent());
							synchronizer.addSchema(objectIndex);
							synchronizer.processModel(task, objectIndex, cancelFlag);

						// A cancel during processModel skips finishing, a cancel during
						// finishProcessing skips refreshing, and in both cases result stays null.
						if (!cancelFlag.isCancelled()) {
							synchronizer.finishProcessing(task, cancelFlag);
							if (!cancelFlag.isCancelled()) {
								// 3 add imported items to diagrams
								synchronizer.refreshSymbols();
								result = synchronizer.getMarkedSymbols();
							}
						}
					} else {
						Component parent = task.getParentComponent();
						String msg = Translator.format("The file is not a valid ERwin Project's XML, or it is a not supported version by {0}.", ProductEnvironment.getProductShortName());
						String title = ProductEnvironment.getProductDisplayName();
						Dialogs.showMessage(parent, msg, title, JOptionPane.ERROR_MESSAGE);
					}
				} finally {
					// Runs after success, an unreadable file, a cancel or an exception, so the
					// collected messages are reported in each case.
					MessageLog messageLog = reportBuilder.build();
					if (log != null) {
						ImportLogger.show(task.getParentComponent(), messageLog, log, targetProject, "erimporter.DataArchitecture.log", LanguageManager.getInstance().translate("ERwin Importer"));
					} else {
						// Without a callback each message goes to the logger by level: 1 as info,
						// 2 as error, 4 as warning, any other as a plain log line.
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
			} catch (Exception e) {
				// An exception from loading, syncing or reporting is logged and null is returned,
				// so the task applies no diagrams.
				Logger.logException(e);
				return null;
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
