package app.model;

/**
 * Something shown to the user by name, such as a user story status: its id, its name, and the
 * name it is displayed under.
 */
public interface Displayable {

    String getId();

    String getName();

    String getDisplayName();

    /** Whether a story may take this status only once all its confirmations are checked. */
    boolean requiresConfirmation();

    /** Whether the status may be chosen now. */
    boolean isEnabled();
}
