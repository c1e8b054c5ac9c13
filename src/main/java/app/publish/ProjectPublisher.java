/*
 * Publishes a whole project into a folder. It loads the publisher options into the shared
 * PublishSettings, runs a PublishTask over a whole-project selection through TaskRunner, and
 * returns the task's published flag.
 */
package app.publish;

import java.io.File;

import app.util.Logger;
import app.publish2.PublisherOptions;
import app.publisher.PublishSelection;
import publish.task.PublishTask;
import app.task.TaskRunner;
import app.project.Project2;

public class ProjectPublisher {

    public static boolean publishProject(Project2 project, String filePath) {

        Logger.info("Project Publishing begins");

        File dir = new File(filePath);
        PublisherOptions.applyPublisherOptions(project, PublishSettings.getInstance());
        PublishTask task = new PublishTask(project, new PublishSelection(project), dir);

        final Object LOCK = new Object();
        TaskRunner.run(task, LOCK);

        Logger.info("Process is complete.");
        return task.getPublished();
    }
}
