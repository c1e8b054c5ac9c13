package app.animation;

import app.diagram.BusinessProcessDiagramUI;

/**
 * Stand-in for the business process animation engine, which the tree does not hold: it animates
 * no diagram, so the report pages write no animation link, and a generation asked of it fails.
 */
public class AnimationManager {

    private static final AnimationManager INSTANCE = new AnimationManager();

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    /** Whether the engine can animate the diagram: it can animate none. */
    public boolean canAnimate(BusinessProcessDiagramUI diagram) {
        return false;
    }

    public AnimationResult generate(AnimationRequest request) {
        throw new UnsupportedOperationException("No animation engine");
    }
}
