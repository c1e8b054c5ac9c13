package app.selection;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * A tree that new model elements are created in: gives the project whose repository holds them,
 * and selects (and, for containers, reveals) a new element once it is made.
 */
public interface SelectionTarget {

	Project2 getProject();

	void selectItemOnly(ModelElement3 element);

	void selectAndReveal(ModelElement3 element, boolean expand);
}
