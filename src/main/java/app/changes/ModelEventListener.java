package app.changes;

import app.core.EventSource;
import app.usecase.UseCaseEntry;

/**
 * Told of changes to use case entries: a change between two values, a change of a detail, and a
 * use case entry changed as a whole.
 */
public interface ModelEventListener {

    void onChange(EventSource source, ChangeInfo change);

    void onChange(EventSource source, ChangeDetail detail);

    void onChange(EventSource source, UseCaseEntry useCase);
}
