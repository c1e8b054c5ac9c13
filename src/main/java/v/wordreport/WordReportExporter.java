package v.wordreport;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;

import app.browser.Browser;
import app.util.AppPaths;
import app.config.AppSettings;
import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.message.LogDispatcher;
import diagram.pdf.DiagramKind;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.project.Project2;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.WordReportOptions;
import app.diagram.state.DiagramExportConfig;
import app.diagram.state.ExportMessages;
import app.diagram.state.ReportGenerator;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.settings.SettingsWriter;
import app.task.BackgroundTask;
import app.dialog.Dialogs;

/**
 * Generates a Word report: the report options, a Word template and a title page image are written
 * into a working folder and <em>CW.exe</em> is run on it.
 */
@Deprecated
public class WordReportExporter extends ReportGenerator {

	/**
	 * File name for saving option data used for report generation.
	 */
	public static final String OPTIONS_FILE_NAME = "options.setting";

	/**
	 * String formatter to show the task name.
	 */
	private static final String TASK_NAME = "Generating Word Report";

	/** 
	 * Creates the report generator for the given project.
	 * @param parent the parent component of the dialogs.
	 * @param project the project.
	 */
	public WordReportExporter(Component parent, LayoutProvider layoutProvider, Project2 project) {
		super(parent, layoutProvider, project);
	}

