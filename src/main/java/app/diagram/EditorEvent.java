package app.diagram;

import app.config.ViewMode;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * What a pane tells its diagram when its selection of model elements changes: the mode it
 * edits in, the shape (view, source) and the elements selected in it.
 */
public class EditorEvent {

    public final ViewMode mode;
    public DiagramNode view;
    public DiagramElement source;
    public ModelElement3[] elements;

    public EditorEvent(ViewMode mode) {
        this.mode = mode;
    }
}
