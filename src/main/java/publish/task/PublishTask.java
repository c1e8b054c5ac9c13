/*
 * Background task that publishes a project to outputFile and records whether it worked. execute
 * builds a parent component for the publishing dialogs, switches auto-login to no prompt, prepares
 * project references, then picks the publishing engine by the exact engine-version string in
 * PublishSettings. markFinished is called at the end, and getPublished reports the result once
 * execute has run.
 */
package publish.task;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import app.export.ProjectPublisher;
import app.dependents.AutoLoginMode;
import app.dependents.ExplorerEvents;
import app.publish.PublishSettings;
import app.publish2.ReportPublisher;
import app.publisher.PublishException;
import app.publisher.PublishSelection;
import app.util.Logger;
import app.task.BackgroundTask;
import app.project.Project2;
import app.references.ReferenceUtils;

public class PublishTask extends BackgroundTask {
    private final File outputFile;
    /**
     * Stays false until a publish call returns true, including when PublishException is caught.
     */
    private boolean published;
    private final Project2 project;
    private final PublishSelection options;

    public PublishTask(Project2 p, PublishSelection options, File outputFile) {
        this.project = p;
        this.options = options;
        this.outputFile = outputFile;
    }

    @Override
    public void prepare() {
        // nothing to do before
    }

    @Override
    public void execute() {
        JFrame publishMonitor;
        Container parentComponent;
        // A JFrame cannot be created in a headless environment, so a plain JPanel serves as the
        // parent instead.
        if (GraphicsEnvironment.isHeadless()) {
            parentComponent = new JPanel();
        } else {
            // invisible off-screen frame used as parent for the publishing dialogs
            publishMonitor = new JFrame();
            // With EXIT_ON_CLOSE, closing this frame would end the whole JVM.
            publishMonitor.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            // A zero-size, undecorated frame placed off-screen is visible to Swing but not on
            // screen.
            publishMonitor.setSize(new Dimension(0, 0));
            publishMonitor.setLocation(-100, -100);
            publishMonitor.setUndecorated(true);
            publishMonitor.setVisible(true);
            parentComponent = publishMonitor;
        }
        ExplorerEvents.getInstance().getPresenter().setAutoLoginMode(AutoLoginMode.AutoLoginWithoutPrompt);
        ReferenceUtils.prepareReferences(this.project);
        String editionName = PublishSettings.getInstance().getEngineVersion();
        // Only this exact string selects the newer engine; any other value, including null, takes
        // the older ProjectPublisher path.
        if ("New Engine (faster)".equals(editionName)) {
            try {
                app.publisher.ProjectPublisher publisher = new app.publisher.ProjectPublisher(this.project, this.options);
                this.published = publisher.publish(this.outputFile, parentComponent, parentComponent, this, true);
                // The options are saved after a publish on both engine paths, as the older path's does.
                if (this.published) {
                    ReportPublisher.publish(this.project, PublishSettings.getInstance());
                }
            } catch (PublishException ex) {
                Logger.error(ex);
            }
        } else {
            ProjectPublisher p = new ProjectPublisher(this.project);
            this.published = p.publishAndOpen(parentComponent, this.outputFile, false,
                    new PublishTaskListener(this), parentComponent, this.options);
            // Only a JFrame needs disposing; the headless JPanel does not.
            if (parentComponent instanceof JFrame) {
                publishMonitor = (JFrame) parentComponent;
                publishMonitor.dispose();
            }
        }
        // Runs whether publishing succeeded or a PublishException was logged; only that exception
        // type is caught here.
        this.markFinished();
    }

    public boolean getPublished() {
        return this.published;
    }
}
