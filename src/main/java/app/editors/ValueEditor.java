package app.editors;

/**
 * Applies a value chosen in the property pane (such as a file path) to what it belongs to, and
 * gives back the value as it stands then.
 */
public interface ValueEditor {

    String edit(String value);
}
