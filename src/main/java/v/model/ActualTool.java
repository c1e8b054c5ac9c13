package v.model;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A tool a task calls: its application, its type (0 application, 1 procedure) and the actual
 * parameters passed to it.
 */
public interface ActualTool extends ModelElement3 {
    Application getApplication();

    int getToolType();

    ModelElementCollection getActualParameters();

    /** The tools of an implementation, in order. */
    interface List {
        ActualTool[] toArray();
    }
}
