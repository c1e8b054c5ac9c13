package app.log;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * An error line of an export log that an exception caused while one model element was handled:
 * the text names the element and its type before the exception's message, and the element is the
 * line's subject so the user can find it.
 */
public class ModelLogEntry extends ExceptionLogEntry {

    private final ModelRepository2 repository;

    public ModelLogEntry(ModelElement3 element, ModelRepository2 repository, Throwable throwable, boolean popup) {
        super(throwable, popup);
        this.repository = repository;
        setElement(element);
        if (element != null) {
            setText(element.getModelType() + " \"" + element.getName() + "\": " + getText());
        }
    }

    public ModelRepository2 getRepository() {
        return repository;
    }
}
