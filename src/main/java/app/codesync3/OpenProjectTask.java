/*
 * Progress job queued by ProjectManager2.openProject. It keeps the open arguments and, when run,
 * passes them to a ProjectOpener, which it runs on the job's own thread. The title string goes to
 * ProgressJob, and the boolean becomes the opener's reload flag.
 */
package app.codesync3;

import org.eclipse.core.resources.IProject;

import app.background.jobs.ModelJob;
import app.background.jobs.ProgressJob;
import app.codesync.AbstractCodeElement;

class OpenProjectTask extends ProgressJob {

    OpenProjectTask(ProjectManager2 owner, String string, IProject projectToOpen, AbstractCodeElement currentUnit, ModelJob callback, ModelJob fallback, boolean background) {
        super(string);
        this.owner = owner;
        this.project = projectToOpen;
        this.workingCopy = currentUnit;
        this.successCallback = callback;
        this.failureCallback = fallback;
        this.reload = background;

    }

    final ProjectManager2 owner;
    final IProject project;
    final AbstractCodeElement workingCopy;
    final ModelJob successCallback;
    final ModelJob failureCallback;
    final boolean reload;

    public void run() {
        // A fresh opener is built on each run, so every run repeats the whole open sequence.
        ProjectOpener opener = new ProjectOpener(owner, project, workingCopy, successCallback, failureCallback, reload);
        opener.run();
    }

}
