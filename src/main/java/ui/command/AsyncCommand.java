package ui.command;

import app.model.ModelElement4;
import app.model.ModelReference;
import app.model.ModelRepository2;

/**
 * Resolves a reference to a model element that a project's repository holds only as a proxy that
 * is not loaded yet, loading the element.
 */
public class AsyncCommand {

    private final ModelRepository2 repository;

    public AsyncCommand(ModelRepository2 repository) {
        this.repository = repository;
    }

    /** The element the reference names, loaded; null when the repository holds none. */
    public ModelElement4 resolve(ModelReference reference) {
        return repository.findElement(reference.getPath(), true);
    }
}
