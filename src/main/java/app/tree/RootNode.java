package app.tree;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The root of a step editor's tree: the element whose steps the editor shows (the actor of a
 * goal diagram), with its steps as children.
 */
public class RootNode extends StepNode {

    public RootNode(ModelElement3 owner, ModelRepository2 repository) {
        super(owner, repository);
    }

    /** Whether the element has steps. */
    public boolean hasSteps() {
        return getChildren().length > 0;
    }

    /** Adds an empty step, bound to no element yet, under the parent; the root gives its repository. */
    public static StepBase wrap(StepNode parent, RootNode root) {
        StepNode node = new StepNode(null, root.getRepository());
        parent.add(node);
        return new StepBase(node);
    }
}
