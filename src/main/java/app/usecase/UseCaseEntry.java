package app.usecase;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.project.Project2;

/**
 * A use case listed in a project's use case list: its number in the list, its name and the id of
 * the model element it stands for, which it resolves in a project. The CHANGE flags tell what
 * a change event of the list reports about an entry.
 */
public class UseCaseEntry {

    /** The entry was focused. */
    public static final int CHANGE_FOCUS = 1;
    /** A detail of the use case changed. */
    public static final int CHANGE_DETAIL = 2;
    /** The entry's content (name, list position) changed. */
    public static final int CHANGE_CONTENT = 4;
    /** The entry stands for another model element. */
    public static final int CHANGE_ELEMENT = 8;

    private final Integer id;
    private final String name;
    private final String elementId;
    private UseCase3 element;

    public UseCaseEntry(Integer id, String name, String elementId) {
        this.id = id;
        this.name = name;
        this.elementId = elementId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The id of the use case's model element. */
    public String getElementId() {
        return elementId;
    }

    public String getModelId() {
        return getElementId();
    }

    public String getKey() {
        return getElementId();
    }

    /** The use case element in the project, or null when the project does not hold it. */
    public UseCase3 getUseCase(Project2 project) {
        ModelRepository2 repository = project == null ? null : project.getRepository();
        ModelElement3 found = repository == null || elementId == null ? null : repository.getModelElementById(elementId);
        element = found instanceof UseCase3 ? (UseCase3) found : null;
        return element;
    }

    public UseCase3 getElement(Project2 project) {
        return getUseCase(project);
    }

    /** The use case element last resolved in a project. */
    public UseCase3 getElement() {
        return element;
    }
}
