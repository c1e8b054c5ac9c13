package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A model element that holds user stories or data types as its children, such as the project's
 * user story folder: its children handed out as an array.
 */
public interface ModelContainerNode extends ModelElement3 {

    /** The children of the container that are container elements. */
    default ContainerElement2[] getChildElements() {
        List<ContainerElement2> elements = new ArrayList<>();
        for (Iterator it = childIterator(); it.hasNext();) {
            Object child = it.next();
            if (child instanceof ContainerElement2) {
                elements.add((ContainerElement2) child);
            }
        }
        return elements.toArray(new ContainerElement2[0]);
    }

    default ContainerElement2[] getElements() {
        return getChildElements();
    }

    default ContainerElement2[] getChildren() {
        return getChildElements();
    }

    /**
     * The container under this one that holds the project's user stories, where the navigator
     * places them: the project's user story container.
     */
    default ModelContainerNode findChild(app.project.Project2 project, boolean create) {
        return app.repository.ModelRepositories.getUserStories(project, create);
    }
}
