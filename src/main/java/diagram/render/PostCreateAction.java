package diagram.render;

import app.layout.AnchorPlacement;

/**
 * Deferred task that places an anchor after a diagram element has been created.
 */
class PostCreateAction implements Runnable {
    /**
     * owner is held but not used by run.
     */
    final AnchorPlacement action;
    final DiagramElementHandler owner;

    PostCreateAction(DiagramElementHandler owner, AnchorPlacement action) {
        this.owner = owner;
        this.action = action;
    }

    /**
     * Runs from the importer's deferred actions after the element is created.
     */
    public void run() {
        action.place();
    }
}
