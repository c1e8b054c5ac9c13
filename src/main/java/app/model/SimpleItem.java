package app.model;

/**
 * Adds nothing to CompositeNode apart from binding it to a workspace.
 */
public class SimpleItem extends CompositeNode {
    public SimpleItem(Workspace2 registry) {
        super(registry);
    }
}
