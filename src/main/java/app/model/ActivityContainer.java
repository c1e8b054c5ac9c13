package app.model;

/**
 * A pseudo state that runs activities as a state does (entry, exit, do activity).
 */
public interface ActivityContainer extends app.uml.State {
}
