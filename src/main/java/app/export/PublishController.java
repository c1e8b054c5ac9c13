package app.export;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;

import app.project.Project2;
import app.publish.PublishSettings;
import app.publish2.PublisherOptions;
import app.publisher.PublishSelection;
import app.task.BackgroundTask;
import app.task.TaskRunner;
import app.util.Logger;
import publish.task.PublishTask;

/**
 * Publishes a project, or the part of it a selection names, as a website into a folder: the
 * publisher settings are applied to the project, then the publish task runs; the component that
 * started it is enabled again once it is done. Publish and Open opens the site's index page.
 */
public class PublishController {

	private final Project2 project;

	public PublishController(Project2 project) {
		this.project = project;
	}

	public PublishSettings getSettings() {
		return PublishSettings.getInstance();
	}

	/**
	 * Runs the publish task, inside the background task given (on its thread) or through the task
	 * runner; answers whether anything was published.
	 */
	public boolean publish(Component owner, File outputDir, NonInteractiveOptions options, Component release,
			BackgroundTask task, PublishSelection selection) {
		try {
			PublisherOptions.applyPublisherOptions(project, getSettings());
			PublishTask publish = new PublishTask(project, selection, outputDir);
			if (task != null) {
				publish.prepare();
				publish.execute();
			} else {
				TaskRunner.run(publish, new Object());
			}
			return publish.getPublished();
		} finally {
			if (release != null) {
				release.setEnabled(true);
			}
		}
	}

	public void publishAndOpen(Component owner, File outputDir, boolean open, NonInteractiveOptions options,
			Component release, PublishSelection selection) {
		if (publish(owner, outputDir, options, release, null, selection) && open) {
			try {
				Desktop.getDesktop().browse(new File(outputDir, "index.html").toURI());
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}
}
