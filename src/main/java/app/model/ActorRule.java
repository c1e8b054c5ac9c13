package app.model;

/**
 * A rule that the workbench applies to an actor of a diagram.
 */
public class ActorRule {
}
