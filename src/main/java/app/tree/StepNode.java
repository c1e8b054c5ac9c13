package app.tree;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A step of a step editor's tree: the model element the step shows (a goal of an actor, ...), the
 * repository it is edited in, and the steps under it.
 */
public class StepNode {

    private final ModelElement3 element;
    private ModelRepository2 repository;
    private final List<StepNode> children = new ArrayList<StepNode>();

    public StepNode(ModelElement3 element, ModelRepository2 repository) {
        this.element = element;
        this.repository = repository;
    }

    public ModelElement3 getElement() {
        return element;
    }

    public ModelRepository2 getRepository() {
        return repository;
    }

    /** The repository the step's edits go to, set again when the project changes. */
    public void setRepository(ModelRepository2 repository) {
        this.repository = repository;
    }

    public void add(StepNode child) {
        children.add(child);
    }

    public StepNode[] getChildren() {
        return children.toArray(new StepNode[children.size()]);
    }

    /** The step's text: the element's name, empty where it has none. */
    public String getText() {
        String name = element == null ? null : element.getNickname();
        return name == null ? "" : name;
    }

    /** Names the element; no edit is made where the text did not change. */
    public void setText(String text) {
        if (element != null && !getText().equals(text)) {
            element.setNickname(text);
        }
    }
}
