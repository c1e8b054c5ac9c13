package app.shape;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;
import app.model.ModelElement3;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * The shape of a user story on a diagram ("UserStory"): it adapts the story to a diagram
 * element, and the model element it stands for is the story's element.
 */
public class ModelItemAdapter extends MemoryShape {

    public static final String TYPE = "UserStory";

    private ElementInfo userStory;

    public ModelItemAdapter() {
        this(null, null);
    }

    public ModelItemAdapter(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void setUserStory(ElementInfo userStory) {
        this.userStory = userStory;
    }

    /** The story this shape shows; null when the shape belongs to another project. */
    public ElementInfo getUserStory(Project2 project) {
        Project2 own = getProject();
        return own == null || project == null || own == project ? userStory : null;
    }

    /** The project of the shape's diagram, or null while it is on none. */
    public Project2 getProject() {
        return getDiagram() instanceof MemoryDiagram ? ((MemoryDiagram) getDiagram()).getProject() : null;
    }

    public ModelElement3 getAdaptedModelElement() {
        return userStory == null ? null : userStory.getElement();
    }

    @Override
    public String getName() {
        return userStory != null ? userStory.getName() : super.getName();
    }
}
