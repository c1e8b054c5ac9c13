/*
 * Generation task for previews: it copies the template directory to a temporary path, runs the
 * host's generate2 over that copy and keeps the ResultGroup for the dialog to read. execute wraps
 * the run in the project's session when there is one, ends that session and deletes the temporary
 * copy in a finally block, then calls finish or failed. The monitor it creates sends status,
 * progress and cancellation back through this task. The logging context is saved on entry and
 * restored on exit.
 */
package app.instant.preview;

import java.io.File;

import javax.swing.JTextPane;

import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen4.GenerateTask;
import app.codegen4.ProgressMonitor2;
import app.codegen4.TaskRunner;
import app.codegen4.TemplateCopier;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.util.Logger;
import template.model.ResultGroup;

public class PreviewGenerator extends GenerateTask {
	private JTextPane textPane;
	private ResultGroup result;

	public PreviewGenerator(GeneratorHost generator,
			Project2 document, ModelElement3[] templates, String sourcePath,
			GeneralOptions parameters, JTextPane textPane) {
		super(generator, document, templates, null, sourcePath, parameters);
		this.textPane = textPane;

		// The progress maximum is the host's item count for these templates.
		setMaximum( generator.countItems(templates));
	}

	public JTextPane getTextPane() {
		return this.textPane;
	}

	protected void setResult(ResultGroup value) {
		this.result = value;
	}

	public ResultGroup getResult() {
		return this.result;
	}

	@Override
	public void execute() {

		// The logging context is captured first and restored in the outer finally, even when begin
		// or the generation throws.
		Object[] currentValues = Logger.saveContext();
		try {
			begin();

			boolean success = false;
			try {
				Session s = 
					getProject().getSession();
				// A session that fails to start is logged as a warning and generation goes on; the
				// session is still ended in the finally block below.
				if (s != null) {
					try {
						TransactionHelper.prepare(s);
						s.begin();
					} catch (Exception e) {
						Logger.logWarning(e);
					}
				}
				File tempFile1 = null;
				try {

					TaskRunner.getInstance().prepare();

					GeneratorHost generator = getGenerator();

					ModelElement3[] templates = getTemplates();
					String sourcePath = getTemplatePath();
					// createTempFile only reserves a unique name ending in "_" plus the output
					// name. The file is then deleted so the copier can create its own tree at that
					// path.
					tempFile1 = File.createTempFile("InstantGenerator",
							"_" + generator.getOutputName());
					GeneralOptions parameters = getOptions();

					tempFile1.delete();

					TemplateCopier.getInstance().copyTemplates(
							new File(sourcePath), tempFile1);

					// The path group carries the temporary copy as its path, the original template
					// path as its name and the chosen encoding as its label.
					NamedPath pathGroup = new NamedPath();
					pathGroup.setPath(tempFile1.getAbsolutePath());
					pathGroup.setName(sourcePath);
					pathGroup.setLabel(parameters.getEncoding());
					ResultGroup tempResult = generator.generate2(
							templates, pathGroup,
							getMonitor());
					// The result is stored even on a cancelled run, so getResult may return a
					// group while the task still ends in failed.
					setResult(tempResult);

					// Only the non-cancelled path marks the task as a success.
					if (isCancelled()) {
						setStatus(LanguageManager.getInstance().translate(
								"Canceled"));
					} else {
						setStatus(LanguageManager.getInstance()
								.translate("Finished"));
						success = true;
					}
				} finally {
					if (s != null) {
						try {
							s.end();
						} catch (Exception e) {
							Logger.logWarning(e);
						}
					}
					// The temporary copy is removed however the run ends.
					if (tempFile1 != null && tempFile1.exists()) {
						this.deleteRecursively(tempFile1);
					}
				}
			} catch (Throwable e) {
				setStatus(LanguageManager.getInstance().translate("Canceled"));
				if (!isCancelled()) {
					Logger.logError(e);
				}

			}

			// finish is reached only by a run that was neither cancelled nor ended by an
			// exception; both of those cases end in failed.
			if (success)
				finish();
			else
				failed();
		} finally {
			Logger.restoreContext("Instant Generator", currentValues);
		}

	}

	@Override
	protected ProgressMonitor2 createMonitor() {

		// The task is passed both as the bridge's owner and as PaneLogger's task, with the
		// dialog's text pane as the log component.
		return new PreviewUiBridge(this, this, getTextPane());
	}

}
