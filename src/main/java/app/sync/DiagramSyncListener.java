package app.sync;

import java.awt.Component;

import app.model.ModelElement4;
import app.project.Project2;

/**
 * A view whose contents follow the elements selected in a diagram: it is scoped to the elements
 * the diagram hands it, until the diagram clears the selection.
 */
public interface DiagramSyncListener {

	Component getView();

	Project2 getDiagramContext();

	boolean isReadOnly();

	/** The ids of the elements the view is scoped to now; null when none. */
	String[] getSelectedIds();

	void applyDiagramSelection(ModelElement4[] elements);

	void clearDiagramSelection();
}
