package app2.model;

/**
 * A key the action handler applies to elements within a project (see
 * {@link app.galriza.DiagramActionHandler#updateKey}).
 */
public interface ElementKey2 {
}
