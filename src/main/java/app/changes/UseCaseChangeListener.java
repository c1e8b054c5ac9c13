package app.changes;

import app.checkout.UseCaseChangeEvent;
import app.core.EventSource;

/**
 * Told of a batch of changes to the project's use case entries: those added, removed and changed.
 */
public interface UseCaseChangeListener {

    void onChanges(EventSource source, UseCaseChangeEvent event);
}
