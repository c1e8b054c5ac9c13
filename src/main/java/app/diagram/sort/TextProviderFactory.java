/*
 * Creates a TextProvider for a project element by running a ReportBuildTask on the Swing event
 * dispatch thread, then returning the result the task holds. A call already on the dispatch thread
 * runs the task directly, because invokeAndWait there throws an Error. Any other thread blocks
 * until the task finishes. Interruption, or an exception inside the task, is logged and rethrown
 * as IllegalStateException, so no provider is returned in those cases.
 */
package app.diagram.sort;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.project.Project2;
import app.util.Logger;
import app.text.TextProvider;
import app.text.TextProviderSource;

public class TextProviderFactory implements TextProviderSource {

    private final ReportOptionsBase options;

    public TextProviderFactory(ReportOptionsBase options) {
        this.options = options;
    }

    public TextProvider createTextProvider(Project2 project, ModelElement3 element) {
        ReportBuildTask task = new ReportBuildTask(this, project, element, options);
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        }
        else {
            try {
                SwingUtilities.invokeAndWait(task);
            }
            catch (InterruptedException e) {
                // On interruption or task failure the error is logged and reported to the caller,
                // since the result the task holds may be unset.
                Logger.error(e);
                // Restores the interrupt flag that catching the exception cleared, so callers
                // further up can still see it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while building text provider", e);
            }
            catch (InvocationTargetException e) {
                Logger.error(e);
                // The task's own exception is passed on as the cause, not the reflective wrapper
                // around it.
                throw new IllegalStateException("Text provider build failed", e.getCause());
            }
        }
        return task.getResult();
    }
}
