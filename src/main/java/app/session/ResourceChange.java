package app.session;

/**
 * A user ID format row of a project store (USER_ID_FORMAT).
 */
public class ResourceChange extends SessionRow {
}
