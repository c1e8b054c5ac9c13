/*
 * Builds a report's text as a Runnable so a worker thread can run it. run first prepares the
 * shared ReportGenerator singleton with the settings, then generates output from the project, then
 * wraps that output with the options in a DiagramTextProvider. getResult returns null until run
 * has completed.
 */
package app.diagram.sort;

import v.generator.ReportGenerator;
import app.model.ModelElement3;
import app.project.Project2;

class ReportBuildTask implements Runnable {

	private Project2 document;
	private ModelElement3 settings;
	private DiagramTextProvider result;
	private final ReportOptionsBase context;
	final TextProviderFactory owner;

	public ReportBuildTask(TextProviderFactory owner, Project2 document, ModelElement3 settings, ReportOptionsBase context) {
		super();
		this.owner = owner;
		this.document = document;
		this.settings = settings;
		this.context = context;
	}

	public void run() {
		ReportGenerator.getInstance().prepare(settings);
		result = new DiagramTextProvider(ReportGenerator.getInstance().generate(document, settings), context);
	}

	public DiagramTextProvider getResult() {
		return result;
	}
}
