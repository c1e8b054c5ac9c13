package app.model;

/**
 * An interaction fragment that covers lifelines (as a combined fragment does), whose bounds follow
 * the lifelines it covers when they move.
 */
public interface CoveringElement extends ModelElement3 {
}
