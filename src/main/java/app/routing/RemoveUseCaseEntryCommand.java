package app.routing;

import app.checkout.UseCaseChangeEvent;
import app.core.EventSource;
import app.events.EventBus;
import app.project.Project2;
import app.usecase.UseCaseEntry;

/**
 * Deletes the use case entry of that id from the project's story context, and tells the listeners
 * of the event bus that it was removed.
 */
public class RemoveUseCaseEntryCommand {

    private final Integer id;

    public RemoveUseCaseEntryCommand(Integer id) {
        this.id = id;
    }

    public void execute(Project2 project) {
        UseCaseEntry removed = project.getSpec().getEntries().remove(id);
        if (removed != null) {
            UseCaseChangeEvent event = new UseCaseChangeEvent();
            event.getRemovedEntries().add(removed);
            EventBus.getInstance().post(EventSource.LOCAL, event);
        }
    }
}
