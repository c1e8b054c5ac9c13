package app.filter;

import app.model.ModelElement3;

/**
 * Chooses which of the elements a text links to a writer names; where none is given, all are.
 */
public interface ReferenceFilter {

    boolean accept(ModelElement3 element);
}
