package v.model;

import app.model.ModelElement3;

/**
 * A use case statement: the sentence of a use case's story that a report lists in place of a
 * name (ModelRepositories.labelOf).
 */
public interface UseCaseStatement extends ModelElement3 {
}
