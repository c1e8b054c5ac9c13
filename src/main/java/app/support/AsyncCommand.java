package app.support;

/**
 * Gives the editor pane the identifier its settings are kept under.
 */
public interface AsyncCommand {

    String getIdentifier();
}