	/**
	 * Copies a file, or a folder tree recursively. Streams are not closed if a read or write
	 * throws.
	 */
	private static void copyRecursively(File sourceFile, File dest) throws IOException {
		FileInputStream in;
		FileOutputStream out;

		if (sourceFile.isFile()) {
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(dest);
			byte[] buf = new byte[256];
			int len;
			// Stops on a read of 0 or less; a FileInputStream returns -1 only at end of file.
			while ( (len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} else if (sourceFile.isDirectory()) {
			File[] list = sourceFile.listFiles();
			for (int i=0; i<list.length; i++) {
				copyRecursively(list[i], new File(dest, list[i].getName()));
			}
		}

	}

	@Override
	public void generate(ReportOptionsBase options,
			File workingDir, File project, BackgroundTask task) {

		// Save the options used by the report files.
		WordReportOptions reportOptions = (WordReportOptions) options;
		String outputFilePath = reportOptions.getOutputPath();

		/*
		 * Some debug code to block launching of CW.
		 */
		boolean logOptions = "true".equals(System.getProperty("WordReportDebug"));
		// The options are saved before the template is made; a failure here is only logged and
		// generation goes on.
		File options2 = new File(workingDir, OPTIONS_FILE_NAME);
		try {
			SettingsWriter.writeOptions(reportOptions, options2);
		} catch (Throwable e) {
			Logger.logError(e);
		}

		// And the Word template.
		File template;
		try {
			template = createTemplateFile();
		} catch (IOException e) {
			Logger.logInfo("Cannot create template file");
			Logger.logError(e);
			// Without a template CW.exe cannot run, so generation stops silently apart from the
			// log.
			return;
		}
		/**
		 * Create a bar.gif file in the report folder which will be used by the title page
		 */
		try {
			InputStream input = ResourceLoader2.getInstance().openStream("reportTemplate/word/bar.gif");
			byte[] bytes = new byte[512];
			int line = 0;

			FileOutputStream output = new FileOutputStream(new File(workingDir, "bar.gif"));
			while((line = input.read(bytes)) > 0) {
				output.write(bytes, 0, line);
			}
			output.close();
			input.close();
		} catch (IOException ex) {
			Logger.logWarning("Cannot create the bar.gif in the title page");
			Logger.logException(ex);
		}

		//Debug mode turned on. should copy everything to the debug folder and exit.
		if (logOptions) {
			try {
				copyRecursively(options2, new File("C:/WordReport", OPTIONS_FILE_NAME));
				copyRecursively(workingDir, new File("C:/WordReport"));
				copyRecursively(project, new File("C:/WordReport/project.xml"));
				copyRecursively(template, new File("C:/WordReport/template.doc"));
			} catch (Throwable t) {
				Logger.logError(t);
			}
			return;
		}

		//create destination directory if not exists
		File outputFile = new File(outputFilePath);
		// getParentFile is null for a bare file name, and this line would then throw.
		if (!outputFile.getParentFile().exists()) {
			outputFile.getParentFile().mkdirs();
		}

		// and finally execute CW.exe (the Report Composer)
		boolean viewFile = false;
		StringBuffer errorMessage = new StringBuffer(512);
		File cwRunner = new File(AppPaths.windowsDir, "CW.exe");
		// Each argument is wrapped in quotes so that paths with spaces reach CW.exe intact.
		String[] cmd = new String[] {
				"\"" + cwRunner.getAbsolutePath() + "\"",
				"\"" + workingDir.getAbsolutePath() + "\"",
				"\"" + outputFilePath + "\"",
				"\"" + template.getAbsolutePath() + "\"",
				"\"" + (LanguageManager.getInstance().getCurrentFile() == null ? "N/A": LanguageManager.getInstance().getCurrentFile().getAbsolutePath()) + "\"",
		};

		CompileTask compileTask = Compiler.getInstance().createTask(cmd);
		compileTask.setVisible(false);
		compileTask.setOutputListener(new ExportExecListener(this, task, errorMessage));
		// The process is waited on, so the template is deleted and the exit code read only after
		// CW.exe is done.
		compileTask.setWaitForCompletion(true);

		// Clean up before doing anything else.
		if (!template.delete()) {
			template.deleteOnExit();
		}

		// Report any errors that occurred.
		int code = compileTask.getProcess().exitValue();
		if (0 != code) {
			// With no newline, firstLineEnd becomes 0 and the reason shown is empty.
			int firstLineEnd = errorMessage.indexOf("\n");
			if (firstLineEnd < 0) {
				firstLineEnd = 0;
			}

			String fiststLine = errorMessage.substring(0, firstLineEnd);
			Dialogs.showError(
					owner,
					LanguageManager.getInstance().translate("Cannot export word document to \"" + options.getOutputPath()+"\"\nReason :"+fiststLine),
					LanguageManager.getInstance().translate("Cannot export word document"),
					JOptionPane.ERROR_MESSAGE);


			Logger.logInfo(errorMessage.toString());
		} else {

			if (getSettings().isCustomOptions()) {
				//the file is not opened.
			}
			else if (reportOptions.shouldOpen()) {
				viewFile = true;
			} else if (AppSettings.getInstance().isEmbedded()) {
				//no question is asked.
			} else {
				LanguageManager lang = LanguageManager.getInstance();
				byte answer = OptionDialog.show(
						owner,
						lang.translate("Open File"),
						lang.translate("Word document is exported to"),
						options.getOutputPath(),
						lang.translate("Do you want to open it now?"),
						false,
						null,
						true);


				// 48 and 49 are the answers OptionDialog returns here: 48 opens the file and 49
				// opens its folder.
				if (answer == 48) {
					viewFile = true;
				}else if (answer == 49) {
					//open the parent folder.
					if (outputFile.getParentFile().exists()) {
						try {
							Browser.open(outputFile.getParentFile().getAbsolutePath());
						} catch (IOException e) {
							Logger.logWarning("Cannot browse the folder ["+ outputFile.getParent() + "]");
							Logger.logError(e);
						}
					}
				}
			}
		}

		// It worked, optionally view the resulting WORD file.
		if (viewFile) {
			if (outputFile.exists()) {
				// The document is opened through the process runner without waiting for it.
				Compiler.getInstance().createTask(new String[] {"\"" + outputFile.getAbsolutePath() + "\""}).setWaitForCompletion(false);
			}
		}
	}

	/**
	 * Create a temporary copy of the Word template used for the report generation.
	 */
	protected File createTemplateFile() throws IOException {
		// Create the file itself.
		File templateFile = File.createTempFile("vpwordexporter", ".doc");

		// Copy the template file contents to our temporary file.
		InputStream input = ResourceLoader2.getInstance().openStream("reportTemplate/word/template.doc");
		FileOutputStream fos = new FileOutputStream(templateFile);

		// Write the contents to disk.
		byte[] buf = new byte[512];
		for (int numRead; (numRead = input.read(buf)) > 0; ) {
			fos.write(buf, 0, numRead);
		}
		input.close();
		fos.close();

		// We're done.
		return templateFile;
	}

	@Override
	public int getStepCount() {
		// -1 leaves the step count undetermined.
		return -1;
	}

	@Override
	public String getTitle() {
		return ExportMessages.translate(TASK_NAME);
	}

	@Override
	protected ReportOptionsBase createProject(Project2 project) {
		return WordReportOptions.create(project);
	}

	@Override
	public String getFileExtension() {
		// Diagram images for the report are exported as PNG.
		return "png";
	}

	@Override
	protected DiagramExportConfig createOptions() {
		return new ReportGenerationJob(getProject(), getWorkingDir());
	}

	@Override
	public int getOutputType() {
		return 2;
	}

	@Override
	public boolean validateProject(ReportOptionsBase options) {
		String outputFilePath = options.getOutputPath();
		boolean quiet = settings.isQuiet();
		// Shows a dialog and a log entry for each failure, or only logs it when quiet.
		int status = ExportStatus.checkDestination(outputFilePath, quiet);

		if (ExportStatus.RESULT_WRITE_FAILED == status) {
			//cannot write at the destination path.

			if (!quiet) {
				Dialogs.showError(owner, "Generation failed. Make sure the file is not being used by any other program, then regenerate the document.", "Word Document Generation", JOptionPane.ERROR_MESSAGE);

				LogDispatcher.getInstance().dispatch(new DiagramKind("Generation failed. Make sure the file is not being used by any other program, then regenerate the document.",  4));
			} else {
				//message dialog cannot be shown when quiet. so log it.
				Logger.logError("Generation failed. Make sure the file is not being used by any other program, then regenerate the document.");
			}

			return false;
		}
		if (ExportStatus.RESULT_INVALID_PATH == status) {

			if (!quiet) {
				Dialogs.showError(owner, "Unable to generate document, destination path " + outputFilePath + " is not valid!\nPlease ensure the destination location is valid.", "Word Document Generation", JOptionPane.ERROR_MESSAGE);

				LogDispatcher.getInstance().dispatch(new DiagramKind("Unable to generate document, destination path " + outputFilePath + " is not valid!\nPlease ensure the destination location is valid.",  4));
			} else {
				//message dialog cannot be shown when quiet. so log it.
				Logger.logError("Unable to generate document, destination path " + outputFilePath + " is not valid!\nPlease ensure the destination location is valid.");
			}

			return false;
		}
		if (ExportStatus.RESULT_FILE_EXISTS == status) {
			if (!quiet) {
				Dialogs.showError(owner, "Generation failed. The file '" + outputFilePath + "' is already existing.", "Word Document Generation", JOptionPane.ERROR_MESSAGE);
				LogDispatcher.getInstance().dispatch(new DiagramKind("Generation failed. The file '" + outputFilePath + "' is already existing.",  4));
			} else {
				//message dialog cannot be shown when quiet. so log it.
				Logger.logError("Generation failed. The file '" + outputFilePath + "' is already existing.");
			}

			return false;
		}

		//nothing to complain about
		return true;
	}

}
