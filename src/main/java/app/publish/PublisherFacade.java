/*
 * Wraps a PublishController for one project and supplies what each publish call needs: a static
 * NonInteractiveOptions shared by every facade and a selection built per call. Without processes
 * the selection covers the whole project; with them, PublishSelection.resolveElements picks those
 * elements.
 */
package app.publish;

import java.awt.Component;
import java.io.File;

import app.export.NonInteractiveOptions;
import app.export.PublishController;
import app.model.ModelElement3;
import app.project.Project2;
import app.publisher.PublishSelection;
import app.task.BackgroundTask;

/**
 * Facade class to encapsulate the objects necessary to publish a project.
 */
public class PublisherFacade {

    public static final String INDEX_FILE = "index.html";
    private static final NonInteractiveOptions nonInteractiveOptions = new NonInteractiveOptions();

    private PublishController publisher;

    private Project2 project;
    private ModelElement3[] processes;

    public PublisherFacade(Project2 project) {
        super();
        this.project = project;
        this.publisher = new PublishController(project);
    }

    public PublisherFacade(Project2 project, ModelElement3[] processes) {
        super();
        this.project = project;
        // Stored as given; null here gives the same whole-project selection as the one-argument
        // constructor.
        this.processes = processes;
        this.publisher = new PublishController(project);
    }

    public void publish(Component owner, File outputDir, Component release,
            BackgroundTask t) {
        // Both publish methods build the selection afresh on each call rather than keeping one.
        publisher.publish(owner, outputDir, nonInteractiveOptions, release, t,
                buildSelection());
    }

    public void publishAndOpen(final Component owner, final File outputDir,
            boolean open, final Component release) {
        this.publisher.publishAndOpen(owner, outputDir, open,
                nonInteractiveOptions, release, buildSelection());
    }

    private PublishSelection buildSelection() {
        return this.processes == null ?
                new PublishSelection(project) :
                PublishSelection.resolveElements(project, processes);
    }

    public PublishSettings getSettings() {
        // Returns the controller's settings object, not one held by the facade.
        return publisher.getSettings();
    }
}
