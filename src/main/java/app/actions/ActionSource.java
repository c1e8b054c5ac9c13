package app.actions;

/**
 * Names the group of registered actions that a split button offers.
 */
public interface ActionSource {

	String getActionGroup();
}
